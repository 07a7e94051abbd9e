package com.torrotix.glasses.kuaigou.util;

import android.widget.TextView;

/**
 * String helpers of the dialogs.
 */
public class JStringKit {
    /**
     * True when the text has at least one character that is not whitespace.
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * The width in pixels the text takes in one line with the view's paint.
     */
    public static float getContentWidth(String content, TextView tv) {
        return tv.getPaint().measureText(content);
    }
}
