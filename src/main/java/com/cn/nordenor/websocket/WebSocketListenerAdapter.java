/*
 * Implements every listener method as empty, so a subclass overrides only the events it needs.
 */
package com.cn.nordenor.websocket;

import com.cn.nordenor.websocket.model.SendDataError;

import java.nio.ByteBuffer;

/**
 * WebSocketListener 的空实现，按需覆盖。
 */
public abstract class WebSocketListenerAdapter implements WebSocketListener {
    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onSendDataError(SendDataError error) {
    }

    @Override
    public void onSendDataSuccess(String message) {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }
}
