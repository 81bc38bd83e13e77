package com.cn.nordenor.video.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultLiveAdapter;
import com.cn.nordenor.adapter.SearchResultProductAdapter;
import com.cn.nordenor.adapter.SearchResultSynthesizeAdapter;
import com.cn.nordenor.adapter.SearchResultSynthesizeHeadAdapter;
import com.cn.nordenor.adapter.SearchResultUserAdapter;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.FansTest;
import com.cn.nordenor.video.FollowTest;
import com.cn.nordenor.video.VideoShareTest;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.video.VideoTabTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search results by kind (SearchList with searchtype 0, 2, 3 and 4): the synthesized tab shows the
 * matching videos under the matching products, each opening its own screen; Lin finds the seller among the
 * users and unfollows and follows him again from the row, opens a found product and a found live
 * room.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByKindTest {

    /** Shows the tab and idles until its list (the adapter of the class) shows the found rows. */
    private static void showTab(VideoSearchActivity activity, int tab, Class<?> adapter) throws InterruptedException {
        // Taken before the page turns, so the request that the turn sends is the one arrivedSince
        // finds.
        int before = BackendStandIn.requests().size();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // The tab index doubles as the expected searchtype: showTab(activity, 3, ...) waits for a
        // SearchList request whose searchtype is "3".
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "SearchList")
                && ("" + tab).equals(BackendStandIn.lastRequest("SearchList").get("searchtype")));
        // Data rows come after any header views, so the first row's adapter position is
        // getHeaderLayoutCount(); with one header it is 1. Its holder is non-null only once that
        // row is laid out, so callers can read its views straight away.
        RunActivity.idleUntil(15000, () -> {
            RecyclerView list = VideoTabTest.find(activity.getWindow().getDecorView(), adapter);
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                    && list.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()) != null;
        });
    }

    @Test
    public void usersProductsAndLiveRoomsFound() throws Exception {
        // User 1001 is set because it is the follower id that FollowTest.follows(1001, 1002)
        // checks after the Tea House row is toggled.
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class,
                VideoSearchActivity.newIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("tea");
        activity.findViewById(R.id.tv_search).performClick();
        View window = activity.getWindow().getDecorView();

        // Tab 2 is the user tab, so the search is sent again with searchtype "2".
        showTab(activity, 2, SearchResultUserAdapter.class);
        RecyclerView users = VideoTabTest.find(window, SearchResultUserAdapter.class);
        View seller = FansTest.row(users, "Tea House");
        assertNotNull("the seller is found", seller);
        TextView follow = seller.findViewById(R.id.btn_attention);
        assertEquals("已关注", follow.getText().toString());
        // Snapshot taken just before the click, so the wait below only counts the Attention
        // request that this click sends.
        int before = BackendStandIn.requests().size();
        follow.performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "Attention"));
        // The row is looked up again on each poll rather than reusing seller, because the list may
        // have rebound that view with new text.
        RunActivity.idleUntil(15000, () -> "关注".contentEquals(((TextView) FansTest.row(users, "Tea House").findViewById(R.id.btn_attention)).getText()));
        assertFalse(FollowTest.follows(1001, 1002));
        assertEquals("关注", ((TextView) FansTest.row(users, "Tea House").findViewById(R.id.btn_attention)).getText().toString());
        // A fresh count is needed: arrivedSince(before, "Attention") already holds because of the
        // first click and would not wait for the second one.
        int again = BackendStandIn.requests().size();
        FansTest.row(users, "Tea House").findViewById(R.id.btn_attention).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(again, "Attention"));
        RunActivity.idleUntil(15000, () -> FollowTest.follows(1001, 1002));
        assertTrue(FollowTest.follows(1001, 1002));

        // Tab 3 is the product tab (searchtype "3").
        showTab(activity, 3, SearchResultProductAdapter.class);
        RecyclerView products = VideoTabTest.find(window, SearchResultProductAdapter.class);
        List<SearchListBean.ProductSearchBean> found = ((SearchResultProductAdapter) products.getAdapter()).getData();
        // At least one product must be found. Each name must contain "tea" ignoring case, and the
        // name is the assert message so a failure shows which product did not match.
        assertTrue(found.size() > 0);
        for (SearchListBean.ProductSearchBean p : found) {
            assertTrue(p.getProductName(), p.getProductName().toLowerCase().contains("tea"));
        }
        VideoShareTest.click(products, 0);
        // getNextStartedActivity removes the intent it returns, so the check after the live-room
        // click sees that click's intent and not this one.
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());

        // Tab 4 is the live-room tab (searchtype "4").
        showTab(activity, 4, SearchResultLiveAdapter.class);
        RecyclerView lives = VideoTabTest.find(window, SearchResultLiveAdapter.class);
        assertNotNull("the live room is found", FansTest.row(lives, "Spring tea live"));
        VideoShareTest.click(lives, 0);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void productsFoundOnADeviceWithACommaDecimalSeparatorShowTheirPrice() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        // The default locale is global to the JVM, so it is saved here and put back in the finally
        // block even when an assertion fails.
        java.util.Locale before = java.util.Locale.getDefault();
        // GERMANY writes decimals with a comma, as in 12,50, so this test covers price text
        // produced under such a locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class,
                    VideoSearchActivity.newIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
            ((EditText) activity.findViewById(R.id.et_search)).setText("tea");
            activity.findViewById(R.id.tv_search).performClick();
            showTab(activity, 3, SearchResultProductAdapter.class);
            RecyclerView products = VideoTabTest.find(activity.getWindow().getDecorView(), SearchResultProductAdapter.class);
            // showTab has already waited until this holder is bound, so
            // findViewHolderForAdapterPosition does not give null here.
            TextView price = products.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) products.getAdapter()).getHeaderLayoutCount())
                    .itemView.findViewById(R.id.tv_price);
            // Only checks that some price text is shown, not its digits or format.
            assertFalse(price.getText().toString().isEmpty());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void synthesizeShowsVideosWithTheirProducts() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        // Counted before the activity is built, because the synthesized tab is page 0 and is
        // searched without any page turn.
        int before = BackendStandIn.requests().size();
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class,
                VideoSearchActivity.newIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("Longjing");
        activity.findViewById(R.id.tv_search).performClick();
        // Waits for searchtype "0", which is the synthesized results.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "SearchList")
                && "0".equals(BackendStandIn.lastRequest("SearchList").get("searchtype")));
        View window = activity.getWindow().getDecorView();
        // Both lists must be ready before the checks: the video list must hold data, and the
        // product list must show the "West Lake Longjing 250g" row.
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(window, SearchResultSynthesizeAdapter.class) != null
                && !((SearchResultSynthesizeAdapter) VideoTabTest.find(window, SearchResultSynthesizeAdapter.class).getAdapter()).getData().isEmpty()
                && VideoTabTest.find(window, SearchResultSynthesizeHeadAdapter.class) != null
                && FansTest.row(VideoTabTest.find(window, SearchResultSynthesizeHeadAdapter.class), "West Lake Longjing 250g") != null);

        RecyclerView videos = VideoTabTest.find(window, SearchResultSynthesizeAdapter.class);
        List<SearchListBean.VideoSearchBean> found = ((SearchResultSynthesizeAdapter) videos.getAdapter()).getData();
        // Stays at -1 unless a video has id 401, and ends up holding the last such index: with ids
        // [400, 401] it becomes 1.
        int brewing = -1;
        for (int i = 0; i < found.size(); i++) {
            // Each found title must contain "Longjing" exactly (case-sensitive). The title is the
            // message, so a failure names it.
            assertTrue(found.get(i).getTitle(), found.get(i).getTitle().contains("Longjing"));
            brewing = found.get(i).getVideoId() == 401 ? i : brewing;
        }
        assertTrue("the seller's video is found", brewing >= 0);
        RecyclerView products = VideoTabTest.find(window, SearchResultSynthesizeHeadAdapter.class);
        assertNotNull("the found products above the videos", FansTest.row(products, "West Lake Longjing 250g"));
        // ll_user sits in the video list's header; the test expects it hidden because no user's
        // name matches "Longjing".
        assertFalse("no user is called so", ((SearchResultSynthesizeAdapter) videos.getAdapter()).getHeaderLayout().findViewById(R.id.ll_user).isShown());

        FansTest.row(products, "West Lake Longjing 250g").performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        // Data index plus header count gives the adapter position: with one header and brewing 1,
        // the click goes to position 2.
        VideoShareTest.click(videos, ((SearchResultSynthesizeAdapter) videos.getAdapter()).getHeaderLayoutCount() + brewing);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity2.class.getName(), player.getComponent().getClassName());

        ((SearchResultSynthesizeAdapter) videos.getAdapter()).getHeaderLayout().findViewById(R.id.tv_product_more).performClick();
        // Tapping tv_product_more in the header is expected to turn the pager to page 3, the
        // product tab.
        RunActivity.idleUntil(15000, () -> ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem() == 3);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
