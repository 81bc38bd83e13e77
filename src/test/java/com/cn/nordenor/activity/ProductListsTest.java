package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.activity.newproduct.NewProductListFragment;
import com.cn.nordenor.fragment.DiscoverGoodsFragment;
import com.cn.nordenor.fragment.GiftZoneFragment;
import com.cn.nordenor.fragment.VideoProductFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product lists the home menu's links open (gift zone, discover goods, video products, the
 * bargain page), the hot list from the search screen and "find similar" from a product's long-press
 * menu: each shows the products the server picks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Opens a screen the way a home menu link does. The activity is built from the exact intent
     * MainActivity started, so it gets the extras the router set. The assert fails the test early
     * if the link routes to another class.
     */
    private static <T extends Activity> T open(String link, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.handleJumpUrl(main, link);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the list shows the text; returns all its rows' texts. */
    private static List<String> rows(View list, String text) throws InterruptedException {
        // Polling for the expected text avoids a fixed sleep while the list loads. The second read
        // returns the rows as they stood once the condition held, so one snapshot serves every
        // check that follows.
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains(text));
        return Shown.allRows(list);
    }

    @Test
    public void giftZoneListsItsRecommendedProducts() throws Exception {
        GiftZoneActivity zone = open("giftzone", GiftZoneActivity.class);
        View list = NewProductTest.fragmentView(zone, GiftZoneFragment.class).findViewById(R.id.rv_list);
        List<String> shown = rows(list, "West Lake Longjing 250g");
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        // Pu'er Cake 357g does appear under the Tea tab in the next test. Its absence here
        // separates the recommended list from the category list.
        assertFalse(shown.toString(), shown.contains("Pu'er Cake 357g"));
    }

    @Test
    public void giftZoneCategoryTabListsItsProductsAndOpensOne() throws Exception {
        GiftZoneActivity zone = open("giftzone", GiftZoneActivity.class);
        // The tab is waited for before it is tapped, because Shown.tap returns false when the
        // label is not on screen, and the assertTrue would then fail.
        RunActivity.idleUntil(15000, () -> Shown.texts(zone.findViewById(R.id.tabs)).contains("Tea"));
        assertTrue(Shown.tap(zone.findViewById(R.id.tabs), "Tea"));
        // A one-element array lets the lambda below hand the found view back out, since a lambda
        // can capture only effectively final locals.
        View[] list = new View[1];
        RunActivity.idleUntil(15000, () -> {
            for (android.support.v4.app.Fragment f : zone.getSupportFragmentManager().getFragments()) {
                // The fragment manager can hold other fragments. Only a GifZoneListFragment whose
                // pid argument is "1" and whose view already exists is taken as the Tea tab's
                // list; the pid check of the request below matches this.
                if (f instanceof com.cn.nordenor.fragment.GifZoneListFragment && "1".equals(f.getArguments().getString("pid")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return list[0] != null;
        });
        // the gift zone's (topic 11) products of the tab's category, Tea, and its sub-categories
        List<String> shown = rows(list[0], "Pu'er Cake 357g");
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertFalse(shown.toString(), shown.contains("Celadon Tea Cup"));
        // Both asserts read the latest GetZTProducts call, which ties the rows just shown to pid 1
        // and type 11.
        assertEquals("1", BackendStandIn.lastRequest("GetZTProducts").get("pid"));
        assertEquals("11", BackendStandIn.lastRequest("GetZTProducts").get("type"));

        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(list[0], "Pu'er Cake 357g"));
        Intent next = shadowOf(zone).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the product id as an int extra. The tapped row is the Pu'er
        // cake, so 9003 is its id, and the default 0 would mean no id was passed.
        assertEquals(9003, next.getIntExtra("id", 0));
    }

    @Test
    public void discoverGoodsListsItsProducts() throws Exception {
        DiscoverGoodsActivity goods = open("discovergoods", DiscoverGoodsActivity.class);
        View list = NewProductTest.fragmentView(goods, DiscoverGoodsFragment.class).findViewById(R.id.rv_list);
        // The wait is on one name only; the Longjing and Keemun checks then read the same
        // snapshot.
        List<String> shown = rows(list, "Pu'er Cake 357g");
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertFalse(shown.toString(), shown.contains("Keemun Black Tea 200g"));
    }

    @Test
    public void videoProductsListTheProductsWithAVideo() throws Exception {
        VideoProductListActivity videos = open("videoproductlist", VideoProductListActivity.class);
        View list = NewProductTest.fragmentView(videos, VideoProductFragment.class).findViewById(R.id.rv_list);
        List<String> shown = rows(list, "Pu'er Cake 357g");
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertFalse(shown.toString(), shown.contains("Keemun Black Tea 200g"));
    }

    @Test
    public void bargainPageCountsItsVisitorAndListsTheBargains() throws Exception {
        // The user id is set before the page opens, so the visit that page records carries 1010,
        // which the loop below looks for.
        UserPreferences.setUserId("1010");
        JuHeSuanActivity bargains = open("juhesuan", JuHeSuanActivity.class);
        List<String> shown = rows(bargains.findViewById(R.id.rv_list), "Yixing Clay Teapot");
        // Keemun's bargain window has ended
        assertFalse(shown.toString(), shown.contains("Keemun Black Tea 200g"));
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
        // The store is read only after the page shows its visitor-count text.
        RunActivity.idleUntil(15000, () -> Shown.texts(bargains).toString().contains("人正在聚划算"));
        boolean visited = false;
        // Iterating under the store's monitor stops other code that synchronizes on the same store
        // from changing access_records during the loop.
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("access_records")) {
                // With |=, visited stays true once any record matches, so records of other users
                // that come later cannot reset it.
                visited |= e.getAsJsonObject().get("userid").getAsString().equals("1010");
            }
        }
        assertTrue(visited);
        assertTrue(Shown.texts(bargains).toString(), Shown.texts(bargains).toString().contains("人正在聚划算"));
    }

    @Test
    public void hotListShowsTheBestSellersFirst() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot list is reached only through the search screen's more button. The
        // HotListActivity is built from the intent that click started.
        search.findViewById(R.id.btn_hot_more).performClick();
        HotListActivity hot = Robolectric.buildActivity(HotListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        List<String> shown = rows(hot.findViewById(R.id.rv_hot), "Keemun Black Tea 200g");
        // Best sellers come first, so Longjing's index must be lower than Keemun's. rows waited on
        // Keemun, so its index is a real position and not -1.
        assertTrue(shown.toString(), shown.indexOf("West Lake Longjing 250g") < shown.indexOf("Keemun Black Tea 200g"));
    }

    @Test
    public void findSimilarListsTheProductsOfTheSameCategory() throws Exception {
        UserPreferences.setUserId("1001");
        NewProductActivity products = Robolectric.buildActivity(NewProductActivity.class,
                NewProductActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View list = NewProductTest.fragmentView(products, NewProductListFragment.class).findViewById(R.id.rv_list);
        // The returned rows are not used. The call only waits until Longjing's row exists, so that
        // it can be long-pressed.
        rows(list, "West Lake Longjing 250g");
        NewProductTest.row(list, "West Lake Longjing 250g").performLongClick();
        // The long press opens the row's menu, and tapping its 找相似 item starts
        // FindSimilarActivity, whose intent is captured next.
        assertTrue(Shown.tap(list, "找相似"));
        FindSimilarActivity similar = Robolectric.buildActivity(FindSimilarActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        List<String> shown = rows(similar.findViewById(R.id.rv_list), "Pu'er Cake 357g");
        // The product the search started from must not be in its own similar list. By the test's
        // expectation, Keemun falls outside its category.
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertFalse(shown.toString(), shown.contains("Keemun Black Tea 200g"));
    }
}
