/*
 * Signs the user in with a phone number and verification code, or with an identity from a social
 * platform, then routes the server's answer. A finished login stores the token and opens
 * MainActivity; accounts that need more steps go on to phone verification, identity choice or
 * payment details. Both paths meet in post, which reads data.status and data.phone. loggedIn is
 * also called by other login screens, and the PageClosedEvent it posts reaches onPageClosed here;
 * the EventBus registration made in init is removed in onDestroy.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.app.LocalApplication;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.GetCodeRequset;
import com.torrotix.glasses.kuaigou.eventbus.LoginMonitorEvent;
import com.torrotix.glasses.kuaigou.eventbus.PageClosedEvent;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.MobileUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.MainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe ：登录页，手机号验证码登录，或微信、QQ登录
 */
public class LoginActivity extends BasesActivity implements View.OnClickListener {
    private EditText editPhone, editCode;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Registered so that onPageClosed can close this screen when a login completes elsewhere,
        // for example through IdentityChoiceActivity.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title_text)).setText("登录");
        // The back icon is hidden, so this screen offers no title-bar way out.
        findViewById(R.id.title_leftimageview).setVisibility(View.GONE);
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        // Shows whether the stored isTermsService flag is set, and treats a flag that was never
        // stored as not accepted.
        findViewById(R.id.is_agree_iv).setBackgroundResource(PreferencesUtils.getBoolean(this, "isTermsService", false)
                ? R.mipmap.icon_pitch_on : R.mipmap.icon_disagree);
        for (int id : new int[]{R.id.get_code, R.id.login_in, R.id.WeChat_ll, R.id.qq_ll}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Read once for all cases; the social-login cases do not use it.
        String phone = editPhone.getText().toString();
        switch (view.getId()) {
            case R.id.get_code:
                if (!MobileUtils.isMobileNO(phone)) {
                    ToastMaker.showShortToast("手机号格式错误");
                    return;
                }
                GetCodeRequset.getCode(this, phone);
                break;
            case R.id.login_in:
                String code = editCode.getText().toString();
                // Emptiness is checked before format, so an empty phone gets the empty-input
                // message rather than the format message.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
                    ToastMaker.showShortToast("输入不能为空");
                    return;
                }
                if (!MobileUtils.isMobileNO(phone)) {
                    ToastMaker.showShortToast("手机号格式错误");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("phoneCode", code);
                showDialog("登录中...");
                // No noPhone intent is passed, so a phone login never takes the missing-phone
                // branch in post.
                post(ApiConstant.USER_LOGIN, map, null);
                break;
            case R.id.WeChat_ll:
                thirdLogin(SHARE_MEDIA.WEIXIN, "weixin");
                break;
            case R.id.qq_ll:
                thirdLogin(SHARE_MEDIA.QQ, "qq");
                break;
        }
    }

    /**
     * Signs in on the platform, then with its identity on the server. An account with no phone
     * yet goes to the phone verification with the identity as extras uid, iconurl and type.
     */
    private void thirdLogin(SHARE_MEDIA platform, final String type) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                HashMap<String, Object> map = new HashMap<>();
                // uid and iconurl are taken from the platform's profile map as given; a missing
                // key puts null into both the request and the extras.
                map.put("uid", data.get("uid"));
                map.put("iconurl", data.get("iconurl"));
                map.put("type", type);
                // The intent is built before the request but is only started if the answer has no
                // phone. It carries the same uid, iconurl and type that were sent.
                post(ApiConstant.USER_LOGINTHIRD, map, new Intent(LoginActivity.this, LoginCheckActivity.class)
                        .putExtra("uid", data.get("uid")).putExtra("iconurl", data.get("iconurl")).putExtra("type", type));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastMaker.showShortToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastMaker.showShortToast("取消授权");
            }
        });
    }

    /**
     * Logs in on the server; an answer without a phone goes to noPhone instead, and a user not yet
     * registered to the next registration step.
     */
    private void post(String url, HashMap<String, Object> map, final Intent noPhone) {
        // tag(this) ties the request to this activity, so OkGo can cancel it by that tag. The map
        // is sent as a JSON body.
        OkGo.<String>post(url).tag(this)
                .upJson(JSONObjectUtil.ObjectUtil(map))
                .execute(new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String body) {
                        try {
                            JSONObject data = new JSONObject(body).getJSONObject("data");
                            // status defaults to 100 when absent, which falls through to the
                            // finished-login branch. Example: {"status":20,"token":"t"} sets t for
                            // requests and opens PaymentInformationActivity without storing t,
                            // while {"token":"t"} reaches loggedIn.
                            int status = data.optInt("status", 100);
                            // The missing-phone check comes first, so for a social login it wins
                            // over any status. optString returns an empty string when phone is
                            // absent.
                            if (noPhone != null && TextUtils.isEmpty(data.optString("phone"))) {
                                startActivity(noPhone);
                            } else if (status == 0 || status == 20) {
                                // Steps as on LoginCheckActivity: the token is only sent, and 0
                                // opens the identity choice, 20 the Alipay details.
                                LocalApplication.getInstance().initOkgo(data.getString("token"));
                                startActivity(new Intent(LoginActivity.this, status == 0 ? IdentityChoiceActivity.class : PaymentInformationActivity.class));
                            } else {
                                // getString throws if token is missing; the JSONException is only
                                // printed and the user stays on this screen.
                                loggedIn(LoginActivity.this, data.getString("token"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A finished login: the token is stored and sent, the login pages close and MainActivity opens.
     */
    static void loggedIn(Activity activity, String token) {
        // The token is kept in preferences under "token" and is also passed to initOkgo for this
        // session's requests.
        PreferencesUtils.putString(activity, "token", token);
        LocalApplication.getInstance().initOkgo(token);
        // LoginMonitorEvent carries the token to its subscribers. PageClosedEvent reaches
        // onPageClosed here and any other subscriber.
        EventBus.getDefault().post(new LoginMonitorEvent(true, token));
        EventBus.getDefault().post(new PageClosedEvent(true));
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The caller is finished directly rather than only through the event, so a caller that
        // does not subscribe to PageClosedEvent also closes.
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageClosed(PageClosedEvent event) {
        // Closes this screen once any login path has completed.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep holding the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
