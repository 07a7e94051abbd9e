/*
 * Maps one page of products: an isMore flag and the items, each with the id, thumbnail, name,
 * price, sales count and agent name that HomeRecommendedAdapter reads. ProductListBean extends
 * this class unchanged, so both screens share these getters.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * PRODUCT_RECOMMEND for the home page: one page of recommended products.
 */
public class HomeRecommendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int flag, not a boolean, which is 0 when the key is absent.
         */
        private int isMore;
        private List<ItemsBean> items;

        public int getIsMore() {
            return isMore;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int id;
            private String thumbnail;
            private String name;
            /**
             * A double, so adapters that concatenate it print Java's form, e.g. 99.0.
             */
            private double priceRight;
            private int sales;
            private String agentName;

            public int getId() {
                return id;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getName() {
                return name;
            }

            public double getPriceRight() {
                return priceRight;
            }

            public int getSales() {
                return sales;
            }

            public String getAgentName() {
                return agentName;
            }
        }
    }
}
