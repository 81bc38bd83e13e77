/*
 * Exercises the collection and footprint screens for several users against BackendStandIn's store.
 * Lists fill asynchronously, so each test idles until adapter counts or stored rows change. It
 * lays rows out with laidOut() to reach their views and reads started Intents through
 * OrderSearchTest.next. Deletes are checked both in the adapter and in the store through has() or
 * viewed(). nextPageAnswered() runs after a list is first laid out, so a later delete is not
 * crossed by the load-more answer. Two tests start from MainActivity through RunActivity.startApp.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.fragment.CollectionArticleFragment;
import com.cn.nordenor.fragment.CollectionGoodsFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The buyer's collections and footprints as the me page opens them: collected goods (open one,
 * remove one), collected articles and shops (remove one, open one), and footprints (open one,
 * collect one, delete one).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void loggedIn() {
        // Each test starts as user 1021; tests that need another user set it again at their start.
        UserPreferences.setUserId("1021");
    }

    /**
     * Measures the list at exactly 1080 wide and at most 8000 high, lays it out at the measured
     * height, and returns the item view at position.
     */
    private static View laidOut(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // A row that does not fit in the laid-out height has no holder, and this call then throws
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Laying a list out binds its load-more row, which asks for page 2; a delete sent before that
     * answer lands has its reload cross it (the empty page 2 then clears the list), so wait for it.
     */
    private static void nextPageAnswered(RecyclerView rv) throws InterruptedException {
        // Waits until the adapter no longer reports a load in progress.
        RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading());
    }

    /**
     * Returns the rv_list of the first attached fragment of the tab's class, or null while that
     * tab has no view; the waits check for null first.
     */
    private static RecyclerView list(MyCollectionActivity activity, Class<?> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /** Whether 1021's footprints hold the product (others open it too). */
    private static boolean viewed(String prid) {
        // Scans every footprints row, comparing userid and prid as strings; rows of other users
        // with the same product do not count.
        for (com.google.gson.JsonElement e : BackendStandIn.rows("footprints")) {
            if ("1021".equals(e.getAsJsonObject().get("userid").getAsString()) && prid.equals(e.getAsJsonObject().get("prid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(String table, String key, String value) {
        // True when the store finds a row of the table whose key column holds the value.
        return BackendStandIn.store().find(table, key, value) != null;
    }

    @Test
    public void collectedGoodsOpenAndRemoveAndCollectedArticlesRemoveAndOpen() throws Exception {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
                MyCollectionActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the goods tab to exist and hold at least two rows.
        RunActivity.idleUntil(15000, () -> list(activity, CollectionGoodsFragment.class) != null
                && list(activity, CollectionGoodsFragment.class).getAdapter().getItemCount() >= 2);
        RecyclerView goods = list(activity, CollectionGoodsFragment.class);
        List<String> shown = Shown.texts(laidOut(goods, 0));
        shown.addAll(Shown.texts(laidOut(goods, 1)));
        // The first layout just bound the load-more row, so its answer is awaited here, before the
        // delete below.
        nextPageAnswered(goods);
        assertTrue(shown.toString(), shown.contains("Celadon Tea Cup") && shown.contains("West Lake Longjing 250g"));
        // Tapping row 0 opens ProductdetailsActivity with the int extra "id" 9004.
        laidOut(goods, 0).performClick();
        Intent product = OrderSearchTest.next(activity);
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(9004, product.getIntExtra("id", 0));

        // topbar_righttext toggles editing; this first press brings up the check boxes and delete.
        activity.findViewById(R.id.topbar_righttext).performClick();
        View fragmentRoot = (View) goods.getParent();
        // tv_delete is not inside the list, so the loop climbs the list's parents until one
        // contains it.
        while (fragmentRoot.findViewById(R.id.tv_delete) == null) {
            fragmentRoot = (View) fragmentRoot.getParent();
        }
        fragmentRoot.findViewById(R.id.tv_delete).performClick();
        // A delete with nothing ticked only shows a toast asking the user to choose the goods to
        // delete.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Ticking row 0 and deleting removes favorite 6022 from the store; 6021 stays, and the
        // adapter keeps one row.
        laidOut(goods, 0).findViewById(R.id.iv_check).performClick();
        fragmentRoot.findViewById(R.id.tv_delete).performClick();
        RunActivity.idleUntil(15000, () -> !has("favorites", "id", "6022") && ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 1);
        assertTrue(has("favorites", "id", "6021"));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> list(activity, CollectionArticleFragment.class) != null
                && list(activity, CollectionArticleFragment.class).getAdapter().getItemCount() >= 2);
        RecyclerView articles = list(activity, CollectionArticleFragment.class);
        List<String> titles = Shown.texts(laidOut(articles, 0));
        nextPageAnswered(articles);
        assertTrue(titles.toString(), titles.contains("How a Pu'er cake ages"));
        laidOut(articles, 0).findViewById(R.id.iv_check).performClick();
        View articleRoot = (View) articles.getParent();
        while (articleRoot.findViewById(R.id.tv_delete) == null) {
            articleRoot = (View) articleRoot.getParent();
        }
        articleRoot.findViewById(R.id.tv_delete).performClick();
        // For articles the table's key column is "ID": row 0 removes 6222 and leaves 6221.
        RunActivity.idleUntil(15000, () -> !has("article_favorites", "ID", "6222") && ((BaseQuickAdapter<?, ?>) articles.getAdapter()).getData().size() == 1);
        assertTrue(has("article_favorites", "ID", "6221"));
        // out of editing, a tap opens the article
        activity.findViewById(R.id.topbar_righttext).performClick();
        laidOut(articles, 0).performClick();
        Intent article = OrderSearchTest.next(activity);
        assertEquals(AboutUsWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article opens in AboutUsWebViewActivity, with its address in the "url" extra.
        assertEquals("https://www.mall.example/article/7101", article.getStringExtra("url"));
    }

    @Test
    public void collectedShopsListOpenAndRemove() throws Exception {
        // This test runs as user 1022, whose followed shops are listed.
        UserPreferences.setUserId("1022");
        CollectShopActivity activity = Robolectric.buildActivity(CollectShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectShopActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() >= 2);
        List<String> shown = Shown.texts(laidOut(rv, 0));
        shown.addAll(Shown.texts(laidOut(rv, 1)));
        assertTrue(shown.toString(), shown.contains("Green Leaf") && shown.contains("Tea House"));
        laidOut(rv, 0).performClick();
        Intent shop = OrderSearchTest.next(activity);
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // Row 0 opens ShopHomeActivity with shopNo S0502.
        assertEquals("S0502", shop.getStringExtra("shopNo"));
        activity.findViewById(R.id.topbar_righttext).performClick();
        laidOut(rv, 0).findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Ticking row 0 and deleting removes follow 6122; 6121 stays.
        RunActivity.idleUntil(15000, () -> !has("shop_follows", "ID", "6122"));
        assertTrue(has("shop_follows", "ID", "6121"));
    }

    @Test
    public void footprintsOpenCollectAndDeleteOne() throws Exception {
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FootPrintActivity.class)).setup().get();
        RecyclerView days = activity.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> days.getAdapter().getItemCount() >= 2);
        // Each day row holds its own rv_list of products, so the inner list of day 0 is laid out
        // on its own.
        RecyclerView first = laidOut(days, 0).findViewById(R.id.rv_list);
        List<String> shown = Shown.texts(laidOut(first, 0));
        // the newest day first: Keemun Black Tea 200g at 99
        assertTrue(shown.toString(), shown.contains("¥99.0"));
        laidOut(first, 0).performClick();
        Intent product = OrderSearchTest.next(activity);
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        // Product 9002 is the newest day's first row.
        assertEquals(9002, product.getIntExtra("id", 0));

        laidOut(first, 0).findViewById(R.id.iv_more).performClick();
        // iv_more opens a popup window; its tv_pop_collect sends AddFavorite.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_collect).performClick();
        // The wait checks the prid too, so the test goes on only once the newest AddFavorite is
        // the one for 9002.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("AddFavorite") != null && "9002".equals(BackendStandIn.lastRequest("AddFavorite").get("prid")));
        assertEquals("9002", BackendStandIn.lastRequest("AddFavorite").get("prid"));

        laidOut(first, 0).findViewById(R.id.iv_more).performClick();
        // tv_pop_delete removes 1021's footprint of 9002, and 9003's footprint must stay.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_delete).performClick();
        RunActivity.idleUntil(15000, () -> !viewed("9002"));
        assertFalse(viewed("9002"));
        assertTrue(viewed("9003"));
    }

    /**
     * From the app's start a buyer opens a product of the home's 礼品专区 (twice), goes into its shop and follows it:
     * 我的 counts the shop under 关注 and the product once under 足迹, and their lists show them.
     */
    @Test
    public void aFollowedShopAndAnOpenedProductReachTheMeTab() throws Exception {
        // The test runs as user 6715, whose counts the me tab reads below.
        UserPreferences.setUserId("6715");
        com.cn.nordenor.activity.MainActivity main = RunActivity.startApp();
        RecyclerView blocks = main.findViewById(R.id.rv_model);
        ProductdetailsActivity product = null;
        // The product is opened twice; below, the me tab must still count a single footprint.
        for (int i = 0; i < 2; i++) {
            // Each round waits until the 礼品专区 block is laid out and a row showing it can be found.
            RunActivity.idleUntil(15000, () -> Shown.allRows(blocks).contains("礼品专区") && Shown.listRowShowing(blocks, "礼品专区") != null);
            // iv_right_img in that block opens product 9004.
            Shown.listRowShowing(blocks, "礼品专区").findViewById(R.id.iv_right_img).performClick();
            product = Robolectric.buildActivity(ProductdetailsActivity.class, OrderSearchTest.next(main)).setup().get();
            assertEquals(9004, product.getIntent().getIntExtra("id", 0));
            Shown.waitFor(product, "Green Leaf");
        }
        // lin_jindian on the product page opens its shop.
        product.findViewById(R.id.lin_jindian).performClick();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, OrderSearchTest.next(product)).setup().get();
        View home = NewProductTest.fragmentView(shop, com.cn.nordenor.fragment.shopfragment.HomeShopFragment.class);
        RunActivity.idleUntil(15000, () -> "Green Leaf".contentEquals(((android.widget.TextView) shop.findViewById(R.id.shopName)).getText()));
        Shown.afterDoubleClickGuard();
        home.findViewById(R.id.lin_shop_shouchang).performClick();
        // The follow has gone through once tvGuanzhu reads 已关注.
        RunActivity.idleUntil(15000, () -> "已关注".contentEquals(((android.widget.TextView) home.findViewById(R.id.tvGuanzhu)).getText()));

        // The one-element array receives the MainActivity that meTabOfTheUser starts, and its
        // started Intents are read below.
        com.cn.nordenor.activity.MainActivity[] again = new com.cn.nordenor.activity.MainActivity[1];
        View me = com.cn.nordenor.fragment.MeFragmentTest.meTabOfTheUser(again);
        android.widget.TextView shops = me.findViewById(R.id.tv_count_favorite_shop);
        android.widget.TextView footprints = me.findViewById(R.id.tv_count_footstep);
        // Both counts must read 1: one followed shop, and one footprint despite two visits.
        RunActivity.idleUntil(15000, () -> "1".contentEquals(shops.getText()) && "1".contentEquals(footprints.getText()));
        assertEquals("1", shops.getText().toString());
        assertEquals("1", footprints.getText().toString());
        me.findViewById(R.id.ly_favorite_shop).performClick();
        CollectShopActivity followed = Robolectric.buildActivity(CollectShopActivity.class, OrderSearchTest.next(again[0])).setup().get();
        RecyclerView rv = followed.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() >= 1);
        assertTrue(Shown.texts(laidOut(rv, 0)).toString(), Shown.texts(laidOut(rv, 0)).contains("Green Leaf"));
        me.findViewById(R.id.ly_foot_step).performClick();
        FootPrintActivity steps = Robolectric.buildActivity(FootPrintActivity.class, OrderSearchTest.next(again[0])).setup().get();
        RecyclerView days = steps.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> days.getAdapter().getItemCount() >= 1);
        // The first day's first product opens 9004 again.
        laidOut((RecyclerView) laidOut(days, 0).findViewById(R.id.rv_list), 0).performClick();
        assertEquals(9004, OrderSearchTest.next(steps).getIntExtra("id", 0));
    }

    /** A product its shop took off the shelf, collected before, opens from the me tab's 收藏 sold out: buying it is refused. */
    @Test
    public void anOffShelfProductOpensSoldOutFromTheCollection() throws Exception {
        // User 4403's only collected good is Silver Needle 100g, which its shop has taken off the
        // shelf.
        UserPreferences.setUserId("4403");
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // Selecting the me item in the bottom bar shows the me tab, and the test waits until
        // ly_favorite is on screen.
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_favorite) != null && main.findViewById(R.id.ly_favorite).isShown());
        main.findViewById(R.id.ly_favorite).performClick();
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class, OrderSearchTest.next(main)).setup().get();
        RunActivity.idleUntil(15000, () -> list(activity, CollectionGoodsFragment.class) != null
                && ((BaseQuickAdapter<?, ?>) list(activity, CollectionGoodsFragment.class).getAdapter()).getData().size() == 1);
        RecyclerView goods = list(activity, CollectionGoodsFragment.class);
        assertTrue(Shown.texts(laidOut(goods, 0)).contains("Silver Needle 100g"));
        nextPageAnswered(goods);
        Shown.afterDoubleClickGuard();
        laidOut(goods, 0).performClick();
        ProductdetailsActivity page = Robolectric.buildActivity(ProductdetailsActivity.class, OrderSearchTest.next(activity)).setup().get();
        // tvYixiajia becomes visible on the product page once the page knows the product is off
        // the shelf.
        RunActivity.idleUntil(15000, () -> page.findViewById(R.id.tvYixiajia).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvYixiajia).getVisibility());
        Shown.afterDoubleClickGuard();
        // Tapping tv_lijigoumai must be refused with the toast 该商品已下架.
        page.findViewById(R.id.tv_lijigoumai).performClick();
        RunActivity.idleUntil(15000, () -> "该商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }
}
