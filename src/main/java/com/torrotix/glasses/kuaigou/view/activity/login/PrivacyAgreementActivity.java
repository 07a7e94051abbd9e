/*
 * Reuses UserAgreementActivity's screen; after its init, sets the title to 隐私政策 and loads the
 * bundled privacy_agreement.html from the app's assets into the same WebView.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.webkit.WebView;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.mine.UserAgreementActivity;

/**
 * 隐私政策界面: the user agreement's screen with the local privacy page.
 */
public class PrivacyAgreementActivity extends UserAgreementActivity {
    @Override
    protected void init() {
        // super.init runs first, so the title and page set here are the last ones applied.
        super.init();
        ((TextView) findViewById(R.id.title_text)).setText("隐私政策");
        ((WebView) findViewById(R.id.mWebView)).loadUrl("file:///android_asset/privacy_agreement.html");
    }
}
