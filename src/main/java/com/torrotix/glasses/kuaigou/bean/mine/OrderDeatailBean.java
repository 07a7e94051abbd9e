/*
 * Models the order detail response: data holds consignee and contact, creation time, payment type,
 * freight, remarks, points, status, payment countdown, amounts and the item list. Items reuse
 * RefundDetailsBean's item type through an empty subclass, so their fields are defined there.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 订单详情 (ORDER_SHOWORDERDETAIL): consignee, payment, amounts, status and the order's items.
 */
public class OrderDeatailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consigneeName;
        private String mobile;
        private String address;
        private String gmtCreate;
        private int payType;
        private double expressCost;
        private String remarks;
        /**
         * totalIntegral and countDown default to 0 when absent, so a missing countDown reads the
         * same as no time left to pay.
         */
        private int totalIntegral;
        private int status;
        /** Milliseconds left to pay an unpaid order. */
        private int countDown;
        private double totalAmount;
        /**
         * timeEnd stays the server's raw string, like gmtCreate; no date parsing happens here.
         */
        private String timeEnd;
        private double usedAmount;
        private List<OrderItemVosBean> orderItemVos;

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getPayType() {
            return payType;
        }

        public double getExpressCost() {
            return expressCost;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public int getStatus() {
            return status;
        }

        public int getCountDown() {
            return countDown;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public double getUsedAmount() {
            return usedAmount;
        }

        public List<OrderItemVosBean> getOrderItemVos() {
            return orderItemVos;
        }

        /**
         * Empty subclass: it parses the same item fields as RefundDetailsBean's item, so a change
         * there changes this bean too.
         */
        public static class OrderItemVosBean extends RefundDetailsBean.DataBean.OrderItemVosBean {
        }
    }
}
