/*
 * Drives the Mine tab and the screens it opens under Robolectric, checking what they show against
 * the in-test server and stored preferences. mineTab signs in, opens the fourth tab and waits for
 * the profile. open builds on it and takes the started screen with app.next. List checks use row,
 * which binds a fresh holder straight from the adapter instead of reading laid-out views. rows
 * waits for data rows, and page waits for a pager's fragments to exist. Clicks go through click,
 * which runs the looper after each one.
 */
package com.torrotix.glasses.kuaigou.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.customer_service.CustomerServiceActivity;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.view.activity.mine.FavoritesActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.FeedbackActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.IntegralActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.MetinfoActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.MyCouponActivity;
import com.torrotix.glasses.kuaigou.view.activity.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /** Signs in, starts the launcher, opens the Mine tab and waits for the server's profile. */
    private Activity mineTab() {
        app.signIn();
        Activity main = app.launch();
        // The Mine tab is the fourth child of the tab bar. The profile arrives from the server
        // after the tab opens, so a non-empty points text marks the load.
        click(((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3));
        AppRunner.waitFor(() -> text(main.getWindow().getDecorView(), R.id.integral_text).length() > 0);
        return main;
    }

    /** The screen the Mine tab's view opens. */
    private <T extends Activity> T open(int id) {
        // Each call signs in and launches afresh. The generic return lets callers assign the
        // started screen to its own activity type.
        Activity main = mineTab();
        click(main.findViewById(id));
        return app.next(main);
    }

    /** The row the list shows at the position, bound by its adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder outside the RecyclerView's layout, so rows that are not on
        // screen can be read. The holder is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits until the list shows that many rows of data (not its empty view). */
    private static RecyclerView rows(RecyclerView list, int count, int idInRow) {
        // Checking for an id that only data rows have keeps the wait going while position 0 is
        // still the empty view, since the count alone could already match.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == count && row(list, 0).findViewById(idInRow) != null);
        return list;
    }

    /** The list of the pager's page. */
    private static RecyclerView page(FragmentActivity activity, int index) {
        // Pager fragments are added after the activity starts, so the wait covers a page that does
        // not exist yet. The index follows the fragment manager's order.
        AppRunner.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > index);
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.mRecyclerView);
    }

    /** Clicks, then lets ButterKnife's click debouncing re-enable clicks on the main looper. */
    private static void click(View view) {
        view.performClick();
        AppRunner.waitFor(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersProfileCountsAndOrderBadges() {
        View mine = mineTab().getWindow().getDecorView();
        assertEquals("演示眼镜店 (13800000000)", text(mine, R.id.name_text));
        assertEquals("浙江省", text(mine, R.id.address_text));
        assertEquals("1", text(mine, R.id.coupon_text));
        assertEquals("2", text(mine, R.id.goods_concern_text));
        assertEquals("500", text(mine, R.id.integral_text));
        // Each badge shows the server's count of the user's orders in its status, hidden at 0.
        int[] badges = {R.id.obligation_tv, R.id.send_goods_tv, R.id.wait_receiving_tv, R.id.sales_return_tv};
        String[] expected = new String[4];
        for (int i = 0; i < 4; i++) {
            int count = 0;
            for (JsonElement row : app.server.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                count += order.get("userId").getAsInt() == 1 && order.get("status").getAsInt() == new int[]{0, 1, 3, 5}[i] ? 1 : 0;
            }
            expected[i] = count == 0 ? "" : String.valueOf(count);
        }
        // Waits only on the first and last badges, then asserts all four texts. An empty badge
        // must be GONE and a counted one VISIBLE.
        AppRunner.waitFor(() -> text(mine, badges[0]).equals(expected[0]) && text(mine, badges[3]).equals(expected[3]));
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], text(mine, badges[i]));
            assertEquals(expected[i].isEmpty() ? View.GONE : View.VISIBLE, mine.findViewById(badges[i]).getVisibility());
        }
    }

    @Test
    public void phoneDialogShowsTheHotline() {
        click(mineTab().findViewById(R.id.customer_service_layout));
        assertEquals("客服电话：400-000-0000", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void metinfoShowsTheProfileAndUploadsAPickedPicture() throws Exception {
        MetinfoActivity activity = open(R.id.metinfo_layout);
        AppRunner.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.name_tv).equals("演示眼镜店"));
        assertEquals("13800000000", text(activity.getWindow().getDecorView(), R.id.phone_tv));
        // The read permission is granted before the picture source is chosen, so the screen goes
        // on to the gallery pick.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.head_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.xiangce_rl));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] picture = {1, 2, 3, 4};
        // The picked content URI is backed by four known bytes, so the server's stored file can be
        // compared byte for byte.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // The gallery result is fed back as the reply to the intent the screen started, carrying
        // the picked URI as its data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        AppRunner.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The URL saved on the user row must also be kept locally under head_portrait.
        String url = app.server.find("users", "id", 1).get("headImgUrl").getAsString();
        assertArrayEquals(picture, app.server.file(url));
        assertEquals(url, PreferencesUtils.getString(activity, "head_portrait"));
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        FeedbackActivity activity = open(R.id.feedback_layout);
        ((EditText) activity.findViewById(R.id.et_feed_back)).setText("希望增加更多品牌的镜片");
        click(activity.findViewById(R.id.confirm_submit_ll));
        AppRunner.waitFor(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The first feedback row must hold the entered text and the signed-in user 1.
        JsonObject stored = app.server.table("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加更多品牌的镜片", stored.get("content").getAsString());
        assertEquals(1, stored.get("userId").getAsInt());
    }

    @Test
    public void feedbackRefusesEmptyOrShortTextAndABadPhone() {
        FeedbackActivity activity = open(R.id.feedback_layout);
        EditText text = activity.findViewById(R.id.et_feed_back);
        View submit = activity.findViewById(R.id.confirm_submit_ll);
        click(submit);
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        // Ten characters padded with spaces are still refused, so the surrounding spaces do not
        // count toward the minimum.
        text.setText("  一二三四五六七八九十  ");
        click(submit);
        assertEquals("您最少输入10个字以上", ShadowToast.getTextOfLatestToast());
        // Eleven characters pass the length rule, which leaves the five-digit phone to be refused.
        text.setText("一二三四五六七八九十一");
        ((EditText) activity.findViewById(R.id.mobile_et)).setText("12345");
        click(submit);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reaches the server or closes the screen.
        assertEquals(0, app.server.table("feedback").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void favoritesListTheUsersProducts() {
        FavoritesActivity activity = open(R.id.goods_concern_layout);
        // Waits for two data rows that have the title view before reading both titles.
        RecyclerView list = rows(activity.findViewById(R.id.recycler_view), 2, R.id.text_title);
        assertEquals("1.56非球面树脂镜片", text(row(list, 0), R.id.text_title));
        assertEquals("1.67高折射率镜片", text(row(list, 1), R.id.text_title));
    }

    @Test
    public void pointsTabsListEarnedAndUsedRecords() {
        IntegralActivity activity = open(R.id.integral_layout);
        assertEquals("500", text(activity.getWindow().getDecorView(), R.id.tv_integral));
        // Page 0 lists earned records and page 1 used ones. Each page is waited on separately
        // before its rows are read.
        RecyclerView earned = rows(page(activity, 0), 2, R.id.integral_tv);
        assertEquals("+300", text(row(earned, 0), R.id.integral_tv));
        RecyclerView used = rows(page(activity, 1), 1, R.id.integral_tv);
        assertEquals("积分抵扣", text(row(used, 0), R.id.remark_tv));
        assertEquals("-100", text(row(used, 0), R.id.integral_tv));
    }

    @Test
    public void couponTabsSplitUsableFromExpired() {
        MyCouponActivity activity = open(R.id.coupon_layout);
        // The usable page 0 and the expired page 1 each hold one coupon, told apart by their end
        // dates.
        RecyclerView usable = rows(page(activity, 0), 1, R.id.end_time_tv);
        assertEquals("有效期至：2099-12-31", text(row(usable, 0), R.id.end_time_tv));
        RecyclerView expired = rows(page(activity, 1), 1, R.id.end_time_tv);
        assertEquals("有效期至：2020-01-31", text(row(expired, 0), R.id.end_time_tv));
    }

    @Test
    public void pointsAndCouponTabsRefreshedAfterTheServersRowsAreGoneShowNone() {
        Activity main = mineTab();
        // Both screens are opened from the same Mine tab, which stays behind them, so both are
        // live at once.
        click(main.findViewById(R.id.integral_layout));
        FragmentActivity points = app.next(main);
        click(main.findViewById(R.id.coupon_layout));
        FragmentActivity coupons = app.next(main);
        // The lists are captured with their rows loaded, before the tables are emptied, so the
        // assertions check these same lists after the refresh.
        RecyclerView[] lists = {rows(page(points, 0), 2, R.id.integral_tv), rows(page(points, 1), 1, R.id.integral_tv),
                rows(page(coupons, 0), 1, R.id.end_time_tv), rows(page(coupons, 1), 1, R.id.end_time_tv)};
        // Empties both server tables in place, so every refresh reads no rows.
        app.server.table("integralRecords").asList().clear();
        app.server.table("userCoupons").asList().clear();
        for (FragmentActivity activity : new FragmentActivity[]{points, coupons}) {
            // Every fragment of both pagers is refreshed directly through the refresh listener it
            // implements.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                ((OnRefreshLoadMoreListener) tab).onRefresh(tab.getView().findViewById(R.id.mSmartRefreshLayout));
            }
        }
        // Lets the looper deliver the empty answers before the lists are checked.
        AppRunner.waitFor(() -> true);
        for (RecyclerView list : lists) {
            // Each list now holds a single child, the empty view, whose second child carries the
            // no-data text.
            assertEquals(1, list.getChildCount());
            assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void settingsOfferTheNewerVersionAndLogOut() {
        SettingActivity activity = open(R.id.setting);
        click(activity.findViewById(R.id.version_tv));
        // The version check answers asynchronously, so the wait requires a dialog that has the
        // title view, not just any dialog.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv) != null);
        assertEquals("发现新版本 1.1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title_tv));
        click(activity.findViewById(R.id.logout_tv));
        // Logging out clears the stored token and starts the login screen.
        assertEquals("", PreferencesUtils.getString(activity, "token"));
        assertEquals("com.torrotix.glasses.kuaigou.view.activity.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceOpens() {
        CustomerServiceActivity activity = open(R.id.online_service_layout);
        assertEquals("在线客服", text(activity.getWindow().getDecorView(), R.id.title_text));
    }
}
