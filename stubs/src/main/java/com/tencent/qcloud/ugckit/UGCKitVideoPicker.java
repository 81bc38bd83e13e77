// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the video picker view.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

/**
 * Lists MediaStore videos with their durations in milliseconds.
 */
public class UGCKitVideoPicker extends MediaPickerLayout {
    public UGCKitVideoPicker(Context context) {
        this(context, null);
    }

    public UGCKitVideoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int fileType() {
        return TCVideoFileInfo.FILE_TYPE_VIDEO;
    }
}
