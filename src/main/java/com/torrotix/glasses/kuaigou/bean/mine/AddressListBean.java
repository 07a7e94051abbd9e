/*
 * Models the delivery address list: data is a top-level array, not an object, of entries with id,
 * recipient name, mobile, address text and default flag.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * ADDRESS_LIST: the user's delivery addresses, the default one first.
 */
public class AddressListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int addressId;
        private String name;
        private String mobile;
        private String address;
        /**
         * Compare with 1 to find the default; any other value, including the 0 of a missing key,
         * means not default.
         */
        private int isDefault;//1 默认地址

        public int getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
