/*
 * Tests the message centre that Home's message icon opens: a ViewPager of three tabs (shipped
 * orders, offers, system messages). Each tab is a fragment whose RecyclerView is filled from the
 * server tables "orders", "offers" and "systemMessages". Every test signs in and opens the screen,
 * then uses list to select a tab, wait until its adapter holds the expected count and lay the list
 * out so rows exist. Tests change the server tables before opening or before a refresh to control
 * what the tabs load. They then check rows, clicks, unread marks, paging and the empty state.
 */
package com.torrotix.glasses.kuaigou.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.mine.LogisticsDetailsActivity;
import com.torrotix.glasses.kuaigou.view.fragment.home.HomePagerFragment;
import com.torrotix.glasses.kuaigou.view.fragment.information.SystemMessagesFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Kept after the message centre opens so tests can still reach Home's views, such as its
     * unread dot and refresh layout.
     */
    private android.app.Activity main;
    private InformationActivity activity;

    @Before
    public void signIn() {
        // Runs before every test, so each one starts with a signed-in user.
        app.signIn();
    }

    /** Opens the message centre from the Home tab's message icon. */
    private void open() {
        main = app.launch();
        // The click starts the message centre; app.next hands back the activity started from main.
        main.findViewById(R.id.information_layout).performClick();
        activity = app.next(main);
    }

    /** The list of the tab at the position, once the server's items are in it. */
    private RecyclerView list(int position, int items) {
        ((ViewPager) activity.findViewById(R.id.vp_container)).setCurrentItem(position);
        // Waits for both the page's view and the exact item count; a count the server never
        // reaches keeps this waiting.
        AppRunner.waitFor(() -> page(position) != null && page(position).getAdapter().getItemCount() == items);
        RecyclerView list = page(position);
        // A RecyclerView creates no child views until it is measured and laid out; the 1080 by
        // 4000 area is tall enough for the rows checked, so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private RecyclerView page(int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String tag = fragment.getTag();
            // FragmentPagerAdapter tags its fragments with a name ending in ":" plus the position,
            // which is how the tab's fragment is found; a fragment whose view is not built yet is
            // skipped, and null means the page is not ready.
            if (tag != null && tag.endsWith(":" + position) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsShippedOrdersOffersAndSystemMessages() {
        open();
        // The seed's orders in 待收货 (3) and 已完成 (4): shipped.
        View row = list(0, 3).getChildAt(0);
        // Rows come in the server's order, so row 0 is the first shipped order.
        assertEquals("订单号：O20261214000003", text(row, R.id.order_id_tv));
        assertEquals("顺丰速运 SF1000000411", text(row, R.id.logistics_tv));
        // Tapping a row starts LogisticsDetailsActivity with the order number as the "orderId"
        // extra.
        row.findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O20261214000003", next.getStringExtra("orderId"));

        // Offers and system messages each hold two seeded items; only the first row's text is
        // checked.
        assertEquals("双十二镜片满减", text(list(1, 2).getChildAt(0), R.id.title_tv));
        assertEquals("资质审核通过", text(list(2, 2).getChildAt(0), R.id.activity_type_tv));
    }

    @Test
    public void openingTheUnreadOfferShowsItsPageAndClearsTheNewMarks() {
        open();
        // The Home dot is looked up on main, which stays alive under the message centre.
        View homeDot = main.findViewById(R.id.cue_point_iv);
        // Both dots appear only once the server's unread offer has been loaded.
        AppRunner.waitFor(() -> homeDot.getVisibility() == View.VISIBLE);
        View dot = activity.findViewById(R.id.new_point_iv);
        AppRunner.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        View row = list(1, 2).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_iv).getVisibility());
        // The entrance link, not the whole row, opens the offer.
        row.findViewById(R.id.entrance_tv).performClick();

        SpecialActivity special = app.next(activity);
        // The offer's page is its image URL on the local server, loaded in SpecialActivity's
        // WebView.
        assertEquals(app.server.url("/img/offer1_page.png"),
                shadowOf((android.webkit.WebView) special.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the offer marks it read: the message-centre dot hides and the server adds id 1
        // to the offer's readBy list.
        AppRunner.waitFor(() -> dot.getVisibility() == View.GONE);
        assertTrue(app.server.find("offers", "id", 1).getAsJsonArray("readBy").contains(new JsonPrimitive(1)));
        // Laying the list out again shows that the row's "new" mark is gone as well.
        assertEquals(View.GONE, list(1, 2).getChildAt(0).findViewById(R.id.new_iv).getVisibility());
        // Home's fragment is the first one in main's fragment manager; the Home dot only updates
        // after this explicit refresh.
        HomePagerFragment home = (HomePagerFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        home.onRefresh(main.findViewById(R.id.refreshLayout));
        AppRunner.waitFor(() -> homeDot.getVisibility() == View.GONE);
    }

    @Test
    public void systemMessagesPageByEightThenSayThereIsNoNextPage() {
        // Seven extra messages on top of the two seeded make nine: the first page shows eight, the
        // first load-more adds the ninth, and the second finds nothing and toasts that there is no
        // next page.
        for (int i = 3; i <= 9; i++) {
            app.server.table("systemMessages").add(JsonParser.parseString("{\"systemTitle\":\"通知" + i + "\"}"));
        }
        open();
        list(2, 8);
        // Relies on the fragment manager listing the tabs' fragments in tab order.
        SystemMessagesFragment fragment = (SystemMessagesFragment) activity.getSupportFragmentManager().getFragments().get(2);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.mSmartRefreshLayout);
        fragment.onLoadMore(refresh);
        list(2, 9);
        fragment.onLoadMore(refresh);
        assertEquals("已经没有下一页了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshAfterTheServersItemsAreGoneShowsEachTabEmpty() {
        open();
        // page(2) is taken without a wait; it relies on the pager having built the third page
        // beside the selected second one.
        RecyclerView[] lists = {list(0, 3), list(1, 2), page(2)};
        for (String table : new String[]{"orders", "offers", "systemMessages"}) {
            // Clearing the backing lists empties the tables for the next loads.
            app.server.table(table).asList().clear();
        }
        for (int i = 0; i < 3; i++) {
            // Every tab is refreshed by calling its listener directly rather than by a pull
            // gesture.
            Fragment fragment = activity.getSupportFragmentManager().getFragments().get(i);
            ((OnRefreshLoadMoreListener) fragment).onRefresh(fragment.getView().findViewById(R.id.mSmartRefreshLayout));
        }
        // A condition that holds at once, passed to AppRunner.waitFor before the lists are
        // checked.
        AppRunner.waitFor(() -> true);
        for (RecyclerView list : lists) {
            // Each list then holds a single empty-state row whose second child shows "暂无数据".
            assertEquals(1, list.getChildCount());
            assertEquals("暂无数据", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        }
    }
}
