package com.torrotix.glasses.kuaigou.eventbus;

import com.torrotix.glasses.kuaigou.bean.modle.LoginStatusEvent;

/**
 * Posted when a login finishes, with its token. It is a LoginStatusEvent, so one subscriber
 * serves both.
 */
public class LoginMonitorEvent extends LoginStatusEvent {
    private String token;

    public LoginMonitorEvent(boolean isLogin, String token) {
        super(isLogin);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
