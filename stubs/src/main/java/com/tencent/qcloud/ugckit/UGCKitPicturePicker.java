// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the picture picker view.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

/**
 * Lists MediaStore images, whose durations are always 0.
 */
public class UGCKitPicturePicker extends MediaPickerLayout {
    public UGCKitPicturePicker(Context context) {
        this(context, null);
    }

    public UGCKitPicturePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int fileType() {
        return TCVideoFileInfo.FILE_TYPE_PICTURE;
    }
}
