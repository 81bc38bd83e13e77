package com.cn.nordenor.base;

/**
 * Outcome callbacks that observers and presenters invoke for every request.
 */
public interface UiView {
    void showNetworkException();//网络异常

    void showUnknownException();//未知异常

    void showDataException(String errorMsg);//服务器抛出异常

    void showLoadingComplete();//请求结束

    void Relogin(String Msg);//重新登陆
}
