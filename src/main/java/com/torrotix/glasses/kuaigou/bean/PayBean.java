package com.torrotix.glasses.kuaigou.bean;

/**
 * A payment as the server hands it over (PayResponse's Data): the way, the Alipay order string
 * (paySign, read by PayUtils as the url), and WeChat's fields.
 */
public class PayBean {
    private String paySign;
    private int payWay;
    private String appid;
    private String nonce_str;
    private String mch_id;
    private String prepay_id;
    private String key;
    /**
     * Argument order is payWay then paySign, the reverse of the field order.
     */
    public PayBean(int payWay,String paySign){
        this.paySign=paySign;
        this.payWay=payWay;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getUrl() {
        return paySign;
    }

    public String getAppid() {
        return appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getKey() {
        return key;
    }
}
