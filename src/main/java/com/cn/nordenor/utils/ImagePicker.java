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
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static void openGallery(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                                       int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                .selectionMode(selectionMode)
                .isCamera(true)
                .enableCrop(crop)
                .withAspectRatio(aspectX, aspectY)
                .selectionMedia(selected)
                .forResult(requestCode);
    }

    public static void openGallery(Activity activity, int requestCode) {
        openGallery(activity, PictureMimeType.ofImage(), 9, MULTIPLE, false, 1, 1, null, requestCode);
    }

    public static void openGallery(Activity activity, int mimeType, int maxSelectNum, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, maxSelectNum > 1 ? MULTIPLE : SINGLE, false, 1, 1, selected, requestCode);
    }

    public static void pickImage(Activity activity, int mimeType, int requestCode) {
        openGallery(activity, mimeType, 1, SINGLE, false, 1, 1, null, requestCode);
    }

    public static void add(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void open(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void openPicker(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                      int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void pickImage(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                     int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void pick(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void startPicker(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                       int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void pickImages(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                      int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void pickMedia(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                     int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }

    public static void selectPictures(Activity activity, int mimeType, int maxSelectNum, int selectionMode, boolean crop,
                          int aspectX, int aspectY, List<LocalMedia> selected, int requestCode) {
        openGallery(activity, mimeType, maxSelectNum, selectionMode, crop, aspectX, aspectY, selected, requestCode);
    }
}
