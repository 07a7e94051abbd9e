/*
 * Registers a payment account for a new user and offers a button to call customer service. init
 * titles the screen and hides the back arrow. The submit click checks that both inputs are
 * non-empty, then addAlipay posts the name, account and a fixed type of 0. On result code 0 it
 * saves the token, clears the stored head portrait, posts the login and page-closed events,
 * configures OkGo and opens the main screen. The service-phone click first ensures CALL_PHONE
 * permission; if granted, it calls right away, otherwise it requests the permission and
 * onRequestPermissionsResult makes the call after a grant.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.app.LocalApplication;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.eventbus.LoginMonitorEvent;
import com.torrotix.glasses.kuaigou.eventbus.PageClosedEvent;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.MainActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Describe ：支付宝账号信息
 */
public class PaymentInformationActivity extends BasesActivity {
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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.service_phone_tv)
    TextView servicePhoneTv;
    /**
     * The number dialled by CallPhone, prefixed with "tel:".
     */
    private String phone="4000-000-000";  //客服电话

    /**
     * The request code passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE=1;
    @Override
    protected void init() {
        ButterKnife.bind(this);
        titleText.setText("企业注册");
        // The back arrow is hidden, and its id has no case in the click switch, so this screen
        // offers no back action of its own.
        titleLeftimageview.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_leftimageview, R.id.commit_tv, R.id.service_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:  //提交
                // Both inputs are read as entered, without trimming, so whitespace alone passes
                // the emptiness checks.
                String name = etName.getText().toString();
                String alipay = etAlipayAccount.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastMaker.showShortToast("请输入支付宝名称");
                    return;
                }
                if (TextUtils.isEmpty(alipay)){
                    ToastMaker.showShortToast("请输入支付宝名称");
                    return;
                }
                addAlipay(name,alipay);
                break;
            case R.id.service_phone_tv:
                DialLicensing();  //客服电话
                break;
        }
    }
    /**
     * Sends the two fields through ApiConstant's POST helper; the response is handled in dealdata
     * of a NetProStringCallback built with the activity's context and progressHUD.
     */
    private void addAlipay(String name,String aliPayAccount){
        HashMap<String, Object> map=new HashMap<>();
        map.put("name",name);
        map.put("aliPayAccount",aliPayAccount);
        // The type is always 0 on this screen.
        map.put("type",0);
        ApiConstant.getpostUpNetData(ApiConstant.ALIPAY_ACCOUNT, this, JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String s)
            {
                // An empty response is ignored, and a non-zero code gets no feedback here.
                if (!TextUtils.isEmpty(s)){
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        int code =jsonObject.getInt("code");
                        if (code==0) {
                            // A missing data object or token throws into the catch below, which
                            // only prints the trace.
                            String token = jsonObject.getJSONObject("data").getString("token");
                            ToastMaker.showShortToast("注册成功");
                            PreferencesUtils.putString(PaymentInformationActivity.this, "token", token);
                            // Stores an empty head portrait so no earlier value carries over into
                            // the new session.
                            PreferencesUtils.putString(PaymentInformationActivity.this, "head_portrait", "");
                            // Events are posted before initOkgo here, while the verification
                            // screen calls initOkgo first; either way the token is saved before
                            // MainActivity starts.
                            EventBus.getDefault().post(new LoginMonitorEvent(true, token));
                            EventBus.getDefault().post(new PageClosedEvent(true));
                            LocalApplication.getInstance().initOkgo(token);
                            startActivity(new Intent(PaymentInformationActivity.this, MainActivity.class));
                            // Finishing keeps the user from returning to this form after
                            // registering.
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }
    /**
     * 拨打客服电话，先检查拨号权限
     */
    private void DialLicensing()
    {
        // When CALL_PHONE is already granted, the call is placed right away.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED)
        {
            // Android reports that a rationale should be shown after an earlier denial; here that
            // sends the user to the system settings page instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CALL_PHONE))
            {
                Toast.makeText(this, "请授权!", Toast.LENGTH_SHORT).show();
                // 跳转到应用详情页，由用户手动授权
                Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's name opens this app's settings page.
                intent.setData(Uri.fromParts("package",getPackageName(),null));
                startActivity(intent);
            }
            else
            {
                // The request is asynchronous, and the call happens only later in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }
        else
        {
            CallPhone();
        }
    }

    /**
     * 设置intent属性Action和data，直接拨打客服电话
     */
    private void CallPhone()
    {
        Intent intent=new Intent();
        // ACTION_CALL dials without asking the user to confirm, which is why every path to this
        // method first checks or obtains CALL_PHONE.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" +phone));
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
            {
                // An empty result array, as when the request is cancelled, counts as a denial and
                // shows the failure toast.
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    CallPhone();
                }
                else
                {
                    ToastMaker.showShortToast("授权失败！");
                }
                break;
            }
        }
    }
    @Override
    protected int getLayoutResourceId() {
        // Loads this screen's own layout, which supplies the name, account, submit and
        // service-phone views bound above.
        return R.layout.activity_payment_information;
    }

    @Override
    protected void initData() {

    }
}
