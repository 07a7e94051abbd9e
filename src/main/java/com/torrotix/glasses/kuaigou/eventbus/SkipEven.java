package com.torrotix.glasses.kuaigou.eventbus;

import com.torrotix.glasses.kuaigou.bean.modle.BackHome;

/**
 * Asks MainActivity for a tab: 1 home, 2 classification, 3 cart, 4 mine. It is a BackHome, so
 * one subscriber serves both.
 */
public class SkipEven extends BackHome {
    public SkipEven(int position) {
        super(position);
    }

    public int getPosition() {
        return getTabIndex();
    }
}
