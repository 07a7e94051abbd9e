/*
 * Pairs colours with their degree rows by index: modelVoList.get(i) is the colour of
 * degrees.get(i). Each DegreesBean also carries its price and stock. productNum is the only field
 * with a setter, so it is the one value changed after parsing.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * LOADTYPEDEGREE: a product's colours and, in the same order, each colour's degree rows. The
 * count a row gets in the spec dialog is kept on the row (productNum, 0 at first).
 */
public class ProductTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ModelVoListBean> modelVoList;
        /**
         * The outer index matches modelVoList, and the two lists need the same length for
         * degrees.get(i) to exist for every colour index i.
         */
        private List<List<DegreesBean>> degrees;

        public List<ModelVoListBean> getModelVoList() {
            return modelVoList;
        }

        public List<List<DegreesBean>> getDegrees() {
            return degrees;
        }

        public static class ModelVoListBean {
            private String color;

            public String getColor() {
                return color;
            }
        }

        public static class DegreesBean {
            private int degreeId;
            private int colorId;
            private String degrees;
            private double price;
            /**
             * stock and productNum are separate ints, and this class does not relate them.
             */
            private int stock;
            private int productNum;

            public int getDegreeId() {
                return degreeId;
            }

            public int getColorId() {
                return colorId;
            }

            public String getDegrees() {
                return degrees;
            }

            public double getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public int getProductNum() {
                return productNum;
            }

            /**
             * The setter changes only this row object, so the count lasts as long as the parsed
             * reply does; a fresh parse starts every row at 0 again.
             */
            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }
        }
    }
}
