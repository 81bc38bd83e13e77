// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the video join view's callbacks.
package com.tencent.qcloud.ugckit.module.join;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

public interface IVideoJoinKit {
    interface OnVideoJoinListener {
        void onJoinCompleted(UGCKitResult result);

        void onJoinCanceled();
    }
}
