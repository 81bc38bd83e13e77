/*
 * Walks the seller's promotion screens under Robolectric: the headline, keyword ad, home ad and
 * category-top lists, with their apply, place-picker and pay screens. Each test opens a list and
 * builds each next screen from the intent the previous one started. It then checks both the shown
 * text and the rows BackendStandIn.store() holds. The helpers lay a RecyclerView out so its view
 * holders exist, read an adapter's rows, and hand a product back from the product picker.
 * payUnpaid runs the pay screen through to a getalipay request for the order, and afterwards the
 * order's service_orders status still reads 0. ShopPicturesTest also uses laidOut, rows and
 * pickProduct.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's promotion as the me tab's 推广管理 entries open them: each lists the shop's ad
 * orders, applies for a place with a product, hands the pay order to billing (which answers
 * unpaid, so the order stays unpaid) and cancels an order.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPromotionTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Each test calls this first so the lists load the orders of user 1002 and shop 501.
     */
    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and layout then fixes the list at 1080
        // by 3000 pixels. This makes the layout manager bind and attach rows;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    static List<?> rows(RecyclerView list) {
        // Read afresh on each call, so the waits that poll it see the new list when the screen
        // reloads. Header and footer views are not counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Hands the product back from the product picker (SendTheBabyActivity) the screen started. */
    static void pickProduct(Activity screen, int id, String name) {
        ShopProductBean.ListBean product = new ShopProductBean.ListBean();
        product.setId(id);
        product.setProductname(name);
        ArrayList<ShopProductBean.ListBean> picked = new ArrayList<>();
        picked.add(product);
        // Answers the picker request the screen started with an mList extra holding the one
        // product. The plain started-activity queue is drained afterwards, as in
        // ShopPicturesTest.pick.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mList", picked));
        shadowOf(screen).getNextStartedActivity();
    }

    /** Pays on the ad pay screen the intent opens: the first channel (Alipay), which billing leaves unpaid. */
    static void payUnpaid(Intent payIntent, String ordersn) throws InterruptedException {
        ClassifedADPayActivity pay = Robolectric.buildActivity(ClassifedADPayActivity.class, payIntent).setup().get();
        // Waits until the channel list has rows, so that a channel can be paid with.
        RunActivity.idleUntil(15000, () -> ((RecyclerView) pay.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        // Called right before the tap so that the screen's double-click guard does not swallow it.
        Shown.afterDoubleClickGuard();
        pay.findViewById(R.id.tvPay).performClick();
        // Waits until getalipay has been requested for this very order, not for one paid in an
        // earlier test.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getalipay") != null
                && ordersn.equals(BackendStandIn.lastRequest("getalipay").get("ordersn")));
        // A condition that is never true idles for the full second, giving any answer to the
        // payment time to arrive before the status is read.
        RunActivity.idleUntil(1000, () -> false);
        assertEquals(0, BackendStandIn.store().find("service_orders", "ordersn", ordersn).get("status").getAsInt());
    }

    @Test
    public void headlineIsAppliedForLeftUnpaidAndCancelled() throws Exception {
        seller();
        HeadLineListActivity list = Robolectric.buildActivity(HeadLineListActivity.class,
                HeadLineListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> !rows(orders).isEmpty());
        assertTrue(Shown.texts(laidOut(orders)).contains("已发布"));

        list.findViewById(R.id.btn_tobuy).performClick();
        HeadLineApplyActivity apply = Robolectric.buildActivity(HeadLineApplyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView slots = apply.findViewById(R.id.rv_list);
        // The apply screen lists three headline places. Index 1 is the second place, and its order
        // is later stored with weizhi 2.
        RunActivity.idleUntil(15000, () -> rows(slots).size() == 3);
        laidOut(slots).findViewHolderForAdapterPosition(1).itemView.performClick();
        HeadLinePayActivity place = Robolectric.buildActivity(HeadLinePayActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        place.findViewById(R.id.btn_tobuy).performClick();
        assertEquals("请选择您要推广的宝贝", ShadowToast.getTextOfLatestToast());
        place.findViewById(R.id.ly_baby).performClick();
        pickProduct(place, 9002, "Keemun Black Tea 200g");
        place.findViewById(R.id.btn_tobuy).performClick();
        // Submitting stores the order first; the pay intent appears once that answer arrives.
        RunActivity.idleUntil(15000, () -> shadowOf(place).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(place).getNextStartedActivity();
        assertEquals(ClassifedADPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(200.0, payIntent.getDoubleExtra("price", 0), 0);
        String ordersn = payIntent.getStringExtra("ordersn");
        JsonObject order = BackendStandIn.store().find("headline_orders", "ordersn", ordersn);
        assertNotNull("the headline order", order);
        assertEquals(2, order.get("weizhi").getAsInt());
        assertEquals(9002, order.get("prid").getAsInt());
        payUnpaid(payIntent, ordersn);
        assertEquals(0, order.get("status").getAsInt());

        HeadLineListActivity again = Robolectric.buildActivity(HeadLineListActivity.class,
                HeadLineListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView mine = again.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> rows(mine).size() > 1);
        // Scans every row and keeps the last index whose ordersn matches; row is left at -1 when
        // none matches.
        int row = -1;
        for (int i = 0; i < rows(mine).size(); i++) {
            row = ordersn.equals(((HeadLineOrderListBean.ListBean) rows(mine).get(i)).getOrdersn()) ? i : row;
        }
        // Row count before the tap. The wait below ends when the list reloads with fewer rows,
        // which happens after the delete has been answered.
        int shown = rows(mine).size();
        laidOut(mine).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_delete).performClick();
        RunActivity.idleUntil(15000, () -> rows(mine).size() < shown);
        assertNull(BackendStandIn.store().find("headline_orders", "ordersn", ordersn));
    }

    /**
     * Finds the row with this order number in a keyword-ad or ad-order list, choosing the getter
     * by the row's class. It returns -1 when the number is absent, and the waits poll on that.
     */
    private static int rowWith(RecyclerView list, String ordersn) {
        for (int i = 0; i < rows(list).size(); i++) {
            Object row = rows(list).get(i);
            String sn = row instanceof BabyPromoteListBean.ListBean ? ((BabyPromoteListBean.ListBean) row).getOrdersn()
                    : ((AdOrderListBean.ListBean) row).getOrdersn();
            if (ordersn.equals(sn)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a row's view and waits until the list has one row fewer. */
    private static void tapAndWaitForRemoval(RecyclerView list, int row, int view) throws InterruptedException {
        // Assumes no other row is added between this count and the reload, or the shrink would be
        // masked.
        int shown = rows(list).size();
        laidOut(list).findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
        RunActivity.idleUntil(15000, () -> rows(list).size() < shown);
    }

    @Test
    public void keywordAdIsAppliedForLeftUnpaidAndCancelled() throws Exception {
        seller();
        BabyPromoteListActivity list = Robolectric.buildActivity(BabyPromoteListActivity.class,
                BabyPromoteListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> !rows(orders).isEmpty());
        // The message argument is evaluated first, so the list is laid out before the second
        // Shown.texts call reads its rows.
        assertTrue(Shown.texts(laidOut(orders)).toString(), Shown.texts(orders).contains("关键词：乌龙-搜索结果第1位"));

        list.findViewById(R.id.btn_tobuy).performClick();
        BabyPromoteActivity apply = Robolectric.buildActivity(BabyPromoteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // adList holds the screen's places, and it must be filled before the place picker can pick
        // one, as the next test shows.
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(apply, "adList")).isEmpty());
        apply.findViewById(R.id.btn_tobuy).performClick();
        // Keyword, place and product are all missing here, and the keyword message is shown, so
        // the keyword check runs before the other two.
        assertEquals("请输入您要推广的关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.edit_keyword)).setText("红茶");
        apply.findViewById(R.id.ly_loc).performClick();
        // Confirming the dialog without changing its choice takes the first place, 搜索结果第1位.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("搜索结果第1位", ((TextView) apply.findViewById(R.id.tv_loc)).getText().toString());
        apply.findViewById(R.id.ly_baby).performClick();
        pickProduct(apply, 9002, "Keemun Black Tea 200g");
        apply.findViewById(R.id.btn_tobuy).performClick();
        RunActivity.idleUntil(15000, () -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(apply).getNextStartedActivity();
        String ordersn = payIntent.getStringExtra("ordersn");
        JsonObject ad = BackendStandIn.store().find("ad_orders", "ordersn", ordersn);
        assertNotNull("the keyword ad order", ad);
        assertEquals("红茶", ad.get("keyword").getAsString());
        assertEquals(9002, ad.get("productId").getAsInt());
        // The keyword place costs 150, while the headline place above costs 200 and the home ad
        // costs 500.
        assertEquals(150.0, payIntent.getDoubleExtra("price", 0), 0);
        payUnpaid(payIntent, ordersn);

        BabyPromoteListActivity again = Robolectric.buildActivity(BabyPromoteListActivity.class,
                BabyPromoteListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView mine = again.findViewById(R.id.rv_list);
        // The new order is looked up by its number, because the list also holds the store's other
        // orders.
        RunActivity.idleUntil(15000, () -> rowWith(mine, ordersn) >= 0);
        tapAndWaitForRemoval(mine, rowWith(mine, ordersn), R.id.tv_delete);
        assertNull(BackendStandIn.store().find("ad_orders", "ordersn", ordersn));
    }

    /** The keyword ad's place picker, opened and confirmed before the places have arrived, picks none; once they arrive it picks one. */
    @Test
    public void placeConfirmedBeforeThePlacesArrivedPicksNone() throws Exception {
        seller();
        BabyPromoteListActivity list = Robolectric.buildActivity(BabyPromoteListActivity.class,
                BabyPromoteListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        list.findViewById(R.id.btn_tobuy).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        BabyPromoteActivity apply;
        // the stand-in answers under its store's lock: while this holds it, the places cannot arrive
        synchronized (BackendStandIn.store()) {
            // setup() sends the places request, but the answer has to wait for the lock, so the
            // dialog opened here has no places to offer.
            apply = Robolectric.buildActivity(BabyPromoteActivity.class, open).setup().get();
            apply.findViewById(R.id.ly_loc).performClick();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        }
        TextView place = apply.findViewById(R.id.tv_loc);
        assertEquals("", place.getText().toString());
        // Once the lock is released the places arrive, and opening the picker again now selects
        // the first one.
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(apply, "adList")).isEmpty());
        apply.findViewById(R.id.ly_loc).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("搜索结果第1位", place.getText().toString());
    }

    @Test
    public void unpaidHomeAdIsPaidFromItsListAndStaysUnpaid() throws Exception {
        seller();
        HomeAdPromoteActivity list = Robolectric.buildActivity(HomeAdPromoteActivity.class,
                HomeAdPromoteActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_list);
        // AD5402 is an unpaid home ad held in the store; its row shows the place as 首页轮播第2帧.
        RunActivity.idleUntil(15000, () -> rowWith(orders, "AD5402") >= 0);
        assertTrue(Shown.texts(laidOut(orders)).contains("推广位置：首页轮播第2帧"));
        // For this unpaid order, lin_view starts the pay screen with the order's price, here 500.
        laidOut(orders).findViewHolderForAdapterPosition(rowWith(orders, "AD5402")).itemView.findViewById(R.id.lin_view).performClick();
        Intent payIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(500.0, payIntent.getDoubleExtra("price", 0), 0);
        payUnpaid(payIntent, "AD5402");
        // After payUnpaid, both its service_orders check and the ad order's pay_status must still
        // read unpaid.
        assertEquals(0, BackendStandIn.store().find("ad_orders", "ordersn", "AD5402").get("pay_status").getAsInt());
    }

    @Test
    public void unpaidCategoryTopAdIsCancelled() throws Exception {
        seller();
        ClassificationOfSetTopActivity list = Robolectric.buildActivity(ClassificationOfSetTopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassificationOfSetTopActivity.class)).setup().get();
        RecyclerView orders = list.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rowWith(orders, "AD5403") >= 0);
        assertTrue(Shown.texts(laidOut(orders)).contains("分类置顶:Green tea-1"));
        // tv_delete on the unpaid category-top order deletes it; the list shrinks and the store
        // row is gone.
        tapAndWaitForRemoval(orders, rowWith(orders, "AD5403"), R.id.tv_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.store().find("ad_orders", "ordersn", "AD5403"));
    }

    @Test
    public void categoryTopPlacesAreListedAndOneIsChosen() throws Exception {
        seller();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifiedADTopActivity.class);
        // cid, url and name describe category 11, whose top places the screen lists; two places
        // are expected.
        intent.putExtra("cid", 11);
        intent.putExtra("url", "upload/cat/11.png");
        intent.putExtra("name", "Green tea");
        ClassifiedADTopActivity places = Robolectric.buildActivity(ClassifiedADTopActivity.class, intent).setup().get();
        RecyclerView list = places.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rows(list).size() == 2);
        assertTrue(Shown.texts(laidOut(list)).toString(), Shown.texts(list).contains("¥ 60"));
        Shown.afterDoubleClickGuard();
        // The list was laid out inside the message argument of the assertTrue above, so the holder
        // for position 1 exists. That second place costs 60 and has id 45.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPay).performClick();
        Intent buy = shadowOf(places).getNextStartedActivity();
        assertEquals(SetTheGoodsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(60.0, buy.getDoubleExtra("price", 0), 0);
        assertEquals("45", buy.getStringExtra("id"));
        // cid goes in as the int extra 11 and is passed on as the string "11".
        assertEquals("11", buy.getStringExtra("cid"));
    }
}
