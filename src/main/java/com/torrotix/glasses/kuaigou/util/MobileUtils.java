package com.torrotix.glasses.kuaigou.util;

import android.text.TextUtils;

/**
 * Checks mainland mobile numbers: 11 digits starting 13 to 19.
 */
public class MobileUtils {
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }
}
