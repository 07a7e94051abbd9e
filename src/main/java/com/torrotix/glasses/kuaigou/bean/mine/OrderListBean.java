/*
 * Models one page of orders for a status: data holds isMore and items, each an order id, status,
 * total amount and item count.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 订单列表 (ORDER_SHOWORDERSTATUS): one page of the user's orders of a status.
 */
public class OrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isMore;
        private List<ItemsBean> items;

        public int getIsMore() {
            return isMore;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * A String, while most ids in these beans are ints.
             */
            private String orderId;
            private int status;
            private double totalAmount;
            /**
             * An int count, 0 if absent.
             */
            private int num;

            public String getOrderId() {
                return orderId;
            }

            public int getStatus() {
                return status;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
