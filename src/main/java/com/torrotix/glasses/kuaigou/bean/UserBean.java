/*
 * Holds one user record that Gson fills from JSON, each field taking the value of the key named in
 * its annotation. Gson matches key names by exact case, so keys such as Userid, lastlogintime and
 * nickname must keep the spelling shown here.
 */
package com.torrotix.glasses.kuaigou.bean;

import com.google.gson.annotations.SerializedName;

public class UserBean {

    @SerializedName("Userid")
    public int userId;
    @SerializedName("Name")
    public String name;
    @SerializedName("Version")
    public String version;
    @SerializedName("Password")
    public String password;
    @SerializedName("BusinesslicenseName")
    public String businesslicenseName;
    @SerializedName("BusinesslicensePic")
    public String businesslicensePic;
    @SerializedName("Token")
    public String token;
    @SerializedName("Extensioncode")
    public String extensioncode;
    @SerializedName("lastlogintime")
    public String lastlogintime;
    /**
     * logintime is a long while lastlogintime is a String, so the two are kept as different Java
     * types and cannot be compared directly.
     */
    @SerializedName("logintime")
    public long logintime;
    @SerializedName("Cdate")
    public String cdate;
    @SerializedName("Areaid")
    public int areaid;
    @SerializedName("State")
    public int state;
    @SerializedName("FailureReason")
    public String failureReason;
    @SerializedName("Phone")
    public String phone;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public int sex;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("headimgurl")
    public String headimgurl;
    @SerializedName("openid")
    public String openid;
    @SerializedName("unionid")
    public String unionid;
    /**
     * Primitive int fields such as this one stay 0 when their key is absent from the JSON.
     */
    @SerializedName("integral")
    public int integral;
}
