/*
 * Declares the catalogue and shared lookup calls: product lists, details, stock prices,
 * sub-models, banners, login codes, address choices and categories. Every method takes a map of
 * string parameters and a DataCallbackListener and returns nothing, so outcomes arrive through the
 * listener; CommonBiz implements it.
 */
package com.torrotix.glasses.kuaigou.biz;

import com.torrotix.glasses.kuaigou.request.DataCallbackListener;

import java.util.Map;

public interface Common {
    public void getProductsList(Map<String, String> params,DataCallbackListener listener);
    public void getProductsDetail(Map<String, String> params,DataCallbackListener listener);
    public void getProductsDetailStockPrice(Map<String, String> params,DataCallbackListener listener);
    public void getProductsDetailModelsub(Map<String, String> params,DataCallbackListener listener);
    public void getBanners(Map<String, String> params,DataCallbackListener listener);
    public void getLoginCode(Map<String, String> params,DataCallbackListener listener);
    public void getChooseAddress(Map<String, String> params,DataCallbackListener listener);
    public void getCateList(Map<String, String> params,DataCallbackListener listener);
    public void getDetailCateList(Map<String, String> params,DataCallbackListener listener);
}
