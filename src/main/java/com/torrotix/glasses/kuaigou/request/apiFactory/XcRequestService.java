/*
 * Retrofit service with one call: GET /api/Cate, its JSON decoded into CateResponse.
 */
package com.torrotix.glasses.kuaigou.request.apiFactory;

import com.torrotix.glasses.kuaigou.bean.response.CateResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Description:请求接口
 */
public interface XcRequestService {

     @GET("/api/Cate")
     Call<CateResponse> getCateList();

}
