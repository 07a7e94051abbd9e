/*
 * Shows the confirmation screen for a seckill order and takes it through Alipay payment. The order
 * arrives as a JSON string in the intent. init parses it into the product list, freight, default
 * address, coupon label and points fields. The user can then change the address through the
 * picker, type a remark and toggle points use. Submitting copies each product into payData and
 * posts the order; a reply with code 0 carries the order id and an Alipay order string, which is
 * paid on a worker thread. The result returns through mHandler on the main thread. Cancel,
 * failure, and a success the server confirms all post PaymentSuccessEvent(true) and close the
 * screen.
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
 * 秒杀订单结算页
 *
 */
public class SeckillOrderConfirmActivity extends BasesActivity {

    /**
     * Raw order JSON taken from the intent extra "json" and parsed by init; it stays null when no
     * intent is passed.
     */
    private String json;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null){
            json = intent.getStringExtra("json");
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return  R.layout.activity_order_confirm;
    }

    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.check_box)
    ImageView checkBox;
    @BindView(R.id.bg_check_box)
    LinearLayout bg_check_box;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name_phone)
    LinearLayout namePhone;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.choose_address)
    RelativeLayout chooseAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.integral)
    TextView integralTv;
    @BindView(R.id.integral_layout)
    RelativeLayout integralLayout;
    @BindView(R.id.total_price)
    TextView totalPriceTv;
    @BindView(R.id.settlement_layout)
    LinearLayout settlementLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.freight_layout)
    RelativeLayout freightLayout;
    @BindView(R.id.freight_charge_tv)
    TextView freightChargeTv;
    @BindView(R.id.discount_amount_tv)
    TextView discount_amount_tv;
    @BindView(R.id.remarks)
    EditText remarksEt;
    @BindView(R.id.remarks_layout)
    RelativeLayout remarksLayout;
    @BindView(R.id.submission)
    TextView submission;//提交订单

    /**
     * Handles the four views given click listeners: opening the address picker, closing the
     * screen, submitting the order and toggling points use.
     */
    @OnClick({R.id.bg_check_box,R.id.choose_address,R.id.submission,R.id.title_leftimageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_address:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("isback",true);
                // 1001 is the request code that onActivityResult checks to pick up the chosen
                // address.
                startActivityForResult(intent,1001);
                break;
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.submission:
                // An order is only submitted once an address is known, either the default from the
                // order JSON or one picked in the address screen.
                if (!TextUtils.isEmpty(address)) {
                    remarks = remarksEt.getText().toString();
                    // payData is cleared first so that tapping submit again after a failed attempt
                    // does not send each product twice.
                    payData.clear();
                    for (int i = 0; i < orderData.size(); i++) {
                        int mainId = orderData.get(i).getMainId();
                        int assistantId = orderData.get(i).getAssistantId();
                        int productId = orderData.get(i).getProductId();
                        int productNum = orderData.get(i).getProductNum();
                        // Each product is sent with its mainId, assistantId, productId and
                        // quantity, wrapped in a CartDeletionBean.
                        payData.add(new CartDeletionBean(mainId,assistantId,productId,productNum));
                    }
                    generateOrder();
                } else {
                    ToastMaker.showShortToast("请选择地址");
                }

                break;
            case R.id.bg_check_box:
                // The toggle moves integral between 0 and totalIntegral and redraws the labels.
                // The shown total is never reduced; the discount only appears in brackets, e.g.
                // totalPrice 99.0 with integralAmount 2.0 shows "￥99.0 (已优惠2.0)".
                if (isSelected) {
                    integral = 0;
                    integralTv.setText(integralAmount+"积分");
                    checkBox.setBackgroundResource(R.mipmap.cart_unchoose);
                    totalPriceTv.setText("￥" + totalPrice);
                } else {
                    integral = totalIntegral;
                    checkBox.setBackgroundResource(R.mipmap.cart_choose);
                    integralTv.setText("积分抵扣" + integralAmount + "￥");
                    totalPriceTv.setText("￥" + totalPrice + " (已优惠" + integralAmount + ")");
                }
                isSelected=!isSelected;
                break;
        }
    }


    private String name, mobile, address,remarks = "";// 姓名  手机号  地址   备注
    private double integralAmount, usedAmount, totalPrice;//积分  优惠劵  总价
    private int addressId,totalIntegral;//地址id 积分
    private String outTradeNo;//支付宝订单号
    private OrderConfirmAdapter mAdapter;
    /**
     * Products shown by mAdapter; this same list instance is given to the adapter, so rows are
     * filled by adding to it and then calling notifyDataSetChanged.
     */
    private List<OrderConfirmBean.DataBean.CartVoListBean> orderData= new ArrayList<>();
    /**
     * Request body list for generateOrder, rebuilt from orderData on each submit.
     */
    private List<CartDeletionBean> payData = new ArrayList<>();
    /**
     * Whether points are applied; init resets it from totalIntegral, and the toggle flips it after
     * updating integral.
     */
    private boolean isSelected = true ;//是否选中

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // The coupon row is hidden, and generateOrder always sends couponId 0.
        couponLayout.setVisibility(View.GONE);
        //设置标题
        titleText.setText("确认订单");

        //创建适配器
        mAdapter = new OrderConfirmAdapter(R.layout.order_recycler_item_layout, orderData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        Gson gson = new Gson();
        OrderConfirmBean orderConfirmBean = gson.fromJson(json, OrderConfirmBean.class);
        OrderConfirmBean.DataBean data = orderConfirmBean.getData();
        if (data != null){
            List<OrderConfirmBean.DataBean.CartVoListBean> cartVoList = data.getCartVoList();
            // Rows are only added when the list is non-empty.
            if (cartVoList !=null && cartVoList.size()>0){
                orderData.addAll(cartVoList);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Without its data there is nothing more to show.
        if (data == null) {
            return;
        }
        double expressCost = data.getExpressCost();
        freightChargeTv.setText("￥" + expressCost);
        OrderConfirmBean.DataBean.ListUsersAddressVosBean usersAddressVosBean = data.getListUsersAddressVos();
        // Without an address object, the address fields stay null and submission is refused until
        // one is chosen.
        if (usersAddressVosBean != null) {
            addressId = usersAddressVosBean.getAddressId();
            address = usersAddressVosBean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                addressTv.setText(address);
            }
            name = usersAddressVosBean.getName();
            if (!TextUtils.isEmpty(name)) {
                nameTv.setText(name);
            }
            mobile = usersAddressVosBean.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                phone.setText(mobile);
            }
        }
        usedAmount = data.getUsedAmount();
        totalPrice = data.getTotalPrice();
        // The coupon label shows usedAmount as a deduction only when it is below the total, e.g.
        // usedAmount 10.0 and totalPrice 99.0 gives "-10.0"; otherwise it reads 不使用优惠券.
        if (usedAmount < totalPrice){
            coupon.setText("-" + usedAmount);
        }else {
            coupon.setText("不使用优惠券");
        }
        totalIntegral = data.getTotalIntegral();
        // Points are applied by default whenever the order has any; integral is the value that
        // generateOrder sends.
        integral = totalIntegral;
        double conversionRatio = data.getConversionRatio();
        if (totalIntegral > 0) {
            isSelected = true ;
            checkBox.setBackgroundResource(R.mipmap.cart_choose);
            // integralAmount is the money value of the points, derived from totalIntegral and
            // conversionRatio by OperationUtil.mul. When there are no points it keeps its default
            // 0.0, which the else branch shows as "0.0积分".
            integralAmount = OperationUtil.mul(totalIntegral, conversionRatio);
            integralTv.setText("积分抵扣" + integralAmount + "￥");
            totalPriceTv.setText("￥" + totalPrice + " (已优惠" + integralAmount + ")");
        } else {
            isSelected = false ;
            integralTv.setText(integralAmount+"积分");
            checkBox.setBackgroundResource(R.mipmap.cart_unchoose);
            totalPriceTv.setText("￥" + totalPrice);
        }
    }
