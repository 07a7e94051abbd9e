/*
 * Lets a user send feedback text with an optional phone number. init binds the views and sets the
 * title. The click handler validates the input and then calls userFeedback, which posts both
 * values as JSON. A non-null response shows a success toast and closes the screen. initData does
 * nothing.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.MobileUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;

import java.util.HashMap;

/**
 * 反馈
 */
public class FeedbackActivity extends BasesActivity {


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
    @BindView(R.id.et_feed_back)
    EditText etFeedBack;
    @BindView(R.id.confirm_submit_ll)
    LinearLayout confirmSubmitLl;
    @BindView(R.id.mobile_et)
    EditText mobileEt;


    /**
     * This field is never assigned; the click handler uses a local variable with the same name.
     */
    private String opinion;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        titleText.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.title_leftimageview, R.id.confirm_submit_ll})
    public void onViewClicked(View view) {
        // One handler serves the back icon and the submit row, told apart by view id.
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.confirm_submit_ll:
                String opinion = etFeedBack.getText().toString();
                String mobile = mobileEt.getText().toString();
                // An empty opinion is caught first, so the length check below never sees an empty
                // string.
                if (TextUtils.isEmpty(opinion)) {
                    ToastMaker.showShortToast("反馈意见不能为空");
                    return;
                }
                // Requires more than 10 characters after trimming: 10 is rejected and 11 is
                // accepted. The untrimmed text is what gets sent.
                if (opinion.trim().length() > 10) {
                    // The phone is optional; it is only validated when something was typed.
                    if (!TextUtils.isEmpty(mobile)) {
                        if (MobileUtils.isMobileNO(mobile)){
                            userFeedback(opinion,mobile);
                        }else {
                            ToastMaker.showShortToast("手机号格式错误");
                        }
                     }else {
                        // An empty phone is still sent, as an empty string.
                        userFeedback(opinion,mobile);
                    }
                } else {
                    ToastMaker.showShortToast("您最少输入10个字以上");
                }
                break;
        }
    }

    /**
     * 反馈
     */
    private void userFeedback(String opinion, String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", opinion);
        map.put("phone", phone);
        // The map is converted to JSON by JSONObjectUtil and posted to the feedback endpoint.
        ApiConstant.getpostUpNetData(ApiConstant.USER_FEEDBACK, this, JSONObjectUtil.ObjectUtil(map),
                new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String s) {
                        if (s != null) {
                            ToastMaker.showShortToast("反馈成功");
                            // Qualified with FeedbackActivity.this, because a bare this here would
                            // mean the callback object.
                            FeedbackActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_feedback;
    }

}
