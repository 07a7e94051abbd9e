/*
 * Web view that adds a blocking call to run a script and read back its result. It reaches through
 * framework fields by reflection to an internal frame object and calls that object's evaluate
 * method. The route taken depends on the platform version, and any failure is logged and yields
 * null.
 */
package com.torrotix.glasses.kuaigou.custom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 通过反射机制,获取 js 方法返回值
     *
     * @param script 要执行的 js 代码
     * @return ：js 返回值,获取失败时为 null
     */
    public  String stringByEvaluatingJavaScriptFromString(String script) {
        // Stays null unless an invoke completes, so callers must treat null as failure.
        String result = null;
        // On API 16 and up the chain starts at the mProvider field and goes one level deeper than
        // in the other branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Each hop needs setAccessible because getDeclaredField can return a non-public
                // member. A field that is absent on some build throws and lands in the catch.
                Field webViewClassField = android.webkit.WebView.class.getDeclaredField("mProvider");
                webViewClassField.setAccessible(true);
                Object webView = webViewClassField.get(this);
                Field webviewClassField = webView.getClass().getDeclaredField("mWebViewCore");
                webviewClassField.setAccessible(true);
                Object noxwebview = webviewClassField.get(webView);
                Field mBrowserFrameField = noxwebview.getClass().getDeclaredField("mBrowserFrame");
                mBrowserFrameField.setAccessible(true);
                Object mBrowserFrame = mBrowserFrameField.get(noxwebview);
                Method stringByEvaluatingJavaScriptFromStringMethod = mBrowserFrame.getClass().getDeclaredMethod("stringByEvaluatingJavaScriptFromString", String.class);
                stringByEvaluatingJavaScriptFromStringMethod.setAccessible(true);
                Object value = stringByEvaluatingJavaScriptFromStringMethod.invoke(mBrowserFrame, script);
                // String.valueOf turns a null return into the text "null", so only an exception
                // leaves result null.
                result = String.valueOf(value);
            } catch (Exception e) {
                // Catches every exception, including a NullPointerException from a null hop, so
                // the method never throws.
                Log.e("!!!", "stringByEvaluatingJavaScriptFromString", e);
            }
        } else {
            try {
                WebView.class.getDeclaredFields();

                Field webviewClassField = android.webkit.WebView.class.getDeclaredField("mWebViewCore");
                webviewClassField.setAccessible(true);
                Object noxwebview = webviewClassField.get(this);
                Field mBrowserFrameField = noxwebview.getClass().getDeclaredField("mBrowserFrame");
                mBrowserFrameField.setAccessible(true);
                Object mBrowserFrame = mBrowserFrameField.get(noxwebview);
                // Uses getMethod, which finds only public methods, unlike the getDeclaredMethod
                // lookup in the newer branch.
                Method stringByEvaluatingJavaScriptFromStringMethod = mBrowserFrame.getClass().getMethod("stringByEvaluatingJavaScriptFromString", String.class);
                Object value = stringByEvaluatingJavaScriptFromStringMethod.invoke(mBrowserFrame, script);
                result = String.valueOf(value);
            } catch (Exception e) {
                Log.e("!!!", "stringByEvaluatingJavaScriptFromString", e);
            }
        }

        return result;
    }
}
