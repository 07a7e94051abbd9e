/*
 * Receives the result of a WeChat payment and reports it to the user. onCreate builds an IWXAPI
 * and passes it the launching intent, and onNewIntent does the same for an intent that reaches an
 * existing instance. The API then calls back onReq or onResp on this activity. onResp does the
 * work and ends each pay response with a dialog.
 */
package com.torrotix.glasses.kuaigou.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.modle.PayBack;
import com.torrotix.glasses.kuaigou.view.activity.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_result);
        // api must be assigned here, because onNewIntent uses it without a null check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent before the same handler
        // processes it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are handled; other types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only on success is PayBack posted and MainActivity opened, while the
            // dialog below shows for every result.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PayBack());
                startActivity(new Intent(this, MainActivity.class));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果");
            // The dialog shows the raw numeric errCode, not a readable message.
            builder.setMessage("支付结果：" + resp.errCode);
            builder.show();
        }
    }
}
