// Stand-in for okhttputils (com.zhy.http.okhttp): builds requests on the served okhttp 3 and
// delivers the callbacks on the main thread, to the application that sent the request only.
package com.zhy.http.okhttp;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds one shared OkHttpClient: execute enqueues the built call, and on the okhttp thread checks
 * for cancelling, validates and parses the response, then posts onError or onResponse, each
 * followed by onAfter, to the main looper.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void execute(final RequestCall requestCall, Callback callback) {
        final Callback finalCallback = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        final int id = requestCall.getOkHttpRequest().getId();
        // under a test host each test has its own application: an answer that comes after its test has
        // ended is dropped, not delivered to the next test's screens
        final Application asked = ActivityThread.currentApplication();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id, asked);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id, asked);
                        return;
                    }
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id, asked);
                        return;
                    }
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id, asked);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id, asked);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Unlike the library's, this and sendSuccessResultCallback take the asking Application as a
     * fifth argument and skip the callback once another application is current.
     */
    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id, final Application asked) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(asked)) return;
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendSuccessResultCallback(final Object object, final Callback callback, final int id, final Application asked) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(asked)) return;
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    // between two tests there is no application yet: an answer that comes then is not the asking one's
    private static boolean isCurrent(Application asked) {
        try {
            return ActivityThread.currentApplication() == asked;
        } catch (NullPointerException noApplicationYet) {
            return false;
        }
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
