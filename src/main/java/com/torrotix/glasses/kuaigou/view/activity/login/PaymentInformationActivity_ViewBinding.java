/*
 * Assigns PaymentInformationActivity's fields from views looked up by id under a root view. Clicks
 * on the back icon, the commit view and the service phone view go through debounced listeners to
 * the activity's onViewClicked. The three clickable views are kept in fields so that unbind can
 * remove their listeners. unbind nulls every bound field on the activity, and a second call throws
 * IllegalStateException.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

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

/**
 * Binds PaymentInformationActivity's views and sends clicks from its three clickable views to
 * onViewClicked. unbind undoes both.
 */
public class PaymentInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once it is null, the bindings count as cleared.
   */
  private PaymentInformationActivity target;

  /**
   * Kept only so that unbind can detach this view's listener; the next two fields serve the same
   * purpose for their views.
   */
  private View view7f0902ec;

  private View view7f0900b9;

  private View view7f09028a;

  @UiThread
  public PaymentInformationActivity_ViewBinding(PaymentInformationActivity target) {
    // Using the window's decor view as root lets the lookups reach any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentInformationActivity_ViewBinding(final PaymentInformationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // findRequiredView followed by castView checks both presence and type, while keeping the plain
    // View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    view7f0902ec = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone_tv, "field 'servicePhoneTv' and method 'onViewClicked'");
    target.servicePhoneTv = Utils.castView(view, R.id.service_phone_tv, "field 'servicePhoneTv'", TextView.class);
    view7f09028a = view;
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
    PaymentInformationActivity target = this.target;
    // The target is cleared before anything else, so any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.etName = null;
    target.etAlipayAccount = null;
    target.commitTv = null;
    target.servicePhoneTv = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views stop
    // calling into the activity.
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
  }
}
