/*
 * Drives a video row's share sheet end to end and checks both the requests BackendStandIn receives
 * and the rows its store then holds. openSheet clicks a button on a row from
 * VideoCommentsTest.videoRow. It then idles until UserAttention and getshare have arrived and a
 * new dialog with a non-empty rv_share list is the latest one. entry clicks a bottom entry of that
 * sheet by title and can wait for the entry's request and its new title. Each wait counts requests
 * from a size taken before its click, so an older request of the same action never satisfies it.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.ShareAdapter;
import com.cn.nordenor.adapter.ShareFriendAdapter;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.DeleteVideoDialog;
import com.cn.nordenor.video.dialog.ShareDialog2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A video's share sheet: Lin sends Chen's video to Chen (PrivateLetter) and collects it
 * (AddVideoCollection, then DeleteVideoCollection); Chen deletes a video of his own from the
 * sheet's 删除 after confirming (DeleteVideo).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShareTest {

    /** Clicks the row at the position, scrolled into view first. */
    public static void click(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first lets RecyclerView bind a holder for a position that may be off screen;
        // findViewHolderForAdapterPosition returns null until a holder is laid out there, hence
        // the wait before the click.
        list.scrollToPosition(position);
        RunActivity.idleUntil(15000, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks the sheet's bottom entry with the title and idles until the action's answer retitled it. */
    static void entry(Dialog sheet, String title, String action) throws InterruptedException {
        RecyclerView bottom = sheet.findViewById(R.id.rv_bottom);
        // Titles are matched against the adapter's data list rather than its views, so an entry is
        // found even before its row is bound.
        List<DialogShareBean> items = ((ShareAdapter) bottom.getAdapter()).getData();
        // Taken before the click, so the arrivedSince wait below accepts only an action sent after
        // it.
        int before = BackendStandIn.requests().size();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getTitle())) {
                click(bottom, i);
                // A null action returns right after the click, as for 删除, which opens a
                // confirmation instead of sending a request.
                if (action != null) {
                    // The index is copied into an effectively final local so the lambda can
                    // capture it.
                    int at = i;
                    RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, action));
                    // The same items list is polled after the answer until the entry at that
                    // position no longer has the old title, as when 收藏 turns into the 取消收藏 that
                    // the first test clicks next.
                    RunActivity.idleUntil(15000, () -> !title.equals(items.get(at).getTitle()));
                }
                return;
            }
        }
        // A title the sheet does not offer fails the test here instead of passing unnoticed.
        throw new AssertionError(title + " is not offered");
    }

    /**
     * Clicks the row's button with the given id and returns the dialog it opens once it is ready
     * to use.
     */
    static Dialog openSheet(View row, int button) throws InterruptedException {
        int before = BackendStandIn.requests().size();
        // The dialog that was latest before the click is kept, so a sheet opened earlier from the
        // same row is not taken for the new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        row.findViewById(button).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "UserAttention")
                && VideoTabTest.arrivedSince(before, "getshare"));
        // A new dialog alone is not enough: rv_share must exist and its ShareAdapter data must be
        // non-empty, so the returned sheet already lists its share entries.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != shown
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share) != null
                && !((ShareAdapter) ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_share)).getAdapter()).getData().isEmpty());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendToAFriendAndCollect() throws Exception {
        // Signed in as 1001 with video 402's row; the one-element array receives the MainActivity
        // behind it, which this test does not read.
        View row = VideoCommentsTest.videoRow("1001", 402, new MainActivity[1]);
        Dialog sheet = openSheet(row, R.id.ly_share);
        RecyclerView friends = sheet.findViewById(R.id.rv_friend);
        // The friend list fills after the sheet shows, so the wait holds until user 1003 is in it
        // before the index is looked up.
        RunActivity.idleUntil(15000, () -> ((ShareFriendAdapter) friends.getAdapter()).getData().stream().anyMatch(f -> f.getUserId() == 1003));
        List<AttentionListBean> data = ((ShareFriendAdapter) friends.getAdapter()).getData();
        // -1 means not found; the loop keeps the last match, so with a duplicate id the later row
        // is clicked.
        int chen = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserId() == 1003) {
                chen = i;
            }
        }
        assertTrue("Chen is among the friends to send to", chen >= 0);
        click(friends, chen);
        // Choosing a friend must make ly_input visible before btn_send is clicked.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ly_input).getVisibility());
        int before = BackendStandIn.requests().size();
        sheet.findViewById(R.id.btn_send).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "PrivateLetter"));
        // sheet is reassigned further down, so the lambda captures this effectively final copy.
        Dialog sent = sheet;
        RunActivity.idleUntil(15000, () -> !sent.isShowing());
        // The last private_letters row is taken as the letter just sent; it stays null when the
        // table is empty.
        JsonObject letter = null;
        for (JsonElement e : BackendStandIn.rows("private_letters")) {
            letter = e.getAsJsonObject();
        }
        assertNotNull("the letter is stored", letter);
        assertEquals("1003", letter.get("touserid").getAsString());
        assertEquals(402, letter.get("videoid").getAsInt());

        // Thread.sleep lets real wall-clock time pass, unlike the looper idling used elsewhere.
        Thread.sleep(1100);
        sheet = openSheet(row, R.id.ly_share);
        entry(sheet, "收藏", "AddVideoCollection");
        // The same JsonObject is checked again after the second entry, so the test relies on the
        // store changing the video row in place.
        JsonObject video = BackendStandIn.store().find("videos", "id", "402");
        // contains compares with JsonPrimitive equality, so the collector must be stored as the
        // string "1001"; a number 1001 would not match.
        assertTrue("Lin collected the video", video.getAsJsonArray("collectors").contains(new com.google.gson.JsonPrimitive("1001")));
        entry(sheet, "取消收藏", "DeleteVideoCollection");
        assertFalse(video.getAsJsonArray("collectors").contains(new com.google.gson.JsonPrimitive("1001")));
    }

    @Test
    public void ownerDeletesHisVideoAfterConfirming() throws Exception {
        BackendStandIn.start();
        // Video 499, owned by 1003, is added to the store under its lock before the app starts, so
        // the signed-in owner finds it in his list.
        JsonObject mine = new JsonObject();
        mine.addProperty("id", 499);
        mine.addProperty("userid", 1003);
        mine.addProperty("title", "To be deleted");
        mine.addProperty("videourl", "upload/v/499.mp4");
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().table("videos").add(mine);
        }
        MainActivity[] main = new MainActivity[1];
        View row = VideoCommentsTest.videoRow("1003", 499, main);
        // For the owner, the sheet opens from iv_img_delete on the row instead of ly_share.
        Dialog sheet = openSheet(row, R.id.iv_img_delete);
        entry(sheet, "删除", null);
        // The confirmation is recognised by its tv_sure view, which DeleteVideoDialog carries, as
        // the last test shows.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        int before = BackendStandIn.requests().size();
        confirm.findViewById(R.id.tv_sure).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "DeleteVideo"));
        RecyclerView list = VideoTabTest.find(main[0].getWindow().getDecorView(), VideoListAdapter2.class);
        // Both conditions must hold together: the store row is gone and the shown
        // VideoListAdapter2 no longer lists id 499.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("videos", "id", "499") == null
                && ((VideoListAdapter2) list.getAdapter()).getData().stream().noneMatch(v -> ((VideoListBean2) v).getId() == 499));
        assertNull("the video left the store", BackendStandIn.store().find("videos", "id", "499"));
        for (Object v : ((VideoListAdapter2) list.getAdapter()).getData()) {
            assertTrue("the video left the list", ((VideoListBean2) v).getId() != 499);
        }
    }

    /** The share sheet, made as the feed's share button makes it, offers its video's share entries again when its screen is made anew (as turning the phone does). */
    @Test
    public void shareSheetOffersItsVideoAgainWhenItsScreenIsMadeAnew() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        VideoListBean2 video = new VideoListBean2();
        video.setId(402);
        video.setUserId(1002);
        // The sheet is built straight from a bean with id 402 and author 1002, with no row or
        // request before it; the predicate wants a non-empty rv_share list both before and after
        // the rebuild.
        assertTrue(VideoTabTest.showsAgainWhenMadeAnew(new ShareDialog2(video), "share_dialog", sheet -> {
            RecyclerView share = sheet.findViewById(R.id.rv_share);
            return share != null && !((ShareAdapter) share.getAdapter()).getData().isEmpty();
        }));
    }

    /** The delete confirmation, made as the share sheet's 删除 makes it, shows its confirm label again when its screen is made anew (as turning the phone does). */
    @Test
    public void deleteConfirmationShowsItsLabelAgainWhenItsScreenIsMadeAnew() throws Exception {
        // The second constructor argument is the label the predicate expects to read from tv_sure
        // before and after the rebuild.
        assertTrue(VideoTabTest.showsAgainWhenMadeAnew(new DeleteVideoDialog("你的作品将被永久删除，无法找回。确认删除？", "确认删除"), "deletevideodialog",
                confirm -> confirm.findViewById(R.id.tv_sure) != null
                        && "确认删除".equals(((android.widget.TextView) confirm.findViewById(R.id.tv_sure)).getText().toString())));
    }
}
