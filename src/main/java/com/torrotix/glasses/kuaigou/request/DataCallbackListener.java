/*
 * Receives a request's response text, or its Call and exception on failure.
 */
package com.torrotix.glasses.kuaigou.request;

import okhttp3.Call;

public interface DataCallbackListener {
    void successful(String result);

    void failed(Call call, Exception e);
}
