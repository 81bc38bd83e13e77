/*
 * Static registry of clients: one default client plus named clients in a HashMap, guarded by the
 * class lock except in getDefault. Each init creates a client on first use and afterwards only
 * swaps the config of the existing one. remove also disconnects the client it drops.
 */
package com.cn.nordenor.websocket;

import java.util.HashMap;
import java.util.Map;

/**
 * 持有应用的长连接：一条默认连接，另可按名字持有其它连接。
 */
public class WebSocketManager {
    private static WebSocketClient defaultClient;
    private static final Map<String, WebSocketClient> clients = new HashMap<>();

    public static synchronized WebSocketClient init(WebSocketConfig config) {
        if (defaultClient == null) {
            defaultClient = new WebSocketClient(config);
        } else {
            // The new config is used from the client's next socket open; the open connection is
            // left as it is.
            defaultClient.setConfig(config);
        }
        return defaultClient;
    }

    public static synchronized WebSocketClient init(String name, WebSocketConfig config) {
        WebSocketClient client = clients.get(name);
        if (client == null) {
            client = new WebSocketClient(config);
            clients.put(name, client);
        } else {
            client.setConfig(config);
        }
        return client;
    }

    /**
     * Returns null until the first init of the default client.
     */
    public static WebSocketClient getDefault() {
        return defaultClient;
    }

    public static synchronized WebSocketClient remove(String name) {
        WebSocketClient client = clients.remove(name);
        if (client != null) {
            client.disconnect();
        }
        return client;
    }
}
