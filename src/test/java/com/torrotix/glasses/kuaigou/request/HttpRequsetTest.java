/*
 * Checks the app's request layers against the local server that the AppRunner rule runs: the biz
 * classes, the Retrofit service, HttpRequset called directly, and PayUtils.createSign. The server
 * answers each request with a "data" object describing what it received (method, path,
 * authorization, token, params, body). send waits for that object and assertReached compares it
 * field by field. A failed request comes back as its exception instead, so callers cast the result
 * to what they expect.
 */
package com.torrotix.glasses.kuaigou.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.bean.response.CateResponse;
import com.torrotix.glasses.kuaigou.biz.AccountBiz;
import com.torrotix.glasses.kuaigou.biz.CommonBiz;
import com.torrotix.glasses.kuaigou.biz.ProductBiz;
import com.torrotix.glasses.kuaigou.payment.PayUtils;
import com.torrotix.glasses.kuaigou.request.apiFactory.XcRetrofitHelp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Credentials;

@RunWith(RobolectricTestRunner.class)
public class HttpRequsetTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Written from the listener callback and polled by AppRunner.waitFor, so it is volatile to
     * make the write visible to the polling thread.
     */
    private volatile Object answer;

    /** Sends a request and gives the data the server told back (or the failure). */
    private Object send(Consumer<DataCallbackListener> request) {
        // Cleared first so the wait cannot end on the previous request's answer.
        answer = null;
        request.accept(new DataCallbackListener() {
            @Override
            public void successful(String result) {
                // Keeps only the "data" member of the reply; a reply whose top level is not a JSON
                // object throws here instead.
                answer = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("data");
            }

            @Override
            public void failed(Call call, Exception e) {
                // Storing the exception ends the wait too; a caller that casts it to JsonObject
                // gets a ClassCastException.
                answer = e;
            }
        });
        AppRunner.waitFor(() -> answer != null);
        return answer;
    }

    private void assertReached(JsonObject data, String method, String path, String param, String value) {
        assertEquals(method, data.get("method").getAsString());
        assertEquals(path, data.get("path").getAsString());
        // The request must carry HTTP Basic credentials for the demo account, built here the same
        // way with OkHttp's Credentials.basic.
        assertEquals(Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER"), data.get("authorization").getAsString());
        // No test here signs in, so the token the server saw must be empty.
        assertEquals("", data.get("token").getAsString());
        assertEquals(value, data.getAsJsonObject("params").get(param).getAsString());
    }

    @Test
    public void bizCallsReachTheSettingsServerWithHeadersAndParams() {
        // Each biz call is expected to use its own HTTP method and path: login POST, category list
        // GET, product list POST, order cancel DELETE.
        assertReached((JsonObject) send(l -> new AccountBiz().login(Collections.singletonMap("Phone", "13800000000"), l)),
                "POST", "/api/User/Login", "Phone", "13800000000");
        assertReached((JsonObject) send(l -> new CommonBiz().getCateList(Collections.singletonMap("Parentid", "2"), l)),
                "GET", "/api/Cate", "Parentid", "2");
        assertReached((JsonObject) send(l -> new ProductBiz().getProducts(Collections.singletonMap("Page", "1"), l)),
                "POST", "/product/productList", "Page", "1");
        assertReached((JsonObject) send(l -> new AccountBiz().cancelOrder(Collections.singletonMap("OrderID", "O1"), l)),
                "DELETE", "/api/Order/OrderCancel", "OrderID", "O1");
        // orderNew takes a raw JSON string; its fields reach the server both as params (Remarks is
        // checked there) and as a parsed body (TotalAmount is checked there).
        JsonObject data = (JsonObject) send(l -> new AccountBiz().orderNew("{\"TotalAmount\":111.0,\"Remarks\":\"快\"}", l));
        assertReached(data, "POST", "/api/Order/New", "Remarks", "快");
        // A delta of 0 demands exactly 111.0.
        assertEquals(111.0, data.getAsJsonObject("body").get("TotalAmount").getAsDouble(), 0);
    }

    @Test
    public void retrofitServiceReachesTheSettingsServer() throws Exception {
        // init has to run before the static xcRequestService is used.
        XcRetrofitHelp.init();
        retrofit2.Response<CateResponse> cates = XcRetrofitHelp.xcRequestService.getCateList().execute();
        assertTrue(cates.isSuccessful());
        // The full request URL equals the server's /api/Cate URL, which shows the Retrofit base
        // URL points at the local server.
        assertEquals(app.server.url("/api/Cate"), cates.raw().request().url().toString());
        assertEquals(0, cates.body().code);
    }

    @Test
    public void failedAnswerGoesToFailed() {
        // Without the older layer's Authorization, the stand-in has no route for the path.
        Object failure = send(l -> HttpRequset.requestPut(app.server.url("/api/None"), Collections.emptyMap(), l));
        // Only the status code in the exception's text is checked.
        assertTrue(failure.toString().contains("404"));
    }

    @Test
    public void signIsUpperMd5OfSortedNonEmptyParamsAndKey() {
        // A TreeMap keeps the keys sorted, which gives the alphabetical order of the signed
        // string; the entries with an empty or null value and the old "sign" and "key" entries
        // must be left out of it, as the expected digest shows.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("timestamp", "100");
        params.put("package", "Sign=WXPay");
        params.put("appid", "wx1");
        params.put("noncestr", "abc");
        params.put("partnerid", "");
        params.put("prepayid", null);
        params.put("sign", "old");
        params.put("key", "old");
        // md5 of "appid=wx1&noncestr=abc&package=Sign=WXPay&timestamp=100&key=K"
        assertEquals("C193A30D8DE22354AD1AE12E4D31EDC7", PayUtils.createSign("K", params));
    }
}
