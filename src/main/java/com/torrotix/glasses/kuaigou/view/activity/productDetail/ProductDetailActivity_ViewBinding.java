/*
 * Connects ProductDetailActivity's annotated view fields to the views found by id under a root
 * view. It also gives six of those views a click listener that forwards to target.onViewClicked.
 * Each clickable view is kept in its own field so that unbind can remove its listener. unbind sets
 * every bound field and kept view to null, and runs at most once per binding.
 */
package com.torrotix.glasses.kuaigou.view.activity.productDetail;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can detach the coordinator's click listener; the five fields below serve
   * the same purpose for their views.
   */
  private View view7f0900c2;

  private View view7f0900a6;

  private View view7f0900b2;

  private View view7f090089;

  private View view7f090294;

  private View view7f090058;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, naming the field and method from the description string,
    // when the id is missing from the layout. castView then checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator' and method 'onViewClicked'");
    target.coordinator = Utils.castView(view, R.id.coordinator, "field 'coordinator'", 
        LinearLayout.class);
    view7f0900c2 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap can't, for example, call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only receive values are looked up and cast in one call and get no listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", 
        TextView.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", 
        TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", 
        TextView.class);
    target.sellNum = Utils.findRequiredViewAsType(source, R.id.sell_num, "field 'sellNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", 
        RelativeLayout.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageDetail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'imageDetail'", 
        RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", 
        SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", 
        ImageView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'collectionLayout'", 
        LinearLayout.class);
    target.cartNumTv = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_layout, "field 'cartLayout' and method 'onViewClicked'");
    target.cartLayout = Utils.castView(view, R.id.cart_layout, "field 'cartLayout'", 
        RelativeLayout.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // share_icon is wired like the others, but onViewClicked has no case for its id, so a tap ends
    // in the default branch.
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'shareIcon' and method 'onViewClicked'");
    target.shareIcon = Utils.castView(view, R.id.share_icon, "field 'shareIcon'", ImageView.class);
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'addToCart' and method 'onViewClicked'");
    target.addToCart = Utils.castView(view, R.id.add_to_cart, "field 'addToCart'", TextView.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", 
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing target first keeps this binding from holding the activity once unbinding has
    // started.
    this.target = null;

    target.coordinator = null;
    target.banner = null;
    target.detailTitle = null;
    target.buyPrice = null;
    target.sellPrice = null;
    target.sellNum = null;
    target.chooseType = null;
    target.imageDetail = null;
    target.refreshLayout = null;
    target.collectionImg = null;
    target.collectionLayout = null;
    target.cartNumTv = null;
    target.cartLayout = null;
    target.shareIcon = null;
    target.addToCart = null;
    target.bottomLayout = null;

    // Removing each listener matters because the anonymous listeners refer to target, so a view
    // kept alive elsewhere would otherwise keep the activity alive too.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
