/*
 * Exercises NewProductActivity's tabs (newest, trial, price cut, plant) and its red packet against
 * BackendStandIn, and offers helpers that other tests reuse. fragmentViews walks the fragment tree
 * in breadth-first order to find tab fragments, and fragmentView waits for the first one to
 * appear. row climbs from a matching TextView up to its RecyclerView row. The price-cut and plant
 * tests hard-code no order: onSaleBy reads the store's products table and ranks the on-sale
 * products by a measure, and the test checks that the top two show in that order. Store reads sit
 * inside synchronized(BackendStandIn.store()) so they never interleave with answers that are
 * written under that lock.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.activity.newproduct.NewProductTryFragment;
import com.cn.nordenor.standin.BackendStandIn;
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
 * New products: the first tab lists the newest products, whose long-press menu collects one; the
 * trial tab lists the products on trial.
 */
@RunWith(RobolectricTestRunner.class)
public class NewProductTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** The views of the fragments of the type that the activity (or its fragments) holds, in the order added. */
    static List<View> fragmentViews(FragmentActivity activity, Class<? extends Fragment> type) {
        List<View> out = new java.util.ArrayList<>();
        // Starts from the activity's top-level fragments. Taking items from the front of the deque
        // and adding to its back keeps the order added and gives a breadth-first walk.
        java.util.Deque<Fragment> todo = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.removeFirst();
            // A match is collected without looking inside it, so fragments of the type nested
            // within a match are not returned.
            if (type.isInstance(f)) {
                // getView() can be null for a fragment whose view is not created yet, and such an
                // entry is still added to the list.
                out.add(f.getView());
            } else if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return out;
    }

    /** The view of the first such fragment, once the screen has added one (within 8 s). */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        // Waits up to 15000 ms. fragmentViews is then called again because the lambda yields only
        // a boolean.
        RunActivity.idleUntil(15000, () -> !fragmentViews(activity, type).isEmpty());
        return fragmentViews(activity, type).get(0);
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static View row(View view, String text) {
        // contentEquals compares directly against the CharSequence, so styled text also matches
        // without calling toString.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            // The text must sit inside a RecyclerView, because the climb stops only at a view
            // whose parent is one; the returned view is that row.
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // A depth-first search over the children in index order: the first match wins, and null
        // comes back when no descendant shows the text.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when the favorites table holds a row for this user and product id. The table is read
     * under the store's lock.
     */
    private static boolean collected(String userid, int prid) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("favorites")) {
                // userid is compared as a string and prid as an int.
                if (e.getAsJsonObject().get("userid").getAsString().equals(userid)
                        && e.getAsJsonObject().get("prid").getAsInt() == prid) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newestProductsListAndOneIsCollected() throws Exception {
        UserPreferences.setUserId("1001");
        NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class,
                NewProductActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View list = fragmentView(activity, com.cn.nordenor.activity.newproduct.NewProductListFragment.class).findViewById(com.cn.nordenor.R.id.rv_list);
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains("Celadon Tea Cup"));
        List<String> shown = Shown.allRows(list);
        // Celadon Tea Cup must be listed and must come before Pu'er Cake 357g. If the Pu'er row is
        // missing, its index is -1 and the check fails; the message prints the whole list.
        assertTrue(shown.toString(), shown.indexOf("Celadon Tea Cup") >= 0 && shown.indexOf("Celadon Tea Cup") < shown.indexOf("Pu'er Cake 357g"));
        // cid 0 is the category the newest list asks for.
        assertEquals("0", BackendStandIn.lastRequest("vteahomeproduct").get("cid"));

        View row = row(activity.getWindow().getDecorView(), "Celadon Tea Cup");
        assertNotNull(row);
        // The long press opens the row's menu, where 收藏 is then tapped.
        row.performLongClick();
        assertTrue(Shown.tap(row, "收藏"));
        // The collect request is answered asynchronously, so the test waits for a favorites row
        // with user 1001 and product 9004.
        RunActivity.idleUntil(15000, () -> collected("1001", 9004));
        assertTrue(collected("1001", 9004));
    }

    @Test
    public void trialTabListsTheProductsOnTrial() throws Exception {
        NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class,
                NewProductActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(Shown.tap(activity.findViewById(com.cn.nordenor.R.id.tabs), "新品试用"));
        View trial = fragmentView(activity, NewProductTryFragment.class);
        // Waiting for 爆卖57件 means the trial list has arrived before the other labels are checked.
        RunActivity.idleUntil(15000, () -> Shown.texts(trial).contains("爆卖57件"));
        List<String> shown = Shown.texts(trial);
        // Keemun (142 sold) and Pu'er (57 sold) are on trial, the cup (88 sold) is not
        assertTrue(shown.toString(), shown.contains("爆卖142件"));
        assertTrue(shown.toString(), !shown.contains("爆卖88件"));
    }

    @Test
    public void theRedPacketOpensIntoTheDaysPacket() throws Exception {
        UserPreferences.setUserId("4101");
        NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class,
                NewProductActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The red packet icon is found inside the NewProductFragment's view once that fragment is
        // added.
        fragmentView(activity, com.cn.nordenor.activity.newproduct.NewProductFragment.class).findViewById(com.cn.nordenor.R.id.iv_redpackage).performClick();
        android.app.Dialog packet = RedPacketTest.packetDialog();
        assertNotNull(packet);
        Shown.afterDoubleClickGuard();
        packet.findViewById(com.cn.nordenor.R.id.iv_red_packet_open).performClick();
        // A one-element array lets the lambda keep the intent it found, because a lambda can
        // capture only effectively final locals.
        android.content.Intent[] next = new android.content.Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent must be kept on its
        // first non-null read.
        RunActivity.idleUntil(15000, () -> (next[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HongBaoDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("4101", BackendStandIn.lastRequest("gethongbao").get("userid"));
        // The expected amount is the hb_money that user 4101's row holds after the request, read
        // from the store rather than fixed.
        double kept = BackendStandIn.store().find("users", "user_id", "4101").get("hb_money").getAsDouble();
        assertEquals(kept, next[0].getDoubleExtra("price", 0), 0.001);
        assertTrue(!packet.isShowing());
    }

    /** The names of the products on sale, in the order of the given measure, the largest first. */
    private static List<String> onSaleBy(java.util.function.ToDoubleFunction<com.google.gson.JsonObject> measure) {
        List<com.google.gson.JsonObject> products = new java.util.ArrayList<>();
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("products")) {
                // A product counts as on sale unless its isonsale is "0"; a row without the field
                // counts as on sale.
                if (!e.getAsJsonObject().has("isonsale") || !"0".equals(e.getAsJsonObject().get("isonsale").getAsString())) {
                    products.add(e.getAsJsonObject());
                }
            }
        }
        // Swapping the arguments to Double.compare sorts largest first: measures 30, 50, 10 become
        // 50, 30, 10. List.sort is stable, so equal measures keep the table's order.
        products.sort((a, b) -> Double.compare(measure.applyAsDouble(b), measure.applyAsDouble(a)));
        List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject p : products) {
            names.add(p.get("productname").getAsString());
        }
        return names;
    }

    @Test
    public void priceCutTabListsTheBiggestCutFirst() throws Exception {
        NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class,
                NewProductActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(Shown.tap(activity.findViewById(com.cn.nordenor.R.id.tabs), "新品直降"));
        View list = fragmentView(activity, com.cn.nordenor.activity.newproduct.NewStraightDownFragment.class).findViewById(com.cn.nordenor.R.id.rv_list);
        // The cut is marketprice minus memberprice; for example, 128 and 98 give a cut of 30.
        List<String> cuts = onSaleBy(p -> p.get("marketprice").getAsDouble() - p.get("memberprice").getAsDouble());
        // Waiting for the second-ranked name before reading lets the order check below see both of
        // the top two.
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains(cuts.get(1)));
        List<String> shown = Shown.allRows(list);
        // As in the newest-list test, a missing second name gives -1 and fails the check.
        assertTrue(shown.toString(), shown.indexOf(cuts.get(0)) >= 0 && shown.indexOf(cuts.get(0)) < shown.indexOf(cuts.get(1)));
    }

    @Test
    public void plantTabListsTheBestSellersFirst() throws Exception {
        NewProductActivity activity = Robolectric.buildActivity(NewProductActivity.class,
                NewProductActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(Shown.tap(activity.findViewById(com.cn.nordenor.R.id.tabs), "新品种草"));
        View list = fragmentView(activity, com.cn.nordenor.activity.newproduct.NewPlantTeaFragment.class).findViewById(com.cn.nordenor.R.id.rv_list);
        // buycount is read as a double so that one measure type serves both ranking tests.
        List<String> sellers = onSaleBy(p -> p.get("buycount").getAsDouble());
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains(sellers.get(1)));
        List<String> shown = Shown.allRows(list);
        assertTrue(shown.toString(), shown.indexOf(sellers.get(0)) >= 0 && shown.indexOf(sellers.get(0)) < shown.indexOf(sellers.get(1)));
    }
}
