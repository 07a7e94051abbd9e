/*
 * Settings screen. init reads this package's versionCode and versionName from the PackageManager,
 * puts the name into the update label and wires the back, update and logout clicks. A click on the
 * label runs checkVersion, which sends APP_VERSION through ApiConstant.getNetData and compares the
 * answer's versionCode with the stored one. Only a higher code opens a dialog whose second button
 * views the download url. Logout clears the "token" preference, rebuilds OkGo with an empty token
 * and restarts at LoginActivity in a fresh task.
 */
package com.torrotix.glasses.kuaigou.view.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.app.LocalApplication;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.DialogUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.login.LoginActivity;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置: the app's version with the check for a newer one (APP_VERSION), and logging out.
 */
public class SettingActivity extends BasesActivity {
    /**
     * This app's own versionCode, set once in init. If the package lookup fails it stays 0, and
     * then any positive code from the server counts as newer.
     */
    private int versionCode;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("设置");
        findViewById(R.id.title_leftimageview).setOnClickListener(v -> finish());
        TextView versionTv = findViewById(R.id.version_tv);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            versionTv.setText("检查更新（当前版本 " + info.versionName + "）");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionTv.setOnClickListener(v -> checkVersion());
        findViewById(R.id.logout_tv).setOnClickListener(v -> logout());
    }

    @Override
    protected void initData() {
    }

    /**
     * Asks for the newest version; a higher versionCode than this app's offers its download.
     */
    private void checkVersion() {
        showDialog("检查中...");
        ApiConstant.getNetData(ApiConstant.APP_VERSION, this, new HttpParams(), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String body) {
                try {
                    JSONObject data = new JSONObject(body).getJSONObject("data");
                    // An equal or lower code ends here with a toast. For example, a server code of
                    // 12 against an installed 12 toasts, while 13 goes on to the dialog.
                    if (data.getInt("versionCode") <= versionCode) {
                        ToastMaker.showShortToast("已是最新版本");
                        return;
                    }
                    // Read before the dialog so the click lambda captures a final value. A missing
                    // "url" or "versionName" throws JSONException and no dialog is shown; a
                    // missing "content" becomes an empty string through optString.
                    final String url = data.getString("url");
                    DialogUtil.showCommonAlertDialog(context, "发现新版本 " + data.getString("versionName"),
                            data.optString("content"), new String[]{"以后再说", "立即更新"}, new DialogUtil.DialogCallBack() {
                                @Override
                                public void onButtonClicked(Dialog d, int buttonIndex, Object tag) {
                                    // Index 1 is the second label, 立即更新. Index 0 only closes the
                                    // dialog.
                                    if (buttonIndex == 1) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    }
                                }

                                @Override
                                public void onCancelDialog(Dialog d, Object tag) {
                                }
                            }, true, true, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forgets the stored token, stops sending it, and starts over at the login screen.
     */
    private void logout() {
        PreferencesUtils.putString(context, "token", "");
        // Clearing the preference alone would leave OkGo set up with the old token. Rebuilding it
        // with an empty one keeps later requests from carrying it.
        LocalApplication.getInstance().initOkgo("");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every Activity in the task, so back from the
        // login screen cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
