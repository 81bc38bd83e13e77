/*
 * Drives the shop's review manager through Robolectric against the backend that BackendStandIn
 * starts once for the class. The test signs in as user 1002 of shop 501 and waits for both tab
 * lists to load. It opens the reply screen from the first unreplied row, checks the empty-reply
 * toast, and then checks the stored reply and that the review leaves the unreplied tab. tab finds
 * a tab's loaded list among the activity's fragments, and contents turns its rows into goods
 * texts, so every assertion compares plain strings rather than views.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopCommnetBean;
import com.cn.nordenor.fragment.shopfragment.ShopCommentManagerFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's reviews as the me page's 评价管理 opens them (CommentManagerActivity, shopcomments): the
 * 全部 tab lists them all, 未回复 those without the shop's reply; 回复 on one opens
 * ShopMerchantReplyActivity, whose reply (shopcommentsraply) is stored and takes the review off the
 * 未回复 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopReviewTest {

    /**
     * JUnit runs this once before any test in the class, so the backend and its store are in place
     * before the first screen is built.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** The list of the tab's page (type 0 全部, 1 未回复) once it has loaded. */
    static RecyclerView tab(CommentManagerActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment is matched by its "type" argument and must already have a view, so a page
            // the pager has not created or inflated yet is skipped.
            if (f instanceof ShopCommentManagerFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        // Null means the page is not ready, and the idle loops below keep waiting on it.
        return null;
    }

    static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than laid-out views, so off-screen rows count too; each
        // row is cast to ShopCommnetBean.ListBean.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((ShopCommnetBean.ListBean) row).getContent_goods());
        }
        return out;
    }

    @Test
    public void aReplyIsStoredAndLeavesTheUnrepliedTab() throws Exception {
        UserPreferences.setUserId("1002");
        // Shop 501 is the id the shopcommentsraply request is later checked to carry as "501".
        UserPreferences.setShopId(501);
        CommentManagerActivity screen = Robolectric.buildActivity(CommentManagerActivity.class,
                CommentManagerActivity.createIntent(RuntimeEnvironment.application)).setup().get();
        // Tests tab for null before calling getAdapter, so the wait keeps polling instead of
        // throwing while the page is still missing.
        RunActivity.idleUntil(15000, () -> tab(screen, 0) != null && tab(screen, 0).getAdapter().getItemCount() > 0);
        // the seeded reviews come first; reviews buyers write in other tests follow them
        assertEquals("[Fresh and fragrant, Box was dented]", contents(tab(screen, 0)).subList(0, 2).toString());

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Moving the pager to index 1 lets the unreplied page come up, and the same
        // null-then-count check waits for its first row.
        RunActivity.idleUntil(15000, () -> tab(screen, 1) != null && tab(screen, 1).getAdapter().getItemCount() > 0);
        RecyclerView unreplied = tab(screen, 1);
        assertEquals("Box was dented", contents(unreplied).get(0));
        // Measuring and laying out at an exact 1080 by 3000 is needed because findViewByPosition
        // only returns views the layout manager has placed; without it position 0 would have no
        // view.
        unreplied.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        unreplied.layout(0, 0, 1080, 3000);
        unreplied.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_response).performClick();

        // The reply screen is built from the intent the manager started, so it gets whatever
        // extras the row's button put on it.
        ShopMerchantReplyActivity reply = Robolectric.buildActivity(ShopMerchantReplyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The first submit has an empty box and must only show the toast.
        reply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.edit_input)).setText("Sorry, a new box is on its way");
        reply.findViewById(R.id.btn_submit).performClick();
        RunActivity.idleUntil(15000, reply::isFinishing);

        // lastRequest gives the latest shopcommentsraply call, and its shopid must match
        // setShopId(501).
        assertEquals("501", BackendStandIn.lastRequest("shopcommentsraply").get("shopid"));
        assertEquals("Sorry, a new box is on its way", BackendStandIn.store().find("reviews", "id", "7702").get("reply").getAsString());
        // Only the leading yyyy-MM-dd date from LocalDate.now() is compared, so any time of day
        // after it passes.
        assertTrue(BackendStandIn.store().find("reviews", "id", "7702").get("reply_time").getAsString().startsWith(java.time.LocalDate.now().toString()));
        // The unreplied list reloads on its own after the reply, so the test waits for the row to
        // drop before asserting.
        RunActivity.idleUntil(15000, () -> !contents(tab(screen, 1)).contains("Box was dented"));
        assertFalse(contents(tab(screen, 1)).contains("Box was dented"));
    }
}
