/*
 * Maps the gift-bag reply: data wraps couponVoList, whose entries give the name, face value,
 * minimum spend and expiry text that GiftBagAdapter reads.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * COUPON_INDEXCOUPONBAG: the coupons of the home page's gift bag.
 */
public class ReceiveCouponBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CouponVoListBean> couponVoList;

        public List<CouponVoListBean> getCouponVoList() {
            return couponVoList;
        }

        public static class CouponVoListBean {
            private String name;
            /**
             * The amounts are doubles, and GiftBagAdapter passes both through
             * OperationUtil.doubleToString before display.
             */
            private double amount;
            private double minAmount;
            /**
             * endTime stays a string and is shown unparsed.
             */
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
