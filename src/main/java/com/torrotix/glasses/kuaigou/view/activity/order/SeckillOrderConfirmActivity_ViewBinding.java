/*
 * Connects SeckillOrderConfirmActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id under a source view, casts it to the field's
 * type and stores it on the target; four of them also get a click listener that forwards to
 * onViewClicked. unbind reverses this by nulling each field and removing those listeners, and it
 * can run only once. The activity creates this object through ButterKnife.bind(this) in its init,
 * so the layout must already be set and contain every id, because each lookup is required.
 */
package com.torrotix.glasses.kuaigou.view.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;

public class SeckillOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SeckillOrderConfirmActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach them.
   */
  private View titleLeftView;
  private View chooseAddressView;
  private View submissionView;
  private View bgCheckBoxView;

  @UiThread
  public SeckillOrderConfirmActivity_ViewBinding(SeckillOrderConfirmActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillOrderConfirmActivity_ViewBinding(final SeckillOrderConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has a different type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    // Each clickable view is found once, then cast for the field, saved for unbind and given a
    // listener. The description string names both the field and the method, so an error message
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, which
    // guards onViewClicked against rapid repeated taps such as a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'onViewClicked'");
    target.chooseAddress = Utils.castView(view, R.id.choose_address, "field 'chooseAddress'", RelativeLayout.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submission, "field 'submission' and method 'onViewClicked'");
    target.submission = Utils.castView(view, R.id.submission, "field 'submission'", TextView.class);
    submissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settlementLayout = Utils.findRequiredViewAsType(source, R.id.settlement_layout, "field 'settlementLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integralTv'", TextView.class);
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'integralLayout'", RelativeLayout.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.freightLayout = Utils.findRequiredViewAsType(source, R.id.freight_layout, "field 'freightLayout'", RelativeLayout.class);
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarksEt'", EditText.class);
    target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", RelativeLayout.class);
    target.freightChargeTv = Utils.findRequiredViewAsType(source, R.id.freight_charge_tv, "field 'freightChargeTv'", TextView.class);
    target.discount_amount_tv = Utils.findRequiredViewAsType(source, R.id.discount_amount_tv, "field 'discount_amount_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg_check_box, "field 'bg_check_box' and method 'onViewClicked'");
    target.bg_check_box = Utils.castView(view, R.id.bg_check_box, "field 'bg_check_box'", LinearLayout.class);
    bgCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillOrderConfirmActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.location = null;
    target.nameTv = null;
    target.phone = null;
    target.namePhone = null;
    target.addressTv = null;
    target.chooseAddress = null;
    target.totalPriceTv = null;
    target.submission = null;
    target.settlementLayout = null;
    target.bottomLayout = null;
    target.recyclerView = null;
    target.coupon = null;
    target.couponLayout = null;
    target.integralTv = null;
    target.integralLayout = null;
    target.freight = null;
    target.freightLayout = null;
    target.remarksEt = null;
    target.remarksLayout = null;
    target.freightChargeTv = null;
    target.discount_amount_tv = null;
    target.bg_check_box = null;
    target.checkBox = null;

    // Listeners are removed so the views no longer call back into the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    submissionView.setOnClickListener(null);
    submissionView = null;
    bgCheckBoxView.setOnClickListener(null);
    bgCheckBoxView = null;
  }
}
