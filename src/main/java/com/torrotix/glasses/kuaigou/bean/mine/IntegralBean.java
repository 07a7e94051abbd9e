/*
 * Models one page of points records: data holds the isMore flag and items, each a remark, a points
 * amount and a creation time string.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * USERINTEGRALLIST: one page of the user's points records.
 */
public class IntegralBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isMore;
        private List<ItemsBean> items;

        public int getIsMore() {
            return isMore;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String remark;//积分来源或用途
            /**
             * Kept as the int the server sends, with whatever sign it has; no check happens here.
             */
            private int integral;
            private String gmtCreate;

            public String getRemark() {
                return remark;
            }

            public int getIntegral() {
                return integral;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }
        }
    }
}
