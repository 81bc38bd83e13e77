// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the recording settings.
package com.tencent.qcloud.ugckit.module.record;

public class UGCKitRecordConfig {
    private static UGCKitRecordConfig sInstance;

    public int mMinDuration = 2000;
    public int mMaxDuration = 16000;
    public int mAspectRatio;
    public int mQuality = 2;
    public int mVideoBitrate = 6500;
    public int mResolution = 2;
    public int mFPS = 20;
    public int mGOP = 3;
    public int mHomeOrientation = 1;
    public boolean mTouchFocus;
    public boolean mIsNeedEdit = true;
    public boolean mFrontCamera = true;

    public static synchronized UGCKitRecordConfig getInstance() {
        if (sInstance == null) {
            sInstance = new UGCKitRecordConfig();
        }
        return sInstance;
    }
}
