/*
 * Models the after-sale application data: the order's items, the reason strings offered for a
 * choice and the total amount.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 申请售后 (SHOWAPPLICATIONAFTER): the order's items, the reasons to pick from and the amount.
 */
public class DrawbackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderItemVosBean> orderItemVos;
        private List<String> reasons;
        private double totalAmount;

        public List<OrderItemVosBean> getOrderItemVos() {
            return orderItemVos;
        }

        public List<String> getReasons() {
            return reasons;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        /**
         * Declares nothing, so it parses exactly RefundDetailsBean's item fields: picture, name,
         * count, price, degrees and color; a change there changes this bean too.
         */
        public static class OrderItemVosBean extends RefundDetailsBean.DataBean.OrderItemVosBean {
        }
    }
}
