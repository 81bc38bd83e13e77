package com.cn.nordenor.utils.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把网络文件下载到应用外部存储的指定类型目录（如 Environment.DIRECTORY_MOVIES），完成后通知媒体库。
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(final String url, final Context context, final String dirType, final DownloadCallback callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            post(callback, DownloadCallback.TYPE_FAILURE, e, 0, 0, 0);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, DownloadCallback.TYPE_FAILURE, e, 0, 0, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    closeQuietly(body);
                    post(callback, DownloadCallback.TYPE_FAILURE, new IOException("HTTP " + response.code()), 0, 0, 0);
                    return;
                }
                File dir = context.getExternalFilesDir(dirType);
                if (dir == null) {
                    dir = new File(context.getFilesDir(), dirType);
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String name = url.substring(url.lastIndexOf('/') + 1);
                int q = name.indexOf('?');
                if (q >= 0) {
                    name = name.substring(0, q);
                }
                if (name.isEmpty()) {
                    name = String.valueOf(System.currentTimeMillis());
                }
                File file = new File(dir, name);
                long total = body.contentLength();
                long written = 0;
                int lastProgress = -1;
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        written += n;
                        int progress = total > 0 ? (int) (written * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            post(callback, DownloadCallback.TYPE_PROGRESS, null, progress, total, written);
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    post(callback, DownloadCallback.TYPE_FAILURE, e, 0, total, written);
                    return;
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                post(callback, DownloadCallback.TYPE_SUCCESS, file, 100, total, written);
            }
        });
    }

    private void post(final DownloadCallback callback, final int type, final Object result, final int progress, final long total, final long written) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(type, result, progress, total, written);
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
