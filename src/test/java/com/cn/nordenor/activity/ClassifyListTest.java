/*
 * Checks ClassifyListActivity under Robolectric: once built from extras shaped as the classify
 * page sends them, and once reached through the app from MainActivity. The first test reads the
 * GetProducts request recorded by BackendStandIn and the product names shown. The second opens the
 * filter popup, ticks a spec and waits for the list to change. It finds the popup's views through
 * Shown.inWindows and panel().
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A category's product list as the classify page opens it: the sibling sub-categories as JSON in "data",
 * the tapped one's position, title and id. The first tab asks the server for its category's products
 * and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyListTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void greenTeaTabShowsItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class);
        // "data" lists the sibling sub-categories; position 0 and cid 11 pick Green tea, the first
        // of them.
        intent.putExtra("data", "[{\"colTitle\":\"Green tea\",\"colId\":11},{\"colTitle\":\"Black tea\",\"colId\":12}]");
        intent.putExtra("position", 0);
        intent.putExtra("colTitle", "Green tea");
        intent.putExtra("cid", 11);
        ClassifyListActivity activity = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
        List<String> shown = Shown.waitFor(activity, "West Lake Longjing 250g");
        // The cid extra must reach the server: the recorded GetProducts request carries it as
        // "11".
        StandInRequest request = BackendStandIn.lastRequest("GetProducts");
        assertNotNull(request);
        assertEquals("11", request.get("cid"));
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertTrue(shown.toString(), shown.contains("Pu'er Cake 357g"));
        // Keemun Black Tea 200g must be left out of cid 11's list.
        assertTrue(shown.toString(), !shown.contains("Keemun Black Tea 200g"));
    }

    @Test
    public void theFilterPanelOffersTheSpecsAndKeepsTheTickedOnes() throws Exception {
        MainActivity main = RunActivity.startApp();
        // 商城 > 分类 > a sub-category
        Shown.waitFor(main, "分类");
        // 分类 in the ly_trans bar starts MainClassifyActivity, whose Intent is taken from main's
        // started screens.
        assertTrue(Shown.tap(main.findViewById(R.id.ly_trans), "分类"));
        MainClassifyActivity classify = Robolectric.buildActivity(MainClassifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Shown.waitFor(classify, "Huangshan Maofeng");
        assertTrue(Shown.tap(classify.getWindow().getDecorView(), "Huangshan Maofeng"));
        ClassifyListActivity list = Robolectric.buildActivity(ClassifyListActivity.class, shadowOf(classify).getNextStartedActivity()).setup().get();
        // rows() lays the list out tall, so off-screen rows count. The gift tin is waited for, and
        // the daily pack checked, before filtering.
        RunActivity.idleUntil(15000, () -> rows(list).contains("Maofeng Gift Tin 250g"));
        assertTrue(rows(list).toString(), rows(list).contains("Maofeng Daily Pack 100g"));

        // 筛选: the category's spec values; 100g ticked and confirmed
        list.findViewById(R.id.lin_saixuan).performClick();
        // The popup fills its groups later, so the test waits until panel() finds it and it shows
        // 100g.
        RunActivity.idleUntil(15000, () -> panel() != null && Shown.allRows(panel()).contains("100g"));
        android.view.View panel = panel();
        assertTrue(Shown.allRows(panel).toString(), Shown.allRows(panel).contains("250g"));
        assertTrue(Shown.tap(panel, "100g"));
        // pop_tv_2 in the popup's window confirms the ticked values.
        Shown.inWindows(R.id.pop_tv_2).get(0).performClick();
        // Once confirmed, the 250g tin must leave the list while the 100g pack stays.
        RunActivity.idleUntil(15000, () -> !rows(list).contains("Maofeng Gift Tin 250g") && rows(list).contains("Maofeng Daily Pack 100g"));
        assertTrue(rows(list).toString(), rows(list).contains("Maofeng Daily Pack 100g"));
    }

    /** What the screen shows laid out tall enough for all the list's rows. */
    private static List<String> rows(ClassifyListActivity list) {
        // Shown.allRows over the whole window, so rows below the screen's height are included.
        return Shown.allRows(list.getWindow().getDecorView());
    }

    /** The filter popup's list of groups. */
    private static android.view.View panel() {
        try {
            // Several windows may hold an mRecyclerView; only the one whose adapter is a
            // ClassLyListPopAdapter is the filter popup.
            for (android.view.View v : Shown.inWindows(R.id.mRecyclerView)) {
                if (((android.support.v7.widget.RecyclerView) v).getAdapter() instanceof com.cn.nordenor.adapter.ClassLyListPopAdapter) {
                    return v;
                }
            }
        } catch (Exception e) {
            // Any failure of the search is rethrown unchecked, so callers need not declare it.
            throw new IllegalStateException(e);
        }
        // null means the popup is not open yet; the wait in the filter test checks for it.
        return null;
    }
}
