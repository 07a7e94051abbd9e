/*
 * Robolectric tests of the shop flow against ShopServer, each starting from the server's seed
 * through AppRunner. The row helpers lay a RecyclerView out 1080 pixels wide with unbounded height
 * so every position gets a holder, then read a row's text by id. waitText spins the main looper
 * until a row shows the expected text. classification, search and openDetail chain screens by
 * clicking and then starting, with app.next, whatever Activity the screen asked for. Tests edit
 * server.db directly to empty tables, remove products or hold cart lines before clicking.
 */
package com.torrotix.glasses.kuaigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrotix.glasses.kuaigou.database.SearchHistoryManager;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Categories, search, product list, detail with favourites, specs into the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /** Lays the list out in full and gives the view of a row. */
    private static View row(Activity activity, int listId, int position) {
        // The cast hands the found view to the RecyclerView overload, which does the layout.
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        // With an UNSPECIFIED height the list measures to the full height of its rows, so far
        // positions such as 11 get a bound holder too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position with no bound holder, for example before the server's answer has arrived,
        // gives null.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        // A missing row, or a row without that id, gives null instead of throwing, so a waitFor
        // condition can simply be false and keep polling.
        return root == null || root.findViewById(id) == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitText(Activity activity, int listId, int position, int id, String text) {
        // Rows fill in only after the server's answer is delivered on the main looper, so this
        // polls instead of asserting.
        AppRunner.waitFor(() -> text.equals(text(row(activity, listId, position), id)));
    }

    /** The signed-in launcher, on the classification tab. */
    private Activity classification() {
        app.signIn();
        Activity main = app.launch();
        main.findViewById(R.id.tab_classification).performClick();
        // search_layout exists only once the classification tab's fragment has its view.
        AppRunner.waitFor(() -> main.findViewById(R.id.search_layout) != null);
        return main;
    }

    /** The search screen of the tab's search bar, after searching for the keyword. */
    private Activity search(Activity main, String keyword) {
        main.findViewById(R.id.search_layout).performClick();
        // The click only records the started intent; app.next builds that Activity under
        // Robolectric.
        Activity search = app.next(main);
        EditText edit = search.findViewById(R.id.edit_text);
        edit.setText(keyword);
        // IME_ACTION_SEARCH takes the place of the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** The classification tab from the launcher: a product's detail, as a brand lists it. */
    private Activity openDetail() {
        Activity main = classification();
        // Row 0 must show 明月 first, which proves the brands have loaded before the click.
        waitText(main, R.id.cate_list_detail, 0, R.id.title_text, "明月");
        row(main, R.id.cate_list_detail, 0).performClick();
        Activity list = app.next(main);
        waitText(list, R.id.recycler_view, 0, R.id.text_title, "1.56非球面树脂镜片");
        row(list, R.id.recycler_view, 0).performClick();
        Activity detail = app.next(list);
        // The detail fills its title from its own answer, so this waits on that text.
        AppRunner.waitFor(() -> "1.56非球面树脂镜片".equals(((TextView) detail.findViewById(R.id.detail_title)).getText().toString()));
        return detail;
    }

    @Test
    public void aCategoryShowsItsBrandsAndABrandListsItsProducts() {
        Activity main = classification();
        // Row 11 reading 配件 means all twelve category rows are loaded and bound.
        waitText(main, R.id.cate_list, 11, R.id.title_text, "配件");
        // Picking category 1 loads its brands; its second brand must read 万新 before it is opened.
        row(main, R.id.cate_list, 1).performClick();
        waitText(main, R.id.cate_list_detail, 1, R.id.title_text, "万新");
        row(main, R.id.cate_list_detail, 1).performClick();
        Activity list = app.next(main);
        waitText(list, R.id.recycler_view, 0, R.id.text_title, "渐进多焦点老花镜");
        // This brand lists exactly one product.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("22人购买", text(row(list, R.id.recycler_view, 0), R.id.text_buy));
    }

    @Test
    public void listsThatComeBackEmptyKeepNoOldRows() {
        Activity main = classification();
        RecyclerView cates = main.findViewById(R.id.cate_list);
        RecyclerView brands = main.findViewById(R.id.cate_list_detail);
        // Waits for the first filled load, so the empty answers that follow must replace lists
        // that already had rows.
        waitText(main, R.id.cate_list_detail, 1, R.id.title_text, "依视路");
        // The shop has no categories left, and category 7 has no brands.
        app.server.db.add("categories", new JsonArray());
        row(cates, 6).performClick();
        // A condition that holds at once still makes waitFor run the looper until no request is in
        // flight, so both answers have arrived.
        AppRunner.waitFor(() -> true);
        assertEquals(0, cates.getChildCount());
        // The single child has no title_text, so it is not a brand row left over from before.
        assertEquals(1, brands.getChildCount());
        assertNull(text(brands.getChildAt(0), R.id.title_text));

        // The search screen asks for the product list, which app.next then starts.
        Activity list = app.next(search(main, "镜片"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitText(list, R.id.recycler_view, 2, R.id.text_title, "1.67高折射率镜片");
        // The Activity's refresh handler is called directly, as a pull-down would call it, to
        // reload page one from the emptied table.
        app.server.db.add("products", new JsonArray());
        ((com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener) list).onRefresh(list.findViewById(R.id.refreshLayout));
        AppRunner.waitFor(() -> true);
        assertEquals(1, rows.getChildCount());
        // As with the brands, the one child left carries no product title.
        assertNull(text(rows.getChildAt(0), R.id.text_title));
    }

    @Test
    public void aSearchListsTheMatchesAndIsKeptInTheHistory() {
        Activity main = classification();
        // An empty keyword only toasts and keeps the search screen open.
        Activity search = search(main, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        EditText edit = search.findViewById(R.id.edit_text);
        edit.setText("镜片");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A real keyword finishes the search screen once it has started the list.
        assertTrue(search.isFinishing());
        Activity list = app.next(search);
        waitText(list, R.id.recycler_view, 2, R.id.text_title, "1.67高折射率镜片");
        // Three products match 镜片; row 2 being bound shows that all three are present.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        main.findViewById(R.id.search_layout).performClick();
        Activity again = app.next(main);
        // Reopening search shows the keyword as the first history tag.
        assertEquals("镜片", text(row(again, R.id.list_view, 0), R.id.tag_btn));
        again.findViewById(R.id.clear_history).performClick();
        // Clearing empties the history list at once, with no wait for a server.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    @Test
    public void theHistoryKeepsTheEightNewestKeywordsOnce() {
        // SearchHistoryManager is used directly here, with no Activity open.
        for (int i = 1; i <= 9; i++) {
            SearchHistoryManager.saveSearchHistory("k" + i);
        }
        SearchHistoryManager.saveSearchHistory("k5");
        // Trace: after k1..k9 only the eight newest, k9 down to k2, remain. Saving k5 again moves
        // it to the front instead of adding a duplicate: k5, k9, k8, k7, k6, k4, k3, k2.
        assertEquals(Arrays.asList("k5", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), SearchHistoryManager.getSearchHistory());
    }

    @Test
    public void theProductListPagesAndClosesWhenTheCartIsAsked() {
        Activity main = classification();
        Activity list = app.next(search(main, "镜"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds ten rows.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        ((com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener) list).onLoadMore(refresh);
        // Loading more brings the other three, so 镜 matches 13 products in all.
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 13);
        ((com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener) list).onLoadMore(refresh);
        // With every match loaded, a further load only toasts.
        assertEquals("已经没有下一页了", ShadowToast.getTextOfLatestToast());

        row(rows, 0).performClick();
        Activity detail = app.next(list);
        // A non-empty title shows the detail's answer has arrived.
        AppRunner.waitFor(() -> ((TextView) detail.findViewById(R.id.detail_title)).getText().length() > 0);
        // This one click finishes both the detail and the list, and selects the cart tab on the
        // launcher.
        detail.findViewById(R.id.cart_layout).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(list.isFinishing());
        assertTrue(main.findViewById(R.id.tab_cart).isSelected());
    }

    @Test
    public void theDetailShowsTheProductAndFavouritingChangesTheServer() {
        Activity detail = openDetail();
        assertEquals("55.5", ((TextView) detail.findViewById(R.id.buy_price)).getText().toString());
        assertEquals("83.25", ((TextView) detail.findViewById(R.id.sell_price)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.cart_num)).getText().toString());
        Banner banner = detail.findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, whose adapter holds two pages here.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.image_detail)).getAdapter().getItemCount());

        // The seed's demo user has collected products 1 and 3.
        JsonArray favorites = app.server.db.getAsJsonArray("favorites");
        // favorites is the server's live array, so its size follows each toggle. The first click
        // removes product 1 and leaves only 3.
        detail.findViewById(R.id.collection_img).performClick();
        AppRunner.waitFor(() -> favorites.size() == 1);
        assertEquals(3, favorites.get(0).getAsJsonObject().get("productId").getAsInt());
        detail.findViewById(R.id.collection_img).performClick();
        AppRunner.waitFor(() -> favorites.size() == 2);
        // The second click adds product 1 back, after 3.
        assertEquals(1, favorites.get(1).getAsJsonObject().get("productId").getAsInt());
    }

    /** The spec dialog of the detail, with its colour 0 rows loaded. */
    private View specs(Activity detail) {
        detail.findViewById(R.id.add_to_cart).performClick();
        // Waits for both the dialog fragment and a filled third degree row, so colour 0's degrees
        // are loaded.
        AppRunner.waitFor(() -> detail.getFragmentManager().findFragmentByTag("ProductTypeDialog") != null
                && text(row(dialogView(detail).findViewById(R.id.recycler_view), 2), R.id.text_type) != null);
        return dialogView(detail);
    }

    private static View dialogView(Activity detail) {
        // ProductTypeDialog is an android.app.DialogFragment, so it is found in the framework
        // fragment manager, not the support one.
        return ((DialogFragment) detail.getFragmentManager().findFragmentByTag("ProductTypeDialog")).getView();
    }

    @Test
    public void twoSpecsGoToTheCartAndRaiseTheCartCount() {
        Activity detail = openDetail();
        View dialog = specs(detail);
        RecyclerView degrees = dialog.findViewById(R.id.recycler_view);
        // Two adds go to degree 0 of colour 0; then colour 1 is chosen and one add goes to its
        // degree 2.
        row(degrees, 0).findViewById(R.id.add).performClick();
        row(degrees, 0).findViewById(R.id.add).performClick();
        row((RecyclerView) dialog.findViewById(R.id.tag_Recycler), 1).findViewById(R.id.tag_btn).performClick();
        row(degrees, 2).findViewById(R.id.add).performClick();
        // After the colour switch the footer reads 总共1件, yet the cart below receives both counts.
        assertEquals("总共1件", text(dialog, R.id.buy_num));
        dialog.findViewById(R.id.next_btn).performClick();
        // The detail's cart count reaches 3: the 2 plus the 1 just sent.
        AppRunner.waitFor(() -> "3".equals(((TextView) detail.findViewById(R.id.cart_num)).getText().toString()));
        assertEquals("购物车添加成功", ShadowToast.getTextOfLatestToast());
        // Two cart rows in sending order: mainId 1 with assistantId 1 and count 2, then mainId 2
        // with assistantId 3 and count 1.
        assertEquals("[{\"userId\":1,\"productId\":1,\"mainId\":1,\"assistantId\":1,\"productNum\":2},"
                + "{\"userId\":1,\"productId\":1,\"mainId\":2,\"assistantId\":3,\"productNum\":1}]",
                app.server.db.get("carts").toString());
    }

    @Test
    public void theStockLimitsTheCount() {
        // A cart line of 9 for product 1's first spec is held before the detail opens.
        JsonObject held = new JsonObject();
        held.addProperty("userId", 1);
        held.addProperty("productId", 1);
        held.addProperty("mainId", 1);
        held.addProperty("assistantId", 1);
        held.addProperty("productNum", 9);
        app.server.db.getAsJsonArray("carts").add(held);
        Activity detail = openDetail();
        View dialog = specs(detail);
        RecyclerView degrees = dialog.findViewById(R.id.recycler_view);
        // Stepping down from 0 toasts and the count stays 0.
        row(degrees, 0).findViewById(R.id.sub).performClick();
        assertEquals("不能小于0", ShadowToast.getTextOfLatestToast());
        // Eleven adds stop at the stock of 10, and the eleventh toasts.
        for (int i = 0; i < 11; i++) {
            row(degrees, 0).findViewById(R.id.add).performClick();
        }
        assertEquals("不能大于库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(row(degrees, 0), R.id.num));
        // 9 held and 10 more pass the stock of 10: the server refuses and the cart stays.
        dialog.findViewById(R.id.next_btn).performClick();
        AppRunner.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // held is the very object the server stores, so its productNum shows the server left it at
        // 9.
        assertEquals(9, held.get("productNum").getAsInt());
        assertEquals(1, app.server.db.getAsJsonArray("carts").size());
    }

    @Test
    public void theSpecDialogBearsUnloadedTypesAnEmptyColourAndALongCount() {
        Activity detail = openDetail();
        // The product is gone, so its types don't load: adding sends nothing.
        JsonObject product = app.server.find("products", "id", 1);
        app.server.table("products").remove(product);
        detail.findViewById(R.id.add_to_cart).performClick();
        AppRunner.waitFor(() -> detail.getFragmentManager().findFragmentByTag("ProductTypeDialog") != null);
        // With no types loaded, the dialog sends nothing and only toasts.
        dialogView(detail).findViewById(R.id.next_btn).performClick();
        assertEquals("没有可添加的商品", ShadowToast.getTextOfLatestToast());

        // Back again, with no degrees left in its second colour; a count too long for an int is above the stock.
        app.server.table("products").add(product);
        // Empties the second colour's degrees inside the stored product.
        product.getAsJsonArray("models").get(1).getAsJsonObject().add("degrees", new JsonArray());
        View dialog = specs(detail);
        RecyclerView degrees = dialog.findViewById(R.id.recycler_view);
        row(degrees, 0).findViewById(R.id.num).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.mEditText)).setText("12345678901");
        // Eleven digits exceed 2147483647, the largest int. Confirming must give the stock toast
        // rather than fail while parsing.
        count.findViewById(R.id.confirm_tv).performClick();
        assertEquals("不能大于库存数", ShadowToast.getTextOfLatestToast());
        count.dismiss();
        AppRunner.waitFor(() -> true);
        // The second colour shows no rows of the first.
        ((RecyclerView) dialog.findViewById(R.id.tag_Recycler)).getChildAt(1).findViewById(R.id.tag_btn).performClick();
        AppRunner.waitFor(() -> true);
        // After the looper has run, the list has no children at all.
        assertEquals(0, degrees.getChildCount());
    }
}
