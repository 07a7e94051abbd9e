/*
 * Declares the account, address, favourites, coupon and order calls the app makes to its server.
 * Every method is void, so the outcome reaches the caller only through the DataCallbackListener
 * passed in. All but orderNew take a map of string parameters, while orderNew takes one prepared
 * string. AccountBiz is the implementation shown, and it forwards each call to HttpRequset.
 */
package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.request.DataCallbackListener;

import java.util.Map;

public interface Account {
    public void   login(Map<String, String> params, DataCallbackListener listener);
    public void   register(Map<String, String> params, DataCallbackListener listener);
    public void   loginOut(Map<String, String> params, DataCallbackListener listener);
    public void   userRequest(Map<String, String> params, DataCallbackListener listener);
    public void   userIntegralBill(Map<String, String> params, DataCallbackListener listener);
    public void   couponTotal(Map<String, String> params, DataCallbackListener listener);
    public void   couponlist(Map<String, String> params, DataCallbackListener listener);
    public void   favorites(Map<String, String> params, DataCallbackListener listener);
    public void   editUserIfo(Map<String, String> params, DataCallbackListener listener);
    public void   getAddressList(Map<String, String> params, DataCallbackListener listener);
    public void   addAddress(Map<String, String> params, DataCallbackListener listener);
    public void   deleteAddress(Map<String, String> params, DataCallbackListener listener);
    public void   editAddress(Map<String, String> params, DataCallbackListener listener);
    public void   favoritesAdd(Map<String, String> params, DataCallbackListener listener);
    public void   favoritesDelete(Map<String, String> params, DataCallbackListener listener);
    public void   getOrderList(Map<String, String> params, DataCallbackListener listener);
    public void   getCancleOrderList(Map<String, String> params, DataCallbackListener listener);
    public void   confirmationOrder(Map<String, String> params, DataCallbackListener listener);
    public void   cancelOrder(Map<String, String> params, DataCallbackListener listener);
    /**
     * Unlike the other calls, takes the whole request as one string, which AccountBiz sends as the
     * request body rather than as named parameters.
     */
    public void   orderNew(String  params, DataCallbackListener listener);
}
