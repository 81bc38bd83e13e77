/*
 * Drives two flows of a category top place through Robolectric activities, reading the results
 * from the BackendStandIn store. The first test starts at ClassifiedADTopActivity's place list and
 * opens SetTheGoodsActivity from the Intent the pay button started. There it checks that two
 * chosen products are refused, then follows the pay Intent and finds the stored ad order by its
 * ordersn. The second test opens ClassificationOfSetTopActivity, finds order 4902 by id rather
 * than by position, and points that order at a product other than 9002. Both tests first set user
 * 1002 and shop 501 in UserPreferences.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.ShopPromotionTest.laidOut;
import static com.cn.nordenor.activity.ShopPromotionTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.ShopManageDataModel;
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

/**
 * Buying a category's top place (ClassifiedADTopActivity's 立即购买 opens SetTheGoodsActivity): the shop's goods
 * on sale are listed, one of them is chosen (two are refused), addadorder makes the order and the pay screen
 * hands it to billing, which leaves it unpaid. A paid top place opened from the category-top list
 * (ClassificationOfSetTopActivity) gets another product (setadorderproduct).
 */
@RunWith(RobolectricTestRunner.class)
public class SetTheGoodsActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aTopPlaceIsBoughtForOneProductAndLeftUnpaid() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifiedADTopActivity.class);
        intent.putExtra("cid", 11);
        intent.putExtra("url", "upload/cat/11.png");
        intent.putExtra("name", "Green tea");
        ClassifiedADTopActivity places = Robolectric.buildActivity(ClassifiedADTopActivity.class, intent).setup().get();
        RecyclerView placeList = places.findViewById(R.id.mRecyclerView);
        // The tap below uses adapter position 1, the second place, so the wait lasts until the
        // list holds both rows.
        RunActivity.idleUntil(15000, () -> rows(placeList).size() == 2);
        Shown.afterDoubleClickGuard();
        // A RecyclerView gives view holders only for positions it has laid out, so the list goes
        // through laidOut before findViewHolderForAdapterPosition.
        laidOut(placeList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPay).performClick();

        // The Intent started by the pay button is replayed into SetTheGoodsActivity, so the
        // category passed as cid reaches the goods screen and later the stored order.
        SetTheGoodsActivity goods = Robolectric.buildActivity(SetTheGoodsActivity.class, shadowOf(places).getNextStartedActivity()).setup().get();
        RecyclerView list = goods.findViewById(R.id.mRecyclerView);
        // More than one row is needed because rows 0 and 1 are both tapped next.
        RunActivity.idleUntil(15000, () -> rows(list).size() > 1);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_view).performClick();
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_view).performClick();
        // With rows 0 and 1 both selected, confirming must be refused with the only-one-product
        // toast.
        goods.findViewById(R.id.topbar_righttext).performClick();
        assertEquals("只能选择一个商品", ShadowToast.getTextOfLatestToast());
        // A second tap on row 0 deselects it, which leaves row 1 as the single choice; that is why
        // row 1's bean is kept as chosen.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_view).performClick();
        ShopManageDataModel.DataBean.ListBean chosen = (ShopManageDataModel.DataBean.ListBean) rows(list).get(1);
        goods.findViewById(R.id.topbar_righttext).performClick();
        // The order is made by a request that answers later, so the test waits for a started
        // activity; peek leaves it queued for the get below.
        RunActivity.idleUntil(15000, () -> shadowOf(goods).peekNextStartedActivity() != null);

        Intent payIntent = shadowOf(goods).getNextStartedActivity();
        assertEquals(ClassifedADPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(60.0, payIntent.getDoubleExtra("price", 0), 0);
        String ordersn = payIntent.getStringExtra("ordersn");
        // The order row is found by the ordersn the pay screen was handed, which ties the Intent
        // to the row addadorder wrote.
        JsonObject ad = BackendStandIn.store().find("ad_orders", "ordersn", ordersn);
        assertEquals(chosen.getId(), ad.get("productId").getAsInt());
        assertEquals("11", ad.get("cid").getAsString());
        assertEquals(45, ad.get("adid").getAsInt());
        assertTrue(goods.isFinishing());
        // pay_status is read only after payUnpaid has run with this Intent and ordersn, so it
        // checks the order as the pay step left it.
        ShopPromotionTest.payUnpaid(payIntent, ordersn);
        assertEquals(0, ad.get("pay_status").getAsInt());
    }

    @Test
    public void aPaidTopPlaceGetsAnotherProduct() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ClassificationOfSetTopActivity tops = Robolectric.buildActivity(ClassificationOfSetTopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassificationOfSetTopActivity.class)).setup().get();
        RecyclerView orders = tops.findViewById(R.id.mRecyclerView);
        // The list's order and length are not fixed by this test, so it waits for any row with id
        // 4902, and the loop below finds its index.
        RunActivity.idleUntil(15000, () -> rows(orders).stream().anyMatch(o -> ((AdOrderListBean.ListBean) o).getId() == 4902));
        int row = 0;
        // The anyMatch wait above ensures this loop stops on a row that holds 4902.
        while (((AdOrderListBean.ListBean) rows(orders).get(row)).getId() != 4902) {
            row++;
        }
        laidOut(orders).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lin_view).performClick();
        Intent edit = shadowOf(tops).getNextStartedActivity();
        // isedit true is what separates this change-product path from buying a new place.
        assertTrue(edit.getBooleanExtra("isedit", false));

        SetTheGoodsActivity goods = Robolectric.buildActivity(SetTheGoodsActivity.class, edit).setup().get();
        RecyclerView list = goods.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rows(list).size() > 0);
        int pick = 0;
        // The first product whose id is not 9002 is picked; this relies on the list holding at
        // least one such product.
        while (((ShopManageDataModel.DataBean.ListBean) rows(list).get(pick)).getId() == 9002) {
            pick++;
        }
        ShopManageDataModel.DataBean.ListBean chosen = (ShopManageDataModel.DataBean.ListBean) rows(list).get(pick);
        laidOut(list).findViewHolderForAdapterPosition(pick).itemView.findViewById(R.id.lin_view).performClick();
        goods.findViewById(R.id.topbar_righttext).performClick();
        // The goods screen finishing is taken as the sign that the change was sent, so the store
        // is read only after that.
        RunActivity.idleUntil(15000, goods::isFinishing);
        JsonObject ad = BackendStandIn.store().find("ad_orders", "id", "4902");
        assertEquals(chosen.getId(), ad.get("productId").getAsInt());
        assertEquals(chosen.getProductname(), ad.get("productname").getAsString());
    }
}
