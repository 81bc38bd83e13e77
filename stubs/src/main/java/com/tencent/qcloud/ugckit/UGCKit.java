// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): holds the application context the kit works with.
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKit {
    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init. */
    public static Context getAppContext() {
        return sAppContext;
    }
}
