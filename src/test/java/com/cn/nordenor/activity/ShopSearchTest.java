/*
 * Checks in-shop search for a buyer who opens ShopSearchResultActivity from shop S0503, both from
 * the home page's search box and from a shop category tap. inStore computes the expected names
 * straight from the store's products table, and shown reads the names in the result list, so each
 * wait and assertion compares the two. searchFor types a word and fires the keyboard's search
 * action. It settles the list before and after, so a pending load-more page cannot land in the
 * middle of a reload. follow checks that the next started intent targets the search screen before
 * building it.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.fragment.shopfragment.ShopHomeRecommendFragment;
import com.cn.nordenor.fragment.shopfragment.SortShopFrahment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching inside a shop (ShopSearchResultActivity) as a buyer opens it from the shop's page: from
 * its search box, and from one of the shop's own categories (the category tab, getshopcategorylist).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static ShopHomeActivity openShop() {
        // Both tests browse as user 1001.
        UserPreferences.setUserId("1001");
        // "S0503" is the shop number the home screen opens, and inStore filters on the matching
        // shopid 503.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("shopNo", "S0503").putExtra("isliving", false);
        return Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
    }

    private static ShopSearchResultActivity follow(ShopHomeActivity shop) {
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertNotNull(next);
        // Failing here on a wrong target is clearer than a failed cast or a missing view later on.
        assertEquals(ShopSearchResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShopSearchResultActivity.class, next).setup().get();
    }

    /** The names of shop 503's products on sale whose name holds the word or whose shop category is cid, from the store. */
    private static List<String> inStore(String word, int cid) {
        List<String> out = new ArrayList<>();
        // Holding the store's lock keeps this loop from interleaving with any other code that
        // synchronizes on the same store object.
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("products")) {
                JsonObject p = e.getAsJsonObject();
                // A null word matches any name and a cid of 0 matches any category. A product
                // without "shopcid" never matches a non-zero cid. For example, inStore("Houkui",
                // 0) gives every shop 503 product whose name contains "Houkui".
                if (p.get("shopid").getAsInt() == 503 && (word == null || p.get("productname").getAsString().contains(word))
                        && (cid == 0 || p.has("shopcid") && p.get("shopcid").getAsInt() == cid)) {
                    out.add(p.get("productname").getAsString());
                }
            }
        }
        return out;
    }

    private static List<String> shown(ShopSearchResultActivity search) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter();
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            names.add(((ShopHomeProductBean.ListBean) row).getProductname());
        }
        return names;
    }

    private static void searchFor(ShopSearchResultActivity search, String word) throws InterruptedException {
        settled(search);
        // The request count from before typing makes the wait also need a new request. Without it,
        // a list that happened to equal the expected names could end the wait before the search
        // ran.
        int before = BackendStandIn.requests().size();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH fires the box's editor listener the same
        // way the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RunActivity.idleUntil(15000, () -> shown(search).equals(inStore(word, 0)) && BackendStandIn.requests().size() > before);
        // Settling again lets the first page's layout trigger and finish its load-more before the
        // next search or assertion.
        settled(search);
    }

    /** Lays the list out (which asks for its next page) and waits for that page's answer, so no load-more crosses a reload. */
    private static void settled(ShopSearchResultActivity search) throws InterruptedException {
        RecyclerView list = search.findViewById(R.id.rv_list);
        // Laying out every row is what makes the list ask for its next page; the wait then holds
        // until the adapter stops loading.
        Shown.allRows(list);
        RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
    }

    @Test
    public void aSecondKeywordShowsOnlyItsOwnResults() throws Exception {
        ShopHomeActivity shop = openShop();
        android.view.View home = NewProductTest.fragmentView(shop, ShopHomeRecommendFragment.class);
        Shown.afterDoubleClickGuard();
        home.findViewById(R.id.lin_sousuo).performClick();
        ShopSearchResultActivity search = follow(shop);
        // With no word typed, the opening result must be all of shop 503's products.
        RunActivity.idleUntil(15000, () -> shown(search).equals(inStore(null, 0)));

        searchFor(search, "Maofeng");
        assertEquals(inStore("Maofeng", 0), shown(search));
        searchFor(search, "Houkui");
        // The store must hold exactly two Houkui products, so the next equality cannot pass on two
        // empty lists.
        assertEquals(2, inStore("Houkui", 0).size());
        assertEquals(inStore("Houkui", 0), shown(search));
    }

    @Test
    public void aSearchFromAShopCategoryKeepsItsCategory() throws Exception {
        ShopHomeActivity shop = openShop();
        Shown.afterDoubleClickGuard();
        shop.findViewById(R.id.type_2).performClick();
        android.view.View sort = NewProductTest.fragmentView(shop, SortShopFrahment.class);
        RecyclerView categories = sort.findViewById(R.id.mRecyclerView);
        // The categories load from getshopcategorylist, so the tap waits until a row labelled
        // "Houkui" is shown.
        RunActivity.idleUntil(15000, () -> Shown.allRows(categories).contains("Houkui"));
        // Requests are only searched from this index on, which leaves out the shop pages' earlier
        // loads.
        int before = BackendStandIn.requests().size();
        Shown.tap(categories, "Houkui");
        ShopSearchResultActivity search = follow(shop);
        // 4162 is the shop category id the tapped Houkui row is expected to carry, and the results
        // must match that category's products.
        RunActivity.idleUntil(15000, () -> shown(search).equals(inStore(null, 4162)));

        // the shop's own pages load its goods too (cid 0): the search's request is the one with the category
        org.junit.Assert.assertTrue(BackendStandIn.requests().subList(before, BackendStandIn.requests().size()).stream()
                .anyMatch(r -> r.action.equalsIgnoreCase("getstoresproducts") && "4162".equals(r.get("cid"))));
        assertEquals(2, inStore(null, 4162).size());
        assertEquals(inStore(null, 4162), shown(search));
    }
}
