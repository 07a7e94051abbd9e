package com.torrotix.glasses.kuaigou.app;

import android.app.Application;

/**
 * Holds the running application, so that code without a Context (ApiConstant) can read resources.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
