/*
 * Adds the Data key as a list of CateBean to the inherited Code and Message fields.
 */
package com.torrotix.glasses.kuaigou.bean.response;

import com.google.gson.annotations.SerializedName;
import com.torrotix.glasses.kuaigou.bean.CateBean;

import java.util.List;

public class CateResponse extends BaseResponse {
    @SerializedName("Data")
    public List<CateBean> list;
}
