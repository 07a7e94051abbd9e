package com.torrotix.glasses.kuaigou.util;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

/**
 * Callback of the paged and refreshed lists; it handles answers as NetProStringCallback does.
 */
public abstract class NetProMoreStringCallback extends NetProStringCallback {
    public NetProMoreStringCallback(Context context, SVProgressHUD progressHUD) {
        super(context, progressHUD);
    }
}
