/*
 * Starts a WeChat or Alipay payment for a PayBean, chosen by its pay-way code. toPay keeps the
 * bean and dispatches it: the WeChat path signs six app-payment fields with createSign and hands
 * them to WXUtils, while the Alipay path runs the SDK's blocking PayTask on a new thread and posts
 * the raw result string to mHandler. getInstance builds a new object on every call, so the stored
 * bean and the handler belong to that one instance.
 */
package com.torrotix.glasses.kuaigou.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torrotix.glasses.kuaigou.bean.PayBean;
import com.torrotix.glasses.kuaigou.bean.WechatPaymentModel;
import com.torrotix.glasses.kuaigou.util.MyTools;
import com.torrotix.glasses.kuaigou.wxapi.WXUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class PayUtils {
    //支付方式
    public static final int WECHAT = 0;
    public static final int ALIPAY = 1;

    private final String ALIPAY_APPID = "ALIPAY_APP_ID_PLACEHOLDER";
    // 微信支付的API
    private IWXAPI iwxapi = null;

    //当前支付的支付单， 必须保留至业务完成后才能清空
    private PayBean payBean = null;

    private Context context;

    private String payRetrunUrl = "%s?orderNO=%s";

    public PayUtils(Context context) {
        this.context = context;
    }

    public static PayUtils getInstance(Context context) {
        return new PayUtils(context);
    }

    /**
     * Only WECHAT (0) and ALIPAY (1) start a payment; any other code matches no case, so nothing
     * happens, though the bean is still stored.
     */
    public void toPay(PayBean payBean) {
        this.payBean = payBean;
        switch (payBean.getPayWay()) {
            case WECHAT://微信支付
                wechatPayment(payBean);
                break;
            case ALIPAY://支付宝支付
                aliPay(payBean.getUrl());
                break;

        }
    }


    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs
     * PayUtils; that thread needs a looper, as the main thread has, or construction throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝返回此次支付结果信息等
            PayResult payResult = new PayResult(msg.obj.toString());
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus为9000即支付成功
            resultStatus.contains("9000");
        }
    };

    private void aliPay(final String paySign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast runs inside the worker thread, so a non-Activity context fails there
                // with ClassCastException rather than in the caller.
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(paySign, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result reaches mHandler's thread as msg.obj; handleMessage reads obj and
                // ignores what.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void bankPay(String data) {

    }

    public void wechatPayment(PayBean bean) {
        // The timestamp is in whole seconds, e.g. 12345678901 ms becomes "12345678".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // TreeMap keeps the keys in ascending order, and createSign joins them in that order.
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("appid", bean.getAppid());
        parameters.put("noncestr", bean.getNonce_str());
        parameters.put("package", "Sign=WXPay");
        parameters.put("partnerid", bean.getMch_id());
        parameters.put("prepayid", bean.getPrepay_id());
        parameters.put("timestamp", timestamp);
        String sign = createSign(bean.getKey(),
                parameters);
        // The model must carry exactly the values that were signed; changing a field here but not
        // in the map breaks the signature.
        WechatPaymentModel wechatPaymentModel = new WechatPaymentModel();
        wechatPaymentModel.setAppId(bean.getAppid());
        wechatPaymentModel.setNonceStr(bean.getNonce_str());
        wechatPaymentModel.setPackageValue("Sign=WXPay");
        wechatPaymentModel.setPartnerId(bean.getMch_id());
        wechatPaymentModel.setPrepayId(bean.getPrepay_id());
        wechatPaymentModel.setSign(sign);
        wechatPaymentModel.setTimeStamp(timestamp);
        WXUtils.getInstance().wechatPayment(context, wechatPaymentModel);

    }

    /**
     * Joins the entries in the map's key order as k=v&, skipping null or empty values and the keys
     * sign and key, then appends key=Key, MD5-hashes the text and uppercases it. Example:
     * {appid=A, noncestr=} with Key K hashes "appid=A&key=K". Keys are cast to String, so a
     * non-String key throws ClassCastException.
     */
    public static String createSign(String Key,
                                    SortedMap<Object, Object> parame) {
        StringBuffer sb = new StringBuffer();
        Set es = parame.entrySet();// 所有参与传参的参数按照accsii排序（升序）
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v) && !"sign".equals(k)
                    && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        sb.append("key=" + Key);
        String sign = MyTools.md5(sb.toString()).toUpperCase();
        return sign;
    }

    /**
     * Splits on & and then on =, keeping only pairs that have a value; a value holding its own =
     * is cut there, e.g. "app_id=a=b" yields "a". Returns a single space when app_id is absent or
     * empty.
     */
    private String getAppID(String data) {
        String[] resultParams = data.split("&");
        Map<String, String> resultParamsMap = new HashMap<String, String>();
        for (String resultParam : resultParams) {
            String[] pair = resultParam.split("=");
            if (pair.length > 1) {
                resultParamsMap.put(pair[0], pair[1]);
            }
        }

        if (!TextUtils.isEmpty(resultParamsMap.get("app_id"))) {
            return resultParamsMap.get("app_id");
        }
        return " ";
    }


}
