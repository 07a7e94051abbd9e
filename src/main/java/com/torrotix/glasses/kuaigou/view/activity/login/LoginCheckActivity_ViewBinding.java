/*
 * Connects LoginCheckActivity's bound fields to views found under a root view, and routes clicks
 * on the back arrow, get-code and login views to onViewClicked. The constructor looks up every id
 * as required, casts each view to its field type and sets a debouncing click listener on the three
 * clickable views. It keeps those three views so unbind can remove their listeners. unbind clears
 * the target reference, every bound field and the listeners, and it may run only once.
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

public class LoginCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginCheckActivity target;

  /**
   * This field and the two after it hold the views that received click listeners, so unbind can
   * detach those listeners later.
   */
  private View view7f0902ec;

  private View view7f09011c;

  private View view7f090189;

  @UiThread
  public LoginCheckActivity_ViewBinding(LoginCheckActivity target) {
    // Without an explicit root, the window's decor view is searched, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCheckActivity_ViewBinding(final LoginCheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup reports the quoted field description in its exception when the id is
    // missing or the view has a different type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Views that need both a field and a listener are fetched once as plain Views, then cast, so
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    view7f0902ec = view;
    // The debouncing listener drops rapid repeat clicks and then calls the same onViewClicked that
    // the activity switches on by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.changeLoginType = Utils.findRequiredViewAsType(source, R.id.change_login_type, "field 'changeLoginType'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code, "field 'getCodeTv'", TextView.class);
    view7f09011c = view;
    // Same wiring for the get-code view, whose clicks start the countdown and the SMS request in
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_in, "field 'loginIn' and method 'onViewClicked'");
    target.loginIn = Utils.castView(view, R.id.login_in, "field 'loginIn'", TextView.class);
    view7f090189 = view;
    // Same wiring for the verify view, which leads to the agreement check and phoneVerification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.WeChatLl = Utils.findRequiredViewAsType(source, R.id.WeChat_ll, "field 'WeChatLl'", LinearLayout.class);
    target.qqLl = Utils.findRequiredViewAsType(source, R.id.qq_ll, "field 'qqLl'", LinearLayout.class);
    target.login_prompt_layout = Utils.findRequiredViewAsType(source, R.id.login_prompt_layout, "field 'login_prompt_layout'", LinearLayout.class);
    target.login_options_layout = Utils.findRequiredViewAsType(source, R.id.login_options_layout, "field 'login_options_layout'", LinearLayout.class);
    target.isAgreeIv = Utils.findRequiredViewAsType(source, R.id.is_agree_iv, "field 'isAgreeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCheckActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.changeLoginType = null;
    target.editPhone = null;
    target.editCode = null;
    target.getCodeTv = null;
    target.loginIn = null;
    target.WeChatLl = null;
    target.qqLl = null;
    target.login_prompt_layout = null;
    target.login_options_layout = null;
    target.isAgreeIv = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
  }
}
