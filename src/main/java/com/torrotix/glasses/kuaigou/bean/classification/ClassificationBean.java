/*
 * Maps the category screen's reply: a list of categories, and one page of brand items reached as
 * getData().getBrandVoList().getItems(). None of the classes has setters, so values arrive only by
 * field reflection, and a missing key leaves its field null or 0.
 */
package com.torrotix.glasses.kuaigou.bean.classification;

import java.util.List;

/**
 * CATE_LIST: the categories and one page of the brands of the asked category.
 */
public class ClassificationBean {
    /**
     * null when the reply has no data object, so callers check it before descending.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CateVoListBean> cateVoList;
        /**
         * A single object that wraps the item list, unlike cateVoList, which is a bare list.
         */
        private BrandVoListBean brandVoList;

        public List<CateVoListBean> getCateVoList() {
            return cateVoList;
        }

        public BrandVoListBean getBrandVoList() {
            return brandVoList;
        }

        public static class CateVoListBean {
            /**
             * An int category id, which is 0 if the key is absent.
             */
            private int productCateId;
            private String cateName;
            private String picUrl;

            public int getProductCateId() {
                return productCateId;
            }

            public String getCateName() {
                return cateName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        public static class BrandVoListBean {
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                /**
                 * The brand id, which is 0 if the reply omits it, as int fields default to 0.
                 */
                private int id;
                private String name;
                private String picUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }
        }
    }
}
