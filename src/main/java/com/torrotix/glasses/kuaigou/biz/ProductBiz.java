/*
 * Implements Product by posting the caller's parameters to UrlConfig.LOAN_PRODUCT_LIST through
 * HttpRequset, leaving the result to the listener; it holds no state.
 */
package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.config.UrlConfig;
import com.torrotix.glasses.kuaigou.request.DataCallbackListener;
import com.torrotix.glasses.kuaigou.request.HttpRequset;

import java.util.Map;

public class ProductBiz implements Product {
    @Override
    public void getProducts(Map<String, String> params, DataCallbackListener listener) {
        HttpRequset.requestPost(UrlConfig.LOAN_PRODUCT_LIST, params, listener);
    }
}
