/*
 * Holds the flash-sale product detail response: one data object carrying the product's text,
 * images, two prices, sales count and countdown, read through getters only.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * SECKILL_SECKILLDETAIL: a flash-sale product at its sale price, with the milliseconds left.
 */
public class SeckillDetailBean {
    /**
     * Null when the response has no data key, so callers must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String introduce;
        private String thumbnail;
        private String name;
        /**
         * carouseImg and inImage stay null, not empty, when the JSON omits them.
         */
        private List<String> carouseImg;
        private List<String> inImage;
        private double priceRight;
        private double suggestedPrice;
        private int sales;
        /**
         * An int of milliseconds tops out at 2147483647, about 24.8 days, so no longer remaining
         * time fits here.
         */
        private int countDown;

        public String getIntroduce() {
            return introduce;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getName() {
            return name;
        }

        public List<String> getCarouseImg() {
            return carouseImg;
        }

        public List<String> getInImage() {
            return inImage;
        }

        public double getPriceRight() {
            return priceRight;
        }

        public double getSuggestedPrice() {
            return suggestedPrice;
        }

        public int getSales() {
            return sales;
        }

        public int getCountDown() {
            return countDown;
        }
    }
}
