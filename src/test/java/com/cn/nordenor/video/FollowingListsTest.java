/*
 * Checks three list screens against rows read straight from BackendStandIn's store: the video
 * home's follow tab (GetVideoList type 3) for user 1001, the likes tab of user 1002's MeActivity
 * (type 2), and user 4653's follow list in FansActivity, where tapping a row's button removes the
 * attention. videos computes the expected ids from the videos rows, reusing FollowTest.follows for
 * the follow case. Each test takes a request count before acting and waits with
 * RunActivity.idleUntil for the matching request and for the list to fill.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.MeVideoAdapter;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Following: the feed's 关注 tab lists the videos of the users one follows (GetVideoList type 3);
 * a user page's 喜欢 tab lists the videos he liked (type 2); one's own follow list (FansActivity's
 * first page, AttentionListFragment: UserAttention) unfollows a user from his row.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingListsTest {

    /** The ids of the videos the store holds whose author (follows) or likers (liked) match the user. */
    private static List<Integer> videos(String user, boolean liked) {
        // Ids are inserted at index 0, so the result is in reverse store order; the follow-tab
        // test compares it with equals, so the tab must show them in that order.
        List<Integer> ids = new ArrayList<>();
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("videos")) {
                JsonObject v = e.getAsJsonObject();
                // Liked videos are found by searching the likers array's JSON text for the quoted
                // id. "1002" matches the element "1002" but not "11002", and does not match an
                // unquoted numeric 1002.
                boolean match = liked ? v.has("likers") && v.getAsJsonArray("likers").toString().contains("\"" + user + "\"")
                        : FollowTest.follows(Integer.parseInt(user), v.get("userid").getAsInt());
                if (match) {
                    ids.add(0, v.get("id").getAsInt());
                }
            }
        }
        return ids;
    }

    @Test
    public void followTabListsTheFollowedUsersVideos() throws Exception {
        UserPreferences.setUserId("1001");
        BackendStandIn.start();
        final int opened = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(opened, "GetVideoList")
                && VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class) != null
                && !((VideoListAdapter2) VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class).getAdapter()).getData().isEmpty());
        // Keeps the last VideoHomeFragment found, or null if none is found.
        VideoHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoHomeFragment) {
                home = (VideoHomeFragment) f;
            }
        }
        final int before = BackendStandIn.requests().size();
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Also requires the latest GetVideoList to be type "3", so a later request of another type
        // keeps the wait going.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList")
                && "3".equals(BackendStandIn.lastRequest("GetVideoList").get("type")));
        VideoHomeFragment tabs = home;
        RunActivity.idleUntil(15000, () -> {
            // Takes index 1 of the child fragment list as the follow tab, so this depends on the
            // order in which the pager added its fragments.
            RecyclerView shown = VideoTabTest.find(tabs.getChildFragmentManager().getFragments().get(1).getView(), VideoListAdapter2.class);
            return shown != null && !((VideoListAdapter2) shown.getAdapter()).getData().isEmpty();
        });
        // The follow-tab request carries the signed-in user 1001.
        assertEquals("1001", BackendStandIn.lastRequest("GetVideoList").get("userid"));
        Fragment followTab = home.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = VideoTabTest.find(followTab.getView(), VideoListAdapter2.class);
        assertNotNull("the followed videos are shown", list);
        List<Integer> shown = new ArrayList<>();
        for (Object o : ((VideoListAdapter2) list.getAdapter()).getData()) {
            shown.add(((VideoListBean2) o).getId());
        }
        List<Integer> expected = videos("1001", false);
        // Guards against both lists being empty, which would make the equality check pass
        // trivially.
        assertTrue(expected.size() > 0);
        assertEquals(expected, shown);
    }

    @Test
    public void likesTabListsTheVideosTheUserLiked() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        final int before = BackendStandIn.requests().size();
        // Opens user 1002's page while the signed-in user is 1001.
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, "1002")).setup().get();
        // Waits for the first tab's list to fill before switching, so the type "2" request checked
        // below comes from the switch.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList")
                && VideoTabTest.find(page.getWindow().getDecorView(), MeVideoAdapter.class) != null
                && !((MeVideoAdapter) VideoTabTest.find(page.getWindow().getDecorView(), MeVideoAdapter.class).getAdapter()).getData().isEmpty());
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // before is still the snapshot from before the page opened; the type check on the latest
        // request is what tells the likes request apart.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList")
                && "2".equals(BackendStandIn.lastRequest("GetVideoList").get("type")));
        List<Integer> expected = videos("1002", true);
        // Searches the child fragments of every top-level fragment for a MeVideoAdapter list with
        // as many rows as the store's liked videos. Tabs whose view does not exist yet are
        // skipped.
        RunActivity.idleUntil(15000, () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    RecyclerView r = tab.getView() == null ? null : VideoTabTest.find(tab.getView(), MeVideoAdapter.class);
                    if (r != null && ((MeVideoAdapter) r.getAdapter()).getData().size() == expected.size()) {
                        return true;
                    }
                }
            }
            return false;
        });
        // The likes request names the page's user 1002, not the viewer 1001.
        assertEquals("1002", BackendStandIn.lastRequest("GetVideoList").get("userid"));
        assertTrue(expected.size() > 0);
        RecyclerView list = null;
        // Repeats the wait's search to get the list itself, keeping the last match.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                RecyclerView r = tab.getView() == null ? null : VideoTabTest.find(tab.getView(), MeVideoAdapter.class);
                if (r != null && ((MeVideoAdapter) r.getAdapter()).getData().size() == expected.size()) {
                    list = r;
                }
            }
        }
        assertNotNull("the liked videos are shown", list);
    }

    @Test
    public void ownFollowListUnfollowsAUser() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("4653");
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                FansActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "Wu", "4653")).setup().get();
        // Waits until the follow list has bound a row with that label.
        RunActivity.idleUntil(15000, () -> FansTest.row((RecyclerView) fans.findViewById(R.id.rv_attention), "Hill Farm") != null);
        RecyclerView list = (RecyclerView) fans.findViewById(R.id.rv_attention);
        View row = FansTest.row(list, "Hill Farm");
        assertNotNull("the followed user is listed", row);
        // Precondition from the store: 4653 follows 4650, the user shown in that row.
        assertTrue(FollowTest.follows(4653, 4650));
        final int tap = BackendStandIn.requests().size();
        row.findViewById(R.id.btn_attention).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(tap, "Attention"));
        // Waits for the store row to disappear as well as for the request, since the handling may
        // finish after the request is recorded.
        RunActivity.idleUntil(15000, () -> !FollowTest.follows(4653, 4650));
        // The request names the user shown in the tapped row.
        assertEquals("4650", BackendStandIn.lastRequest("Attention").get("attentionuserid"));
        assertTrue("the store no longer holds the follow", !FollowTest.follows(4653, 4650));
    }
}
