/*
 * Checks that a password login also opens the user's chat socket. A second socket, connecting as
 * user 1002, then sends a chat message to user 1041, and exactly one delivery is expected through
 * WebSocketManager's listeners. login and hubSockets are public static so other tests can reuse
 * them. login records the request count and the user's existing hub sockets before it clicks, so
 * it waits only for what this login causes.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.websocket.WebSocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;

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
import org.robolectric.util.ReflectionHelpers;

/**
 * A password login opens the user's chat socket, so a message another user sends him through the
 * chat hub reaches him at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChatSocketTest {

    /** Logs in through the login screen and waits for the chat socket it opens for that user. */
    public static void login(String account, String password, String userId) throws InterruptedException {
        // Clearing the id first makes the final assertion prove that this login stored it.
        UserPreferences.setUserId("");
        int before = BackendStandIn.requests().size();
        // Snapshot of the user's hub sockets before the login; later compared against the current
        // list to spot a new one.
        List<Object> sockets = hubSockets(userId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        RunActivity.idleUntil(15000, () -> {
            // Only requests made since this login started are scanned.
            List<StandInRequest> since = BackendStandIn.requests().subList(before, BackendStandIn.requests().size());
            for (StandInRequest r : since) {
                // The hub request's user parameter is the id, an underscore and more, as in
                // 1002_5678 for the sender below. Matching the prefix ties the request to this
                // user, and the client must also report being connected.
                if (r.path.endsWith("/ChatHub.ashx") && String.valueOf(r.get("user")).startsWith(userId + "_")) {
                    return WebSocketManager.getDefault().isConnected();
                }
            }
            return false;
        });
        // A connected client is not enough, because the hub registers a socket only after it has
        // opened. This waits until the hub lists a socket for the user that was not there before,
        // so messages can be routed to him.
        RunActivity.idleUntil(15000, () -> !sockets.containsAll(hubSockets(userId)));
        assertEquals(userId, UserPreferences.getUserId());
    }

    /** The chat hub's sockets of the user: the hub takes a socket only just after that socket has opened. */
    public static List<Object> hubSockets(String userId) {
        List<Object> out = new java.util.ArrayList<>();
        // Loads StandInMediaActions by name and reads its static sockets list by reflection. It
        // keeps the entries whose room is /ChatHub.ashx and whose user equals the id.
        for (Object s : (List<?>) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(LoginChatSocketTest.class.getClassLoader(), "com.cn.nordenor.standin.StandInMediaActions"), "sockets")) {
            if ("/ChatHub.ashx".equals(ReflectionHelpers.getField(s, "room")) && userId.equals(ReflectionHelpers.getField(s, "user"))) {
                out.add(s);
            }
        }
        return out;
    }

    @Test
    public void aMessageReachesTheUserWhoJustLoggedIn() throws Exception {
        // The backend is started inside the test rather than in a @BeforeClass hook.
        BackendStandIn.start();
        login("buyer41", "buyer4141", "1041");
        assertTrue("the chat socket connected", WebSocketManager.getDefault().isConnected());

        List<String> received = new CopyOnWriteArrayList<>();
        // Added after the login, so only messages arriving from here on are counted.
        WebSocketManager.getDefault().addListener(new WebSocketListenerAdapter() {
            @Override
            public <T> void onMessage(String message, T data) {
                received.add(message);
            }
        });
        WebSocket seller = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("wss://socket.chat.example/ChatHub.ashx?user=1002_5678&noncestr=5678").build(), new WebSocketListener() {
        });
        // A chat payload with socketType 1, sent from user 1002 to user 1041, stamped with the
        // current time in milliseconds.
        seller.send("{\"socketType\":1,\"chat\":{\"fromuserid\":\"1002\",\"touserid\":\"1041\",\"messagetype\":0,"
                + "\"msgcontent\":\"Your Pu'er ships today\",\"msgNo\":\"shop-21\",\"timeStamp\":\"" + System.currentTimeMillis() + "\"}}");
        RunActivity.idleUntil(15000, () -> !received.isEmpty());
        seller.close(1000, null);
        // Exactly one delivery is expected, so a repeated delivery would also fail the test.
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("Your Pu'er ships today"));
    }
}
