/*
 * Maps a reply whose data is a bare list of coupons, each with its id, name, face value, minimum
 * spend and expiry.
 */
package com.torrotix.glasses.kuaigou.bean.coupon;

import java.util.List;

/**
 * COUPON_ORDERCOUPON: the user's coupons usable for an order's products and total.
 */
public class CouponAvailableBean {
    /**
     * A list directly, not wrapped in an object as in the other beans; it is null if absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int couponId;
        private String name;
        private double amount;//面额
        private double minAmount;//满多少可用
        /**
         * endTime is kept as the server's string and is not parsed.
         */
        private String endTime;

        public int getCouponId() {
            return couponId;
        }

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
