/*
 * Drives SearchActivity, SearchResultMyActivity and the product page against BackendStandIn,
 * covering the search button, suggestions, the shops tab, hot words and the saved history.
 * Expected values come from the backend store: named() builds the suggestion list and hits() reads
 * a product's view count, both while holding the store's lock. Observed values come from the
 * views: suggestions() reads a list's rows, and shownText() finds a visible result row.
 * Robolectric does not start a screen that another screen launches. Each test therefore pops the
 * queued intent with getNextStartedActivity and builds the next screen from it.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Searching products: a keyword typed on SearchActivity and its search button open the results screen
 * with the keyword under "str"; the results screen asks the server and lists the matching products,
 * its shops tab the matching shops. A hot word searches too; the history keeps it until cleared.
 * Typing in either screen's box suggests the names of the products that hold the text; the product
 * page opened from the results counts its view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, before the first test builds a screen that sends requests.
        BackendStandIn.start();
    }

    @Test
    public void keywordOpensResultsWithTheMatchingProducts() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("tea");
        search.findViewById(R.id.sousuo).performClick();
        // Pops the intent the button queued; the results screen exists only once the test builds
        // it from this intent.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull("the search button opened the results screen", next);
        assertEquals(SearchResultMyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tea", next.getStringExtra("str"));

        SearchResultMyActivity results = Robolectric.buildActivity(SearchResultMyActivity.class, next).setup().get();
        // The texts the results screen shows are checked once the expected product name has
        // appeared.
        List<String> shown = Shown.waitFor(results, "Keemun Black Tea 200g");
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g"));
        // This product is in the store but "tea" is not in its name, so its absence shows the list
        // is filtered by the keyword.
        assertFalse("no match for the keyword", shown.contains("Pu'er Cake 357g"));
    }

    /** The names of the products on sale that hold the word, each once, from the store. */
    private static List<String> named(String word) {
        // Names are kept in store row order; this is the order the suggestion list is compared
        // against.
        List<String> out = new ArrayList<>();
        // Reads the rows while holding the lock of the store object, the same lock hits() takes.
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("products")) {
                JsonObject p = e.getAsJsonObject();
                String name = p.get("productname").getAsString();
                // A product with no isonsale field counts as on sale; one that has the field
                // counts only when it is "1", so "0" is skipped.
                boolean onSale = !p.has("isonsale") || "1".equals(p.get("isonsale").getAsString());
                // The match ignores case, so "tea" finds "Keemun Black Tea 200g". A name that
                // appears twice is kept once, at its first position.
                if (onSale && name.toLowerCase().contains(word.toLowerCase()) && !out.contains(name)) {
                    out.add(name);
                }
            }
        }
        return out;
    }

    /** The suggestion rows a list shows, without the space the adapter puts before each. */
    private static List<String> suggestions(View list) {
        List<String> out = new ArrayList<>();
        for (String text : Shown.allRows(list)) {
            // trim turns a row such as " Keemun Black Tea 200g" into "Keemun Black Tea 200g",
            // matching the names named() returns.
            out.add(text.trim());
        }
        return out;
    }

    /** The row of the shown result list whose product name is the text. */
    static View shownText(View view, String text) {
        // A match needs the tv_goodsname id, a view that is shown, and the exact text. The result
        // is the TextView's parent, in which the caller looks up R.id.ll.
        if (view.getId() == R.id.tv_goodsname && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (View) view.getParent();
        }
        // Searches depth first in child order and returns the first hit. For a view that is not a
        // ViewGroup the loop ends at once, and the method returns null when nothing matches.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int hits(String id) {
        synchronized (BackendStandIn.store()) {
            JsonObject p = BackendStandIn.store().find("products", "id", id);
            // A product with no hits field counts as 0, so its first counted view should bring it
            // to 1.
            return p.has("hits") ? p.get("hits").getAsInt() : 0;
        }
    }

    @Test
    public void typingSuggestsTheProductsNamedAndTheProductPageCountsItsView() throws Exception {
        UserPreferences.setUserId("1001");
        // Starts the whole app, so the search screen is reached the way a buyer reaches it, from
        // the home tab's search bar.
        MainActivity main = RunActivity.startApp();
        View home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last HomeFragment met wins. If there is none, home stays null and the click
            // below throws.
            home = f instanceof com.cn.nordenor.fragment.HomeFragment ? f.getView() : home;
        }
        home.findViewById(R.id.ly_search).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();

        ((EditText) search.findViewById(R.id.etSearch)).setText("tea");
        View rows = search.findViewById(R.id.rv_search);
        // Computed once from the store before polling; the wait below succeeds only when the list
        // shows exactly these names in this order.
        List<String> expected = named("tea");
        // Suggestions arrive from getsearchlike asynchronously, so the list is polled until it
        // equals the expected names.
        RunActivity.idleUntil(15000, () -> suggestions(rows).equals(expected));
        // Guards the expectation itself, so the equality checks cannot pass on an empty or
        // unfiltered list.
        assertTrue(expected.toString(), expected.contains("Keemun Black Tea 200g") && !expected.contains("Pu'er Cake 357g"));
        assertEquals("tea", BackendStandIn.lastRequest("getsearchlike").get("keyword"));
        assertEquals(expected, suggestions(rows));

        // a suggestion searches for itself
        assertTrue(Shown.tap(rows, " Keemun Black Tea 200g"));
        // A tapped suggestion starts the results screen with the suggestion's text, without the
        // leading space, as "str".
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("Keemun Black Tea 200g", next.getStringExtra("str"));
        SearchResultMyActivity results = Robolectric.buildActivity(SearchResultMyActivity.class, next).setup().get();
        Shown.waitFor(results, "Keemun Black Tea 200g");

        // the results screen's box suggests too, while the buyer types in it
        EditText box = results.findViewById(R.id.etSearch);
        // The box gets focus before its text changes, as it would while a buyer types.
        box.requestFocus();
        box.setText("Keemun");
        View more = results.findViewById(R.id.rv_search);
        // named() is re-read on each poll, so the comparison always uses the current store.
        RunActivity.idleUntil(15000, () -> suggestions(more).equals(named("Keemun")));
        assertEquals(named("Keemun"), suggestions(more));
        assertTrue(Shown.tap(more, " Keemun Black Tea 200g"));
        List<String> shown = Shown.waitFor(results, "Keemun Black Tea 200g");
        // Once a suggestion is picked, the suggestion list is no longer shown.
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g") && !more.isShown());

        // Read before the product page opens, so the check at the end can require exactly one more
        // view.
        int before = hits("9002");
        // Polls the decor view until the result row for this product is shown; the click below
        // needs that row.
        RunActivity.idleUntil(15000, () -> shownText(results.getWindow().getDecorView(), "Keemun Black Tea 200g") != null);
        Shown.afterDoubleClickGuard();
        // Clicks the row's R.id.ll child inside the row that shownText found.
        shownText(results.getWindow().getDecorView(), "Keemun Black Tea 200g").findViewById(R.id.ll).performClick();
        Intent product = shadowOf(results).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        // 9002 is the store id that hits("9002") reads, so the page counts the product the test
        // watches.
        assertEquals(9002, product.getIntExtra("id", 0));
        ProductdetailsActivity page = Robolectric.buildActivity(ProductdetailsActivity.class, product).setup().get();
        // Waits until both the stored count has risen and the page shows the product's name.
        RunActivity.idleUntil(15000, () -> hits("9002") > before
                && Shown.texts(page).stream().anyMatch(t -> t.contains("Keemun Black Tea 200g")));
        // Exactly one view is counted for one opening of the page.
        assertEquals("the product page counted its view", before + 1, hits("9002"));
    }

    @Test
    public void shopsTabListsTheShopsNamedByTheKeyword() throws Exception {
        // Builds the intent by hand with "str" set to "tea", the same extra the search button
        // sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultMyActivity.class).putExtra("str", "tea");
        SearchResultMyActivity results = Robolectric.buildActivity(SearchResultMyActivity.class, intent).setup().get();
        // Switches to the tab labelled "店铺", which lists shops instead of products.
        assertTrue(Shown.tap(results.findViewById(R.id.tabs), "店铺"));
        // Both shops must have loaded before the shown texts are read.
        Shown.waitFor(results, "茶器");
        List<String> shown = Shown.waitFor(results, "Tea House");
        assertTrue(shown.toString(), shown.contains("Tea House"));
        assertTrue(shown.toString(), shown.contains("茶器"));
        // Green Leaf must not be listed for this keyword.
        assertFalse(shown.toString(), shown.contains("Green Leaf"));
        // The shop list was requested with the typed keyword.
        assertEquals("tea", BackendStandIn.lastRequest("getstorelist").get("keyword"));

        // Tapping a shop's name opens its home screen with that shop's shopNo.
        Shown.tap(results.getWindow().getDecorView(), "Tea House");
        Intent shop = shadowOf(results).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("S0501", shop.getStringExtra("shopNo"));
    }

    @Test
    public void hotWordSearchesAndTheHistoryClears() throws Exception {
        // The controller is kept so the screen can be paused and resumed later, as when returning
        // from the results.
        org.robolectric.android.controller.ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        // Waits for the hot words before tapping one.
        Shown.waitFor(search, "Keemun");
        assertTrue(Shown.tap(search.findViewById(R.id.tag_ll), "Keemun"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("Keemun", next.getStringExtra("str"));
        // AddKeyWords is sent asynchronously, so this polls until its recorded keywords equal
        // "Keemun". An earlier request with other keywords does not count.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("AddKeyWords") != null && "Keemun".equals(BackendStandIn.lastRequest("AddKeyWords").get("keywords")));
        assertEquals("Keemun", BackendStandIn.lastRequest("AddKeyWords").get("keywords"));
        // On resume the history tags are rebuilt and should now hold the tapped hot word.
        screen.pause().resume(); // back from the results
        assertTrue(Shown.texts(search.findViewById(R.id.tag_history)).contains("Keemun"));

        search.findViewById(R.id.iv_del_history).performClick();
        // Clearing asks for confirmation first; btn_sure is the confirming button in that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(Shown.texts(search.findViewById(R.id.tag_history)).contains("Keemun"));
        // Clearing also empties the saved history to "[]".
        assertEquals("[]", UserPreferences.getSearchData());
    }

    /** A history longer than two rows shows its first two rows whole, with the "more" row under them. */
    @Test
    public void aLongHistoryShowsItsTwoVisibleRowsWhole() throws Exception {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            words.add("Oolong" + i);
        }
        // Saves 30 words in the list's toString form, "[Oolong0, Oolong1, ...]", as the screen's
        // saved history.
        UserPreferences.setSearchData(words.toString());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waits for a hot word, so the screen has finished loading before its layout is read.
        Shown.waitFor(search, "Keemun");
        View tags = search.findViewById(R.id.tag_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ly_more).getVisibility());
        int lowest = 0;
        for (int i = 0; i < ((android.view.ViewGroup) tags).getChildCount(); i++) {
            // Keeps the greatest child bottom, which is the lowest edge of any visible tag.
            lowest = Math.max(lowest, ((android.view.ViewGroup) tags).getChildAt(i).getBottom());
        }
        // A bottom above 0 shows the tags were laid out, so the next check cannot pass on an empty
        // layout.
        assertTrue(lowest > 0);
        // Every tag ends above the bottom padding, so neither visible row is cut off.
        assertTrue(tags.getHeight() - tags.getPaddingBottom() >= lowest);
        // Puts back an empty history for the tests that follow.
        UserPreferences.setSearchData("[]");
    }

    /** Back on the search screen, the cursor goes after the kept text on the main thread, as every view change must. */
    @Test
    public void resumingPutsTheCursorAfterTheTextOnTheMainThread() throws Exception {
        org.robolectric.android.controller.ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        // Compares the thread on which the cursor moved with the test's thread, which Robolectric
        // runs as the main thread.
        assertEquals(Thread.currentThread(), Shown.cursorMovedOnResume(screen, screen.get().findViewById(R.id.etSearch)));
    }
}
