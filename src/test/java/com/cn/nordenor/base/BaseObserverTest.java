/*
 * Feeds one BaseObserver subclass server responses and failures, and checks which UiView callbacks
 * run and in what order. Screen records each callback as a string, and the successes list collects
 * what reaches onSuccess. JUnit builds a new test instance for every test, so both start empty
 * each time. onNext chooses a branch by the response code, and the static handleError chooses one
 * by the kind of failure.
 */
package com.cn.nordenor.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

/** BaseObserver routes every response by its code, and every failure to the callback its kind asks for. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /** Records what the observer asks of the screen. */
    static class Screen implements UiView {
        /**
         * Each callback appends one string, so a test can check the whole sequence of callbacks
         * with a single toString comparison.
         */
        final List<String> calls = new ArrayList<>();
        @Override public void showNetworkException() { calls.add("network"); }
        @Override public void showUnknownException() { calls.add("unknown"); }
        /**
         * The "data:" prefix keeps the server's message apart from the fixed names of the other
         * callbacks.
         */
        @Override public void showDataException(String errorMsg) { calls.add("data:" + errorMsg); }
        @Override public void showLoadingComplete() { calls.add("complete"); }
        @Override public void Relogin(String msg) { calls.add("relogin:" + msg); }
    }

    private final Screen screen = new Screen();
    private final List<BaseResponse<String>> successes = new ArrayList<>();
    /**
     * addDisposable does nothing here, so no disposable is kept, and onSuccess only collects the
     * response.
     */
    private final BaseObserver<BaseResponse<String>> observer = new BaseObserver<BaseResponse<String>>(screen) {
        @Override public void addDisposable(io.reactivex.disposables.Disposable d) { }
        @Override public void onSuccess(BaseResponse<String> response) { successes.add(response); }
    };

    /**
     * Sets only the code and the message and leaves data unset, because routing reads nothing
     * else.
     */
    private static BaseResponse<String> response(int code, String msg) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }

    @Test
    public void successCodesReachOnSuccess() {
        // Codes 0, 1 and 2 all count as success: three responses reach onSuccess and none of them
        // touches the screen, not even "complete".
        for (int code : new int[]{0, 1, 2}) {
            observer.onNext(response(code, "ok"));
        }
        assertEquals(3, successes.size());
        assertEquals(0, screen.calls.size());
    }

    @Test
    public void reloginCodesAskTheScreenToLogInAgainWithTheServersMessage() {
        // Both codes go to Relogin with the server's own message, and neither reaches onSuccess.
        observer.onNext(response(11000, "请重新登录"));
        observer.onNext(response(10003, "登录已过期"));
        assertEquals(0, successes.size());
        assertEquals("[relogin:请重新登录, relogin:登录已过期]", screen.calls.toString());
    }

    @Test
    public void otherCodesShowTheMessageOrTheUnknownCallbackWhenItIsEmpty() {
        observer.onNext(response(401, "未授权"));
        observer.onNext(response(500, "库存不足"));
        // Code 3 is outside the success codes, and an empty or null message falls back to
        // showUnknownException.
        observer.onNext(response(3, ""));
        observer.onNext(response(3, null));
        assertEquals(0, successes.size());
        assertEquals("[data:未授权, data:库存不足, unknown, unknown]", screen.calls.toString());
    }

    @Test
    public void handleErrorMapsEachKindOfFailure() {
        HttpException http = new HttpException(Response.error(502,
                ResponseBody.create(MediaType.get("text/plain"), "bad gateway")));
        // Each failure first reports "complete" and then its kind. The timeout maps to network,
        // the JSON error to the parse message, the 502 to a message that carries the status, and
        // the null pointer to the client message. An IOException and a null failure both map to
        // unknown.
        Throwable[] failures = {new SocketTimeoutException(), new JsonSyntaxException("x"), http,
                new NullPointerException(), new IOException("closed"), null};
        for (Throwable failure : failures) {
            BaseObserver.handleError(failure, screen, "test");
        }
        assertEquals("[complete, network, complete, data:数据解析出错, complete, data:服务器错误(502), "
                + "complete, data:客户端开小差了，攻城狮正在修复中..., complete, unknown, complete, unknown]",
                screen.calls.toString());
    }

    @Test
    public void completingTheRequestClosesTheLoadingState() {
        // onComplete alone reports "complete". onError with a ConnectException reports "complete"
        // and then network, the same as the timeout.
        observer.onComplete();
        observer.onError(new java.net.ConnectException());
        assertEquals("[complete, complete, network]", screen.calls.toString());
    }
}
