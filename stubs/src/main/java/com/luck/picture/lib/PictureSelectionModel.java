// Stand-in for PictureSelector (com.luck.picture.lib): the settings of one picker launch, then
// forResult starts it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelectionConfig selectionConfig = new PictureSelectionConfig();
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        selectionConfig.mimeType = mimeType;
        selectionConfig.camera = camera;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        selectionConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        selectionConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Whether the grid starts with a camera tile. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        selectionConfig.isCamera = isCamera;
        return this;
    }

    /** Cuts each chosen image to the aspect ratio. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        selectionConfig.enableCrop = enableCrop;
        return this;
    }

    /** Compresses each chosen image (Luban) and hands back its compressed path. */
    public PictureSelectionModel compress(boolean isCompress) {
        selectionConfig.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        selectionConfig.aspect_ratio_x = aspectRatioX;
        selectionConfig.aspect_ratio_y = aspectRatioY;
        return this;
    }

    /** The media that start out chosen. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        selectionConfig.selectionMedias = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CONFIG, selectionConfig);
        activity.startActivityForResult(intent, requestCode);
    }
}
