/*
 * Checks the daily sale screen OnSaleActivity, reached through AppUtils.handleJumpUrl with
 * onsale_9001 and also through a direct intent that carries prid. The chosen tab
 * (OnSaleSelectionFragment) must list the sale's products, its recommended strip and its head.
 * Tapping the Teaware tab must bring up an OnSaleFragment that lists only that category. The
 * page-size test adds twenty products and matching zt_products rows to the store under its lock,
 * and removes them in finally so later tests see the tables unchanged.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.adapter.OnSaleSelectionAdapter;
import com.cn.nordenor.bean.SelectionBean;
import com.cn.nordenor.fragment.OnSaleFragment;
import com.cn.nordenor.fragment.OnSaleSelectionFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily sale page as an "onsale" link opens it (OnSaleActivity): its chosen tab shows the sale's head
 * (GetZTProductsRecommend) and its recommended products (GetZTProducts type 4), a category's tab that
 * category's sale products.
 */
@RunWith(RobolectricTestRunner.class)
public class OnSaleTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theSaleListsItsChosenProductsAndACategorysOwn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link's suffix after onsale_ comes back as the prid string extra, checked below.
        AppUtils.handleJumpUrl(main, "onsale_9001");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnSaleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("prid"));
        OnSaleActivity sale = Robolectric.buildActivity(OnSaleActivity.class, next).setup().get();

        View chosen = NewProductTest.fragmentView(sale, OnSaleSelectionFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.allRows(chosen.findViewById(R.id.rv_list)).contains("Keemun Black Tea 200g"));
        List<String> shown = Shown.allRows(chosen.findViewById(R.id.rv_list));
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        // Celadon Tea Cup belongs to the Teaware tab, so the chosen tab must not show it.
        assertFalse(shown.toString(), shown.contains("Celadon Tea Cup"));
        RecyclerView recommended = chosen.findViewById(R.id.rv_recommend);
        // The recommended rows load separately from the main list, so the test waits for exactly
        // two of them.
        RunActivity.idleUntil(15000, () -> recommended.getAdapter().getItemCount() == 2);
        assertEquals(2, recommended.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.ly_head).getVisibility());

        assertTrue(Shown.tap(sale.findViewById(R.id.tabs), "Teaware"));
        View teaware = NewProductTest.fragmentView(sale, OnSaleFragment.class);
        // teawareList is evaluated again on each poll, because the last OnSaleFragment found can
        // change as tab fragments are added.
        RunActivity.idleUntil(15000, () -> !NewProductTest.fragmentViews(sale, OnSaleFragment.class).isEmpty()
                && Shown.allRows(teawareList(sale)).contains("Celadon Tea Cup"));
        shown = Shown.allRows(teawareList(sale));
        assertTrue(shown.toString(), shown.contains("Celadon Tea Cup"));
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
    }

    /** A full first page (20 sale products, as the page size asks) lists all 20: five down and the rest across. */
    @Test
    public void aFullPageOfTheSaleListsAllItsProducts() throws Exception {
        List<JsonObject> added = new ArrayList<>();
        synchronized (BackendStandIn.store()) {
            JsonObject model = BackendStandIn.store().find("products", "id", "9002");
            for (int i = 0; i < 20; i++) {
                // Each deep copy of product 9002 gets the id 96000 + i and its own name, so the
                // twenty rows are distinct and the model row stays unchanged.
                JsonObject product = model.deepCopy();
                product.addProperty("id", 96000 + i);
                product.addProperty("productname", "Sale tea " + i);
                // type 4 with recommend 1 puts each copy among the sale's recommended products,
                // and its prid points at the copy.
                JsonObject sale = new JsonParser().parse("{\"type\": 4, \"recommend\": 1}").getAsJsonObject();
                sale.addProperty("prid", 96000 + i);
                BackendStandIn.store().table("products").add(product);
                BackendStandIn.store().table("zt_products").add(sale);
                added.add(product);
                added.add(sale);
            }
        }
        // The finally block removes every added row even when an assertion fails.
        try {
            OnSaleActivity sale = Robolectric.buildActivity(OnSaleActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OnSaleActivity.class).putExtra("prid", "9001")).setup().get();
            RecyclerView list = NewProductTest.fragmentView(sale, OnSaleSelectionFragment.class).findViewById(R.id.rv_list);
            RunActivity.idleUntil(15000, () -> !((OnSaleSelectionAdapter) list.getAdapter()).getData().isEmpty());
            List<SelectionBean> blocks = ((OnSaleSelectionAdapter) list.getAdapter()).getData();
            // With twenty products, the first block holds five in its vertical list and fifteen in
            // its horizontal list: 5 + 15 = 20.
            assertEquals(5, blocks.get(0).getVerticalList().size());
            assertEquals(15, blocks.get(0).getHorizontalList().size());
        } finally {
            synchronized (BackendStandIn.store()) {
                for (JsonObject row : added) {
                    // added mixes product rows and sale rows, so each object is removed from both
                    // tables.
                    BackendStandIn.store().table("products").remove(row);
                    BackendStandIn.store().table("zt_products").remove(row);
                }
            }
        }
    }

    private static View teawareList(OnSaleActivity sale) {
        List<View> tabs = NewProductTest.fragmentViews(sale, OnSaleFragment.class);
        // fragmentViews returns the fragments in the order added, so the last one is taken as the
        // Teaware tab's, the one most recently added.
        return tabs.get(tabs.size() - 1).findViewById(R.id.rv_list);
    }
}
