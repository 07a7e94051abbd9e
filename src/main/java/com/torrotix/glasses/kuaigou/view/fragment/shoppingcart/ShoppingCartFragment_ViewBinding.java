/*
 * Wires the shopping cart fragment's views to its fields and clicks, then removes that wiring. The
 * constructor looks up each view by id in the source view, casts it and stores it on the fragment.
 * Five of those views also get a debounced click listener that forwards to the fragment's single
 * onViewClicked. The binding keeps the fragment and those five views, so unbind can run once after
 * construction to null the fragment's view fields and detach the listeners.
 */
package com.torrotix.glasses.kuaigou.view.fragment.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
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
import com.torrotix.glasses.kuaigou.custom.CustomScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ShoppingCartFragment target;

  /**
   * Each ...ClickTarget field holds the view whose listener this binding set, so unbind can remove
   * that listener without searching the view tree again.
   */
  private View checkboxClickTarget;

  private View deleteTextClickTarget;

  private View settlementClickTarget;

  private View textManagerTopClickTarget;

  private View goHomeClickTarget;

  /**
   * Runs on the UI thread. Every lookup is required, so a layout that lacks any of these ids, or
   * holds one of another view type, throws instead of leaving a field null.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxClickTarget = view;
    // All five clickable views call the same onViewClicked, so the fragment must tell them apart
    // by v's id. The debouncing listener guards against a rapid second click being handled as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_text, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.delete_text, "field 'deleteText'", TextView.class);
    deleteTextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one call, with no listener and no click target to
    // keep.
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'onViewClicked'");
    target.settlement = Utils.castView(view, R.id.settlement, "field 'settlement'", TextView.class);
    settlementClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settlementLayout = Utils.findRequiredViewAsType(source, R.id.settlement_layout, "field 'settlementLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_manager_top, "field 'textManagerTop' and method 'onViewClicked'");
    target.textManagerTop = Utils.castView(view, R.id.text_manager_top, "field 'textManagerTop'", TextView.class);
    textManagerTopClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.cart_iv, "field 'cartIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_home, "field 'goHome' and method 'onViewClicked'");
    target.goHome = Utils.castView(view, R.id.go_home, "field 'goHome'", TextView.class);
    goHomeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.quantity_goods_tv = Utils.findRequiredViewAsType(source, R.id.quantity_goods_tv, "field 'quantity_goods_tv'", TextView.class);
  }

  /**
   * Nulls the fragment's view fields and detaches the listeners, so neither side keeps views alive
   * after the fragment's view is gone. A subclass that overrides it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second call throws, because the first call sets target to null before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.deleteText = null;
    target.totalPrice = null;
    target.settlement = null;
    target.settlementLayout = null;
    target.bottomLayout = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.textManagerTop = null;
    target.noDataLayout = null;
    target.cartIv = null;
    target.goHome = null;
    target.quantityTv = null;
    target.quantity_goods_tv = null;

    // The held views still exist at this point. Clearing their listeners breaks the link from each
    // view, through the anonymous listener, back to the fragment.
    checkboxClickTarget.setOnClickListener(null);
    checkboxClickTarget = null;
    deleteTextClickTarget.setOnClickListener(null);
    deleteTextClickTarget = null;
    settlementClickTarget.setOnClickListener(null);
    settlementClickTarget = null;
    textManagerTopClickTarget.setOnClickListener(null);
    textManagerTopClickTarget = null;
    goHomeClickTarget.setOnClickListener(null);
    goHomeClickTarget = null;
  }
}
