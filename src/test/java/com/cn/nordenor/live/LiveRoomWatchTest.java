/*
 * Enters live rooms the way a user does, from the home page's live tab, and checks what a room
 * page shows and sends: following the shop, an owner's warning and close, muting a chat line, a
 * late joiner's product card, and the position handed back on leaving. enter starts the app as the
 * given user, finds the room's row by title, builds LivePlayActivity from the started intent and
 * waits for getliveinfo and the page's ID text, handing the page out through a one-element array.
 * Requests and chat rows live in BackendStandIn, so each wait first takes a count and then looks
 * only at what arrives after it. The mute test also opens two okhttp sockets of its own to room
 * 4360 and reads StandInMediaActions' socket list by reflection to know when they are in the room.
 */
package com.cn.nordenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.LiveListAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.FansTest;
import com.cn.nordenor.video.VideoTabTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Watching a room (LivePlayActivity) as the live tab opens it: a viewer follows the room's shop
 * (fav_shop; the room hears it, type 8) and closes the room; its owner, whose push the licence
 * refuses, watches his own room: he warns it (sendwarnmsg, shown in the room's chat) and closes it
 * (closelive); the room's status message (type 9, ended) tells the watcher the room closed, and
 * confirming leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWatchTest {

    /**
     * The default room: the short enter opens Hill farm picking and checks that getliveinfo asked
     * for this id.
     */
    private static final String ROOM = "4652";

    /** Opens the room with the title (room 4652's unless named) from the home page's live tab as the user; returns the room and its page. */
    private static LivePlayActivity enter(String user, View[] page) throws Exception {
        return enter(user, "Hill farm picking", ROOM, page);
    }

    /** Opens the room with the title from the home page's live tab as the user. */
    private static LivePlayActivity enter(String user, String title, String id, View[] page) throws Exception {
        // The user id is set before the app starts, so the live tab and the room open as that
        // user.
        UserPreferences.setUserId(user);
        MainActivity main = RunActivity.startApp();
        View home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.HomeFragment) {
                home = f.getView();
            }
        }
        // A final copy of home, because the lambda below cannot capture a local that is
        // reassigned.
        final View tab = home;
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        RunActivity.idleUntil(15000, () -> {
            RecyclerView rooms = VideoTabTest.find(tab, LiveListAdapter.class);
            if (rooms == null) {
                return false;
            }
            // Measured and laid out again on every poll, 6000 pixels tall, so that rows further
            // down the list are attached children when FansTest.row searches them, even if the
            // data arrived since the last poll.
            rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rooms.layout(0, 0, 1080, 6000);
            // The assignment stores the row, and the poll ends as soon as it is non-null.
            return (row[0] = FansTest.row(rooms, title)) != null;
        });
        assertNotNull("the room is on air", row[0]);
        row[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // a room an earlier screen left open (never destroyed here) would still hold the player's socket
        com.cn.nordenor.websocket.WebSocketManager.remove("role_player");
        // Counted after the click and the socket removal, so only the new room's getliveinfo
        // satisfies the wait.
        final int entering = BackendStandIn.requests().size();
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(entering, "getliveinfo"));
        RunActivity.idleUntil(15000, () -> infoShown(room));
        // Confirms the room opened is the one named; for example, Pine tea tasting must ask for
        // 4520.
        assertEquals(id, BackendStandIn.lastRequest("getliveinfo").get("id"));
        // page[0] is overwritten on each call, so after a second enter it points at the newer
        // room's page.
        page[0] = ((RecyclerView) room.findViewById(R.id.rv_play)).getChildAt(0);
        return room;
    }

    /** Whether the room's page shows the room's info (getliveinfo's answer: its id, then its shop). */
    public static boolean infoShown(LivePlayActivity room) {
        // Null until rv_play has a child; any text starting with ID: counts as shown, whatever the
        // id.
        View page = ((RecyclerView) room.findViewById(R.id.rv_play)).getChildAt(0);
        return page != null && ((TextView) page.findViewById(R.id.tv_id)).getText().toString().startsWith("ID:");
    }

    /**
     * Matches a chat line only on exact equality of its message text; each adapter item is cast to
     * LiveChatBean, so any other item type would throw.
     */
    private static boolean shows(LivePlayActivity room, String text) {
        for (Object m : room.msgAdapter.getData()) {
            if (text.equals(((com.cn.nordenor.bean.LiveChatBean) m).getChat().getMsgcontent())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the room's more menu and taps the entry. */
    private static void more(View page, int entry, String action) throws Exception {
        // The mark is taken before the menu opens, so the wait below sees only the request the
        // entry sends.
        final int before = BackendStandIn.requests().size();
        page.findViewById(R.id.iv_live_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entry must be visible before it is tapped; a hidden entry fails here instead of
        // being clicked.
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(entry).getVisibility());
        menu.getContentView().findViewById(entry).performClick();
        // A null action skips the wait, for entries such as closing that ask for confirmation
        // before sending anything.
        if (action != null) {
            RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, action));
        }
    }

    @Test
    public void viewerFollowsTheShopAndTheOwnerWarnsAndClosesTheRoom() throws Exception {
        BackendStandIn.start();
        View[] page = new View[1];
        // Viewer 4653 enters room 4652, where the follow button is expected to be visible.
        LivePlayActivity room = enter("4653", page);
        View follow = room.findViewById(R.id.ly_attent);
        assertEquals(View.VISIBLE, follow.getVisibility());
        Thread.sleep(900);
        // Mark taken right before the tap, so only this tap's fav_shop counts.
        final int before = BackendStandIn.requests().size();
        follow.performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "fav_shop"));
        // Besides the request, the room must hear the follow as a type 8 chat frame.
        RunActivity.idleUntil(15000, () -> LiveGoodsTest.sentTypes(4652).contains(8));
        // The follow goes to shop 4651, the room's shop.
        assertEquals("4651", BackendStandIn.lastRequest("fav_shop").get("shopid"));
        assertEquals(View.GONE, follow.getVisibility());
        assertTrue(LiveGoodsTest.sentTypes(4652).contains(8));
        boolean followed = false;
        // Scans shop_follows under the store's monitor for a row pairing user 4653 with shop 4651.
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("shop_follows")) {
                JsonObject f = e.getAsJsonObject();
                followed |= "4653".equals(f.get("userid").getAsString()) && "4651".equals(f.get("shopid").getAsString());
            }
        }
        assertTrue("the store holds the follow", followed);
        // The close button is looked for among the follow button's siblings, and every child with
        // id iv_close is clicked.
        android.view.ViewGroup screen = (android.view.ViewGroup) follow.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.iv_close) {
                screen.getChildAt(i).performClick();
            }
        }
        assertTrue(room.isFinishing());
        // Closing sets a result intent whose data extra must be a non-null serializable.
        assertNotNull(shadowOf(room).getResultIntent().getSerializableExtra("data"));

        // the owner, whose push the licence refuses, watches his own room
        int said = BackendStandIn.rows("chat_messages").size();
        // Owner 4650 enters the same room; page[0] now holds his page, which the menu steps below
        // use.
        LivePlayActivity own = enter("4650", page);
        // his chat joins the room (its entry reaches the stand-in) after the room's info shows
        assertTrue("the owner's chat joins the room", RunActivity.idleUntil(15000, () -> BackendStandIn.rows("chat_messages").size() > said));
        // The warning entry must send sendwarnmsg for room 4652.
        more(page[0], R.id.btn_warning, "sendwarnmsg");
        assertEquals(ROOM, BackendStandIn.lastRequest("sendwarnmsg").get("roomid"));
        // The warning text is read back from the request, so the chat check needs no copy of it.
        String warning = BackendStandIn.lastRequest("sendwarnmsg").get("msg");
        RunActivity.idleUntil(15000, () -> shows(own, warning));
        assertTrue("the room's chat shows the warning", shows(own, warning));

        // No action to wait for here: closing first asks in a dialog, and closelive is sent only
        // after OK.
        more(page[0], R.id.btn_close_room, null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否强制关闭当前直播间？", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        final int closing = BackendStandIn.requests().size();
        ask.findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(closing, "closelive"));
        // Waits until the confirm dialog has been replaced and the closed toast shows.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != ask && "直播间已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("直播间已关闭", ShadowToast.getTextOfLatestToast());
        // The store's lives row for room 4652 must now hold status 2.
        assertEquals(2, BackendStandIn.store().find("lives", "roomid", ROOM).get("status").getAsInt());
        // The latest dialog is now the room's ended notice; OK on it finishes the owner's room.
        Dialog ended = ShadowDialog.getLatestDialog();
        assertEquals("主播已关闭直播，点击确定退出直播间", ((TextView) ended.findViewById(R.id.tv_dialog_content)).getText().toString());
        ended.findViewById(R.id.tv_ok).performClick();
        assertTrue(own.isFinishing());
    }

    @Test
    public void aRoomShowsItsOwnIntroAndCountsItsViewersLikes() throws Exception {
        View[] page = new View[1];
        // User 7300 enters room 7320, whose intro and like count of 2 come from getliveinfo.
        enter("7300", "Tea fields at dawn", "7320", page);
        assertEquals("Picking the first flush", ((TextView) page[0].findViewById(R.id.tv_introduct)).getText().toString());
        assertEquals("2", ((TextView) page[0].findViewById(R.id.tv_like_count)).getText().toString());
        // the viewer's socket is open once the room heard him come in (type 2)
        RunActivity.idleUntil(15000, () -> LiveGoodsTest.sentTypes(7320).contains(2));
        // The like is the same bare ACTION_DOWN press as in LiveGoodsTest, made after the entry
        // frame (type 2) shows the socket is open.
        page[0].findViewById(R.id.ly_like).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        RunActivity.idleUntil(15000, () -> LiveGoodsTest.sentTypes(7320).contains(6));
        assertTrue(LiveGoodsTest.sentTypes(7320).toString(), LiveGoodsTest.sentTypes(7320).contains(6));

        // entering again, the room counts the kept like
        enter("7300", "Tea fields at dawn", "7320", page);
        // On the second entry the count is 3: the 2 shown before plus the like this viewer sent,
        // as kept by the store.
        assertEquals("3", ((TextView) page[0].findViewById(R.id.tv_like_count)).getText().toString());
    }

    /** A viewer's socket in room 4360, keeping what it hears; it says its first text once the room has it. */
    private static okhttp3.WebSocket viewer(String user, java.util.List<String> heard) throws InterruptedException {
        // A one-count latch released by onOpen; viewer waits at most ten seconds and returns the
        // socket whether or not it opened.
        java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
        // The URL names room 4360 and a user field of the id plus _1111, the id_ prefix form that
        // LiveListTest's join check expects.
        okhttp3.WebSocket socket = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url("wss://" + BackendStandIn.HOST + "/ChatHub.ashx?room=4360&user=" + user + "_1111&noncestr=1111").build(),
                new okhttp3.WebSocketListener() {
                    @Override
                    public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                        open.countDown();
                    }

                    @Override
                    public void onMessage(okhttp3.WebSocket webSocket, String text) {
                        // Called on okhttp's reader thread, which is why the lists passed in are
                        // CopyOnWriteArrayList.
                        heard.add(text);
                    }
                });
        open.await(10, java.util.concurrent.TimeUnit.SECONDS);
        return socket;
    }

    /** Whether the stand-in holds the user's socket in room 4360 (it takes a socket just after it has opened). */
    private static boolean inRoom(String user) {
        // Reads StandInMediaActions' static sockets list by reflection and compares each entry's
        // room and user fields; the user is compared as the bare id, without the _1111 suffix.
        for (Object s : (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                org.robolectric.util.ReflectionHelpers.loadClass(LiveRoomWatchTest.class.getClassLoader(), "com.cn.nordenor.standin.StandInMediaActions"), "sockets")) {
            if ("/ChatHub.ashx?room=4360".equals(org.robolectric.util.ReflectionHelpers.getField(s, "room")) && user.equals(org.robolectric.util.ReflectionHelpers.getField(s, "user"))) {
                return true;
            }
        }
        return false;
    }

    private static void say(okhttp3.WebSocket socket, String user, String name, String text) {
        // The frame is socketType 2 around a chat object of messagetype 0, with sender, name,
        // text, room 4360 and the current time in milliseconds as a string.
        JsonObject chat = new JsonObject();
        chat.addProperty("fromuserid", user);
        chat.addProperty("name", name);
        chat.addProperty("msgcontent", text);
        chat.addProperty("messagetype", 0);
        chat.addProperty("roomid", 4360);
        chat.addProperty("timeStamp", "" + System.currentTimeMillis());
        JsonObject frame = new JsonObject();
        frame.addProperty("socketType", 2);
        frame.add("chat", chat);
        socket.send(frame.toString());
    }

    @Test
    public void theOwnerMutesAViewerWhoseTextsTheRoomNoLongerHears() throws Exception {
        BackendStandIn.start();
        View[] page = new View[1];
        // Chat rows before the owner enters; the wait after enter takes the first new row as his
        // join.
        int said = BackendStandIn.rows("chat_messages").size();
        LivePlayActivity own = enter("4311", "Maofeng tasting", "4360", page);
        RunActivity.idleUntil(15000, () -> BackendStandIn.rows("chat_messages").size() > said);
        // Thread-safe lists, because the listeners add to them from okhttp's threads.
        java.util.List<String> heardByQiao = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.List<String> heardByOther = new java.util.concurrent.CopyOnWriteArrayList<>();
        okhttp3.WebSocket qiao = viewer("4322", heardByQiao);
        okhttp3.WebSocket other = viewer("4324", heardByOther);
        RunActivity.idleUntil(15000, () -> inRoom("4322") && inRoom("4324"));
        say(qiao, "4322", "Qiao", "Which farm?");
        RunActivity.idleUntil(15000, () -> shows(own, "Which farm?"));

        // the owner taps Qiao's line > 确定
        RecyclerView lines = own.findViewById(R.id.rv_msg);
        // The chat list is laid out by hand so its lines exist as children to search and tap.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 4000);
        // Keeps the last child whose texts contain the line; if none does, line stays null and the
        // click throws.
        View line = null;
        for (int i = 0; i < lines.getChildCount(); i++) {
            line = com.cn.nordenor.activity.Shown.texts(lines.getChildAt(i)).toString().contains("Which farm?") ? lines.getChildAt(i) : line;
        }
        line.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否将 Qiao 禁言", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, () -> "已禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已禁言", ShadowToast.getTextOfLatestToast());

        // Qiao's next text reaches nobody else; a text after it still does
        int heard = heardByOther.size();
        say(qiao, "4322", "Qiao", "Hello again");
        // Waits until Qiao's own socket gets the muted text back, so it has been handled before Lu
        // speaks.
        RunActivity.idleUntil(15000, () -> heardByQiao.toString().contains("Hello again"));
        say(other, "4324", "Lu", "Still here");
        // Lu's later text reaching both the room and Lu shows the relay still works after the
        // muted one.
        RunActivity.idleUntil(15000, () -> shows(own, "Still here") && heardByOther.toString().contains("Still here"));
        assertTrue(shows(own, "Still here"));
        assertTrue("the muted text is not shown in the room", !shows(own, "Hello again"));
        // Only the part of heardByOther after the mark is searched for the muted text.
        assertTrue(!heardByOther.subList(heard, heardByOther.size()).toString().contains("Hello again"));
        // Code 1000 is the WebSocket normal closure.
        qiao.close(1000, null);
        other.close(1000, null);
    }

    /** A viewer joining room 4520 after its host showed a product (the room's kept type 11 message) sees that product's card. */
    @Test
    public void aViewerWhoJoinsLateSeesTheProductShown() throws Exception {
        BackendStandIn.start();
        View[] page = new View[1];
        // Viewer 4501 enters room 4520, whose stored type 11 message names the product.
        enter("4501", "Pine tea tasting", "4520", page);
        TextView name = page[0].findViewById(R.id.tv_show_good_name);
        // The card fills after the room is entered, so the test waits on its name before
        // asserting.
        RunActivity.idleUntil(15000, () -> "Keemun Black Tea 200g".contentEquals(name.getText()));
        assertEquals("Keemun Black Tea 200g", name.getText().toString());
        assertEquals(View.VISIBLE, page[0].findViewById(R.id.ly_live_product).getVisibility());
        assertEquals("4520", BackendStandIn.lastRequest("getliveinfo").get("id"));
    }

    /** A viewer who opens a room further down the list and leaves without paging hands that room back to the list. */
    @Test
    public void leavingWithoutPagingReturnsTheRoomOpened() throws Exception {
        BackendStandIn.start();
        // Pine tea tasting is further down the list, opened here by viewer 4653.
        LivePlayActivity room = enter("4653", "Pine tea tasting", "4520", new View[1]);
        // The position extra, 0 when absent, is the room's place in the list and must be past the
        // first.
        int opened = room.getIntent().getIntExtra("position", 0);
        assertTrue("the room is not the list's first", opened > 0);
        room.onBackPressed();
        // The default of -1 makes a missing currentPos fail the comparison.
        assertEquals(opened, shadowOf(room).getResultIntent().getIntExtra("currentPos", -1));
    }
}
