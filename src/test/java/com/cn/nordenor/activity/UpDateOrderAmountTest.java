package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's price change for an unpaid order (OrderShopFragment's 改价 opens it with the row's
 * orderid): the commodity's price field takes a money amount with at most two decimals, no leading
 * point or leading zeros, and never more than the line total (unit price x quantity); the freight
 * field the same with its own limit of 999. Saving sends modifyorderamount with each row's new
 * subtotal, and the store's order takes the new amount; a price under half the goods total is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UpDateOrderAmountTest {

    private static UpDateOrder_AmountActivity screen;
    private static EditText price;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static EditText priceField() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        Intent intent = new Intent(RuntimeEnvironment.application, UpDateOrder_AmountActivity.class)
                .putExtra("orderid", 8001).putExtra("dikou", 0d);
        UpDateOrder_AmountActivity activity = Robolectric.buildActivity(UpDateOrder_AmountActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull("the order's commodity row", row);
        screen = activity;
        return row.findViewById(R.id.ed_1);
    }

    /** Types each character as a keyboard would, at the end of the field. */
    private static String type(EditText field, String keys) {
        field.setText("");
        for (char c : keys.toCharArray()) {
            field.getText().append(c);
        }
        return field.getText().toString();
    }

    @Test
    public void priceTakesTwoDecimalsAtMostAndNoMoreThanTheLineTotal() throws Exception {
        EditText field = priceField();
        assertEquals("8001", BackendStandIn.lastRequest("getshoporderdetail").get("id"));
        // order SN8001: one West Lake Longjing at 168
        assertEquals("120.55", type(field, "120.556"));
        assertEquals("168", type(field, "1689"));
        assertEquals("168.", type(field, "168.5"));
        assertEquals("12", type(field, ".12"));
        assertEquals("0.51", type(field, "0.5.1"));
        assertEquals("0", type(field, "05"));
    }

    /** Under the commodity rows, the list's footer shows the order's freight and amount as loaded. */
    @Test
    public void theFooterShowsTheOrdersFreightAndAmount() throws Exception {
        priceField();
        View footer = ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter()).getFooterLayout();
        assertNotNull("the footer is in the list", footer);
        assertTrue(footer.isShown());
        assertEquals(AppUtils.formatPrice(168), ((TextView) footer.findViewById(R.id.tv_zongjia)).getText().toString());
    }

    @Test
    public void freightTakesUpTo999() throws Exception {
        priceField();
        EditText freight = screen.findViewById(R.id.ed_yunfei);
        assertEquals("999", type(freight, "9999"));
        assertEquals("12.5", type(freight, "12.5"));
    }

    /** Taps the row's amount cell (which arms its watcher, as a seller's tap does) and types the amount. */
    private static void discount(EditText field, String amount) {
        ((View) field.getParent()).performClick();
        type(field, amount);
    }

    @Test
    public void aDiscountTypedIntoTheRowChangesTheOrdersAmount() throws Exception {
        EditText field = priceField();
        discount(field, "20");
        assertEquals("148", ((TextView) screen.findViewById(R.id.tvShiShouPrice)).getText().toString());
        screen.findViewById(R.id.tvSave).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, () -> screen.isFinishing());

        String req = BackendStandIn.lastRequest("modifyorderamount").get("req");
        assertTrue(req, req.contains("\"subtotal\":\"148.0\""));
        assertEquals(148.0, BackendStandIn.store().find("orders", "id", "8001").get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void aPriceUnderHalfTheGoodsTotalIsRefused() throws Exception {
        EditText field = priceField();
        discount(field, "100");
        screen.findViewById(R.id.tvSave).performClick();
        assertEquals("价格不得低于订单总价的0.5倍", ShadowToast.getTextOfLatestToast());
    }

    /** The price change for order 8001 as its seller opens it, before its detail has been waited for. */
    private static UpDateOrder_AmountActivity openOrder8001() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        return Robolectric.buildActivity(UpDateOrder_AmountActivity.class, new Intent(RuntimeEnvironment.application,
                UpDateOrder_AmountActivity.class).putExtra("orderid", 8001).putExtra("dikou", 0d)).setup().get();
    }

    /** Freight typed before the order's detail has come is counted in the amount once it comes. */
    @Test
    public void freightTypedBeforeTheOrderHasComeIsCountedOnceItComes() throws Exception {
        UpDateOrder_AmountActivity change;
        // the stand-in answers under its store's lock: while this holds it, the order's detail cannot arrive
        synchronized (BackendStandIn.store()) {
            change = openOrder8001();
            type(change.findViewById(R.id.ed_yunfei), "12");
        }
        TextView paid = change.findViewById(R.id.tvShiShouPrice);
        RunActivity.idleUntil(15000, () -> paid.getText().length() > 0);
        assertEquals("+12", ((TextView) change.findViewById(R.id.tv_yun_fei)).getText().toString());
        double goods = Double.parseDouble(((TextView) change.findViewById(R.id.tv_zongPrice)).getText().toString());
        assertEquals(AppUtils.formatPrice(goods + 12), paid.getText().toString());
    }

    /** An order whose detail cannot be fetched (no network) is told to the seller, and its screen closes. */
    @Test
    public void anOrderThatCannotBeFetchedIsToldAndItsScreenCloses() throws Exception {
        okhttp3.OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // while the screen opens, its requests fail as they do without a network
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            throw new java.io.IOException("no network");
        }).build());
        UpDateOrder_AmountActivity change;
        try {
            change = openOrder8001();
        } finally {
            OkHttpUtils.initClient(client);
        }
        RunActivity.idleUntil(15000, change::isFinishing);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
    }

    /** A save tapped before the order's detail has come asks nothing; once it has come, the save asks to confirm. */
    @Test
    public void aSaveTappedBeforeTheOrderHasComeDoesNothing() throws Exception {
        UpDateOrder_AmountActivity change;
        synchronized (BackendStandIn.store()) {
            change = openOrder8001();
            change.findViewById(R.id.tvSave).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        TextView paid = change.findViewById(R.id.tvShiShouPrice);
        RunActivity.idleUntil(15000, () -> paid.getText().length() > 0);
        change.findViewById(R.id.tvSave).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /** The freight a seller's price change sets is the buyer's 运费 in the order's detail (the me tab's 待付款). */
    @Test
    public void theChangedFreightIsTheBuyersFreight() throws Exception {
        UserPreferences.setUserId("4407");
        UserPreferences.setShopId(4408);
        UpDateOrder_AmountActivity change = Robolectric.buildActivity(UpDateOrder_AmountActivity.class, new Intent(RuntimeEnvironment.application,
                UpDateOrder_AmountActivity.class).putExtra("orderid", 4440).putExtra("dikou", 0d)).setup().get();
        RecyclerView list = change.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // the order has no freight yet: the switch opens its field
        change.findViewById(R.id.s_v).performClick();
        type(change.findViewById(R.id.ed_yunfei), "12");
        RunActivity.idleUntil(15000, () -> "100".equals(((TextView) change.findViewById(R.id.tvShiShouPrice)).getText().toString()));
        change.findViewById(R.id.tvSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, change::isFinishing);
        assertEquals(12.0, BackendStandIn.store().find("orders", "id", "4440").get("shipping_fee").getAsDouble(), 0.001);

        UserPreferences.setUserId("4405");
        UserPreferences.setShopId(0);
        OrderActivity orders = OrderActivityTest.fromMeTab("待付款");
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 1)) == 1);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 1), 0, R.id.lin).performClick();
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, OrderSearchTest.next(orders)).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        TextView freight = top.findViewById(R.id.money_paid);
        RunActivity.idleUntil(15000, () -> freight.getText().length() > 0);
        assertEquals("+" + com.cn.nordenor.utils.AppUtils.formatPrice(12), freight.getText().toString());
        assertEquals("¥ " + com.cn.nordenor.utils.AppUtils.formatPrice(100), ((TextView) top.findViewById(R.id.orderPrice)).getText().toString());
    }
}
