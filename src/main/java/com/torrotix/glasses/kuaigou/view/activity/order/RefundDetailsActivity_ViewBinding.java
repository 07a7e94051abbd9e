/*
 * Wires RefundDetailsActivity's layout views into its fields and sends clicks on the back icon,
 * the fill-in action and the service-phone action to its onViewClicked. The constructor resolves
 * each id under the source root, failing at bind time if a view is missing or has another type,
 * and it remembers the three clickable views. unbind clears every activity field and then those
 * listeners, and it throws if called a second time.
 */
package com.torrotix.glasses.kuaigou.view.activity.order;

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

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private RefundDetailsActivity target;

  /**
   * Held so unbind can detach this view's listener; the next two fields serve the same purpose.
   */
  private View titleLeftClickView;

  private View fillInInformationClickView;

  private View servicePhoneTvClickView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The clickable view is looked up once as a View, cast into the activity field, and kept for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftClickView = view;
    // Each listener forwards to the same onViewClicked, which branches on the clicked view's id.
    // The debouncing base class drops a click posted before the previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.applicationProgressTv = Utils.findRequiredViewAsType(source, R.id.application_progress_tv, "field 'applicationProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_in_information, "field 'fillInInformation' and method 'onViewClicked'");
    target.fillInInformation = Utils.castView(view, R.id.fill_in_information, "field 'fillInInformation'", TextView.class);
    fillInInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone_tv, "field 'servicePhoneTv' and method 'onViewClicked'");
    target.servicePhoneTv = Utils.castView(view, R.id.service_phone_tv, "field 'servicePhoneTv'", TextView.class);
    servicePhoneTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_time_tv, "field 'refundTimeTv'", TextView.class);
    target.refundOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.refund_order_number_tv, "field 'refundOrderNumberTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Fields are cleared before the listeners are removed. The three click-view fields are always
   * set by the constructor, so the setOnClickListener calls need no null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.applicationProgressTv = null;
    target.fillInInformation = null;
    target.servicePhoneTv = null;
    target.refundReasonTv = null;
    target.refundAmountTv = null;
    target.goodsNumberTv = null;
    target.refundTimeTv = null;
    target.refundOrderNumberTv = null;
    target.mRecyclerView = null;

    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    fillInInformationClickView.setOnClickListener(null);
    fillInInformationClickView = null;
    servicePhoneTvClickView.setOnClickListener(null);
    servicePhoneTvClickView = null;
  }
}
