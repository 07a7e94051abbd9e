package com.torrotix.glasses.kuaigou.util;

import android.widget.Toast;

import com.torrotix.glasses.kuaigou.app.LocalApplication;

/**
 * Short toasts from anywhere, on the application's context.
 */
public class ToastMaker {
    public static void showShortToast(String message) {
        Toast.makeText(LocalApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
