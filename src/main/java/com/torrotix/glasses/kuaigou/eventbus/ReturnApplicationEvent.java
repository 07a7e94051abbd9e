/*
 * Mutable event holding a single success flag, set by the constructor and replaceable later
 * through setSuccessfu.
 */
package com.torrotix.glasses.kuaigou.eventbus;

public class ReturnApplicationEvent {
    private boolean isSuccessfu;

    public ReturnApplicationEvent(boolean isSuccessfu) {
        this.isSuccessfu = isSuccessfu;
    }

    public boolean isSuccessfu() {
        return isSuccessfu;
    }

    public void setSuccessfu(boolean successfu) {
        isSuccessfu = successfu;
    }
}
