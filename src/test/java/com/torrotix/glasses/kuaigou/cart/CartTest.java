/*
 * Robolectric tests of the cart, order confirmation and address screens against ShopServer. cart()
 * seeds two cart lines, signs in and opens the cart tab, finding ShoppingCartFragment among the
 * launcher's support fragments. The click helpers run the main looper after every click; the list
 * click lays the list out at 2000 pixels and waits until the row and its child view exist. Tests
 * compare screen text with what the server stores, read through num or table lookups, and change
 * server state in the middle of a test to force refusals.
 */
package com.torrotix.glasses.kuaigou.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.view.activity.mine.AddressManagerActivity;
import com.torrotix.glasses.kuaigou.view.activity.order.OrderConfirmActivity;
import com.torrotix.glasses.kuaigou.view.fragment.shoppingcart.ShoppingCartFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /** Two cart lines of the demo user, then the launcher's cart tab. */
    private View cart() {
        // Product 1, colour 1, degree 1, two pieces; then product 3, colour 2, degree 2, one
        // piece.
        put(1, 1, 1, 2);
        put(3, 2, 2, 1);
        app.signIn();
        main = app.launch();
        click(main, R.id.tab_cart);
        // The fragment and its view appear only after the tab click has been processed.
        AppRunner.waitFor(() -> cartTab() != null && cartTab().getView() != null);
        View cart = cartTab().getView();
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // Waits until both seeded lines are loaded.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return cart;
    }

    /**
     * Set by cart() or by the test itself; cartTab and the checkout tests read it.
     */
    private Activity main;

    private Fragment cartTab() {
        // Gives null until the cart tab has created its fragment.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                return f;
            }
        }
        return null;
    }

    private void put(int productId, int colorId, int degreeId, int num) {
        // Gson accepts the unquoted keys. userId 1 is the seed's demo user that signIn signs in.
        app.server.table("carts").add(JsonParser.parseString(String.format(
                "{userId:1,productId:%d,mainId:%d,assistantId:%d,productNum:%d}", productId, colorId, degreeId, num)));
    }

    static View row(View parent, int position) {
        // Runs the looper first, so pending rebinding is done before the row is read.
        AppRunner.waitFor(() -> true);
        // findViewByPosition gives null for a row that is not laid out.
        return ((RecyclerView) parent.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    /** Clicks the view of the list's row once the row shows its data (not the list's empty view). */
    static void click(View list, int position, int id) {
        RecyclerView.LayoutManager rows = ((RecyclerView) list).getLayoutManager();
        // The list is laid out again on each poll, because rows arrive only with later answers.
        AppRunner.waitFor(() -> {
            // Lays the list out wide and tall enough for every row, as a frame would.
            list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 2000, list.getMeasuredHeight());
            // The child id must also exist, so a placeholder at that position without the id does
            // not count.
            return rows.findViewByPosition(position) != null && rows.findViewByPosition(position).findViewById(id) != null;
        });
        // Hands over to the (Object, int) overload, which finds the id inside the row.
        click(rows.findViewByPosition(position), id);
    }

    /** Clicks and lets the click's posted work run (ButterKnife takes one click a frame). */
    static void click(Object parent, int id) {
        (parent instanceof View ? ((View) parent).findViewById(id) : ((Activity) parent).findViewById(id)).performClick();
        // waitFor returns only when no call is running, so any request the click started has been
        // answered too.
        AppRunner.waitFor(() -> true);
    }

    static String text(View parent, int id) {
        // Throws if the id is missing; unlike ShopTest's text, this never returns null.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, including views outside the content area.
        return text(activity.getWindow().getDecorView(), id);
    }

    private int num(int line) {
        // The stored count of the server's cart line at that index, in insertion order.
        return app.server.table("carts").get(line).getAsJsonObject().get("productNum").getAsInt();
    }

    /** In a product list, opens the row's detail and adds one spec to the cart from its spec dialog. */
    private Activity addFromDetail(Activity list, int product, int color, int degree, int times) {
        View row = list.findViewById(R.id.recycler_view);
        // product, color and degree are row positions in their lists, not ids.
        click(row, product, R.id.view);
        Activity detail = app.next(list);
        // The spec dialog takes the product id that the detail's answer brings.
        AppRunner.waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        click(detail, R.id.add_to_cart);
        AppRunner.waitFor(() -> detail.getFragmentManager().findFragmentByTag("ProductTypeDialog") != null);
        View dialog = ((android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("ProductTypeDialog")).getView();
        click(dialog.findViewById(R.id.tag_Recycler), color, R.id.tag_btn);
        for (int i = 0; i < times; i++) {
            // Each add is its own click, with the looper run between clicks.
            click(dialog.findViewById(R.id.recycler_view), degree, R.id.add);
        }
        click(dialog, R.id.next_btn);
        AppRunner.waitFor(() -> "购物车添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the next call's wait cannot be met by this toast.
        ShadowToast.reset();
        return detail;
    }

    @Test
    public void productsAddedFromTheirDetailShowInTheCartAndChangeThere() {
        app.signIn();
        main = app.launch();
        click(main, R.id.tab_classification);
        AppRunner.waitFor(() -> main.findViewById(R.id.cate_list_detail) != null);
        click(main.findViewById(R.id.cate_list_detail), 0, R.id.view);
        Activity list = app.next(main);
        // Each returned detail is then clicked by id; cart_layout on the second one moves the
        // launcher to the cart tab.
        click(addFromDetail(list, 0, 0, 0, 2), R.id.coordinator);
        click(addFromDetail(list, 1, 1, 1, 1), R.id.cart_layout);
        assertTrue(main.findViewById(R.id.tab_cart).isSelected());
        AppRunner.waitFor(() -> cartTab() != null && cartTab().getView() != null);
        View cart = cartTab().getView();
        AppRunner.waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);

        // 3 pieces: 2 from the first add and 1 from the second.
        assertEquals("共3件商品", text(cart, R.id.quantity_goods_tv));
        View first = row(cart, 0);
        assertEquals("1.56非球面树脂镜片", text(first, R.id.product_name));
        assertEquals("-1.00 | 透明", text(first, R.id.text_type));
        // Both unit prices, 55.5 and 265.5, come from the seed.
        assertEquals("单价:¥55.5", text(first, R.id.total_price));
        assertEquals("便携皮质镜盒", text(row(cart, 1), R.id.product_name));
        assertEquals("-2.00 | 浅灰", text(row(cart, 1), R.id.text_type));
        assertEquals("单价:¥265.5", text(row(cart, 1), R.id.total_price));

        click(first, R.id.add);
        // Waits for the server's stored count, then checks the row shows the same number.
        AppRunner.waitFor(() -> num(0) == 3);
        assertEquals("3", text(row(cart, 0), R.id.num));
        click(row(cart, 0), R.id.sub);
        AppRunner.waitFor(() -> num(0) == 2);
        assertEquals("2", text(row(cart, 0), R.id.num));
        click(row(cart, 1), R.id.sub);
        // A line of one piece cannot go lower, so this only toasts.
        assertEquals("商品数量不能小于一件", ShadowToast.getTextOfLatestToast());

        click(row(cart, 1), R.id.bg_check_box);
        // Only the second line is selected: 265.50 for one piece, shown with two decimals.
        assertEquals("合计：265.50", text(cart.findViewById(R.id.bottom_layout), R.id.total_price));
        click(cart.findViewById(R.id.bottom_layout), R.id.checkbox);
        // With everything selected: 2 × 55.5 + 265.5 = 376.50.
        assertEquals("合计：376.50", text(cart.findViewById(R.id.bottom_layout), R.id.total_price));
        assertEquals("共3件商品，不含运费", text(cart, R.id.quantity_tv));
        click(cart, R.id.go_home);
        // go_home selects the home tab.
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void deletingNeedsASelectedLineAndLeavesTheOthers() {
        View main = cart();
        // Manager mode gives the footer its delete action.
        click(main, R.id.text_manager_top);
        click(main, R.id.delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // With nothing selected, the confirmed delete only toasts.
        assertEquals("没有可删除的商品", ShadowToast.getTextOfLatestToast());

        click(row(main, 0), R.id.bg_checkbox);
        click(main, R.id.delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Waits for the server first, then for the list.
        AppRunner.waitFor(() -> app.server.table("carts").size() == 1);
        AppRunner.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        // The line left is product 3.
        assertEquals("1.67高折射率镜片", text(row(main, 0), R.id.product_name));
        // The deleted line's price left the footer with it.
        assertEquals("合计：0.00", text(main.findViewById(R.id.bottom_layout), R.id.total_price));

        // Deleting the last line empties the cart: its empty layout shows.
        click(row(main, 0), R.id.bg_checkbox);
        click(main, R.id.delete_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEmpty(main);
    }

    static void assertEmpty(View cart) {
        // Polls, because the empty layout shows only after the delete's answer.
        AppRunner.waitFor(() -> cart.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("共0件商品", text(cart, R.id.quantity_goods_tv));
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The select-all box is cleared as well.
        assertFalse(((CheckBox) cart.findViewById(R.id.checkbox)).isChecked());
        assertEquals("合计：0.00", text(cart.findViewById(R.id.bottom_layout), R.id.total_price));
        // Nothing is left to settle.
        click(cart, R.id.settlement);
        // Settling an empty cart only toasts.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStepShowsTheCountTheServerTakes() {
        View main = cart();
        // The first line's spec has sold down to the line's 2 since the cart loaded: the server refuses a third.
        app.server.find("products", "id", 1).getAsJsonArray("models").get(0).getAsJsonObject()
                .getAsJsonArray("degrees").get(0).getAsJsonObject().addProperty("stock", 2);
        // With the stock at 2 the third piece is refused, and the row keeps showing 2.
        click(row(main, 0), R.id.add);
        assertEquals("2", text(row(main, 0), R.id.num));
        // A step down still goes through, and the server stores 1.
        click(row(main, 0), R.id.sub);
        assertEquals(1, num(0));
        assertEquals("1", text(row(main, 0), R.id.num));
    }

    @Test
    public void typedAndSteppedQuantitiesStayWithinTheStock() {
        View main = cart();
        click(row(main, 1), R.id.num);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText typed = dialog.findViewById(R.id.mEditText);
        // 11 is refused and 10 is accepted, so this spec's stock is 10.
        typed.setText("11");
        click(dialog.getWindow().getDecorView(), R.id.confirm_tv);
        assertEquals("不能大于库存数", ShadowToast.getTextOfLatestToast());
        typed.setText("10");
        click(dialog.getWindow().getDecorView(), R.id.confirm_tv);
        assertEquals(10, num(1));
        assertEquals("10", text(row(main, 1), R.id.num));
        click(row(main, 1), R.id.add);
        // At the stock, a step up only toasts.
        assertEquals("不能大于商品库存数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutOfTheWholeCartWithANewAddressACouponAndNoPointsCreatesAnUnpaidOrder() {
        // The seed's user holds coupon 3 (5 off from 50); coupon 1 is 10 off from 99.
        app.server.table("userCoupons").add(JsonParser.parseString("{id:9,userId:1,couponId:1,endTime:'2099-12-31',used:0}"));
        View main = cart();
        // Nothing is selected yet.
        click(main, R.id.settlement);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.bottom_layout), R.id.checkbox);
        click(main, R.id.settlement);
        // Waits until the cart has asked for OrderConfirmActivity, which may come only after an
        // answer.
        AppRunner.waitFor(() -> shadowOf(this.main).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = app.next(this.main);
        // 201.5 less the best coupon (10) and 500 points (5).
        assertEquals("￥186.5 (已优惠15.0)", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));
        click(confirm, R.id.submission);
        // Without an address, submitting only toasts.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        click(confirm, R.id.choose_address);
        AddressManagerActivity addresses = app.next(confirm);
        click(addresses, R.id.new_address);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13900000000");
        ((EditText) form.findViewById(R.id.edit_address)).setText("杭州市西湖区1号");
        // The positive button saves the address on the server, and the list reloads.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // Waits for a bound row that has address_layout, not only for the count.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.address_layout) != null);
        list.getChildAt(0).findViewById(R.id.address_layout).performClick();
        assertTrue(addresses.isFinishing());
        // The test passes the address screen's result intent to the confirm screen itself.
        shadowOf(confirm).receiveResult(new Intent(confirm, AddressManagerActivity.class), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("杭州市西湖区1号", text(confirm, R.id.address));

        click(confirm, R.id.coupon_layout);
        Activity coupons = app.next(confirm);
        RecyclerView couponList = coupons.findViewById(R.id.recycler_view);
        AppRunner.waitFor(() -> couponList.getAdapter().getItemCount() == 2 && couponList.getChildCount() == 2);
        // Row 0 is the 5-off coupon; with the points' 5 the saving is 10, and 201.5 − 10 = 191.5.
        couponList.getChildAt(0).performClick();
        shadowOf(confirm).receiveResult(new Intent(confirm, coupons.getClass()), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("￥191.5 (已优惠10.0)", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));
        // Without the points, the chosen coupon's 5 stays off.
        click(confirm, R.id.bg_check_box);
        assertEquals("￥196.5 (已优惠5.0)", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));
        // Nor do they come back with a coupon chosen again.
        click(confirm, R.id.coupon_layout);
        Activity again = app.next(confirm);
        RecyclerView againList = again.findViewById(R.id.recycler_view);
        AppRunner.waitFor(() -> againList.getChildCount() == 2);
        againList.getChildAt(0).performClick();
        shadowOf(confirm).receiveResult(new Intent(confirm, again.getClass()), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("￥196.5 (已优惠5.0)", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));
        // The cart's refresh header closes two seconds after its refresh, so the payment's event can refresh it again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        click(confirm, R.id.submission);
        // The order is stored before payment; the failed payment leaves it at status 0.
        AppRunner.waitFor(() -> confirm.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = app.server.table("orders").get(app.server.table("orders").size() - 1).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        // 201.5 − 5 = 196.5: the coupon only, with no points.
        assertEquals(196.5, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals("张三", order.get("consigneeName").getAsString());
        assertEquals(2, order.getAsJsonArray("items").size());
        // The seed's user coupon row 1 is marked used.
        assertEquals(1, app.server.find("userCoupons", "id", 1).get("used").getAsInt());
        // The points stay at 500, since they were unchecked.
        assertEquals(500, app.server.find("users", "id", 1).get("integral").getAsInt());
        // The ordered lines left the cart, which shows its empty layout.
        assertEquals(0, app.server.table("carts").size());
        // assertEmpty also tries to settle and expects a toast.
        assertEmpty(main);
    }

    @Test
    public void aResubmittedOrderHoldsEachLineOnceAndNoCouponLargerThanItsTotal() {
        // Coupon 4 takes 300 off with no minimum, more than the 201.5 total.
        app.server.table("coupons").add(JsonParser.parseString("{id:4,name:'大额券',amount:300,minAmount:0,validDays:30,bag:false}"));
        app.server.table("userCoupons").add(JsonParser.parseString("{id:9,userId:1,couponId:4,endTime:'2099-12-31',used:0}"));
        app.server.table("addresses").add(JsonParser.parseString("{addressId:1,userId:1,name:'甲',mobile:'1',address:'A',isDefault:1}"));
        View main = cart();
        click(main.findViewById(R.id.bottom_layout), R.id.checkbox);
        click(main, R.id.settlement);
        AppRunner.waitFor(() -> shadowOf(this.main).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = app.next(this.main);
        // No coupon is preselected, and the total still shows 5 off.
        assertEquals("不使用优惠券", text(confirm, R.id.coupon));
        assertEquals("￥196.5 (已优惠5.0)", text(confirm.findViewById(R.id.bottom_layout), R.id.total_price));
        // The first line's spec sells out meanwhile, and is restocked after the refusal.
        JsonObject spec = app.server.find("products", "id", 1).getAsJsonArray("models").get(0).getAsJsonObject()
                .getAsJsonArray("degrees").get(0).getAsJsonObject();
        // A stock of 1 is below the line's 2.
        spec.addProperty("stock", 1);
        click(confirm, R.id.submission);
        // The refusal names the product.
        assertEquals("1.56非球面树脂镜片库存不足", ShadowToast.getTextOfLatestToast());
        spec.addProperty("stock", 10);
        // A second submit from the same screen must still send each line only once: two items.
        click(confirm, R.id.submission);
        AppRunner.waitFor(() -> confirm.isFinishing());
        JsonObject order = app.server.table("orders").get(app.server.table("orders").size() - 1).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("items").size());
        // couponId 0 means no coupon, and user coupon 9 stays unused.
        assertEquals(0, order.get("couponId").getAsInt());
        assertEquals(196.5, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(0, app.server.find("userCoupons", "id", 9).get("used").getAsInt());
    }

    @Test
    public void addressesAreEditedDeletedAndMadeDefault() {
        // Two addresses of user 1; the first is the default.
        app.server.table("addresses").add(JsonParser.parseString("{addressId:1,userId:1,name:'甲',mobile:'1',address:'A',isDefault:1}"));
        app.server.table("addresses").add(JsonParser.parseString("{addressId:2,userId:1,name:'乙',mobile:'2',address:'B',isDefault:0}"));
        app.signIn();
        Activity addresses = app.start(new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        AppRunner.waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.default_tv) != null);
        // Only the non-default row offers 设为默认.
        assertEquals("设为默认", text(list.getChildAt(1), R.id.default_tv));
        click(list.getChildAt(1), R.id.default_tv);
        AppRunner.waitFor(() -> app.server.find("addresses", "addressId", 2).get("isDefault").getAsInt() == 1);
        // Once it is the default, 乙 moves to the top row.
        AppRunner.waitFor(() -> text(list.getChildAt(0), R.id.name_tv).startsWith("乙"));

        // Row 1 is now address 1, which gets renamed to 丙.
        click(list.getChildAt(1), R.id.edit_tv);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edit_name)).setText("丙");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(() -> "丙".equals(app.server.find("addresses", "addressId", 1).get("name").getAsString()));
        click(list.getChildAt(1), R.id.delete_tv);
        // Waits until both the server and the list are down to one address.
        AppRunner.waitFor(() -> app.server.table("addresses").size() == 1 && list.getAdapter().getItemCount() == 1);
    }
}
