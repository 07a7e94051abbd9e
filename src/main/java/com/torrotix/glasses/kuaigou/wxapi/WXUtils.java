/*
 * Holds one lazily created IWXAPI and sends WeChat pay requests through it. getInstance creates a
 * single WXUtils on first call and returns it after that. wechatPayment copies the model's fields
 * into a PayReq and sends it through getIWXAPI(appId). Both getIWXAPI overloads fill the same
 * iwxapi field, so whichever runs first decides which app id gets registered.
 */
package com.torrotix.glasses.kuaigou.wxapi;

import android.content.Context;

import com.torrotix.glasses.kuaigou.app.LocalApplication;
import com.torrotix.glasses.kuaigou.bean.WechatPaymentModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {
    private static WXUtils wxUtils;
    private IWXAPI iwxapi = null;
    //微信APP_ID
    public String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static WXUtils getInstance() {
        if (wxUtils == null) {
            wxUtils = new WXUtils();

        }
        return wxUtils;
    }

    private IWXAPI getIWXAPI() {

        if (iwxapi == null) {

            iwxapi = WXAPIFactory.createWXAPI(LocalApplication.getInstance(), WX_APP_ID);
            iwxapi.registerApp(WX_APP_ID);

        }
        return iwxapi;
    }

    private IWXAPI getIWXAPI(String appId) {

        if (iwxapi == null) {

            // Created with a null app id and then registered with appId. Once set, later calls
            // return this instance regardless of the appId passed.
            iwxapi = WXAPIFactory.createWXAPI(LocalApplication.getInstance(), null);
            iwxapi.registerApp(appId);

        }
        return iwxapi;
    }

    /**
     * Field initializers run in order, so the app id and secret are copied in when the object is
     * built. Later changes to those public fields do not reach this template, whose %s takes the
     * authorization code.
     */
    private String URL_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + APP_SECRET + "&code=%s&grant_type=authorization_code";
    private String URL_WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    public void wechatPayment(Context context, final WechatPaymentModel model) {

        PayReq req = new PayReq();
        req.appId = model.getAppId();
        //微信支付分配的商户号
        req.partnerId = model.getPartnerId();
        //预支付订单号
        req.prepayId = model.getPrepayId();
        req.packageValue = model.getPackageValue();
        //随机字符串
        req.nonceStr = model.getNonceStr();
        req.timeStamp = model.getTimeStamp();
        req.sign = model.getSign();
        getIWXAPI(model.getAppId()).sendReq(req);

    }

}
