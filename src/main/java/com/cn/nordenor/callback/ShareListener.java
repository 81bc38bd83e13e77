/*
 * Declares five callbacks: three report share success, cancel or failure, two report login success
 * or cancel.
 */
package com.cn.nordenor.callback;

/**
 * 微信分享/登录结果回调（由 WXShare 在收到微信返回时调用）。
 */
public interface ShareListener {
    void onShareSuccess();

    void onShareCancel();

    void onShareFailed(String message);

    void onLoginSuccess(String openid);

    void onLoginCancel(String message);
}
