// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the recorder's parts of the current take.
package com.tencent.qcloud.ugckit.module.record;

import com.tencent.ugc.TXUGCPartsManager;

public class VideoRecordSDK {
    private static VideoRecordSDK sInstance;
    private final TXUGCPartsManager partManager = new TXUGCPartsManager();

    public static synchronized VideoRecordSDK getInstance() {
        if (sInstance == null) {
            sInstance = new VideoRecordSDK();
        }
        return sInstance;
    }

    public TXUGCPartsManager getPartManager() {
        return partManager;
    }

    public void deleteAllParts() {
        partManager.deleteAllParts();
    }
}
