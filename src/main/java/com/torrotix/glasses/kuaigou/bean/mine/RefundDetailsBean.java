/*
 * Models one return's detail: data holds the state text, reason, amount, time, id, status and item
 * list. Its nested item type is the base that DrawbackBean and OrderDeatailBean extend with empty
 * subclasses, so its fields define the item shape on all three screens.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 售后详情 (SHOWRETURNDETAIL): a return's progress, reason, amount, time and items.
 */
public class RefundDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String stateDescription;
        private String returnReason;
        private double totalAmount;
        private String returnTime;
        private String returnId;
        private int status;
        /**
         * Null, not empty, when the JSON omits orderItemVos; code that iterates it must check
         * first.
         */
        private List<OrderItemVosBean> orderItemVos;

        public String getStateDescription() {
            return stateDescription;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getReturnId() {
            return returnId;
        }

        public int getStatus() {
            return status;
        }

        public List<OrderItemVosBean> getOrderItemVos() {
            return orderItemVos;
        }

        /** One item of an order, as the order, return and refund screens list it. */
        public static class OrderItemVosBean {
            /**
             * Any field added here is parsed by the subclasses as well, since they declare none of
             * their own.
             */
            private String picUrl;
            private String name;
            private int num;
            private double price;
            /**
             * degrees and color come as plain strings, matching the cart line's fields of the same
             * names.
             */
            private String degrees;
            private String color;

            public String getPicUrl() {
                return picUrl;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public double getPrice() {
                return price;
            }

            public String getDegrees() {
                return degrees;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
