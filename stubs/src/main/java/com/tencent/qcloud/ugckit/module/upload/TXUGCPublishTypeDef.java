// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): what a video publish takes and gives back.
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    public static final class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        public boolean enableResume = true;
        public boolean enableHTTPS;
        public String fileName;
    }

    public static final class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
