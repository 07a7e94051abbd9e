/*
 * Mutable event holding one boolean success flag, given at construction and replaceable later
 * through setSuccessfu.
 */
package com.torrotix.glasses.kuaigou.eventbus;

public class InformationEvent {
    private boolean isSuccessfu;

    public InformationEvent(boolean isSuccessfu) {
        this.isSuccessfu = isSuccessfu;
    }

    public boolean isSuccessfu() {
        return isSuccessfu;
    }

    public void setSuccessfu(boolean successfu) {
        isSuccessfu = successfu;
    }
}
