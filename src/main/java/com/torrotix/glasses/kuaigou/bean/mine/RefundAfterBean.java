/*
 * Models one page of returns: data holds isMore and items, each a return id, total amount, item
 * count, numeric status and a ready-made state description.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 退款售后列表 (ORDERRETURN_RETURNLIST): one page of the user's returns.
 */
public class RefundAfterBean {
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
             * A String, as RefundDetailsBean's returnId is.
             */
            private String returnId;
            private double totalAmount;
            private int number;
            /**
             * status arrives as a number and stateDescription as text beside it; this bean does
             * not tie the two together.
             */
            private int status;
            private String stateDescription;

            public String getReturnId() {
                return returnId;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public int getNumber() {
                return number;
            }

            public int getStatus() {
                return status;
            }

            public String getStateDescription() {
                return stateDescription;
            }
        }
    }
}
