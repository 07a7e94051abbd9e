/*
 * Checks the home tab against the in-test server. It covers the recommended grid's paging and
 * refresh, the category pager and banner sizes, the texts on the laid-out screen, the coupon bag
 * popup and the red dot for unread offers. Each test signs in and edits server rows before launch,
 * because the home fragment reads them when it loads. The layout helper measures and lays out the
 * whole window at a fixed size. The texts helper then collects every TextView's text, so text
 * checks also see views placed inside pagers and lists.
 */
package com.torrotix.glasses.kuaigou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.fragment.home.HomePagerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePagerTest {
    @Rule
    public final AppRunner app = new AppRunner();

    @Test
    public void homeShowsTheServersBannersCategoriesProductsAndCouponBag() {
        app.signIn();
        // Marking the bag as not received before launch makes the home screen show it and grant
        // its coupons. held records the prior coupon count so the grant can be checked as held +
        // 2.
        app.server.find("users", "id", 1).addProperty("bagReceived", false);
        int held = app.server.table("userCoupons").size();
        Activity activity = app.launch();
        // The home fragment is the activity's first support fragment. The test calls its refresh
        // and load-more callbacks directly instead of swiping.
        HomePagerFragment home = (HomePagerFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        RecyclerView products = activity.findViewById(R.id.recommend_product_list);
        // The header, then the first page of ten recommended products.
        AppRunner.waitFor(() -> products.getAdapter().getItemCount() == 11);
        ViewPager categories = activity.findViewById(R.id.viewPager);
        AppRunner.waitFor(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getCount());
        // The banner widget wraps its own ViewPager as its first child, and that pager's adapter
        // holds the 3 banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        // Forces a layout before collecting texts, so product names, prices and category names
        // inside pagers and lists are present.
        List<String> texts = texts(layout(activity));
        assertTrue(texts.toString(), texts.contains("1.56非球面树脂镜片"));
        assertTrue(texts.toString(), texts.contains("￥55.5"));
        assertTrue(texts.toString(), texts.contains("近视镜片"));

        // The bag's coupons are shown and, the bag being new to the user, now held by the user.
        Dialog bag = ShadowDialog.getLatestDialog();
        assertTrue(bag.isShowing());
        RecyclerView coupons = bag.findViewById(R.id.mRecyclerView);
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals(held + 2, app.server.table("userCoupons").size());

        home.onLoadMore(activity.findViewById(R.id.refreshLayout));
        // The second page adds two products, taking the count from 11 to 13. The next load-more
        // finds nothing and only shows a toast.
        AppRunner.waitFor(() -> products.getAdapter().getItemCount() == 13);
        home.onLoadMore(activity.findViewById(R.id.refreshLayout));
        assertEquals("已经没有下一页了", ShadowToast.getTextOfLatestToast());

        // Scrolled before the server answers the refresh, the emptied grid holds the header alone.
        home.onRefresh(activity.findViewById(R.id.refreshLayout));
        // The scroll runs right after onRefresh, before the looper delivers the server's answer,
        // so it hits the emptied adapter. Only the header child remains.
        products.scrollBy(0, 3000);
        assertEquals(1, products.getChildCount());
        AppRunner.waitFor(() -> products.getAdapter().getItemCount() == 11);

        // The next start: the bag has been received, so no popup.
        bag.dismiss();
        Activity again = app.launch();
        RecyclerView shown = again.findViewById(R.id.recommend_product_list);
        AppRunner.waitFor(() -> shown.getAdapter().getItemCount() == 11);
        // Passes if no dialog was created after the dismissed bag, or if the newest one is not
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() == bag || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void redDotFollowsUnreadOffers() {
        app.signIn();
        com.google.gson.JsonObject offer = new com.google.gson.JsonObject();
        offer.add("readBy", new com.google.gson.JsonArray());
        // An offer whose readBy array is empty counts as unread, which turns the red dot on.
        app.server.table("offers").add(offer);
        Activity activity = app.launch();
        View dot = activity.findViewById(R.id.cue_point_iv);
        AppRunner.waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // Adds user 1 to every offer's readBy, skipping offers that already list it, so all offers
        // count as read without duplicate entries.
        for (com.google.gson.JsonElement row : app.server.table("offers")) {
            com.google.gson.JsonArray readBy = row.getAsJsonObject().getAsJsonArray("readBy");
            if (!readBy.contains(new com.google.gson.JsonPrimitive(1))) {
                readBy.add(1);
            }
        }
        HomePagerFragment home = (HomePagerFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().getFragments().get(0);
        // Refreshing the home fragment reloads the unread state, after which the dot must be GONE,
        // not just INVISIBLE.
        home.onRefresh(activity.findViewById(R.id.refreshLayout));
        AppRunner.waitFor(() -> dot.getVisibility() == View.GONE);
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view at exactly 480 by 2400 and lays it out, so lists and pagers
        // create their children before texts walks them.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return root;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // TextView subclasses such as buttons and edit texts are collected too. ViewGroups are
        // walked depth first in child order, so the list keeps the view tree's order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
