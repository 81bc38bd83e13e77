/*
 * Drives the comment list (PJCommodityActivity) and a comment's page (CommentDetailsActivity)
 * under Robolectric against BackendStandIn. The tests tap like and send buttons, then check the
 * request the app sent and the rows the backend keeps. Before each tap, the request count is
 * saved, so sent() only searches requests made after that tap. Like counts are read from the
 * backend's tables through likes(). What the screen shows is polled with RunActivity.idleUntil
 * until it matches.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Liking a product's comment in its comment list, and on the comment's own page replying to it and
 * liking the reply: each like is kept by the server and taken back by a second tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentLikesTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test in the class; both tests expect the backend to already hold
        // comments 801 and 802 with the texts they wait for.
        BackendStandIn.start();
    }

    /** The likes of comment or reply "id" by user 4101, or by anyone when "anyone". */
    private static int likes(String table, String id, boolean anyone) {
        // Counts matching rows instead of testing for presence, so a duplicate like by the same
        // user gives 2 and fails the assertEquals(1, ...) checks.
        int n = 0;
        for (JsonElement e : BackendStandIn.rows(table)) {
            // A row counts when its "id" equals id and, unless anyone is true, its "userid" is
            // "4101". For example, two likes on 801, one of them by 4101, give 2 with anyone and 1
            // without.
            n += e.getAsJsonObject().get("id").getAsString().equals(id) && (anyone || e.getAsJsonObject().get("userid").getAsString().equals("4101")) ? 1 : 0;
        }
        return n;
    }

    /** The row of the laid-out list that shows the text. */
    private static View row(View list, String text) {
        Shown.allRows(list);
        View row = NewProductTest.row(list, text);
        // A missing row fails here, with the texts the list does show in the message, instead of
        // as a NullPointerException in the caller's findViewById.
        if (row == null) {
            throw new AssertionError(text + " not in " + Shown.texts(list));
        }
        return row;
    }

    /**
     * Searches only the requests recorded from index before onward, so an earlier request with the
     * same action cannot satisfy the check. It waits up to 15000 ms, then returns the first match
     * or fails with "<action> not sent".
     */
    private static StandInRequest sent(int before, String action) throws InterruptedException {
        RunActivity.idleUntil(15000, () -> BackendStandIn.requests().subList(before, BackendStandIn.requests().size())
                .stream().anyMatch(r -> r.action.equals(action)));
        // The request list is sliced again after the wait, because the slice made inside the
        // lambda is not kept.
        return BackendStandIn.requests().subList(before, BackendStandIn.requests().size())
                .stream().filter(r -> r.action.equals(action)).findFirst().orElseThrow(() -> new AssertionError(action + " not sent"));
    }

    @Test
    public void aCommentIsLikedAndUnlikedInTheList() throws Exception {
        // likes(..., false) only counts rows by user 4101, so the logged-in user must have that
        // same id.
        UserPreferences.setUserId("4101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PJCommodityActivity.class).putExtra("id", 9001);
        PJCommodityActivity comments = Robolectric.buildActivity(PJCommodityActivity.class, intent).setup().get();
        View list = comments.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains("Fresh and fragrant"));
        // all is comment 801's like count from every user before the tap. The row must then show
        // all + 1; for example, 3 existing likes must become "4".
        int all = likes("comment_likes", "801", true);
        Shown.afterDoubleClickGuard();
        int before = BackendStandIn.requests().size();
        row(list, "Fresh and fragrant").findViewById(R.id.tv_praise).performClick();
        assertTrue(sent(before, "OnCommentsLike").get("req").contains("801"));
        // After polling for exactly one like by 4101, the assertion repeats the check so the test
        // still fails if the wait ended without it.
        RunActivity.idleUntil(15000, () -> likes("comment_likes", "801", false) == 1);
        assertEquals(1, likes("comment_likes", "801", false));
        RunActivity.idleUntil(15000, () -> Shown.texts(row(list, "Fresh and fragrant")).contains(String.valueOf(all + 1)));
        assertTrue(Shown.texts(row(list, "Fresh and fragrant")).toString(), Shown.texts(row(list, "Fresh and fragrant")).contains(String.valueOf(all + 1)));

        Shown.afterDoubleClickGuard();
        before = BackendStandIn.requests().size();
        // The same tv_praise button toggles: a second tap on a liked comment must send
        // DelCommentsLike, not another OnCommentsLike.
        row(list, "Fresh and fragrant").findViewById(R.id.tv_praise).performClick();
        sent(before, "DelCommentsLike");
        RunActivity.idleUntil(15000, () -> likes("comment_likes", "801", false) == 0);
        assertEquals(0, likes("comment_likes", "801", false));
    }

    @Test
    public void aReplyIsSentAndLiked() throws Exception {
        UserPreferences.setUserId("4101");
        // Opens comment 802's page directly, with commentId and isComment as extras on the intent
        // from newIntent.
        Intent intent = CommentDetailsActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("commentId", 802).putExtra("isComment", true);
        CommentDetailsActivity details = Robolectric.buildActivity(CommentDetailsActivity.class, intent).setup().get();
        View replies = details.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> Shown.allRows(replies).contains("A bit pricey"));

        // The count is taken before typing, so the search for addcomments_comment covers the send
        // tap.
        int before = BackendStandIn.requests().size();
        ((EditText) details.findViewById(R.id.editEmojicon)).setText("Worth it for the taste");
        Shown.afterDoubleClickGuard();
        details.findViewById(R.id.btn_send).performClick();
        assertTrue(sent(before, "addcomments_comment").get("req").contains("Worth it for the taste"));
        RunActivity.idleUntil(15000, () -> Shown.allRows(replies).contains("Worth it for the taste"));
        List<String> shown = Shown.allRows(replies);
        // The reply header must count 1 after this test's single reply, so comment 802 has to
        // start with no replies.
        assertTrue(shown.toString(), shown.contains("全部评论(1)"));
        // The reply's id is chosen by the backend, so it is found by its content; the like request
        // and reply_likes are then checked against it.
        String replyId = BackendStandIn.store().find("comment_replies", "content", "Worth it for the taste").get("id").getAsString();

        Shown.afterDoubleClickGuard();
        before = BackendStandIn.requests().size();
        row(replies, "Worth it for the taste").findViewById(R.id.tv_praise).performClick();
        assertTrue(sent(before, "OnComments_CommentsLike").get("req").contains(replyId));
        RunActivity.idleUntil(15000, () -> Shown.texts(row(replies, "Worth it for the taste")).contains("1"));
        assertEquals(1, likes("reply_likes", replyId, false));

        Shown.afterDoubleClickGuard();
        before = BackendStandIn.requests().size();
        row(replies, "Worth it for the taste").findViewById(R.id.tv_praise).performClick();
        sent(before, "DelComments_CommentsLike");
        // With the reply's only like removed, the row is expected to show the text "赞" in place of
        // a count.
        RunActivity.idleUntil(15000, () -> Shown.texts(row(replies, "Worth it for the taste")).contains("赞"));
        assertEquals(0, likes("reply_likes", replyId, false));

        Shown.afterDoubleClickGuard();
        before = BackendStandIn.requests().size();
        // ly_praise on the page likes comment 802 itself. It sends the same OnCommentsLike action
        // as the list does, and comment_likes must then hold one row by 4101 for 802.
        details.findViewById(R.id.ly_praise).performClick();
        sent(before, "OnCommentsLike");
        RunActivity.idleUntil(15000, () -> Shown.texts(details).contains("1人觉得很赞"));
        assertEquals(1, likes("comment_likes", "802", false));
    }
}
