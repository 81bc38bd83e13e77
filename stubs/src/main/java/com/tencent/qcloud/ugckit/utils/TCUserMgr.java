// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the kit's signed-in user; nobody signs
// in to the kit here, so the id is empty.
package com.tencent.qcloud.ugckit.utils;

public class TCUserMgr {
    private static TCUserMgr sInstance;
    private String userId = "";

    public static synchronized TCUserMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCUserMgr();
        }
        return sInstance;
    }

    public String getUserId() {
        return userId;
    }
}
