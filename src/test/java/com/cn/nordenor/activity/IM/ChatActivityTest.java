/*
 * Signs a seller in through the login screen, then taps his row in the account switcher, which
 * connects the chat socket. An OkHttp WebSocket registered as user 1003 answers every type-0 chat
 * frame it receives with a fixed reply. The chat activity is then built for 1003, a text is typed
 * and sent, and the test polls until the reply appears in the message list. Afterwards it checks
 * both the frames the peer received and the texts the chat shows. contents reads messages from the
 * ChatTextAdapter's data rather than from laid-out views.
 */
package com.cn.nordenor.activity.IM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.LoginChatSocketTest;
import com.cn.nordenor.activity.SwitchAccountActivity;
import com.cn.nordenor.adapter.ChatTextAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.VideoTabTest;
import com.cn.nordenor.websocket.WebSocketManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat between two users: the signed-in seller's chat socket (connected when he picks his account)
 * carries his text to the chat server, which hands it to the other user; that user's answer comes
 * back over the socket and the chat screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** The texts of the chat screen's message list, newest first. */
    static List<String> contents(ChatActivity chat) {
        // The list is found by its adapter class, so its view id does not matter. A null result
        // gives an empty list rather than an exception, which lets polling callers keep waiting.
        android.support.v7.widget.RecyclerView list = VideoTabTest.find(chat.getWindow().getDecorView(), ChatTextAdapter.class);
        List<String> texts = new ArrayList<>();
        if (list != null) {
            for (Object o : ((ChatTextAdapter) list.getAdapter()).getData()) {
                texts.add(((com.cn.nordenor.bean.ChatTextModel.ChatBean) o).getMsgcontent());
            }
        }
        return texts;
    }

    @Test
    public void textGoesToTheOtherUserAndHisAnswerIsShown() throws Exception {
        BackendStandIn.start();
        // Clearing the user id first makes the later wait for "1002" depend on this login, not on
        // an id left over from an earlier test.
        UserPreferences.setUserId("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("seller01");
        ((EditText) login.findViewById(R.id.et_password)).setText("seller123");
        login.findViewById(R.id.btn_login).performClick();
        RunActivity.idleUntil(15000, () -> "1002".equals(UserPreferences.getUserId()));
        assertEquals("1002", UserPreferences.getUserId());

        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = accounts.findViewById(R.id.rv_list);
        // The switcher must list exactly one account, the one just signed in, so child 0 below is
        // that account.
        assertEquals("the signed-in account is listed", 1, ((com.cn.nordenor.adapter.AccountAdapter) list.getAdapter()).getData().size());
        // Rows exist only after a layout pass. A 320 by 470 layout is forced only when the list
        // has none yet, so that getChildAt(0) returns a row to tap.
        if (list.getChildCount() == 0) {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(470, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 470);
        }
        Thread.sleep(1100);
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        RunActivity.idleUntil(15000, () -> WebSocketManager.getDefault() != null && WebSocketManager.getDefault().isConnected());
        assertTrue("the chat socket connected", WebSocketManager.getDefault().isConnected());

        // the other user, on his own socket
        final List<String> received = new CopyOnWriteArrayList<>();
        final WebSocket[] peer = new WebSocket[1];
        // The hub's sockets for 1003 are recorded before connecting, so the later wait can tell
        // when the hub has registered the peer's new socket.
        List<Object> others = LoginChatSocketTest.hubSockets("1003");
        peer[0] = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("wss://socket.chat.example/ChatHub.ashx?user=1003_4321&noncestr=4321").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
                // Every frame is recorded in received before parsing, so the final check also sees
                // frames that get no answer.
                JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
                JsonObject chat = frame.getAsJsonObject("chat");
                // Only type-0 frames get an answer. The reply is addressed from 1003 to 1002 and
                // wrapped in a frame with socketType 1, the same envelope the chat uses.
                if (chat.get("messagetype").getAsInt() == 0) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("socketType", 1);
                    JsonObject c = new JsonObject();
                    c.addProperty("fromuserid", "1003");
                    c.addProperty("touserid", "1002");
                    c.addProperty("messagetype", 0);
                    c.addProperty("msgcontent", "Yes, two boxes please");
                    c.addProperty("msgNo", "shop-1");
                    c.addProperty("timeStamp", "" + System.currentTimeMillis());
                    answer.add("chat", c);
                    webSocket.send(answer.toString());
                }
            }
        });
        // The wait ends once the hub's list for 1003 contains a socket not in the earlier
        // snapshot. Until then, frames addressed to 1003 could miss this peer.
        RunActivity.idleUntil(15000, () -> !others.containsAll(LoginChatSocketTest.hubSockets("1003")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // toUserId 1003 matches the peer's socket user, which is what lets this chat's texts and
        // the peer's answers reach each other.
        intent.putExtra("toUserId", "1003");
        intent.putExtra("type", "1");
        intent.putExtra("name", "Chen");
        intent.putExtra("head_img", "upload/head/1003.jpg");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // the chat's socket is open again: its read receipt reached the other user
        RunActivity.idleUntil(15000, () -> received.toString().contains("\"messagetype\":6"));
        ((EditText) chat.findViewById(R.id.editEmojicon)).setText("Your Longjing ships today");
        chat.findViewById(R.id.tvSend).performClick();
        // Waiting for the reply also proves the text went out, because the peer answers only after
        // it receives a type-0 frame. The checks below therefore need no further wait.
        RunActivity.idleUntil(15000, () -> contents(chat).contains("Yes, two boxes please"));

        boolean asked = false;
        // received holds raw frame strings, so a substring match finds the sent text wherever it
        // sits in the JSON.
        for (String text : received) {
            asked |= text.contains("Your Longjing ships today");
        }
        assertTrue("the other user received the text: " + received, asked);
        List<String> shown = contents(chat);
        // The list must hold both sides of the exchange: the seller's own text and the peer's
        // answer.
        assertTrue(shown.toString(), shown.contains("Your Longjing ships today"));
        assertTrue(shown.toString(), shown.contains("Yes, two boxes please"));
        // Closes with status 1000, the WebSocket normal-closure code, so the peer's socket does
        // not stay open on the hub after the test.
        peer[0].close(1000, null);
    }
}
