/*
 * Drives CompileBabyActivity, the commodity edit form, under Robolectric against BackendStandIn.
 * editing9102 opens product 9102 as shop 501's owner and waits until the form is filled and the
 * shop's categories have loaded. The tests then change fields, tap tv_next (发布) and read the
 * request sent and the stored product. One test reaches the form from 商品管理 on a seller account
 * whose product has specs. Another checks that a lone "." as price is refused with a toast while
 * the activity stays open.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.fragment.MeShopTest;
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
 * Editing a commodity as product management's 编辑 opens it (extra "id"): the form is filled from
 * getstoreproductinfo, the seller changes name, price, stock and shop category (店铺分类), and 发布
 * posts addstoreproduct with the product's id; the same product in the store now holds the new values.
 */
@RunWith(RobolectricTestRunner.class)
public class CompileBabyActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** The owner of shop 501 opens the edit of commodity 9102; waits for its name and the shop's categories. */
    private static CompileBabyActivity editing9102() throws Exception {
        AddCommodityActivityTest.asTheOwnerOfShop501();
        // The id extra is passed as the String "9102".
        Intent intent = new Intent(RuntimeEnvironment.application, CompileBabyActivity.class).putExtra("id", "9102");
        CompileBabyActivity activity = Robolectric.buildActivity(CompileBabyActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.edShopName);
        // Waits for two things: the name field filled from getstoreproductinfo, and the private
        // shopCategories list, read by reflection, being non-empty. Both must be ready before a
        // test edits or saves.
        RunActivity.idleUntil(15000, () -> name.getText().length() > 0
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "shopCategories")).isEmpty());
        return activity;
    }

    @Test
    public void editedCommodityIsUpdatedInTheStore() throws Exception {
        CompileBabyActivity activity = editing9102();
        EditText name = activity.findViewById(R.id.edShopName);
        assertEquals("Dahongpao 100g", name.getText().toString());
        assertEquals("238.0", ((EditText) activity.findViewById(R.id.tvshopprice)).getText().toString());
        // The row count is taken before saving, so the later check proves the save updated 9102
        // instead of adding a product.
        int products = BackendStandIn.rows("products").size();

        name.setText("Dahongpao 100g gift box");
        ((EditText) activity.findViewById(R.id.tvshopprice)).setText("198.5");
        ((EditText) activity.findViewById(R.id.tvstorage)).setText("30");
        // 店铺分类: moved to another of the shop's own categories
        activity.findViewById(R.id.rel_shopfenlei).performClick();
        // The category tap starts ShopFenLeiAActivity. The test builds it from that intent, taps
        // "Gift boxes", confirms with img_queding, then waits for the form's tvShopFenlei to show
        // the choice.
        ShopFenLeiAActivity shopCategories = Robolectric.buildActivity(ShopFenLeiAActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(Shown.tap(shopCategories.getWindow().getDecorView(), "Gift boxes"));
        shopCategories.findViewById(R.id.img_queding).performClick();
        RunActivity.idleUntil(15000, () -> "Gift boxes".contentEquals(((TextView) activity.findViewById(R.id.tvShopFenlei)).getText()));
        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tv_next).performClick();
        // The form finishes when the save is done, so isFinishing is what the wait polls for.
        RunActivity.idleUntil(15000, activity::isFinishing);

        // The addstoreproduct request carries id 9102, the product being edited.
        assertEquals("9102", BackendStandIn.lastRequest("addstoreproduct").get("id"));
        assertEquals("no new product", products, BackendStandIn.rows("products").size());
        JsonObject p = BackendStandIn.store().find("products", "id", "9102");
        assertEquals("Dahongpao 100g gift box", p.get("productname").getAsString());
        assertEquals(198.5, p.get("memberprice").getAsDouble(), 0.001);
        assertEquals(30, p.get("stock").getAsInt());
        // templateid and unit were not touched by the test, so these values must have come through
        // the save unchanged.
        assertEquals(31, p.get("templateid").getAsInt());
        assertEquals("罐", p.get("unit").getAsString());
        // 8602 is expected as the id of the shop's "Gift boxes" category picked above.
        assertEquals("listed under the shop's Gift boxes", 8602, p.get("shopcid").getAsInt());
        // After saving, the form starts ShareShopActivity with the same product id.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareShopActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("9102", share.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    /** The form shows the shop category (店铺分类) the product is listed under, and 发布 sends it back unchanged. */
    @Test
    public void theProductsShopCategoryIsShownAndKept() throws Exception {
        String shopcid;
        String title;
        // Both reads are made while holding the store object's monitor, the same lock other tests
        // take around store access.
        synchronized (BackendStandIn.store()) {
            shopcid = BackendStandIn.store().find("products", "id", "9102").get("shopcid").getAsString();
            // The category's title is looked up by the product's shopcid; it is the text the form
            // must show under 店铺分类.
            title = BackendStandIn.store().find("shop_categories", "id", shopcid).get("title").getAsString();
        }
        CompileBabyActivity activity = editing9102();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvShopFenlei)).getText().toString());
        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);
        // The category was not changed, so the shopcategoryid sent must equal the shopcid stored
        // before the edit.
        assertEquals(shopcid, BackendStandIn.lastRequest("addstoreproduct").get("shopcategoryid"));
    }

    /** 商品管理's 编辑 on a product with two specs: the form shows them (规格 已编辑) and saving keeps both rows. */
    @Test
    public void editingAProductKeepsItsSpecs() throws Exception {
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(main.findViewById(R.id.shopRecyclerView), "商品管理").performClick();
        ShopManageActivity manage = Robolectric.buildActivity(ShopManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> ShopManageActivityTest.listWith(manage.getWindow().getDecorView(), "Pine Needle Green") != null);
        android.support.v7.widget.RecyclerView list = ShopManageActivityTest.listWith(manage.getWindow().getDecorView(), "Pine Needle Green");
        // The list is measured and laid out at 1080 by 4000 pixels so findViewByPosition can
        // return a view for the product's row.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The adapter position is the name's index plus the BaseQuickAdapter header count, since
        // header views come before the data rows.
        list.getLayoutManager().findViewByPosition(ShopManageActivityTest.names(list).indexOf("Pine Needle Green")
                + ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.tvcompile).performClick();
        CompileBabyActivity activity = Robolectric.buildActivity(CompileBabyActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        TextView specs = activity.findViewById(R.id.tvBinajiGuige);
        // The specs line reads "已编辑" once the product's two specs have been loaded into the form.
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(specs.getText()));
        assertEquals("已编辑", specs.getText().toString());

        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);
        // After the save, product 6905 must still hold both spec rows with their values: 100g with
        // goods_id 69051, and 200g at 168.0 with stock 3.
        com.google.gson.JsonArray rows = BackendStandIn.store().find("products", "id", "6905").getAsJsonArray("specs");
        assertEquals(rows.toString(), 2, rows.size());
        assertEquals("100g", rows.get(0).getAsJsonObject().get("attr_value").getAsString());
        assertEquals("69051", rows.get(0).getAsJsonObject().get("goods_id").getAsString());
        assertEquals("200g", rows.get(1).getAsJsonObject().get("attr_value").getAsString());
        assertEquals(168.0, rows.get(1).getAsJsonObject().get("price").getAsDouble(), 0.001);
        assertEquals(3, rows.get(1).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void aLoneDecimalPointAsPriceIsRefusedWithAMessage() throws Exception {
        CompileBabyActivity activity = editing9102();
        ((EditText) activity.findViewById(R.id.tvmarketprice)).setText(".");
        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tv_next).performClick();
        // The refusal is a toast, and the activity must stay open.
        assertEquals("请填写正确的价格", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
