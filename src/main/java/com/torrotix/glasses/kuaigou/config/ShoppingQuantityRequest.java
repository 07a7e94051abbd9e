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
    private static int num = 1;
    // The answer comes after the return, so each call returns the last answer: success until one fails.
    private static boolean isAddNumber = true, isReduceNumber = true;
    private static CartDeletionBean cartDeletionBean = new CartDeletionBean();
    //商品加入购物车数量加一
    public static boolean addCartNum(int mainId,int assistantId,int productId,int position, Context context) {
        num = position + 1;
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
                    int code=jsonObject.getInt("code");
                    jsonObject.getJSONObject("data");
                    if (code ==0){
                        isAddNumber=true;
                    } else{
                        isAddNumber=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return isAddNumber;
    }

    //商品加入购物车数量减一
    public static boolean reduceCartNum(int mainId,int assistantId,int productId,int position, Context context) {
        num = position - 1;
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
                    org.json.JSONObject object=jsonObject.getJSONObject("data");
                   object.getInt("number");
                    if (code ==0){
                        isReduceNumber=true;
                    } else{
                        isReduceNumber=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return isReduceNumber;
    }

}
