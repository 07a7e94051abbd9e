package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for okhttputils' request builders: the url, headers and params of one request. GET and
 * DELETE send the params as a query string, POST and PUT as a form body.
 */
public class OkHttpRequestBuilder {
    private final String method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String url;

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        if (params != null) {
            // Both this method and headers() add to the entries from earlier calls. In okhttputils
            // the builders keep only the map passed last.
            this.params.putAll(params);
        }
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        Request.Builder request = new Request.Builder().headers(Headers.of(headers));
        if ("GET".equals(method) || "DELETE".equals(method)) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(request.url(httpUrl.build()).method(method, null).build());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new RequestCall(request.url(httpUrl.build()).method(method, form.build()).build());
    }
}
