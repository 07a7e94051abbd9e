/*
 * Connects the order detail screen's layout views to fields of OrderDeatailActivity and sends
 * clicks on three of them to its onViewClicked. The constructor looks up every view by id under
 * the source root and casts each one to its declared type. It also keeps the three clickable views
 * in its own fields, so that unbind can later detach their listeners. unbind nulls every field it
 * set on the activity and then removes the listeners; it can run only once, because a second call
 * finds target already null and throws.
 */
package com.torrotix.glasses.kuaigou.view.activity.order;

import android.view.View;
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

public class OrderDeatailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; the constructor sets it and unbind nulls it, and unbind uses that null
   * to detect a repeated call.
   */
  private OrderDeatailActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the two fields below serve the same
   * purpose for their views.
   */
  private View titleLeftClickView;

  private View paymentLlClickView;

  private View salesReturnTvClickView;

  /**
   * Binds against the activity's window decor view, so ids are searched across the whole window;
   * call it only after the content view is set, or the required lookups fail.
   */
  @UiThread
  public OrderDeatailActivity_ViewBinding(OrderDeatailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an id is absent, and castView and
   * findRequiredViewAsType throw when the view has a different class. A layout change that drops
   * or retypes any of these views therefore fails here at bind time rather than later.
   */
  @UiThread
  public OrderDeatailActivity_ViewBinding(final OrderDeatailActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Clickable views are first fetched as a plain View, so the same reference can be cast into
    // the activity field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftClickView = view;
    // The debouncing base class ignores a click posted before the previous click has finished
    // dispatching. It then forwards to the single onViewClicked, which must tell the three sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.chooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'chooseAddress'", RelativeLayout.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeTv'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.freightNum = Utils.findRequiredViewAsType(source, R.id.freight_num, "field 'freightNum'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_ll, "field 'paymentLl' and method 'onViewClicked'");
    target.paymentLl = Utils.castView(view, R.id.payment_ll, "field 'paymentLl'", LinearLayout.class);
    paymentLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.blankLayout = Utils.findRequiredViewAsType(source, R.id.blank_layout, "field 'blankLayout'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.totalPricesTv = Utils.findRequiredViewAsType(source, R.id.total_prices_tv, "field 'totalPricesTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.remainingTimePayment = Utils.findRequiredViewAsType(source, R.id.remaining_time_payment, "field 'remainingTimePayment'", LinearLayout.class);
    target.timeRemainingTv = Utils.findRequiredViewAsType(source, R.id.time_remaining_tv, "field 'timeRemainingTv'", TextView.class);
    target.discount_amount_tv = Utils.findRequiredViewAsType(source, R.id.discount_amount_tv, "field 'discount_amount_tv'", TextView.class);
    target.salesReturnLayout = Utils.findRequiredViewAsType(source, R.id.sales_return_layout, "field 'salesReturnLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sales_return_tv, "field 'salesReturnTv' and method 'onViewClicked'");
    target.salesReturnTv = Utils.castView(view, R.id.sales_return_tv, "field 'salesReturnTv'", TextView.class);
    salesReturnTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.using_integral_tv = Utils.findRequiredViewAsType(source, R.id.using_integral_tv, "field 'using_integral_tv'", TextView.class);
  }

  /**
   * Must run once, on the UI thread, before the activity's views are discarded. The activity
   * fields are cleared first so the activity holds no stale views, and then the listeners are
   * removed so the views stop referring to the activity through the anonymous listener classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDeatailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.location = null;
    target.name = null;
    target.phone = null;
    target.namePhone = null;
    target.address = null;
    target.chooseAddress = null;
    target.orderTime = null;
    target.payTypeTv = null;
    target.payTime = null;
    target.freightNum = null;
    target.remarks = null;
    target.paymentLl = null;
    target.mRecyclerView = null;
    target.blankLayout = null;
    target.statusTv = null;
    target.totalPricesTv = null;
    target.quantityTv = null;
    target.remainingTimePayment = null;
    target.timeRemainingTv = null;
    target.discount_amount_tv = null;
    target.salesReturnLayout = null;
    target.salesReturnTv = null;
    target.using_integral_tv = null;

    // These three fields are always non-null after the constructor, because each was assigned from
    // a required lookup.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    paymentLlClickView.setOnClickListener(null);
    paymentLlClickView = null;
    salesReturnTvClickView.setOnClickListener(null);
    salesReturnTvClickView = null;
  }
}
