/*
 * Models one page of system messages: data carries the isMore paging flag and the items, each with
 * a title, a time string and the content text.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * QUERY_SYSTEM_MESSAGE: one page of system messages.
 */
public class SystemMessagesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int left at 0 if the server omits it.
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
            private String systemTitle;
            /**
             * Kept as the raw string the server sends.
             */
            private String systemTime;
            private String content;

            public String getSystemTitle() {
                return systemTitle;
            }

            public String getSystemTime() {
                return systemTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
