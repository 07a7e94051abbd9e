/*
 * Takes the page address from the activityUrl extra in handleIntent and loads it into the
 * MyWebView in initData, so the extra has to be read before initData runs. The title's left arrow
 * closes the screen.
 */
package com.torrotix.glasses.kuaigou.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.custom.MyWebView;

/**
 * 活动详情: the page of an offer, from the "activityUrl" extra.
 */
public class SpecialActivity extends BasesActivity {
    private String activityUrl;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // This is null when the caller gave no activityUrl.
        activityUrl = intent.getStringExtra("activityUrl");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_special;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("活动详情");
        findViewById(R.id.title_leftimageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((MyWebView) findViewById(R.id.web_view)).loadUrl(activityUrl);
    }
}
