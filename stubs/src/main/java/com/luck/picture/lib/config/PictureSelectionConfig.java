// Stand-in for PictureSelector (com.luck.picture.lib): the settings of one selector launch.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a few of the real class's fields, and unlike it has no getInstance() singleton.
 */
public final class PictureSelectionConfig implements Serializable {
    public int mimeType = PictureConfig.TYPE_IMAGE;
    public boolean camera;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public boolean isCamera = true;
    public boolean enableCrop;
    public boolean isCompress;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public List<LocalMedia> selectionMedias = new ArrayList<>();
}
