/*
 * Reads the Data key as a list of UserBean, which is left null if the key is absent.
 */
package com.torrotix.glasses.kuaigou.bean.response;

import com.google.gson.annotations.SerializedName;
import com.torrotix.glasses.kuaigou.bean.UserBean;

import java.util.List;

public class LoginResponse extends BaseResponse {
    @SerializedName("Data")
    public List<UserBean> list;
}
