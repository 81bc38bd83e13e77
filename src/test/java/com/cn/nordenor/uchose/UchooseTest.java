/*
 * Opens the chosen-goods screens with Robolectric against BackendStandIn and checks what their
 * lists show and which requests and store rows the taps leave behind. Some helpers read a
 * RecyclerView through its laid-out children (rows, texts), forcing a measure and layout first.
 * Others read the adapter's data (names, brandProducts), which also counts rows that are not
 * bound. favorite and visited scan the backend store while holding its lock. Tests wait with
 * RunActivity.idleUntil until the asynchronous loads show, and set the user id before building
 * each activity because favorite and visited match store rows by that id.
 */
package com.cn.nordenor.uchose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chosen-goods channel (UchooseActivity, opened with the intent its entries build; they show only in
 * another flavour, see README "Not done yet"): its home shows the
 * activity blocks, the first block opens the time-limited page (Seckill2Activity), which counts
 * the visit (AddAccessRecords, not deluseraforders), shows how many enjoy it and lists the
 * activity's products at their activity price.
 */
@RunWith(RobolectricTestRunner.class)
public class UchooseTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Forces a measure and layout at 1080 by 4000 px so the RecyclerView binds children without a
     * real window; only bound children are read. Each child contributes its tv_title text, plus a
     * space and its tv_price text when it has one, giving entries like "Keemun Black Tea 200g 79".
     * Children without a tv_title TextView are skipped.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_title);
            View price = list.getChildAt(i).findViewById(R.id.tv_price);
            if (title instanceof TextView) {
                out.add(((TextView) title).getText() + (price instanceof TextView ? " " + ((TextView) price).getText() : ""));
            }
        }
        return out;
    }

    /**
     * Holds the store's monitor while iterating, so the backend cannot change the favorites rows
     * mid-scan. Both fields are compared as strings. A row lacking userid or prid makes Gson's get
     * return null, and getAsString then throws.
     */
    private static boolean favorite(String userid, String prid) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("userid").getAsString().equals(userid) && f.get("prid").getAsString().equals(prid)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same locking as favorite. Returns true only for an access_records row of this user whose
     * type is "1"; the first test expects opening the time-limited page to add such a row for
     * 1004.
     */
    private static boolean visited(String userid) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("access_records")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userid").getAsString().equals(userid) && a.get("type").getAsString().equals("1")) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void theFirstBlockOpensTheTimeLimitedProducts() throws Exception {
        // Set before the activity is built, so the loads it starts and the visit record carry
        // 1004.
        UserPreferences.setUserId("1004");
        UchooseActivity home = Robolectric.buildActivity(UchooseActivity.class,
                UchooseActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView blocks = home.findViewById(R.id.rv_model);
        // rows lays the list out again on every poll, so blocks bound after later loads are
        // counted.
        RunActivity.idleUntil(15000, () -> rows(blocks).size() == 2);
        assertEquals("[Time-limited, Direct from the garden]", rows(blocks).toString());

        // Only requests after this index are checked at the end, keeping the home screen's own
        // loads out of the deluseraforders check.
        int before = BackendStandIn.requests().size();
        blocks.getChildAt(0).performClick();
        // Under Robolectric the click only records the intent; the test builds the next activity
        // from it by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        // A missing extra falls back to 0 and fails the comparison instead of throwing.
        assertEquals(61, next.getIntExtra("activityId", 0));
        Seckill2Activity page = Robolectric.buildActivity(Seckill2Activity.class, next).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The page holds several Seckill2Fragment instances told apart by their colId argument.
        // Only the one with colId "0" is read, and the wait ends once its list shows three rows.
        // The one-element array lets the lambda hand the found view out.
        RunActivity.idleUntil(15000, () -> {
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof Seckill2Fragment && f.getView() != null && "0".equals(f.getArguments().getString("colId"))) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return list[0] != null && rows(list[0]).size() == 3;
        });
        assertNotNull("the 今日推荐 page", list[0]);
        List<String> shown = rows(list[0]);
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g 150") && shown.contains("Keemun Black Tea 200g 79"));
        // The enjoy count loads separately from the product list, so it gets its own wait before
        // the text is checked.
        RunActivity.idleUntil(15000, () -> ((TextView) page.findViewById(R.id.tv_enjoy_count)).getText().length() > 0);
        assertTrue(((TextView) page.findViewById(R.id.tv_enjoy_count)).getText().toString().endsWith("人正在享受限时爆款专属优惠"));
        assertTrue(visited("1004"));
        for (StandInRequest sent : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
            assertFalse("opening the page deletes no after-sale", "deluseraforders".equals(sent.action));
        }
        // The newest GetTianMaoColumn request must carry form field type "1".
        assertEquals("1", BackendStandIn.lastRequest("GetTianMaoColumn").get("type"));
        assertFalse(home.isFinishing());
    }

    /** The time-limited block's countdown, bound again a minute on (scrolled away and back), goes on where it was instead of starting over. */
    @Test
    public void aBlockBoundAgainGoesOnCountingDown() throws Exception {
        UserPreferences.setUserId("1004");
        UchooseActivity home = Robolectric.buildActivity(UchooseActivity.class,
                UchooseActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView blocks = home.findViewById(R.id.rv_model);
        // With no item animator, the rebind swaps children at once, so getChildAt(0) afterwards is
        // the freshly bound block rather than an animating old one.
        blocks.setItemAnimator(null);
        RunActivity.idleUntil(15000, () -> rows(blocks).size() == 2);
        CountdownView countdown = blocks.getChildAt(0).findViewById(R.id.ct_time);
        // Remaining milliseconds on the first block's countdown, read before the clock moves.
        long atStart = countdown.getRemainTime();
        // Advances the main looper's clock by 60000 ms and runs every task that falls due, as if
        // the block had been off screen for a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Rebinds every block, and rows then lays them out so the rebind has happened before the
        // read. For example, 3600000 at start should read 3540000, give or take 1000.
        blocks.getAdapter().notifyDataSetChanged();
        rows(blocks);
        // to the second the countdown shows (the looper's clock also moves a few ms as frames run)
        assertEquals(atStart - 60000, ((CountdownView) blocks.getChildAt(0).findViewById(R.id.ct_time)).getRemainTime(), 1000);
    }

    /**
     * Like rows, but reads the given view id from each bound child and lays out 6000 px high so
     * more rows bind. Children without that TextView are skipped.
     */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void theWalkThroughListsTheChannelsProductsAndCollectsOne() throws Exception {
        UserPreferences.setUserId("1005");
        WalkActivity walk = Robolectric.buildActivity(WalkActivity.class, WalkActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = walk.findViewById(R.id.rv_list);
        // Waits for three product names among the bound rows, then checks their order.
        RunActivity.idleUntil(15000, () -> texts(list, R.id.tv_product_name).size() == 3);
        assertEquals("[West Lake Longjing 250g, Keemun Black Tea 200g, Pu'er Cake 357g]", texts(list, R.id.tv_product_name).toString());

        // Taps the heart on the second bound row. The wait then polls the store for a favorites
        // row of user 1005 with prid 9002.
        list.getChildAt(1).findViewById(R.id.ly_collection).performClick();
        RunActivity.idleUntil(15000, () -> favorite("1005", "9002"));
        assertTrue("the row's heart collects the product", favorite("1005", "9002"));
    }

    /** The products the region's grid holds. */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than bound views, so rows that are not laid out also
        // count. The cast fails unless every item is a DirectSellBean.ListBean.
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((com.cn.nordenor.bean.DirectSellBean.ListBean) row).getProductname());
        }
        return out;
    }

    @Test
    public void directSellListsTheProductsOfTheChosenRegion() throws Exception {
        UserPreferences.setUserId("1005");
        DirectSellActivity page = Robolectric.buildActivity(DirectSellActivity.class,
                DirectSellActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The first region loads on opening. The wait ends once a known title from that region
        // appears among the bound rows.
        RunActivity.idleUntil(15000, () -> texts(list, R.id.tv_title).contains("Keemun Black Tea 200g"));
        List<String> fujian = texts(list, R.id.tv_title);
        assertTrue(fujian.toString(), fujian.contains("West Lake Longjing 250g"));
        // A product of the other region must not show before that region is chosen.
        assertFalse(fujian.toString(), fujian.contains("Pu'er Cake 357g"));

        RecyclerView regions = page.findViewById(R.id.rv_address);
        assertEquals(2, regions.getAdapter().getItemCount());
        // texts lays the region list out after the scroll, so the holder for position 1 exists
        // when it is clicked below.
        regions.scrollToPosition(1);
        assertEquals("[Yunnan]", texts(regions, R.id.btn_address).toString());
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        // names reads the adapter's data, so the check does not depend on how many grid rows fit
        // the layout.
        RunActivity.idleUntil(15000, () -> names(list).contains("Pu'er Cake 357g"));
        assertTrue(names(list).toString(), names(list).contains("Celadon Tea Cup"));
        // The newest GetTianMaoGrower request must carry the second region's region_id.
        assertEquals("53", BackendStandIn.lastRequest("GetTianMaoGrower").get("region_id"));
    }

    /** The products the brand page's list holds. */
    private static List<String> brandProducts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Same adapter-data reading as names; every item must be a PromotionBean.ProductlistBean.
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((com.cn.nordenor.bean.PromotionBean.ProductlistBean) row).getProductname());
        }
        return out;
    }

    @Test
    public void theBrandPageListsTheBrandsProductsAndAChosenBrandsOnly() throws Exception {
        UserPreferences.setUserId("1005");
        PromotionActivity page = Robolectric.buildActivity(PromotionActivity.class,
                PromotionActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Several PromotionFragment instances may be attached; only the one with colId "0" and a
        // created view is taken.
        RunActivity.idleUntil(15000, () -> {
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof PromotionFragment && "0".equals(f.getArguments().getString("colId")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return list[0] != null && texts(list[0], R.id.tv_title).size() == 3;
        });
        assertEquals("[West Lake Longjing 250g, Keemun Black Tea 200g, Pu'er Cake 357g]", texts(list[0], R.id.tv_title).toString());

        // the list asks for its (empty) second page once its last row shows; let that settle
        RunActivity.idleUntil(15000, () -> "2".equals(BackendStandIn.lastRequest("GetTianMaoBrandProduct").get("pageindex")));
        // Waits until the adapter stops loading, so the brand click's reload is not mixed with the
        // second-page request.
        RunActivity.idleUntil(15000, () -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list[0].getAdapter()).isLoading());
        RecyclerView brands = page.findViewById(R.id.rv_brand);
        assertEquals(2, brands.getAdapter().getItemCount());
        brands.scrollToPosition(1);
        // Called for its layout only, so the holder at position 1 is bound before the click.
        texts(brands, R.id.tv_title);
        brands.findViewHolderForAdapterPosition(1).itemView.performClick();
        RunActivity.idleUntil(15000, () -> brandProducts(list[0]).size() == 1);
        assertEquals("[Keemun Black Tea 200g]", brandProducts(list[0]).toString());
        // The newest GetTianMaoBrandProduct request must carry the second brand's brandid.
        assertEquals("32", BackendStandIn.lastRequest("GetTianMaoBrandProduct").get("brandid"));
    }

    @Test
    public void aBrandInTheClassifyPageListsItsProducts() throws Exception {
        UserPreferences.setUserId("1005");
        NewClassifyActivity page = Robolectric.buildActivity(NewClassifyActivity.class,
                NewClassifyActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView brands = page.findViewById(R.id.rv_hot);
        RunActivity.idleUntil(15000, () -> brands.getAdapter().getItemCount() == 2);
        // Called for its layout only, so the holder at position 0 is bound.
        texts(brands, R.id.tv_title);
        Thread.sleep(900); // the double-tap guard an earlier tap may have armed
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The first brand row starts NewClassifySearchActivity with brandid 31 in the intent.
        assertEquals(31, next.getIntExtra("brandid", 0));
        NewClassifySearchActivity search = Robolectric.buildActivity(NewClassifySearchActivity.class, next).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_list);
        // Waits for at least two rows; the assertions then require this brand's products and
        // exclude the other brand's product.
        RunActivity.idleUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        String shown = texts(list, R.id.tv_goodsname).toString();
        assertTrue(shown, shown.contains("West Lake Longjing 250g") && shown.contains("Pu'er Cake 357g"));
        assertFalse(shown, shown.contains("Keemun Black Tea 200g"));
    }

    @Test
    public void theChannelsSearchListsTheProductsOfTheKeyword() throws Exception {
        UserPreferences.setUserId("4800");
        UchooseActivity home = Robolectric.buildActivity(UchooseActivity.class,
                UchooseActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The search box opens NewClassifySearchActivity, which first lists at least four products
        // without a keyword.
        home.findViewById(R.id.ly_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        NewClassifySearchActivity search = Robolectric.buildActivity(NewClassifySearchActivity.class, next).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);

        // Requests before this index belong to the unfiltered load, so the wait below looks only
        // at later ones.
        int before = BackendStandIn.requests().size();
        android.widget.EditText box = search.findViewById(R.id.edit_search);
        box.setText("tea");
        // Submits the text as the keyboard's search key would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The wait needs both a request with keyword "tea" and a list without "Pu'er" rows,
        // because the old rows stay bound until the filtered answer replaces them.
        RunActivity.idleUntil(15000, () -> BackendStandIn.requests().subList(before, BackendStandIn.requests().size()).stream()
                .anyMatch(q -> "tea".equals(q.get("keyword"))) && !texts(list, R.id.tv_goodsname).toString().contains("Pu'er"));
        String shown = texts(list, R.id.tv_goodsname).toString();
        assertTrue(shown, shown.contains("Keemun Black Tea 200g") && shown.contains("Celadon Tea Cup"));
        assertFalse(shown, shown.contains("West Lake Longjing 250g") || shown.contains("Pu'er Cake 357g"));
    }
}
