/*
 * Opens MainActivity on its video tab and checks the recommend list, a like, a comment with an @
 * mention and which videos a user may see, all against BackendStandIn's requests and store. The
 * file also holds view-tree helpers that the other video tests reuse. arrivedSince tells whether
 * an action was requested after a given count, and texts collects every TextView's text depth
 * first. find returns the first shown RecyclerView with an adapter of a given class, and
 * showsAgainWhenMadeAnew checks that a DialogFragment shows its content again after a recreate.
 * Every wait goes through RunActivity.idleUntil with the same 15000 limit.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * MainActivity's first page, the video tab: its recommend list comes from GetVideoList and shows
 * each video's author and counts; a signed-in user likes a video (VideoLike) and comments on it
 * with an @ friend picked from his follow list (UserAttentionList, AddComment).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    /** Whether the stand-in received the action after the first `before` requests. */
    public static boolean arrivedSince(int before, String action) {
        // Only the one request lastRequest returns is placed in the list: with before = 5 it
        // counts at index 5 or above but not at index 4, and null means the action never arrived.
        StandInRequest r = BackendStandIn.lastRequest(action);
        return r != null && BackendStandIn.requests().indexOf(r) >= before;
    }

    /**
     * Walks the tree depth first, adding each TextView's text in child order; a null view adds
     * nothing because instanceof fails, which the comment test relies on while no friend list is
     * found yet.
     */
    public static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search for the first shown RecyclerView whose adapter is an instance of
     * adapterClass; RecyclerView.Adapter.class matches any adapter, isShown skips lists that are
     * not visible, and null means no match.
     */
    public static RecyclerView find(View view, Class<?> adapterClass) {
        if (view instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) view).getAdapter())
                && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the sheet under its tag on a plain screen, waits until its dialog shows what {@code shows} looks for, and
     * makes the screen anew (as turning the phone does): whether the sheet made anew shows it again.
     */
    public static boolean showsAgainWhenMadeAnew(android.support.v4.app.DialogFragment sheet, String tag,
            java.util.function.Predicate<android.app.Dialog> shows) throws InterruptedException {
        // A plain FragmentActivity hosts the dialog, apart from the app's own screens.
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> screen =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        sheet.show(screen.get().getSupportFragmentManager(), tag);
        // The fragment is looked up by tag on each call because, after recreate, the fragment
        // manager restores a new instance and screen.get() returns the new activity, so the sheet
        // passed in is no longer the one showing.
        java.util.function.BooleanSupplier shown = () -> {
            android.support.v4.app.DialogFragment made = (android.support.v4.app.DialogFragment)
                    screen.get().getSupportFragmentManager().findFragmentByTag(tag);
            return made != null && made.getDialog() != null && made.getDialog().isShowing() && shows.test(made.getDialog());
        };
        RunActivity.idleUntil(15000, shown);
        // The first showing must pass here, so a false result below can only mean the rebuilt
        // sheet failed, not that it never showed.
        assertTrue("the sheet shows", shown.getAsBoolean());

        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change does.
        screen.recreate();
        RunActivity.idleUntil(15000, shown);
        return shown.getAsBoolean();
    }

    /**
     * Signs in as 1001 before the store and the app start, selects the home item and waits for
     * GetVideoList plus a shown, non-empty VideoListAdapter2 list whose position 0 is bound, so
     * tests can use that row right away.
     */
    private static MainActivity openVideoTab() throws Exception {
        UserPreferences.setUserId("1001");
        BackendStandIn.start();
        final int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        RunActivity.idleUntil(15000, () -> arrivedSince(before, "GetVideoList"));
        RunActivity.idleUntil(15000, () -> {
            RecyclerView shown = find(main.getWindow().getDecorView(), com.cn.nordenor.adapter.VideoListAdapter2.class);
            return shown != null && !((com.cn.nordenor.adapter.VideoListAdapter2) shown.getAdapter()).getData().isEmpty()
                    && shown.findViewHolderForAdapterPosition(0) != null;
        });
        return main;
    }

    @Test
    public void videoTabListsTheVideos() throws Exception {
        MainActivity main = openVideoTab();

        assertNotNull("the video tab asked for its list", BackendStandIn.lastRequest("GetVideoList"));
        RecyclerView list = find(main.getWindow().getDecorView(), com.cn.nordenor.adapter.VideoListAdapter2.class);
        assertNotNull("the video list is shown", list);
        List<?> data = ((com.cn.nordenor.adapter.VideoListAdapter2) list.getAdapter()).getData();
        // every video in the store 1001 may see (not another's private one), newest first, each with its author
        com.google.gson.JsonArray videos = BackendStandIn.rows("videos");
        int visible = 0;
        for (com.google.gson.JsonElement e : videos) {
            com.google.gson.JsonObject v = e.getAsJsonObject();
            // Counts 0 for a video with jurisdiction 1 whose userid is not 1001, or for one whose
            // author has a shields row keyed author>viewer, such as "1002>1001"; any other video
            // counts 1.
            visible += v.has("jurisdiction") && v.get("jurisdiction").getAsInt() == 1 && v.get("userid").getAsInt() != 1001
                    || BackendStandIn.store().find("shields", "key", v.get("userid").getAsString() + ">1001") != null ? 0 : 1;
        }
        // The list must hold exactly that many, so one hidden video too many or too few fails the
        // test.
        assertEquals(visible, data.size());
        com.cn.nordenor.bean.VideoListBean2 chen = null;
        for (Object o : data) {
            com.cn.nordenor.bean.VideoListBean2 v = (com.cn.nordenor.bean.VideoListBean2) o;
            if (v.getId() == 402) {
                chen = v;
            }
        }
        assertNotNull(chen);
        assertEquals("Chen", chen.getNickname());
        // The store's last videos row must be first in the list, which matches the newest-first
        // order.
        assertEquals(videos.get(videos.size() - 1).getAsJsonObject().get("id").getAsInt(),
                ((com.cn.nordenor.bean.VideoListBean2) data.get(0)).getId());
        List<String> shown = new ArrayList<>();
        // getChildAt(0) is the first laid-out row, which openVideoTab waited for; its texts must
        // include @ followed by the first video's nickname.
        texts(list.getChildAt(0), shown);
        assertTrue(shown.toString(), shown.contains("@" + ((com.cn.nordenor.bean.VideoListBean2) data.get(0)).getNickname()));
    }

    @Test
    public void likeAndCommentWithAnAtFriendChangeTheStore() throws Exception {
        MainActivity main = openVideoTab();
        RecyclerView list = find(main.getWindow().getDecorView(), com.cn.nordenor.adapter.VideoListAdapter2.class);
        assertNotNull("the video list is shown", list);
        // The bound view at position 0 is kept through both the like and the comment, and its
        // counters are read from it after each answer.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        final int videoId = ((com.cn.nordenor.bean.VideoListBean2) ((com.cn.nordenor.adapter.VideoListAdapter2) list.getAdapter()).getData().get(0)).getId();
        // The store row is read again after each action, so the test relies on the store updating
        // this object in place.
        JsonObject video = BackendStandIn.store().find("videos", "id", "" + videoId);
        int likes = video.get("likes").getAsInt();

        Thread.sleep(1100);
        // One count serves every later wait in this test, so VideoLike, UserAttentionList and
        // AddComment are each accepted once they arrive after this point.
        final int requests = BackendStandIn.requests().size();
        first.findViewById(R.id.btn_like).performClick();
        RunActivity.idleUntil(15000, () -> arrivedSince(requests, "VideoLike"));
        // The label must read likes + 1, e.g. 7 likes must show "8"; contentEquals compares with
        // the CharSequence directly.
        RunActivity.idleUntil(15000, () -> ("" + (likes + 1)).contentEquals(((TextView) first.findViewById(R.id.tv_like_count)).getText()));
        assertEquals(likes + 1, video.get("likes").getAsInt());
        assertEquals("" + (likes + 1), ((TextView) first.findViewById(R.id.tv_like_count)).getText().toString());

        Thread.sleep(1100);
        first.findViewById(R.id.ly_input).performClick();
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.comment_input) != null);
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        com.cn.nordenor.video.ait.AitEditText text = input.findViewById(R.id.comment_input);
        text.setText("Try this with ");
        // The cursor goes to the end so the picked mention lands after the typed text.
        text.setSelection(text.getText().length());
        input.findViewById(R.id.btn_ait).performClick();
        RunActivity.idleUntil(15000, () -> arrivedSince(requests, "UserAttentionList"));
        RunActivity.idleUntil(15000, () -> {
            // While the latest dialog is still the comment input, the picker has not opened yet;
            // null is passed on and texts yields an empty list.
            RecyclerView shown = ShadowDialog.getLatestDialog() == input ? null
                    : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.Adapter.class);
            List<String> listed = new ArrayList<>();
            texts(shown, listed);
            return listed.contains("Chen");
        });
        android.app.Dialog friends = ShadowDialog.getLatestDialog();
        RecyclerView friendList = find(friends.getWindow().getDecorView(), RecyclerView.Adapter.class);
        List<String> names = new ArrayList<>();
        texts(friendList, names);
        assertTrue(names.toString(), names.contains("Chen"));
        // Only laid-out children are searched, so Chen must be among the rows the list has bound;
        // the loop stops at the first row whose tv_title reads Chen.
        for (int i = 0; i < friendList.getChildCount(); i++) {
            View row = friendList.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_title);
            if (name != null && "Chen".contentEquals(name.getText())) {
                row.performClick();
                break;
            }
        }
        // Picking Chen appends "@Chen " with a trailing space after the typed text.
        RunActivity.idleUntil(15000, () -> "Try this with @Chen ".equals(text.getText().toString()));
        assertEquals("Try this with @Chen ", text.getText().toString());

        int comments = video.get("comments").getAsInt();
        input.findViewById(R.id.comment_submit).performClick();
        RunActivity.idleUntil(15000, () -> arrivedSince(requests, "AddComment"));
        RunActivity.idleUntil(15000, () -> video.get("comments").getAsInt() == comments + 1);

        assertEquals(comments + 1, video.get("comments").getAsInt());
        // The last video_comments row is taken as the comment just added.
        JsonObject added = null;
        for (JsonElement e : BackendStandIn.rows("video_comments")) {
            added = e.getAsJsonObject();
        }
        assertEquals(videoId, added.get("videoid").getAsInt());
        assertEquals(1001, added.get("userid").getAsInt());
        // content keeps the visible text without the trailing space, while notice replaces the
        // mention with a tag carrying id 1003 and nickname Chen.
        assertEquals("Try this with @Chen", added.get("content").getAsString());
        assertEquals("Try this with [#id:1003,nickname:Chen#]", added.get("notice").getAsString());
    }

    @Test
    public void aVideosRowNamesItsProductAndHidesPrivateAndShieldedVideos() throws Exception {
        MainActivity[] main = new MainActivity[1];
        // The row of video 401 is built as seen by 7300; main receives the activity behind it, and
        // its video list is read next.
        View row = VideoCommentsTest.videoRow("7300", 401, main);
        // The expected text is the 购物 label, four spaces, then the product's name.
        assertEquals("购物    West Lake Longjing 250g", ((android.widget.TextView) row.findViewById(R.id.tv_product)).getText().toString());
        RecyclerView list = find(main[0].getWindow().getDecorView(), com.cn.nordenor.adapter.VideoListAdapter2.class);
        List<Integer> ids = new ArrayList<>();
        for (Object o : ((com.cn.nordenor.adapter.VideoListAdapter2) list.getAdapter()).getData()) {
            ids.add(((com.cn.nordenor.bean.VideoListBean2) o).getId());
        }
        assertTrue(ids.toString(), ids.contains(402));
        // 7310 is left out by 7301's private setting and 7311 by 7302's shield on 7300, while 402
        // must still be listed.
        assertFalse("7301's private video", ids.contains(7310));
        assertFalse("7302 shields 7300", ids.contains(7311));
    }
}
