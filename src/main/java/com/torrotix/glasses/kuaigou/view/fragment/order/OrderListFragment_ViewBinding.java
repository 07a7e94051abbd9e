/*
 * ButterKnife-style binding for OrderListFragment. The constructor looks up the refresh layout and
 * the recycler view in the fragment's root view and stores them on the fragment's fields; unbind
 * sets both fields back to null so the fragment stops holding those views.
 */
package com.torrotix.glasses.kuaigou.view.fragment.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds OrderListFragment's refresh layout and order list. Each lookup throws if the id is missing
 * or the view has a different type.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
