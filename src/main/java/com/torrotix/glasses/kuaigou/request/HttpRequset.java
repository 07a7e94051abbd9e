/*
 * Static helpers that each send one asynchronous HTTP request and report the outcome through a
 * DataCallbackListener. requestPost, requestGet, requestPut and requestDelete use OkHttpUtils
 * builders with a 10000 ms connect timeout; requestBodyPost builds a raw OkHttp request with a
 * JSON body and sends it on OkHttpUtils' shared client. Every helper except requestPut sends a
 * Basic Authorization header and an empty Token header, and logs the response text before passing
 * it on.
 */
package com.torrotix.glasses.kuaigou.request;

import com.torrotix.glasses.kuaigou.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequset {

    /**
     * params become form fields of the POST; the listener gets the whole response as one String,
     * or the Call and exception on failure.
     */
    public static void requestPost(String url, Map<String, String> params, final DataCallbackListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER"));
        // The Token header goes out as an empty string on every request built here.
        headers.put("Token", "");
        OkHttpUtils.post()
                .params(params)
                .headers(headers)
                .url(url)
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.failed(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        listener.successful(response);
                    }
                });
    }

    /**
     * params is never read; only body is sent, as application/json in UTF-8. No 10000 ms override
     * applies here, so the shared client's own timeouts govern this call.
     */
    public static void requestBodyPost(String url, Map<String, String> params, String body, final DataCallbackListener listener) {

        String authorization = Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER");

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody trueBody = RequestBody.create(JSON, body);

        LogUtils.d(body);

        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", authorization)
                .header("Token", "")
                .post(trueBody).build();
        // enqueue calls back on an OkHttp worker thread, so listener code that touches views must
        // move to the main thread itself.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, so a 404 or 500 still reaches
                // successful; only I/O failures reach onFailure.
                String str = response.body().string();
                LogUtils.d(str);
                listener.successful(str);
            }
        });
    }


    /**
     * Same flow as requestPost but sent as GET, with params carried on the URL instead of in a
     * body.
     */
    public static void requestGet(String url, Map<String, String> params, final DataCallbackListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER"));
        headers.put("Token", "");
        OkHttpUtils.get()
                .params(params)
                .headers(headers)
                .url(url)
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.failed(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        listener.successful(response);
                    }
                });
    }

    /**
     * Unlike the other helpers, the PUT carries neither the Authorization nor the Token header and
     * does not log the response.
     */
    public static void requestPut(String url, Map<String, String> params, final DataCallbackListener listener) {
        OkHttpUtils.put()
                .params(params)
                .url(url)
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.failed(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        listener.successful(response);
                    }
                });
    }

    /**
     * DELETE with the same headers, timeout and logging as requestPost.
     */
    public static void requestDelete(String url, Map<String, String> params, final DataCallbackListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER"));
        headers.put("Token", "");
        OkHttpUtils.delete()
                .params(params)
                .headers(headers)
                .url(url)
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.failed(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        listener.successful(response);
                    }
                });
    }
}
