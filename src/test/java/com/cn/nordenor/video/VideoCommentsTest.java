/*
 * These tests open a video's comment sheet and comment input from the feed. videoRow sets the
 * user, starts BackendStandIn and the app, selects the home tab, and waits for GetVideoList and
 * for the video id. It then scrolls the video into view and returns its item view. comment finds a
 * comment's row the same way inside the comment list. The main test replies to one comment and
 * deletes another, checking the logged requests and BackendStandIn's store. Other tests build the
 * comment dialogs directly for a recreate check, and count KeyboardUtils layout listeners to check
 * that a cancelled input removes its own.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.VideoCommentAdapter2;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.keyboard.util.KeyboardUtils;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.CommentInputDialog;
import com.cn.nordenor.video.dialog.CommentListDialog;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A video's comments from the feed's comment button (GetComment): Lin replies to the seller's
 * comment (AddComment under it) and deletes his own comment from its long-press menu (DelComment).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest {

    /** Opens the video tab as the user and returns the row of the video, scrolled into view. */
    static View videoRow(String userId, int videoId, MainActivity[] main) throws Exception {
        // The user is set and BackendStandIn started before startApp, whose launch sends the first
        // feed request.
        UserPreferences.setUserId(userId);
        BackendStandIn.start();
        // Final so the lambda below can read it; only GetVideoList requests sent after this count
        // match.
        final int before = BackendStandIn.requests().size();
        main[0] = RunActivity.startApp();
        ((BottomNavigationView) main[0].findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList"));
        // Waits until the wanted id is in the adapter's data, not just until the list exists.
        RunActivity.idleUntil(15000, () -> {
            RecyclerView shown = VideoTabTest.find(main[0].getWindow().getDecorView(), VideoListAdapter2.class);
            return shown != null && ((VideoListAdapter2) shown.getAdapter()).getData().stream()
                    .anyMatch(v -> ((VideoListBean2) v).getId() == videoId);
        });
        RecyclerView list = VideoTabTest.find(main[0].getWindow().getDecorView(), VideoListAdapter2.class);
        List<?> data = ((VideoListAdapter2) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((VideoListBean2) data.get(i)).getId() == videoId) {
                list.scrollToPosition(i);
                // The loop variable is not effectively final, so it is copied for the lambda.
                int at = i;
                // scrollToPosition only asks for a layout, so this waits until a holder for that
                // position is bound.
                RunActivity.idleUntil(15000, () -> list.findViewHolderForAdapterPosition(at) != null);
                Thread.sleep(1100);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached only when no loaded item has the id.
        throw new AssertionError("video " + videoId + " is not listed");
    }

    /** The row of the comment with the given text, scrolled into view, or null. */
    static View comment(RecyclerView list, String content) throws InterruptedException {
        // The list must be backed by VideoCommentAdapter2, whose items are cast to
        // CommentListBean.
        List<?> data = ((VideoCommentAdapter2) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // content.equals is used, so items whose content is null never match.
            if (content.equals(((VideoCommentListBean2.CommentListBean) data.get(i)).getContent())) {
                list.scrollToPosition(i);
                int at = i;
                RunActivity.idleUntil(15000, () -> list.findViewHolderForAdapterPosition(at) != null);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Null when no item has the text; the tests use this to check that a deleted comment has
        // gone.
        return null;
    }

    @Test
    public void replyToACommentAndDeleteOnesOwn() throws Exception {
        View row = videoRow("1001", 402, new MainActivity[1]);
        int requests = BackendStandIn.requests().size();
        row.findViewById(R.id.ly_comment).performClick();
        // Copied into an effectively final local for the lambda; the same pattern recurs for each
        // later request count.
        int opened = requests;
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(opened, "GetComment"));
        // Waits until the newest dialog's comment list holds the "Nice cup" comment, not just
        // until a dialog shows.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null
                && VideoTabTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), VideoCommentAdapter2.class) != null
                && ((VideoCommentAdapter2) VideoTabTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), VideoCommentAdapter2.class).getAdapter())
                        .getData().stream().anyMatch(c -> "Nice cup".equals(((VideoCommentListBean2.CommentListBean) c).getContent())));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = VideoTabTest.find(sheet.getWindow().getDecorView(), VideoCommentAdapter2.class);
        View nice = comment(comments, "Nice cup");
        assertNotNull("the seller's comment is listed", nice);

        nice.findViewById(R.id.tv_reply).performClick();
        // The input is a new dialog, told apart from the sheet by identity and by having a
        // comment_input field.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog().findViewById(R.id.comment_input) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comment_input)).setText("Agreed");
        requests = BackendStandIn.requests().size();
        input.findViewById(R.id.comment_submit).performClick();
        int replied = requests;
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(replied, "AddComment"));
        // Waits for the reply in BackendStandIn's store as well as for the request, since the
        // checks below read the stored record.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("video_comments", "content", "Agreed") != null);
        StandInRequest sent = BackendStandIn.lastRequest("AddComment");
        // The reply is sent with parentid 451 and stored with topfloorid 451, the same value.
        assertEquals("451", sent.get("parentid"));
        JsonObject reply = BackendStandIn.store().find("video_comments", "content", "Agreed");
        assertNotNull("the reply is stored", reply);
        assertEquals(451, reply.get("topfloorid").getAsInt());

        // The video's record and its comment count are read before the delete; the end of the test
        // reads the count again from this same object.
        JsonObject video = BackendStandIn.store().find("videos", "id", "402");
        int count = video.get("comments").getAsInt();
        View own = comment(comments, "Where to buy?");
        assertNotNull("Lin's own comment is listed", own);
        // A long press on the user's own comment opens a menu whose tv_dialog_report item reads
        // 删除.
        own.performLongClick();
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != input
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_report) != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView delete = menu.findViewById(R.id.tv_dialog_report);
        assertEquals("删除", delete.getText().toString());
        requests = BackendStandIn.requests().size();
        delete.performClick();
        int deleted = requests;
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(deleted, "DelComment"));
        // Waits until the adapter's data no longer holds the deleted text.
        RunActivity.idleUntil(15000, () -> ((VideoCommentAdapter2) comments.getAdapter()).getData().stream()
                .noneMatch(c -> "Where to buy?".equals(((VideoCommentListBean2.CommentListBean) c).getContent())));
        assertNull("the comment left the store", BackendStandIn.store().find("video_comments", "id", "452"));
        // The count must drop by exactly one, for example from 2 to 1.
        assertEquals(count - 1, video.get("comments").getAsInt());
        assertNull("the comment left the list", comment(comments, "Where to buy?"));
        // Only the deleted comment leaves; the one replied to stays listed.
        assertTrue(comment(comments, "Nice cup") != null);
    }

    /** The comment sheet, made as the feed's comment button makes it, lists its video's comments again when its screen is made anew (as turning the phone does). */
    @Test
    public void commentSheetListsItsCommentsAgainWhenItsScreenIsMadeAnew() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        // The sheet is built for video 402 with tag "commentdialog"; the check passes once its
        // list holds the "Nice cup" comment.
        assertTrue(VideoTabTest.showsAgainWhenMadeAnew(new CommentListDialog(402), "commentdialog", sheet -> {
            RecyclerView list = VideoTabTest.find(sheet.getWindow().getDecorView(), VideoCommentAdapter2.class);
            return list != null && ((VideoCommentAdapter2) list.getAdapter()).getData().stream()
                    .anyMatch(c -> "Nice cup".equals(((VideoCommentListBean2.CommentListBean) c).getContent()));
        }));
    }

    /** The comment input, made as the feed's input row makes it, shows its hint again when its screen is made anew (as turning the phone does). */
    @Test
    public void commentInputShowsItsHintAgainWhenItsScreenIsMadeAnew() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        // The check passes only when the recreated input's hint equals the hint string passed to
        // the constructor.
        assertTrue(VideoTabTest.showsAgainWhenMadeAnew(new CommentInputDialog(false, 402, 0, 0, "留下你的精彩评论吧", 0), "commentdialog",
                input -> input.findViewById(R.id.comment_input) != null
                        && "留下你的精彩评论吧".equals(String.valueOf(((EditText) input.findViewById(R.id.comment_input)).getHint()))));
    }

    /** How many keyboard watchers (KeyboardUtils global layout listeners) the screen's content view holds. */
    static long keyboardWatchers(android.app.Activity screen) {
        // Reflection reads the private listener list of the content view's ViewTreeObserver; the
        // field is null until a listener has been added, which counts as 0.
        Object listeners = ReflectionHelpers.getField(
                screen.findViewById(android.R.id.content).getViewTreeObserver(), "mOnGlobalLayoutListeners");
        return listeners == null ? 0 : ((List<?>) ReflectionHelpers.getField(listeners, "mData")).stream()
                .filter(l -> l.getClass().getName().startsWith(KeyboardUtils.class.getName())).count();
    }

    /** The comment input opened from the feed's input row and closed again leaves no keyboard watcher on the screen. */
    @Test
    public void closedCommentInputLeavesNoKeyboardWatcher() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View row = videoRow("1001", 402, main);
        // The baseline is taken after the feed is shown, so watchers already on the screen are not
        // counted.
        long before = keyboardWatchers(main[0]);
        // The current newest dialog, possibly null, so the wait can tell the input apart from it.
        Dialog shown = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.ly_input).performClick();
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != shown
                && ShadowDialog.getLatestDialog().findViewById(R.id.comment_input) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        // Opening the input adds exactly one watcher.
        assertEquals(before + 1, keyboardWatchers(main[0]));

        input.cancel();
        // Removal may come after cancel returns, so the count is waited for before the final
        // assert.
        RunActivity.idleUntil(15000, () -> keyboardWatchers(main[0]) == before);
        assertEquals(before, keyboardWatchers(main[0]));
    }
}
