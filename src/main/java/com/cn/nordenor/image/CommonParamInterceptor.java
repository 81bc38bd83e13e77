/*
 * An OkHttp interceptor that rewrites each outgoing request URL to add platform and userid query
 * parameters, reading the user id from UserPreferences on every call.
 */
package com.cn.nordenor.image;

import android.text.TextUtils;

import com.cn.nordenor.utils.UserPreferences;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数：每个请求的地址上带上平台与当前登录用户（未登录不带 userid）。
 */
public class CommonParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // Adds only when absent, so a value the caller set wins and no duplicate key appears.
        if (request.url().queryParameter("platform") == null) {
            urlBuilder.addQueryParameter("platform", "android");
        }
        String userId = UserPreferences.getUserId();
        // An empty or null id skips the parameter entirely.
        if (!TextUtils.isEmpty(userId) && request.url().queryParameter("userid") == null) {
            urlBuilder.addQueryParameter("userid", userId);
        }
        return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
    }
}
