/*
 * Drives ShopManageActivity under Robolectric against BackendStandIn and checks both the rows it
 * shows and the products table after each action. Each tab page holds its own product list, and
 * the tree walkers search the view hierarchy depth-first. visibleList finds the first shown,
 * non-empty quick-adapter list, and listWith finds the list whose ShopManageDataBean rows include
 * a given name. To tap a button on a row, a test adds the adapter's header count to the product's
 * index, scrolls there and lays the list out at 1080x4000 so the row's view exists; row bundles
 * these steps. Some tests open the screen directly as seller 1002 of shop 501, others through the
 * me tab as other sellers.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The seller's product management as the me page's 商品管理 opens it (no extras): the 出售中 tab
 * lists the shop's products on sale (storeproducts status 1); 下架商品 on a row takes it off sale
 * (updateproductonsale isonsale 0) and the tabs' counts follow; 上架商品 on the 已下架 tab puts one
 * back on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManageActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, so the store is shared. Counts such as offSaleCount are read
        // from it rather than written in as fixed numbers.
        BackendStandIn.start();
    }

    /**
     * A view that is not VISIBLE prunes its whole subtree, so lists on hidden tab pages are
     * skipped.
     */
    private static RecyclerView visibleList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An empty list does not count, so waiting on this also waits for the first load to
        // arrive.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty()) {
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

    /** The product list (one per tab page) that holds the named product. */
    static RecyclerView listWith(View v, String name) {
        // Unlike visibleList, this ignores visibility. A list qualifies when its first row is a
        // ListBean and its names include the given one, so it can find a tab's list by a product
        // only that tab holds. The instanceof check also keeps names from failing on a list of
        // another row type.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty()
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().get(0) instanceof ShopManageDataBean.ListBean
                && names((RecyclerView) v).contains(name)) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listWith(((ViewGroup) v).getChildAt(i), name);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Casts every row to ListBean, so it must only be given a product list, as listWith makes sure
     * before calling it.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((ShopManageDataBean.ListBean) row).getProductname());
        }
        return names;
    }

    /** How many of shop 501's products are off sale, from the store. */
    private static int offSaleCount() {
        // Counts shop 501's rows with isonsale "0" that either lack isapprove or have it as "1".
        // For example, an off-sale row with isapprove "0" is not counted.
        int off = 0;
        // Iterates under the store's lock so it does not interleave with writes made under the
        // same lock.
        synchronized (BackendStandIn.store()) {
            for (com.google.gson.JsonElement e : BackendStandIn.rows("products")) {
                com.google.gson.JsonObject p = e.getAsJsonObject();
                off += p.get("shopid").getAsInt() == 501 && p.has("isonsale") && "0".equals(p.get("isonsale").getAsString())
                        && (!p.has("isapprove") || "1".equals(p.get("isapprove").getAsString())) ? 1 : 0;
            }
        }
        return off;
    }

    @Test
    public void takingAProductOffSaleMovesItToTheOffSaleTab() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ShopManageActivity activity = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        // Waits until a shown list has rows, meaning the first tab's page has loaded.
        RunActivity.idleUntil(15000, () -> visibleList(activity.getWindow().getDecorView()) != null);
        RecyclerView list = visibleList(activity.getWindow().getDecorView());
        // The load asked storeproducts for status "1", the on-sale list.
        assertEquals("1", BackendStandIn.lastRequest("storeproducts").get("status"));
        assertTrue(names(list).toString(), names(list).contains("Tieguanyin 250g"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);

        // Adapter positions count header views first, so a product at data index 2 under one
        // header sits at position 3.
        int row = names(list).indexOf("Tieguanyin 250g") + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(row);
        // An exact measure and layout at 1080x4000 makes the list create views from the
        // scrolled-to position onward, so findViewByPosition returns the row rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // tv_4 is the row's sale toggle; its text shows which action it performs.
        TextView offSale = list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_4);
        assertEquals("下架商品", offSale.getText().toString());
        offSale.performClick();
        // the answer's toast, and the tab's count from the reload it starts
        RunActivity.idleUntil(15000, () -> "下架成功".equals(ShadowToast.getTextOfLatestToast())
                && ("已下架(" + offSaleCount() + ")").equals(String.valueOf(tabs.getTabAt(1).getText())));

        // Both the request sent and stored product 9101 now carry isonsale "0".
        assertEquals("0", BackendStandIn.lastRequest("updateproductonsale").get("isonsale"));
        assertEquals("0", BackendStandIn.store().find("products", "id", "9101").get("isonsale").getAsString());
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // The tab title is 已下架(n), with n recounted from the store; for example, 3 off-sale rows
        // give 已下架(3).
        assertEquals("已下架(" + offSaleCount() + ")", String.valueOf(tabs.getTabAt(1).getText()));
    }

    /** The me page's 商品管理: a product's row counts its reviews (the shop's 评价管理 rows of it). */
    @Test
    public void aProductsRowCountsItsReviews() throws Exception {
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(main.findViewById(R.id.shopRecyclerView), "商品管理").performClick();
        // The click only records the intent it starts. The test builds ShopManageActivity from
        // that intent, so the screen gets exactly the extras the me page sent.
        ShopManageActivity activity = Robolectric.buildActivity(ShopManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> listWith(activity.getWindow().getDecorView(), "Pine Needle Green") != null);
        RecyclerView list = listWith(activity.getWindow().getDecorView(), "Pine Needle Green");
        // Counts the store's reviews of product 6905 under the lock; this is the number the row
        // should show.
        int reviews = 0;
        synchronized (BackendStandIn.store()) {
            for (com.google.gson.JsonElement e : BackendStandIn.rows("reviews")) {
                reviews += e.getAsJsonObject().get("product_id").getAsInt() == 6905 ? 1 : 0;
            }
        }
        int row = names(list).indexOf("Pine Needle Green") + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The row text is "0人付款  " followed by the count and "评价   ", spacing included. With 2
        // reviews it reads "0人付款  2评价   ".
        assertEquals("0人付款  " + reviews + "评价   ",
                ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tvNum)).getText().toString());
        // Also fixes the count at 2, so an empty reviews table cannot make the row check pass with
        // a count of 0.
        assertEquals(2, reviews);
    }

    @Test
    public void puttingAProductBackOnSaleFromTheOffSaleTab() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ShopManageActivity activity = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        RunActivity.idleUntil(15000, () -> visibleList(activity.getWindow().getDecorView()) != null);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selecting tab 1 shows the 已下架 page, whose list then loads on its own.
        tabs.getTabAt(1).select();
        RunActivity.idleUntil(15000, () -> listWith(activity.getWindow().getDecorView(), "Jasmine Pearls 50g") != null);
        RecyclerView list = listWith(activity.getWindow().getDecorView(), "Jasmine Pearls 50g");
        assertTrue("the 已下架 tab lists the product", list != null);
        // Every row on this tab must have isonsale "0".
        for (Object p : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assertEquals("0", ((ShopManageDataBean.ListBean) p).getIsonsale());
        }

        int row = names(list).indexOf("Jasmine Pearls 50g") + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView onSale = list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_4);
        // On this tab the same tv_4 button reads 上架商品.
        assertEquals("上架商品", onSale.getText().toString());
        onSale.performClick();
        RunActivity.idleUntil(15000, () -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));

        // The request and stored product 9103 both carry isonsale "1" again.
        assertEquals("1", BackendStandIn.lastRequest("updateproductonsale").get("isonsale"));
        assertEquals("1", BackendStandIn.store().find("products", "id", "9103").get("isonsale").getAsString());
    }

    /** 我的 > the seller's side > 商品管理, from the app's start, as the seller of shop 4310. */
    private static ShopManageActivity fromTheMeTab() throws Exception {
        // Every profile field is set before startApp, so the app starts as a signed-in seller of
        // shop 4310 with user status "1".
        UserPreferences.setUserId("4311");
        UserPreferences.setUserName("seller4311");
        UserPreferences.setShopId(4310);
        UserPreferences.setShopNo("S4310");
        UserPreferences.setShopName("Maofeng Studio");
        UserPreferences.setUserStatus("1");
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // On the 我的 tab, tv_to_seller opens the seller's side with its tile grid.
        main.findViewById(R.id.tv_to_seller).performClick();
        RecyclerView tiles = main.findViewById(R.id.shopRecyclerView);
        // The tiles load asynchronously; the 商品管理 cell can only be found once the list has items.
        RunActivity.idleUntil(15000, () -> tiles.getAdapter().getItemCount() > 0);
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(tiles, "商品管理").performClick();
        ShopManageActivity screen = Robolectric.buildActivity(ShopManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Returns only after the first page's list has rows.
        RunActivity.idleUntil(15000, () -> visibleList(screen.getWindow().getDecorView()) != null);
        return screen;
    }

    /** The row of the named product, laid out. */
    private static View row(RecyclerView list, String name) {
        // The same header offset as in the tests above.
        int row = names(list).indexOf(name) + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(row);
    }

    /**
     * Reads a product's picurl under the lock; the test then reads that key back as a stored file.
     */
    private static String picture(String id) {
        synchronized (BackendStandIn.store()) {
            return BackendStandIn.store().find("products", "id", id).get("picurl").getAsString();
        }
    }

    @Test
    public void aRowsPictureButtonPutsTheNewPictureOnTheProduct() throws Exception {
        ShopManageActivity activity = fromTheMeTab();
        View decor = activity.getWindow().getDecorView();
        RunActivity.idleUntil(15000, () -> listWith(decor, "Studio Maofeng 100g") != null);
        // tv_2 on the row starts the picture pick, and pick then supplies the bytes.
        row(listWith(decor, "Studio Maofeng 100g"), "Studio Maofeng 100g").findViewById(R.id.tv_2).performClick();
        byte[] picked = {(byte) 0xFF, (byte) 0xD8, 'm', 'a', 'i', 'n'};
        ShopPicturesTest.pick(activity, picked);
        RunActivity.idleUntil(15000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Product 4312's picture key must lead to exactly the bytes that were picked.
        assertArrayEquals(picked, ShopPicturesTest.stored(picture("4312")));
    }

    @Test
    public void deletingAnOffSaleProductFromTheOffSaleTab() throws Exception {
        ShopManageActivity activity = fromTheMeTab();
        View decor = activity.getWindow().getDecorView();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Waits for the 已下架 page to load and list the product.
        RunActivity.idleUntil(15000, () -> listWith(decor, "Studio Old Harvest 100g") != null);
        RecyclerView list = listWith(decor, "Studio Old Harvest 100g");
        // On this tab the row's share view is the delete button; its text is checked before
        // tapping.
        TextView delete = row(list, "Studio Old Harvest 100g").findViewById(R.id.share);
        assertEquals("删除商品", delete.getText().toString());
        delete.performClick();
        // names reads the adapter's current data, so this waits until the row is removed from the
        // same list object.
        RunActivity.idleUntil(15000, () -> !names(list).contains("Studio Old Harvest 100g"));
        assertFalse(names(list).toString(), names(list).contains("Studio Old Harvest 100g"));
        synchronized (BackendStandIn.store()) {
            // Product 4313 is gone from the store, not merely hidden from the list.
            assertNull(BackendStandIn.store().find("products", "id", "4313"));
        }
    }

    /** The me page's 商品管理, 已下架, 编辑 on a product with a weight, an own attribute and a video (4514): the form shows them, and 发布 keeps them with the new weight. */
    @Test
    public void theEditFormKeepsTheWeightOwnAttributesAndVideo() throws Exception {
        MainActivity main = MeShopTest.sellerSide("4500", 4500, "S4500");
        // ly_count_shopbaby on the seller's side opens 商品管理; the test waits until it is shown
        // before tapping.
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_count_shopbaby).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_count_shopbaby).performClick();
        ShopManageActivity manage = Robolectric.buildActivity(ShopManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RunActivity.idleUntil(15000, () -> listWith(manage.getWindow().getDecorView(), "Lapsang Souchong 150g") != null);
        RecyclerView list = listWith(manage.getWindow().getDecorView(), "Lapsang Souchong 150g");
        int row = names(list).indexOf("Lapsang Souchong 150g") + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // tvcompile on the row opens the edit form through a started intent.
        list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tvcompile).performClick();
        CompileBabyActivity form = Robolectric.buildActivity(CompileBabyActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // The form is ready once the product name is filled and its private attrItems list, read
        // by reflection, has entries.
        RunActivity.idleUntil(15000, () -> ((android.widget.EditText) form.findViewById(R.id.edShopName)).length() > 0
                && !((List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "attrItems")).isEmpty());
        // the video leads the form's media
        assertEquals(View.VISIBLE, form.findViewById(R.id.ly_page_type).getVisibility());

        // rel_shuxing starts the attribute screen.
        form.findViewById(R.id.rel_shuxing).performClick();
        // the attribute screen gets its own copy of the form's attributes, as a device hands extras over
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(form).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BianjiAttributeActivity attributes = Robolectric.buildActivity(BianjiAttributeActivity.class, android.content.Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Recycled only after createFromParcel has read everything back.
        parcel.recycle();
        android.widget.EditText weight = attributes.findViewById(R.id.tvweight);
        // The form's weight of 0.25 arrived through the extras.
        assertEquals("0.25", weight.getText().toString());
        List<String> own = Shown.allRows(attributes.findViewById(R.id.mRecyclerView));
        // Tongmu, the own attribute's value, is listed among the screen's rows.
        assertTrue(own.toString(), own.contains("Tongmu"));
        weight.setText("0.3");
        attributes.findViewById(R.id.tvSave).performClick();
        // Waits until the form's private weight field holds "0.3", so the 发布 tap that follows
        // submits the new weight.
        RunActivity.idleUntil(15000, () -> "0.3".equals(org.robolectric.util.ReflectionHelpers.getField(form, "weight")));
        Shown.afterDoubleClickGuard();
        form.findViewById(R.id.tv_next).performClick();
        // The form finishing is the signal that the submission has completed.
        RunActivity.idleUntil(15000, form::isFinishing);

        com.google.gson.JsonObject p = BackendStandIn.store().find("products", "id", "4514");
        assertEquals(0.3, p.get("weight").getAsDouble(), 0.0001);
        // pdt_desc stores the own attributes as a JSON array of attr_name and attr_value pairs.
        assertEquals("[{\"attr_name\":\"Origin\",\"attr_value\":\"Tongmu\"}]", p.get("pdt_desc").getAsString());
        // Only the ending of video_url is checked, while video_pic must match exactly.
        assertTrue(p.get("video_url").getAsString(), p.get("video_url").getAsString().endsWith("upload/v/4514.mp4"));
        assertEquals("upload/v/4514.jpg", p.get("video_pic").getAsString());
    }
}
