/*
 * Drives a follow and an unfollow through the UI and checks both the requests the app sends and
 * the attentions rows in BackendStandIn's store. The test starts the app as user 1002 and waits
 * for a feed row by user 1003. It taps that row's attention icon, opens the author's MeActivity
 * from the avatar, and taps that page's follow button to undo the follow. Each wait compares
 * against a request count taken just before the action, so only requests caused by that action can
 * satisfy it. follows is also used by FollowingListsTest to compute its expected lists.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Following: the seller (1002) follows Chen (1003) from the video tab's follow button (Attention,
 * type 0), opens Chen's page from the avatar, which shows him followed, and unfollows him there
 * (type 1).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * True when some attentions row has userid equal to the first argument and attentionuserid
     * equal to the second. The pair is directional: follows(1002, 1003) does not imply
     * follows(1003, 1002). The whole scan runs inside a block synchronized on
     * BackendStandIn.store().
     */
    public static boolean follows(int userid, int other) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("attentions")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userid").getAsInt() == userid && a.get("attentionuserid").getAsInt() == other) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void followFromTheFeedAndUnfollowOnTheUsersPage() throws Exception {
        // Set before start and startApp, so the feed and the later Attention request carry user
        // 1002.
        UserPreferences.setUserId("1002");
        BackendStandIn.start();
        // Request count before the app starts; arrivedSince(before, ...) then matches only
        // requests sent after this point.
        final int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        // The request arriving is not enough, because the adapter is filled only once the response
        // is handled; the second wait also needs a row by user 1003.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList"));
        RunActivity.idleUntil(15000, () -> {
            RecyclerView shown = VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class);
            return shown != null && ((VideoListAdapter2) shown.getAdapter()).getData().stream()
                    .anyMatch(v -> ((VideoListBean2) v).getUserId() == 1003);
        });
        RecyclerView list = VideoTabTest.find(main.getWindow().getDecorView(), VideoListAdapter2.class);
        assertNotNull("the video list is shown", list);
        // Stays -1 if no row belongs to user 1003. Because the loop keeps overwriting, several
        // matches leave the last index.
        int row = -1;
        for (int i = 0; i < ((VideoListAdapter2) list.getAdapter()).getData().size(); i++) {
            if (((VideoListBean2) ((VideoListAdapter2) list.getAdapter()).getData().get(i)).getUserId() == 1003) {
                row = i;
            }
        }
        assertTrue("Chen's video is listed", row >= 0);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled to and waited for first. The lambda reads the effectively final copy at,
        // because row is reassigned in the loop.
        list.scrollToPosition(row);
        int at = row;
        RunActivity.idleUntil(15000, () -> list.findViewHolderForAdapterPosition(at) != null);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_attention).getVisibility());
        // Precondition: with the follow already present, the tap would send type 1 instead of 0.
        assertTrue(!follows(1002, 1003));

        Thread.sleep(1100);
        final int requests = BackendStandIn.requests().size();
        item.findViewById(R.id.iv_attention).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(requests, "Attention"));
        // Waits for the stored row as well as the request, so the asserts below see the follow
        // once Attention has been handled.
        RunActivity.idleUntil(15000, () -> follows(1002, 1003));
        StandInRequest sent = BackendStandIn.lastRequest("Attention");
        assertEquals("1003", sent.get("attentionuserid"));
        assertEquals("0", sent.get("type"));
        assertTrue("the store holds the follow", follows(1002, 1003));

        Thread.sleep(1100);
        item.findViewById(R.id.iv_shop_avatar).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // MeActivity from that intent itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), opened.getComponent().getClassName());
        MeActivity page = Robolectric.buildActivity(MeActivity.class, opened).setup().get();
        // requests is still the count from before the follow tap, so any InformationHead sent
        // since then counts.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(requests, "InformationHead"));
        // User 1003 has one follower in the store (MeActivityTest expects "1 粉丝"). With 1002's
        // follow added the header should read "2 粉丝".
        RunActivity.idleUntil(15000, () -> "2 粉丝".contentEquals(((TextView) page.findViewById(R.id.tv_fans)).getText()));
        TextView button = page.findViewById(R.id.btn_follow);
        // The button label reflects that the viewer already follows this user.
        assertEquals("已关注", button.getText().toString());
        assertEquals("2 粉丝", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());

        final int again = BackendStandIn.requests().size();
        button.performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(again, "Attention"));
        // After the unfollow, the label returns to "+ 关注" and the fan count drops from 2 back to
        // 1.
        RunActivity.idleUntil(15000, () -> "+ 关注".contentEquals(button.getText()) && "1 粉丝".contentEquals(((TextView) page.findViewById(R.id.tv_fans)).getText()));
        // Type "1" is the unfollow, against "0" for the follow sent from the feed.
        assertEquals("1", BackendStandIn.lastRequest("Attention").get("type"));
        assertTrue("the store no longer holds the follow", !follows(1002, 1003));
        assertEquals("+ 关注", button.getText().toString());
        assertEquals("1 粉丝", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
    }
}
