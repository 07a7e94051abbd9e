/*
 * Lets a newly signed-up user pick an account type. The personal choice registers at once on the
 * server and finishes login through LoginActivity.loggedIn, using the token from the answer. The
 * business choice opens BusinessRegistrationActivity and closes this screen.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe ：身份选择，个人用户直接注册，企业用户填写企业注册
 */
public class IdentityChoiceActivity extends BasesActivity implements View.OnClickListener {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_identity_choice;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("身份选择");
        // The back icon and both choices share this activity as listener, so onClick tells them
        // apart by view id.
        for (int id : new int[]{R.id.title_leftimageview, R.id.personal_tv, R.id.business_tv}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.personal_tv:
                showDialog("注册中...");
                // No parameters are sent; data.token from the answer goes to loggedIn, which
                // stores it, closes the login pages and opens MainActivity. A body without data or
                // token throws JSONException, which is only printed, and the user stays on this
                // screen.
                ApiConstant.getpostNetData(ApiConstant.REGISTER_PERSONAL, this, null, new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String body) {
                        try {
                            LoginActivity.loggedIn(IdentityChoiceActivity.this, new JSONObject(body).getJSONObject("data").getString("token"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.business_tv:
                // Finishing right after starting means that going back from the business form does
                // not return to this screen.
                startActivity(new Intent(this, BusinessRegistrationActivity.class));
                finish();
                break;
        }
    }
}
