package com.torrotix.glasses.kuaigou.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.payment.PayUtils;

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
    private volatile Object answer;

    /** Sends a request and gives the data the server told back (or the failure). */
    private Object send(Consumer<DataCallbackListener> request) {
        request.accept(new DataCallbackListener() {
            @Override
            public void successful(String result) {
                answer = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("data");
            }

            @Override
            public void failed(Call call, Exception e) {
                answer = e;
            }
        });
        AppRunner.waitFor(() -> answer != null);
        return answer;
    }

    private void assertReached(JsonObject data, String method, String param, String value) {
        assertEquals(method, data.get("method").getAsString());
        assertEquals(Credentials.basic("demo_user", "PASSWORD_PLACEHOLDER"), data.get("authorization").getAsString());
        assertEquals("", data.get("token").getAsString());
        assertEquals(value, data.getAsJsonObject("params").get(param).getAsString());
    }

    @Test
    public void getSendsHeadersAndQuery() {
        assertReached((JsonObject) send(l -> HttpRequset.requestGet(app.server.url("/api/Manage/UserDetail"),
                Collections.singletonMap("Userid", "1"), l)), "GET", "Userid", "1");
    }

    @Test
    public void postSendsHeadersAndForm() {
        assertReached((JsonObject) send(l -> HttpRequset.requestPost(app.server.url("/api/User/Login"),
                Collections.singletonMap("Phone", "13800000000"), l)), "POST", "Phone", "13800000000");
    }

    @Test
    public void jsonPostSendsHeadersAndBody() {
        JsonObject data = (JsonObject) send(l -> HttpRequset.requestBodyPost(app.server.url("/api/Order/New"),
                Collections.emptyMap(), "{\"TotalAmount\":111.0,\"Remarks\":\"快\"}", l));
        assertReached(data, "POST", "Remarks", "快");
        assertEquals(111.0, data.getAsJsonObject("body").get("TotalAmount").getAsDouble(), 0);
    }

    @Test
    public void deleteSendsHeadersAndQuery() {
        assertReached((JsonObject) send(l -> HttpRequset.requestDelete(app.server.url("/api/Order/OrderCancel"),
                Collections.singletonMap("OrderID", "O1"), l)), "DELETE", "OrderID", "O1");
    }

    @Test
    public void failedAnswerGoesToFailed() {
        Object failure = send(l -> HttpRequset.requestGet(app.server.url("/api/None"), Collections.emptyMap(), l));
        assertTrue(failure.toString().contains("404"));
    }

    @Test
    public void signIsUpperMd5OfSortedNonEmptyParamsAndKey() {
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
