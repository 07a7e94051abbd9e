/*
 * Carries a tab index that is fixed at construction, and nothing here checks its range.
 */
package com.torrotix.glasses.kuaigou.bean.modle;

public class BackHome {
    private int tabIndex;
    public BackHome(int tabIndex){
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
