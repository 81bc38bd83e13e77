/*
 * Drives the seller's order screens (ShopOrderActivity tabs, AddLogisticsActivity, RemarkActivity,
 * UpDateOrder_AmountActivity and GetShopOrderDetailActivity), plus the buyer's view of a shipped
 * order. Each test sets the user through UserPreferences or MeShopTest.sellerSide, opens a tab by
 * Intent position or through a me-page tile, and waits until visibleList finds a filled list. Rows
 * are looked up by order number with rowOf or a loop over the adapter data, and laid out by
 * laidOut before their views are read or clicked. After an action, the test checks
 * BackendStandIn's store, or pulls the list again and waits for the row to change.
 * OrderActivityTest and OrderSearchTest helpers carry the flow over to the buyer's screens.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's orders as the me page's 发货管理 opens them (ShopOrderActivity, position 3: the 待发货
 * tab, status 2 in storeorderlist) and shipping one from its row: AddLogisticsActivity with the
 * row's orderid, a carrier from getexpress and a tracking number, saved by SaveOrderTXN; the
 * 已发货 tab then lists it with its tracking number, letters and all.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    /**
     * Runs once for the class, so every test shares one store, including the orders shipped,
     * re-priced or annotated by earlier tests.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Searches the view tree depth first for a visible mRecyclerView that already has items,
     * skipping hidden subtrees. Only the selected tab's list is found this way. While nothing is
     * loaded it returns null, so it doubles as a wait condition.
     */
    static RecyclerView visibleList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && v.getId() == R.id.mRecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = visibleList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The row's view once the list has been measured and laid out at a phone's size. */
    private static View laidOut(RecyclerView list, int position) {
        // Scrolls to the position, then measures at exactly 1080 by 4000 and lays the list out.
        // Without this step the layout manager holds no row views and findViewByPosition returns
        // null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void awaitingShipmentTabListsPaidOrdersAndShipsOne() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // Position 3 selects the 待发货 tab; the class comment ties it to status 2 in storeorderlist.
        Intent intent = new Intent(RuntimeEnvironment.application, ShopOrderActivity.class).putExtra("position", 3);
        ShopOrderActivity activity = Robolectric.buildActivity(ShopOrderActivity.class, intent).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(activity.getWindow().getDecorView()) != null);

        RecyclerView list = visibleList(activity.getWindow().getDecorView());
        assertNotNull("the 待发货 tab shows orders", list);
        List<String> sns = new ArrayList<>();
        // Each row is read through its first info entry, whose order number stands for the row.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            sns.add(((OrderShopListDataModel.DataBean.ListBean) row).getInfo().get(0).getOrdersn());
        }
        assertTrue(sns.toString(), sns.contains("SN8006"));
        // Every order the tab lists must have status 1 in the store, so the tab shows paid orders
        // that are not yet shipped.
        for (String sn : sns) {
            JsonObject o = BackendStandIn.store().find("orders", "ordersn", sn);
            assertEquals(sn + " is paid and not shipped", 1, o.get("status").getAsInt());
        }
        // Adapter positions count the header views, so the data index is shifted by
        // getHeaderLayoutCount. For example, index 2 with one header is position 3.
        int row = sns.indexOf("SN8006") + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        View item = laidOut(list, row);
        assertEquals("待发货", ((TextView) item.findViewById(R.id.tvDingdanType)).getText().toString());
        item.findViewById(R.id.tvLiJiFaHuo).performClick();
        Intent ship = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddLogisticsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("8006", ship.getStringExtra("orderid"));

        AddLogisticsActivity logistics = Robolectric.buildActivity(AddLogisticsActivity.class, ship).setup().get();
        RecyclerView companies = logistics.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> companies.getAdapter().getItemCount() > 0);
        // Save is tried twice before the form is complete. The carrier is checked first, then the
        // tracking number, and each refusal leaves its own toast.
        logistics.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        logistics.findViewById(R.id.rel_wuliu).performClick();
        // The first carrier in the list is SF Express, and choosing it fills wuliu_name.
        laidOut(companies, 0).findViewById(R.id.name).performClick();
        assertEquals("SF Express", ((TextView) logistics.findViewById(R.id.wuliu_name)).getText().toString());
        logistics.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) logistics.findViewById(R.id.edWuLiu)).setText("SF75312345");
        logistics.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, () -> logistics.isFinishing());

        // Saving moves order 8006 to status 2 and stores the carrier code and the tracking number.
        JsonObject order = BackendStandIn.store().find("orders", "id", "8006");
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("SF", order.get("express_code").getAsString());
        assertEquals("SF75312345", order.get("tracknum").getAsString());
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());

        // the 已发货 tab (position 4, as the me page's 已发货 opens it) now lists it with its number
        Intent shipped = new Intent(RuntimeEnvironment.application, ShopOrderActivity.class).putExtra("position", 4);
        ShopOrderActivity after = Robolectric.buildActivity(ShopOrderActivity.class, shipped).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(after.getWindow().getDecorView()) != null);
        RecyclerView shippedList = visibleList(after.getWindow().getDecorView());
        assertNotNull("the 已发货 tab shows orders", shippedList);
        List<String> tracks = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) shippedList.getAdapter()).getData()) {
            OrderShopListDataModel.DataBean.ListBean.InfoBean info = ((OrderShopListDataModel.DataBean.ListBean) o).getInfo().get(0);
            // Order number and tracking number are joined with a space, so one contains check
            // covers both.
            tracks.add(info.getOrdersn() + " " + info.getTracknum());
        }
        assertTrue(tracks.toString(), tracks.contains("SN8006 SF75312345"));
    }

    /** The me page's seller side, 待发货: a row shows when its order was paid, and so does the order's detail. */
    @Test
    public void paidOrdersShowWhenTheyWerePaid() throws Exception {
        // Seller 1002 of shop 501 opens 待发货 from the me page instead of by Intent position.
        MainActivity main = MeShopTest.sellerSide("1002", 501, "S0501");
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_order_shop_waitsend).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_order_shop_waitsend).performClick();
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(orders.getWindow().getDecorView()) != null);
        RecyclerView list = visibleList(orders.getWindow().getDecorView());
        assertNotNull("the 待发货 tab shows orders", list);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = -1;
        String paid = null;
        // Stops at the first row whose order has a paytime, leaving row at that index. If none has
        // one, paid stays null and the assert below fails.
        for (int i = 0; i < rows.size() && paid == null; i++) {
            String sn = ((OrderShopListDataModel.DataBean.ListBean) rows.get(i)).getInfo().get(0).getOrdersn();
            JsonObject o = BackendStandIn.store().find("orders", "ordersn", sn);
            row = i;
            paid = o.has("paytime") ? o.get("paytime").getAsString() : null;
        }
        assertNotNull("a paid order with its pay time", paid);
        View item = laidOut(list, row + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
        // Characters 5 to 15 of a yyyy-MM-dd HH:mm:ss time keep MM-dd HH:mm, dropping the year and
        // the seconds; the row shows that followed by 付款.
        assertEquals(paid.substring(5, 16) + "付款", ((TextView) item.findViewById(R.id.tv_time)).getText().toString());

        String sn = ((OrderShopListDataModel.DataBean.ListBean) rows.get(row)).getInfo().get(0).getOrdersn();
        item.findViewById(R.id.ly_bottom).performClick();
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        View footer = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getFooterLayout();
        // The detail fills its footer asynchronously, so the wait is on the order number before
        // the pay time is compared in full.
        RunActivity.idleUntil(15000, () -> sn.contentEquals(((TextView) footer.findViewById(R.id.orderNumber)).getText()));
        assertEquals(sn, ((TextView) footer.findViewById(R.id.orderNumber)).getText().toString());
        assertEquals(paid, ((TextView) footer.findViewById(R.id.payTime)).getText().toString());
    }

    /** A tracking number with letters, shipped from the seller's 待发货 row, reaches the buyer's 待收货 and the order's 查看物流. */
    @Test
    public void aNumberWithLettersReachesTheBuyersToReceiveTabAndDetail() throws Exception {
        // Seller 9701 of shop 9700 has order 9704 as the first data row of its 待发货 tab, which sits
        // right after the headers.
        UserPreferences.setUserId("9701");
        UserPreferences.setShopId(9700);
        Intent intent = new Intent(RuntimeEnvironment.application, ShopOrderActivity.class).putExtra("position", 3);
        ShopOrderActivity activity = Robolectric.buildActivity(ShopOrderActivity.class, intent).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(activity.getWindow().getDecorView()) != null);
        RecyclerView list = visibleList(activity.getWindow().getDecorView());
        assertNotNull("the 待发货 tab shows the order", list);
        laidOut(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.tvLiJiFaHuo).performClick();
        AddLogisticsActivity logistics = Robolectric.buildActivity(AddLogisticsActivity.class, OrderSearchTest.next(activity)).setup().get();
        RecyclerView companies = logistics.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> companies.getAdapter().getItemCount() > 0);
        logistics.findViewById(R.id.rel_wuliu).performClick();
        laidOut(companies, 0).findViewById(R.id.name).performClick();
        ((EditText) logistics.findViewById(R.id.edWuLiu)).setText("SF75312345");
        logistics.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, logistics::isFinishing);
        assertEquals("SF75312345", BackendStandIn.store().find("orders", "id", "9704").get("tracknum").getAsString());

        // Switching the user id to buyer 9702 makes the next screen load the buyer's orders.
        UserPreferences.setUserId("9702");
        OrderActivity orders = OrderActivityTest.open(4);
        // The buyer screen is opened at 4, and its list at index 3 must hold exactly one row, the
        // shipped order.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 3)) == 1);
        RecyclerView rv = OrderActivityTest.list(orders, 3);
        assertEquals("the 待收货 tab lists the order", 1, OrderActivityTest.rows(rv));
        assertEquals("卖家已发货", ((TextView) OrderActivityTest.row(rv, 0, R.id.tvDingdanType)).getText().toString());
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(rv, 0, R.id.lin).performClick();
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, OrderSearchTest.next(orders)).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RunActivity.idleUntil(15000, () -> "SN9704".contentEquals(((TextView) top.findViewById(R.id.orderNumber)).getText()));
        assertEquals("SN9704", ((TextView) top.findViewById(R.id.orderNumber)).getText().toString());
        detail.findViewById(R.id.tvWuLiu).performClick();
        LogisticsActivity tracking = Robolectric.buildActivity(LogisticsActivity.class, OrderSearchTest.next(detail)).setup().get();
        TextView number = tracking.findViewById(R.id.express_name);
        // The logistics screen joins the carrier name and the number with a full-width colon, and
        // keeps the letters in the number.
        RunActivity.idleUntil(15000, () -> "SF Express：SF75312345".contentEquals(number.getText()));
        assertEquals("SF Express：SF75312345", number.getText().toString());
    }

    /** Seller 6901 taps a tile of the me page's seller side: its order list, once it shows orders. */
    private static ShopOrderActivity ordersOf6900(String tile) throws Exception {
        // Seller 6901 of shop 6900; the tile is found by its label in shopRecyclerView. The method
        // returns only after a filled list is visible.
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(main.findViewById(R.id.shopRecyclerView), tile).performClick();
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(orders.getWindow().getDecorView()) != null);
        return orders;
    }

    /** The laid-out row of the order with that number in the list. */
    static View rowOf(RecyclerView list, String sn) {
        // Returns null when the order is absent, so wait conditions can call it repeatedly while
        // the list reloads.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (sn.equals(((OrderShopListDataModel.DataBean.ListBean) rows.get(i)).getInfo().get(0).getOrdersn())) {
                return laidOut(list, i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
            }
        }
        return null;
    }

    /** Pulls the list down, as the seller does to load it again. */
    private static void pull(RecyclerView list) {
        // Climbs the parents until it reaches a RefreshLayout, so the list must sit inside one.
        // autoRefresh then reloads the list as a pull would.
        View v = list;
        while (!(v instanceof com.scwang.smartrefresh.layout.api.RefreshLayout)) {
            v = (View) v.getParent();
        }
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) v).autoRefresh();
    }

    /** 发货管理: an order the buyer sent to his second address shows that address, in its row and in its detail. */
    @Test
    public void anOrderShowsTheAddressItGoesTo() throws Exception {
        ShopOrderActivity orders = ordersOf6900("发货管理");
        RecyclerView list = visibleList(orders.getWindow().getDecorView());
        // The expected address is the one named by the order's address_id, not the buyer's first
        // address.
        JsonObject order = BackendStandIn.store().find("orders", "id", "6910");
        JsonObject to = BackendStandIn.store().find("addresses", "id", order.get("address_id").getAsString());
        View item = rowOf(list, "SN6910");
        // The row joins consignee, mobile, region and address with two spaces each. The detail
        // below joins region and address with three.
        assertEquals(to.get("consignee").getAsString() + "  " + to.get("mobile").getAsString() + "  " + to.get("region").getAsString()
                + "  " + to.get("address").getAsString(), ((TextView) item.findViewById(R.id.tvAddres)).getText().toString());
        assertEquals("not the buyer's first address", "9 New Street", to.get("address").getAsString());

        item.findViewById(R.id.ly_bottom).performClick();
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
        // The detail header is filled asynchronously, so the wait is on the mobile field before
        // any header text is compared.
        RunActivity.idleUntil(15000, () -> ((TextView) top.findViewById(R.id.tv_mobile)).getText().length() > 0);
        assertEquals(to.get("consignee").getAsString(), ((TextView) top.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(to.get("mobile").getAsString(), ((TextView) top.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals(to.get("region").getAsString() + "   " + to.get("address").getAsString(), ((TextView) top.findViewById(R.id.tv_cty)).getText().toString());
    }

    /** Tea House's 待发货, from the me page's seller side: SN6410 shows where it goes (consignee, phone, address), in its row and in its detail. */
    @Test
    public void aPaidOrderShowsItsConsigneePhoneAndAddress() throws Exception {
        MainActivity main = MeShopTest.sellerSide("1002", 501, "S0501");
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_order_shop_waitsend).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_order_shop_waitsend).performClick();
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for both the list and SN6410's row, because the first page to load may not yet
        // hold that order.
        RunActivity.idleUntil(15000, () -> visibleList(orders.getWindow().getDecorView()) != null
                && rowOf(visibleList(orders.getWindow().getDecorView()), "SN6410") != null);
        View item = rowOf(visibleList(orders.getWindow().getDecorView()), "SN6410");
        assertEquals("Tang  13800006401  Fujian Xiamen  3 Harbour Road", ((TextView) item.findViewById(R.id.tvAddres)).getText().toString());

        item.findViewById(R.id.ly_bottom).performClick();
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
        RunActivity.idleUntil(15000, () -> "Tang".contentEquals(((TextView) top.findViewById(R.id.tv_name)).getText()));
        assertEquals("13800006401", ((TextView) top.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("Fujian Xiamen   3 Harbour Road", ((TextView) top.findViewById(R.id.tv_cty)).getText().toString());
    }

    /** 发货管理's 备注: the saved note shows in the order's row once the list is pulled again, and the editor opens on its flag. */
    @Test
    public void aSavedNoteShowsInTheRowAndReopensWithItsFlag() throws Exception {
        ShopOrderActivity orders = ordersOf6900("发货管理");
        RecyclerView list = visibleList(orders.getWindow().getDecorView());
        // A row with no saved note shows the prompt text.
        assertEquals("点击添加备注", ((TextView) rowOf(list, "SN6910").findViewById(R.id.tvBeizhu)).getText().toString());
        rowOf(list, "SN6910").findViewById(R.id.lin_beizhu).performClick();
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // rel_3 picks the flag that reopening later returns as pack_id 3.
        remark.findViewById(R.id.rel_3).performClick();
        ((EditText) remark.findViewById(R.id.edit)).setText("Gift wrap, no invoice");
        remark.findViewById(R.id.tvSave).performClick();
        RunActivity.idleUntil(15000, remark::isFinishing);

        // The row changes only after the list reloads, so it is pulled, then the test waits for
        // the new note.
        pull(list);
        RunActivity.idleUntil(15000, () -> rowOf(list, "SN6910") != null
                && "Gift wrap, no invoice".contentEquals(((TextView) rowOf(list, "SN6910").findViewById(R.id.tvBeizhu)).getText()));
        assertEquals("Gift wrap, no invoice", ((TextView) rowOf(list, "SN6910").findViewById(R.id.tvBeizhu)).getText().toString());
        rowOf(list, "SN6910").findViewById(R.id.lin_beizhu).performClick();
        Intent again = shadowOf(orders).getNextStartedActivity();
        // Reopening the editor passes the saved flag and text back in the Intent extras.
        assertEquals(3, again.getIntExtra("pack_id", 0));
        assertEquals("Gift wrap, no invoice", again.getStringExtra("remark"));
    }

    /** 订单管理's 改价: once the price is changed the order's row shows the changed price. */
    @Test
    public void aChangedPriceShowsInTheOrdersRow() throws Exception {
        ShopOrderActivity orders = ordersOf6900("订单管理");
        RecyclerView list = visibleList(orders.getWindow().getDecorView());
        // Prices are compared through AppUtils.formatPrice, so the test follows the app's
        // formatting rather than hard-coding it.
        assertEquals(AppUtils.formatPrice(88.0), ((TextView) rowOf(list, "SN6911").findViewById(R.id.tvShopPrice)).getText().toString());
        rowOf(list, "SN6911").findViewById(R.id.tvGaiJia).performClick();
        UpDateOrder_AmountActivity change = Robolectric.buildActivity(UpDateOrder_AmountActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView lines = change.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> lines.getAdapter() != null && !((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData().isEmpty());
        // The line's discount field is found in the laid-out first row. Its parent is clicked
        // before the value is typed.
        EditText discount = laidOut(lines, 0).findViewById(R.id.ed_1);
        ((View) discount.getParent()).performClick();
        // A discount of 8 on the 88.0 order brings the stored amount to 80.0.
        discount.setText("8");
        change.findViewById(R.id.tvSave).performClick();
        // Saving shows a confirm dialog, and the change is sent only after its tv_ok is clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, change::isFinishing);
        assertEquals(80.0, BackendStandIn.store().find("orders", "id", "6911").get("amount").getAsDouble(), 0.001);

        pull(list);
        RunActivity.idleUntil(15000, () -> rowOf(list, "SN6911") != null
                && AppUtils.formatPrice(80.0).contentEquals(((TextView) rowOf(list, "SN6911").findViewById(R.id.tvShopPrice)).getText()));
        assertEquals(AppUtils.formatPrice(80.0), ((TextView) rowOf(list, "SN6911").findViewById(R.id.tvShopPrice)).getText().toString());
    }

    /** Seller 4500 from the app's start: 我的 > the seller's side > 待发货; the order's row, laid out (its screen in orders[0]). */
    private static View waitSendRowOfShop4500(String ordersn, ShopOrderActivity[] opened) throws Exception {
        // Returns the row's view and hands the ShopOrderActivity back through opened[0], since one
        // return value can't carry both.
        MainActivity main = MeShopTest.sellerSide("4500", 4500, "S4500");
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_order_shop_waitsend).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_order_shop_waitsend).performClick();
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(orders.getWindow().getDecorView()) != null);
        RecyclerView list = visibleList(orders.getWindow().getDecorView());
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = 0;
        // The order must be in the loaded list; otherwise the index runs past the end and get
        // throws.
        while (!ordersn.equals(((OrderShopListDataModel.DataBean.ListBean) rows.get(row)).getInfo().get(0).getOrdersn())) {
            row++;
        }
        View item = laidOut(list, row + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
        opened[0] = orders;
        return item;
    }

    /** A paid group order still waiting for its second buyer (SN4503, group 4502): 拼团中 with no ship buttons, closing when the group ends. */
    @Test
    public void aGroupOrderWaitingForBuyersIsNotShipped() throws Exception {
        ShopOrderActivity[] opened = new ShopOrderActivity[1];
        View item = waitSendRowOfShop4500("SN4503", opened);
        ShopOrderActivity orders = opened[0];
        assertEquals("拼团中", ((TextView) item.findViewById(R.id.tvDingdanType)).getText().toString());
        // A group order still waiting for buyers shows no ship button in its row.
        assertEquals(View.GONE, item.findViewById(R.id.tvLiJiFaHuo).getVisibility());

        item.findViewById(R.id.ly_bottom).performClick();
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> parts = (BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter();
        TextView state = parts.getHeaderLayout().findViewById(R.id.tvOrderType);
        TextView closes = parts.getHeaderLayout().findViewById(R.id.tvOrderTime);
        // The countdown text is set asynchronously, so the wait is until it ends with 自动关闭.
        RunActivity.idleUntil(15000, () -> closes.getText().toString().endsWith("自动关闭"));
        assertEquals("拼团中", state.getText().toString());
        // the bar with the ship buttons stays hidden
        assertEquals(View.GONE, parts.getFooterLayout().findViewById(R.id.rel_bt).getVisibility());
        // the countdown runs to the group's own end
        long days = (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(BackendStandIn.store()
                .find("pintuan_groups", "id", "4502").get("endtime").getAsString()).getTime() - System.currentTimeMillis()) / 86400000L;
        assertTrue(closes.getText().toString(), closes.getText().toString().startsWith(days + "天"));
    }

    /** A two-line order (SN4506) shows each line with its spec, price and count, in the 待发货 row and in the detail. */
    @Test
    public void eachOrderLineShowsWithItsSpecPriceAndCount() throws Exception {
        ShopOrderActivity[] opened = new ShopOrderActivity[1];
        View item = waitSendRowOfShop4500("SN4506", opened);
        ShopOrderActivity orders = opened[0];
        // Shown.texts collects the texts of the laid-out row, so both lines' name, spec and count
        // must be on screen together.
        List<String> shown = Shown.texts(item);
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g") && shown.contains("500g") && shown.contains("x2")
                && shown.contains("Keemun Black Tea 200g") && shown.contains("200g") && shown.contains("x1"));

        item.findViewById(R.id.ly_bottom).performClick();
        GetShopOrderDetailActivity detail = Robolectric.buildActivity(GetShopOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView lines = detail.findViewById(R.id.mRecyclerView);
        // Shown.allRows walks every row of the detail list, so the second line counts even when it
        // is below the first screen.
        RunActivity.idleUntil(15000, () -> Shown.allRows(lines).contains("Keemun Black Tea 200g"));
        List<String> detailed = Shown.allRows(lines);
        assertTrue(detailed.toString(), detailed.contains("West Lake Longjing 250g") && detailed.contains("500g") && detailed.contains("¥ 320")
                && detailed.contains("x2") && detailed.contains("200g") && detailed.contains("¥ 99") && detailed.contains("x1"));
    }
}
