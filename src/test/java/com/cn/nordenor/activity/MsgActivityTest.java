/*
 * Tests the messages screen, both opened alone as MsgActivity and as MainActivity's messages tab.
 * It covers the header's unread badges, the service account, the chat list, opening a chat,
 * pinning and deleting a chat, marking everything read, and removing the headline row. Screens
 * opened through open() are recorded and taken through pause, stop and destroy after each test.
 * chatList, row and badge are the shared readers: chatList finds and lays out the list, row
 * matches a row by its shown userName, and badge reads the badge set beside a header entry.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.MsgAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.VideoTabTest;
import com.cn.nordenor.view.BadgeView.QBadgeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages screen as the shop pages' message button opens it (no extras): the unread counts of
 * the notice kinds, the platform's service account and the chat list (the other user's shop name or
 * nickname, his unread messages), and a row opening the chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    /**
     * An instance field, so each test method starts with an empty list and close() tears down only
     * the screens that test opened.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<MsgActivity>> opened = new java.util.ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** The screen as the shop pages open it; it is closed after the test, so its list stops listening. */
    private MsgActivity open() {
        // setup() runs the activity through create, start and resume. The controller is kept,
        // rather than only the activity, so that close() can later drive it to destroy.
        opened.add(Robolectric.buildActivity(MsgActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    @org.junit.After
    public void close() {
        for (org.robolectric.android.controller.ActivityController<MsgActivity> c : opened) {
            // Each screen is taken through pause, stop and destroy in that order, as a real close
            // would do.
            c.pause().stop().destroy();
        }
    }

    /** The chat list laid out; its rows follow the header. */
    public static RecyclerView chatList(android.app.Activity activity) {
        // The list is found through its MsgAdapter rather than by id, so the same lookup works in
        // MsgActivity and in MainActivity's messages tab.
        RecyclerView rv = VideoTabTest.find(activity.getWindow().getDecorView(), MsgAdapter.class);
        // The list is measured and laid out again on every call, so rows bound since the last call
        // become children. AT_MOST caps the height at 4000 pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The chat list's row showing a name. */
    public static View row(RecyclerView rv, String name) {
        // Only laid-out children are searched, so pass a list just returned by chatList. Returning
        // null lets the polls treat the row as not there yet.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView shown = rv.getChildAt(i).findViewById(R.id.userName);
            if (shown != null && shown.getText().toString().equals(name)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The number on the badge set beside a header entry. */
    private static int badge(android.app.Activity activity, int target) {
        // The badge is looked for among the children of the target's parent. -1 means no badge
        // view is attached, which is kept apart from a badge showing 0.
        ViewGroup group = (ViewGroup) activity.findViewById(target).getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof QBadgeView) {
                return ((QBadgeView) group.getChildAt(i)).getBadgeNumber();
            }
        }
        return -1;
    }

    @Test
    public void showsCountsServiceAndChatsAndOpensAChat() throws Exception {
        UserPreferences.setUserId("1040");
        UserPreferences.setShopId(0);
        MsgActivity activity = open();
        // The first poll waits for the service row, a badge of 1 on rel_3 and the service name in
        // the header. The Tea House row is waited for in a second poll.
        RunActivity.idleUntil(15000, () -> row(chatList(activity), "Nordenor Service") != null
                && badge(activity, R.id.rel_3) == 1 && "Nordenor Service".contentEquals(((TextView) activity.findViewById(R.id.tv_user_customer)).getText()));
        RunActivity.idleUntil(15000, () -> row(chatList(activity), "Tea House") != null);

        assertEquals(1, badge(activity, R.id.rel_3));
        assertEquals(0, badge(activity, R.id.rel_2));
        assertEquals("Nordenor Service", ((TextView) activity.findViewById(R.id.tv_user_customer)).getText().toString());
        RecyclerView rv = chatList(activity);
        // The adapter holds exactly two chats, the seller and the service account.
        assertEquals(2, ((MsgAdapter) rv.getAdapter()).getData().size());
        View seller = row(rv, "Tea House");
        // For the seller, the row shows its unread count instead of a message text.
        assertEquals("有2条未读消息", ((TextView) seller.findViewById(R.id.tvcontext)).getText().toString());
        View service = row(rv, "Nordenor Service");
        assertEquals("Welcome to Nordenor", ((TextView) service.findViewById(R.id.tvcontext)).getText().toString());
        // The tv_tag_guan tag shows only on the service account's row.
        assertEquals(View.VISIBLE, service.findViewById(R.id.tv_tag_guan).getVisibility());
        assertEquals(View.GONE, seller.findViewById(R.id.tv_tag_guan).getVisibility());

        // The click goes to the row's ly_parent view, which is what opens the chat.
        seller.findViewById(R.id.ly_parent).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the chat opens", chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's target is passed entirely as string extras: user 1002, the shop name and shop
        // 501.
        assertEquals("1002", chat.getStringExtra("toUserId"));
        assertEquals("Tea House", chat.getStringExtra("shopName"));
        assertEquals("501", chat.getStringExtra("shopid"));
    }

    @Test
    public void theMessagesTabListsTheChats() throws Exception {
        UserPreferences.setUserId("1040");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        // Requests are counted before switching tabs, so arrivedSince sees only the getfriends
        // call made after the switch.
        int before = BackendStandIn.requests().size();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "getfriends")
                && row(chatList(main), "Tea House") != null
                && "Nordenor Service".contentEquals(((TextView) main.findViewById(R.id.tv_user_customer)).getText()));
        assertEquals("有2条未读消息", ((TextView) row(chatList(main), "Tea House").findViewById(R.id.tvcontext)).getText().toString());
        assertEquals("Nordenor Service", ((TextView) main.findViewById(R.id.tv_user_customer)).getText().toString());
    }

    @Test
    public void putsAChatOnTopAndDeletesOne() throws Exception {
        UserPreferences.setUserId("1042");
        UserPreferences.setShopId(0);
        MsgActivity activity = open();
        RunActivity.idleUntil(15000, () -> row(chatList(activity), "Nordenor Service") != null);
        MsgAdapter adapter = (MsgAdapter) chatList(activity).getAdapter();
        // Before pinning, Tea House is first in the data; pinning must move the service account
        // above it.
        assertEquals("Tea House", adapter.getData().get(0).getShopName());

        // A long press on ly_parent opens the chat menu, and getLatestDialog picks up that dialog.
        row(chatList(activity), "Nordenor Service").findViewById(R.id.ly_parent).performLongClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("置顶会话", ((TextView) menu.findViewById(R.id.tv_dialog_top)).getText().toString());
        menu.findViewById(R.id.tv_dialog_top).performClick();
        // Polls until the first item is marked pinned, then checks that it is the service account
        // and that its pin icon is visible.
        RunActivity.idleUntil(15000, () -> adapter.getData().get(0).isIsTop());
        assertEquals("Nordenor Service", adapter.getData().get(0).getNickname());
        assertEquals(View.VISIBLE, row(chatList(activity), "Nordenor Service").findViewById(R.id.img_top).getVisibility());

        // Deleting uses the row's tv_delete view; the list must drop to the remaining service
        // account.
        row(chatList(activity), "Tea House").findViewById(R.id.tv_delete).performClick();
        RunActivity.idleUntil(15000, () -> adapter.getData().size() == 1);
        assertEquals(1, adapter.getData().size());
        assertEquals("Nordenor Service", adapter.getData().get(0).getNickname());
        JsonObject kept = null;
        for (JsonElement e : BackendStandIn.rows("chat_friends")) {
            JsonObject f = e.getAsJsonObject();
            // Looks for the backend's chat_friends row for user 1042 and friend 1029. If no row
            // matches, kept stays null and the check below throws.
            if (f.get("userid").getAsString().equals("1042") && f.get("fid").getAsString().equals("1029")) {
                kept = f;
            }
        }
        // The pin must be stored on the server as istop 1, not only in the adapter.
        assertEquals(1, kept.get("istop").getAsInt());
    }

    @Test
    public void marksEverythingRead() throws Exception {
        UserPreferences.setUserId("1042");
        UserPreferences.setShopId(0);
        MsgActivity activity = open();
        TextView count = activity.findViewById(R.id.tv_commodity);
        // The count reads 1条消息 until marking is confirmed.
        RunActivity.idleUntil(15000, () -> "1条消息".equals(count.getText().toString()));
        assertEquals("1条消息", count.getText().toString());

        activity.findViewById(R.id.tv_set_read).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Marking happens only after btn_sure is pressed in the confirmation dialog.
        confirm.findViewById(R.id.btn_sure).performClick();
        RunActivity.idleUntil(15000, () -> "没有未读消息".equals(count.getText().toString()));
        assertEquals("没有未读消息", count.getText().toString());
        // The backend's chat message 707 must now be stored with read set to 1.
        assertEquals(1, BackendStandIn.store().find("chat_messages", "id", "707").get("read").getAsInt());

        // A second tap with nothing left unread shows a toast instead of the dialog. The toast is
        // read straight after the click.
        activity.findViewById(R.id.tv_set_read).performClick();
        assertEquals("没有可清除消息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheHeadlineRowKeepsItAwayAfterAReload() throws Exception {
        UserPreferences.setUserId("4322");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        View news = main.findViewById(R.id.ly_news);
        TextView title = news.findViewById(R.id.tv_content);
        // The headline row counts as loaded once it is visible and its title is not empty.
        RunActivity.idleUntil(15000, () -> news.getVisibility() == View.VISIBLE && title.getText().length() > 0);
        assertEquals(View.VISIBLE, news.getVisibility());

        // long-press > 删除
        news.performLongClick();
        // Picks 删除 in the dialog the long press opened; the row then hides.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_delete).performClick();
        RunActivity.idleUntil(15000, () -> news.getVisibility() == View.GONE);
        // pulled down, the list comes again without the headline
        View refresh = news;
        // Walks up the parent chain to the nearest RefreshLayout, so the headline must sit inside
        // one for this loop to end.
        while (!(refresh instanceof com.scwang.smartrefresh.layout.api.RefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) refresh).autoRefresh();
        // An empty title after the refresh shows that the reload brought no headline back.
        RunActivity.idleUntil(15000, () -> title.getText().length() == 0);
        assertEquals("", title.getText().toString());
        assertEquals(View.GONE, news.getVisibility());
    }
}
