package com.torrotix.glasses.kuaigou.util;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of the screens' requests: closes the HUD, hands a body with code 0 to dealdata() and
 * shows the server's message for any other code.
 */
public abstract class NetProStringCallback extends StringCallback {
    protected final Context context;
    private final SVProgressHUD progressHUD;

    public NetProStringCallback(Context context, SVProgressHUD progressHUD) {
        this.context = context;
        this.progressHUD = progressHUD;
    }

    protected abstract void dealdata(String body);

    @Override
    public void onSuccess(Response<String> response) {
        dismiss();
        String body = response.body();
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code", -1) == 0) {
                dealdata(handOn(json, body));
            } else {
                ToastMaker.showShortToast(json.optString("message"));
            }
        } catch (JSONException e) {
            LogUtils.d(body);
        }
    }

    /** What dealdata() gets of a code-0 answer: the whole body. */
    protected String handOn(JSONObject json, String body) {
        return body;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        dismiss();
    }

    private void dismiss() {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }
}
