/*
 * Models the confirm-order response shared by the normal and flash-sale flows: data holds the
 * lines to order, freight, one address object, the coupon amount, total price, points, a
 * conversion ratio and a coupon id. Lines reuse the cart line type through an empty subclass, so
 * they parse the same fields.
 */
package com.torrotix.glasses.kuaigou.bean.shopping;

import java.util.List;

/**
 * ORDER_GENERATECONFIRMORDER and SECKILL_GENERATECONFIRMORDER: the lines to order, the default
 * address (one object), freight, the best coupon, points and the goods total.
 */
public class OrderConfirmBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CartVoListBean> cartVoList;
        private double expressCost;
        /**
         * One object, not a list: JSON with an array under this key makes Gson throw a
         * JsonSyntaxException for the whole response.
         */
        private ListUsersAddressVosBean listUsersAddressVos;
        private double usedAmount;
        private double totalPrice;
        private int totalIntegral;
        /**
         * Kept as sent; no conversion of points happens in this bean.
         */
        private double conversionRatio;
        /**
         * Reads 0 when the key is absent, so 0 cannot be told apart from a real coupon id 0.
         */
        private int couponId;

        public List<CartVoListBean> getCartVoList() {
            return cartVoList;
        }

        public double getExpressCost() {
            return expressCost;
        }

        public ListUsersAddressVosBean getListUsersAddressVos() {
            return listUsersAddressVos;
        }

        public double getUsedAmount() {
            return usedAmount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public double getConversionRatio() {
            return conversionRatio;
        }

        public int getCouponId() {
            return couponId;
        }

        /** A line to order: the same fields as a cart line. */
        public static class CartVoListBean extends ShoppingCartBean.DataBean.CartVoListBean {
        }

        public static class ListUsersAddressVosBean {
            private int addressId;
            private String address;
            private String name;
            private String mobile;

            public int getAddressId() {
                return addressId;
            }

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
