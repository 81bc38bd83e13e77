package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.fragment.DailyStoreFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Daily good shops, opened by the home menu's "dailygoodshops" link: the shops of the chosen type,
 * and a search whose results list the shops named by the keyword and whose history can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyGoodShopsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** Whether a shop list of the type was asked for since the request count was before. */
    private static boolean asked(int before, String shoptype) {
        for (com.cn.nordenor.standin.StandInRequest r : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
            if ("getstorelist".equalsIgnoreCase(r.action) && shoptype.equals(r.get("shoptype"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shopsByTypeAndSearchedByName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.handleJumpUrl(main, "dailygoodshops");
        DailyGoodShopsActivity shops = Robolectric.buildActivity(DailyGoodShopsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        NewProductTest.fragmentView(shops, DailyStoreFragment.class);
        List<View> tabs = NewProductTest.fragmentViews(shops, DailyStoreFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.allRows(tabs.get(0).findViewById(R.id.rv_list)).contains("Green Leaf"));
        List<String> all = Shown.allRows(tabs.get(0).findViewById(R.id.rv_list));
        assertTrue(all.toString(), all.contains("Tea House") && all.contains("Green Leaf"));
        // the description Tea House's settings keep
        assertTrue(all.toString(), all.contains("Hand-picked tea from the hills"));

        int before = BackendStandIn.requests().size();
        assertTrue(Shown.tap(shops.findViewById(R.id.tabs), "茶器"));
        // the teaware tab's list holds the one teaware shop (the shops with most fans stay above it)
        BaseQuickAdapter<?, ?> teaware = (BaseQuickAdapter<?, ?>) ((RecyclerView) tabs.get(tabs.size() - 1).findViewById(R.id.rv_list)).getAdapter();
        RunActivity.idleUntil(15000, () -> teaware.getData().size() > 0 && asked(before, "2"));
        assertTrue("the teaware tab asks for shop type 2", asked(before, "2"));
        assertEquals(1, teaware.getData().size());
        assertEquals("Green Leaf", ((DailyGoodShopListBean.ListBean) teaware.getData().get(0)).getShopinfo().get(0).getShopName());

        shops.findViewById(R.id.lin_sousuo).performClick();
        SearchDailyActivity search = Robolectric.buildActivity(SearchDailyActivity.class,
                shadowOf(shops).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("garden");
        search.findViewById(R.id.sousuo).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("garden", next.getStringExtra("str"));
        SearchDailyResultActivity results = Robolectric.buildActivity(SearchDailyResultActivity.class, next).setup().get();
        List<String> found = Shown.waitFor(results, "Tea Garden");
        assertFalse(found.toString(), found.contains("Tea House"));

        View history = search.findViewById(R.id.mRecyclerView);
        assertTrue(Shown.allRows(history).contains("garden"));
        search.findViewById(R.id.tvShanchu).performClick();
        assertFalse(Shown.allRows(history).contains("garden"));
        assertEquals("[]", UserPreferences.getSearchDailyData());
    }

    /** The shops with most fans, above the list, show only the badges their shop has: Tea House is verified, no more. */
    @Test
    public void anAdShopShowsOnlyItsOwnBadges() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.handleJumpUrl(main, "dailygoodshops");
        DailyGoodShopsActivity shops = Robolectric.buildActivity(DailyGoodShopsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View tab = NewProductTest.fragmentView(shops, DailyStoreFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.allRows(tab.findViewById(R.id.rv_list)).contains("Tea House")
                && Shown.listRowShowing(tab.findViewById(R.id.rv_shop), "Tea House") != null);
        View card = Shown.listRowShowing(tab.findViewById(R.id.rv_shop), "Tea House");
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_renzheng).getVisibility());
        for (int badge : new int[]{R.id.iv_pinpai, R.id.iv_vip, R.id.iv_baozheng, R.id.iv_you}) {
            assertEquals(card.getResources().getResourceEntryName(badge), View.GONE, card.findViewById(badge).getVisibility());
        }
    }

    /** Back on the shop search, the cursor goes after the kept text on the main thread, as every view change must. */
    @Test
    public void resumingTheSearchPutsTheCursorAfterTheTextOnTheMainThread() throws Exception {
        org.robolectric.android.controller.ActivityController<SearchDailyActivity> screen = Robolectric.buildActivity(SearchDailyActivity.class).setup();
        assertEquals(Thread.currentThread(), Shown.cursorMovedOnResume(screen, screen.get().findViewById(R.id.etSearch)));
    }
}
