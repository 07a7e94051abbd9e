/*
 * Binds a MineFragment to the views under a given root view and later releases them, as a
 * ButterKnife Unbinder. The constructor looks up each required view by id and stores it in a field
 * of the target. For thirteen of these views it also keeps the view in a private field and
 * installs a debouncing click listener that forwards each click to the target's single
 * onViewClicked method. unbind may run only once after construction: it nulls the target's view
 * fields and removes every stored listener, so the fragment and the views stop referencing each
 * other.
 */
package com.torrotix.glasses.kuaigou.view.fragment.mine;

import android.view.View;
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
import com.torrotix.glasses.kuaigou.custom.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the fragment only from construction until unbind. A null target marks the bindings as
 * already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value here as a second call.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept in one of these fields for a single reason: so unbind can later
   * remove its listener. Each field is assigned right after its view is found.
   */
  private View view7f090291;

  private View view7f090157;

  private View view7f0900c4;

  private View view7f090123;

  private View view7f09005f;

  private View view7f09020c;

  private View view7f09028e;

  private View view7f09024c;

  private View view7f090066;

  private View view7f0900d0;

  private View view7f090107;

  private View view7f0901a1;

  private View view7f0901ef;

  /**
   * Must run on the UI thread, with source being a root view that contains every id used below.
   * The quoted description passed with each lookup is what the library reports when a view is
   * missing or has the wrong type, so binding fails at once instead of leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This local is reused for every view that needs both a field and a listener. Each view is
    // therefore cast, stored and given its listener before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one call. It is used for views that only need a
    // field and no listener.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    // Views with a click handler are found untyped first. castView then types the view for the
    // fragment's field, while the untyped reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    view7f090291 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another one. Every
    // listener here calls the same onViewClicked with the clicked view, so the fragment has to
    // tell the views apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integralText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_layout, "field 'integralLayout' and method 'onViewClicked'");
    target.integralLayout = Utils.castView(view, R.id.integral_layout, "field 'integralLayout'", LinearLayout.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsConcernText = Utils.findRequiredViewAsType(source, R.id.goods_concern_text, "field 'goodsConcernText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_concern_layout, "field 'goodsConcernLayout' and method 'onViewClicked'");
    target.goodsConcernLayout = Utils.castView(view, R.id.goods_concern_layout, "field 'goodsConcernLayout'", LinearLayout.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // allOrderTv is a TextView, yet it gets a listener the same way as the layouts do. castView
    // only checks the type, so any View subclass can carry a click handler.
    view = Utils.findRequiredView(source, R.id.all_order_tv, "field 'allOrderTv' and method 'onViewClicked'");
    target.allOrderTv = Utils.castView(view, R.id.all_order_tv, "field 'allOrderTv'", TextView.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_order_layout, "field 'paymentOrderLayout' and method 'onViewClicked'");
    target.paymentOrderLayout = Utils.castView(view, R.id.payment_order_layout, "field 'paymentOrderLayout'", LinearLayout.class);
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_order_layout, "field 'sendOrderLayout' and method 'onViewClicked'");
    target.sendOrderLayout = Utils.castView(view, R.id.send_order_layout, "field 'sendOrderLayout'", LinearLayout.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recive_order_layout, "field 'reciveOrderLayout' and method 'onViewClicked'");
    target.reciveOrderLayout = Utils.castView(view, R.id.recive_order_layout, "field 'reciveOrderLayout'", LinearLayout.class);
    view7f09024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_order_layout, "field 'backOrderLayout' and method 'onViewClicked'");
    target.backOrderLayout = Utils.castView(view, R.id.back_order_layout, "field 'backOrderLayout'", LinearLayout.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon fields myCustomerService and myFeedback get no listener here. Only
    // customerServiceLayout and feedbackLayout below get one.
    target.myCustomerService = Utils.findRequiredViewAsType(source, R.id.my_customer_service, "field 'myCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerServiceLayout' and method 'onViewClicked'");
    target.customerServiceLayout = Utils.castView(view, R.id.customer_service_layout, "field 'customerServiceLayout'", RelativeLayout.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myFeedback = Utils.findRequiredViewAsType(source, R.id.my_feedback, "field 'myFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only, with no listener. The fragment can update them, but
    // this class routes no click from them.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", LinearLayout.class);
    target.obligationTv = Utils.findRequiredViewAsType(source, R.id.obligation_tv, "field 'obligationTv'", TextView.class);
    target.sendGoodsTv = Utils.findRequiredViewAsType(source, R.id.send_goods_tv, "field 'sendGoodsTv'", TextView.class);
    target.waitReceivingTv = Utils.findRequiredViewAsType(source, R.id.wait_receiving_tv, "field 'waitReceivingTv'", TextView.class);
    target.sales_return_tv = Utils.findRequiredViewAsType(source, R.id.sales_return_tv, "field 'sales_return_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.metinfo_layout, "field 'metinfo_layout' and method 'onViewClicked'");
    target.metinfo_layout = Utils.castView(view, R.id.metinfo_layout, "field 'metinfo_layout'", RelativeLayout.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound as a plain field. Its refresh callbacks are not set up here.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // online_service_layout has a click handler but no field in the fragment. The view is
    // therefore held only in view7f0901ef, until unbind removes its listener.
    view = Utils.findRequiredView(source, R.id.online_service_layout, "method 'onViewClicked'");
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared before any other work. Any later
    // call then hits the guard, even if this call stops partway.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the views once unbind
    // returns.
    target.headImg = null;
    target.nameText = null;
    target.addressText = null;
    target.setting = null;
    target.integralText = null;
    target.integralLayout = null;
    target.couponText = null;
    target.couponLayout = null;
    target.goodsConcernText = null;
    target.goodsConcernLayout = null;
    target.allOrderTv = null;
    target.paymentOrderLayout = null;
    target.sendOrderLayout = null;
    target.reciveOrderLayout = null;
    target.backOrderLayout = null;
    target.myCustomerService = null;
    target.customerServiceLayout = null;
    target.myFeedback = null;
    target.feedbackLayout = null;
    target.coordinator = null;
    target.obligationTv = null;
    target.sendGoodsTv = null;
    target.waitReceivingTv = null;
    target.sales_return_tv = null;
    target.metinfo_layout = null;
    target.mSmartRefreshLayout = null;

    // Each anonymous listener captured the target, so clearing the listener drops that reference
    // from the view. The stored view is then released as well.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
