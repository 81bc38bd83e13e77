/*
 * These tests follow a video's owner from the feed to his video's browse sheet. ownersFirstVideo
 * signs in as 1003, opens his page from the feed row's avatar, plays his first work and returns
 * the player screen. Each test then taps the row's ly_look control and waits for a dialog holding
 * a ViewPager. It finds rows by name with row, which searches that dialog's view tree for any list
 * backed by VideoBrowseAdapter. Follow and shield actions are checked both in BackendStandIn's
 * request log and in follow state or adapter data. The last test builds the sheet directly and
 * recreates its screen.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.MeVideoAdapter;
import com.cn.nordenor.adapter.VideoBrowseAdapter;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.MyCommentListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The owner's browse list: Chen opens his works from his page, one video in VideoListActivity2,
 * and its 浏览 count: the viewers (VideoRecordList) and, on the 赞 tab, the users who liked it
 * (LikesList), whom he follows from the row (Attention) and unfollows again.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowseListTest {

    /** The row showing the name in any of the sheet's browse lists. */
    static View row(View view, String name) {
        // Only recycler views backed by VideoBrowseAdapter are searched by name through
        // FansTest.row; any other view group, including a recycler view with another adapter, is
        // walked child by child below.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof VideoBrowseAdapter) {
            // A null from here only ends this branch; the caller's loop goes on to the next
            // sibling, so every browse list in the pager is reached before the search gives up.
            return FansTest.row((RecyclerView) view, name);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Depth-first search in child order, so the first matching row in tree order wins.
                View found = row(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null for leaf views and for subtrees that hold no row with the name.
        return null;
    }

    /** The owner (1003) opens his page from his video's row and plays his first work there. */
    private static Activity ownersFirstVideo() throws Exception {
        // The one-element array lets videoRow hand back the MainActivity it starts.
        MainActivity[] main = new MainActivity[1];
        View row = VideoCommentsTest.videoRow("1003", 402, main);
        // The request count is taken before the click so that FansTest.follow only looks at
        // requests made after it.
        int requests = BackendStandIn.requests().size();
        row.findViewById(R.id.iv_shop_avatar).performClick();
        Activity page = FansTest.follow(main[0], MeActivity.class, requests, "GetVideoList");
        // Waits until the page's MeVideoAdapter list exists and holds at least one item, because
        // the click below goes to position 0.
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(page.getWindow().getDecorView(), MeVideoAdapter.class) != null
                && !((MeVideoAdapter) VideoTabTest.find(page.getWindow().getDecorView(), MeVideoAdapter.class).getAdapter()).getData().isEmpty());
        // A fresh count, so the wait below only matches the AddVideoBrowsingRecord sent when the
        // video is opened.
        requests = BackendStandIn.requests().size();
        VideoShareTest.click(VideoTabTest.find(page.getWindow().getDecorView(), MeVideoAdapter.class), 0);
        return FansTest.follow(page, VideoListActivity2.class, requests, "AddVideoBrowsingRecord");
    }

    @Test
    public void ownerSeesWhoWatchedAndLikedAndFollowsALiker() throws Exception {
        Activity player = ownersFirstVideo();
        RecyclerView videos = VideoTabTest.find(player.getWindow().getDecorView(), VideoListAdapter2.class);
        // The owner's row must show the ly_look control; this view is tapped below to open the
        // browse sheet.
        View look = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_look);
        assertEquals(View.VISIBLE, look.getVisibility());

        // A wall-clock pause of 1.1 s before the tap; Thread.sleep does not advance the test's
        // looper.
        Thread.sleep(1100);
        int opened = BackendStandIn.requests().size();
        look.performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(opened, "VideoRecordList"));
        // The sheet is only taken as loaded when a shown dialog has a viewPager and its lists
        // already hold the viewer row, not merely when the dialog appears.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.viewPager) != null && row(d.getWindow().getDecorView(), "Lin") != null));
        // The stored request holds the video id as the string "402".
        assertEquals("402", BackendStandIn.lastRequest("VideoRecordList").get("videoid"));
        Dialog sheet = null;
        // Keeps the last matching dialog in shown order, so if several pager sheets were shown,
        // the newest one is used.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.viewPager) != null) {
                sheet = d;
            }
        }
        // lists is the sheet's decor view, captured once; later row calls search this same tree
        // again and see rows rebound after data changes.
        View lists = sheet.getWindow().getDecorView();
        assertNotNull("Lin watched it", row(lists, "Lin"));

        ((ViewPager) sheet.findViewById(R.id.viewPager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> row(lists, "Tea House") != null);
        View teaHouse = row(lists, "Tea House");
        assertNotNull("the seller liked it", teaHouse);
        TextView status = teaHouse.findViewById(R.id.btn_status);
        // Before following, the row's status button reads 关注.
        assertEquals("关注", status.getText().toString());
        int follow = BackendStandIn.requests().size();
        status.performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(follow, "Attention"));
        // Waits for both the Attention request and the relabelled button, because the label only
        // changes once the reply is handled.
        RunActivity.idleUntil(15000, () -> "已关注".contentEquals(((TextView) row(lists, "Tea House").findViewById(R.id.btn_status)).getText()));
        // Checks the follow relation from 1003 to 1002 as recorded by FollowTest.follows.
        assertTrue(FollowTest.follows(1003, 1002));
        assertEquals("已关注", ((TextView) row(lists, "Tea House").findViewById(R.id.btn_status)).getText().toString());

        int unfollow = BackendStandIn.requests().size();
        // The row is looked up again rather than reusing teaHouse, so the click goes to whatever
        // view now shows that row.
        row(lists, "Tea House").findViewById(R.id.btn_status).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(unfollow, "Attention"));
        // The second tap sends the same Attention request; only the follow state before the tap
        // differs, so the check is that the relation is gone.
        RunActivity.idleUntil(15000, () -> !FollowTest.follows(1003, 1002));
        assertFalse(FollowTest.follows(1003, 1002));
    }

    @Test
    public void ownerKeepsAViewerFromHisVideosThroughTheRowMenu() throws Exception {
        Activity player = ownersFirstVideo();
        RecyclerView videos = VideoTabTest.find(player.getWindow().getDecorView(), VideoListAdapter2.class);
        Thread.sleep(1100);
        // No request count is taken here; this test only waits for the sheet to show the viewer.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_look).performClick();
        RunActivity.idleUntil(15000, () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.viewPager) != null && row(d.getWindow().getDecorView(), "Lin") != null));
        View lists = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.viewPager) != null) {
                lists = d.getWindow().getDecorView();
            }
        }

        // The row's iv_more opens a PopupWindow, read back below from Robolectric's shadow of the
        // application.
        row(lists, "Lin").findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the row's menu opens", menu);
        assertTrue(menu.isShowing());
        TextView shield = menu.getContentView().findViewById(R.id.tv_shield);
        // Before shielding, the menu item reads 不让TA看.
        assertEquals("不让TA看", shield.getText().toString());
        shield.performClick();
        // The newest dialog is the confirmation opened by the menu item.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        int sent = BackendStandIn.requests().size();
        confirm.findViewById(R.id.tv_sure).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(sent, "AddShieldUser"));
        // Shielding sends status "0"; restoring below sends "1".
        assertEquals("0", BackendStandIn.lastRequest("AddShieldUser").get("status"));
        assertFalse(confirm.isShowing());
        // The adapter is taken from the viewer row's parent list so the shield flag can be read
        // straight from its data.
        VideoBrowseAdapter viewers = (VideoBrowseAdapter) ((RecyclerView) row(lists, "Lin").getParent()).getAdapter();
        // Waits until the viewer's data item carries isShieldUser 1, which is what changes the
        // menu label below.
        RunActivity.idleUntil(15000, () -> viewers.getData().stream().anyMatch(b -> "Lin".equals(b.getNickName()) && b.getIsShieldUser() == 1));

        row(lists, "Lin").findViewById(R.id.iv_more).performClick();
        TextView restore = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shield);
        // With the flag set, the same menu item reads 恢复让TA看.
        assertEquals("恢复让TA看", restore.getText().toString());
        int again = BackendStandIn.requests().size();
        restore.performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(again, "AddShieldUser"));
        assertEquals("1", BackendStandIn.lastRequest("AddShieldUser").get("status"));
        // After the restore, the viewer's flag goes back to 0.
        RunActivity.idleUntil(15000, () -> viewers.getData().stream().anyMatch(b -> "Lin".equals(b.getNickName()) && b.getIsShieldUser() == 0));
    }

    /** The owner's sheet, made as the row's 浏览 makes it, lists the video's viewers again when its screen is made anew (as turning the phone does). */
    @Test
    public void ownersSheetListsItsViewersAgainWhenItsScreenIsMadeAnew() throws Exception {
        // BackendStandIn is started and the user set before the sheet is built.
        BackendStandIn.start();
        UserPreferences.setUserId("1003");
        VideoListBean2 video = new VideoListBean2();
        video.setId(402);
        video.setUserId(1003);
        // The sheet is built for video 402 owned by 1003 and handed with its tag to the helper,
        // together with a check that the viewer row is listed; the helper must return true.
        assertTrue(VideoTabTest.showsAgainWhenMadeAnew(new MyCommentListDialog(video, 2), "myCommentListDialog",
                sheet -> row(sheet.getWindow().getDecorView(), "Lin") != null));
    }
}
