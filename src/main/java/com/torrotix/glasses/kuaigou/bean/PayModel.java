package com.torrotix.glasses.kuaigou.bean;

public class PayModel {
    private String paySign;
    private int payWay;
    /**
     * Argument order is payWay then paySign, the reverse of the field order.
     */
    public PayModel(int payWay,String paySign){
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
}
