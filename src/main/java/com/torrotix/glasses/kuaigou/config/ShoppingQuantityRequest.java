/*
 * Asks the server to raise or lower the count of one cart line by one and reports the count the
 * server returns. Both methods compute the new count from the caller's current count and fill one
 * shared CartDeletionBean. They serialise it with fastjson and post it as a JSON body tagged with
 * the context. The reply is parsed with org.json and passed to the listener only when its code is
 * 0.
 */
package com.torrotix.glasses.kuaigou.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torrotix.glasses.kuaigou.bean.shopping.CartDeletionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;

public class ShoppingQuantityRequest {
    /**
     * Shared by both methods and overwritten on every call; it only holds the count being sent.
     */
    private static int num = 1;
    /**
     * One instance is reused for every request. Each call sets all four fields before serialising,
     * so no value from an earlier call reaches the JSON.
     */
    private static CartDeletionBean cartDeletionBean = new CartDeletionBean();

    /** Gets the line's count that the server answers; a refused change calls nothing. */
    public interface OnNumberListener {
        void onNumber(int number);
    }

    //商品加入购物车数量加一
    public static void addCartNum(int mainId,int assistantId,int productId,int productNum, Context context, final OnNumberListener listener) {
        // For example, productNum 3 sends a count of 4.
        num = productNum + 1;
        cartDeletionBean.setMainId(mainId);
        cartDeletionBean.setAssistantId(assistantId);
        cartDeletionBean.setProductId(productId);
        cartDeletionBean.setProductNum(num);
        String json =JSONObject.toJSONString(cartDeletionBean);
        PostRequest postRequest = OkGo.post(ApiConstant.CART_ADDCARTNUM).tag(context);
        postRequest.upJson(json);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    // A missing "code", "data" or "number" makes getInt or getJSONObject throw
                    // JSONException, which is only printed, so the listener is not called.
                    int code=jsonObject.getInt("code");
                    if (code ==0){
                        listener.onNumber(jsonObject.getJSONObject("data").getInt("number"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //商品加入购物车数量减一
    public static void reduceCartNum(int mainId,int assistantId,int productId,int productNum, Context context, final OnNumberListener listener) {
        // For example, productNum 3 sends 2; the value is sent as computed, so 1 becomes 0.
        num = productNum - 1;
        cartDeletionBean.setMainId(mainId);
        cartDeletionBean.setAssistantId(assistantId);
        cartDeletionBean.setProductId(productId);
        cartDeletionBean.setProductNum(num);
        String json =JSONObject.toJSONString(cartDeletionBean);
        PostRequest postRequest = OkGo.post(ApiConstant.CART_REDUCECARTNUM).tag(context);
        postRequest.upJson(json);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                   int code=jsonObject.getInt("code");
                    if (code ==0){
                        org.json.JSONObject object=jsonObject.getJSONObject("data");
                        listener.onNumber(object.getInt("number"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
