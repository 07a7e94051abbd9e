package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.request.DataCallbackListener;
import com.torrotix.glasses.kuaigou.request.HttpRequset;

import java.util.Map;

public class CommonBiz implements Common {
    @Override
    public void getProductsList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/api/Product", params, listener);
    }

    @Override
    public void getProductsDetail(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Product", params, listener);
    }

    @Override
    public void getProductsDetailStockPrice(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Product/StockPrice", params, listener);
    }

    @Override
    public void getProductsDetailModelsub(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Product/Modelsub", params, listener);
    }

    @Override
    public void getBanners(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Broadcast", params, listener);
    }

    @Override
    public void getLoginCode(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/PhoneCode", params, listener);
    }

    @Override
    public void getChooseAddress(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/ReceivingAddress/Area", params, listener);
    }


    @Override
    public void getCateList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Cate", params, listener);
    }

    @Override
    public void getDetailCateList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet("https://api.shop.example/api/Brand", params, listener);
    }
}
