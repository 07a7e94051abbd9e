/*
 * Maps a paged reply of flash-sale items: isMore plus the items, each with its product id, name,
 * thumbnail, prices, and the sale's stock and sold count. The getters are read-only, and nothing
 * here combines stock and sold figures.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * SECKILL_SECKILLLIST: one page of flash-sale products with their sale stock and sold count.
 */
public class SeckillBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int flag, which is 0 when the key is absent.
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
            private int productId;
            private String productName;
            private String thumbnail;
            /**
             * minPrice is a String while the other two prices are doubles, so it cannot be
             * compared with them without parsing.
             */
            private String minPrice;
            private double priceRight;//秒杀价
            /**
             * suggestedPrice is a second double, separate from the sale price.
             */
            private double suggestedPrice;
            private int totalSubStock;//秒杀总库存
            /**
             * For example, totalSubStock 100 and saleNumber 40 leave 60 by subtraction, a figure
             * this class does not compute itself.
             */
            private int saleNumber;//秒杀已售

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public double getPriceRight() {
                return priceRight;
            }

            public double getSuggestedPrice() {
                return suggestedPrice;
            }

            public int getTotalSubStock() {
                return totalSubStock;
            }

            public int getSaleNumber() {
                return saleNumber;
            }
        }
    }
}
