// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the outcome of a recording or edit.
package com.tencent.qcloud.ugckit.basic;

public class UGCKitResult {
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;
    public boolean isPublish;

    @Override
    public String toString() {
        return "UGCKitResult{errorCode=" + errorCode + ", descMsg='" + descMsg + "', outputPath='" + outputPath
                + "', coverPath='" + coverPath + "', isPublish=" + isPublish + "}";
    }
}
