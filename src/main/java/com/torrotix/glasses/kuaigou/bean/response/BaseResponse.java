/*
 * Gives its subclasses Code and Message fields. The class is abstract, so it is never instantiated
 * itself.
 */
package com.torrotix.glasses.kuaigou.bean.response;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {
    @SerializedName("Code")
    public int code;
    @SerializedName("Message")
    public String message;
}
