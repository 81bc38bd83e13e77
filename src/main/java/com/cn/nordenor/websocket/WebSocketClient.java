/*
 * Keeps one okhttp WebSocket connection to the configured url and relays its events to the
 * registered listeners on the main thread. start and reconnect open a socket through openSocket,
 * which reuses the OkHttpClient unless the connect timeout or ping interval changed. The okhttp
 * callbacks ignore any socket that is no longer the current one. When a socket closes or fails,
 * lost clears the state and informs the listeners. Unless disconnect was called or auto reconnect
 * is off, lost then posts reconnectTask after the configured interval. openSocket, lost,
 * closeSocket and reconnectTask each run under the client's lock.
 */
package com.cn.nordenor.websocket;

import android.os.Handler;
import android.os.Looper;

import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.websocket.model.SendDataError;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * 一条 okhttp WebSocket 长连接：连接、发送、心跳（ping）、断开后按间隔自动重连，事件在主线程分发给各监听。
 */
public class WebSocketClient {
    private static final String TAG = "WebSocketClient";
    private WebSocketConfig config;
    /**
     * A copy-on-write list lets dispatch iterate on the main thread while listeners are added or
     * removed from other threads, without a ConcurrentModificationException.
     */
    private final List<WebSocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private OkHttpClient okHttpClient;
    /**
     * These flags are volatile because okhttp callback threads, the main thread and callers all
     * read and write them.
     */
    private volatile boolean connected;
    /**
     * Set by disconnect and cleared by start and reconnect; while it is true, lost schedules no
     * retry and reconnectTask does nothing.
     */
    private volatile boolean manualClosed;

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            synchronized (WebSocketClient.this) {
                // The state is checked again under the lock: if a start or reconnect during the
                // delay already set webSocket, the task opens no second socket.
                if (!manualClosed && !connected && webSocket == null) {
                    openSocket();
                }
            }
        }
    };

    public WebSocketClient(WebSocketConfig config) {
        this.config = config;
    }

    void setConfig(WebSocketConfig config) {
        this.config = config;
    }

    public WebSocketConfig getConfig() {
        return config;
    }

    public void start() {
        manualClosed = false;
        // Does nothing while a socket is pending or open, so repeated start calls keep a single
        // connection.
        if (!connected && webSocket == null) {
            openSocket();
        }
    }

    public void reconnect() {
        // Closing first nulls webSocket, so the old socket's later onClosed fails the identity
        // check in lost and schedules no retry. Clearing manualClosed then lets the new socket
        // reconnect automatically.
        closeSocket();
        manualClosed = false;
        openSocket();
    }

    public void reconnect(WebSocketConfig config) {
        this.config = config;
        reconnect();
    }

    public void disconnect() {
        manualClosed = true;
        // Dropping the pending retry keeps an already scheduled reconnectTask from reopening the
        // socket; manualClosed stops lost from posting a new one.
        mainHandler.removeCallbacks(reconnectTask);
        closeSocket();
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(WebSocketListener listener) {
        // null and a listener that is already registered are ignored, so each listener receives
        // each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(WebSocketListener listener) {
        listeners.remove(listener);
    }

    public void send(final String text) {
        // The outcome is fixed on the calling thread and reported later on the main thread.
        // Success means okhttp's send accepted the text into its queue. In every other case,
        // including send returning false, each listener gets a SendDataError carrying an
        // IllegalStateException with the message "not connected".
        final boolean sent = webSocket != null && connected && webSocket.send(text);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener l : listeners) {
                    if (sent) {
                        l.onSendDataSuccess(text);
                    } else {
                        l.onSendDataError(new SendDataError(text, new IllegalStateException("not connected")));
                    }
                }
            }
        });
    }

    private synchronized void openSocket() {
        if (config == null || config.getUrl() == null) {
            return;
        }
        // The client is rebuilt only when the settings differ. For example, a ping interval of 60
        // s becomes 60000 ms for comparison with pingIntervalMillis, and the connect timeout is
        // compared in milliseconds as configured.
        if (okHttpClient == null
                || okHttpClient.connectTimeoutMillis() != config.getConnectTimeout()
                || okHttpClient.pingIntervalMillis() != TimeUnit.SECONDS.toMillis(config.getPingInterval())) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .pingInterval(config.getPingInterval(), TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder().url(config.getUrl()).build();
        webSocket = okHttpClient.newWebSocket(request, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // A socket that was replaced or closed in the meantime must not mark this client
                // as connected.
                if (ws != webSocket) {
                    return;
                }
                connected = true;
                dispatch(new Event() {
                    @Override
                    public void on(WebSocketListener l) {
                        l.onConnected();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final String text) {
                dispatch(new Event() {
                    @Override
                    public void on(WebSocketListener l) {
                        // Text frames reach listeners with null as the data argument.
                        l.onMessage(text, null);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final ByteString bytes) {
                dispatch(new Event() {
                    @Override
                    public void on(WebSocketListener l) {
                        // The frame's bytes are copied into a new array, which is wrapped as the
                        // ByteBuffer handed to listeners.
                        l.onMessage(ByteBuffer.wrap(bytes.toByteArray()), null);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // Echoing the server's close code and reason completes the closing handshake,
                // after which okhttp calls onClosed.
                ws.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                lost(ws, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                LogUtils.errorLong(TAG, "onFailure:" + t);
                lost(ws, t);
            }
        });
    }

    /**
     * Only the current socket counts. A socket that had opened reports onDisconnect, and one that
     * failed before opening reports onConnectFailed with the cause. A close before opening with no
     * cause reports nothing.
     */
    private synchronized void lost(WebSocket ws, final Throwable t) {
        if (ws != webSocket) {
            return;
        }
        final boolean wasConnected = connected;
        connected = false;
        webSocket = null;
        dispatch(new Event() {
            @Override
            public void on(WebSocketListener l) {
                if (wasConnected) {
                    l.onDisconnect();
                } else if (t != null) {
                    l.onConnectFailed(t);
                }
            }
        });
        if (!manualClosed && config != null && config.isAutoReconnect()) {
            mainHandler.removeCallbacks(reconnectTask);
            // The interval is in seconds, so 60 gives 60000 ms. Removing first leaves at most one
            // retry pending.
            mainHandler.postDelayed(reconnectTask, config.getReconnectInterval() * 1000L);
        }
    }

    /**
     * The fields are cleared before close so that callbacks from this socket are ignored by lost.
     * onDisconnect is reported here only if the socket had opened, and no retry is ever scheduled
     * from here.
     */
    private synchronized void closeSocket() {
        WebSocket ws = webSocket;
        boolean wasConnected = connected;
        webSocket = null;
        connected = false;
        if (ws != null) {
            ws.close(1000, "close");
            if (wasConnected) {
                dispatch(new Event() {
                    @Override
                    public void on(WebSocketListener l) {
                        l.onDisconnect();
                    }
                });
            }
        }
    }

    private interface Event {
        void on(WebSocketListener l);
    }

    /**
     * Every event goes through the main looper's queue, so listeners see events on the main thread
     * in the order they were posted.
     */
    private void dispatch(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WebSocketListener l : listeners) {
                    event.on(l);
                }
            }
        });
    }
}
