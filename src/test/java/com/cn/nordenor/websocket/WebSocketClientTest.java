package com.cn.nordenor.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat connection: connects, sends, receives, and reports each event to its listeners on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> serverReceived = new CopyOnWriteArrayList<>();
    private final CountDownLatch serverGotMessage = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("welcome");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                serverReceived.add(text);
                serverGotMessage.countDown();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }
        }));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        WebSocketClient client = WebSocketManager.getDefault();
        if (client != null) {
            client.disconnect();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void connectsReceivesAndSends() throws Exception {
        final List<String> events = new CopyOnWriteArrayList<>();
        WebSocketConfig config = new WebSocketConfig();
        config.setUrl(server.url("/ChatHub.ashx?user=1_2&noncestr=2").toString().replace("http", "ws"));
        config.setAutoReconnect(false);
        WebSocketClient client = WebSocketManager.init(config);
        client.addListener(new WebSocketListenerAdapter() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public <T> void onMessage(String message, T data) {
                events.add("message:" + message);
            }

            @Override
            public void onSendDataSuccess(String message) {
                events.add("sent:" + message);
            }
        });
        client.start();
        idleUntil(() -> events.contains("message:welcome"));
        assertTrue(client.isConnected());
        assertEquals("connected", events.get(0));
        assertTrue(events.contains("message:welcome"));

        client.send("{\"type\":1}");
        assertTrue(serverGotMessage.await(5, TimeUnit.SECONDS));
        assertEquals("{\"type\":1}", serverReceived.get(0));
        idleUntil(() -> events.contains("sent:{\"type\":1}"));
        assertTrue(events.contains("sent:{\"type\":1}"));
        assertTrue(server.takeRequest().getPath().startsWith("/ChatHub.ashx?user=1_2"));
    }
}
