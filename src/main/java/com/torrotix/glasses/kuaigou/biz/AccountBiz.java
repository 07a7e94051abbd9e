/*
 * Implements Account by passing each call straight to a static HttpRequset method with a fixed
 * UrlConfig address, the caller's map and the listener, so results reach the caller only through
 * that listener. The class keeps no fields, so one instance can serve any number of callers. The
 * HTTP verb is fixed per call. Reads of user data, points, coupons, favourites and addresses use
 * GET, and most changes and the order lists use POST. Cancelling an order uses DELETE, and a new
 * order posts a raw body.
 */
package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.config.UrlConfig;
import com.torrotix.glasses.kuaigou.request.DataCallbackListener;
import com.torrotix.glasses.kuaigou.request.HttpRequset;

import java.util.HashMap;
import java.util.Map;

public class AccountBiz implements Account {
    @Override
    public void login(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_LOGIN, params, listener);
    }

    @Override
    public void editUserIfo(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_EDIT_USER_INFO, params, listener);
    }

    @Override
    public void loginOut(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_LOGIN_OUT, params, listener);
    }

    @Override
    public void register(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_REGISTER, params, listener);
    }

    @Override
    public void userRequest(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.ACCOUNT_USER_INFO, params, listener);
    }

    @Override
    public void userIntegralBill(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.ACCOUNT_INTEGRAL_BILL, params, listener);
    }


    @Override
    public void couponTotal(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.ACCOUNT_COUPON_TOTAL, params, listener);
    }

    @Override
    public void couponlist(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.ACCOUNT_COUPON_LIST, params, listener);
    }

    @Override
    public void favorites(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.ACCOUNT_FAVORITES, params, listener);
    }

    @Override
    public void getAddressList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.ACCOUNT_ADDRESS_LIST, params, listener);
    }

    @Override
    public void favoritesAdd(Map<String, String> params, DataCallbackListener listener) {
        // Reads the product id from the key "Productid" (case matters) and appends it to the
        // address; every other entry of params is dropped and an empty map is posted. If the key
        // is absent, get returns null and string concatenation appends the text "null".
        String productid=params.get("Productid");
        HttpRequset.requestPost(UrlConfig.ACCOUNT_FAVORITES_ADD+productid,new HashMap<>(),listener);
    }

    @Override
    public void addAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_NEW_ADDRESS, params, listener);
    }

    @Override
    public void deleteAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_DELETE_ADDRESS, params, listener);
    }

    @Override
    public void editAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_EDIT_ADDRESS, params, listener);
    }

    @Override
    public void favoritesDelete(Map<String, String> params, DataCallbackListener listener) {
        // Same scheme as favoritesAdd: only "Productid" is used, as a suffix of the delete
        // address, and an empty map is posted.
        String productid=params.get("Productid");
        HttpRequset.requestPost(UrlConfig.ACCOUNT_FAVORITES_DELETE+productid,new HashMap<>(),listener);
    }

    @Override
    public void getOrderList(Map<String, String> params, DataCallbackListener listener) {
        // Order lists go out as POST, unlike the GET used for the other lists in this class.
        HttpRequset.requestPost(UrlConfig.ACCOUNT_ORDER_LIST, params, listener);
    }
    @Override
    public void getCancleOrderList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_ORDER_CANCEL_LIST, params, listener);
    }

    @Override
    public void confirmationOrder(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.ACCOUNT_ORDER_CONFIRM_RECEIPT, params, listener);
    }

    @Override
    public void cancelOrder(Map<String, String> params, DataCallbackListener listener) {
        // The only call here sent with DELETE; the map is passed through unchanged.
        HttpRequset.requestDelete(UrlConfig.ACCOUNT_ORDER_CANCEL, params, listener);
    }

    @Override
    public void orderNew(String params, DataCallbackListener listener) {
        // An empty map is passed as the named parameters and the caller's string becomes the
        // request body, so the order must be fully serialised before this call.
        HttpRequset.requestBodyPost(UrlConfig.ACCOUNT_ORDER_NEW,new HashMap<>(),params,listener);
    }
}
