/*
 * Mutable event wrapping one boolean success flag, given at construction and changeable later
 * through setSuccessfu.
 */
package com.torrotix.glasses.kuaigou.eventbus;

public class PaymentSuccessEvent {
    private boolean isSuccessfu;

    public PaymentSuccessEvent(boolean isSuccessfu) {
        this.isSuccessfu = isSuccessfu;
    }

    public boolean isSuccessfu() {
        return isSuccessfu;
    }

    public void setSuccessfu(boolean successfu) {
        isSuccessfu = successfu;
    }
}
