package com.torrotix.glasses.kuaigou.bean.mine;

/**
 * A tab of the points screen: its title and the record type its list asks for.
 */
public class IntegralRecordMenuBean {
    private String name;
    private int type;

    public IntegralRecordMenuBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
