/*
 * Checks the signed-in launcher's bottom bar: it has four children, the first is labelled 首页 and
 * selected at start, a click selects the fourth, and a posted SkipEven moves the selection to the
 * third.
 */
package com.torrotix.glasses.kuaigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrotix.glasses.kuaigou.eventbus.SkipEven;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppRunner app = new AppRunner();

    @Test
    public void launcherShowsTheTabBarAndSwitchesTabs() {
        app.signIn();
        Activity activity = app.launch();
        ViewGroup tabBar = activity.findViewById(R.id.tab_bar);
        assertEquals(4, tabBar.getChildCount());
        assertEquals("首页", ((TextView) tabBar.getChildAt(0)).getText().toString());
        assertTrue(tabBar.getChildAt(0).isSelected());

        tabBar.getChildAt(3).performClick();
        // The click alone moves the selection; no looper run is needed before the check.
        assertTrue(tabBar.getChildAt(3).isSelected());
        // SkipEven counts tabs from 1: 3 is the cart.
        EventBus.getDefault().post(new SkipEven(3));
        assertTrue(tabBar.getChildAt(2).isSelected());
    }
}
