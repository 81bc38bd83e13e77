package com.cn.nordenor.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 推送初始化（用户同意隐私协议后调用）：初始化推送 SDK 并注册设备，拿到的设备令牌存入 UserPreferences。
 */
public class PushManager {

    public static void init(Context context, String appId, String appKey) {
        UMConfigure.init(context.getApplicationContext(), appId, "nordenor", UMConfigure.DEVICE_TYPE_PHONE, appKey);
        PushAgent pushAgent = PushAgent.getInstance(context.getApplicationContext());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UserPreferences.setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.errorLong("PushManager", "register failed: " + code + " " + message);
            }
        });
    }
}
