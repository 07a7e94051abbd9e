package com.torrotix.glasses.kuaigou.util;

import android.content.Context;

/**
 * Converts sizes between dp and pixels on the device's screen density.
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
