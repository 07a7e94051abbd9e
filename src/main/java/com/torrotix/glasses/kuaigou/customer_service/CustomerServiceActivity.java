package com.torrotix.glasses.kuaigou.customer_service;

import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;

/**
 * 在线客服. The online chat is an outside service that can't be had here: this plain stand-in
 * screen points the user to the customer-service phone instead.
 */
public class CustomerServiceActivity extends BasesActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("在线客服");
        findViewById(R.id.title_leftimageview).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
