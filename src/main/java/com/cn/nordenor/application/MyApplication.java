/*
 * Keeps process-wide objects in static fields that Android fills in once, when it calls onCreate
 * on the Application. Those objects are the instance itself, its application Context, a WeChat API
 * handle, the video-editing kit and an OSS client. Other code reads these fields directly, so they
 * hold values only after onCreate has run. The live player is not built in onCreate; initLiveSdk
 * creates it on demand, and livePlayer stays null until that call.
 */
package com.cn.nordenor.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.rtmp.TXLivePlayer;

/**
 * 应用入口：保存全局上下文，创建微信、OSS 上传和直播播放器等全局对象
 */
public class MyApplication extends Application {
    /** 图片上传的 OSS 服务地址 */
    public static final String OSS_ENDPOINT = "https://oss.mall.example";
    /** 上传签名用的临时凭证（STS）由应用服务器发放的地址，应用内不保存访问密钥 */
    public static final String OSS_STS_URL = "https://api.mall.example/common/Handler.ashx?action=getosssts";

    private static MyApplication instance;
    public static Context appContext;
    public static OSS ossClient;
    public static IWXAPI wxApi;
    public static TXLivePlayer livePlayer;
    /** 商品列表样式：1 列表，2 两列网格 */
    public static int platformType = 2;
    public static String pushAppId = "";
    public static String pushAppKey = "";

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("");
        UGCKit.init(this);
        // The credentials provider asks OSS_STS_URL for temporary credentials whenever the client
        // needs to sign a request.
        ossClient = new OSSClient(this, OSS_ENDPOINT, new OSSAuthCredentialsProvider(OSS_STS_URL));
    }

    /** 用户同意隐私政策后初始化直播播放器 */
    public void initLiveSdk() {
        // The null check makes repeated calls reuse the first player instead of creating another.
        if (livePlayer == null) {
            livePlayer = new TXLivePlayer(this);
        }
    }
}
