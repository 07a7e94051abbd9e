/*
 * Maps a paged reply: isMore plus the items, whose five strings feed LogisticsListAdapter's
 * picture, order number, product name and carrier line.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * QUERY_LOGISTICS_MESSAGE: one page of the user's shipped orders, each with its first product and
 * its carrier and tracking number.
 */
public class LogisticsListBean {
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
            /**
             * orderId is a String, not a number, so long values or leading zeros stay exactly as
             * sent.
             */
            private String orderId;
            private String picUrl;
            private String name;
            private String expressageCompany;
            private String logisticsNo;

            public String getOrderId() {
                return orderId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getName() {
                return name;
            }

            public String getExpressageCompany() {
                return expressageCompany;
            }

            public String getLogisticsNo() {
                return logisticsNo;
            }
        }
    }
}
