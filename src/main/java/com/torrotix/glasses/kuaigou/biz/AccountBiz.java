package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.request.DataCallbackListener;
import com.torrotix.glasses.kuaigou.request.HttpRequset;

import java.util.HashMap;
import java.util.Map;

public class AccountBiz implements Account {
    @Override
    public void login(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/User/Login", params, listener);
    }

    @Override
    public void editUserIfo(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/User/EditUserInfo", params, listener);
    }

    @Override
    public void loginOut(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/User/Logout", params, listener);
    }

    @Override
    public void register(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/User/Register", params, listener);
    }

    @Override
    public void userRequest(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Manage/UserDetail", params, listener);
    }

    @Override
    public void userIntegralBill(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Integral/bill", params, listener);
    }


    @Override
    public void couponTotal(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Coupon/Total", params, listener);
    }

    @Override
    public void couponlist(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Coupon/List", params, listener);
    }

    @Override
    public void favorites(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Favorites", params, listener);
    }

    @Override
    public void getAddressList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/ReceivingAddress/AddressList", params, listener);
    }

    @Override
    public void favoritesAdd(Map<String, String> params, DataCallbackListener listener) {
        String productid=params.get("Productid");
        HttpRequset.requestPost("https://api.shop.example/api/Favorites/Add"+"?Productid="+productid,new HashMap<>(),listener);
    }

    @Override
    public void addAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/ReceivingAddress/NewAddress", params, listener);
    }

    @Override
    public void deleteAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/ReceivingAddress/Delete", params, listener);
    }

    @Override
    public void editAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/ReceivingAddress/Edit", params, listener);
    }

    @Override
    public void favoritesDelete(Map<String, String> params, DataCallbackListener listener) {
        String productid=params.get("Productid");
        HttpRequset.requestPost("https://api.shop.example/api/Favorites/Delete"+"?Productid="+productid,new HashMap<>(),listener);
    }

    @Override
    public void getOrderList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/Order/OrderMy", params, listener);
    }
    @Override
    public void getCancleOrderList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/Order/OrderCancel", params, listener);
    }

    @Override
    public void confirmationOrder(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/Order/ConfirmReceipt", params, listener);
    }

    @Override
    public void cancelOrder(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestDelete("https://api.shop.example/api/Order/OrderCancel", params, listener);
    }

    @Override
    public void orderNew(String params, DataCallbackListener listener) {
        HttpRequset.requestBodyPost("https://api.shop.example/api/Order/New",new HashMap<>(),params,listener);
    }
}
