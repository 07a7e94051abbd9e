package com.torrotix.glasses.kuaigou.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.customer_service.CustomerServiceActivity;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.view.activity.mine.FavoritesActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.FeedbackActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.IntegralActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.MyCouponActivity;
import com.torrotix.glasses.kuaigou.view.activity.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final AppRunner app = new AppRunner();

    private <T extends Activity> T open(Intent intent) {
        app.signIn();
        return app.start(intent);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The row the list shows at the position, bound by its adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits until the list shows that many rows of data (not its empty view). */
    private static RecyclerView rows(RecyclerView list, int count, int idInRow) {
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == count && row(list, 0).findViewById(idInRow) != null);
        return list;
    }

    /** The list of the pager's page. */
    private static RecyclerView page(FragmentActivity activity, int index) {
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
    public void feedbackIsStoredOnTheServer() {
        FeedbackActivity activity = open(intent(FeedbackActivity.class));
        ((EditText) activity.findViewById(R.id.et_feed_back)).setText("希望增加更多品牌的镜片");
        click(activity.findViewById(R.id.confirm_submit_ll));
        AppRunner.waitFor(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = app.server.table("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加更多品牌的镜片", stored.get("content").getAsString());
        assertEquals(1, stored.get("userId").getAsInt());
    }

    @Test
    public void feedbackRefusesEmptyOrShortTextAndABadPhone() {
        FeedbackActivity activity = open(intent(FeedbackActivity.class));
        EditText text = activity.findViewById(R.id.et_feed_back);
        View submit = activity.findViewById(R.id.confirm_submit_ll);
        click(submit);
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("  一二三四五六七八九十  ");
        click(submit);
        assertEquals("您最少输入10个字以上", ShadowToast.getTextOfLatestToast());
        text.setText("一二三四五六七八九十一");
        ((EditText) activity.findViewById(R.id.mobile_et)).setText("12345");
        click(submit);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.server.table("feedback").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void favoritesListTheUsersProducts() {
        FavoritesActivity activity = open(intent(FavoritesActivity.class));
        RecyclerView list = rows(activity.findViewById(R.id.recycler_view), 2, R.id.text_title);
        assertEquals("1.56非球面树脂镜片", text(row(list, 0), R.id.text_title));
        assertEquals("1.67高折射率镜片", text(row(list, 1), R.id.text_title));
    }

    @Test
    public void pointsTabsListEarnedAndUsedRecords() {
        IntegralActivity activity = open(intent(IntegralActivity.class).putExtra("integral", 500));
        assertEquals("500", text(activity.getWindow().getDecorView(), R.id.tv_integral));
        RecyclerView earned = rows(page(activity, 0), 2, R.id.integral_tv);
        assertEquals("+300", text(row(earned, 0), R.id.integral_tv));
        RecyclerView used = rows(page(activity, 1), 1, R.id.integral_tv);
        assertEquals("积分抵扣", text(row(used, 0), R.id.remark_tv));
        assertEquals("-100", text(row(used, 0), R.id.integral_tv));
    }

    @Test
    public void couponTabsSplitUsableFromExpired() {
        MyCouponActivity activity = open(intent(MyCouponActivity.class));
        RecyclerView usable = rows(page(activity, 0), 1, R.id.end_time_tv);
        assertEquals("有效期至：2099-12-31", text(row(usable, 0), R.id.end_time_tv));
        RecyclerView expired = rows(page(activity, 1), 1, R.id.end_time_tv);
        assertEquals("有效期至：2020-01-31", text(row(expired, 0), R.id.end_time_tv));
    }

    @Test
    public void settingsOfferTheNewerVersionAndLogOut() {
        SettingActivity activity = open(intent(SettingActivity.class));
        click(activity.findViewById(R.id.version_tv));
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本 1.1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title_tv));
        click(activity.findViewById(R.id.logout_tv));
        assertEquals("", PreferencesUtils.getString(activity, "token"));
        assertEquals("com.torrotix.glasses.kuaigou.view.activity.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceOpens() {
        CustomerServiceActivity activity = open(intent(CustomerServiceActivity.class));
        assertEquals("在线客服", text(activity.getWindow().getDecorView(), R.id.title_text));
    }
}
