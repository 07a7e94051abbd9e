/*
 * Shows the user agreement by loading an HTML file bundled in the app's assets into a WebView
 * under a fixed title, and the back arrow closes the screen.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;

/**
 * 用户协议界面
 */
public class UserAgreementActivity extends BasesActivity {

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
    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        titleText.setText("用户协议");
        mWebView.loadUrl("file:///android_asset/user_agreement.html");
    }

    /**
     * Left empty because the page content comes from the local asset loaded in init.
     */
    @Override
    protected void initData() {

    }

    /**
     * Bound to the back arrow, so tapping it ends this activity.
     */
    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }
}
