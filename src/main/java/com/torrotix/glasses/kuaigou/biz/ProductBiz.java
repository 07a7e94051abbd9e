package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.request.DataCallbackListener;
import com.torrotix.glasses.kuaigou.request.HttpRequset;

import java.util.Map;

public class ProductBiz implements Product {
    @Override
    public void getProducts(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost("https://api.shop.example/product/productList", params, listener);
    }
}
