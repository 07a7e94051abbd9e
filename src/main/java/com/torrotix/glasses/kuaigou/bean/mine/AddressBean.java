/*
 * Models one province from the local address file, with its id, name and cities, each a nested id
 * and name pair.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.util.List;

/**
 * A province of assets/addr.json with its cities.
 */
public class AddressBean {
    private int id;
    private String name;
    /**
     * Null, not empty, for a province entry with no city array.
     */
    private List<CityBean> city;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
