/*
 * Mutable event with a single success flag, supplied to the constructor and replaceable later
 * through setSuccessfu.
 */
package com.torrotix.glasses.kuaigou.eventbus;

public class PageClosedEvent {
    private boolean isSuccessfu;

    public PageClosedEvent(boolean isSuccessfu) {
        this.isSuccessfu = isSuccessfu;
    }

    public boolean isSuccessfu() {
        return isSuccessfu;
    }

    public void setSuccessfu(boolean successfu) {
        isSuccessfu = successfu;
    }
}
