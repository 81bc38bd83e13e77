/*
 * Robolectric tests of group buying from the buyer's side: the group list and its search, the
 * product page's start and join buttons, the order preview and submit, and the group detail
 * screen. They also cover the order-list entry to a group, the refusal to buy from one's own shop,
 * and a group that failed. The tests share the backend rows and the user and shop ids in
 * UserPreferences, which each test sets first. Helpers lay lists out at a fixed size so that their
 * rows exist. Then they wait on a shown text or a backend row before they tap or assert.
 * startGroup, openNewGroupOrder and placeOrder drive SubmitGroupBookOrderActivity. header and top
 * read GroupOrderDetailActivity.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.GroupBookRecomendFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Group buying as a buyer: the group list (route "groupbooking") shows the products in a group at
 * their group price; starting a group submits an unpaid order at that price (the pay screen
 * follows), the group waits for one more, and a second buyer joining it fills it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Picks the fragment whose "colId" argument is 0 and whose view already exists; until that
     * view exists it returns null, which lets callers use it inside wait conditions.
     */
    static View featured(GroupBookingListActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBookRecomendFragment && f.getArguments().getInt("colId") == 0 && f.getView() != null) {
                View list = f.getView().findViewById(R.id.rv_list);
                // The 1080x4000 layout makes the list create views for the rows that fit in that
                // height.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return list;
            }
        }
        return null;
    }

    @Test
    public void theGroupListShowsTheGroupPrices() throws Exception {
        UserPreferences.setUserId("1050");
        MainActivity main = RunActivity.startApp();
        // the mall tab's 拼团 menu entry (route groupbooking), on the menu's second screen
        Intent next = Shown.secondMenuScreenEntry(main, "拼团");
        assertNotNull(next);
        GroupBookingListActivity screen = Robolectric.buildActivity(GroupBookingListActivity.class, next).setup().get();
        // The fragment may not exist on the first polls, so the null check comes before the text
        // check.
        RunActivity.idleUntil(15000, () -> featured(screen) != null && Shown.texts(featured(screen)).contains("Pu'er Cake 357g"));
        List<String> shown = Shown.texts(featured(screen));
        // 199 is the group price shown for the Pu'er group.
        assertTrue(shown.toString(), shown.contains("199"));
        // Longjing's sign-up window has ended: neither listed nor a group on its page
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g") || shown.contains("138"));
        // The cup is not in any group, so it must not be listed either.
        assertFalse(shown.toString(), shown.contains("Celadon Tea Cup"));
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(featured(screen), "Pu'er Cake 357g"));
        // The product page is built from the intent that tapping the row started.
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_group_btn).getVisibility() == View.VISIBLE);
        // The start button shows its label and the group price, which is 199.0 here, on two lines.
        assertEquals("发起拼团\n¥ 199.0", ((android.widget.TextView) product.findViewById(R.id.tv_buy_pintuan)).getText().toString());

        // the list's search icon: a name finds its group
        Shown.afterDoubleClickGuard();
        // The search screen is built from the intent that the icon started.
        screen.findViewById(R.id.iv_img_search).performClick();
        GroupBookSearchActivity search = Robolectric.buildActivity(GroupBookSearchActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View found = search.findViewById(R.id.rv_list);
        // the screen's first load (no keyword) lands before the search clears the list
        RunActivity.idleUntil(15000, () -> Shown.allRows(found).contains("Fenghuang Dancong 100g"));
        android.widget.EditText input = search.findViewById(R.id.ed_search);
        input.setText("pu'er");
        // The search runs on the keyboard's search action, not as the text is typed.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RunActivity.idleUntil(15000, () -> Shown.allRows(found).contains("Pu'er Cake 357g"));
        assertFalse(Shown.texts(found).contains("Fenghuang Dancong 100g"));
        // The keyword reaches the request exactly as it was typed, in lower case.
        assertEquals("pu'er", BackendStandIn.lastRequest("getpintuanproducts").get("keyword"));
    }

    /** The group's header over the recommended products, once it shows the text. */
    static List<String> header(GroupOrderDetailActivity detail, String text) throws InterruptedException {
        View list = detail.findViewById(R.id.rv_recommend);
        // The list is measured and laid out again on every poll, so rows that arrive with a later
        // load become child views and can be read.
        RunActivity.idleUntil(15000, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return Shown.texts(list).contains(text);
        });
        return Shown.texts(list);
    }

    /** The list's header, which holds the countdown and status views (the screen's placeholder layout repeats their ids). */
    private static View top(GroupOrderDetailActivity detail) {
        // The header belongs to the BaseQuickAdapter, so it is reached through the adapter of
        // rv_recommend and not through findViewById on the screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
    }

    /**
     * A groupId of 0 starts a new group, and any other value joins that group. The SKU is always
     * "90011" with a count of 1.
     */
    private static SubmitGroupBookOrderActivity startGroup(String userid, int groupId) throws Exception {
        UserPreferences.setUserId(userid);
        Shown.afterDoubleClickGuard();
        // as the product page starts (pid 0) or joins a group for the chosen SKU
        SubmitGroupBookOrderActivity order = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                SubmitGroupBookOrderActivity.newIntent(RuntimeEnvironment.getApplication(), 0, groupId, "90011", 1)).setup().get();
        // Submitting before the preview row shows would submit a preview that has not loaded yet.
        RunActivity.idleUntil(15000, () -> Shown.allRows(order.findViewById(R.id.rv_list)).contains("West Lake Longjing 250g"));
        order.findViewById(R.id.tv_submit).performClick();
        // The submit counts as done once the screen has started the next activity or is finishing.
        RunActivity.idleUntil(15000, () -> shadowOf(order).getNextStartedActivity() != null || order.isFinishing());
        return order;
    }

    /** Buyer 1005 opens the order preview for starting a group of the chosen SKU, once its row shows. */
    private static SubmitGroupBookOrderActivity openNewGroupOrder() throws Exception {
        UserPreferences.setUserId("1005");
        Shown.afterDoubleClickGuard();
        SubmitGroupBookOrderActivity order = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                SubmitGroupBookOrderActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 0, "90011", 1)).setup().get();
        RunActivity.idleUntil(15000, () -> Shown.allRows(order.findViewById(R.id.rv_list)).contains("West Lake Longjing 250g"));
        return order;
    }

    /** Taps submit and returns the order row it placed. */
    private static JsonObject placeOrder(SubmitGroupBookOrderActivity order) throws Exception {
        // The row count before the submit is also the index of the new order. For example, with 4
        // rows before, the placed order is rows.get(4). This holds only because new orders are
        // appended to the end.
        int placed = BackendStandIn.rows("orders").size();
        order.findViewById(R.id.tv_submit).performClick();
        RunActivity.idleUntil(15000, () -> BackendStandIn.rows("orders").size() > placed);
        return BackendStandIn.rows("orders").get(placed).getAsJsonObject();
    }

    /** The count typed in the quantity dialog is the one the group order is placed with. */
    @Test
    public void theCountTypedInTheQuantityDialogIsOrdered() throws Exception {
        SubmitGroupBookOrderActivity order = openNewGroupOrder();
        View rows = order.findViewById(R.id.rv_list);
        typeCountThree(rows);
        // The order must be placed for buyer 1005 with the count of 3 from the dialog.
        JsonObject last = placeOrder(order);
        assertEquals(1005, last.get("userid").getAsInt());
        assertEquals(3, last.get("num").getAsInt());
    }

    /** After the preview reloads for a new count, the shop's note field shows the note the order is placed with. */
    @Test
    public void theNoteShownAfterACountChangeIsTheOneOrdered() throws Exception {
        SubmitGroupBookOrderActivity order = openNewGroupOrder();
        View rows = order.findViewById(R.id.rv_list);
        ((android.widget.EditText) rows.findViewById(R.id.edit)).setText("Gift wrap, please");
        // Lets the main thread's queued work run after the note is typed, before the count change
        // reloads the preview.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        typeCountThree(rows);
        // The note is read after the reload, so the assertion compares what the user sees now with
        // what the order carries.
        String shown = ((android.widget.EditText) rows.findViewById(R.id.edit)).getText().toString();
        JsonObject last = placeOrder(order);
        // An order without a card_message field counts as an empty note.
        assertEquals(shown, last.has("card_message") ? last.get("card_message").getAsString() : "");
    }

    @Test
    public void startingAGroupAndASecondBuyerJoiningIt() throws Exception {
        // Buyer 1005 starts a new group, and the screen must be finishing afterwards.
        SubmitGroupBookOrderActivity first = startGroup("1005", 0);
        assertTrue(first.isFinishing());
        // The id used is that of the last order row. If no pintuanordersubmit request was
        // recorded, the id is null, and the assertNotNull that follows is the check that fails.
        JsonObject order = BackendStandIn.store().find("orders", "id", BackendStandIn.lastRequest("pintuanordersubmit") == null ? null
                : String.valueOf(BackendStandIn.rows("orders").get(BackendStandIn.rows("orders").size() - 1).getAsJsonObject().get("id").getAsInt()));
        assertNotNull(order);
        assertEquals(1005, order.get("userid").getAsInt());
        // 138.0 is the group price of SKU 90011 at a count of 1; status 0 marks the order as
        // unpaid.
        assertEquals(138.0, order.get("amount").getAsDouble(), 0.001);
        assertEquals(0, order.get("status").getAsInt());

        GroupOrderDetailActivity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class,
                GroupOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), order.get("id").getAsInt())).setup().get();
        // With only the starter in the group, the header offers an invitation and shows the group
        // as waiting to form.
        List<String> waiting = header(detail, "West Lake Longjing 250g");
        assertTrue(waiting.toString(), waiting.contains("邀请好友") && waiting.contains("待成团"));

        // Buyer 1006 joins the same group through its pintuanid.
        startGroup("1006", order.get("pintuanid").getAsInt());
        JsonObject group = BackendStandIn.store().find("pintuan_groups", "id", order.get("pintuanid").getAsString());
        // The users array lists the starter first, then the buyer who joined.
        assertEquals("[1005,1006]", group.getAsJsonArray("users").toString());
        // A new detail screen is built so that it loads the group after it filled.
        GroupOrderDetailActivity full = Robolectric.buildActivity(GroupOrderDetailActivity.class,
                GroupOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), order.get("id").getAsInt())).setup().get();
        List<String> done = header(full, "查看订单");
        assertTrue(done.toString(), done.contains("查看订单"));
    }

    @Test
    public void aBuyerStartsAGroupFromTheProductPage() throws Exception {
        // Shop id 0 here, where the own-product test uses 502, so the group button is not refused.
        UserPreferences.setUserId("8401");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        GroupBookingListActivity list = Robolectric.buildActivity(GroupBookingListActivity.class, Shown.secondMenuScreenEntry(main, "拼团")).setup().get();
        RunActivity.idleUntil(15000, () -> featured(list) != null && Shown.texts(featured(list)).contains("Fenghuang Dancong 100g"));
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(featured(list), "Fenghuang Dancong 100g"));
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        android.widget.TextView start = product.findViewById(R.id.tv_buy_pintuan);
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_group_btn).getVisibility() == View.VISIBLE);
        // The group price on the button for this product is 66.0.
        assertEquals("发起拼团\n¥ 66.0", start.getText().toString());
        // Only the group section shows for this product; the bargaining section stays hidden.
        assertEquals(View.VISIBLE, product.findViewById(R.id.ly_pintuan).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.ly_kanjia).getVisibility());

        Shown.afterDoubleClickGuard();
        // The click opens the SKU popup; idling the main looper lets its content bind before
        // "100g" is tapped.
        start.performClick();
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(sku, "100g"));
        sku.findViewById(R.id.tv_pop_sure).performClick();
        Intent next = shadowOf(product).getNextStartedActivity();
        // Confirming the SKU opens the group order preview, not the ordinary order screen.
        assertEquals(SubmitGroupBookOrderActivity.class.getName(), next.getComponent().getClassName());
        SubmitGroupBookOrderActivity order = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> Shown.allRows(order.findViewById(R.id.rv_list)).contains("Fenghuang Dancong 100g"));
        Shown.afterDoubleClickGuard();
        order.findViewById(R.id.tv_submit).performClick();
        // A one-element array lets the wait condition store the row it found, since a lambda
        // cannot assign a local variable.
        JsonObject[] placed = new JsonObject[1];
        RunActivity.idleUntil(15000, () -> (placed[0] = BackendStandIn.store().find("orders", "userid", "8401")) != null);
        assertEquals(66.0, placed[0].get("amount").getAsDouble(), 0.001);
        // The order's pintuanid must point at an existing row in pintuan_groups.
        assertNotNull(BackendStandIn.store().find("pintuan_groups", "id", placed[0].get("pintuanid").getAsString()));
    }

    /** The 参与拼团 button of the starter's row in the product page's strip of open groups, whichever page of it shows. */
    private static View joinButton(ProductdetailsActivity product, String starter) {
        // Each page of the strip is measured with AT_MOST 2000 and laid out at its own measured
        // height, so its rv_item rows exist. The row match is an exact match on the nickname, and
        // null means no page shows that starter.
        android.view.ViewGroup pages = product.findViewById(R.id.scroll_layout);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            page.layout(0, 0, 1080, page.getMeasuredHeight());
            android.support.v7.widget.RecyclerView rows = page.findViewById(R.id.rv_item);
            for (int j = 0; j < rows.getChildCount(); j++) {
                View row = rows.getChildAt(j);
                if (starter.equals(((android.widget.TextView) row.findViewById(R.id.tv_nickname)).getText().toString())) {
                    return row.findViewById(R.id.tv_btn_group);
                }
            }
        }
        return null;
    }

    @Test
    public void aSecondBuyerJoinsAnOpenGroupFromTheProductPage() throws Exception {
        UserPreferences.setUserId("8502");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        GroupBookingListActivity list = Robolectric.buildActivity(GroupBookingListActivity.class, Shown.secondMenuScreenEntry(main, "拼团")).setup().get();
        RunActivity.idleUntil(15000, () -> featured(list) != null && Shown.texts(featured(list)).contains("Fenghuang Dancong 100g"));
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(featured(list), "Fenghuang Dancong 100g"));
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Lin's group (8504) waits for one more buyer
        View[] join = new View[1];
        // Waits until the strip is visible and the starter's button is found, keeping the button
        // in join[0].
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_group_scroll).getVisibility() == View.VISIBLE
                && (join[0] = joinButton(product, "Lin")) != null);
        assertNotNull("Lin's open group shows on the product page", join[0]);
        // The button shows the join label, not the start label.
        assertEquals("参与拼团", ((android.widget.TextView) join[0]).getText().toString());

        Shown.afterDoubleClickGuard();
        join[0].performClick();
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(sku, "100g"));
        sku.findViewById(R.id.tv_pop_sure).performClick();
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(SubmitGroupBookOrderActivity.class.getName(), next.getComponent().getClassName());
        SubmitGroupBookOrderActivity order = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> Shown.allRows(order.findViewById(R.id.rv_list)).contains("Fenghuang Dancong 100g"));
        Shown.afterDoubleClickGuard();
        order.findViewById(R.id.tv_submit).performClick();
        // The group row is looked up before the wait; its users are checked once the order exists.
        JsonObject group = BackendStandIn.store().find("pintuan_groups", "id", "8504");
        // The order row alone is not enough: the screen must also have finished or started its
        // next activity.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("orders", "userid", "8502") != null
                && (order.isFinishing() || shadowOf(order).peekNextStartedActivity() != null));
        JsonObject placed = BackendStandIn.store().find("orders", "userid", "8502");
        assertNotNull("the second buyer's group order", placed);
        // The order must join group 8504 and not start a new group.
        assertEquals(8504, placed.get("pintuanid").getAsInt());
        // The group now holds its starter, 8501, and this buyer, 8502.
        assertEquals("[8501,8502]", group.getAsJsonArray("users").toString());
    }

    @Test
    public void aPaidGroupOrdersGroupOpensFromTheOrderList() throws Exception {
        UserPreferences.setUserId("8402");
        OrderActivity orders = OrderActivityTest.open(0);
        // Tab 0 of the order list for user 8402 must hold exactly one order.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 0)) == 1);
        // The group-detail button on that single row must be visible before it is tapped.
        View button = OrderActivityTest.row(OrderActivityTest.list(orders, 0), 0, R.id.tv_btn_group_detail);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(GroupOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        GroupOrderDetailActivity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class, next).setup().get();
        List<String> waiting = header(detail, "Fenghuang Dancong 100g");
        assertTrue(waiting.toString(), waiting.contains("邀请好友") && waiting.contains("待成团"));
        // the countdown runs to the group's own end, kept since it started
        long end = java.time.LocalDateTime.parse(BackendStandIn.store().find("pintuan_groups", "id", "8404").get("endtime").getAsString().replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The endtime string has its space replaced with 'T' so that LocalDateTime can parse it,
        // and it is read in the system time zone. The countdown may differ from the time left by
        // up to 60000 ms.
        assertEquals(end - System.currentTimeMillis(), ((com.cn.nordenor.view.CountdownView.CountdownView) top(detail).findViewById(R.id.ct_time)).getRemainTime(), 60000);
    }

    @Test
    public void aShopCannotStartAGroupOfItsOwnProduct() throws Exception {
        UserPreferences.setUserId("8401");
        // Shop id 502 makes product 8411 count as this user's own product.
        UserPreferences.setShopId(502);
        // as a group list row opens the product page
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductdetailsActivity.class).putExtra("id", 8411)).setup().get();
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_group_btn).getVisibility() == View.VISIBLE);
        Shown.afterDoubleClickGuard();
        product.findViewById(R.id.tv_buy_pintuan).performClick();
        // The shop id is reset before the assertions, so a failing assertion cannot leave 502 set
        // for later tests.
        UserPreferences.setShopId(0);
        assertEquals("不能购买自己的商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refusal must not open any order screen.
        assertNull(shadowOf(product).getNextStartedActivity());
    }

    /** The me tab's 全部订单: a paid group order whose group ended short of buyers (SN4505, group 4504) opens as 拼团失败. */
    @Test
    public void aGroupThatEndedShortOfBuyersHasFailed() throws Exception {
        UserPreferences.setUserId("4501");
        UserPreferences.setShopId(0);
        OrderActivity orders = OrderActivityTest.allOrders();
        // Waits for more than one row, since this user has several orders and the wanted one is
        // not first.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 0)) > 1);
        android.support.v7.widget.RecyclerView rv = OrderActivityTest.list(orders, 0);
        Shown.afterDoubleClickGuard();
        // the row of SN4505 in the list as laid out now (a second load may have replaced the rows)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // The adapter's data is searched for the row whose first info entry has the order number
        // SN4505. If no row matches, the index runs past the end and the test fails with an
        // exception.
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int row = 0;
        while (!"SN4505".equals(((com.cn.nordenor.bean.OrderDataModel.DataBean.ListBean) rows.get(row)).getInfo().get(0).getOrdersn())) {
            row++;
        }
        OrderActivityTest.row(rv, row, R.id.tv_btn_group_detail).performClick();
        GroupOrderDetailActivity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        header(detail, "Wuyi Rock Tea 100g");
        // A failed group shows a status image in the header and hides the countdown.
        RunActivity.idleUntil(15000, () -> top(detail).findViewById(R.id.iv_pintuan_status).getVisibility() == View.VISIBLE
                && top(detail).findViewById(R.id.ct_time).getVisibility() == View.GONE);
        assertEquals(View.GONE, top(detail).findViewById(R.id.ct_time).getVisibility());
        // The status image must be created from the ic_group_fail drawable.
        assertEquals(R.drawable.ic_group_fail, shadowOf(((android.widget.ImageView) top(detail).findViewById(R.id.iv_pintuan_status)).getDrawable()).getCreatedFromResId());
    }

    /** Types 3 into the quantity dialog and waits for the preview of 3 to show. */
    private static void typeCountThree(View rows) throws Exception {
        // Tapping the count opens a dialog. 3 is typed and confirmed, then the wait lasts until
        // the preview request carries product_count "3" and a row shows 3.
        rows.findViewById(R.id.tvNum).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.edit_input)).setText("3");
        dialog.findViewById(R.id.btn_sure).performClick();
        RunActivity.idleUntil(15000, () -> "3".equals(BackendStandIn.lastRequest("getpintuanordersubmitinfo").get("product_count"))
                && Shown.allRows(rows).contains("3"));
    }
}
