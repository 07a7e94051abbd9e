/*
 * Shows one order's details, loaded from the server by the orderId in the launching intent. It
 * lets the user pay a pending order through Alipay or open the refund request screen. setData
 * fills the views and, for an unpaid order with time left, starts a countdown. Payment runs
 * payOrder, then aliPay on a background thread, then mHandler on the main thread, then paySuccess.
 * outTradeNo carries the server's order id from the first step to the last. onDestroy unregisters
 * from the event bus and cancels any timer.
 */
package com.torrotix.glasses.kuaigou.view.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.OrderDeatailAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.OrderDeatailBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.eventbus.ReturnApplicationEvent;
import com.torrotix.glasses.kuaigou.payment.PayResult;
import com.torrotix.glasses.kuaigou.payment.PayUtils;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.mine.DrawbackActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeatailActivity extends BasesActivity {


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
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name_phone)
    LinearLayout namePhone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.choose_address)
    RelativeLayout chooseAddress;
    @BindView(R.id.quantity_tv)
    TextView quantityTv;
    @BindView(R.id.total_prices_tv)
    TextView totalPricesTv;
    @BindView(R.id.using_integral_tv)
    TextView using_integral_tv;
    @BindView(R.id.freight_num)
    TextView freightNum;
    @BindView(R.id.discount_amount_tv)
    TextView discount_amount_tv;
    @BindView(R.id.payment_ll)
    LinearLayout paymentLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.sales_return_layout)
    RelativeLayout salesReturnLayout;
    @BindView(R.id.sales_return_tv)
    TextView salesReturnTv;
    @BindView(R.id.pay_type)
    TextView payTypeTv;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.remaining_time_payment)
    LinearLayout remainingTimePayment;
    @BindView(R.id.time_remaining_tv)
    TextView timeRemainingTv;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.blank_layout)
    LinearLayout blankLayout;

    /**
     * orderId comes from the intent and is sent with the detail and payment requests. outTradeNo
     * is set from payOrder's response and read by paySuccess, so it stays null until a payment has
     * started.
     */
    private String orderId;
    private String outTradeNo;
    private int status;
    /**
     * Countdown to the payment deadline. It is null unless setData saw an unpaid order with time
     * left, hence the null check in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * This list is shared with the adapter by reference, so items are appended to it in place and
     * the adapter is told to refresh rather than given a new list.
     */
    private List<OrderDeatailBean.DataBean.OrderItemVosBean> orderData = new ArrayList<>();
    private OrderDeatailAdapter mAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_deatail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without an intent, orderId stays null.
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy. It lets a successful
        // refund application close this screen through onResultEven.
        EventBus.getDefault().register(this);
        titleText.setText("订单详情");

        mAdapter = new OrderDeatailAdapter(R.layout.order_recycler_item_layout, orderData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        showDialog("加载中...");
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        // The callback receives the response data string. Empty data, or any exception while
        // parsing or filling the views, shows the blank layout instead of the details.
        ApiConstant.getpostNetData(ApiConstant.ORDER_SHOWORDERDETAIL, this, params, new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String data) {
                closeDialog();
                if (!TextUtils.isEmpty(data)) {
                    blankLayout.setVisibility(View.GONE);
                    try {
                        OrderDeatailBean orderDeatailBean = GsonUtils.fromJson(data, OrderDeatailBean.class);
                        OrderDeatailBean.DataBean dataBean = orderDeatailBean.getData();
                        List<OrderDeatailBean.DataBean.OrderItemVosBean> orderItemVos = dataBean.getOrderItemVos();
                        if (orderItemVos != null && orderItemVos.size() > 0) {
                            // Items are appended, not replaced; the list starts empty, so a single
                            // load shows each item once.
                            orderData.addAll(orderItemVos);
                            mAdapter.notifyDataSetChanged();
                        }

                        setData(dataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        blankLayout.setVisibility(View.VISIBLE);
                    }


                } else {
                    blankLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Copies the order fields into the views and picks the visible state from status. Numbers are
     * shown unformatted, so a cost of 12.5 shows as "12.5" and a discount as "￥12.5". A pay type
     * other than the two handled, or a status missing from the switch, leaves that text as laid
     * out.
     */
    private void setData(OrderDeatailBean.DataBean dataBean) {
        name.setText(dataBean.getConsigneeName());
        phone.setText(dataBean.getMobile());
        address.setText(dataBean.getAddress());
        orderTime.setText(dataBean.getGmtCreate());


        int payType = dataBean.getPayType();
        if (payType == PayUtils.WECHAT) {
            payTypeTv.setText("微信支付");
        } else if (PayUtils.ALIPAY == payType) {
            payTypeTv.setText("支付宝支付");

        }

        double expressCost = dataBean.getExpressCost();
        freightNum.setText(String.valueOf(expressCost));

        remarks.setText(dataBean.getRemarks());

        int totalIntegral = dataBean.getTotalIntegral();
        using_integral_tv.setText(String.valueOf(totalIntegral));

        status = dataBean.getStatus();
        // Only status 0 can show the payment bar with a live countdown. Statuses 1 and 3 show the
        // return/refund entry, and 0, -2 and 10 hide the payment time.
        switch (status) {
            case 0:
                paymentLl.setVisibility(View.VISIBLE);
                payTime.setVisibility(View.GONE);
                int countDown = dataBean.getCountDown();
                // With no time left, the bar is greyed and made unclickable, the same end state
                // that onFinish reaches when a running countdown expires.
                if (countDown > 0) {
                    paymentLl.setClickable(true);
                    remainingTimePayment.setVisibility(View.VISIBLE);
                    getCountDownTime(countDown);
                } else {
                    paymentLl.setClickable(false);
                    paymentLl.setBackgroundColor(getResources().getColor(R.color.text_color_1));
                }
                statusTv.setText("待付款");
                break;
            case -2:
                payTime.setVisibility(View.GONE);
                statusTv.setText("已取消");
                break;
            case 1:
                statusTv.setText("待发货");
                salesReturnLayout.setVisibility(View.VISIBLE);
                salesReturnTv.setText("退货/退款");
                break;
            case 3:
                statusTv.setText("待收货");
                salesReturnLayout.setVisibility(View.VISIBLE);
                salesReturnTv.setText("退货/退款");
                break;
            case 4:
                statusTv.setText("已完成");
                break;
            case 5:
                statusTv.setText("退货中");
                break;
            case 6:
                statusTv.setText("退款中");
                break;
            case 7:
                statusTv.setText("退款成功");
                break;
            case 8:
                statusTv.setText("已同意退款申请");
                break;
            case 9:
                statusTv.setText("已同意退款申请");
                break;
            case 10:
                payTime.setVisibility(View.GONE);
                statusTv.setText("支付超时");
                break;
        }

        double totalAmount = dataBean.getTotalAmount();
        totalPricesTv.setText(String.valueOf(totalAmount));

        // A null item list counts as zero items.
        int size = dataBean.getOrderItemVos() == null ? 0 : dataBean.getOrderItemVos().size();
        quantityTv.setText("共" + size + "件商品");

        payTime.setText(dataBean.getTimeEnd());

        double usedAmount = dataBean.getUsedAmount();
        discount_amount_tv.setText("￥" + usedAmount);

    }

    /**
     * Clicks on the payment bar only arrive while it is clickable, which setData and the countdown
     * control. The refund entry passes this order's id on to DrawbackActivity.
     */
    @OnClick({R.id.title_leftimageview, R.id.payment_ll, R.id.sales_return_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.payment_ll:
                payOrder();
                break;
            case R.id.sales_return_tv:
                intent = new Intent(this, DrawbackActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;

        }
    }

    // 付款操作
    private void payOrder() {
        // A zero code means the server created the payment. Its data holds the order id kept for
        // paySuccess and the signed order string passed to aliPay. Any other code shows the server
        // message, and malformed JSON is only logged.
        OkGo.<String>post(ApiConstant.RDER_PAYORDER)
                .tag(this)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                outTradeNo = data.getString("orderId");
                                String aliResponse = data.getString("aliResponse");
                                aliPay(aliResponse);

                            } else {
                                ToastMaker.showShortToast(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void aliPay(String paySign) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands the
        // raw result string to mHandler as message 1.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                //调用支付接口，获取支付结果
                String result = alipay.pay(paySign, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * This handler is created on the main thread, so the payment result is processed there. A
     * status containing 9000 triggers server confirmation, 6001 closes the screen with a cancel
     * message, and anything else only shows a failure message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult(msg.obj.toString());
            String resultStatus = payResult.getResultStatus();
            if (resultStatus.contains("9000")) {
                // 判断resultStatus 为9000则代表支付成功
                paySuccess();
            } else if (resultStatus.contains("6001")) {
                finish();
                ToastMaker.showShortToast("支付已取消");
            } else {
                ToastMaker.showShortToast("支付失败");
            }
        }
    };

    private void paySuccess() {
        // Confirms the payment using outTradeNo. On code 0 it posts PaymentSuccessEvent for
        // subscribers, closes this screen and shows the server message; other codes change nothing
        // visible.
        OkGo.<String>post(ApiConstant.ORDER_PAYSUCCESS)
                .tag(this)
                .params("outTradeNo", outTradeNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                EventBus.getDefault().post(new PaymentSuccessEvent(true));
                                finish();
                                ToastMaker.showShortToast(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void getCountDownTime(int countDown) {
        // countDown is treated as milliseconds until the deadline, with a tick each second. Each
        // tick splits the remaining time into days, hours, minutes and seconds, then folds days
        // and hours back into total minutes. For example, 3,725,000 ms gives 1 h, 2 min and 5 s,
        // shown as 62：05; minutes can run past two digits.
        timer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long allTime = millisUntilFinished;
                long day = allTime / (1000 * 60 * 60 * 24);
                allTime = allTime - day * (1000 * 60 * 60 * 24);
                long hour = allTime / (1000 * 60 * 60);
                allTime = allTime - hour * (1000 * 60 * 60);
                long min = allTime / (1000 * 60);
                allTime = allTime - min * (1000 * 60);
                long s = allTime / 1000;
                timeRemainingTv.setText(String.format("%02d：%02d", (day * 24 + hour) * 60 + min, s));
            }

            @Override
            public void onFinish() {
                // At expiry the countdown hides itself and disables the payment bar, so no further
                // payment click reaches payOrder.
                remainingTimePayment.setVisibility(View.GONE);
                paymentLl.setBackgroundColor(getResources().getColor(R.color.text_color_1));
                paymentLl.setClickable(false);
            }
        };
        timer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEven(ReturnApplicationEvent event) {
        // Only a successful refund application closes the screen; the event is delivered on the
        // main thread.
        if (event.isSuccessfu()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops ticks that would otherwise keep updating the views of a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
