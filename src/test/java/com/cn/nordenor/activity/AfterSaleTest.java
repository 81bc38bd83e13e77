/*
 * Walks the buyer's and the seller's after-sale screens under Robolectric: refunds, exchanges,
 * returns, the after-sale list, withdrawing and deleting requests, and a refund notice. Each test
 * builds one activity after another from the intent the previous one started, taken with
 * OrderSearchTest.next. It checks both the views and the BackendStandIn store's aftersales, orders
 * and notice records. The user is 1021 from the @Before method unless a test sets its own user and
 * shop. Network replies arrive asynchronously, so every wait goes through RunActivity.idleUntil
 * with a 15-second limit.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's after-sale: a refund asked for from a paid order's detail (退款), an exchange through
 * the returns chooser (退换); the after-sale list (me page), a return's detail with the seller's
 * return address (copied, the shop called), its progress and the goods sent back with a tracking number; withdrawing a
 * request under way and deleting a finished one; a seller's refund message about an exchange of
 * its own purchase opens the buyer's detail, which chats with the shop and tracks its parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the class, before any activity sends a request.
        BackendStandIn.start();
    }

    @Before
    public void loggedIn() {
        // Runs before each test; tests that need a different buyer or shop overwrite it.
        UserPreferences.setUserId("1021");
    }

    private static View laidOut(RecyclerView rv, int position) {
        // A manual measure and layout is needed because Robolectric lays out nothing by itself.
        // The 8000-pixel height cap is tall enough to bind every row these tests use. A position
        // that is still not laid out gives a null holder and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject afterSale(String id) {
        // After-sales are keyed by "ID" in the store, while orders and users use lowercase keys.
        // The lookup returns null once a record is deleted, and the delete test relies on that.
        return BackendStandIn.store().find("aftersales", "ID", id);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The after-sale detail's top part, the header of its picture list. */
    private static View header(USerSaleDetailsActivity a) {
        // Most of the detail's fields sit in the header view of its picture list's adapter, not
        // directly in the activity's layout.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
    }

    private static String top(USerSaleDetailsActivity a, int id) {
        return ((TextView) header(a).findViewById(id)).getText().toString();
    }

    @Test
    public void asksForARefundOfAPaidOrderFromItsDetail() throws Exception {
        // The order id is passed as an int extra named "orderid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", 8305);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RecyclerView items = top.findViewById(R.id.mRecyclerView);
        // Order 8305 has a single line item; its button can only be read after the nested list has
        // bound that one row.
        RunActivity.idleUntil(15000, () -> items.getAdapter().getItemCount() == 1);
        TextView button = laidOut(items, 0).findViewById(R.id.tvItemButtom);
        // The text is trimmed so that padding around the label does not affect the check.
        assertEquals("退款", button.getText().toString().trim());
        button.performClick();
        Intent refund = OrderSearchTest.next(detail);
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());

        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, refund).setup().get();
        RunActivity.idleUntil(15000, () -> text(activity, R.id.tv_price).length() > 0);
        assertEquals("168.00", text(activity, R.id.tv_price));
        activity.findViewById(R.id.tv_liyou).performClick();
        // Position 1 in the reason dialog is 协商一致退款, which the next assertion confirms appears in
        // tv_liyou.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals("协商一致退款", text(activity, R.id.tv_liyou));
        activity.findViewById(R.id.tv_next).performClick();
        // tv_next sends the request and opens the after-sale detail, passing the new record's id
        // as the "afid" extra.
        Intent next = OrderSearchTest.next(activity);

        assertEquals(USerSaleDetailsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject af = afterSale(next.getStringExtra("afid"));
        // An ordertype of 1 marks a refund; the exchange test expects 2. In both cases the order's
        // status becomes 4.
        assertEquals(1, af.get("ordertype").getAsInt());
        assertEquals("协商一致退款", af.get("reason").getAsString());
        assertEquals(4, BackendStandIn.store().find("orders", "id", "8305").get("status").getAsInt());

        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> top(sale, R.id.tvLeixing).length() > 0);
        assertEquals("退款单", top(sale, R.id.tvLeixing));
        assertEquals("等待商家处理", text(sale, R.id.tvStatus));
        // The detail shows the price with a leading space and the currency sign, and without a
        // second decimal.
        assertEquals(" ¥ 168.0", top(sale, R.id.tvPrice));
        // the shop has seven days from the request to answer
        assertEquals(7 * 86400000L, ((com.cn.nordenor.view.CountdownView.CountdownView) sale.findViewById(R.id.ct_time)).getRemainTime(), 60000);
    }

    @Test
    public void aRefundMessageOpensTheBuyersOwnExchangeAndTracksTheShopsParcel() throws Exception {
        // Buyer 4201 also owns shop 4202, so this notice list shows a message about an exchange of
        // the user's own purchase.
        UserPreferences.setUserId("4201");
        UserPreferences.setShopId(4202);
        TuiKuangMsgActivity notices = Robolectric.buildActivity(TuiKuangMsgActivity.class).setup().get();
        View row = NoticeMsgTest.firstRow(notices, R.id.mRecyclerView);
        assertEquals("Your exchange is on its way", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.lin).performClick();
        Intent next = OrderSearchTest.next(notices);
        assertEquals(USerSaleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4204", next.getStringExtra("afid"));
        // Opening the notice marks it read in the store through a separate request, so the test
        // waits for readstatus to reach 1.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("aftersale_notices", "id", "4205").get("readstatus").getAsInt() == 1);
        assertEquals(1, BackendStandIn.store().find("aftersale_notices", "id", "4205").get("readstatus").getAsInt());

        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> top(sale, R.id.tvLeixing).length() > 0);
        assertEquals("换货单", top(sale, R.id.tvLeixing));
        assertEquals("换货物流:ZTO Express 420400100", top(sale, R.id.tv_logist));
        sale.findViewById(R.id.rel_kefu).performClick();
        Intent chat = OrderSearchTest.next(sale);
        assertEquals(com.cn.nordenor.activity.IM.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed to user 1002, the owner of the shop that handles the exchange.
        assertEquals("the shop's owner", "1002", chat.getStringExtra("toUserId"));
        assertEquals("Tea House", chat.getStringExtra("shopName"));
        // The parcel-tracking row lives in the detail's header, not in the activity's layout.
        header(sale).findViewById(R.id.ly_logist).performClick();
        Intent track = OrderSearchTest.next(sale);
        assertEquals(LogisticsActivity.class.getName(), track.getComponent().getClassName());

        LogisticsActivity parcel = Robolectric.buildActivity(LogisticsActivity.class, track).setup().get();
        RunActivity.idleUntil(15000, () -> text(parcel, R.id.express_name).length() > 0);
        assertEquals("ZTO Express：420400100", text(parcel, R.id.express_name));
        // Shown.texts gathers every visible text, so each tracking entry can be found without
        // knowing which row it is in.
        List<String> shown = Shown.texts(parcel);
        assertTrue(shown.toString(), shown.contains("[收货地址] Fujian Fuzhou 6 Jasmine Lane")
                && shown.contains("ZTO Express 已揽收，运单号 420400100"));
    }

    @Test
    public void asksToExchangeAShippedOrderThroughTheReturnsChooser() throws Exception {
        UserPreferences.setUserId("1022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", 8311);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RecyclerView items = top.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> items.getAdapter().getItemCount() == 1);
        TextView button = laidOut(items, 0).findViewById(R.id.tvItemButtom);
        assertEquals("退换", button.getText().toString().trim());
        button.performClick();
        // lin_bt is the chooser's exchange option, which opens ReturnsActivity.
        ReturnsMyActivity chooser = Robolectric.buildActivity(ReturnsMyActivity.class, OrderSearchTest.next(detail)).setup().get();
        chooser.findViewById(R.id.lin_bt).performClick();
        ReturnsActivity exchange = Robolectric.buildActivity(ReturnsActivity.class, OrderSearchTest.next(chooser)).setup().get();

        // Submitting before a reason is chosen only shows the 请选择理由 toast and opens nothing.
        exchange.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择理由", ShadowToast.getTextOfLatestToast());
        exchange.findViewById(R.id.tv_liyou).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        exchange.findViewById(R.id.tv_next).performClick();
        Intent next = OrderSearchTest.next(exchange);
        JsonObject af = afterSale(next.getStringExtra("afid"));
        assertEquals("an exchange", 2, af.get("ordertype").getAsInt());
        assertEquals(4, BackendStandIn.store().find("orders", "id", "8311").get("status").getAsInt());
    }

    /** Opens 退款/售后, whose first tab 进行中 lists the after-sales under way; waits for them. */
    private static UserSaleActivity afterSaleList() throws Exception {
        // Waits for at least one row rather than an exact count, because callers only need the
        // list to have loaded.
        UserSaleActivity list = Robolectric.buildActivity(UserSaleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSaleActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() >= 1);
        return list;
    }

    /** Switches the list to its 全部 tab and waits for that many rows. */
    private static void allTab(UserSaleActivity list, int rows) throws Exception {
        // Shown.tap finds the tab by its label and reports whether it clicked one.
        assertTrue(Shown.tap(list.findViewById(R.id.tabs), "全部"));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows);
    }

    /** Opens the row of the after-sale with this ID with the given button. */
    private static Intent tap(UserSaleActivity list, int id, int button) throws Exception {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Rows are matched by after-sale ID rather than position, because the list's order is not
        // fixed by the test. The detail button returns the started intent; tv_delete starts
        // nothing, so it returns null. An ID missing from the list fails the test.
        for (int i = 0; i < rows.size(); i++) {
            if (((com.cn.nordenor.bean.UserAfterSaleDataBean.ListBean) rows.get(i)).getID() == id) {
                laidOut(rv, i).findViewById(button).performClick();
                return button == R.id.tvChaKanXiangQing ? OrderSearchTest.next(list) : null;
            }
        }
        throw new AssertionError("no after-sale " + id + " in the list");
    }

    @Test
    public void followsAReturnAndSendsTheGoodsBackToTheSellersAddress() throws Exception {
        UserSaleActivity list = afterSaleList();
        // After-sale 8907 is a return the seller has accepted, so its detail asks the buyer to
        // send the goods back.
        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, tap(list, 8907, R.id.tvChaKanXiangQing)).setup().get();
        RunActivity.idleUntil(15000, () -> top(sale, R.id.tvLeixing).length() > 0);
        assertEquals("退货单", top(sale, R.id.tvLeixing));
        assertEquals("等待买家寄回商品", text(sale, R.id.tvStatus));
        assertEquals("Tea House", text(sale, R.id.tvName));
        assertEquals("Fujian Xiamen 1 Tea Market", text(sale, R.id.tvAddress));
        sale.findViewById(R.id.tvCopy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied text runs receiver, two spaces and phone, then 退货地址 and the address, with no
        // separator before the label.
        assertEquals("收货人：Tea House  0592-5550501退货地址：Fujian Xiamen 1 Tea Market", ClipboardUtils.getClipboardText(sale));
        // The phone permission is granted first, so the call button goes straight to a dial intent
        // carrying the shop owner's mobile number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sale.findViewById(R.id.rel_dadianhua).performClick();
        Intent dial = OrderSearchTest.next(sale);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("the shop's owner", "tel:" + BackendStandIn.store().find("users", "user_id", "1002").get("mobile_phone").getAsString(), dial.getDataString());

        header(sale).findViewById(R.id.rel_jindu).performClick();
        SalePlanActivity plan = Robolectric.buildActivity(SalePlanActivity.class, OrderSearchTest.next(sale)).setup().get();
        RecyclerView logs = plan.findViewById(R.id.mRecyclerView);
        // The progress screen lists two steps, newest first: the seller's acceptance above the
        // buyer's request.
        RunActivity.idleUntil(15000, () -> logs.getAdapter().getItemCount() == 2);
        assertEquals("商家同意退货", ((TextView) laidOut(logs, 0).findViewById(R.id.tvAfterSaleTitle)).getText().toString());
        assertEquals("买家提交退货申请", ((TextView) laidOut(logs, 1).findViewById(R.id.tvAfterSaleTitle)).getText().toString());

        sale.findViewById(R.id.ly_logist_msg).performClick();
        BackoutSaleActivity back = Robolectric.buildActivity(BackoutSaleActivity.class, OrderSearchTest.next(sale)).setup().get();
        RecyclerView companies = back.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> companies.getAdapter().getItemCount() > 0);
        // Submitting before choosing a courier only shows the 请选择快递公司 toast.
        back.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        back.findViewById(R.id.rel_xuanze).performClick();
        // The first courier row is expected to be SF Express, the value later checked in
        // KuaidiCompany.
        laidOut(companies, 0).findViewById(R.id.tvName).performClick();
        ((android.widget.EditText) back.findViewById(R.id.edit)).setText("SF7788990011");
        back.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, back::isFinishing);
        JsonObject af = afterSale("8907");
        assertEquals("SF Express", af.get("KuaidiCompany").getAsString());
        assertEquals("SF7788990011", af.get("KuaidiNo").getAsString());
        // Entering a courier and tracking number moves the after-sale to step 4.
        assertEquals(4, af.get("step").getAsInt());
    }

    @Test
    public void listsTheAfterSalesWithdrawsOneUnderWayAndDeletesAFinishedOne() throws Exception {
        UserSaleActivity list = afterSaleList();
        // The 全部 tab shows all three of this user's after-sales. Texts from every row are pooled,
        // so the check does not depend on row order.
        allTab(list, 3);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        List<String> shown = Shown.texts(laidOut(rv, 0));
        shown.addAll(Shown.texts(laidOut(rv, 1)));
        shown.addAll(Shown.texts(laidOut(rv, 2)));
        assertTrue(shown.toString(), shown.contains("Celadon Tea Cup") && shown.contains("Keemun Black Tea 200g")
                && shown.contains("West Lake Longjing 250g"));

        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, tap(list, 8909, R.id.tvChaKanXiangQing)).setup().get();
        RunActivity.idleUntil(15000, () -> top(sale, R.id.tvLeixing).length() > 0);
        assertEquals("换货单", top(sale, R.id.tvLeixing));
        sale.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RunActivity.idleUntil(15000, sale::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing sets the after-sale's order_Status to 3 and puts its order, 8312, back to
        // status 3.
        assertEquals(3, afterSale("8909").get("order_Status").getAsInt());
        assertEquals(3, BackendStandIn.store().find("orders", "id", "8312").get("status").getAsInt());

        // tv_delete opens no activity, so tap returns null here.
        tap(list, 8908, R.id.tv_delete);
        // Both the record's removal and the 删除成功 toast are awaited, so neither assertion can run
        // ahead of the reply.
        RunActivity.idleUntil(15000, () -> afterSale("8908") == null && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(afterSale("8908"));
    }

    /** Starts the app as the user and opens 退款/售后 from the me tab's orders; waits for the list's rows. */
    private static UserSaleActivity afterSalesFromTheMeTab(String userid, int rows) throws Exception {
        UserPreferences.setUserId(userid);
        // A shop id of 0 makes the me tab show the plain buyer's view.
        UserPreferences.setShopId(0);
        // The single-element array receives the MainActivity started by the helper, so its next
        // started intent can be read.
        MainActivity[] main = new MainActivity[1];
        View me = com.cn.nordenor.fragment.MeFragmentTest.meTabOfTheUser(main);
        RecyclerView orders = me.findViewById(R.id.rv_order);
        Shown.allRows(orders);
        Shown.afterDoubleClickGuard();
        // 退款/售后 is found by its label among the me tab's order shortcuts, after all of them have
        // been laid out.
        assertTrue(Shown.tap(orders, "退款/售后"));
        Intent open = OrderSearchTest.next(main[0]);
        assertEquals(UserSaleActivity.class.getName(), open.getComponent().getClassName());
        UserSaleActivity list = Robolectric.buildActivity(UserSaleActivity.class, open).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows);
        return list;
    }

    /** The seller agrees to a return with the shop's return address (同意退货); the buyer's detail shows that address and 填写物流, which sends the goods back. */
    @Test
    public void aReturnTheSellerAgreesToIsSentBackToItsAddress() throws Exception {
        // The seller, user 6891 of shop 6890, opens after-sale 6823 and agrees to the return
        // before the buyer's side is checked.
        UserPreferences.setUserId("6891");
        UserPreferences.setShopId(6890);
        SaleDetailsActivity seller = Robolectric.buildActivity(SaleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaleDetailsActivity.class).putExtra("afid", "6823")).setup().get();
        // lin_4 appears only after the detail has loaded; its first item leads to
        // SaleTuiHuoActivity, where the return is agreed.
        RunActivity.idleUntil(15000, () -> seller.findViewById(R.id.lin_4).getVisibility() == View.VISIBLE);
        seller.findViewById(R.id.lin_4_item_1).performClick();
        SaleTuiHuoActivity agree = Robolectric.buildActivity(SaleTuiHuoActivity.class, OrderSearchTest.next(seller)).setup().get();
        RunActivity.idleUntil(15000, () -> ((TextView) agree.findViewById(R.id.tvName)).length() > 0);
        agree.findViewById(R.id.rel_type).performClick();
        // Item 0 of the dialog picks the shop's return address, which the buyer's detail later
        // shows.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        agree.findViewById(R.id.next).performClick();
        RunActivity.idleUntil(15000, agree::isFinishing);
        // Agreeing moves the after-sale to step 3; the buyer's tracking number later moves it to
        // 4.
        assertEquals(3, afterSale("6823").get("step").getAsInt());

        // The buyer 6821 has exactly one after-sale in the list's first tab.
        UserSaleActivity list = afterSalesFromTheMeTab("6821", 1);
        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, tap(list, 6823, R.id.tvChaKanXiangQing)).setup().get();
        RunActivity.idleUntil(15000, () -> top(sale, R.id.tvLeixing).length() > 0);
        assertEquals("等待买家寄回商品", text(sale, R.id.tvStatus));
        assertEquals("Mo", text(sale, R.id.tvName));
        // The district and street are joined with no space in the buyer's detail.
        assertEquals("Fujian Fuzhou Gulou9 Hill Road", text(sale, R.id.tvAddress));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.ly_logist_msg).getVisibility());
        sale.findViewById(R.id.ly_logist_msg).performClick();
        BackoutSaleActivity back = Robolectric.buildActivity(BackoutSaleActivity.class, OrderSearchTest.next(sale)).setup().get();
        RecyclerView companies = back.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> companies.getAdapter().getItemCount() > 0);
        back.findViewById(R.id.rel_xuanze).performClick();
        laidOut(companies, 0).findViewById(R.id.tvName).performClick();
        ((android.widget.EditText) back.findViewById(R.id.edit)).setText("SF6823001");
        back.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, back::isFinishing);
        JsonObject af = afterSale("6823");
        assertEquals("SF6823001", af.get("KuaidiNo").getAsString());
        assertEquals(4, af.get("step").getAsInt());
    }

    /** The end of the shop's (or the buyer's) seven days from the request's latest step. */
    private static long deadline(JsonObject af) {
        // UpdateTime is used when present, otherwise CreateTime. The space between date and time
        // is replaced with T so LocalDateTime.parse accepts the text. Seven days are added, and
        // the result is converted to epoch milliseconds in the device's default zone.
        String since = af.has("UpdateTime") ? af.get("UpdateTime").getAsString() : af.get("CreateTime").getAsString();
        return java.time.LocalDateTime.parse(since.replace(' ', 'T')).plusDays(7)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Each row of the buyer's after-sale list shows its type's state and buttons, and one under way counts down its time. */
    @Test
    public void theAfterSaleListShowsEachRowsStateAndCountsDown() throws Exception {
        // User 6831 has four after-sales, and two of them are under way.
        UserSaleActivity list = afterSalesFromTheMeTab("6831", 2);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // the first tab, 进行中, lists only the two under way
        java.util.Set<Integer> underWay = new java.util.HashSet<>();
        for (Object row : rows) {
            underWay.add(((com.cn.nordenor.bean.UserAfterSaleDataBean.ListBean) row).getID());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(6837, 6839)), underWay);
        // The 全部 tab lists all four, so rows is read again from the adapter after switching.
        allTab(list, 4);
        rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // ID: the status shown, and whether it counts down (else its delete button shows)
        java.util.Map<Integer, String> expected = new java.util.HashMap<>();
        expected.put(6836, "商家已处理");
        expected.put(6837, "请退货");
        expected.put(6838, "退货关闭");
        expected.put(6839, "待商家处理");
        for (int i = 0; i < rows.size(); i++) {
            int id = ((com.cn.nordenor.bean.UserAfterSaleDataBean.ListBean) rows.get(i)).getID();
            View row = laidOut(rv, i);
            assertEquals(String.valueOf(id), expected.get(id), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            // Only 6837 and 6839 are under way: they show a countdown and hide delete, while the
            // finished ones do the reverse.
            boolean going = id == 6837 || id == 6839;
            assertEquals(String.valueOf(id), going ? View.VISIBLE : View.GONE, row.findViewById(R.id.ly_time).getVisibility());
            assertEquals(String.valueOf(id), going ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
            if (going) {
                long left = ((com.cn.nordenor.view.CountdownView.CountdownView) row.findViewById(R.id.ct_time)).getRemainTime();
                // Expected remaining time is the deadline minus now, floored at 0 for a deadline
                // already past, with a 60-second tolerance.
                assertEquals(String.valueOf(id), Math.max(0, deadline(afterSale(String.valueOf(id))) - System.currentTimeMillis()), left, 60000);
            }
        }
        // The last row's description reads 换货成功.
        assertEquals("换货成功", ((TextView) laidOut(rv, rows.size() - 1).findViewById(R.id.tv_desc)).getText().toString());
    }

    /** The me tab's 全部订单: asking to exchange a shipped line (SN4507, 500g) with a picture; the request's detail shows the line's spec and the picture. */
    @Test
    public void anExchangeKeepsItsPictureAndTheLinesSpec() throws Exception {
        UserPreferences.setUserId("4501");
        UserPreferences.setShopId(0);
        OrderActivity orders = OrderActivityTest.allOrders();
        // The list is read only after more than one order has loaded, so the search below has rows
        // to scan.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 0)) > 1);
        RecyclerView rv = OrderActivityTest.list(orders, 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int row = 0;
        // The order is located by the first line's order number, SN4507, because its position in
        // 全部订单 is not fixed.
        while (!"SN4507".equals(((com.cn.nordenor.bean.OrderDataModel.DataBean.ListBean) rows.get(row)).getInfo().get(0).getOrdersn())) {
            row++;
        }
        Shown.afterDoubleClickGuard();
        laidOut(rv, row).findViewById(R.id.lin).performClick();
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, OrderSearchTest.next(orders)).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RecyclerView items = top.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> items.getAdapter().getItemCount() == 1);
        laidOut(items, 0).findViewById(R.id.tvItemButtom).performClick();
        ReturnsMyActivity chooser = Robolectric.buildActivity(ReturnsMyActivity.class, OrderSearchTest.next(detail)).setup().get();
        chooser.findViewById(R.id.lin_bt).performClick();
        ReturnsActivity exchange = Robolectric.buildActivity(ReturnsActivity.class, OrderSearchTest.next(chooser)).setup().get();
        exchange.findViewById(R.id.img_1).performClick();
        // Four bytes stand in for the chosen image; the upload then fills picBase64One
        // asynchronously.
        ShopPicturesTest.pick(exchange, new byte[]{1, 2, 3, 4});
        // the picture is taken in once its upload is done
        RunActivity.idleUntil(15000, () -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(exchange, "picBase64One")));
        exchange.findViewById(R.id.tv_liyou).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        exchange.findViewById(R.id.tv_next).performClick();
        Intent next = OrderSearchTest.next(exchange);
        // The picture data actually sent with the shouhoushenqing request is kept, so the detail's
        // picture can be compared with it.
        String sent = new org.json.JSONArray(BackendStandIn.lastRequest("shouhoushenqing").get("pic")).getJSONObject(0).getString("base64str");

        USerSaleDetailsActivity sale = Robolectric.buildActivity(USerSaleDetailsActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> top(sale, R.id.tvLeixing).length() > 0);
        // The detail shows the line's spec, 500g, in tvAttr.
        assertEquals("500g", top(sale, R.id.tvAttr));
        List<?> pictures = ((BaseQuickAdapter<?, ?>) ((RecyclerView) sale.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        assertEquals(1, pictures.size());
        // The single picture in the detail must be the same string the request sent.
        assertEquals(sent, ((com.cn.nordenor.bean.SaleDetailDataModel.DataBean.PicListBean) pictures.get(0)).getPicBig());
    }
}
