/*
 * Drives the order detail screen end to end under Robolectric against the backend that
 * BackendStandIn starts once for the whole class. Each test sets the user, opens
 * OrderDetailsActivity (directly with an orderid extra, or by tapping a row in the order list),
 * and waits until the detail's header shows data. Buttons are clicked, then either
 * BackendStandIn.store() rows or the intent the screen starts next are checked. Test data is
 * shared: rows added by orderOf9401 and the status changes tests make stay in the store for later
 * tests.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An order's detail as the order list opens it (the int extra orderid): number, amount, pay time,
 * state; its own buttons cancel an unpaid order, confirm a shipped one's receipt (then the pay
 * result page opens the review, and the waiting list the other received order's) and delete a
 * received one. Reached from the me tab's 全部订单, a received order's detail shows when it was received, and its
 * 联系客服, 打电话 and line reach the shop's owner, the shop's phone and the line's product.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    /**
     * Runs once before any test, so every test in the class reads and writes the same store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void showsThePaidOrder() throws Exception {
        // Order 8203 must belong to this user for the detail to load it.
        UserPreferences.setUserId("1011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", 8203);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView outer = activity.findViewById(R.id.rv_recommend);
        // The fields live in the adapter's header layout, not in the activity's own view tree, so
        // they are looked up from there.
        android.view.View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) outer.getAdapter()).getHeaderLayout();
        TextView number = top.findViewById(R.id.orderNumber);
        // Loading is asynchronous; the order number being non-empty marks the header as filled,
        // and the other fields are checked only after that.
        RunActivity.idleUntil(15000, () -> number.getText().length() > 0);

        assertEquals("SN8203", number.getText().toString());
        assertEquals("Green Leaf", ((TextView) top.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("2026-12-02 11:30:00", ((TextView) top.findViewById(R.id.payTime)).getText().toString());
        assertEquals("买家已付款", ((TextView) top.findViewById(R.id.tvOrderType)).getText().toString());
    }

    /** The detail of the user's order once its button with this id shows. */
    private static OrderDetailsActivity detail(int orderid, int button) throws Exception {
        // Clicks the given button, clicks the dialog's tv_ok, and waits until the activity is
        // finishing. It then returns the activity so callers can read the intent it started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", orderid);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RunActivity.idleUntil(15000, () -> ((TextView) top.findViewById(R.id.orderNumber)).getText().length() > 0);
        // Fails early if the order's state does not show this button, for example if tvQuXiao is
        // asked for on an order that is not unpaid.
        assertEquals(View.VISIBLE, activity.findViewById(button).getVisibility());
        activity.findViewById(button).performClick();
        // Each of these actions goes through a confirmation dialog; without the tv_ok click
        // nothing reaches the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);
        return activity;
    }

    /** Writes the text on the review screen's first line and sends it. */
    private static void review(AppraiseActivity appraise, String text) {
        // The review screen needs a layout pass before its view holders exist.
        RecyclerView lines = appraise.findViewById(R.id.nRecyclerView);
        // Measures 1080 pixels wide and up to 8000 tall, then lays out. Without this,
        // findViewHolderForAdapterPosition(0) returns null.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1080, lines.getMeasuredHeight());
        ((EditText) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvcontext)).setText(text);
        // topbar_righttext is the send action on the review screen.
        appraise.findViewById(R.id.topbar_righttext).performClick();
    }

    @Test
    public void cancelsConfirmsReceiptReviewsAndDeletesFromTheDetail() throws Exception {
        // Orders 4211, 4212 and 4216 belong to user 4210. Each step changes the store that the
        // next step relies on.
        UserPreferences.setUserId("4210");
        detail(4211, R.id.tvQuXiao);
        // Cancelling does not leave the order in orders with a new status. It removes the row from
        // orders and puts it into closed_orders.
        assertNull(BackendStandIn.store().find("orders", "id", "4211"));
        assertNotNull("the unpaid order is closed", BackendStandIn.store().find("closed_orders", "id", "4211"));

        // Confirming receipt moves shipped order 4212 to status 3 and opens PayResultActivity with
        // type "3".
        Intent result = OrderSearchTest.next(detail(4212, R.id.tvQueRenShouHuo));
        assertEquals(3, BackendStandIn.store().find("orders", "id", "4212").get("status").getAsInt());
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("3", result.getStringExtra("type"));
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        RecyclerView rv = page.findViewById(R.id.rv_recommend);
        // Lays the page's list out so the success block and its comment button are bound before
        // being checked and clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_success).getVisibility());
        page.findViewById(R.id.tv_comment).performClick();
        // tv_comment leads to AppraiseActivity for 4212, and sending the review leads to
        // Wait2CommentActivity.
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(page)).setup().get();
        review(appraise, "Arrived well packed");
        Wait2CommentActivity waiting = Robolectric.buildActivity(Wait2CommentActivity.class, OrderSearchTest.next(appraise)).setup().get();
        // The review text lands in content_goods of a comments row keyed by orderid.
        assertEquals("Arrived well packed", BackendStandIn.store().find("comments", "orderid", "4212").get("content_goods").getAsString());
        // the other received order waits for its review, written from the waiting list
        RecyclerView others = waiting.findViewById(R.id.rv_wait_comment);
        // After 4212 is reviewed, exactly one received order, 4216, is still waiting for a review.
        RunActivity.idleUntil(15000, () -> others.getAdapter().getItemCount() == 1);
        others.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        others.layout(0, 0, 1080, others.getMeasuredHeight());
        others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_comment).performClick();
        review(Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(waiting)).setup().get(), "Two cups, both fine");
        // This review is sent without a wait on a screen, so the test polls the store until the
        // comment row appears.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("comments", "orderid", "4216") != null);
        assertEquals("Two cups, both fine", BackendStandIn.store().find("comments", "orderid", "4216").get("content_goods").getAsString());

        // 4212 is now received (status 3), so the detail shows tvShanchu. Deleting removes the row
        // from orders.
        detail(4212, R.id.tvShanchu);
        assertNull(BackendStandIn.store().find("orders", "id", "4212"));
    }

    /** An order of the user's at shop 501, in this state, with this time this many minutes ago. */
    private static void orderOf9401(int id, int status, String time, int minutesAgo) {
        // Orders built here are priced 99.0 for one item of product 9002 at shop 501. The time
        // field name varies by state: addtime for unpaid, shiptime for shipped.
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("id", id);
        o.addProperty("ordersn", "SN" + id);
        o.addProperty("userid", 9401);
        o.addProperty("shopid", 501);
        o.addProperty("productid", 9002);
        o.addProperty("num", 1);
        o.addProperty("amount", 99.0);
        o.addProperty("status", status);
        // Uses the format the detail screen reads, in Locale.US. The 1000L makes the millisecond
        // offset a long. For example, 24 * 60 minutes gives 86,400,000 ms, one day back.
        o.addProperty(time, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - minutesAgo * 60 * 1000L)));
        // Holds the store's monitor while adding, so the add does not interleave with any other
        // code synchronized on the same store object.
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().table("orders").add(o);
        }
    }

    /** A shipped order received meanwhile (on another phone): its confirm-receipt is refused, the server's message shows and no result screen opens. */
    @Test
    public void aRefusedReceiptShowsTheServersMessageAndOpensNoResultScreen() throws Exception {
        UserPreferences.setUserId("9401");
        // Shipped (status 2) an hour ago, so the detail offers confirm receipt.
        orderOf9401(9417, 2, "shiptime", 60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", 9417);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RunActivity.idleUntil(15000, () -> ((TextView) top.findViewById(R.id.orderNumber)).getText().length() > 0);
        // Status is changed only after the header has loaded. The screen still shows the confirm
        // button, but the backend already sees the order as received.
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().find("orders", "id", "9417").addProperty("status", 3);
        }

        activity.findViewById(R.id.tvQueRenShouHuo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The refusal is reported by a toast carrying the server's text 订单未发货.
        RunActivity.idleUntil(15000, () -> "订单未发货".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("订单未发货", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Checks that the refused confirm does not start PayResultActivity or any other screen.
        assertNull("no result screen", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** What the order's detail counts down, once it shows these days left. */
    private static String countdown(int orderid, String days) throws Exception {
        // Polls tvOrderTime until its text starts with the given day prefix, then returns the
        // whole text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", orderid);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        TextView time = top.findViewById(R.id.tvOrderTime);
        RunActivity.idleUntil(15000, () -> time.getText().toString().startsWith(days));
        return time.getText().toString();
    }

    @Test
    public void anUnpaidOrderCountsDownToClosingAndAShippedOneToReceipt() throws Exception {
        // 9411 is unpaid, placed 5 minutes ago; 9412 was shipped 24 * 60 minutes (one day) ago.
        orderOf9401(9411, 0, "addtime", 5);
        orderOf9401(9412, 2, "shiptime", 24 * 60);
        UserPreferences.setUserId("9401");
        // 30 minutes to pay from the order's time, 10 days to receive from its shipping
        String unpaid = countdown(9411, "0天");
        // 30 minutes minus 5 leaves 25, minus the seconds spent loading, so the minute field reads
        // 24.
        assertTrue(unpaid, unpaid.startsWith("0天00时24分") && unpaid.endsWith("自动关闭"));
        String shipped = countdown(9412, "8天");
        // 10 days minus one day leaves 9, which shows as 8 days 23 hours plus minutes once any
        // time has passed.
        assertTrue(shipped, shipped.startsWith("8天23时") && shipped.endsWith("自动确认收货"));

        // The shop owner's side: user 1002 with shop 501 opens the seller's detail of the same
        // order 9412 and must see the same countdown.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetShopOrderDetailActivity.class).putExtra("orderid", 9412);
        GetShopOrderDetailActivity shop = Robolectric.buildActivity(GetShopOrderDetailActivity.class, intent).setup().get();
        // The seller's screen keeps its header on mRecyclerView rather than rv_recommend.
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) shop.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
        TextView time = top.findViewById(R.id.tvOrderTime);
        RunActivity.idleUntil(15000, () -> time.getText().toString().startsWith("8天"));
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("8天23时") && time.getText().toString().endsWith("自动确认收货"));
    }

    @Test
    public void theDetailReachesTheSellerTheShopsPhoneAndTheLinesProduct() throws Exception {
        UserPreferences.setUserId("6750");
        // Reaches the order list the way a user does, from the me tab's 全部订单.
        com.cn.nordenor.activity.MainActivity main = RunActivity.startApp();
        main.findViewById(R.id.me).performClick();
        main.findViewById(R.id.ly_user_all_order).performClick();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, OrderSearchTest.next(main)).setup().get();
        // List 0 shows all orders, and user 6750 has exactly one.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 0)) == 1);
        OrderActivityTest.row(OrderActivityTest.list(orders, 0), 0, R.id.lin).performClick();
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, OrderSearchTest.next(orders)).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        // placeTime carries the receive time for a received order.
        TextView received = top.findViewById(R.id.placeTime);
        RunActivity.idleUntil(15000, () -> received.getText().length() > 0);
        // SN6751 of shop 6755 (Maple Tea, owned by 6756), received on the 3rd
        assertEquals("2026-12-03 18:20:00", received.getText().toString());

        reachesTheOwner(activity, top, "6756", "Maple Tea", "13800006756");

        RecyclerView lines = top.findViewById(R.id.mRecyclerView);
        // The header's product lines need a layout pass before row 0 can be clicked.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1080, lines.getMeasuredHeight());
        OrderActivityTest.row(lines, 0, R.id.linearLayout).performClick();
        Intent product = OrderSearchTest.next(activity);
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        // The line's product id, 6757, is passed as the int extra id.
        assertEquals(6757, product.getIntExtra("id", 0));
    }

    /** The detail's 联系客服 opens a chat with the shop's owner and 打电话 dials the shop's phone. */
    private static void reachesTheOwner(OrderDetailsActivity activity, View top, String owner, String shop, String phone) throws InterruptedException {
        // rel_kefu is 联系客服. The chat intent carries the owner's user id as toUserId and the shop
        // name as name.
        top.findViewById(R.id.rel_kefu).performClick();
        Intent chat = OrderSearchTest.next(activity);
        assertEquals(owner, chat.getStringExtra("toUserId"));
        assertEquals(shop, chat.getStringExtra("name"));
        // Grants READ_PHONE_STATE to the app before 打电话 is tapped. The tap is expected to start an
        // intent whose data is a tel: URI.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        top.findViewById(R.id.rel_dadianhua).performClick();
        assertEquals("tel:" + phone, OrderSearchTest.next(activity).getData().toString());
    }

    /** 待收货's SN9305 of Green Leaf (shop 502), from the me tab: its detail's 联系客服 and 打电话 reach the shop's owner and his phone. */
    @Test
    public void aGreenLeafOrderReachesTheShopsOwner() throws Exception {
        UserPreferences.setUserId("9301");
        // Shop id 0 keeps this user on the buyer side.
        UserPreferences.setShopId(0);
        // List 3 is the 待收货 tab; the test waits until SN9305 appears among its rows.
        OrderActivity orders = OrderActivityTest.fromMeTab("待收货");
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 3)) > 0
                && OrderSearchTest.orderNumbers(OrderActivityTest.list(orders, 3)).contains("SN9305"));
        RecyclerView rv = OrderActivityTest.list(orders, 3);
        int at = OrderSearchTest.orderNumbers(rv).indexOf("SN9305");
        // Scrolls the row into view and lays the list out again via rows, so a view holder exists
        // at that position.
        rv.scrollToPosition(at);
        OrderActivityTest.rows(rv);
        Shown.afterDoubleClickGuard();
        // Waiting past the double-click guard first keeps this tap from being ignored.
        OrderActivityTest.row(rv, at, R.id.lin).performClick();
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, OrderSearchTest.next(orders)).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        // Waits for this exact order number rather than any text, so the check is tied to SN9305.
        RunActivity.idleUntil(15000, () -> "SN9305".contentEquals(((TextView) top.findViewById(R.id.orderNumber)).getText()));

        reachesTheOwner(activity, top, "5029", "Green Leaf", "13800005029");
    }
}
