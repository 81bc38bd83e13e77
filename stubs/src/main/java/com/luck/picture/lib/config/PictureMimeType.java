// Stand-in for PictureSelector (com.luck.picture.lib): media kinds and the checks made on a file's type.
package com.luck.picture.lib.config;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static boolean isGif(String pictureType) {
        return pictureType != null && (pictureType.equals("image/gif") || pictureType.equals("image/GIF"));
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    public static boolean isHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http") || path.startsWith("https"));
    }

    /** An image more than three times as tall as it is wide. */
    public static boolean isLongImg(LocalMedia media) {
        if (media == null) {
            return false;
        }
        int width = media.getWidth();
        int height = media.getHeight();
        return width > 0 && height > width * 3;
    }

    /** The mime type ("image/jpeg", "video/mp4", ...) of a file, from its name. */
    public static String createImageType(String path) {
        String lower = path == null ? "" : path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".3gp")) return "video/3gp";
        if (lower.endsWith(".avi")) return "video/avi";
        return "image/jpeg";
    }

    /** TYPE_VIDEO for a video type, else TYPE_IMAGE. */
    public static int pictureToVideo(String pictureType) {
        return isVideo(pictureType) ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
    }
}
