/*
 * Implements Common by handing each call to a static HttpRequset method with a fixed UrlConfig
 * address, the caller's parameters and the listener. It holds no state. Only getProductsList
 * posts; every other call here is a GET.
 */
package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.config.UrlConfig;
import com.torrotix.glasses.kuaigou.request.DataCallbackListener;
import com.torrotix.glasses.kuaigou.request.HttpRequset;

import java.util.Map;

public class CommonBiz implements Common {
    @Override
    public void getProductsList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.PRODUCT_LIST, params, listener);
    }

    @Override
    public void getProductsDetail(Map<String, String> params, DataCallbackListener listener) {
        // Uses the same PRODUCT_LIST address as getProductsList and differs only in sending GET,
        // so changing that constant affects both calls.
        HttpRequset.requestGet(UrlConfig.PRODUCT_LIST, params, listener);
    }

    @Override
    public void getProductsDetailStockPrice(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.PRODUCT_DETAIL_STOCKPRICE, params, listener);
    }

    @Override
    public void getProductsDetailModelsub(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.PRODUCT_DETAIL_MODELSUB, params, listener);
    }

    @Override
    public void getBanners(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.HOME_BANNERS, params, listener);
    }

    @Override
    public void getLoginCode(Map<String, String> params, DataCallbackListener listener) {
        // Requests the login code with a GET carrying the caller's parameters; the login itself is
        // posted by AccountBiz.login.
        HttpRequset.requestGet(UrlConfig.LOGIN_CODE, params, listener);
    }

    @Override
    public void getChooseAddress(Map<String, String> params, DataCallbackListener listener) {
        // Fetches addresses to choose from at COMMOND_RECEIVINGADDRESS, a constant separate from
        // the one AccountBiz.getAddressList uses.
        HttpRequset.requestGet(UrlConfig.COMMOND_RECEIVINGADDRESS, params, listener);
    }


    @Override
    public void getCateList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.PRODUCT_CATE, params, listener);
    }

    @Override
    public void getDetailCateList(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestGet(UrlConfig.PRODUCT_DETAIL_CATE, params, listener);
    }
}
