/*
 * Binds the refund screen's views into a DrawbackActivity and wires its clickable views, in the
 * form ButterKnife generates. The two-argument constructor looks up every required view under a
 * root view, casts it to the declared type and stores it in the activity's fields. The title back
 * icon, the refund reason row, the three image slots and the submit text each get a debounced
 * listener, and every one of them calls the activity's single onViewClicked(View) with the tapped
 * view. unbind must run at most once: it nulls the activity's fields and detaches those listeners.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrotix.glasses.kuaigou.R;

public class DrawbackActivity_ViewBinding implements Unbinder {
  private DrawbackActivity target;

  /**
   * Each of these holds the exact view that got a listener, so unbind can detach it later without
   * looking it up again.
   */
  private View titleLeftBound;
  private View refundLayoutBound;
  private View image1Bound;
  private View image2Bound;
  private View image3Bound;
  private View submitTvBound;

  @UiThread
  public DrawbackActivity_ViewBinding(DrawbackActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawbackActivity_ViewBinding(final DrawbackActivity target, View source) {
    // Kept so that unbind can tell whether it has already run.
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Throws if the id is missing from the layout; the message names both the field and the click
    // method, so a layout change fails here at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.title_leftimageview, "field 'titleLeftimageview' and method 'onViewClicked'");
    target.titleLeftimageview = Utils.castView(view, R.id.title_leftimageview, "field 'titleLeftimageview'", ImageView.class);
    titleLeftBound = view;
    // Each anonymous listener captures target, so while it stays attached the view keeps the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the one handler can tell the six sources apart by
        // their ids.
        target.onViewClicked(clickedView);
      }
    });
    target.titleRighttextview = Utils.findRequiredViewAsType(source, R.id.title_righttextview, "field 'titleRighttextview'", TextView.class);
    target.titleRightimageview = Utils.findRequiredViewAsType(source, R.id.title_rightimageview, "field 'titleRightimageview'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_layout, "field 'refundLayout' and method 'onViewClicked'");
    target.refundLayout = Utils.castView(view, R.id.refund_layout, "field 'refundLayout'", RelativeLayout.class);
    refundLayoutBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // The refund instructions field is only bound here; it gets no listener.
    target.refundInstructionsEt = Utils.findRequiredViewAsType(source, R.id.refund_instructions_et, "field 'refundInstructionsEt'", EditText.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound last, so a missing submit view fails only after all earlier fields have been set.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvBound = view;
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
    DrawbackActivity target = this.target;
    // A second call hits this check, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.titleText = null;
    target.titleLeftimageview = null;
    target.titleRighttextview = null;
    target.titleRightimageview = null;
    target.rlTitle = null;
    target.mRecyclerView = null;
    target.tv1 = null;
    target.refundReasonTv = null;
    target.refundLayout = null;
    target.tv3 = null;
    target.moneyTv = null;
    target.tv4 = null;
    target.refundInstructionsEt = null;
    target.tv5 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.submitTv = null;

    // Removing each listener drops the captured target reference, so views that outlive the
    // activity don't keep it in memory.
    titleLeftBound.setOnClickListener(null);
    titleLeftBound = null;
    refundLayoutBound.setOnClickListener(null);
    refundLayoutBound = null;
    image1Bound.setOnClickListener(null);
    image1Bound = null;
    image2Bound.setOnClickListener(null);
    image2Bound = null;
    image3Bound.setOnClickListener(null);
    image3Bound = null;
    submitTvBound.setOnClickListener(null);
    submitTvBound = null;
  }
}
