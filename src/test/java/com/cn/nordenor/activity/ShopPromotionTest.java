package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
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

    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Hands the product back from the product picker (SendTheBabyActivity) the screen started. */
    static void pickProduct(Activity screen, int id, String name) {
        ShopProductBean.ListBean product = new ShopProductBean.ListBean();
        product.setId(id);
        product.setProductname(name);
        ArrayList<ShopProductBean.ListBean> picked = new ArrayList<>();
        picked.add(product);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mList", picked));
        shadowOf(screen).getNextStartedActivity();
    }

    /** Pays on the ad pay screen the intent opens: the first channel (Alipay), which billing leaves unpaid. */
    static void payUnpaid(Intent payIntent, String ordersn) throws InterruptedException {
        ClassifedADPayActivity pay = Robolectric.buildActivity(ClassifedADPayActivity.class, payIntent).setup().get();
        RunActivity.idleUntil(15000, () -> ((RecyclerView) pay.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        Shown.afterDoubleClickGuard();
        pay.findViewById(R.id.tvPay).performClick();
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getalipay") != null
                && ordersn.equals(BackendStandIn.lastRequest("getalipay").get("ordersn")));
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
        RunActivity.idleUntil(15000, () -> rows(slots).size() == 3);
        laidOut(slots).findViewHolderForAdapterPosition(1).itemView.performClick();
        HeadLinePayActivity place = Robolectric.buildActivity(HeadLinePayActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        place.findViewById(R.id.btn_tobuy).performClick();
        assertEquals("请选择您要推广的宝贝", ShadowToast.getTextOfLatestToast());
        place.findViewById(R.id.ly_baby).performClick();
        pickProduct(place, 9002, "Keemun Black Tea 200g");
        place.findViewById(R.id.btn_tobuy).performClick();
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
        int row = -1;
        for (int i = 0; i < rows(mine).size(); i++) {
            row = ordersn.equals(((HeadLineOrderListBean.ListBean) rows(mine).get(i)).getOrdersn()) ? i : row;
        }
        int shown = rows(mine).size();
        laidOut(mine).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_delete).performClick();
        RunActivity.idleUntil(15000, () -> rows(mine).size() < shown);
        assertNull(BackendStandIn.store().find("headline_orders", "ordersn", ordersn));
    }
}
