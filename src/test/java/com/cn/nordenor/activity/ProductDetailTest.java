/*
 * Covers the product page ProductdetailsActivity against BackendStandIn. The page is opened
 * directly through open, from the home feed, or through the whole search flow in searchedFor. The
 * checks cover what it shows and the requests its SKU popup sends, and the last two tests measure
 * SKUViewGroup on its own. Each test sets the user id first, because the backend's answers depend
 * on it. Tests that count cart rows take the count before acting, so rows left by other tests
 * sharing the store do not matter.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A product's detail as the lists open it (its id under "id"): the server's product shows with its
 * name, its member price and the number of specs to choose from. Found through the search, a
 * product shows 猜你喜欢 (its category's products) and the shop's other products, and 客服 chats with the shop's owner
 * by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Builds the page with the product id as an int extra and runs setup() through onResume. It
     * returns before the server answers, so callers wait, for example with Shown.waitFor.
     */
    static ProductdetailsActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductdetailsActivity.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(ProductdetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsNamePriceAndSpecs() throws Exception {
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        ProductdetailsActivity activity = open(9001);
        // Shown.waitFor returns the texts on screen once the given text appears.
        List<String> shown = Shown.waitFor(activity, "共2种规格可选");
        StandInRequest request = BackendStandIn.lastRequest("getproduct");
        assertNotNull(request);
        // All three keys, id, prid and productid, are passed to get, so the check holds whichever
        // of them carries the product id.
        assertEquals("9001", request.get("id", "prid", "productid"));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("West Lake Longjing 250g")));
        assertTrue(shown.toString(), shown.contains("168.0"));
        // Both prices are checked as separate exact texts: 168.0 without a currency sign, and "¥
        // 198" with a space after the sign.
        assertTrue(shown.toString(), shown.contains("¥ 198"));
        assertTrue(shown.toString(), shown.contains("共2种规格可选"));
        assertTrue(shown.toString(), shown.contains("250g"));
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given one and returns the
     * first found, or null. Callers click the result directly, so a missing spec value throws.
     */
    private static android.view.View viewWithText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = viewWithText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDeviceWithACommaDecimalSeparatorShowsTheProduct() throws Exception {
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        java.util.Locale before = java.util.Locale.getDefault();
        // The German default locale writes decimals with a comma, so the page is checked while
        // numbers format that way.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ProductdetailsActivity activity = open(9001);
            List<String> shown = Shown.waitFor(activity, "共2种规格可选");
            assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("West Lake Longjing 250g")));
        } finally {
            // The finally restores the previous default locale even if the page fails, so later
            // tests in the same JVM format as before.
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void aPlainProductShowsNoGroupOrBargainBlockAndBuysAsUsual() throws Exception {
        UserPreferences.setUserId("8501");
        UserPreferences.setShopId(0);
        com.cn.nordenor.activity.MainActivity main = com.cn.nordenor.RunActivity.startApp();
        // the home page's product feed: Keemun Black Tea's card (a picture card, no name on it)
        android.view.View home = null;
        // Keeps the view of the last HomeFragment among the fragments; if there is none, home
        // stays null and findViewById below throws.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof com.cn.nordenor.fragment.HomeFragment ? f.getView() : home;
        }
        android.support.v7.widget.RecyclerView feed = home.findViewById(com.cn.nordenor.R.id.rv_list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> cards = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter();
        android.view.View[] card = new android.view.View[1];
        // The cards are found through the adapter data, by product id, because a picture card
        // shows no name to search for.
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> {
            // The return of Shown.allRows is discarded here; only the holders looked up afterwards
            // are used.
            Shown.allRows(feed);
            for (int i = 0; i < cards.getData().size(); i++) {
                // Adapter positions count the header views, so data index i sits at position i +
                // getHeaderLayoutCount(); with one header, data 0 is at position 1.
                android.support.v7.widget.RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i + cards.getHeaderLayoutCount());
                // A null holder, for a row not laid out, leaves the result unchanged; the wait
                // ends once product 9002's card has a holder.
                card[0] = holder != null && ((com.cn.nordenor.bean.HomeProductsModel.ListBean) cards.getData().get(i)).getId() == 9002 ? holder.itemView : card[0];
            }
            return card[0] != null;
        });
        assertNotNull("the home feed lists Keemun Black Tea", card[0]);
        card[0].performClick();
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(9002, next.getIntExtra("id", 0));
        ProductdetailsActivity activity = Robolectric.buildActivity(ProductdetailsActivity.class, next).setup().get();
        // "¥ 128" marks the loaded price of this product.
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> Shown.texts(activity).contains("¥ 128"));
        assertTrue(Shown.texts(activity).toString(), Shown.texts(activity).contains("¥ 128"));
        // Seven views of group buying, bargain, subsidy and coupon must all be hidden for a plain
        // product.
        for (int id : new int[]{com.cn.nordenor.R.id.tv_buy_pintuan, com.cn.nordenor.R.id.tv_pt_buy_single, com.cn.nordenor.R.id.tv_pt_price,
                com.cn.nordenor.R.id.tv_kj_price, com.cn.nordenor.R.id.tv_subsidized_price, com.cn.nordenor.R.id.scroll_layout,
                com.cn.nordenor.R.id.tv_usedcoupon_price}) {
            // isShown is false when the view or any ancestor is not visible; the id's entry name
            // makes the failure message say which view showed.
            assertTrue(activity.getResources().getResourceEntryName(id) + " is hidden", !activity.findViewById(id).isShown());
        }

        // its 立即购买 picks the spec and opens the ordinary order page
        Shown.afterDoubleClickGuard();
        activity.findViewById(com.cn.nordenor.R.id.tv_lijigoumai).performClick();
        // The SKU popup is not in the activity's views, so it is taken as the latest popup window
        // recorded for the application.
        android.view.View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Runs the main looper's pending tasks so the popup's spec values exist before one is
        // searched for.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        viewWithText(content, "200g").performClick();
        // tv_pop_sure confirms the chosen spec.
        content.findViewById(com.cn.nordenor.R.id.tv_pop_sure).performClick();
        Intent[] order = new Intent[1];
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> (order[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("立即购买 opens the order page", order[0]);
        assertEquals(SubmitOrderActivity.class.getName(), order[0].getComponent().getClassName());
        // 立即购买 goes through add-cart with subtype BUY_NOW rather than as an ordinary cart add.
        assertEquals("BUY_NOW", BackendStandIn.lastRequest("add-cart").get("subtype"));
    }

    @Test
    public void aProductTheShopsCouponFitsShowsItsPriceAfterTheCoupon() throws Exception {
        UserPreferences.setUserId("9603");
        UserPreferences.setShopId(0);
        // Anji White Tea (188) and its shop's "15 off 150", which the user has not claimed yet
        ProductdetailsActivity activity = open(9601);
        // 188 less the 15 of the coupon is 173, shown as "券后价 ¥173".
        List<String> shown = Shown.waitFor(activity, "券后价 ¥173");
        assertTrue(shown.toString(), shown.contains("券后价 ¥173"));
        assertTrue("the 券后价 button shows", activity.findViewById(com.cn.nordenor.R.id.tv_usedcoupon_price).isShown());
        // The buy button's text has two lines, split by a newline, ending with the same 173.
        assertEquals("领券购买\n券后¥173", ((android.widget.TextView) activity.findViewById(com.cn.nordenor.R.id.tv_lijigoumai)).getText().toString());
    }

    /** Enough cheap items to reach a coupon show their total less the coupon as the after-coupon price, not one item less it. */
    @Test
    public void enoughCheapItemsToReachACouponShowTheirTotalLessTheCoupon() throws Exception {
        UserPreferences.setUserId("6898");
        UserPreferences.setShopId(0);
        // Hill Green Tea (50) and its shop's "20 off 300": six of them reach the coupon
        ProductdetailsActivity activity = open(6896);
        Shown.waitFor(activity, "共1种规格可选");

        activity.findViewById(com.cn.nordenor.R.id.tv_jiarugouwuche).performClick();
        android.view.View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        viewWithText(content, "100g").performClick();
        // Five taps raise the quantity from 1 to 6. Six at 50 make 300, which meets the coupon's
        // 300, and 300 - 20 gives 280.
        for (int i = 1; i < 6; i++) {
            content.findViewById(com.cn.nordenor.R.id.iv_pop_add).performClick();
        }
        assertEquals("券后¥280", ((android.widget.TextView) content.findViewById(com.cn.nordenor.R.id.tv_pop_used_couponprice)).getText().toString());
    }

    @Test
    public void addToCartThroughTheSkuPopupKeepsACartRow() throws Exception {
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        ProductdetailsActivity activity = open(9001);
        Shown.waitFor(activity, "共2种规格可选");
        // Counts the cart rows first, so the check does not depend on rows other tests added to
        // the shared store.
        int rowsBefore = BackendStandIn.rows("carts").size();

        activity.findViewById(com.cn.nordenor.R.id.tv_jiarugouwuche).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the SKU popup opened", popup);
        android.view.View content = popup.getContentView();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        viewWithText(content, "500g").performClick();
        content.findViewById(com.cn.nordenor.R.id.tv_pop_addcar).performClick();
        // The wait needs both the new row and the success toast, so the asserts below see the
        // finished add.
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> BackendStandIn.rows("carts").size() > rowsBefore
                && "加入购物车成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        assertEquals(rowsBefore + 1, BackendStandIn.rows("carts").size());
        // The new row is appended, so it sits at index rowsBefore.
        com.google.gson.JsonObject row = BackendStandIn.rows("carts").get(rowsBefore).getAsJsonObject();
        assertEquals("1001", row.get("userid").getAsString());
        // The row stores the goods id of the chosen 500g spec with a quantity of 1.
        assertEquals("90012", row.get("good_id").getAsString());
        assertEquals(1, row.get("goods_num").getAsInt());
        assertEquals("加入购物车成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheSkusStockShowsTheServersMessageAndAddsNoRow() throws Exception {
        UserPreferences.setUserId("1003");
        UserPreferences.setShopId(0);
        ProductdetailsActivity activity = open(9001);
        Shown.waitFor(activity, "共2种规格可选");
        int rowsBefore = BackendStandIn.rows("carts").size();

        activity.findViewById(com.cn.nordenor.R.id.tv_jiarugouwuche).performClick();
        android.view.View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        viewWithText(content, "500g").performClick();
        // Ten taps raise the quantity from 1 to 11, as the request's goods_num shows below.
        for (int i = 0; i < 10; i++) {
            content.findViewById(com.cn.nordenor.R.id.iv_pop_add).performClick();
        }
        content.findViewById(com.cn.nordenor.R.id.tv_pop_addcar).performClick();
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> "库存不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // The request is still sent; the server refuses it and its message is the toast.
        StandInRequest request = BackendStandIn.lastRequest("add-cart");
        assertNotNull(request);
        assertEquals("11", request.get("goods_num"));
        assertEquals("库存不足", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refused add leaves the cart row count as it was.
        assertEquals(rowsBefore, BackendStandIn.rows("carts").size());
    }

    /** The product page as a buyer reaches it from the app's start: 搜索, a word of its name, its suggestion, its row. */
    static ProductdetailsActivity searchedFor(String word, String name) throws Exception {
        MainActivity main = com.cn.nordenor.RunActivity.startApp();
        // Keeps the last HomeFragment's view, as in the home feed test above, to reach its search
        // bar.
        android.view.View home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof com.cn.nordenor.fragment.HomeFragment ? f.getView() : home;
        }
        home.findViewById(com.cn.nordenor.R.id.ly_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, OrderSearchTest.next(main)).setup().get();
        ((android.widget.EditText) search.findViewById(com.cn.nordenor.R.id.etSearch)).setText(word);
        android.view.View rows = search.findViewById(com.cn.nordenor.R.id.rv_search);
        // Suggestion rows show the name after a leading space, so both the wait and the tap use "
        // " + name.
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> Shown.allRows(rows).contains(" " + name));
        assertTrue(Shown.tap(rows, " " + name));
        SearchResultMyActivity results = Robolectric.buildActivity(SearchResultMyActivity.class, OrderSearchTest.next(search)).setup().get();
        // SearchTest.shownText finds the result showing the name; its ll child is the part that
        // opens the product.
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> SearchTest.shownText(results.getWindow().getDecorView(), name) != null);
        Shown.afterDoubleClickGuard();
        SearchTest.shownText(results.getWindow().getDecorView(), name).findViewById(com.cn.nordenor.R.id.ll).performClick();
        // Builds the product page from the intent the result row started and returns it without
        // waiting for its data.
        return Robolectric.buildActivity(ProductdetailsActivity.class, OrderSearchTest.next(results)).setup().get();
    }

    @Test
    public void thePageShowsTheProductsReviewCountAndItsLatestReview() throws Exception {
        UserPreferences.setUserId("4401");
        UserPreferences.setShopId(0);
        ProductdetailsActivity page = searchedFor("Osmanthus", "Osmanthus Oolong 150g");
        // The section title shows the review count, here 2.
        List<String> shown = Shown.waitFor(page, "宝贝评价(2)");
        assertTrue(shown.toString(), shown.contains("宝贝评价(2)") && shown.contains("Good for a second steep") && shown.contains("Z****n"));
        // Only the latest review is shown on the page; "Sweet floral finish" must not be among the
        // texts.
        assertTrue(shown.toString(), !shown.contains("Sweet floral finish"));
        // With reviews present, the empty-reviews block is GONE.
        assertEquals(android.view.View.GONE, page.findViewById(com.cn.nordenor.R.id.lin_null_pingjia).getVisibility());
    }

    @Test
    public void aProductShowsLikesTheShopsProductsAndItsOwnersChat() throws Exception {
        // This test sets no shop id before searching.
        UserPreferences.setUserId("6750");
        ProductdetailsActivity page = searchedFor("Maple Smoked Black", "Maple Smoked Black Tea 100g");
        com.cn.nordenor.RunActivity.idleUntil(15000, () -> {
            // ids may throw while the lists are still loading, so any exception counts as not
            // ready yet and the wait continues.
            try {
                return page.findViewById(com.cn.nordenor.R.id.ly_like).isShown() && page.findViewById(com.cn.nordenor.R.id.lin_tuijian).isShown()
                        && "[6712]".equals(ids(page, com.cn.nordenor.R.id.likeRecyclerView)) && "[6758]".equals(ids(page, com.cn.nordenor.R.id.tjRecyclerView));
            } catch (Exception e) {
                return false;
            }
        });
        // 6757 of shop 6755 (cid 6714): 猜你喜欢 lists 6712, on sale in that category; the shop's other product is 6758
        assertEquals("[6712]", ids(page, com.cn.nordenor.R.id.likeRecyclerView));
        assertEquals("[6758]", ids(page, com.cn.nordenor.R.id.tjRecyclerView));

        // rel_kefu starts a chat with the shop's owner, user 6756, under the shop's name.
        page.findViewById(com.cn.nordenor.R.id.rel_kefu).performClick();
        Intent chat = OrderSearchTest.next(page);
        assertEquals("6756", chat.getStringExtra("toUserId"));
        assertEquals("Maple Tea", chat.getStringExtra("name"));
    }

    /** The ids of the products a list of the product page shows. */
    private static String ids(ProductdetailsActivity page, int list) throws Exception {
        // Calls getId by reflection on each item of the list's adapter data and joins the results
        // with ", " inside brackets. For example, items 6712 and 6758 give "[6712, 6758]", and an
        // empty list gives "[]".
        StringBuilder out = new StringBuilder();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) page.findViewById(list)).getAdapter()).getData()) {
            out.append(out.length() == 0 ? "" : ", ").append(o.getClass().getMethod("getId").invoke(o));
        }
        return "[" + out + "]";
    }

    /** The SKU popup's values wrap into rows, each as high as its own tallest value: a short row after a tall one stays short. */
    @Test
    public void aShortRowOfSkuValuesAfterATallOneKeepsItsOwnHeight() throws Exception {
        // The group is 300 wide and each value is 200 wide, so no two fit on one row and each
        // value gets its own row. The rows are 100, 20 and 20 high, which puts the tops at 0, 100
        // and 120 and makes the total 140.
        com.cn.nordenor.activity.sku.SKUViewGroup values = new com.cn.nordenor.activity.sku.SKUViewGroup(RuntimeEnvironment.getApplication(), null);
        int[] heights = {100, 20, 20};
        for (int h : heights) {
            android.view.View value = new android.view.View(RuntimeEnvironment.getApplication());
            value.setMinimumHeight(h);
            value.setMinimumWidth(200);
            values.addView(value, new android.view.ViewGroup.MarginLayoutParams(200, h));
        }
        values.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        values.layout(0, 0, 300, values.getMeasuredHeight());
        assertEquals(140, values.getMeasuredHeight());
        assertEquals(100, values.getChildAt(1).getTop());
        assertEquals(120, values.getChildAt(2).getTop());
    }

    /** Values of wrap-content width are as wide as their widest row, even where a later row is narrower. */
    @Test
    public void skuValuesOfWrapContentWidthAreAsWideAsTheirWidestRow() throws Exception {
        // Under at most 300 the rows break as 250, then 200, then 150: 250 + 200 = 450 and 200 +
        // 150 = 350 both exceed 300. Three rows of 20 make 60, and the width is the widest row,
        // 250.
        com.cn.nordenor.activity.sku.SKUViewGroup values = new com.cn.nordenor.activity.sku.SKUViewGroup(RuntimeEnvironment.getApplication(), null);
        int[] widths = {250, 200, 150};
        for (int w : widths) {
            android.view.View value = new android.view.View(RuntimeEnvironment.getApplication());
            values.addView(value, new android.view.ViewGroup.MarginLayoutParams(w, 20));
        }
        values.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        assertEquals(250, values.getMeasuredWidth());
        assertEquals(60, values.getMeasuredHeight());
    }
}
