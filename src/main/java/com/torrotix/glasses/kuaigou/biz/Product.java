/*
 * Declares a single product query whose outcome goes to a DataCallbackListener.
 */
package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.request.DataCallbackListener;

import java.util.Map;

public interface Product {
    public void getProducts(Map<String, String> params,DataCallbackListener listener);
}
