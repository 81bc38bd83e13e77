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
    public static final String BUCKET_NAME = bucketName;
    public static final String bucket = bucketName;
    public final String folder = "images/";
    public final String primaryDir = "images/";
    public final String SHANGCHU = "images/";
    public final String basePath = "images/";
    public final String baseDir = "images/";
    public final String directory = "images/";
    public final String folderName = "images/";
    public final String pathPrefix = "images/";
    public final String uploadDir = "images/";
    public final String uploadType = "images/";
    public final String imageType = "images/";
    public final String imageFolder = "images/";
    public final String objectKey = "images/";
    public final String baseKey = "images/";
    public final String uid = "images/";
    public final String userId = "images/";
    public final String secondaryDir = "temp/";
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

    public interface UploadProgressListener {
        void onProgress(double progress);
    }

    public OssUploader(Context context) {
        this.context = context;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public int getRandom() {
        return 1000 + random.nextInt(9000);
    }

    /** 目录名（以 / 结尾）原样返回，文件路径取其后缀（如 ".jpg"）。 */
    public String keyPart(String value) {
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

    public void setProgressListener(UploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void setUploadProgressListener(UploadProgressListener listener) {
        setProgressListener(listener);
    }

    public void setOnProgressListener(UploadProgressListener listener) {
        setProgressListener(listener);
    }

    public void upload(String dir, String localPath, long time, int random, String suffix) {
        put(new PutObjectRequest(bucketName, buildObjectKey(keyPart(dir), time, random, suffix), localPath));
    }

    public void upload(String dir, String localPath) {
        put(new PutObjectRequest(bucketName, getObjectUrl(keyPart(dir), new java.io.File(localPath).getName()), localPath));
    }

    public void uploadBytes(String dir, byte[] data, long time, int random, String suffix) {
        put(new PutObjectRequest(bucketName, buildObjectKey(keyPart(dir), time, random, suffix), data));
    }

    public void uploadData(String dir, byte[] data, long time, int random, String suffix) {
        uploadBytes(dir, data, time, random, suffix);
    }

    public void uploadFile(String dir, String localPath, long time, int random, String suffix) {
        upload(dir, localPath, time, random, suffix);
    }

    public void uploadRenamed(String dir, String localPath, long time, int random, String suffix) {
        upload(dir, localPath, time, random, suffix);
    }

    public void startUpload(String dir, String localPath, long time, int random, String suffix) {
        upload(dir, localPath, time, random, suffix);
    }

    public long getDateTime() {
        return getTimestamp();
    }

    public long getTime() {
        return getTimestamp();
    }

    public long getTimeMillis() {
        return getTimestamp();
    }

    public long getUploadStartTime() {
        return getTimestamp();
    }

    public long getUploadTime() {
        return getTimestamp();
    }

    public int getPartSize() {
        return getRandomNumber();
    }

    public long getPartCount() {
        return getTimestamp();
    }

    public long getExpire() {
        return getTimestamp();
    }

    public long currentDate() {
        return getTimestamp();
    }

    public int getRandomNumber() {
        return getRandom();
    }

    public int getSort() {
        return getRandom();
    }

    public int getRandomCode() {
        return getRandom();
    }

    public int getThreadCount() {
        return getRandom();
    }

    public int getRandomNum() {
        return getRandom();
    }

    public int getType() {
        return getRandom();
    }

    public int randomCode() {
        return getRandom();
    }

    public String getKeyPart(String value) {
        return keyPart(value);
    }

    public String getDirPath(String value) {
        return keyPart(value);
    }

    public String getSuffix(String value) {
        return keyPart(value);
    }

    public String getPathName(String value) {
        return keyPart(value);
    }

    public String getDirectory(String value) {
        return keyPart(value);
    }

    public String getFileSuffix(String value) {
        return keyPart(value);
    }

    public String buildKeyPart(String value) {
        return keyPart(value);
    }

    public String formatPath(String value) {
        return keyPart(value);
    }

    public String buildName(String value) {
        return keyPart(value);
    }

    public String hash(String value) {
        return keyPart(value);
    }

    public String getUploadDir(String value) {
        return keyPart(value);
    }

    public String resolveName(String value) {
        return keyPart(value);
    }

    public String getName(String value) {
        return keyPart(value);
    }

    public String encode(String value) {
        return keyPart(value);
    }

    public String resolvePath(String value) {
        return keyPart(value);
    }

    public String getExtension(String value) {
        return keyPart(value);
    }

    public String getFileName(String value) {
        return keyPart(value);
    }

    public String getFolderPath(String value) {
        return keyPart(value);
    }

    public String formatPart(String value) {
        return keyPart(value);
    }

    public String parsePath(String value) {
        return keyPart(value);
    }

    public String toKeySegment(String value) {
        return keyPart(value);
    }

    public String buildDirectory(String value) {
        return keyPart(value);
    }

    public String buildFolder(String value) {
        return keyPart(value);
    }

    public String getObjectDir(String value) {
        return keyPart(value);
    }

    public String getFileExtension(String value) {
        return keyPart(value);
    }

    public String buildUploadUrl(String dir, long time, int random, String suffix) {
        return buildObjectKey(dir, time, random, suffix);
    }

    public String buildUrl(String dir, long time, int random, String suffix) {
        return buildObjectKey(dir, time, random, suffix);
    }

    public String getUploadUrl(String dir, long time, int random, String suffix) {
        return buildObjectKey(dir, time, random, suffix);
    }

    public String buildKey(String dir, long time, int random, String suffix) {
        return buildObjectKey(dir, time, random, suffix);
    }

    public String getRenamedObjectUrl(String dir, long time, int random, String suffix) {
        return buildObjectKey(dir, time, random, suffix);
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

    private void report(double progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }
}
