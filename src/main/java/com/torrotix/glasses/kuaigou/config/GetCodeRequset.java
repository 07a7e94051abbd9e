/*
 * Posts the phone number to the login code endpoint with OkGo, tagged with the activity, and on
 * success shows a short toast saying the code was sent.
 */
package com.torrotix.glasses.kuaigou.config;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;

/**
 * Asks the server to send the SMS login code to a phone number.
 */
public class GetCodeRequset {
    public static void getCode(Activity activity, String phone) {
        // Tagging with the activity lets OkGo cancel this request by that tag.
        OkGo.<String>post(ApiConstant.LOGIN_CODE).tag(activity)
                .params("phone", phone)
                .execute(new NetProStringCallback(activity, null) {
                    @Override
                    protected void dealdata(String body) {
                        // The body is not read; any response that reaches dealdata counts as
                        // success.
                        ToastMaker.showShortToast("验证码已发送");
                    }
                });
    }
}
