// Stand-in for PictureSelector (com.luck.picture.lib): where the selector's files go.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PictureFileUtils {

    /**
     * The path of fileName in directoryPath (the app's pictures folder when none is given); the
     * folder is made when missing.
     */
    public static String createDir(Context context, String fileName, String directoryPath) {
        File dir;
        if (!TextUtils.isEmpty(directoryPath)) {
            dir = new File(directoryPath);
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
