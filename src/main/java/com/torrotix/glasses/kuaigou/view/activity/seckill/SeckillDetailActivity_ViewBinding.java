/*
 * Wires SeckillDetailActivity's annotated fields to views located by id in a source view. Clicks
 * on coordinator, choose_type and add_to_cart go to its onViewClicked, which receives the clicked
 * view so it can switch on the id. Lookups throw if a required id is missing or the view has
 * another type. unbind reverses the constructor: it nulls every field it set and detaches the
 * three click listeners, and it throws if called a second time.
 */
package com.torrotix.glasses.kuaigou.view.activity.seckill;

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
import com.youth.banner.Banner;

public class SeckillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private SeckillDetailActivity target;

  /**
   * These hold the coordinator, choose_type and add_to_cart views so unbind can clear their
   * listeners.
   */
  private View coordinatorView;

  /**
   * Set in the constructor from the choose_type lookup; unbind uses it after the target field has
   * been nulled.
   */
  private View chooseTypeView;

  private View addToCartView;

  @UiThread
  public SeckillDetailActivity_ViewBinding(SeckillDetailActivity target) {
    // Delegates with the window's decor view, so every id is searched in the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillDetailActivity_ViewBinding(final SeckillDetailActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views; each one is copied into its own field before
    // the local is overwritten.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method, so the thrown error says what the
    // missing id was needed for.
    view = Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws with the field name if it
    // is not.
    target.coordinator = Utils.castView(view, R.id.coordinator, "field 'coordinator'", LinearLayout.class);
    this.coordinatorView = view;
    // The debouncing listener ignores a click that comes while a previous one is still pending, so
    // a double tap on coordinator finishes the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell the three sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.msIv = Utils.findRequiredViewAsType(source, R.id.ms_iv, "field 'msIv'", ImageView.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.current_price_tv, "field 'currentPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    // Same pattern as coordinator: look up the view, cast it to RelativeLayout, store it, then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", RelativeLayout.class);
    this.chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageDetail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'imageDetail'", RecyclerView.class);
    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.cartLl = Utils.findRequiredViewAsType(source, R.id.cart_ll, "field 'cartLl'", LinearLayout.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNum'", TextView.class);
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cartLayout'", RelativeLayout.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIcon'", ImageView.class);
    // add_to_cart is cast to TextView and wired the same way.
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'addToCart' and method 'onViewClicked'");
    target.addToCart = Utils.castView(view, R.id.add_to_cart, "field 'addToCart'", TextView.class);
    this.addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomLayout and number_sold_tv are bound for display only and get no listener.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.number_sold_tv = Utils.findRequiredViewAsType(source, R.id.number_sold_tv, "field 'number_sold_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillDetailActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the activity's view fields throws NullPointerException.
    target.banner = null;
    target.coordinator = null;
    target.msIv = null;
    target.currentPriceTv = null;
    target.originalPriceTv = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
    target.productNameTv = null;
    target.chooseType = null;
    target.imageDetail = null;
    target.collectionImg = null;
    target.collectionLayout = null;
    target.ivCart = null;
    target.cartLl = null;
    target.cartNum = null;
    target.cartLayout = null;
    target.shareIcon = null;
    target.addToCart = null;
    target.bottomLayout = null;
    target.number_sold_tv = null;

    // Listeners are removed after the target fields are cleared, through the views saved in the
    // constructor.
    coordinatorView.setOnClickListener(null);
    coordinatorView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
  }
}
