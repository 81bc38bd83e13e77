package com.cn.nordenor.utils.file;

/**
 * 下载进度与结果（主线程回调）。type：0 进行中（progress 为百分比），1 完成（result 为保存的 File），-1 失败（result 为异常）。
 */
public interface DownloadCallback {
    int TYPE_PROGRESS = 0;
    int TYPE_SUCCESS = 1;
    int TYPE_FAILURE = -1;

    void onResult(int type, Object result, int progress, long total, long writed);
}
