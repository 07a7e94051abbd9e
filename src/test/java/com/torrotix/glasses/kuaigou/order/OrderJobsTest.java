/*
 * Drives the app's order screens under Robolectric and checks both what they show and the rows
 * kept in the AppRunner rule's server tables. The static helpers are shared with RefundJobsTest:
 * fromMine opens an entry of the launcher's Mine tab, list waits until the shown tab's
 * RecyclerView holds a given row count, and text reads a TextView. Each test clicks through the
 * UI, then asserts texts, visibilities and, through order(), the stored order status. Every
 * asynchronous step is awaited with AppRunner.waitFor, so assertions run only after loads and
 * callbacks have settled.
 */
package com.torrotix.glasses.kuaigou.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.view.activity.mine.LogisticsDetailsActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.OrderListActivity;
import com.torrotix.glasses.kuaigou.view.activity.order.OrderDeatailActivity;
import com.torrotix.glasses.kuaigou.view.fragment.order.OrderListFragment;
import com.torrotix.glasses.kuaigou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** My orders, order detail, paying a pending order, confirming receipt, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /** The seed's shipped order (status 3, 待收货) with two items, and its unpaid one. */
    static final String SHIPPED = "O20261214000003";
    /**
     * Left as seeded, its detail screen treats it as past the payment window. The paying test
     * overwrites its gmtCreate with the current time to make it payable.
     */
    static final String UNPAID = "O20261216000001";

    /**
     * JUnit applies this rule around each test, and its server field holds the tables that order()
     * and the assertions read.
     */
    @Rule
    public final AppRunner app = new AppRunner();

    @Before
    public void signIn() {
        app.signIn();
    }

    /**
     * The cast throws ClassCastException if the id is not a TextView, and a NullPointerException
     * if the view lacks that id.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks a view once the main looper is idle: ButterKnife drops a click until the last one is handled. */
    static void click(View view) {
        AppRunner.waitFor(() -> true);
        view.performClick();
    }

    /** What an entry of the launcher's Mine tab opens. */
    static <T extends Activity> T fromMine(AppRunner app, int entry) {
        // launch() gives the main activity; child 3 of tab_bar is the fourth tab, which is the
        // Mine tab.
        Activity main = app.launch();
        click(((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3));
        // The Mine page's views are not there at once, so this waits for the entry before clicking
        // it.
        AppRunner.waitFor(() -> main.findViewById(entry) != null);
        click(main.findViewById(entry));
        // The return type is inferred from the caller's variable; a different activity fails with
        // ClassCastException at that assignment.
        return app.next(main);
    }

    /** My orders at a tab, from the Mine tab's order entries: all, to pay, to ship, to receive. */
    OrderListActivity orders(int position) {
        // The position picks the entry to click: orders(3) clicks recive_order_layout, which opens
        // the 待收货 tab. A position outside 0..3 throws ArrayIndexOutOfBoundsException.
        return fromMine(app, new int[]{R.id.all_order_tv, R.id.payment_order_layout,
                R.id.send_order_layout, R.id.recive_order_layout}[position]);
    }

    /** The list of the tab shown, once it holds the number of rows. */
    static RecyclerView list(FragmentActivity activity, int rows) {
        // A one-element array lets the lambda store the view it finds.
        RecyclerView[] list = new RecyclerView[1];
        AppRunner.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // isMenuVisible keeps only the fragment of the page on screen, so the list of a
                // neighbouring page is not picked.
                if (f.isMenuVisible() && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            // The count check waits out stale or partial data, and childCount > 0 makes sure rows
            // are laid out before callers use getChildAt(0).
            return list[0] != null && list[0].getAdapter().getItemCount() == rows
                    && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    JsonObject order(String orderId) {
        // Looks up the row of the "orders" table with this orderId; the tests read its status
        // field.
        return app.server.find("orders", "orderId", orderId);
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() {
        // Tab 3 (待收货) holds only the shipped order, so a single row is awaited.
        RecyclerView list = list(orders(3), 1);
        View row = list.getChildAt(0);
        assertEquals("订单号：" + SHIPPED, text(row, R.id.order_id_tv));
        assertEquals("待收货", text(row, R.id.order_state));
        assertEquals("共2件商品", text(row, R.id.number));
        assertEquals(View.VISIBLE, row.findViewById(R.id.confirm_receipt).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pay_order).getVisibility());
        assertEquals("待付款", text(list(orders(1), 1).getChildAt(0), R.id.order_state));
        // 待发货 keeps its order after a visit to 已完成.
        OrderListActivity toShip = orders(2);
        list(toShip, 1);
        ViewPager pages = toShip.findViewById(R.id.vp_container);
        // Jumps to page 4 (已完成) without animation. The empty wait lets that page load before going
        // back to page 2, whose row must still show 待发货.
        pages.setCurrentItem(4, false);
        AppRunner.waitFor(() -> true);
        pages.setCurrentItem(2, false);
        assertEquals("待发货", text(list(toShip, 1).getChildAt(0), R.id.order_state));
    }

    @Test
    public void theAllTabPagesByEight() {
        // The All tab's first page is 8 rows, and one load-more brings the count to 13, so the
        // second page holds 5. A third page is then refused with the toast.
        RecyclerView list = list(orders(0), 8);
        OrderListFragment fragment = (OrderListFragment) ((FragmentActivity) list.getContext()).getSupportFragmentManager()
                .getFragments().stream().filter(Fragment::isMenuVisible).findFirst().get();
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refreshLayout);
        fragment.onLoadMore(refresh);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 13);
        fragment.onLoadMore(refresh);
        assertEquals("已经没有下一页了", ShadowToast.getTextOfLatestToast());
        // Scrolled down, the refund orders take rows that showed other orders' actions; they show none.
        while (list.findViewHolderForAdapterPosition(9) == null) {
            list.scrollBy(0, list.getChildAt(0).getHeight());
            AppRunner.waitFor(() -> true);
        }
        // Positions 8 and 9 are the first two rows of the second page. None of their four action
        // buttons may be visible.
        for (int position : new int[]{8, 9}) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            for (int button : new int[]{R.id.pay_order, R.id.confirm_receipt, R.id.return_goods, R.id.check_logistics}) {
                assertEquals(View.GONE, row.findViewById(button).getVisibility());
            }
        }
        // A payment elsewhere reloads the list from its first page.
        EventBus.getDefault().post(new PaymentSuccessEvent(true));
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void anOrdersDetailShowsItsItemsAddressAndAmounts() {
        OrderListActivity orders = orders(3);
        // see_order on the only row of the 待收货 tab opens that order's detail.
        list(orders, 1).getChildAt(0).findViewById(R.id.see_order).performClick();
        OrderDeatailActivity detail = app.next(orders);
        RecyclerView items = detail.findViewById(R.id.mRecyclerView);
        // The order has two items, so the detail is ready once two item rows exist.
        AppRunner.waitFor(() -> items.getChildCount() == 2);
        View decor = detail.getWindow().getDecorView();
        assertEquals("王晓明", text(decor, R.id.name));
        assertEquals("浙江省杭州市西湖区文三路100号", text(decor, R.id.address));
        assertEquals("待收货", text(decor, R.id.status_tv));
        assertEquals("146.0", text(decor, R.id.total_prices_tv));
        assertEquals("1.67高折射率镜片", text(items.getChildAt(0), R.id.product_name));
        // The item row formats its price and count as price + "X" + count, here 90.5 and 1.
        assertEquals("90.5X1", text(items.getChildAt(0), R.id.number_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sales_return_layout).getVisibility());
        // A shipped order offers a return but hides the payment button.
        assertEquals(View.GONE, detail.findViewById(R.id.payment_ll).getVisibility());
    }

    OrderDeatailActivity detail(String orderId) {
        // Opens the detail straight from an intent with the orderId extra. The wait fits only
        // orders whose status shows 待付款.
        OrderDeatailActivity detail = app.start(new Intent(RuntimeEnvironment.getApplication(),
                OrderDeatailActivity.class).putExtra("orderId", orderId));
        AppRunner.waitFor(() -> "待付款".equals(text(detail.getWindow().getDecorView(), R.id.status_tv)));
        return detail;
    }

    @Test
    public void payingAPendingOrderMarksItPaidOnceAlipaySaysSo() throws Exception {
        // An order placed just now, still in its payment window.
        order(UNPAID).addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        OrderDeatailActivity detail = detail(UNPAID);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.remaining_time_payment).getVisibility());
        detail.findViewById(R.id.payment_ll).performClick();
        // The private outTradeNo is read by reflection. Once it equals the order id, the payment
        // request has been prepared, while the stored status is still 0 (unpaid).
        java.lang.reflect.Field outTradeNo = OrderDeatailActivity.class.getDeclaredField("outTradeNo");
        outTradeNo.setAccessible(true);
        AppRunner.waitFor(() -> {
            try {
                return UNPAID.equals(outTradeNo.get(detail));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, order(UNPAID).get("status").getAsInt());
        // Alipay can't pay here: the test itself hands on its success answer.
        java.lang.reflect.Field handler = OrderDeatailActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Handler mHandler = (Handler) handler.get(detail);
        // Message what=1 carries a result string with resultStatus 9000. The test expects this to
        // move the stored status to 1 and to finish the screen.
        mHandler.sendMessage(mHandler.obtainMessage(1, "resultStatus={9000};memo={};result={}"));
        AppRunner.waitFor(() -> order(UNPAID).get("status").getAsInt() == 1);
        AppRunner.waitFor(detail::isFinishing);
    }

    @Test
    public void anOrderPastItsPaymentWindowCantBePaid() {
        OrderDeatailActivity detail = detail(UNPAID);
        // Past the window the payment button is set not clickable and the countdown is hidden.
        assertFalse(detail.findViewById(R.id.payment_ll).isClickable());
        assertEquals(View.GONE, detail.findViewById(R.id.remaining_time_payment).getVisibility());
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        OrderListActivity orders = orders(0);
        RecyclerView list = list(orders, 8);
        View row = null;
        // Keeps the last visible row whose order number ends with SHIPPED. If none is visible, row
        // stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.order_id_tv).endsWith(SHIPPED)) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.confirm_receipt).performClick();
        // Confirming receipt moves the stored status from 3 to 4.
        AppRunner.waitFor(() -> order(SHIPPED).get("status").getAsInt() == 4);
        // The list reloads from its first page, the order now completed.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 2
                && "已完成".equals(text(list.getChildAt(2), R.id.order_state)));
    }

    @Test
    public void aShippedOrdersLogisticsShowTheServersTrace() {
        OrderListActivity orders = orders(3);
        list(orders, 1).getChildAt(0).findViewById(R.id.check_logistics).performClick();
        LogisticsDetailsActivity activity = app.next(orders);
        RecyclerView traces = activity.findViewById(R.id.mRecyclerView);
        // The seed's trace for this order has three entries.
        AppRunner.waitFor(() -> traces.getChildCount() == 3);
        assertEquals("物流公司：顺丰速运", text(activity.getWindow().getDecorView(), R.id.logistics_company_tv));
        assertEquals("物流单号：SF1000000411", text(activity.getWindow().getDecorView(), R.id.tracking_number_tv));
        assertEquals("【杭州市】快件已到达杭州西湖区营业点，派送员正在派送", text(traces.getChildAt(0), R.id.accept_station_tv));
    }

    @Test
    public void weChatsPaymentAnswerShowsItsResult() {
        WXPayEntryActivity entry = app.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp cancelled = new PayResp();
        // errCode -2 is the cancelled answer; the dialog shows the raw code after the prefix.
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        assertEquals("支付结果：-2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anUnshippedOrderHasNoLogistics() {
        // This order has not shipped, so no trace comes back and only the toast appears.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailsActivity.class)
                .putExtra("orderId", "O20261215000002"));
        AppRunner.waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
