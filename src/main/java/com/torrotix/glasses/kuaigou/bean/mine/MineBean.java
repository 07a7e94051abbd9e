/*
 * Models the user info response in three levels, data then showUsersVo, so readers go through
 * getData().getShowUsersVo() and must check both for null. The inner object holds identity,
 * avatar, contact, province and the counts of coupons, favourites and points.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

/**
 * USER_SHOWUSERINFO: the signed-in user's profile with the counts the personal centre shows.
 */
public class MineBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShowUsersVoBean showUsersVo;

        public ShowUsersVoBean getShowUsersVo() {
            return showUsersVo;
        }

        public static class ShowUsersVoBean {
            private int id;
            private String headImgUrl;
            private String name;
            private String phone;
            private String province;
            /**
             * Unlike the other counts this one is a String, so numeric use needs parsing and has
             * to handle a null or non-numeric value.
             */
            private String coupon;//可用优惠券数量
            private int collectNumber;//收藏数量
            private int integral;//积分

            public int getId() {
                return id;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCoupon() {
                return coupon;
            }

            public int getCollectNumber() {
                return collectNumber;
            }

            public int getIntegral() {
                return integral;
            }
        }
    }
}
