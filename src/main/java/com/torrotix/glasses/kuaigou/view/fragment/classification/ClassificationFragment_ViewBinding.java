/*
 * Connects ClassificationFragment's annotated fields to views in its inflated layout and routes
 * search-bar clicks to its onViewClicked. The constructor looks up each required id, casts it to
 * the field's type and keeps the search view so unbind can detach its listener. unbind clears
 * every field and throws IllegalStateException if called a second time.
 */
package com.torrotix.glasses.kuaigou.view.fragment.classification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  private View view7f090281;

  @UiThread
  public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view7f090281 = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'cateList'", RecyclerView.class);
    target.cateListDetail = Utils.findRequiredViewAsType(source, R.id.cate_list_detail, "field 'cateListDetail'", RecyclerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind hits the exception above.
    this.target = null;

    target.searchLayout = null;
    target.cateList = null;
    target.cateListDetail = null;
    target.coordinator = null;

    view7f090281.setOnClickListener(null);
    view7f090281 = null;
  }
}
