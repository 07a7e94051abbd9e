/*
 * Maps the home page reply into four parts under data: category entries, banner picture entries,
 * one seckill picture URL and a boolean status.
 */
package com.torrotix.glasses.kuaigou.bean.home;

import java.util.List;

/**
 * TYPE_LIST: the home page's categories, banner pictures, seckill picture and unread-message flag.
 */
public class HomeTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Each banner entry wraps a single pic string, so a list of picture URLs comes from
         * calling getPic on every element.
         */
        private List<UrlListBean> urlList;
        private String secKillPic;
        /**
         * A primitive boolean, so it reads false when the key is missing.
         */
        private boolean status;

        public List<ListBean> getList() {
            return list;
        }

        public List<UrlListBean> getUrlList() {
            return urlList;
        }

        public String getSecKillPic() {
            return secKillPic;
        }

        public boolean isStatus() {
            return status;
        }

        public static class ListBean {
            /**
             * An int category id, which is 0 if absent.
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

        public static class UrlListBean {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}
