/*
 * Connects RefundAfterActivity's view fields to the views in its layout, wires the title back
 * arrow to onViewClicked, and undoes both in unbind. The constructor looks up each id in the
 * source view and stores the result in the activity's fields. unbind clears the fields and the
 * listener, and it can run only once.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundAfterActivity_ViewBinding implements Unbinder {
  private RefundAfterActivity target;

  /**
   * Holds the back-arrow view so unbind can remove the listener set on it.
   */
  private View view7f0902ec;

  @UiThread
  public RefundAfterActivity_ViewBinding(RefundAfterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundAfterActivity_ViewBinding(final RefundAfterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, so the layout must keep each of these
    // ids with the matching view type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    view7f0902ec = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAfterActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener stops the back-arrow view from keeping a reference to the activity.
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
  }
}
