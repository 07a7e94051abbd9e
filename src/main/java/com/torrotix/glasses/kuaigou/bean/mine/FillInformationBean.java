/*
 * Models the logistics companies a return can pick from: data wraps one list whose entries pair a
 * company id with its name.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * 物流公司列表 (LOGISTICSCOMPANYLIS): the companies a return can be sent with.
 */
public class FillInformationBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogisticsCompanyBean> logisticsCompany;

        public List<LogisticsCompanyBean> getLogisticsCompany() {
            return logisticsCompany;
        }

        public static class LogisticsCompanyBean {
            /**
             * Reads 0 if the key is missing, so 0 cannot tell a real id from an absent one.
             */
            private int id;
            private String expressageCompany;

            public int getId() {
                return id;
            }

            public String getExpressageCompany() {
                return expressageCompany;
            }
        }
    }
}
