// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the kit's event report, written to the log.
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

public class LogReport {
    private static final String TAG = "LogReport";
    private static LogReport sInstance;

    public static synchronized LogReport getInstance() {
        if (sInstance == null) {
            sInstance = new LogReport();
        }
        return sInstance;
    }

    public void uploadLogs(String action, long errCode, String errMsg) {
        Log.i(TAG, "action=" + action + " errCode=" + errCode + " errMsg=" + errMsg);
    }

    public void reportPublishVideo(TXUGCPublishTypeDef.TXPublishResult result) {
        uploadLogs("upload_video", result.retCode, result.descMsg);
    }
}
