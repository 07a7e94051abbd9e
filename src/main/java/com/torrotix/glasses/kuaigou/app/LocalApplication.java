package com.torrotix.glasses.kuaigou.app;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;

/**
 * The app's Application: screen size for the dialogs, and the HTTP client that carries the
 * user's token on every request.
 */
public class LocalApplication extends BaseApplication {
    public int screenW;
    public int screenH;

    public static LocalApplication getInstance() {
        return (LocalApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
        OkGo.getInstance().init(this);
        // A login kept from an earlier start is sent again.
        String token = PreferencesUtils.getString(this, "token");
        if (!TextUtils.isEmpty(token)) {
            initOkgo(token);
        }
    }

    /**
     * Sets the token header on every request made from now on.
     */
    public void initOkgo(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
