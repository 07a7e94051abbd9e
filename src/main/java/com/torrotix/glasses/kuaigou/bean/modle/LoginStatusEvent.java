/*
 * Carries one login flag fixed at construction and read back through getLogin.
 */
package com.torrotix.glasses.kuaigou.bean.modle;

public class LoginStatusEvent {
    private boolean isLogin;

    public LoginStatusEvent(boolean isLogin){
        this.isLogin=isLogin;
    }

    public boolean getLogin() {
        return isLogin;
    }
}
