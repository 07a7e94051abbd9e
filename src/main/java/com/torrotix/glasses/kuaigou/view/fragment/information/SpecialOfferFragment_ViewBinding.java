/*
 * Binds SpecialOfferFragment's RecyclerView and SmartRefreshLayout fields from the inflated view
 * by id. Each lookup throws if the id is missing or the view has the wrong type. unbind clears
 * both fields and the stored target, so it may run only once: a second call throws
 * IllegalStateException.
 */
package com.torrotix.glasses.kuaigou.view.fragment.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialOfferFragment_ViewBinding implements Unbinder {
    private SpecialOfferFragment target;

    @UiThread
    public SpecialOfferFragment_ViewBinding(SpecialOfferFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpecialOfferFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is nulled first, so a repeated unbind hits the IllegalStateException check
        // above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
