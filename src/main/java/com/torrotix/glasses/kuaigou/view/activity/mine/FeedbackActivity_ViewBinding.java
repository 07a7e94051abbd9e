/*
 * Binds the feedback screen's views into a FeedbackActivity, in the form ButterKnife generates.
 * The constructor finds each required view under a root, casts it to the declared type and stores
 * it in the activity. It gives the back icon and the submit row debounced listeners, and both
 * forward the tapped view to the activity's onViewClicked(View), which tells them apart by id.
 * unbind may run only once: it nulls the fields and then detaches both listeners.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View titleLeftBound;
  /**
   * Kept so unbind can remove the submit row's listener.
   */
  private View confirmSubmitBound;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Lookups search the whole window, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view on, because the activity's switch relies on its id.
        target.onViewClicked(clickedView);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    // Both text inputs must be EditText views, or the typed lookup throws during binding.
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    // Throws if the submit row is missing; the message names the field and the click method.
    view = Utils.findRequiredView(source, R.id.confirm_submit_ll, "field 'confirmSubmitLl' and method 'onViewClicked'");
    target.confirmSubmitLl = Utils.castView(view, R.id.confirm_submit_ll, "field 'confirmSubmitLl'", LinearLayout.class);
    confirmSubmitBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A repeated unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.etFeedBack = null;
    target.mobileEt = null;
    target.confirmSubmitLl = null;

    // Removing the listeners drops their captured activity reference, so a view still held
    // elsewhere can't keep the activity alive.
    titleLeftBound.setOnClickListener(null);
    titleLeftBound = null;
    confirmSubmitBound.setOnClickListener(null);
    confirmSubmitBound = null;
  }
}
