/*
 * Checks that the video home's second tab lists the videos of users the signed-in viewer follows,
 * with the like state shown, and that the first tab shows the same like once refreshed. The app
 * starts signed out, waits for the first feed, and then signs in as 6601 through
 * LoginChatSocketTest.login. Tabs are switched by tapping their labels with Shown.tap. listed
 * waits for a GetVideoList of a given type sent after a request snapshot and for that tab's list
 * to have rows. likedShown builds on position and likeButton to find a video's row and read its
 * ShineButton's checked state.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.LoginChatSocketTest;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.Shown;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.like.ShineButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video tab's 关注 page, opened after signing in from the feed: it lists the videos of the
 * users the viewer (6601) follows, each showing whether he liked it, as 推荐 does once refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowedTabTest {

    /** The tab's list once the GetVideoList of that type sent after `before` is answered with rows. */
    private static RecyclerView listed(Fragment home, int tab, int before, String type) throws InterruptedException {
        // One-element array so the lambda can hand the list it found back out of idleUntil.
        RecyclerView[] list = new RecyclerView[1];
        RunActivity.idleUntil(30000, () -> {
            boolean sent = false;
            // Only requests after before are scanned; |= keeps sent true once any GetVideoList of
            // the wanted type is seen.
            for (StandInRequest r : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
                sent |= "GetVideoList".equals(r.action) && type.equals(r.get("type"));
            }
            ViewPager pager = home.getView().findViewById(R.id.viewPager);
            list[0] = VideoTabTest.find(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView(), VideoListAdapter2.class);
            // The wait needs all three: the request was sent, the list exists, and the list has
            // rows. If the wait runs out, list[0] keeps whatever the last check found.
            return sent && list[0] != null && !((VideoListAdapter2) list[0].getAdapter()).getData().isEmpty();
        });
        // Fails only when no list was found at all; an empty list, or one found without a matching
        // request, is still returned.
        if (list[0] == null) {
            throw new AssertionError("tab " + tab + " shows no video list");
        }
        return list[0];
    }

    /** Whether the video's row shows it as liked, once it does (or ten seconds pass). */
    private static boolean likedShown(RecyclerView list, int videoId) throws InterruptedException {
        // The wait ends as soon as the row shows as checked. An unchecked row runs the full
        // timeout before the method returns false.
        RunActivity.idleUntil(15000, () -> {
            ShineButton like = likeButton(list, videoId);
            return like != null && like.isChecked();
        });
        // A video that is not listed fails here rather than being reported as not liked.
        if (position(list, videoId) < 0) {
            throw new AssertionError("video " + videoId + " is not listed");
        }
        ShineButton like = likeButton(list, videoId);
        return like != null && like.isChecked();
    }

    /**
     * Linear search by video id that returns the first matching index, or -1 when the id is
     * absent.
     */
    private static int position(RecyclerView list, int videoId) {
        List<?> rows = ((VideoListAdapter2) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((VideoListBean2) rows.get(i)).getId() == videoId) {
                return i;
            }
        }
        return -1;
    }

    /** The like button of the video's row, scrolled into view; null while the row is not listed or bound. */
    private static ShineButton likeButton(RecyclerView list, int videoId) {
        int i = position(list, videoId);
        if (i < 0) {
            return null;
        }
        // Scrolling lets the row get a view holder, but the holder can still be null until layout
        // runs. Callers retry through idleUntil.
        list.scrollToPosition(i);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        return row == null ? null : (ShineButton) row.itemView.findViewById(R.id.btn_like);
    }

    @Test
    public void followedTabListsTheFollowedUsersVideosAsLiked() throws Exception {
        // An empty user id starts the app signed out, so the first feed is loaded before the login
        // below.
        UserPreferences.setUserId("");
        BackendStandIn.start();
        int opened = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(opened, "GetVideoList")
                && VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class) != null
                && !((VideoListAdapter2) VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class).getAdapter()).getData().isEmpty());
        LoginChatSocketTest.login("viewer6601", "view6601", "6601");

        // Keeps the last VideoHomeFragment among the manager's fragments; if none is found, home
        // stays null and the next use throws.
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof VideoHomeFragment ? f : home;
        }
        int before = BackendStandIn.requests().size();
        // The 关注 tab is pager index 1 and asks for GetVideoList type "3".
        assertTrue(Shown.tap(home.getView().findViewById(R.id.tabs), "关注"));
        RecyclerView followed = listed(home, 1, before, "3");
        List<?> rows = ((VideoListAdapter2) followed.getAdapter()).getData();
        // The store holds exactly one video by a user that 6601 follows.
        assertEquals(1, rows.size());
        assertTrue("shown as liked", likedShown(followed, 6603));

        before = BackendStandIn.requests().size();
        assertTrue(Shown.tap(home.getView().findViewById(R.id.tabs), "推荐"));
        Fragment recommend = ((FragmentPagerAdapter) ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        ((SmartRefreshLayout) recommend.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue("shown as liked in 推荐 too", likedShown(listed(home, 0, before, "0"), 6603));
    }
}
