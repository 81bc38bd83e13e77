/*
 * Asks the version endpoint for the latest release. When the server's version code is higher than
 * the installed one and a download URL is present, it shows an update dialog that opens that URL.
 * The OkHttp request runs asynchronously, and the body is read on the network thread. The body is
 * then handed to handleResponse on the main thread through the handler, because the toasts and
 * dialog touch the UI. showLatestTip decides whether failures and the already-latest case are
 * reported; without it the check stays silent unless an update exists.
 */
package com.cn.nordenor.utils.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检查新版本（ApiUrls.appVersionUrl）。服务端 data 里 versioncode 大于本机版本号时弹窗提示更新，
 * 点"立即更新"打开 downloadurl；isforce 为 1 时不能关闭。showLatestTip 为 true 时，已是最新也提示一句。
 * 应答：{"errcode":0,"errmsg":"","data":{"versionname":"1.2.0","versioncode":12,"downloadurl":"...","content":"...","isforce":0}}
 */
public class UpdateChecker {
    /**
     * Shared by all instances, so every check reuses one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final boolean showLatestTip;
    /**
     * Posts work from OkHttp's worker thread back onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateChecker(Context context, boolean showLatestTip) {
        this.context = context;
        this.showLatestTip = showLatestTip;
    }

    public void checkUpdate() {
        Request request = new Request.Builder().url(ApiUrls.appVersionUrl).build();
        // enqueue returns at once; onFailure and onResponse are called later on an OkHttp worker
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.errorLong("UpdateChecker", "check failed: " + e);
                if (showLatestTip) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("网络异常，请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread. A missing body becomes an empty
                // string, which handleResponse then reports as a failed check.
                final String body = response.body() == null ? "" : response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(body);
                    }
                });
            }
        });
    }

    /**
     * A null parse result, an errcode other than 0, or a parse exception all count as a failure,
     * which is toasted only when showLatestTip is set.
     */
    void handleResponse(String body) {
        JSONObject data = null;
        boolean failed = false;
        try {
            JSONObject json = JSON.parseObject(body);
            if (json != null && json.getIntValue("errcode") == 0) {
                data = json.getJSONObject("data");
            } else {
                failed = true;
                LogUtils.errorLong("UpdateChecker", "bad response: " + body);
            }
        } catch (Exception e) {
            failed = true;
            LogUtils.errorLong("UpdateChecker", "bad response: " + body);
        }
        if (failed) {
            if (showLatestTip) {
                ToastUtils.show("检查更新失败，请稍后再试");
            }
            return;
        }
        // Example: server versioncode 12 and installed 11 with a non-empty downloadurl shows the
        // dialog. With installed 12, or a missing versioncode (read as 0), it only toasts "already
        // latest", and only when showLatestTip is set.
        if (data != null && data.getIntValue("versioncode") > AppInfoUtils.getVersionCode(context)
                && !TextUtils.isEmpty(data.getString("downloadurl"))) {
            showUpdateDialog(data.getString("versionname"), data.getString("content"),
                    data.getString("downloadurl"), data.getIntValue("isforce") == 1);
        } else if (showLatestTip) {
            ToastUtils.show("已是最新版本");
        }
    }

    private void showUpdateDialog(String versionName, String content, final String downloadUrl, boolean force) {
        // The dialog needs an Activity context that is not finishing; in any other case the update
        // is skipped without notice.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (TextUtils.isEmpty(versionName) ? "" : " " + versionName))
                .setMessage(TextUtils.isEmpty(content) ? "" : content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        // The download URL is opened by whichever app handles ACTION_VIEW for it,
                        // started in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
