/*
 * Opens the strict selection screen with an empty keyword and type 0. It then checks three lists
 * against the requests BackendStandIn records: the recommend fragment's first load, a category
 * tab's list and the search screen reached from the search icon. Each step waits with
 * Shown.waitFor or RunActivity.idleUntil, because the lists fill from asynchronous requests. The
 * search is judged only after its keyword request is seen and the unfiltered first page has left
 * the screen.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.StrictSelectFragment;
import com.cn.nordenor.standin.BackendStandIn;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Strict selection: the recommended picks first, a category tab lists that category's picks, and
 * the search screen lists the picks named by the keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class StrictSelectTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void categoryTabAndSearchListTheirPicks() throws Exception {
        StrictSelectActivity strict = Robolectric.buildActivity(StrictSelectActivity.class,
                StrictSelectActivity.createIntent(RuntimeEnvironment.getApplication(), "", 0)).setup().get();
        Shown.waitFor(strict, "爆卖310件");
        // The recommend list counts as loaded only once its adapter holds more than one item.
        RunActivity.idleUntil(15000, () -> NewProductTest.fragmentViews(strict, com.cn.nordenor.fragment.StrictSelectRecommendFragment.class).stream()
                .anyMatch(v -> v != null && ((android.support.v7.widget.RecyclerView) v.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1));
        // lastRequest gives the parameters of the latest GetAPPYanXuanProducts call, which must
        // carry recommend=1 here.
        assertEquals("1", BackendStandIn.lastRequest("GetAPPYanXuanProducts").get("recommend"));

        Shown.waitFor(strict, "Teaware");
        assertTrue(Shown.tap(strict.findViewById(R.id.tabs), "Teaware"));
        List<View> tabs = NewProductTest.fragmentViews(strict, StrictSelectFragment.class);
        // The tapped tab's fragment is taken to be the last StrictSelectFragment in the list, so
        // this step relies on that ordering.
        View teaware = tabs.get(tabs.size() - 1);
        RunActivity.idleUntil(15000, () -> Shown.allRows(teaware).contains("Celadon Tea Cup"));
        List<String> shown = Shown.allRows(teaware);
        assertTrue(shown.toString(), shown.contains("Celadon Tea Cup"));
        assertFalse(shown.toString(), shown.contains("Keemun Black Tea 200g"));

        strict.findViewById(R.id.iv_img_search).performClick();
        // Robolectric records the started intent instead of launching it, so the search screen is
        // built from that intent.
        Intent next = shadowOf(strict).getNextStartedActivity();
        StrictSearchActivity search = Robolectric.buildActivity(StrictSearchActivity.class, next).setup().get();
        Shown.waitFor(search, "West Lake Longjing 250g");
        EditText keyword = search.findViewById(R.id.ed_search);
        keyword.setText("keemun");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the keyword in the recorded request first shows that the search query went
        // out before the list is judged.
        RunActivity.idleUntil(15000, () -> "keemun".equals(BackendStandIn.lastRequest("GetAPPYanXuanProducts").get("keyword")));
        // the first page (every pick) gives way to the keyword's answer
        RunActivity.idleUntil(15000, () -> !Shown.texts(search).contains("West Lake Longjing 250g"));
        shown = Shown.waitFor(search, "Keemun Black Tea 200g");
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g"));
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
    }
}
