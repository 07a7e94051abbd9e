/*
 * Verifies a phone number and SMS code after a third-party sign-in, then routes the user by the
 * status the server returns. handleIntent stores uid, iconurl and type from the starting Intent.
 * init adapts the shared login layout for verification and loads the saved terms-agreement flag.
 * onViewClicked starts the code request with a 60-second resend countdown, or runs the agreement
 * and input checks before phoneVerification posts everything as JSON. On result code 0 the
 * returned token is handed to OkGo, and the status picks the next screen.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.app.LocalApplication;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.GetCodeRequset;
import com.torrotix.glasses.kuaigou.dialog.PrivacyPolicyDialog;
import com.torrotix.glasses.kuaigou.eventbus.LoginMonitorEvent;
import com.torrotix.glasses.kuaigou.eventbus.PageClosedEvent;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.MobileUtils;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.MainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe ：手机号验证页
 */
public class LoginCheckActivity extends BasesActivity {
    /**
     * Filled only from Intent extras in handleIntent, so each stays null when the extra is absent;
     * all three are sent unchanged in the verification map.
     */
    private String uid,iconurl,type;
    /**
     * Captured from the input each time a code is requested or verify is pressed;
     * phoneVerification reads this field rather than the EditText, so it sends the value checked
     * just before.
     */
    private  String phone;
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
    @BindView(R.id.change_login_type)
    TextView changeLoginType;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_code)
    TextView getCodeTv;
    @BindView(R.id.login_in)
    TextView loginIn;
    @BindView(R.id.WeChat_ll)
    LinearLayout WeChatLl;
    @BindView(R.id.qq_ll)
    LinearLayout qqLl;
    @BindView(R.id.login_prompt_layout)
    LinearLayout login_prompt_layout;
    @BindView(R.id.login_options_layout)
    LinearLayout login_options_layout;
    @BindView(R.id.is_agree_iv)
    ImageView isAgreeIv;
    /**
     * Created once in init and started on every valid code request; onDestroy cancels it so no
     * tick runs after the activity is gone.
     */
    private TimeCount time;  //获取验证码
    private SVProgressHUD svProgressHUD;
    /**
     * Gates the verify button; only the dialog's confirm sets it true and saves it, while cancel
     * sets it false without writing preferences.
     */
    private boolean isTermsservice;
    @Override
    protected void handleIntent(Intent i) {
        super.handleIntent(i);
        if (i!=null) {
             uid = i.getStringExtra("uid");
             iconurl=i.getStringExtra("iconurl");
             type=i.getStringExtra("type");
        }
    }
    @Override
    protected void init() {
        // Must run before any bound view is touched below, or those fields are still null.
        ButterKnife.bind(this);
        titleText.setText("手机号验证");
        editCode.setHint("验证码");
        loginIn.setText("验证");
        // The layout is shared, so verification mode shows the code button and hides the prompt
        // and login-option rows.
        getCodeTv.setVisibility(View.VISIBLE);
        login_prompt_layout.setVisibility(View.GONE);
        login_options_layout.setVisibility(View.GONE);
        // With 60000 ms total and 1000 ms steps, onTick fires about once a second; 45300 ms left
        // shows "(45)" because the division truncates.
        time = new TimeCount(60000, 1000); // 构造CountDownTimer对象
        svProgressHUD = new SVProgressHUD(this);
        isTermsservice = PreferencesUtils.getBoolean(this, "isTermsService", false);
        if (isTermsservice)
        {
            isAgreeIv.setBackgroundResource(R.mipmap.icon_pitch_on);
        }
        else
        {
            isAgreeIv.setBackgroundResource(R.mipmap.icon_disagree);
        }
    }
    @OnClick({R.id.title_leftimageview, R.id.get_code, R.id.login_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                // Opens LoginActivity without calling finish, so this screen stays on the back
                // stack.
                startActivity(new Intent(this,LoginActivity.class));
                break;
            case R.id.get_code:
                phone = editPhone.getText().toString();
                // An invalid number returns before the timer starts, so the button stays clickable
                // and no request is sent.
                if (!MobileUtils.isMobileNO(phone)) {
                    ToastMaker.showShortToast("手机号格式错误");
                    return;
                }
                // The countdown starts before the request and does not depend on its outcome,
                // locking the button for the full minute.
                time.start();
                GetCodeRequset.getCode(this,phone);
                break;
            case R.id.login_in:
                // Without agreement the dialog is shown and the click ends here; the user has to
                // press verify again after confirming.
                if (!isTermsservice)
                {
                    final PrivacyPolicyDialog privacyPolicyDialog =new PrivacyPolicyDialog(this);
                    privacyPolicyDialog.show();
                    privacyPolicyDialog.setOnCancelListener(new PrivacyPolicyDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                            // Declining also resets the checkbox icon, but the stored preference
                            // is left as it was.
                            isTermsservice=false;
                            privacyPolicyDialog.dismiss();
                            isAgreeIv.setBackgroundResource(R.mipmap.icon_disagree);
                        }
                    });
                    privacyPolicyDialog.setOnConfirmListener(new PrivacyPolicyDialog.OnConfirmListener() {
                        @Override
                        public void confirm() {
                            // Confirming updates the icon, the field and the saved flag, so later
                            // visits skip the dialog.
                            isAgreeIv.setBackgroundResource(R.mipmap.icon_pitch_on);
                            isTermsservice=true;
                            PreferencesUtils.putBoolean(LoginCheckActivity.this,"isTermsService",true);
                            privacyPolicyDialog.dismiss();
                        }
                    });
                    return;
                }
                phone = editPhone.getText().toString();
                String code=editCode.getText().toString();
                // Emptiness is checked before format, so an empty phone gets the "cannot be empty"
                // toast rather than the format error.
                if (TextUtils.isEmpty(code)||TextUtils.isEmpty(phone)) {
                    ToastMaker.showShortToast("输入不能为空");
                    return;
                }
                if (!MobileUtils.isMobileNO(phone)) {
                    ToastMaker.showShortToast("手机号格式错误");
                    return;
                }
                phoneVerification(code);
                break;
        }
    }

    /**
     * Shows the progress HUD; both onSuccess and onError dismiss it, and it is dismissed before
     * the body is parsed.
     */
    private void phoneVerification(final String code) {
        svProgressHUD.showWithStatus("验证中...");
        HashMap<String, Object> map=new HashMap<String, Object>();
        map.put("iconurl",iconurl);
        map.put("phone",phone);
        map.put("phoneCode",code);
        map.put("type",type);
        map.put("uid",uid);
        // The body is built from the map by JSONObjectUtil, and the request is tagged with this
        // activity.
        OkGo.<String>post(ApiConstant.user_phoneVerification).tag(this)
                .upJson(JSONObjectUtil.ObjectUtil(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        svProgressHUD.dismiss();
                            String data = response.body();
                            // A malformed body or missing key lands in the catch, which only
                            // prints the trace, so the user sees no message.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // This local code is the server's result code and hides the
                                // method's code parameter inside this block.
                                int code = jsonObject.getInt("code");
                                String message = jsonObject.getString("message");
                                if (code == 0) {
                                    JSONObject jsonobject=jsonObject.getJSONObject("data");
                                    int status=jsonobject.getInt("status");
                                    String token=jsonobject.getString("token");
                                    // The token is given to initOkgo for every status before any
                                    // screen starts, but it is saved to preferences only in the
                                    // default branch.
                                    LocalApplication.getInstance().initOkgo(token);
                                    // Status 0 opens identity choice and 20 opens the payment
                                    // screen, both leaving this activity open. Status 100 and any
                                    // other value fall into the default branch, which saves the
                                    // token, posts the login and page-closed events, opens
                                    // MainActivity and finishes.
                                    switch (status)
                                    {
                                        case 0:  //身份选择
                                            startActivity(new Intent(LoginCheckActivity.this, IdentityChoiceActivity.class));
                                            break;
                                        case 20:  //支付宝账号信息
                                            startActivity(new Intent(LoginCheckActivity.this, PaymentInformationActivity.class));
                                            break;
                                        case 100:  //进入首页
                                        default: //登录成功
                                            PreferencesUtils.putString(LoginCheckActivity.this,"token",token);
                                            EventBus.getDefault().post(new LoginMonitorEvent(true,token));
                                            EventBus.getDefault().post(new PageClosedEvent(true));
                                            startActivity(new Intent(LoginCheckActivity.this, MainActivity.class));
                                            finish();
                                            break;
                                    }
                                } else {
                                    ToastMaker.showShortToast(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        svProgressHUD.dismiss();
                    }
                });

    }

    /**
     * Declared as an inner class so its callbacks can reach getCodeTv on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button label and makes it clickable again once the full minute has run.
            getCodeTv.setText("重新获取验证码");
            getCodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is turned off on every tick, so the button cannot be pressed again
            // while the countdown runs.
            getCodeTv.setClickable(false);
            getCodeTv.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // Uses the general login layout, whose texts and visibility init rewrites for
        // verification.
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish never update the code button after
        // destruction.
        time.cancel();
    }
}
