/*
 * Holds one product category that Gson reads from the JSON keys named in the annotations.
 */
package com.torrotix.glasses.kuaigou.bean;

import com.google.gson.annotations.SerializedName;

public class CateBean {
    @SerializedName("Cdate")
    public String cdate;
    @SerializedName("ProductCateID")
    public int productCateID;
    @SerializedName("CateName")
    public String cateName;
    @SerializedName("PicURL")
    public String picURL;
    @SerializedName("State")
    public int State;
    /**
     * This field has no annotation, so Gson reads it from a key named isCheck, and it stays false
     * when that key is absent.
     */
    public boolean isCheck=false;
}
