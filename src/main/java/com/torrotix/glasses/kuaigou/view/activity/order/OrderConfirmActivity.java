/*
 * Shows the order a user is about to place, built from a JSON string passed in the starting
 * Intent, and lets them pick an address, a coupon and whether to spend points before placing it
 * and paying through Alipay. init parses the JSON stored by handleIntent and fills the item list
 * and the freight, coupon, points and total rows. onViewClicked and onActivityResult keep the
 * shared fields couponId, usedAmount, integral and isSelected in step with the total text, and
 * generateOrder sends those fields to the server. Payment runs on a worker thread and its result
 * comes back through mHandler, after which paySuccess reports it using the order id that
 * generateOrder saved.
 */
package com.torrotix.glasses.kuaigou.view.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.OrderConfirmAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.shopping.CartDeletionBean;
import com.torrotix.glasses.kuaigou.bean.shopping.OrderConfirmBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.payment.PayResult;
import com.torrotix.glasses.kuaigou.util.OperationUtil;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.coupon.CouponAvailableActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.AddressManagerActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 订单确认界面
 */
public class OrderConfirmActivity extends BasesActivity {
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.name_phone)
    LinearLayout namePhone;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.choose_address)
    RelativeLayout chooseAddress;
    @BindView(R.id.settlement_layout)
    LinearLayout settlementLayout;
    @BindView(R.id.total_price)
    TextView totalPriceTv;
    @BindView(R.id.submission)
    TextView submission;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.check_box)
    ImageView checkBox;
    @BindView(R.id.integral)
    TextView integralTv;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.freight_charge_tv)
    TextView freightChargeTv;
    @BindView(R.id.discount_amount_tv)
    TextView discount_amount_tv;
    @BindView(R.id.remarks)
    EditText remarksEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bg_check_box)
    LinearLayout bg_check_box;
    @BindView(R.id.integral_layout)
    RelativeLayout integralLayout;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.remarks_layout)
    RelativeLayout remarksLayout;
    @BindView(R.id.freight_layout)
    RelativeLayout freightLayout;

    /**
     * Built in init over orderData itself, so adding to that list and then calling
     * notifyDataSetChanged is how the rows appear.
     */
    private OrderConfirmAdapter mAdapter;
    /**
     * Cart lines from the starting JSON; read again to collect product ids for the coupon picker
     * and to build payData on submit.
     */
    private List<OrderConfirmBean.DataBean.CartVoListBean> orderData = new ArrayList<>();
    /**
     * Emptied and refilled on each submit tap, then sent by generateOrder under modelVoList.
     */
    private List<CartDeletionBean> payData = new ArrayList<>();
    private String address;//收件人地址
    private String name;
    private String mobile;
    private String remarks = "";
    /**
     * couponId goes out with the order and is forced to 0 whenever the coupon amount exceeds
     * totalPrice; addressId comes from the JSON or from the address picker, which yields -1 if the
     * result carries no id.
     */
    private int couponId,addressId;
    private double usedAmount;//可用优惠券金额
    private double totalPrice;//商品总价
    /**
     * Starts true to match init setting integral to totalIntegral; each tap on bg_check_box
     * redraws the totals and then flips it.
     */
    private boolean isSelected = true;//多选框是否使用积分
    private int integral = 0;//使用的积分（0为不使用积分）
    private int totalIntegral;//所有商品可用积分总和
    private double integralAmount;//所有商品可用积分换成人民币的总价
    /**
     * Raw order-confirm JSON from the Intent extra "json", parsed once in init.
     */
    private String json;
    /**
     * Order id from the generate-order response, kept so paySuccess can report the payment for
     * that same order.
     */
    private String outTradeNo;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // With no Intent, json stays null when init parses it.
        if(intent != null){
            json = intent.getStringExtra("json");
        }
    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        titleText.setText("确认订单");
        mAdapter = new OrderConfirmAdapter(R.layout.order_recycler_item_layout,orderData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        Gson gson = new Gson();
        // Only the data part of the parsed response drives the screen.
        OrderConfirmBean orderConfirmBean = gson.fromJson(json, OrderConfirmBean.class);
        OrderConfirmBean.DataBean data = orderConfirmBean.getData();
        if(data != null){
            List<OrderConfirmBean.DataBean.CartVoListBean> cartVoList = data.getCartVoList();
            // An absent or empty cart list leaves the list empty, but the address, coupon, points
            // and totals are still filled.
            if(cartVoList != null && cartVoList.size() > 0){
                orderData.addAll(cartVoList);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Without its data there is nothing more to show.
        if(data == null){
            return;
        }
        double expressCost = data.getExpressCost();
        // The freight cost only fills this label; none of the totals computed below use it.
        freightChargeTv.setText("￥" + expressCost);
        //判断地址是否为空
        OrderConfirmBean.DataBean.ListUsersAddressVosBean listUsersAddressVos = data.getListUsersAddressVos();
        // Each address field is shown only when non-empty, so the layout's own text stays
        // otherwise; address also gates the submit button.
        if(listUsersAddressVos != null){
            addressId = listUsersAddressVos.getAddressId();
            address = listUsersAddressVos.getAddress();
            if(!TextUtils.isEmpty(address)){
                addressTv.setText(address);
            }
            name = listUsersAddressVos.getName();
            if(!TextUtils.isEmpty(name)){
                nameTv.setText(name);
            }
            mobile = listUsersAddressVos.getMobile();
            if(!TextUtils.isEmpty(mobile)){
                phone.setText(mobile);
            }
        }
        usedAmount = data.getUsedAmount();
        totalPrice = data.getTotalPrice();
        // The branches below drop it (0) when the coupon is larger than the goods total.
        couponId = data.getCouponId();
        //根据可用优惠券金额判断是否显示
        if(usedAmount <= totalPrice){
            coupon.setText("-" + usedAmount);
        }else{
            coupon.setText("不使用优惠券");
        }
        //判断可用积分 和 商品总价的关系
       totalIntegral = data.getTotalIntegral();
       integral = totalIntegral;
       double conversionRatio = data.getConversionRatio();
       // With no points integralAmount keeps its 0, so the branches below treat points as absent
       // and the label reads 积分抵扣0.0￥.
       if(totalIntegral > 0){
           integralAmount = OperationUtil.mul(totalIntegral,conversionRatio);
       }
        integralTv.setText("积分抵扣" + integralAmount + "￥");
        // When both a fitting coupon and points apply, the two amounts are combined with
        // OperationUtil.add and that sum is taken from totalPrice with OperationUtil.sub; the
        // label shows the remainder and the sum as the saving.
        if(usedAmount <= totalPrice){
            if(integralAmount > 0){
                double doubleValue_add = OperationUtil.add(usedAmount, integralAmount);
                double doubleValue_sub = OperationUtil.sub(totalPrice, doubleValue_add);
                totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + doubleValue_add + ")");
            }else if(usedAmount > 0){
                double doubleValue_sub = OperationUtil.sub(totalPrice, usedAmount);
                totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + usedAmount + ")");
            }else{
                totalPriceTv.setText("￥" + totalPrice + " (已优惠0.00)");
            }
        }else{
            // The coupon is too large here, so couponId is cleared and only the points, if any,
            // are taken from the total.
            if(integralAmount > 0){
                couponId = 0;
                double doubleValue_sub = OperationUtil.sub(totalPrice, integralAmount);
                totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠"+ integralAmount +")");
            }else{
                couponId = 0;
                totalPriceTv.setText("￥" + totalPrice + " (已优惠"+ integralAmount +")");
            }
        }
    }

    /**
     * One handler for the back arrow, address row, submit button, points box and coupon row, told
     * apart by view id.
     */
    @OnClick({R.id.title_leftimageview,R.id.choose_address,R.id.submission,R.id.bg_check_box,R.id.coupon_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.choose_address:
                // Request 1001 is matched in onActivityResult, which reads name, mobile, address
                // and addressId from the returned Intent.
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("isback",true);
                startActivityForResult(intent,1001);
                break;
            case R.id.bg_check_box:
                // True means the box was ticked, so this tap turns points off: integral becomes 0
                // so generateOrder sends none, and the total is redrawn with the coupon alone.
                if(isSelected){
                    integralTv.setText("不使用积分");
                    integral = 0;
                    checkBox.setBackgroundResource(R.mipmap.cart_unchoose);
                    if(usedAmount <= totalPrice){
                        if(usedAmount > 0){
                            double doubleValue_sub = OperationUtil.sub(totalPrice, usedAmount);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + usedAmount + ")");
                        }else{
                            totalPriceTv.setText("￥" + totalPrice);
                        }
                    }else{
                        // As in init, a coupon above the goods total is dropped and the full price
                        // is shown.
                        couponId = 0;
                        totalPriceTv.setText("￥" + totalPrice);
                    }
                }else{
                    // Turning points back on restores integral to totalIntegral and repeats init's
                    // total logic.
                    checkBox.setBackgroundResource(R.mipmap.cart_choose);
                    integralTv.setText("积分抵扣" + integralAmount + "￥");
                    integral = totalIntegral;
                    if(usedAmount <= totalPrice){
                        if(integralAmount > 0){
                            double doubleValue_add = OperationUtil.add(usedAmount, integralAmount);
                            double doubleValue_sub = OperationUtil.sub(totalPrice, doubleValue_add);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + doubleValue_add + ")");
                        }else if(usedAmount > 0){
                            double doubleValue_sub = OperationUtil.sub(totalPrice, usedAmount);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + usedAmount + ")");
                        }else{
                            totalPriceTv.setText("￥" + totalPrice + " (已优惠0.00)");
                        }
                    }else{
                        if(integralAmount > 0){
                            couponId = 0;
                            double doubleValue_sub = OperationUtil.sub(totalPrice, integralAmount);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠"+ integralAmount +")");
                        }else{
                            couponId = 0;
                            totalPriceTv.setText("￥" + totalPrice + " (已优惠"+ integralAmount +")");
                        }
                    }
                }
                // Flipped last so every branch above reads the state from before the tap.
                isSelected = !isSelected;
                break;
            case R.id.submission:
                // address is empty until init or the picker sets it, so no order can be placed
                // without one.
                if(TextUtils.isEmpty(address)){
                    ToastMaker.showShortToast("请选择地址");
                }else{
                    // The remark is read when submitting, not as it is typed.
                    remarks = remarksEt.getText().toString();//获取备注
                    // Builds one item per cart line from its ids and quantity to send as
                    // modelVoList, afresh on every tap.
                    payData.clear();
                    for(int i = 0;i < orderData.size();i++){
                        int mainId = orderData.get(i).getMainId();
                        int assistantId = orderData.get(i).getAssistantId();
                        int productId = orderData.get(i).getProductId();
                        int productNum = orderData.get(i).getProductNum();
                        CartDeletionBean cartDeletionBean = new CartDeletionBean(mainId,assistantId,productId,productNum);
                        payData.add(cartDeletionBean);
                    }
                    generateOrder();
                }
                break;
            case R.id.coupon_layout:
                // Product ids of every cart line, in list order, plus totalPrice go to the coupon
                // screen; its answer returns as request 1002.
                ArrayList<Integer> pIds = new ArrayList<>();
                for(int i = 0;i < orderData.size();i++){
                    pIds.add(orderData.get(i).getProductId());
                }
                Intent couponIntent = new Intent(this, CouponAvailableActivity.class);
                couponIntent.putIntegerArrayListExtra("productIds",pIds);
                couponIntent.putExtra("totalPrice",totalPrice);
                startActivityForResult(couponIntent,1002);
                break;
        }
    }

    /**
     * 生成订单
     */
    private void generateOrder(){
        // fastjson turns the whole map, the CartDeletionBean list included, into the JSON body
        // posted with upJson.
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId",addressId);
        map.put("remark",remarks);
        map.put("couponId",couponId);
        map.put("modelVoList",payData);
        map.put("integral",integral);
        String param = JSONObject.toJSONString(map);
        // tag(this) labels the request with this activity so OkGo can find it by tag.
        OkGo.<String>post(ApiConstant.ORDER_GENERATEORDER)
                .tag(this)
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Only code 0 moves on to payment; any other code shows the server
                            // message. A body that isn't valid JSON or lacks a key raises
                            // JSONException, which only prints the trace and leaves the screen as
                            // it is.
                            if(code == 0){
                                org.json.JSONObject dataObject = jsonObject.getJSONObject("data");
                                // Stored in the field before paying because paySuccess runs later,
                                // from mHandler, and needs it.
                                outTradeNo = dataObject.getString("orderId");
                                //请求支付接口
                                String payInfo = dataObject.getString("aliResponse");
                                //支付
                                aliPay(payInfo);
                            }else{
                                ToastMaker.showShortToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 支付宝支付功能
     * @param paySign 支付订单信息
     */
    private void aliPay(final String paySign) {
        // PayTask.pay blocks until Alipay returns, hence the worker thread; its raw result string
        // travels to mHandler as msg.obj.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(paySign, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The status is tested with contains, so for example a status of "9000" calls
            // paySuccess, "6001" takes the cancel branch and anything else the failure branch.
            PayResult payResult = new PayResult(msg.obj.toString());
            String resultStatus = payResult.getResultStatus();
            if (resultStatus.contains("9000")) {
                // 为"9000"则代表支付成功
                paySuccess();
            } else if(resultStatus.contains("6001")){ // 为"6001"则代表支付已取消
                // Cancel and failure both close the screen and post the same
                // PaymentSuccessEvent(true) that a confirmed payment posts.
                finish();
                ToastMaker.showShortToast("支付已取消");
                EventBus.getDefault().post(new PaymentSuccessEvent(true));
            }else{
                finish();
                ToastMaker.showShortToast("支付失败");
                EventBus.getDefault().post(new PaymentSuccessEvent(true));
            }
        }
    };
    /**
     * 支付结果通知后台
     */
    private void paySuccess(){
        // Sends outTradeNo as a form parameter; only code 0 closes the screen and posts the event,
        // while any other code leaves the screen open with no message.
        OkGo.<String>post(ApiConstant.ORDER_PAYSUCCESS)
                .tag(this)
                .params("outTradeNo",outTradeNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if(code == 0){
                                finish();
                                ToastMaker.showShortToast(message);
                                EventBus.getDefault().post(new PaymentSuccessEvent(true));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent changes nothing; resultCode is not checked, so any returned
        // Intent is applied.
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    // Unlike init, these are set without empty checks, so an empty extra blanks
                    // the label and an absent address makes submit refuse again.
                    name = data.getStringExtra("name");
                    mobile = data.getStringExtra("mobile");
                    address = data.getStringExtra("address");
                    addressId = data.getIntExtra("addressId",-1);
                    addressTv.setText(address);
                    nameTv.setText(name);
                    phone.setText(mobile);
                    break;
                case 1002:
                    // The chosen coupon's amount, which the points box's totals use too. The
                    // points are taken off only while their box is ticked.
                    usedAmount = data.getDoubleExtra("usedAmount", 0);
                    // A result with no couponId extra gives 0, the same value used for no coupon.
                    couponId = data.getIntExtra("couponId",0);
                    // Same bound as init: a coupon worth more than the goods total is shown as
                    // unused.
                    if(usedAmount <= totalPrice){
                        coupon.setText("-" + usedAmount);
                    }else{
                        coupon.setText("不使用优惠券");
                    }
                    if(usedAmount <= totalPrice){
                        if(isSelected && integralAmount > 0){
                            double doubleValue_add = OperationUtil.add(usedAmount, integralAmount);
                            double doubleValue_sub = OperationUtil.sub(totalPrice, doubleValue_add);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + doubleValue_add + ")");
                        }else if(usedAmount > 0){
                            double doubleValue_sub = OperationUtil.sub(totalPrice, usedAmount);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠" + usedAmount + ")");
                        }else{
                            totalPriceTv.setText("￥" + totalPrice + " (已优惠0.00)");
                        }
                    }else{
                        // With the box unticked and the coupon too large, the label shows the full
                        // total with 已优惠0.0, and couponId is still cleared.
                        if(isSelected && integralAmount > 0){
                            couponId = 0;
                            double doubleValue_sub = OperationUtil.sub(totalPrice, integralAmount);
                            totalPriceTv.setText("￥" + doubleValue_sub + " (已优惠"+ integralAmount +")");
                        }else{
                            couponId = 0;
                            totalPriceTv.setText("￥" + totalPrice + " (已优惠0.0)");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
