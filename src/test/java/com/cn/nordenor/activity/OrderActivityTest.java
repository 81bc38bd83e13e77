/*
 * Drives OrderActivity and its OrderFragment tabs against BackendStandIn. The screen is opened
 * either directly with a position extra or from the me tab. The tests follow orders through
 * cancel, confirm receipt, refused receipt, delete, refund and address change. list finds a tab's
 * RecyclerView by the fragment's args_page, rows lays that list out and counts the adapter's data,
 * and row reads a view from a bound row. A test that needs its own order adds it to the store
 * under the store's lock before the screen is built. The position extra and the page then read are
 * not always equal: open(4) is read at page 3, open(3) at page 2 and open(1) at page 1.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.OrderFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's orders as the me page opens them (OrderActivity with the tab position): the unpaid tab
 * lists the unpaid order, which the user cancels; the to-receive tab lists the shipped order, whose
 * receipt the user confirms (a receipt the server refuses opens no result screen); a received order
 * is deleted from its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @org.junit.Before
    public void loggedIn() {
        // Runs before each test; a test that needs another buyer sets its own user id after this.
        UserPreferences.setUserId("1011");
    }

    static RecyclerView list(OrderActivity activity, int cid) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the OrderFragment whose args_page equals cid and whose view exists; the
            // method returns null while that tab has no view.
            if (f instanceof OrderFragment && f.getArguments().getInt("args_page") == cid && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    static int rows(RecyclerView rv) {
        if (rv == null) {
            // -1 for a missing list, so a wait on a count of 0 or 1 keeps waiting instead of
            // throwing.
            return -1;
        }
        // Measures at 1080 px wide with a height of up to 1920 px, then lays out, so the visible
        // rows get view holders that row() can read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // The count is the adapter's data size, not the number of rows laid out.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The me tab's order cell with the label opens its tab of the orders, from the app's start. */
    static OrderActivity fromMeTab(String cell) throws Exception {
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RecyclerView cells = main.findViewById(R.id.rv_order);
        // Waits until the me tab is shown and its order cells include the label.
        RunActivity.idleUntil(15000, () -> cells.isShown() && Shown.allRows(cells).contains(cell));
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(cells, cell));
        // OrderSearchTest.next(main) gives the intent the cell's tap started, so the chosen tab's
        // extras reach the built screen.
        return Robolectric.buildActivity(OrderActivity.class, OrderSearchTest.next(main)).setup().get();
    }

    /** The me tab's 全部订单, from the app's start. */
    static OrderActivity allOrders() throws Exception {
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_user_all_order).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_user_all_order).performClick();
        return Robolectric.buildActivity(OrderActivity.class, OrderSearchTest.next(main)).setup().get();
    }

    static OrderActivity open(int position) {
        // position selects the tab the screen opens on.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView rv, int id) {
        return row(rv, 0, id);
    }

    static View row(RecyclerView rv, int position, int id) {
        // The row at that position must have a view holder, or this throws, so callers wait for
        // the row first.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void confirmDialog() {
        // The latest dialog is the confirmation that the click just opened, and tv_ok accepts it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the screen asks first", dialog);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void cancelsTheUnpaidOrder() throws Exception {
        OrderActivity activity = open(1);
        // rows() returns -1 until the tab's view exists, so this waits for both the view and the
        // single unpaid order.
        RunActivity.idleUntil(15000, () -> rows(list(activity, 1)) == 1);
        RecyclerView rv = list(activity, 1);
        assertEquals(1, rows(rv));
        assertEquals("等待买家付款", ((TextView) row(rv, R.id.tvDingdanType)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, R.id.tvQuXiao).getVisibility());

        row(rv, R.id.tvQuXiao).performClick();
        confirmDialog();
        RunActivity.idleUntil(15000, () -> rows(rv) == 0);
        assertEquals(0, rows(rv));
        // Cancelling moves order 8201 out of orders and into closed_orders.
        assertNull(BackendStandIn.store().find("orders", "id", "8201"));
        assertNotNull(BackendStandIn.store().find("closed_orders", "id", "8201"));
    }

    @Test
    public void confirmsReceiptOfTheShippedOrder() throws Exception {
        OrderActivity activity = open(4);
        // Opened at position 4, the to-receive list is read from the fragment whose page is 3.
        RunActivity.idleUntil(15000, () -> rows(list(activity, 3)) == 1);
        RecyclerView rv = list(activity, 3);
        assertEquals(1, rows(rv));
        assertEquals("卖家已发货", ((TextView) row(rv, R.id.tvDingdanType)).getText().toString());

        // Sleeps 850 ms before the click; other tests call Shown.afterDoubleClickGuard at this
        // point.
        Thread.sleep(850);
        row(rv, R.id.tvQueRenShouHuo).performClick();
        confirmDialog();
        Intent[] next = new Intent[1];
        // The array keeps the intent from its first non-null read, because getNextStartedActivity
        // removes what it returns.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Status 3 is what order 8202 holds once the receipt is confirmed.
        assertEquals(3, BackendStandIn.store().find("orders", "id", "8202").get("status").getAsInt());
        assertNotNull("the receipt opens the result screen", next[0]);
        assertEquals(PayResultActivity.class.getName(), next[0].getComponent().getClassName());
        // The confirmed order then leaves the to-receive list.
        RunActivity.idleUntil(15000, () -> rows(rv) == 0);
        assertEquals(0, rows(rv));
    }

    /** An order received meanwhile (on another phone): its confirm-receipt is refused, the server's message shows and no result screen opens. */
    @Test
    public void aRefusedReceiptShowsTheServersMessageAndOpensNoResultScreen() throws Exception {
        UserPreferences.setUserId("1015");
        // Order 8277 is the buyer's own shipped order, added before the screen is built so the
        // list shows it.
        com.google.gson.JsonObject shipped = shippedOrder(1015, 8277);
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().table("orders").add(shipped);
        }
        OrderActivity activity = open(4);
        RunActivity.idleUntil(15000, () -> rows(list(activity, 3)) == 1);
        RecyclerView rv = list(activity, 3);
        synchronized (BackendStandIn.store()) {
            // Once the list shows the order as shipped, its row is set to status 3 under the lock,
            // so the confirm request meets an order that no longer awaits receipt.
            shipped.addProperty("status", 3);
        }

        Shown.afterDoubleClickGuard();
        row(rv, R.id.tvQueRenShouHuo).performClick();
        confirmDialog();
        // The refusal shows as a toast carrying the server's message 订单未发货.
        RunActivity.idleUntil(15000, () -> "订单未发货".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("订单未发货", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // null means no activity was started at all after the refusal.
        assertNull("no result screen", shadowOf(activity).getNextStartedActivity());
    }

    /** The user's shipped order of one item of product 9003 (shop 502), as the stand-in's orders table holds it. */
    private static com.google.gson.JsonObject shippedOrder(int userid, int orderid) {
        com.google.gson.JsonObject shipped = new com.google.gson.JsonObject();
        shipped.addProperty("id", orderid);
        shipped.addProperty("ordersn", "SN" + orderid);
        shipped.addProperty("userid", userid);
        shipped.addProperty("shopid", 502);
        shipped.addProperty("productid", 9003);
        shipped.addProperty("num", 1);
        shipped.addProperty("amount", 228.0);
        // Status 2 is the state the to-receive tab lists, and the ordersn is SN followed by the
        // id; for example, 8277 gives SN8277.
        shipped.addProperty("status", 2);
        shipped.addProperty("addtime", "2026-12-01 09:55:00");
        shipped.addProperty("paytime", "2026-12-01 10:00:00");
        return shipped;
    }

    /** A new buyer's shipped order, his orders opened at the to-receive tab once its row shows. */
    private static org.robolectric.android.controller.ActivityController<OrderActivity> shippedOrderOf(int userid, int orderid) throws Exception {
        // The user id is set before the screen is built so that its request is made for this
        // buyer.
        UserPreferences.setUserId("" + userid);
        com.google.gson.JsonObject buyer = new com.google.gson.JsonObject();
        buyer.addProperty("user_id", userid);
        buyer.addProperty("user_name", "buyer" + userid);
        com.google.gson.JsonObject shipped = shippedOrder(userid, orderid);
        synchronized (BackendStandIn.store()) {
            // The buyer's users row and the order are added together under the store's lock.
            BackendStandIn.store().table("users").add(buyer);
            BackendStandIn.store().table("orders").add(shipped);
        }
        org.robolectric.android.controller.ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 4)).setup();
        // Waits for the single order on page 3, then runs the double-click guard's wait so the
        // caller can click at once.
        RunActivity.idleUntil(15000, () -> rows(list(controller.get(), 3)) == 1);
        Shown.afterDoubleClickGuard();
        // The controller is returned rather than the activity, so the caller can pause, stop and
        // destroy the screen.
        return controller;
    }

    /** Waits until the answers the screens asked for have come and been handed to them. */
    private static void answered(java.util.function.BooleanSupplier done) throws Exception {
        // Done only when the condition holds and OkHttp's dispatcher has no running calls, so no
        // answer is still in flight.
        RunActivity.idleUntil(15000, () -> done.getAsBoolean()
                && com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling the main looper then runs the callbacks the answers posted, so the assertions see
        // their effects.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A confirm-receipt answer that comes after the user has left the orders screen opens nothing. */
    @Test
    public void aReceiptConfirmedJustBeforeLeavingOpensNoResultScreen() throws Exception {
        org.robolectric.android.controller.ActivityController<OrderActivity> controller = shippedOrderOf(1016, 8278);
        RecyclerView rv = list(controller.get(), 3);
        // the stand-in answers under its store's lock: the user leaves before the receipt's answer comes
        synchronized (BackendStandIn.store()) {
            row(rv, R.id.tvQueRenShouHuo).performClick();
            confirmDialog();
            // The whole lifecycle down to destroy runs while the request waits for the lock, so
            // the screen is gone before the answer comes.
            controller.pause().stop().destroy();
        }
        // Status 3 shows that the receipt was still applied to the store.
        answered(() -> BackendStandIn.store().find("orders", "id", "8278").get("status").getAsInt() == 3);
        assertEquals(3, BackendStandIn.store().find("orders", "id", "8278").get("status").getAsInt());
        // Even so, the destroyed screen starts nothing.
        assertNull("no result screen", shadowOf(controller.get()).getNextStartedActivity());
    }

    /** An add-to-cart answer that comes after the user has left the orders screen shows no popup. */
    @Test
    public void goodsPutInTheCartJustBeforeLeavingShowNoPopup() throws Exception {
        org.robolectric.android.controller.ActivityController<OrderActivity> controller = shippedOrderOf(1017, 8279);
        RecyclerView rv = list(controller.get(), 3);
        synchronized (BackendStandIn.store()) {
            // tv_add_car sends the AdditionalToCart request for this order; as in the receipt
            // test, the screen is destroyed before the answer comes.
            row(rv, R.id.tv_add_car).performClick();
            controller.pause().stop().destroy();
        }
        // The last AdditionalToCart request must be the one for order 8279 before the popup is
        // checked.
        answered(() -> BackendStandIn.lastRequest("AdditionalToCart") != null && "8279".equals(BackendStandIn.lastRequest("AdditionalToCart").get("orderid")));
        assertNull("no popup", shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void deletesTheReceivedOrderFromItsTab() throws Exception {
        UserPreferences.setUserId("4230");
        OrderActivity activity = open(5);
        // Position 5 opens page 5, which lists user 4230's one order.
        RunActivity.idleUntil(15000, () -> rows(list(activity, 5)) == 1);
        RecyclerView rv = list(activity, 5);
        Shown.afterDoubleClickGuard();
        assertEquals(View.VISIBLE, row(rv, R.id.tvShanchu).getVisibility());
        row(rv, R.id.tvShanchu).performClick();
        confirmDialog();
        RunActivity.idleUntil(15000, () -> rows(rv) == 0);
        assertEquals(0, rows(rv));
        // Deleting removes order 4215 from the orders table.
        assertNull(BackendStandIn.store().find("orders", "id", "4215"));
    }

    @Test
    public void paidOrderOffersAnAddressChangeForTwoHoursThenAReminder() throws Exception {
        com.google.gson.JsonObject paidNow = new com.google.gson.JsonObject();
        paidNow.addProperty("id", 8299);
        paidNow.addProperty("ordersn", "SN8299");
        paidNow.addProperty("userid", 1011);
        paidNow.addProperty("shopid", 502);
        paidNow.addProperty("productid", 9003);
        paidNow.addProperty("num", 1);
        paidNow.addProperty("amount", 228.0);
        paidNow.addProperty("status", 1);
        // The paytime is ten minutes before now, 10 * 60 * 1000 = 600000 ms back, in the
        // yyyy-MM-dd HH:mm:ss form.
        paidNow.addProperty("paytime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 10 * 60 * 1000)));
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().table("orders").add(paidNow);
        }

        OrderActivity activity = open(3);
        // Position 3 opens page 2. Both rows must be bound, so the wait also asks for a view
        // holder at position 1.
        RunActivity.idleUntil(15000, () -> rows(list(activity, 2)) == 2 && list(activity, 2).findViewHolderForAdapterPosition(1) != null);
        RecyclerView rv = list(activity, 2);
        assertEquals(2, rows(rv));
        // SN8299 paid ten minutes ago: the address may still change; SN8203 paid on 2026-12-02: remind the seller
        assertEquals("买家已付款", ((TextView) row(rv, 0, R.id.tvDingdanType)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 0, R.id.tv_change_address).getVisibility());
        assertEquals(View.GONE, row(rv, 0, R.id.tv_remind).getVisibility());
        assertEquals(View.GONE, row(rv, 1, R.id.tv_change_address).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1, R.id.tv_remind).getVisibility());
    }

    @Test
    public void anOrderOfTwoLinesShowsEachLineInTheListAndTheDetail() throws Exception {
        UserPreferences.setUserId("6401");
        OrderActivity activity = open(3);
        // User 6401 has one order on page 2, which holds two lines.
        RunActivity.idleUntil(15000, () -> rows(list(activity, 2)) == 1);
        // Each line's name, spec and price through AppUtils.formatPrice, with the ¥ prefix, plus
        // the quantity label x2.
        List<String> expected = java.util.Arrays.asList("West Lake Longjing 250g", "500g", "¥ " + AppUtils.formatPrice(320),
                "Keemun Black Tea 200g", "200g", "¥ " + AppUtils.formatPrice(99), "x2");
        List<String> shown = Shown.texts(list(activity, 2));
        // x4 must not appear anywhere in the list's texts.
        assertTrue(shown.toString(), shown.containsAll(expected) && !shown.contains("x4"));

        Shown.afterDoubleClickGuard();
        row(list(activity, 2), R.id.lin).performClick();
        // The click on the row's lin view starts the detail screen, and next gives the intent it
        // used.
        Intent next = OrderSearchTest.next(activity);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        // the lines in the header, not the recommended products under it
        RunActivity.idleUntil(15000, () -> !Shown.allRows(detail.findViewById(R.id.rv_recommend)).isEmpty() && Shown.texts(top).containsAll(expected));
        assertTrue(Shown.texts(top).toString(), Shown.texts(top).containsAll(expected));
    }

    /** The seller agrees to a refund on its after-sale detail (同意退款); the buyer's 全部 tab, from the me tab's 全部订单, lists the order as closed. */
    @Test
    public void aRefundedOrderShowsClosedUnderAll() throws Exception {
        UserPreferences.setUserId("6891");
        UserPreferences.setShopId(6890);
        SaleDetailsActivity agree = Robolectric.buildActivity(SaleDetailsActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SaleDetailsActivity.class).putExtra("afid", "6803")).setup().get();
        // lin_tuikuang becomes visible once case 6803 has loaded; only then is rel_tongyi clicked
        // and its dialog's positive button pressed.
        RunActivity.idleUntil(15000, () -> agree.findViewById(R.id.lin_tuikuang).getVisibility() == View.VISIBLE);
        agree.findViewById(R.id.rel_tongyi).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The seller's screen finishes after the refund is agreed, and order 6802 then holds
        // status 5.
        RunActivity.idleUntil(15000, agree::isFinishing);
        assertEquals(5, BackendStandIn.store().find("orders", "id", "6802").get("status").getAsInt());

        UserPreferences.setUserId("6801");
        // Switching to buyer 6801 with shop 0 for the buyer's side.
        UserPreferences.setShopId(0);
        MainActivity[] main = new MainActivity[1];
        // meTabOfTheUser stores the MainActivity it started in main[0], which is used below to
        // read the started intent.
        View me = com.cn.nordenor.fragment.MeFragmentTest.meTabOfTheUser(main);
        Shown.afterDoubleClickGuard();
        me.findViewById(R.id.ly_user_all_order).performClick();
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, shadowOf(main[0]).getNextStartedActivity()).setup().get();
        // Page 0 is the 全部 tab; the wait also asks for a bound first row.
        RunActivity.idleUntil(15000, () -> rows(list(activity, 0)) == 1 && list(activity, 0).findViewHolderForAdapterPosition(0) != null);
        RecyclerView rv = list(activity, 0);
        assertEquals("交易关闭", ((TextView) row(rv, R.id.tvDingdanType)).getText().toString());
        // The closed order offers the delete button.
        assertEquals(View.VISIBLE, row(rv, R.id.tvShanchu).getVisibility());
    }

    /**
     * From the app's start, buyer 2508 exchanges Keemun for points (我的 > 我的积分 > 积分商城), then the
     * order's row in 全部订单 offers 修改地址; the buyer's other address picked there is what the seller's
     * 订单管理 row and detail show.
     */
    @Test
    public void aPointsOrderChangesToAnotherAddressTheSellerThenShows() throws Exception {
        UserPreferences.setUserId("2508");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // ly_score is the me tab's 我的积分 entry, tapped once it is shown.
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_score).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_score).performClick();
        com.cn.nordenor.activity.integral.PlayIntegralActivity points = Robolectric.buildActivity(
                com.cn.nordenor.activity.integral.PlayIntegralActivity.class, OrderSearchTest.next(main)).setup().get();
        RecyclerView cards = points.findViewById(R.id.rv_model);
        // the second card, 积分商城, once the row is scrolled to it
        cards.scrollToPosition(1);
        RunActivity.idleUntil(15000, () -> Shown.allRows(cards).contains("积分商城"));
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(cards, "去兑换"));
        com.cn.nordenor.activity.integral.IntegralMallActivity mall = Robolectric.buildActivity(
                com.cn.nordenor.activity.integral.IntegralMallActivity.class, OrderSearchTest.next(points)).setup().get();
        View goods = mall.getWindow().getDecorView();
        // Shown.listRowShowing finds the row with this product name once the mall's goods have
        // loaded.
        RunActivity.idleUntil(15000, () -> Shown.listRowShowing(goods, "Keemun Black Tea 200g") != null);
        Shown.listRowShowing(goods, "Keemun Black Tea 200g").performClick();
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, OrderSearchTest.next(mall)).setup().get();
        TextView exchange = product.findViewById(R.id.tv_integral_exchange);
        // The button's text starts with 立即兑换 once the product has loaded, so the click below is
        // not too early.
        RunActivity.idleUntil(15000, () -> exchange.getText().toString().startsWith("立即兑换"));
        Shown.afterDoubleClickGuard();
        exchange.performClick();
        View sku = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The main looper is idled so that pending work for the popup runs before 200g is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(sku, "200g"));
        sku.findViewById(R.id.tv_pop_sure).performClick();
        com.cn.nordenor.activity.SubmitIntegralOrderActivity submit = Robolectric.buildActivity(
                com.cn.nordenor.activity.SubmitIntegralOrderActivity.class, OrderSearchTest.next(product)).setup().get();
        // Waits for the default address's name and for the getpoiontsshipfee request, so that the
        // order is submitted with both.
        RunActivity.idleUntil(15000, () -> "Yan".contentEquals(((TextView) submit.findViewById(R.id.tv_name)).getText())
                && BackendStandIn.lastRequest("getpoiontsshipfee") != null);
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tv_submit).performClick();
        // The submit starts the next screen with the new order's id in its orderid extra.
        int orderid = OrderSearchTest.next(submit).getIntExtra("orderid", 0);

        Shown.afterDoubleClickGuard();
        // main is still on the me tab, so 全部订单 opens the buyer's orders.
        main.findViewById(R.id.ly_user_all_order).performClick();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, OrderSearchTest.next(main)).setup().get();
        RunActivity.idleUntil(15000, () -> rows(list(orders, 0)) == 1 && list(orders, 0).findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, row(list(orders, 0), 0, R.id.tv_change_address).getVisibility());
        Shown.afterDoubleClickGuard();
        row(list(orders, 0), 0, R.id.tv_change_address).performClick();
        android.widget.ListView mine = null;
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < ((android.view.ViewGroup) popup).getChildCount(); i++) {
            // Takes a ListView from among the popup's direct children; if there are several, the
            // last one found wins.
            mine = ((android.view.ViewGroup) popup).getChildAt(i) instanceof android.widget.ListView ? (android.widget.ListView) ((android.view.ViewGroup) popup).getChildAt(i) : mine;
        }
        // Copied into an effectively final local so the lambda below can use it.
        android.widget.ListView addresses = mine;
        RunActivity.idleUntil(15000, () -> addresses.getAdapter().getCount() == 2);
        // Picks index 0 or 1, whichever address row ends with the street the seller is expected to
        // see.
        int other = addresses.getAdapter().getItem(0).toString().endsWith("21 Lotus Street") ? 0 : 1;
        // The item click passes a null view, with the position and the id both set to the chosen
        // index.
        addresses.performItemClick(null, other, other);
        RunActivity.idleUntil(15000, () -> "修改成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Switches to the seller side as user 1002 of shop 501, and then opens 订单管理 from the shop
        // cells.
        MainActivity seller = com.cn.nordenor.fragment.MeShopTest.sellerSide("1002", 501, "S0501");
        Shown.afterDoubleClickGuard();
        com.cn.nordenor.fragment.MeShopTest.cell(seller.findViewById(R.id.shopRecyclerView), "订单管理").performClick();
        ShopOrderActivity shop = Robolectric.buildActivity(ShopOrderActivity.class, OrderSearchTest.next(seller)).setup().get();
        View screen = shop.getWindow().getDecorView();
        RunActivity.idleUntil(15000, () -> ShopOrderActivityTest.visibleList(screen) != null);
        ((android.widget.EditText) shop.findViewById(R.id.ed_sousuo)).setText(String.valueOf(orderid));
        ((android.widget.EditText) shop.findViewById(R.id.ed_sousuo)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        String sn = "SN" + orderid;
        // The search uses the order id, and the row is found by the order number SN followed by
        // the id; for example, 9100 gives SN9100.
        RunActivity.idleUntil(15000, () -> ShopOrderActivityTest.visibleList(screen) != null && ShopOrderActivityTest.rowOf(ShopOrderActivityTest.visibleList(screen), sn) != null);
        View item = ShopOrderActivityTest.rowOf(ShopOrderActivityTest.visibleList(screen), sn);
        // The list row joins name, phone, region and street with two spaces; the detail below puts
        // three spaces between region and street.
        assertEquals("Yan Mei  13900002517  Hunan Changsha  21 Lotus Street", ((TextView) item.findViewById(R.id.tvAddres)).getText().toString());
        item.findViewById(R.id.ly_bottom).performClick();
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, OrderSearchTest.next(shop)).setup().get();
        // Shown.waitFor returns the detail screen's texts once the given text is shown.
        List<String> shown = Shown.waitFor(detail, "Hunan Changsha   21 Lotus Street");
        assertTrue(shown.toString(), shown.contains("Yan Mei") && shown.contains("13900002517") && shown.contains("Hunan Changsha   21 Lotus Street"));
    }
}
