/*
 * Models the favourites list: data is a top-level array of products, each with id, name,
 * thumbnail, price, sales count and agent name.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * PRODUCT_COLLECTLIST: the products the user keeps as favourites.
 */
public class FavoritesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String thumbnail;
        /**
         * A double, so sums of prices can carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double priceRight;
        private int sales;
        private String agentName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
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
