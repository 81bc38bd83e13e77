/*
 * Drives the bargain flow under Robolectric against BackendStandIn. The app starts as user 1005,
 * and the home menu opens JuHeSuanActivity, whose list must show the teapot but not the tea cup.
 * Its search icon opens BargainSearchActivity, where a keyword search is sent and then checked.
 * Tapping a result opens ProductdetailsActivity for product 8412. Each screen is built from the
 * Intent the previous one started, so the steps must run in this order, and rows() lays every list
 * out before its texts are read.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * The bargain page (the home menu's 聚划算) and its search (the search icon): each bargain listed opens a
 * product page that offers 发起砍价 at the bargain price; a product whose page offers its running seckill
 * first (Celadon Tea Cup, session 81) is not listed among the bargains.
 */
@RunWith(RobolectricTestRunner.class)
public class JuHeSuanActivityTest {

    /**
     * A RecyclerView creates and binds its child rows only after it has been measured and laid
     * out. This helper forces a fixed 1080 by 4000 pixel size, so that Shown.texts has rows to
     * read rather than an empty list.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return Shown.texts(list);
    }

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class; every test here depends on the answers it gives.
        BackendStandIn.start();
    }

    @Test
    public void theSearchFindsABargainAndOpensItsProduct() throws Exception {
        // Set before startApp, so the app is already logged in as this user when it starts.
        UserPreferences.setUserId("1005");
        MainActivity main = RunActivity.startApp();
        Shown.waitFor(main, "聚划算");
        assertTrue(Shown.tap(main.findViewById(R.id.ly_trans), "聚划算"));
        // Under Robolectric the menu tap only records the Intent it started. The page is built
        // from that Intent, so it gets exactly the extras the home menu passed.
        JuHeSuanActivity page = Robolectric.buildActivity(JuHeSuanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView listed = page.findViewById(R.id.rv_list);
        // Polls for up to 15 seconds while the listing arrives. The absence check below means
        // something only once the list has been filled.
        RunActivity.idleUntil(15000, () -> rows(listed).contains("Yixing Clay Teapot"));
        assertFalse("its page offers its seckill", rows(listed).contains("Celadon Tea Cup"));

        page.findViewById(R.id.iv_search).performClick();
        BargainSearchActivity search = Robolectric.buildActivity(BargainSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_list);
        // the search screen first lists every bargain (and asks for their next page); a search then lists its own answer afresh
        RunActivity.idleUntil(15000, () -> rows(found).contains("Yixing Clay Teapot")
                && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).isLoading());
        // The search field's listing has settled here: also waiting for the adapter's isLoading to
        // be false lets the next-page request finish, so its answer cannot land on top of the
        // search result.
        EditText input = search.findViewById(R.id.ed_search);
        input.setText("tea");
        // Setting the text alone starts nothing; the editor action IME_ACTION_SEARCH is what sends
        // the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Requiring keyword tea in the latest getbargainingproducts request shows that the rows
        // being waited for are the search answer, not the earlier full listing.
        RunActivity.idleUntil(15000, () -> "tea".equals(BackendStandIn.lastRequest("getbargainingproducts").get("keyword"))
                && rows(found).contains("Yixing Clay Teapot"));
        List<String> shown = rows(found);
        // The search result must also show the 90 price and still leave out the tea cup. The list
        // itself is printed if this fails.
        assertTrue(shown.toString(), shown.contains("90") && !shown.contains("Celadon Tea Cup"));
        Shown.afterDoubleClickGuard();
        Shown.listRowShowing(found, "Yixing Clay Teapot").performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The product id travels as the int extra id, with 0 as the fallback, so a missing extra
        // fails here rather than later.
        assertEquals(8412, next.getIntExtra("id", 0));
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, next).setup().get();
        // ly_kanjia becomes visible once the product's details have loaded.
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_kanjia).getVisibility() == View.VISIBLE);
        // The button text joins 发起砍价 and the price with one decimal, so 90 is shown as ¥ 90.0.
        assertEquals("发起砍价\n¥ 90.0", ((TextView) product.findViewById(R.id.tv_buy_pintuan)).getText().toString());
    }
}
