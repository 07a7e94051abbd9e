/*
 * Binds FillInformationActivity's annotated fields to views found under a root view. Clicks on the
 * back icon, the company row and the submit button are all routed to onViewClicked with the
 * clicked view. Constructing the object does the binding; unbind reverses it once by nulling the
 * fields and detaching the three listeners.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;

public class FillInformationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FillInformationActivity target;

  /**
   * The three clicked views are kept so that unbind can remove their listeners.
   */
  private View titleLeftView;

  private View choosePlatformView;

  private View submitView;

  @UiThread
  public FillInformationActivity_ViewBinding(FillInformationActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInformationActivity_ViewBinding(final FillInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Views that also carry a click handler are looked up untyped first, so the same reference can
    // be stored, cast and given a listener.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.logisticsCompanyTv = Utils.findRequiredViewAsType(source, R.id.logistics_company_tv, "field 'logisticsCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_platform_layout, "field 'choosePlatformLayout' and method 'onViewClicked'");
    target.choosePlatformLayout = Utils.castView(view, R.id.choose_platform_layout, "field 'choosePlatformLayout'", RelativeLayout.class);
    choosePlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trackingNumberEt = Utils.findRequiredViewAsType(source, R.id.tracking_number_et, "field 'trackingNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInformationActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.tv1 = null;
    target.logisticsCompanyTv = null;
    target.choosePlatformLayout = null;
    target.trackingNumberEt = null;
    target.submitTv = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    choosePlatformView.setOnClickListener(null);
    choosePlatformView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
