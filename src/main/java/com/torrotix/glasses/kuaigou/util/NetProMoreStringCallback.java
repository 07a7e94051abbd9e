package com.torrotix.glasses.kuaigou.util;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

import org.json.JSONObject;

/**
 * Callback of the paged and refreshed lists; it handles answers as NetProStringCallback does, but
 * hands dealdata() null for an answer that holds no data.
 */
public abstract class NetProMoreStringCallback extends NetProStringCallback {
    public NetProMoreStringCallback(Context context, SVProgressHUD progressHUD) {
        super(context, progressHUD);
    }

    @Override
    protected String handOn(JSONObject json, String body) {
        return json.isNull("data") ? null : body;
    }
}
