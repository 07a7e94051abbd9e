/*
 * Maps the product detail reply. Everything sits under data.productDetailVo, so a reader goes
 * through getData().getProductDetailVo() first. carouseImg and inImage are both lists of URL
 * strings, the element type DetailImageRecyclerAdapter takes.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * PRODUCT_DETAIL: one product with its pictures, prices, the user's collect state (0 collected,
 * 1 not) and cart count.
 */
public class ProductDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProductDetailVoBean productDetailVo;

        public ProductDetailVoBean getProductDetailVo() {
            return productDetailVo;
        }

        public static class ProductDetailVoBean {
            private int id;
            private String name;
            private String introduce;
            private String thumbnail;
            /**
             * Both prices are doubles. priceRight is the same field the list beans carry as the
             * displayed price, and suggestedPrice is a separate value.
             */
            private double priceRight;
            private double suggestedPrice;
            private int sales;
            /**
             * A reply without this key also yields 0.
             */
            private int collectStatus;
            /**
             * The cart count as an int, which is 0 when absent.
             */
            private int cartNum;
            /**
             * Either list is null when the reply omits it.
             */
            private List<String> carouseImg;
            private List<String> inImage;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getThumbnail() {
                return thumbnail;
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

            public int getCollectStatus() {
                return collectStatus;
            }

            public int getCartNum() {
                return cartNum;
            }

            public List<String> getCarouseImg() {
                return carouseImg;
            }

            public List<String> getInImage() {
                return inImage;
            }
        }
    }
}
