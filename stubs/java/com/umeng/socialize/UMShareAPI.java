package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Umeng sign-in library's UMShareAPI (not served). The WeChat and QQ sign-in
 * services can't be reached here, so a sign-in answers failure unless a run or test has handed
 * the platform an identity (uid, name, iconurl) with signInAs; that identity serves one sign-in.
 * WeChat answers through the app's wxapi.WXEntryActivity, as the real one does; QQ on the main
 * looper.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, Map<String, String>> identities = new EnumMap<>(SHARE_MEDIA.class);
    private SHARE_MEDIA pending;
    private UMAuthListener listener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Not in the real library: the identity the next sign-in on the platform answers with. */
    public void signInAs(SHARE_MEDIA platform, Map<String, String> identity) {
        identities.put(platform, identity);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        this.pending = platform;
        this.listener = listener;
        listener.onStart(platform);
        if (platform == SHARE_MEDIA.WEIXIN) {
            activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity"));
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    answer();
                }
            });
        }
    }

    /** Hands the pending sign-in its answer. */
    public void answer() {
        if (listener == null) {
            return;
        }
        UMAuthListener to = listener;
        listener = null;
        Map<String, String> identity = identities.remove(pending);
        if (identity == null) {
            to.onError(pending, 2, new IllegalStateException("sign-in service not reachable"));
        } else {
            to.onComplete(pending, 2, identity);
        }
    }
}
