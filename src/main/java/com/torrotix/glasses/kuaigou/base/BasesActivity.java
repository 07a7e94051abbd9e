/*
 * Gives each screen a fixed start-up order in onCreate and a shared progress HUD for loading
 * dialogs.
 */
package com.torrotix.glasses.kuaigou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;

/**
 * Base of the screens: sets the layout, hands on the intent, then calls init() and initData().
 */
public abstract class BasesActivity extends AppCompatActivity {
    protected Context context;
    protected SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressHUD = new SVProgressHUD(this);
        // The order matters here. The layout is set before handleIntent and init, so subclasses
        // can find their views. Intent extras are read before init and initData use them.
        setContentView(getLayoutResourceId());
        handleIntent(getIntent());
        init();
        initData();
    }

    protected abstract int getLayoutResourceId();

    /**
     * An optional hook; the default ignores the intent.
     */
    protected void handleIntent(Intent intent) {
    }

    protected abstract void init();

    protected abstract void initData();

    /**
     * showDialog and closeDialog drive the single HUD made in onCreate, so calling either before
     * onCreate would reach a null progressHUD.
     */
    public void showDialog(String status) {
        progressHUD.showWithStatus(status);
    }

    public void closeDialog() {
        progressHUD.dismiss();
    }
}
