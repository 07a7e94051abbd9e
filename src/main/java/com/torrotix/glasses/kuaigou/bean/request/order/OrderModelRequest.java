/*
 * Gathers a whole order for submission: TotalAmount, ExpressCost, the UAID and CouponID
 * identifiers, Remarks, PayType and the list of OrderData lines. Each setter stores its value as
 * given, and nothing here checks TotalAmount against ExpressCost or the line prices.
 */
package com.torrotix.glasses.kuaigou.bean.request.order;

import java.util.List;

public class OrderModelRequest {

    private double TotalAmount;
    private long UAID;
    private String Remarks;
    private double ExpressCost;
    /**
     * CouponID and the other numeric fields read 0 until their setter is called.
     */
    private long CouponID;
    private int PayType;
    /**
     * The setter stores the list reference itself, so later changes to the caller's list also show
     * here.
     */
    private List<OrderData> Data;

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public long getUAID() {
        return UAID;
    }

    public void setUAID(long UAID) {
        this.UAID = UAID;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public double getExpressCost() {
        return ExpressCost;
    }

    public void setExpressCost(double ExpressCost) {
        this.ExpressCost = ExpressCost;
    }

    public long getCouponID() {
        return CouponID;
    }

    public void setCouponID(long CouponID) {
        this.CouponID = CouponID;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int PayType) {
        this.PayType = PayType;
    }

    public List<OrderData> getData() {
        return Data;
    }

    public void setData(List<OrderData> Data) {
        this.Data = Data;
    }

}
