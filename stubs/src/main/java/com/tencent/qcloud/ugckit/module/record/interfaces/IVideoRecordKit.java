// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the record view's listener.
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

public interface IVideoRecordKit {
    interface OnRecordListener {
        void onRecordCanceled();

        void onRecordCompleted(UGCKitResult result);
    }
}
