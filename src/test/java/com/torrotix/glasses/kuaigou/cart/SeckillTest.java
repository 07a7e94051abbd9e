/*
 * Drives the seckill flow under Robolectric. It signs in, opens the list from the home tab's
 * seckill picture and pages it, then opens a detail and buys through the spec dialog, the confirm
 * screen and the address picker. Each test seeds and reads the AppRunner rule's server tables
 * directly. The list helper has to run before any step that reads rows. Rows come from row, which
 * waits until the RecyclerView has placed the position, so assertions read the views actually on
 * screen.
 */
package com.torrotix.glasses.kuaigou.cart;

import static com.torrotix.glasses.kuaigou.cart.CartTest.click;
import static com.torrotix.glasses.kuaigou.cart.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.mine.AddressManagerActivity;
import com.torrotix.glasses.kuaigou.view.activity.seckill.SeckillActivity;
import com.torrotix.glasses.kuaigou.view.activity.seckill.SeckillDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SeckillTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /**
     * Reads the layout manager's laid-out view rather than binding a holder. The wait covers rows
     * the adapter already counts but has not yet placed.
     */
    static View row(View list, int position) {
        AppRunner.waitFor(() -> ((RecyclerView) list).getLayoutManager().findViewByPosition(position) != null);
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
    }

    /** The seckill list, from the launcher's home tab and its seckill picture, with its first rows. */
    private Activity list(int first) {
        app.signIn();
        Activity main = app.launch();
        // The seckill picture is part of the home content, which appears only once the launcher
        // has loaded, so the click waits for it.
        AppRunner.waitFor(() -> main.findViewById(R.id.iv_limit_activities) != null);
        click(main, R.id.iv_limit_activities);
        Activity list = app.next(main);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The count must match exactly, so callers pass the size the seeded table yields: 3 by
        // default, or 8 for the first page once more rows are added.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == first);
        return list;
    }

    @Test
    public void theListShowsSoldPercentagesAndASoldOutItemCantBeBought() {
        Activity list = list(3);
        View rows = list.findViewById(R.id.mRecyclerView);
        assertEquals("1.60超薄防蓝光镜片", text(row(rows, 0), R.id.commodity_name));
        assertEquals("已售25%", text(row(rows, 0), R.id.tv_progress));
        assertEquals("已售100%", text(row(rows, 1), R.id.tv_progress));
        assertEquals("已售40%", text(row(rows, 2), R.id.tv_progress));
        // Row 1 is the one at 100% sold, so its buy button must start no detail screen.
        click(row(rows, 1), R.id.panic_buying_tv);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aClosedDetailStopsItsCountdown() {
        Activity list = list(3);
        click(row(list.findViewById(R.id.mRecyclerView), 0), R.id.panic_buying_tv);
        // Building the detail from the started intent with Robolectric.buildActivity gives the
        // test its controller, so it can drive the screen through pause, stop and destroy.
        ActivityController<SeckillDetailActivity> detail = Robolectric.buildActivity(SeckillDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        View screen = detail.get().getWindow().getDecorView();
        AppRunner.waitFor(() -> text(screen, R.id.number_sold_tv).equals("5件已售"));
        detail.pause().stop().destroy();
        // Reads the seconds after destroy. Idling the main looper for 3 seconds would change this
        // text if the countdown still posted ticks.
        String second = text(screen, R.id.second_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(second, text(screen, R.id.second_tv));
    }

    @Test
    public void buyingASpecWithAnAddressCreatesAnUnpaidSeckillOrder() {
        // Seeds six more seckill rows, each with stock 5 and none sold, so the server holds nine:
        // eight on the first page and one on the second.
        for (int productId : new int[]{1, 3, 4, 6, 8, 9}) {
            app.server.table("seckills").add(JsonParser.parseString("{productId:" + productId + ",price:10.0,totalSubStock:5,saleNumber:0,endTime:'23:59:59'}"));
        }
        Activity list = list(8);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        ((SeckillActivity) list).onLoadMore(list.findViewById(R.id.mSmartRefreshLayout));
        // Loading more appends the second page, taking the adapter from 8 to 9 rows, which the
        // reload check further down depends on.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 9);
        click(row(rows, 0), R.id.panic_buying_tv);
        Activity detail = app.next(list);
        // Waits for the server's detail to bind before reading the price and the countdown.
        AppRunner.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.number_sold_tv).equals("5件已售"));
        assertEquals("49.0", text(detail.getWindow().getDecorView(), R.id.current_price_tv));
        assertFalse(text(detail.getWindow().getDecorView(), R.id.hour_tv).isEmpty());

        click(detail, R.id.add_to_cart);
        AppRunner.waitFor(() -> detail.getFragmentManager().findFragmentByTag("SeckillProductTypeDialog") != null);
        View dialog = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("SeckillProductTypeDialog")).getView();
        View degrees = dialog.findViewById(R.id.recycler_view);
        // Two taps on the second spec's add button set its quantity to 2. The confirm total is
        // then 2 × 49.0 = 98.0, and the stored item has num 2.
        click(row(degrees, 1), R.id.add);
        click(row(degrees, 1), R.id.add);
        click(dialog, R.id.next_btn);
        // The dialog's next button starts the confirm screen asynchronously, so the test waits for
        // the intent before taking it.
        AppRunner.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity confirm = app.next(detail);
        assertEquals("￥98.0 (已优惠5.0)", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));

        // Without an address yet the user adds one and picks it.
        app.server.table("addresses").add(JsonParser.parseString("{addressId:1,userId:1,name:'李四',mobile:'139',address:'宁波',isDefault:0}"));
        click(confirm, R.id.choose_address);
        AddressManagerActivity addresses = app.next(confirm);
        RecyclerView choices = addresses.findViewById(R.id.recycler_view);
        click(row(choices, 0), R.id.address_layout);
        // Robolectric does not hand the picker's result back to the caller by itself, so the
        // address screen's result intent is delivered to the confirm screen by hand.
        shadowOf(confirm).receiveResult(new Intent(confirm, AddressManagerActivity.class), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // Without the points the order charges what the screen shows and spends none.
        click(confirm, R.id.bg_check_box);
        assertEquals("￥98.0", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));
        click(confirm, R.id.submission);
        AppRunner.waitFor(confirm::isFinishing);
        // The list shows its first page again.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() != 9);
        assertEquals(8, rows.getAdapter().getItemCount());
        // The order is found by its seckill flag, and status 0 is the unpaid state named in the
        // test.
        JsonObject order = app.server.find("orders", "seckill", true);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(98.0, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(500, app.server.find("users", "id", 1).get("integral").getAsInt());
        assertEquals("李四", order.get("consigneeName").getAsString());
        assertEquals(2, order.getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(7, app.server.find("seckills", "productId", 2).get("saleNumber").getAsInt());
    }
}
