/*
 * Models one page of the user's coupons; unlike most beans here it also keeps the response code,
 * and data holds the isMore flag with items carrying name, face value, threshold and end time.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * COUPON_USERCOUPON: one page of the user's coupons.
 */
public class CouponListBean {
    /**
     * The response status code, 0 if the key is missing.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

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
            private String name;
            private double amount;//面额
            /**
             * For example, amount 10 with minAmount 100 gives 10 off once the order reaches 100.
             */
            private double minAmount;//满多少可用
            private String endTime;

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }

            public double getMinAmount() {
                return minAmount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
