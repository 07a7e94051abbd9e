/*
 * Mutable event carrying one success flag, set by the constructor and changeable afterwards
 * through setSuccessfu.
 */
package com.torrotix.glasses.kuaigou.eventbus;

public class AddressEvent {
    private boolean isSuccessfu;

    public AddressEvent(boolean isSuccessfu) {
        this.isSuccessfu = isSuccessfu;
    }

    public boolean isSuccessfu() {
        return isSuccessfu;
    }

    public void setSuccessfu(boolean successfu) {
        isSuccessfu = successfu;
    }
}