@Override
    protected void initData() {}



    //生成订单
    private void generateOrder() {
        // The keys addressId, remark, couponId, modelVoList and integral are posted as one JSON
        // object. The local json shadows the field but leaves it unchanged.
        HashMap<String ,Object> params = new HashMap<>();
        params.put("addressId",addressId);
        params.put("remark",remarks);
        params.put("couponId", 0);
        params.put("modelVoList",payData);
        params.put("integral",integral);
        String json = JSONObject.toJSONString(params);
        // Tagged with this activity so OkGo can cancel it by tag.
        PostRequest<String> request = OkGo.<String>post(ApiConstant.SECKILL_GENERATEORDER)
                .tag(this)
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 0 goes on to payment. outTradeNo is kept for paySuccess, and
                    // aliResponse is the order string handed to Alipay. Any other code just shows
                    // the server message, and a malformed body is only logged.
                    if (code == 0) {
                        org.json.JSONObject data = jsonObject.getJSONObject("data");
                        outTradeNo = data.getString("orderId");
                        String aliPay = data.getString("aliResponse");
                        aliPay(aliPay);
                    } else {
                        ToastMaker.showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void aliPay(final String paySign){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                // PayTask.pay blocks until the Alipay flow ends and returns its result string; the
                // second argument asks the SDK to show its loading view.
                String result = alipay.pay(paySign, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result goes to mHandler so that it is handled on the main thread, where
                // finishing the activity and showing toasts are allowed.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult(msg.obj.toString());
            String resultStatus = payResult.getResultStatus();
            // Status 9000 still needs server confirmation before the screen closes; 6001 and any
            // other status close it at once, posting the same PaymentSuccessEvent(true).
            if (resultStatus.contains("9000")) {// 支付成功
                paySuccess();
            } else if (resultStatus.contains("6001")) {//取消支付
                EventBus.getDefault().post(new PaymentSuccessEvent(true));
                finish();
                ToastMaker.showShortToast("支付已取消");
            } else {// 支付失败：订单仍待付款
                EventBus.getDefault().post(new PaymentSuccessEvent(true));
                finish();
                ToastMaker.showShortToast("支付失败");
            }
        }
    };
    /**
     * Points sent with the order: totalIntegral while the toggle is on, 0 while it is off.
     */
    private int integral=0;
    //方法名： 支付成功
    private void paySuccess(){
        // Confirms the payment by posting outTradeNo as a form parameter; the screen stays open if
        // the server replies with a non-zero code.
        PostRequest<String> request = OkGo.<String>post(ApiConstant.ORDER_PAYSUCCESS)
                .tag(this)
                .params("outTradeNo",outTradeNo);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if ((code == 0)) {
                        EventBus.getDefault().post(new PaymentSuccessEvent(true));
                        finish();
                        ToastMaker.showShortToast(message);
                    } else {
                        ToastMaker.showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a returned Intent with request code 1001 is used, whatever resultCode is; a missing
        // addressId extra becomes -1.
        if (data != null){
            if (requestCode == 1001){
                name = data.getStringExtra("name");
                mobile = data.getStringExtra("mobile");
                address = data.getStringExtra("address");
                addressId = data.getIntExtra("addressId", -1);
                addressTv.setText(address);
                nameTv.setText(name);
                phone.setText(mobile);
            }
        }
    }
}
