/*
 * Keeps login session values in static fields and, on the first init call, builds the one shared
 * XcRequestService. createRetrofit takes its client from getOkHttpBuilder, lets ProgressManager
 * hook into it, and plugs in a Gson converter that logs each response before parsing it. Every
 * request passes two interceptors in order: one that forces cached answers while offline and
 * rewrites Cache-Control, then one that adds a Basic Authorization header and an empty Token
 * header. xcRequestService stays null until init runs, and LocalApplication.getInstance must
 * already be set, since the builder reads its cache directory and connectivity.
 */
package com.torrotix.glasses.kuaigou.request.apiFactory;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.torrotix.glasses.kuaigou.app.LocalApplication;
import com.torrotix.glasses.kuaigou.config.UrlConfig;
import com.torrotix.glasses.kuaigou.util.LogUtils;
import com.torrotix.glasses.kuaigou.util.XcNetUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class XcRetrofitHelp {
    /**
     * Only uid decides isUserLoggedIn; sessionKey is kept for getSessionKey and can also be
     * replaced through setSessionKey.
     */
    private static String uid;
    private static String sessionKey;
    public static XcRequestService xcRequestService;

    private XcRetrofitHelp() {

    }

    public static void updateSessionInfo(String uid, String sessionKey) {
        XcRetrofitHelp.uid = uid;
        XcRetrofitHelp.sessionKey = sessionKey;
    }

    public static void clearSessionInfo() {
        XcRetrofitHelp.uid = null;
        XcRetrofitHelp.sessionKey = null;
    }


    /**
     * A null or empty uid counts as logged out, so after clearSessionInfo this returns false.
     */
    public static boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(uid);
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        XcRetrofitHelp.sessionKey = sessionKey;
    }

    private static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = getOkHttpBuilder();
        // ProgressManager hooks into the builder before build so that upload and download progress
        // can be observed.
        OkHttpClient client = ProgressManager.getInstance().with(builder).build();
        // Retrofit rejects a base URL whose path does not end in /, so both shop.server and
        // UrlConfig.URL must end that way.
        return new Retrofit.Builder()
                .client(client)
                // The setting shop.server, when given, replaces the address, as in ApiConstant.
                .baseUrl(System.getProperty("shop.server", UrlConfig.URL))//设置网络请求的Url地址
                .addConverterFactory(XcJsonFactory.create())
                .build();
    }

    /**
     * Each call makes a fresh builder with its own Cache object on the HttpCache folder under the
     * external cache directory.
     */
    public static OkHttpClient.Builder getOkHttpBuilder() {
        //设置缓存路径
        File cacheFile = new File(LocalApplication.getInstance().getExternalCacheDir(), "HttpCache");
        // The size limit is 1024 * 1024 * 50 = 52,428,800 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        //创建拦截器
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                //有网络时时间为0,无网络时设置为4周
                int cacheTime = 0;
                // While offline, FORCE_CACHE makes OkHttp answer only from the disk cache; with
                // nothing cached it returns a 504 response instead of calling the server.
                if (!XcNetUtils.isConnected(LocalApplication.getInstance())) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }

                Response response = chain.proceed(request);
                // Connectivity is checked a second time after the call, so this branch can differ
                // from the one above if the network changed in between.
                if (XcNetUtils.isConnected(LocalApplication.getInstance())) {
                    response = response.newBuilder().header("Cache-Control", "public, max-age=" + cacheTime).removeHeader("Pragma").build();
                } else {
                    // 60 * 60 * 24 * 7 * 4 = 2,419,200 seconds of staleness allowed while offline.
                    int maxStare = 60 * 60 * 24 * 7 * 4;
                    response = response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStare).removeHeader("Pragma").build();
                }

                return response;
            }
        };


        // Interceptors run in the order they are added, so the header interceptor works on the
        // request the cache interceptor may have rewritten with FORCE_CACHE.
        XcHeaderIntercept headerIntercept = new XcHeaderIntercept();
        //创建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(cacheInterceptor)
                .addInterceptor(headerIntercept)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);


        return builder;
    }


    /**
     * 初始化请求接口
     */
    public static void init() {
        // Setup runs only once: later calls keep the first service, so a base URL change made
        // after the first init has no effect.
        if (xcRequestService == null) {
            Retrofit retrofit = createRetrofit();
            xcRequestService = retrofit.create(XcRequestService.class);
        }
    }


    /**
     * Gives Retrofit a Gson-backed converter for every request and response type, built from the
     * adapter Gson provides for that type.
     */
    private static class XcJsonFactory extends Converter.Factory {
        /**
         * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
         * decoding from JSON (when no charset is specified by a header) will use UTF-8.
         */
        public static XcJsonFactory create() {
            return create(new Gson());
        }

        /**
         * Create an instance using {@code gson} for conversion. Encoding to JSON and
         * decoding from JSON (when no charset is specified by a header) will use UTF-8.
         */
        public static XcJsonFactory create(Gson gson) {
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            return new XcJsonFactory(gson);
        }

        private final Gson gson;

        private XcJsonFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new XcJsonRequestBodyConverter<>(gson, adapter);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new XcJsonResponseBodyConverter<>(gson, adapter);
        }
    }

    private static class XcJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        XcJsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory, decoding with the Content-Type charset or
            // else UTF-8, so it can be logged before parsing; the finally closes the body even
            // when fromJson throws.
            String jsonStr = value.string();
            LogUtils.d(jsonStr);
            try {
                return adapter.fromJson(jsonStr);
            } finally {
                value.close();
            }
        }
    }

    private static class XcJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        XcJsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // toJsonTree followed by toString gives compact JSON, which is sent with MEDIA_TYPE as
            // the body.
            String content = adapter.toJsonTree(value).toString();
            return RequestBody.create(MEDIA_TYPE, content);
        }
    }

    private static class XcHeaderIntercept implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            // addHeader appends rather than replaces, so a request that already has Authorization
            // or Token ends up with two values under that name.
            builder.addHeader("Authorization", Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER"));
            builder.addHeader("Token", "");

            return chain.proceed(builder.build());
        }

    }
}
