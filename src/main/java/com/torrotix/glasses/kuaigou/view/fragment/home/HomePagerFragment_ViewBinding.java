/*
 * Finds the home fragment's required views in the inflated layout by id, checks their types and
 * stores them on the fragment's fields. It also sends clicks on the search and information layouts
 * to the fragment's onViewClicked. The constructor does all the binding. unbind must be called
 * afterwards, and only once: it nulls the fragment's fields and removes both click listeners, and
 * a second call throws IllegalStateException.
 */
package com.torrotix.glasses.kuaigou.view.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePagerFragment_ViewBinding implements Unbinder {
    private HomePagerFragment target;
    /**
     * The bound view is kept here as well because unbind nulls the fragment's searchLayout before
     * it removes the click listener through this reference.
     */
    private View searchLayoutView;
    private View informationLayoutView;

    @UiThread
    public HomePagerFragment_ViewBinding(final HomePagerFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // goes into that error message. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
        target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        searchLayoutView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, and then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recommendProductList = Utils.findRequiredViewAsType(source, R.id.recommend_product_list, "field 'recommendProductList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", LinearLayout.class);
        // Both layouts call the same onViewClicked. The clicked view is passed on, and it is the
        // only thing that tells the two calls apart.
        view = Utils.findRequiredView(source, R.id.information_layout, "field 'information_layout' and method 'onViewClicked'");
        target.information_layout = Utils.castView(view, R.id.information_layout, "field 'information_layout'", RelativeLayout.class);
        informationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cue_point_iv = Utils.findRequiredViewAsType(source, R.id.cue_point_iv, "field 'cue_point_iv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomePagerFragment target = this.target;
        // this.target is nulled just below, so a repeated unbind fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLayout = null;
        target.recommendProductList = null;
        target.refreshLayout = null;
        target.coordinator = null;
        target.information_layout = null;
        target.cue_point_iv = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the fragment.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        informationLayoutView.setOnClickListener(null);
        informationLayoutView = null;
    }
}
