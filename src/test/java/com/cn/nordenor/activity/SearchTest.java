package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Searching products: a keyword typed on SearchActivity and its search button open the results screen
 * with the keyword under "str"; the results screen asks the server and lists the matching products,
 * its shops tab the matching shops. A hot word searches too; the history keeps it until cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void keywordOpensResultsWithTheMatchingProducts() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("tea");
        search.findViewById(R.id.sousuo).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull("the search button opened the results screen", next);
        assertEquals(SearchResultMyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tea", next.getStringExtra("str"));

        SearchResultMyActivity results = Robolectric.buildActivity(SearchResultMyActivity.class, next).setup().get();
        List<String> shown = Shown.waitFor(results, "Keemun Black Tea 200g");
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g"));
        assertFalse("no match for the keyword", shown.contains("Pu'er Cake 357g"));
    }

    @Test
    public void shopsTabListsTheShopsNamedByTheKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultMyActivity.class).putExtra("str", "tea");
        SearchResultMyActivity results = Robolectric.buildActivity(SearchResultMyActivity.class, intent).setup().get();
        assertTrue(Shown.tap(results.findViewById(R.id.tabs), "店铺"));
        Shown.waitFor(results, "茶器");
        List<String> shown = Shown.waitFor(results, "Tea Garden");
        assertTrue(shown.toString(), shown.contains("Tea House"));
        assertTrue(shown.toString(), shown.contains("茶器"));
        assertFalse(shown.toString(), shown.contains("Green Leaf"));
        assertEquals("tea", BackendStandIn.lastRequest("getstorelist").get("keyword"));

        Shown.tap(results.getWindow().getDecorView(), "Tea House");
        Intent shop = shadowOf(results).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("S0501", shop.getStringExtra("shopNo"));
    }

    @Test
    public void hotWordSearchesAndTheHistoryClears() throws Exception {
        org.robolectric.android.controller.ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        Shown.waitFor(search, "Keemun");
        assertTrue(Shown.tap(search.findViewById(R.id.tag_ll), "Keemun"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("Keemun", next.getStringExtra("str"));
        RunActivity.idleUntil(5000, () -> BackendStandIn.lastRequest("AddKeyWords") != null && "Keemun".equals(BackendStandIn.lastRequest("AddKeyWords").get("keywords")));
        assertEquals("Keemun", BackendStandIn.lastRequest("AddKeyWords").get("keywords"));
        screen.pause().resume(); // back from the results
        assertTrue(Shown.texts(search.findViewById(R.id.tag_history)).contains("Keemun"));

        search.findViewById(R.id.iv_del_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(Shown.texts(search.findViewById(R.id.tag_history)).contains("Keemun"));
        assertEquals("[]", UserPreferences.getSearchData());
    }
}
