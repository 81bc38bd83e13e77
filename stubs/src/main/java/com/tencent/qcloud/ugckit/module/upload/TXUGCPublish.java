// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): publishes a video. There is no video
// cloud here: the chosen file is read through (reporting progress) and handed back as the
// published video, its id taken from the file and its URLs pointing at the video and cover files.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TXUGCPublish {
    private final Context context;
    private final String customKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean cancelled;
    private boolean publishing;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context;
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** 0 when the publish started; -1 while another one runs; 1012 without a video file. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        if (publishing) {
            return -1;
        }
        // Only the video file is checked; the signature is never read, while the SDK needs one to
        // upload.
        if (param == null || TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).exists()) {
            return 1012;
        }
        publishing = true;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                File video = new File(param.videoPath);
                try {
                    readThrough(video);
                    if (cancelled) {
                        result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                        result.descMsg = "cancelled";
                    } else {
                        result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                        result.descMsg = "publish success";
                        result.videoId = video.getName();
                        result.videoURL = Uri.fromFile(video).toString();
                        result.coverURL = TextUtils.isEmpty(param.coverPath) ? "" : Uri.fromFile(new File(param.coverPath)).toString();
                    }
                } catch (IOException e) {
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                    result.descMsg = String.valueOf(e);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        publishing = false;
                        if (listener != null) {
                            listener.onPublishComplete(result);
                        }
                    }
                });
            }
        }, "TXUGCPublish").start();
        return 0;
    }

    private void readThrough(File video) throws IOException {
        final long total = video.length();
        long done = 0;
        InputStream in = new FileInputStream(video);
        try {
            byte[] buffer = new byte[256 * 1024];
            int read;
            while (!cancelled && (read = in.read(buffer)) != -1) {
                done += read;
                final long uploaded = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && total > 0) {
                            listener.onPublishProgress(uploaded, total);
                        }
                    }
                });
            }
        } finally {
            in.close();
        }
    }

    public void canclePublish() {
        cancelled = true;
    }
}
