/*
 * Carries a single cart count fixed at construction, with no setter to change it.
 */
package com.torrotix.glasses.kuaigou.bean.modle;

public class CartNumber {
    private int number;

    public CartNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
