package com.torrotix.glasses.kuaigou.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text helpers of the dialogs.
 */
public class JStringKit {
    public static boolean isNotBlank(String text) {
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    /** The width in pixels of the text in the view's paint. */
    public static float getContentWidth(String text, TextView tv) {
        return tv.getPaint().measureText(text);
    }
}
