// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth): one-click login is not
// available here. The environment check and the token request both fail (TokenRet JSON with
// code 600024 and the message "一键登录不可用"), so the caller's other way to log in runs. The
// auth page settings are kept.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    static final String NOT_AVAILABLE = "{\"code\":\"600024\",\"msg\":\"一键登录不可用\"}";

    private static PhoneNumberAuthHelper sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenResultListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.tokenResultListener = listener;
        return sInstance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenResultListener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void checkEnvAvailable(int serviceType) {
        fail();
    }

    /**
     * Ignores context and timeout and opens no page. In the SDK this shows the one-click login
     * page and reports the token through the listener.
     */
    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    private void fail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tokenResultListener != null) {
                    tokenResultListener.onTokenFailed(NOT_AVAILABLE);
                }
            }
        });
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void hideLoginLoading() {
    }

    /**
     * Does nothing here; the SDK closes its login page.
     */
    public void quitLoginPage() {
    }
}
