/*
 * Follows one user from the video tab to his own page, his fans list and his friends screen,
 * checking the follow buttons' labels against follow rows in BackendStandIn. follow and row are
 * shared helpers, also used by EditInfoTest. follow builds whatever activity the last one started
 * and waits for its backend action and layout. row finds a bound list child by any text inside it.
 * Both tests unfollow at the end, returning the store to its earlier follow state.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.FansAdapter;
import com.cn.nordenor.adapter.FriendlistAdapter;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fans and friends: Chen (1003) opens his own page from his video's avatar, his fans list
 * (FansList) shows Lin, who follows him; following Lin back makes them mutual, and Lin is then
 * in his friends list (UserAttention) while the find-friends tab (RecommendedAttention) offers only
 * users he does not follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    /** Builds the activity the given one started last, and idles until the action (if any) arrived and the screen is laid out. */
    public static Activity follow(Activity from, Class<?> expected, int before, String action) throws Exception {
        // getNextStartedActivity takes the record off the queue, so each started activity can be
        // followed once. The class check fails straight away when a tap opened a different screen.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity next = Robolectric.buildActivity((Class<Activity>) expected, opened).setup().get();
        // A null action gives a 0 ms limit, so only the layout wait matters. Otherwise the call
        // waits until that action arrives at or after request index before.
        RunActivity.idleUntil(action == null ? 0 : 15000, () -> VideoTabTest.arrivedSince(before, action));
        // Layout must finish so list children exist when the caller looks for rows.
        RunActivity.idleUntil(15000, () -> next.getWindow().getDecorView().isLaidOut() && !next.getWindow().getDecorView().isLayoutRequested());
        return next;
    }

    /**
     * Collects all texts under each bound child through VideoTabTest.texts and returns the first
     * child containing the exact text. Returns null when no bound child matches, including when
     * the row is not bound yet.
     */
    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            VideoTabTest.texts(list.getChildAt(i), texts);
            if (texts.contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void followingAFanBackMakesHimAFriend() throws Exception {
        UserPreferences.setUserId("1003");
        BackendStandIn.start();
        // Counted before the app starts, so the wait accepts only a GetVideoList caused by this
        // start.
        final int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList"));
        RunActivity.idleUntil(15000, () -> {
            RecyclerView shown = VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class);
            return shown != null && ((VideoListAdapter2) shown.getAdapter()).getData().stream()
                    .anyMatch(v -> ((VideoListBean2) v).getUserId() == 1003);
        });
        RecyclerView videos = VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class);
        List<?> data = ((VideoListAdapter2) videos.getAdapter()).getData();
        // Index of the last video by user 1003 in the adapter data; the wait above guarantees one
        // exists, so own is never left at -1.
        int own = -1;
        for (int i = 0; i < data.size(); i++) {
            if (((VideoListBean2) data.get(i)).getUserId() == 1003) {
                own = i;
            }
        }
        videos.scrollToPosition(own);
        int at = own;
        // A copy of own for the lambda. Scrolling alone does not bind the holder, so the wait
        // polls until it is bound.
        RunActivity.idleUntil(15000, () -> videos.findViewHolderForAdapterPosition(at) != null);
        Thread.sleep(1100);
        // requests is read again before each tap, so follow accepts only the action that tap sent.
        int requests = BackendStandIn.requests().size();
        videos.findViewHolderForAdapterPosition(own).itemView.findViewById(R.id.iv_shop_avatar).performClick();
        Activity page = follow(main, MeActivity.class, requests, "InformationHead");

        requests = BackendStandIn.requests().size();
        page.findViewById(R.id.tv_fans).performClick();
        Activity fans = follow(page, FansActivity.class, requests, "FansList");
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(fans.getWindow().getDecorView(), FansAdapter.class) != null
                && row(VideoTabTest.find(fans.getWindow().getDecorView(), FansAdapter.class), "Lin") != null);
        assertEquals("1003", BackendStandIn.lastRequest("FansList").get("userid"));
        RecyclerView fanList = VideoTabTest.find(fans.getWindow().getDecorView(), FansAdapter.class);
        View lin = row(fanList, "Lin");
        assertNotNull("Lin is Chen's fan", lin);
        TextView button = lin.findViewById(R.id.btn_attention);
        // Before the follow back the fan's button reads "回关". After the Attention request it
        // should read "互相关注".
        assertEquals("回关", button.getText().toString());

        requests = BackendStandIn.requests().size();
        button.performClick();
        int sent = requests;
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(sent, "Attention"));
        // row is looked up again on each poll, because the answer may rebind the list's children.
        RunActivity.idleUntil(15000, () -> "互相关注".contentEquals(((TextView) row(fanList, "Lin").findViewById(R.id.btn_attention)).getText()));
        // The store must hold a follow from 1003 to 1001.
        assertTrue("the store holds the follow back", FollowTest.follows(1003, 1001));
        assertEquals("互相关注", ((TextView) row(fanList, "Lin").findViewById(R.id.btn_attention)).getText().toString());

        Thread.sleep(900);
        requests = BackendStandIn.requests().size();
        page.findViewById(R.id.btn_friends).performClick();
        Activity friends = follow(page, MyFriendActivity.class, requests, "UserAttention");
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(friends.getWindow().getDecorView(), FriendlistAdapter.class) != null
                && row(VideoTabTest.find(friends.getWindow().getDecorView(), FriendlistAdapter.class), "Lin") != null);
        RecyclerView friendList = VideoTabTest.find(friends.getWindow().getDecorView(), FriendlistAdapter.class);
        assertNotNull("Lin is Chen's friend now", row(friendList, "Lin"));
        ((ViewPager) friends.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Reuses the count taken before the friends screen opened, so a RecommendedAttention sent
        // since then satisfies the wait.
        int tab = requests;
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(tab, "RecommendedAttention"));
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(friends.getWindow().getDecorView(), FansAdapter.class) != null
                && row(VideoTabTest.find(friends.getWindow().getDecorView(), FansAdapter.class), "Tea House") != null);
        RecyclerView recommended = VideoTabTest.find(friends.getWindow().getDecorView(), FansAdapter.class);
        assertNotNull("Tea House is offered", row(recommended, "Tea House"));
        // The user just followed back must not be offered again.
        assertEquals(null, row(recommended, "Lin"));

        // unfollowing from the fans list takes the store back to where it was
        requests = BackendStandIn.requests().size();
        // The same button now removes the follow; the wait polls the store until the follow row is
        // gone.
        row(fanList, "Lin").findViewById(R.id.btn_attention).performClick();
        int again = requests;
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(again, "Attention"));
        RunActivity.idleUntil(15000, () -> !FollowTest.follows(1003, 1001));
        assertFalse(FollowTest.follows(1003, 1001));
    }

    /** On the find-friends tab a row removed while a follow is on its way leaves the follow on the row that was tapped. */
    @Test
    public void aFollowShowsOnItsOwnRowWhenAnotherRowWasRemovedMeanwhile() throws Exception {
        UserPreferences.setUserId("1006");
        BackendStandIn.start();
        final int before = BackendStandIn.requests().size();
        // Opens the friends screen directly with 0 as its second argument, then switches to page
        // 1.
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
                MyFriendActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ((ViewPager) friends.findViewById(R.id.viewPager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "RecommendedAttention"));
        RunActivity.idleUntil(15000, () -> {
            RecyclerView shown = VideoTabTest.find(friends.getWindow().getDecorView(), FansAdapter.class);
            // Three bound rows are needed: position 0 is followed, position 1 removed, and
            // position 2's nickname is kept to check that its button stays unchanged.
            return shown != null && shown.findViewHolderForAdapterPosition(2) != null;
        });
        RecyclerView list = VideoTabTest.find(friends.getWindow().getDecorView(), FansAdapter.class);
        List<FansListBean> offered = ((FansAdapter) list.getAdapter()).getData();
        // The tapped user is kept as a bean, not a position, because positions shift once row 1 is
        // removed.
        FansListBean first = offered.get(0);
        String third = offered.get(2).getNickName();
        assertEquals("关注", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_attention)).getText().toString());

        // follow the first row, and remove the second before the answer arrives
        final int tap = BackendStandIn.requests().size();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_attention).performClick();
        // The remove tap follows the follow tap with no idle between them, so the follow answer is
        // handled after the list has already shifted.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_remove).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(tap, "Attention") && FollowTest.follows(1006, Integer.parseInt(first.getUserId())));
        // row finds the tapped user by nickname, so the check passes only if the label went to
        // that user's row. The third user, now at position 1, must still read "关注".
        RunActivity.idleUntil(15000, () -> "已关注".contentEquals(((TextView) row(list, first.getNickName()).findViewById(R.id.btn_attention)).getText()));
        assertEquals("已关注", ((TextView) row(list, first.getNickName()).findViewById(R.id.btn_attention)).getText().toString());
        assertEquals("关注", ((TextView) row(list, third).findViewById(R.id.btn_attention)).getText().toString());

        // unfollowing from the same row takes the store back to where it was
        row(list, first.getNickName()).findViewById(R.id.btn_attention).performClick();
        RunActivity.idleUntil(15000, () -> !FollowTest.follows(1006, Integer.parseInt(first.getUserId())));
        assertFalse(FollowTest.follows(1006, Integer.parseInt(first.getUserId())));
    }
}
