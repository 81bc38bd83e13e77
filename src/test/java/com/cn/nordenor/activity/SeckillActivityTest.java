/*
 * Opens the seckill screens and checks what they show. Most tests arrive through
 * AppUtils.handleRouteUrl(main, "seckill") on a started app; one builds SeckillClassifyActivity
 * with a "colId". sessionPage() finds the SeckillFragment for a session id, lays out its list so
 * rows get bound, and returns its view. Sessions load asynchronously, so tests poll sessionPage()
 * through idleUntil. The second test follows a session product through ProductdetailsActivity's
 * spec popup and SubmitOrderActivity to the order saved in BackendStandIn.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.SeckillClassifyFragment;
import com.cn.nordenor.fragment.SeckillFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Seckill from the home tab's menu entry (route "seckill"): the day's sessions become tabs, the
 * session under way is shown, with its products at the seckill price and none of the coming one.
 */
@RunWith(RobolectricTestRunner.class)
public class SeckillActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, before any screen sends its requests.
        BackendStandIn.start();
    }

    /**
     * Returns null while no SeckillFragment for this activityId has a view, so an idleUntil
     * condition can keep retrying.
     */
    private static View sessionPage(SeckillActivity screen, int activityId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeckillFragment && f.getArguments().getInt("activityId") == activityId && f.getView() != null) {
                View list = f.getView().findViewById(R.id.rv_list);
                // Lays out the list at a fixed 1080 by 3000 on each call, so rows are bound before
                // their texts are read.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 3000);
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void theSessionUnderWayShowsItsProductsAtTheSeckillPrice() throws Exception {
        UserPreferences.setUserId("1050");
        MainActivity main = RunActivity.startApp();
        // Follows the "seckill" route as the home menu entry does; the resulting intent is queued
        // on main, not started.
        AppUtils.handleRouteUrl(main, "seckill");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        SeckillActivity screen = Robolectric.buildActivity(SeckillActivity.class, next).setup().get();
        // Session 81 must show both product names and both seckill prices, "99" and "39", before
        // the checks run.
        RunActivity.idleUntil(15000, () -> sessionPage(screen, 81) != null
                && Shown.texts(sessionPage(screen, 81)).containsAll(java.util.Arrays.asList("Silver Needle White Tea", "99", "Celadon Tea Cup", "39")));

        List<String> shown = Shown.texts(sessionPage(screen, 81));
        assertTrue(shown.toString(), shown.contains("Silver Needle White Tea") && shown.contains("99"));
        assertTrue(shown.toString(), shown.contains("Celadon Tea Cup") && shown.contains("39"));
        // Products outside session 81 must not appear on its page.
        assertFalse(shown.toString(), shown.contains("Pu'er Cake 357g") || shown.contains("West Lake Longjing 250g"));
        android.support.design.widget.TabLayout tabs = screen.findViewById(R.id.snap_tab);
        // One tab per session of the day, so the data's two sessions give two tabs.
        assertEquals(2, tabs.getTabCount());
        // begintime is stored in seconds and multiplied by 1000 to get the milliseconds Date
        // expects.
        long begin = BackendStandIn.store().find("seckill_sessions", "id", "81").get("begintime").getAsLong() * 1000;
        // The tab's date is the session start formatted as "MM-dd " with a trailing space, in the
        // default time zone.
        assertEquals(new java.text.SimpleDateFormat("MM-dd ").format(new java.util.Date(begin)),
                ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tvTime)).getText().toString());
        List<View> bars = new java.util.ArrayList<>();
        saleBars(sessionPage(screen, 81), bars);
        // One SaleProgressView per product, so the two products give two bars.
        assertEquals(2, bars.size());
        for (View bar : bars) {
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
    }

    /**
     * Walks the tree depth first and collects every SaleProgressView, including any nested inside
     * another match.
     */
    private static void saleBars(View view, List<View> out) {
        if (view instanceof com.cn.nordenor.view.SaleProgressView) out.add(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            saleBars(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aSessionProductBoughtFromItsPageIsOrderedAtTheSeckillPrice() throws Exception {
        UserPreferences.setUserId("4800");
        // Shop id 0 with user 4800, whose order is later found in the store by userid 4800.
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        AppUtils.handleRouteUrl(main, "seckill");
        SeckillActivity screen = Robolectric.buildActivity(SeckillActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> sessionPage(screen, 81) != null
                && Shown.texts(sessionPage(screen, 81)).contains("Silver Needle White Tea"));
        // Tapping the product's name opens its detail page.
        assertTrue(Shown.tap(sessionPage(screen, 81), "Silver Needle White Tea"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), opened.getComponent().getClassName());

        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, opened).setup().get();
        // Waits until the seckill block is visible and its price is filled in.
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.rel_miaosha).getVisibility() == View.VISIBLE
                && ((android.widget.TextView) product.findViewById(R.id.price_miaosha)).length() > 0);
        assertEquals("99", ((android.widget.TextView) product.findViewById(R.id.price_miaosha)).getText().toString());
        Shown.afterDoubleClickGuard();
        product.findViewById(R.id.tv_lijigoumai).performClick();
        // The buy button opens a popup window; the latest one on the application is the spec
        // chooser.
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Idles the main looper so the popup's contents are in place before "100g" is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(sku, "100g"));
        // With the 100g spec chosen, the popup still shows the seckill price of 99.
        assertEquals("99", ((android.widget.TextView) sku.findViewById(R.id.tv_pop_price)).getText().toString());
        sku.findViewById(R.id.tv_pop_sure).performClick();
        Intent[] confirm = new Intent[1];
        // A one-element array lets the lambda keep the intent. Each poll pops one started intent,
        // and the loop stops at the first non-null one.
        RunActivity.idleUntil(15000, () -> (confirm[0] = shadowOf(product).getNextStartedActivity()) != null);
        assertEquals(SubmitOrderActivity.class.getName(), confirm[0].getComponent().getClassName());

        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, confirm[0]).setup().get();
        // Once the submit screen shows "Qiu", some text on it must hold the price 99.
        assertTrue(Shown.waitFor(submit, "Qiu").toString(), Shown.texts(submit).stream().anyMatch(t -> t.contains("99")));
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        // Waits until submitting starts another screen, after which the order should be saved.
        RunActivity.idleUntil(15000, () -> shadowOf(submit).getNextStartedActivity() != null);
        com.google.gson.JsonObject order = null;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("orders")) {
            // Keeps the last stored order whose userid is 4800.
            order = e.getAsJsonObject().get("userid").getAsInt() == 4800 ? e.getAsJsonObject() : order;
        }
        assertNotNull("the store holds the order", order);
        assertEquals(0, order.get("status").getAsInt());
        // The order amount equals the seckill price, 99, within 0.001.
        assertEquals(99.0, order.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void aCategoryFromTheTitlePopupListsItsSeckillProducts() throws Exception {
        UserPreferences.setUserId("1050");
        // as the title popup's category row opens it
        SeckillClassifyActivity screen = Robolectric.buildActivity(SeckillClassifyActivity.class,
                SeckillClassifyActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("colId", 2)).setup().get();
        // A one-element array lets the polling lambda hand back the list it found.
        View[] page = new View[1];
        RunActivity.idleUntil(15000, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Picks the SeckillClassifyFragment for colId 2, the value the intent carries.
                if (f instanceof SeckillClassifyFragment && f.getArguments().getInt("colId") == 2 && f.getView() != null) {
                    page[0] = f.getView().findViewById(R.id.rv_list);
                    // Laid out at 1080 by 3000 on each poll so the list binds rows whose texts can
                    // be read.
                    page[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                    page[0].layout(0, 0, 1080, 3000);
                }
            }
            // Retries until the page shows Celadon Tea Cup, a product of category 2.
            return page[0] != null && Shown.texts(page[0]).contains("Celadon Tea Cup");
        });
        List<String> shown = Shown.texts(page[0]);
        // The price appears as "¥ 39" with a space, next to the "马上抢" button.
        assertTrue(shown.toString(), shown.contains("¥ 39") && shown.contains("马上抢"));
        // A product outside this category must not be listed.
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
    }
}
