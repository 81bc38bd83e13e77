// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): one video or picture on the device.
package com.tencent.qcloud.ugckit.module.picker.data;

import android.net.Uri;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    public static final int FILE_TYPE_VIDEO = 0;
    public static final int FILE_TYPE_PICTURE = 1;

    private long fileId;
    private String filePath;
    /**
     * The Uri is kept as a String so the object stays Serializable; getFileUri parses a new Uri on
     * each call.
     */
    private String fileUri;
    private String fileName;
    /** Milliseconds; 0 for a picture. */
    private long duration;
    private int fileType = FILE_TYPE_VIDEO;
    private boolean isSelected;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getFileUri() {
        return fileUri == null ? null : Uri.parse(fileUri);
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri == null ? null : fileUri.toString();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
