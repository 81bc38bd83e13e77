/*
 * RxJava observer that turns a server response or a failure into UiView calls. onSubscribe hands
 * the Disposable to the subclass so the request can be cancelled later. onNext casts the item to E
 * and dispatches it by its server code to onSuccess, Relogin or onFailure. onError maps the
 * exception type to a message through the static handleError, which other code can also call.
 * Completion or error each close the loading dialog.
 */
package com.cn.nordenor.base;

import android.text.TextUtils;
import android.util.Log;

import com.cn.nordenor.utils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 数据接收者
 */
public abstract class BaseObserver<E extends BaseResponse> implements Observer<Object> {
    /**
     * The runtime subclass's simple name, so logs show which observer they came from.
     */
    protected final String tag = getClass().getSimpleName();
    private final UiView uiView;


    /**
     * 订阅时交给子类保存，以便之后取消请求
     */
    public abstract void addDisposable(io.reactivex.disposables.Disposable d);

    /**
     * 请求成功的回调
     */
    public abstract void onSuccess(E response);

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object object) {
        // Every item must be a BaseResponse; the cast is unchecked, so a wrong item type fails
        // only once dispatchResponse uses it.
        dispatchResponse((E) object);
    }


    public BaseObserver(UiView uiView) {
        this.uiView = uiView;
    }

    @Override
    public void onComplete() {
        // 执行完关闭请求中的对话框
        uiView.showLoadingComplete();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        addDisposable(d);
    }

    /**
     * 请求出错
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.errorLong("BaseObserver", "onError:" + e.toString());
        // onError and onComplete do not both run for one stream, so handleError closes the loading
        // dialog itself.
        handleError(e, uiView, tag);
    }

    protected void onFailure(E response) {
        Log.i("BaseResponse", "onDataFailure");
        String errorMsg = response.getMsg();

        LogUtils.warning(tag, "request data but get failure:" + errorMsg);
        // If the server gives no message, the generic unknown-error callback is used instead.
        if (!TextUtils.isEmpty(errorMsg)) {
            uiView.showDataException(response.getMsg());
        } else {
            uiView.showUnknownException();
        }
    }

    public static void handleError(Throwable e, UiView uiView, String tag) {
        // The dialog is closed before classifying, so every branch, including a null throwable,
        // leaves no dialog up.
        uiView.showLoadingComplete();

        if (e == null) {
            uiView.showUnknownException();
        } else if (e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            uiView.showNetworkException();
        } else if (e instanceof JsonSyntaxException
                || e instanceof NumberFormatException
                || e instanceof MalformedJsonException) {
            uiView.showDataException("数据解析出错");
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            uiView.showDataException("服务器错误(" + code + ")");
            LogUtils.errorLong(tag, "Error while performing response!" + e);
        } else if (e instanceof NullPointerException) {
            LogUtils.info("BaseResponse", "NullPointerException 0");
            uiView.showDataException("客户端开小差了，攻城狮正在修复中...");
            LogUtils.errorLong(tag, "Error while performing response!" + e);
        } else {
            uiView.showUnknownException();
        }


    }

    /**
     * 根据服务器状态码分发：成功时回调 onSuccess，需要重新登录时调用 Relogin，其余按失败处理
     */
    public void dispatchResponse(E response) {
        // Codes 0, 1 and 2 count as success. 11000 and 10003 go to Relogin with the server
        // message, so onSuccess and onFailure are not called. 401 and every other code go to
        // onFailure.
        switch (response.getCode()) {
            case 0:
                onSuccess(response);
                break;
            case 1:
            case 2:
                onSuccess(response);
                break;
            case 401:
                onFailure(response);
                break;
            case 11000:
            case 10003:
                uiView.Relogin(response.getMsg());
                break;
            default:
                onFailure(response);
                break;
        }


    }
}
