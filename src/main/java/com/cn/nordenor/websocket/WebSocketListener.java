/*
 * Events from a WebSocketClient, each delivered on the main thread; WebSocketClient always passes
 * null as onMessage's data.
 */
package com.cn.nordenor.websocket;

import com.cn.nordenor.websocket.model.SendDataError;

import java.nio.ByteBuffer;

/**
 * 长连接事件。回调在主线程执行。
 */
public interface WebSocketListener {
    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onSendDataError(SendDataError error);

    void onSendDataSuccess(String message);

    <T> void onMessage(String message, T data);

    <T> void onMessage(ByteBuffer bytes, T data);
}
