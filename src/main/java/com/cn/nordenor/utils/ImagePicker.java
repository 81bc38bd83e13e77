package com.cn.nordenor.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选图/视频，结果在 onActivityResult(requestCode) 中用 PictureSelector.obtainMultipleResult 取。
 * selectionMode：1 单选，2 多选；crop 为 true 时按 aspectX:aspectY 裁剪。
 */
public class ImagePicker {
    public static void openGallery(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                                       int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                .selectionMode(selectionMode)
                .isCamera(true)
                .enableCrop(crop)
                .compress(true)
                .withAspectRatio(aspectX, aspectY)
                .selectionMedia(selected)
                .forResult(requestCode);
    }
}
