/*
 * Tests the return and refund screens with OrderJobsTest's helpers and the same AppRunner rule.
 * The tests cover filing a return from the 待收货 tab in DrawbackActivity, the refund list in
 * RefundAfterActivity and its detail, and entering a return's logistics company and tracking
 * number. The helpers scroll a list to a bound row (row), choose an entry in the latest popup
 * picker (pick), read private fields by reflection (field) and return a gallery pick as an
 * activity result (photo). Assertions check the screens and the server's "returns" and "orders"
 * tables.
 */
package com.torrotix.glasses.kuaigou.order;

import static com.torrotix.glasses.kuaigou.order.OrderJobsTest.click;
import static com.torrotix.glasses.kuaigou.order.OrderJobsTest.fromMine;
import static com.torrotix.glasses.kuaigou.order.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.mine.DrawbackActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.FillInformationActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.OrderListActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.RefundAfterActivity;
import com.torrotix.glasses.kuaigou.view.activity.order.RefundDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Applying for a return, the refund list and detail, the return's tracking number. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {
    /** The seed's return the merchant agreed to, waiting for the parcel's tracking number (8). */
    static final String AGREED = "R20261204000011";

    @Rule
    public final AppRunner app = new AppRunner();

    @Before
    public void signIn() {
        app.signIn();
    }

    /** Row i of a list, scrolled to. */
    static View row(RecyclerView list, int i) {
        // First waits until the adapter holds row i. After scrolling, it waits again, because the
        // holder stays null until layout binds that position.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > i);
        list.scrollToPosition(i);
        AppRunner.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks row i of the picker popup the screen opened. */
    static void pick(int i) {
        // Takes the latest popup the application shadow recorded, so pick must follow the click
        // that opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(popup.getContentView().findViewById(R.id.mRecyclerView), i).findViewById(R.id.reason_layout).performClick();
    }

    static Object field(Object target, String name) {
        try {
            // getDeclaredField searches only the runtime class, so a field declared in a
            // superclass is not found and ends in AssertionError.
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a picture from the gallery for a photo slot. */
    static void photo(DrawbackActivity activity, int slot) throws Exception {
        // The slot click opens a chooser dialog whose xiangce_rl option starts a picker activity.
        // That needs the storage permissions granted first, or the permission path runs instead.
        click(activity.findViewById(slot));
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce_rl).performClick();
        // Each call writes a new short temp file with a .png suffix.
        File picture = File.createTempFile("receipt", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Returns the started picker intent with RESULT_OK and the file's Uri, which reaches the
        // activity's onActivityResult as a gallery choice.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    DrawbackActivity drawback(String orderId) {
        DrawbackActivity activity = app.start(new Intent(RuntimeEnvironment.getApplication(), DrawbackActivity.class)
                .putExtra("orderId", orderId));
        // money_tv stays empty until the order's data has loaded.
        AppRunner.waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.money_tv).isEmpty());
        return activity;
    }

    @Test
    public void aReturnWithReasonTextAndTwoPhotosIsStoredAndListed() throws Exception {
        // Granted up front so photo() reaches the gallery rather than the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The 待收货 tab holds only SHIPPED, so its single row is the order being returned.
        OrderListActivity orders = fromMine(app, R.id.recive_order_layout);
        click(OrderJobsTest.list(orders, 1).getChildAt(0).findViewById(R.id.return_goods));
        DrawbackActivity activity = app.next(orders);
        AppRunner.waitFor(() -> "146.0".equals(text(activity.getWindow().getDecorView(), R.id.money_tv)));
        click(activity.findViewById(R.id.refund_layout));
        // Row 2 of the reason picker is the third reason; its text is copied into
        // refund_reason_tv.
        pick(2);
        assertEquals("度数不合适", text(activity.getWindow().getDecorView(), R.id.refund_reason_tv));
        ((EditText) activity.findViewById(R.id.refund_instructions_et)).setText("左眼度数偏高");
        photo(activity, R.id.image1);
        photo(activity, R.id.image2);
        // file1 and file2 are set only once each picture is handled, so the submit waits for both.
        AppRunner.waitFor(() -> field(activity, "file1") != null && field(activity, "file2") != null);
        click(activity.findViewById(R.id.submit_tv));
        AppRunner.waitFor(activity::isFinishing);

        JsonObject stored = app.server.find("returns", "orderId", OrderJobsTest.SHIPPED);
        assertEquals("度数不合适", stored.get("returnReason").getAsString());
        assertEquals("左眼度数偏高", stored.get("refundInstruction").getAsString());
        assertEquals(2, stored.getAsJsonArray("returnPic").size());
        // Filing a return moves the order to status 5.
        assertEquals(5, app.server.find("orders", "orderId", OrderJobsTest.SHIPPED).get("status").getAsInt());
        // After submit finishes, the next activity started is the refund list, with the new
        // request first and still under review.
        RefundAfterActivity refunds = app.next(activity);
        View first = row(refunds.findViewById(R.id.mRecyclerView), 0);
        assertEquals("订单号：R20261214000003", text(first, R.id.order_id_tv));
        assertEquals("退款申请审核中", text(first, R.id.order_state));
    }

    @Test
    public void aReturnWithoutAReasonIsRefused() {
        // No reason is picked, so submit is refused at once by a toast and nothing reaches the
        // "returns" table.
        click(drawback(OrderJobsTest.SHIPPED).findViewById(R.id.submit_tv));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.server.find("returns", "orderId", OrderJobsTest.SHIPPED));
    }

    @Test
    public void aPhotoWithoutStoragePermissionPointsToTheSettings() {
        DrawbackActivity activity = drawback(OrderJobsTest.SHIPPED);
        click(activity.findViewById(R.id.image1));
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce_rl).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The shadow only records the request, so the test calls the result callback itself with
        // both permissions denied. The denial leads to the dialog titled 权限申请.
        activity.onRequestPermissionsResult(10002, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限申请", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
    }

    RefundAfterActivity refunds() {
        // back_order_layout on the Mine tab opens the refund list.
        return fromMine(app, R.id.back_order_layout);
    }

    @Test
    public void theRefundListShowsEachStatusAndItsDetail() {
        RefundAfterActivity refunds = refunds();
        RecyclerView list = refunds.findViewById(R.id.mRecyclerView);
        View refunded = row(list, 3);
        assertEquals("退款成功", text(refunded, R.id.order_state));
        // A finished refund hides the service phone button.
        assertEquals(View.GONE, refunded.findViewById(R.id.service_phone).getVisibility());
        View agreed = row(list, 4);
        assertEquals("订单号：" + AGREED, text(agreed, R.id.order_id_tv));
        // The agreed return (row 4) offers fill_in_information to enter the tracking number.
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.fill_in_information).getVisibility());
        click(agreed.findViewById(R.id.see_order));

        RefundDetailsActivity detail = app.next(refunds);
        RecyclerView items = detail.findViewById(R.id.mRecyclerView);
        AppRunner.waitFor(() -> items.getChildCount() == 1);
        View decor = detail.getWindow().getDecorView();
        assertEquals("已同意退款申请，请寄回商品并填写物流单号", text(decor, R.id.application_progress_tv));
        assertEquals("退款原因：商品质量问题", text(decor, R.id.refund_reason_tv));
        assertEquals("退款订单编号：" + AGREED, text(decor, R.id.refund_order_number_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fill_in_information).getVisibility());

        // CALL_PHONE is granted before the click; after confirming the dialog the test expects an
        // ACTION_CALL intent with a tel: Uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.service_phone_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：400-555-0100", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    @Test
    public void aRefundDetailsItemShowsPriceTimesCountAsItsSubtotal() {
        RefundAfterActivity refunds = refunds();
        click(row(refunds.findViewById(R.id.mRecyclerView), 2).findViewById(R.id.see_order));
        View item = row(((RefundDetailsActivity) app.next(refunds)).findViewById(R.id.mRecyclerView), 0);
        assertEquals("73.0X2", text(item, R.id.number_tv));
        // The subtotal is price times count: 73.0 × 2 = 146.0.
        assertEquals("小计：￥146.0", text(item, R.id.total_price));
    }

    @Test
    public void theRefundListsNextPageComesBelowTheFirst() {
        // Two deep copies of one return under new ids and a late-November returnTime add rows to
        // the table. This gives the list a second page.
        for (String id : new String[]{"R20261201000014", "R20261130000015"}) {
            JsonObject copy = app.server.find("returns", "returnId", "R20261202000013").deepCopy();
            copy.addProperty("returnId", id);
            copy.addProperty("returnTime", "2026-11-30 09:00:00");
            app.server.table("returns").add(copy);
        }
        RefundAfterActivity refunds = refunds();
        RecyclerView list = refunds.findViewById(R.id.mRecyclerView);
        // The first page holds 8 rows; one load-more adds the ninth.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 8);
        refunds.onLoadMore(refunds.findViewById(R.id.mSmartRefreshLayout));
        // The empty wait only lets the load settle; the count is then checked exactly, so an extra
        // or missing row fails at once.
        AppRunner.waitFor(() -> true);
        assertEquals(9, list.getAdapter().getItemCount());
        // Row 0 still holds the first page's top return and row 8 holds a copy, which shows the
        // new page was appended below, not swapped in.
        assertEquals("订单号：R20261207000007", text(row(list, 0), R.id.order_id_tv));
        assertEquals("订单号：R20261130000015", text(row(list, 8), R.id.order_id_tv));
    }

    @Test
    public void anAgreedReturnTakesACompanyAndATrackingNumber() {
        RefundAfterActivity refunds = refunds();
        click(row(refunds.findViewById(R.id.mRecyclerView), 4).findViewById(R.id.fill_in_information));
        FillInformationActivity fill = app.next(refunds);
        click(fill.findViewById(R.id.submit_tv));
        // Submitting before choosing a company is refused by the first check.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        // The company list is loaded into the private datas field; the picker opens only after its
        // five entries are in.
        AppRunner.waitFor(() -> ((java.util.List<?>) field(fill, "datas")).size() == 5);
        click(fill.findViewById(R.id.choose_platform_layout));
        // Picks the second company; the stored ecId of 2 is what the test expects for it.
        pick(1);
        click(fill.findViewById(R.id.submit_tv));
        // With a company chosen, the next check asks for the tracking number.
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.tracking_number_et)).setText("ZT123456789");
        click(fill.findViewById(R.id.submit_tv));
        AppRunner.waitFor(fill::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = app.server.find("returns", "returnId", AGREED);
        assertEquals(2, stored.get("ecId").getAsInt());
        assertEquals("ZT123456789", stored.get("logisticsNo").getAsString());
        // After the tracking number is saved, the test expects the return's status to be 5.
        assertEquals(5, stored.get("status").getAsInt());
    }
}
