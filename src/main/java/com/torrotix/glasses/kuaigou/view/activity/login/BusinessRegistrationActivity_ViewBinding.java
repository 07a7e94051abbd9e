/*
 * Finds each of the activity's views by id in source, checks that it exists and has the expected
 * class, and assigns it to the activity's field. Clickable views are also kept in the view7f…
 * fields and given a DebouncingOnClickListener that passes the click to onViewClicked. unbind
 * clears the activity's fields, removes those listeners and drops the kept views. A null target
 * marks a binding that is already undone.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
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
 * Binds BusinessRegistrationActivity's views and sends clicks from its nine clickable views to
 * onViewClicked. unbind undoes both.
 */
public class BusinessRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from the constructor until unbind, which uses the null to refuse a second
   * call.
   */
  private BusinessRegistrationActivity target;

  /**
   * The view is kept so unbind can clear the listener set on it; each view7f… field below does the
   * same for its own view.
   */
  private View view7f0902ec;

  private View view7f09009c;

  private View view7f0900b9;

  private View view7f090086;

  private View view7f090087;

  private View view7f09007a;

  private View view7f09031a;

  private View view7f09033e;

  private View view7f090014;

  @UiThread
  public BusinessRegistrationActivity_ViewBinding(BusinessRegistrationActivity target) {
    // The window's decor view is the root, so the activity's content view must be set before
    // binding, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessRegistrationActivity_ViewBinding(final BusinessRegistrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from source, and this text
    // only names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and fails with the field's name in the message
    // otherwise.
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    view7f0902ec = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onViewClicked with the clicked view, so that method has
        // to tell them apart by the view it is given.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no kept field here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.et_business_address, "field 'etBusinessAddress'", EditText.class);
    target.etBusinessTerm = Utils.findRequiredViewAsType(source, R.id.et_business_term, "field 'etBusinessTerm'", EditText.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", EditText.class);
    // A CompoundButton toggles itself before running its click listener, so onViewClicked sees the
    // checkbox's new checked state.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_front_iv, "field 'cardFrontIv' and method 'onViewClicked'");
    target.cardFrontIv = Utils.castView(view, R.id.card_front_iv, "field 'cardFrontIv'", ImageView.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_rear_iv, "field 'cardRearIv' and method 'onViewClicked'");
    target.cardRearIv = Utils.castView(view, R.id.card_rear_iv, "field 'cardRearIv'", ImageView.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_license_iv, "field 'businessLicenseIv' and method 'onViewClicked'");
    target.businessLicenseIv = Utils.castView(view, R.id.business_license_iv, "field 'businessLicenseIv'", ImageView.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay_city, "field 'tvStayCity' and method 'onViewClicked'");
    target.tvStayCity = Utils.castView(view, R.id.tv_stay_city, "field 'tvStayCity'", TextView.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'user_agreement_tv' and method 'onViewClicked'");
    target.user_agreement_tv = Utils.castView(view, R.id.user_agreement_tv, "field 'user_agreement_tv'", TextView.class);
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each new clickable view needs its own kept field, a listener here and two clearing lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.Medical_license_iv, "field 'MedicalLicenseIv' and method 'onViewClicked'");
    target.MedicalLicenseIv = Utils.castView(view, R.id.Medical_license_iv, "field 'MedicalLicenseIv'", ImageView.class);
    view7f090014 = view;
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
    BusinessRegistrationActivity target = this.target;
    // A second unbind fails here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding counts as undone even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields lets its views be released, and any later use of them fails
    // with a NullPointerException.
    target.titleLeftimageview = null;
    target.titleText = null;
    target.titleRightimageview = null;
    target.titleRighttextview = null;
    target.rlTitle = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etCompanyName = null;
    target.etBusinessAddress = null;
    target.etBusinessTerm = null;
    target.etCreditCode = null;
    target.etNumber = null;
    target.tvInvitationCode = null;
    target.checkbox = null;
    target.commitTv = null;
    target.cardFrontIv = null;
    target.cardRearIv = null;
    target.businessLicenseIv = null;
    target.tvStayCity = null;
    target.user_agreement_tv = null;
    target.MedicalLicenseIv = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the activity.
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f090014.setOnClickListener(null);
    view7f090014 = null;
  }
}
