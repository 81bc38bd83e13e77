package com.cn.nordenor.utils.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.application.MyApplication;

import java.util.Random;

/**
 * 上传到 OSS。对象名 = 目录 + 时间戳 + 随机数 + 后缀，进度通过 UploadProgressListener 回报：
 * 0..99 为百分比，100 为完成，-1 为失败。
 */
public class OssUploader {
    public static final String bucketName = "nordenor-mall";
    public final String folder = "images/";
    public final String tempDir = "temp/";
    public final String videoType = "video/";
    public final String FOLDER_LIVE_COVER = "live/";
    public final String productFolder = "product/";
    public final String shopFolder = "shop/";
    public final String userFolder = "user/";
    public final String commentFolder = "comment/";
    public final String certifyFolder = "certify/";

    private final Context context;
    private final Random random = new Random();
    private UploadProgressListener progressListener;
    /** The upload's end (100 or -1) when it came before a listener was set; callers set it after upload(). */
    private Double ended;

    public interface UploadProgressListener {
        void onProgress(double progress);
    }

    public OssUploader(Context context) {
        this.context = context;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public int getRandomNumber() {
        return 1000 + random.nextInt(9000);
    }

    /** 目录名（以 / 结尾）原样返回，文件路径取其后缀（如 ".jpg"）。 */
    public String getKeyPart(String value) {
        if (value == null) {
            return "";
        }
        if (value.endsWith("/")) {
            return value;
        }
        int slash = value.lastIndexOf('/');
        int dot = value.lastIndexOf('.');
        return dot > slash ? value.substring(dot) : "";
    }

    public String buildObjectKey(String dir, long time, int random, String suffix) {
        return dir + time + random + suffix;
    }

    public String getObjectUrl(String dir, String fileName) {
        return dir + fileName;
    }

    public synchronized void setProgressListener(UploadProgressListener listener) {
        this.progressListener = listener;
        if (ended != null && listener != null) {
            listener.onProgress(ended);
        }
    }

    public void upload(String dir, String localPath, long time, int random, String suffix) {
        put(new PutObjectRequest(bucketName, buildObjectKey(getKeyPart(dir), time, random, suffix), localPath));
    }

    public void upload(String dir, String localPath) {
        put(new PutObjectRequest(bucketName, getObjectUrl(getKeyPart(dir), new java.io.File(localPath).getName()), localPath));
    }

    public void uploadBytes(String dir, byte[] data, long time, int random, String suffix) {
        put(new PutObjectRequest(bucketName, buildObjectKey(getKeyPart(dir), time, random, suffix), data));
    }

    private void put(PutObjectRequest request) {
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (totalSize > 0 && currentSize < totalSize) {
                    report(currentSize * 100.0 / totalSize);
                }
            }
        });
        MyApplication.ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                report(100);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                report(-1);
            }
        });
    }

    private synchronized void report(double progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        } else if (progress == 100 || progress == -1) {
            ended = progress;
        }
    }
}
