/*
 * Shows the shopping cart as a pull-to-refresh list whose lines the user can select, change in
 * count, delete or send to order confirmation. The list datas is shared with the adapter and
 * changed in place. Each line's selected flag lives on the line itself and drives the footer
 * totals, the select-all box, and both the delete and settlement requests. Count changes go
 * through ShoppingQuantityRequest and touch a line only when its listener answers, while a
 * finished delete or a payment-success event leads back to a full reload through initData. The
 * header switches between settle mode and manage mode, and any hide or show of the fragment
 * returns it to settle mode.
 */
package com.torrotix.glasses.kuaigou.view.fragment.shoppingcart;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.ShoppingCartAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.shopping.CartDeletionBean;
import com.torrotix.glasses.kuaigou.bean.shopping.ShoppingCartBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.ShoppingQuantityRequest;
import com.torrotix.glasses.kuaigou.custom.CustomScrollView;
import com.torrotix.glasses.kuaigou.dialog.InventoryPriceDialog;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.eventbus.SkipEven;
import com.torrotix.glasses.kuaigou.util.DialogUtil;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.OperationUtil;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.order.OrderConfirmActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ShoppingCartFragment extends BasesFragment {
    @BindView(R.id.text_manager_top)
    TextView textManagerTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.go_home)
    TextView goHome;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.delete_text)
    TextView deleteText;
    @BindView(R.id.quantity_tv)
    TextView quantityTv;
    @BindView(R.id.quantity_goods_tv)
    TextView quantity_goods_tv;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.cart_iv)
    ImageView cartIv;
    @BindView(R.id.settlement_layout)
    LinearLayout settlementLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built over datas itself, so every reload clears and refills that same list and then calls a
     * notify method instead of handing the adapter a new list.
     */
    private ShoppingCartAdapter mAdapter;
    private List<ShoppingCartBean.DataBean.CartVoListBean> datas = new ArrayList<>();
    private boolean selectAll = false;           //判断是全选还是全部反选
    private double totalValue = 0;               //统计选中商品的总价格
    private int totalQuantityGoods = 0;          //选中商品的总数
    /**
     * True while the settlement footer shows and the header reads 管理; onViewClicked flips it, and
     * onHiddenChanged sets it back to true.
     */
    private boolean isState = true;              //判断是删除还是结算
    /**
     * Reset on each row click and set only from the count the server answers inside the number
     * listener.
     */
    private int itemNumber = 0;                  //当前操作商品的数量
    /**
     * Rebuilt from the selected lines just before a delete request is sent as JSON, and cleared
     * again by every successful reload.
     */
    private List<CartDeletionBean> deleteList = new ArrayList<>();
    /**
     * Rebuilt from the selected lines with their current counts on each settlement click, then
     * serialised as the order request body.
     */
    private List<CartDeletionBean> orderList = new ArrayList<CartDeletionBean>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hiding and showing, so the fragment always comes back in settle mode with
        // the delete button hidden, whatever mode it was left in.
        super.onHiddenChanged(hidden);
        textManagerTop.setText("管理");
        deleteText.setVisibility(View.GONE);
        settlementLayout.setVisibility(View.VISIBLE);
        isState = true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void init() {
        // The check keeps a second init from registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setEnableLoadMore(false);
        // Starting the refresh animation is what leads to onRefresh and so to the first initData
        // call.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // The indicator closes two seconds later whether or not the cart answer has
                // arrived yet.
                refreshLayout.finishRefresh(2000);
            }
        });
        mAdapter = new ShoppingCartAdapter(R.layout.cart_recycler_item_layout, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        //按钮点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Cleared so that a value left over from an earlier row cannot reach this row's
                // listener.
                itemNumber = 0;
                // The line's ids, count and stock are read once here, so every request below uses
                // these values even if the line changes before the server answers.
                final int mainId = datas.get(position).getMainId();
                final int assistantId = datas.get(position).getAssistantId();
                final int productId = datas.get(position).getProductId();
                final int productNum = datas.get(position).getProductNum();
                final int productStock = datas.get(position).getProductStock();
                // The line takes the count that the server answers, and the header and footer
                // counts follow it.
                final ShoppingQuantityRequest.OnNumberListener changed = new ShoppingQuantityRequest.OnNumberListener() {
                    @Override
                    public void onNumber(int number) {
                        itemNumber = number;
                        datas.get(position).setProductNum(itemNumber);
                        mAdapter.notifyItemChanged(position);
                        selectPrice(1, itemNumber);
                        showGoodsTotal();
                    }
                };
                // Both ids act as the row's selection box, so a tap on either one flips the same
                // flag.
                if (view.getId() == R.id.bg_checkbox || view.getId() == R.id.bg_check_box) {    //选择框监听
                    if (datas.get(position).isFlag()) {
                        datas.get(position).setFlag(false);
                        mAdapter.notifyItemChanged(position);
                    } else {
                        datas.get(position).setFlag(true);
                        mAdapter.notifyItemChanged(position);
                    }
                    // State 1 ignores the count passed in and recomputes the footer from every
                    // selected line's own count.
                    selectPrice(1, productNum);
                    // Keeps the select-all box in step with the rows: the first unselected line
                    // unchecks it and ends the handler, and it stays checked only when every line
                    // is selected.
                    for (int i = 0; i < datas.size(); i++) {            //选择框变更
                        if (!datas.get(i).isFlag()) {
                            selectAll = false;
                            checkbox.setChecked(false);
                            return;
                        } else {
                            selectAll = true;
                            checkbox.setChecked(true);
                        }
                    }
                } else if (view.getId() == R.id.sub) {                  //减按钮监听
                    if (productNum > 1) {
                        // The line changes only when the server takes the count one lower, e.g. 3
                        // becomes 2.
                        ShoppingQuantityRequest.reduceCartNum(mainId, assistantId, productId, productNum, getContext(), changed);
                    } else {
                        ToastMaker.showShortToast("商品数量不能小于一件");
                    }
                } else if (view.getId() == R.id.add) {                  //加按钮监听
                    // The count may rise only while it is below stock, e.g. count 5 with stock 5
                    // shows the stock toast and sends nothing.
                    if (productNum < productStock) {
                        ShoppingQuantityRequest.addCartNum(mainId, assistantId, productId, productNum, getContext(), changed);
                    } else {
                        ToastMaker.showShortToast("不能大于商品库存数量");
                    }
                } else if (view.getId() == R.id.num) {
                    // The dialog starts from the line's current count and its stock.
                    final InventoryPriceDialog inventoryPriceDialog = new InventoryPriceDialog(getContext(), productNum, productStock);
                    inventoryPriceDialog.show();
                    inventoryPriceDialog.setOnConfirmListener(new InventoryPriceDialog.OnConfirmListener() {
                        @Override
                        public void confirm(String date) {
                            inventoryPriceDialog.dismiss();
                            // The confirmed text is sent as this line's new quantity, which the
                            // line takes once the server does.
                            int dates = Integer.parseInt(date);
                            // With a count of 3, confirming 5 calls addCartNum with 4, confirming
                            // 1 calls reduceCartNum with 2, and confirming 3 sends no request.
                            if (dates > productNum) {
                                ShoppingQuantityRequest.addCartNum(mainId, assistantId, productId, dates - 1, getContext(), changed);
                            } else if (dates < productNum) {
                                ShoppingQuantityRequest.reduceCartNum(mainId, assistantId, productId, dates + 1, getContext(), changed);
                            }
                        }
                    });
                    inventoryPriceDialog.setOnCancelListener(new InventoryPriceDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                            inventoryPriceDialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    /**
     * Reloads the whole cart from the server. Because lines are replaced, any earlier selection,
     * select-all state and pending delete or order entries are dropped. An answer without lines
     * shows the empty-cart layout.
     */
    private void initData() {
        // The loading dialog is passed to the callback as progressHUD together with the context.
        showDialog("加载中...");
        HttpParams params = new HttpParams();
        ApiConstant.getFraPostNetData(ApiConstant.CART_SHOWCART, this, params, new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String json) {
                // An empty answer takes the else branch, which clears the list and writes zero
                // totals directly.
                if (!TextUtils.isEmpty(json)) {
                    noDataLayout.setVisibility(View.GONE);
                    selectAll = false;
                    checkbox.setChecked(false);
                    try {
                        // Parsing happens before any list is cleared, so if parsing or getData
                        // throws, the catch below leaves the previously shown lines in place.
                        ShoppingCartBean scb = GsonUtils.fromJson(json, ShoppingCartBean.class);
                        List<ShoppingCartBean.DataBean.CartVoListBean> cartVoList = scb.getData().getCartVoList();
                        if (deleteList != null) {
                            deleteList.clear();
                        }
                        if (orderList != null) {
                            orderList.clear();
                        }
                        if (datas != null) {
                            datas.clear();
                        }
                        if (cartVoList != null && cartVoList.size() > 0) {
                            datas.addAll(cartVoList);
                            mAdapter.notifyDataSetChanged();
                            showGoodsTotal();
                        } else {
                            mAdapter.notifyDataSetChanged();
                            quantity_goods_tv.setText("共0件商品");
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        // The footer sums only the new lines that are selected.
                        selectPrice(1, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without any answer text, the footer and header texts are reset by hand,
                    // because selectPrice is not reached on this path.
                    datas.clear();
                    mAdapter.notifyDataSetChanged();
                    selectAll = false;
                    checkbox.setChecked(false);
                    totalPrice.setText("合计：0.00");
                    quantityTv.setText("共0件商品，不含运费");
                    quantity_goods_tv.setText("共0件商品");
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.delete_text, R.id.text_manager_top, R.id.checkbox, R.id.settlement, R.id.go_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_manager_top:
                // Going into manage mode swaps the settlement footer for the delete button, and
                // going back reverses it; isState is flipped only after the swap.
                if (isState) {
                    textManagerTop.setText("完成");
                    deleteText.setVisibility(View.VISIBLE);
                    settlementLayout.setVisibility(View.GONE);
                } else {
                    textManagerTop.setText("管理");
                    deleteText.setVisibility(View.GONE);
                    settlementLayout.setVisibility(View.VISIBLE);
                }
                isState = !isState;
                break;
            case R.id.checkbox:                 //选择
                // When all lines are already selected, every flag is cleared and the footer is
                // zeroed. Otherwise totalMoney selects every line and sums them all.
                if (selectAll) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setFlag(false);
                    }
                    totalPrice.setText("合计：0.00");
                    quantityTv.setText("共0件商品，不含运费");
                } else {
                    totalMoney();
                }
                // Flipped after the branch so the test above reads the state from before this
                // click; the adapter is then told to redraw every row's box.
                selectAll = !selectAll;
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_text:
                DialogUtil.showRedSureDialog(context, "", "确定要删除吗？", "取消", "确定", new DialogUtil.DialogCallBack() {

                    @Override
                    public void onCancelDialog(Dialog dialog, Object tag) {

                    }

                    @Override
                    public void onButtonClicked(Dialog dialog, int buttonType, Object tag) {
                        // Only the confirm button deletes; cancelling the dialog does nothing.
                        delete();
                    }
                }, "");
                break;
            case R.id.settlement:
                // Cleared first so that lines from an earlier settlement click are not sent again.
                if (orderList != null) {
                    orderList.clear();
                }
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        boolean flag = datas.get(i).isFlag();
                        int mainId = datas.get(i).getMainId();
                        int assistantId = datas.get(i).getAssistantId();
                        int productId = datas.get(i).getProductId();
                        int productNum = datas.get(i).getProductNum();
                        if (flag) {
                            orderList.add(new CartDeletionBean(mainId, assistantId, productId, productNum));
                        }
                    }
                }
                // Only a non-empty order list reaches the server; with no line selected, a toast
                // asks the user to choose goods.
                if (orderList != null && orderList.size() > 0) {
                    generateConfirmOrder();
                } else {
                    ToastMaker.showShortToast("请选择商品");
                }
                break;
            case R.id.go_home:
                // Leaves the cart by posting a SkipEven event; this fragment does not handle that
                // event itself.
                EventBus.getDefault().post(new SkipEven(1));
                break;
        }
    }

    /**
     * Collects every selected line and sends them in one delete request, or shows a toast when
     * nothing is selected.
     */
    private void delete() {
        if (deleteList != null) {
            deleteList.clear();
        }
        //遍历列表选中的标记符被选中时，获取到当前选中的商品数据
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isFlag()) {
                int mainId = datas.get(i).getMainId();
                int assistantId = datas.get(i).getAssistantId();
                int productId = datas.get(i).getProductId();
                // The fourth value is fixed at 1 here, whereas settlement passes the line's real
                // count.
                deleteList.add(new CartDeletionBean(mainId, assistantId, productId, 1));
            }
        }
        if (deleteList != null && deleteList.size() > 0) {
            delCartProduct();
        } else {
            ToastMaker.showShortToast("没有可删除的商品");
        }
    }

    /** The header counts units rather than lines, e.g. lines of 2 and 3 give "共5件商品". */
    private void showGoodsTotal() {
        int goodsTotal = 0;
        for (int i = 0; i < datas.size(); i++) {
            goodsTotal += datas.get(i).getProductNum();
        }
        quantity_goods_tv.setText("共" + goodsTotal + "件商品");
    }

    /**
     * Sets the footer price and unit count from the selected lines. For example, selected lines
     * priced 12.5 with count 2 and 3.0 with count 1 give 25.0 + 3.0 = 28.0 and 3 units, with the
     * price formatted through OperationUtil.doubleToString.
     */
    private void selectPrice(int state, int pNum) {
        totalValue = 0;
        totalQuantityGoods = 0;          //选中商品的总数
        // State 0 multiplies pNum by each selected line's price, so a pNum of 2 with two selected
        // lines counts 4 units. Every caller in this class passes state 1.
        if (state == 0) {      //0按传入数量计算，1按各商品数量计算

            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isFlag()) {                //判断是否选中
                    double productPrice = datas.get(i).getProductPrice();
                    double mul = OperationUtil.mul(Double.parseDouble(pNum + ""), productPrice);
                    totalValue += mul;
                    totalQuantityGoods += pNum;
                }
            }
        } else if (1 == state) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isFlag()) {                //判断是否选中
                    double productPrice = datas.get(i).getProductPrice();
                    double mul = OperationUtil.mul(Double.parseDouble(datas.get(i).getProductNum() + ""), productPrice);
                    totalValue += mul;
                    totalQuantityGoods += datas.get(i).getProductNum();
                }
            }
        }
        String s = OperationUtil.doubleToString(totalValue);
        totalPrice.setText("合计：" + s);
        quantityTv.setText("共" + totalQuantityGoods + "件商品，不含运费");
    }

    /************************
     * 价格计算
     ***************************/
    private void totalMoney() {
        // Marks every line as selected while summing them all, so the caller must notify the
        // adapter afterwards for the row boxes to show it.
        totalValue = 0;                  //将价格初始化为0
        totalQuantityGoods = 0;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setFlag(true);
            double productPrice = datas.get(i).getProductPrice();
            int productNum = datas.get(i).getProductNum();
            double mul = OperationUtil.mul(Double.parseDouble(productNum + ""), productPrice);
            totalValue += mul;
            totalQuantityGoods += productNum;
        }
        String s = OperationUtil.doubleToString(totalValue);
        totalPrice.setText("合计：" + s);
        quantityTv.setText("共" + totalQuantityGoods + "件商品，不含运费");

    }

    /*****确认订单******/
    private void generateConfirmOrder() {
        // Posts the selected lines as a JSON array and opens order confirmation when the server
        // answers with code 0. The dialog closes on both success and error.
        showDialog("");
        String object = JSONObject.toJSONString(orderList);
        Log.i("object", object);
        OkGo.<String>post(ApiConstant.ORDER_GENERATECONFIRMORDER)
                .tag(this)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        closeDialog();
                        String json = response.body();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                Intent orderIntent = new Intent(getContext(), OrderConfirmActivity.class);
                                // The whole response body is passed on unparsed for
                                // OrderConfirmActivity to read.
                                orderIntent.putExtra("json", json);
                                startActivity(orderIntent);
                            } else {
                                // Any code other than 0 shows the server's own message as a toast.
                                ToastUtils.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //*****删除购物车商品的方法*******//
    private void delCartProduct() {
        // No loading dialog is shown for a delete. Only code 0 leads to a reload through initData,
        // which also clears deleteList; any other code or an unparsable body changes nothing on
        // screen.
        String object = JSONObject.toJSONString(deleteList);
        OkGo.<String>post(ApiConstant.DELCARTPRODUCT)
                .tag(this)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so it may start the refresh animation, and with it a reload,
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEven(PaymentSuccessEvent even) {
        if (even.isSuccessfu()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in init, so no events are delivered to this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
