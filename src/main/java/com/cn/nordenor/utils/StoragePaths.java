/*
 * Builds file paths for photos and downloads on external storage, creating folders as needed. When
 * the shared photo folder cannot be created, photo paths fall back to the app's own external files
 * folder.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.os.Environment;

import com.cn.nordenor.application.MyApplication;

import java.io.File;

public class StoragePaths {
    private static final String rootPath = Environment.getExternalStorageDirectory().getPath();

    /**
     * 获取存储Image的目录
     */
    public static String getPhotoDirectory() {
        // Each call checks the folder again and may create it, so callers get the fallback path
        // only while creation fails.
        String directory = Environment.getExternalStorageDirectory() + "/chadianPhoto/";
        File fileDir = new File(directory);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                directory = MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/";
            }
        }
        return directory;
    }

    /**
     * Joins the photo folder, entityfile and path with no separator added. If the subfolder cannot
     * be made, entityfile is dropped.
     */
    public static String getPhotoFilePath(String entityfile, String path) {
        String dirPath = getPhotoDirectory() + entityfile;
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                path = getPhotoDirectory() + path;
            } else {
                path = dirPath + path;
            }
        } else {
            path = dirPath + path;
        }
        return path;
    }

    public static String getDownloadDirectory(Context context) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Builds Downloads/<package name>/chadian; the mkdirs result is not checked.
        file = new File(file, String.format("%s%schadian", context.getPackageName(), File.separator));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

}
