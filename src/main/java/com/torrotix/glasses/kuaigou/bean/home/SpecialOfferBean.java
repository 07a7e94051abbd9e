/*
 * Models one page of the activity list: data holds an isMore paging flag and the items, each an
 * offer with link, picture, title, end time, creation time and read status.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * QUERY_ACTIVITY_LIST: one page of offers; status 0 is unread (shows "new"), 1 read.
 */
public class SpecialOfferBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int flag that reads 0 when the key is missing.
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
            private String activityUrl;
            private String activityPic;
            private String activityTitle;
            /**
             * activityEndTime and gmtCreate stay the server's raw strings; no date parsing happens
             * here.
             */
            private String activityEndTime;
            private String gmtCreate;
            /**
             * The only field with a setter, so a caller can mark an offer read in place, e.g.
             * setStatus(1), without fetching the page again.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getActivityUrl() {
                return activityUrl;
            }

            public String getActivityPic() {
                return activityPic;
            }

            public String getActivityTitle() {
                return activityTitle;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
