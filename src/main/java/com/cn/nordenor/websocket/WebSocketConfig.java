/*
 * Mutable settings for a WebSocketClient. Defaults are a 15000 ms connect timeout, 60 s ping and
 * reconnect intervals, and auto reconnect on. connect applies the settings to the default client
 * held by WebSocketManager.
 */
package com.cn.nordenor.websocket;

import android.text.TextUtils;

/**
 * 长连接参数：地址、连接超时（毫秒）、心跳与重连间隔（秒）、是否自动重连。
 */
public class WebSocketConfig {
    private String url;
    private int connectTimeout = 15000;
    private int pingInterval = 60;
    private int reconnectInterval = 60;
    private boolean autoReconnect = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public int getReconnectInterval() {
        return reconnectInterval;
    }

    public void setReconnectInterval(int reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /** 以本配置连接到 url：尚无连接时建立，已有时换成新地址重连。 */
    public WebSocketClient connect(String url) {
        // For a null or empty url nothing changes and the current default client is returned,
        // which is null if none was initialized.
        if (TextUtils.isEmpty(url)) {
            return WebSocketManager.getDefault();
        }
        setUrl(url);
        WebSocketClient client = WebSocketManager.getDefault();
        // The first call creates and starts the default client. Later calls reconnect the existing
        // client with this config, closing its current socket first.
        if (client == null) {
            client = WebSocketManager.init(this);
            client.start();
        } else {
            client.reconnect(this);
        }
        return client;
    }
}
