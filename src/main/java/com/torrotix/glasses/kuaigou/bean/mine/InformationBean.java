/*
 * Models the licence scan answer: code and message describe the outcome, and data holds the
 * recognised name, address, period and registration number as strings.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

/**
 * Answer of the business licence scan.
 */
public class InformationBean {
    /**
     * Reads 0 when missing; check it with message before reading data, which may be null.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private String period;
        private String regNum;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPeriod() {
            return period;
        }

        public String getRegNum() {
            return regNum;
        }
    }
}
