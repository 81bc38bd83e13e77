// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the publish view. It publishes the
// video and cover given with setPublishPath through TXUGCPublish once a listener is set, shows
// the progress, and reports the published video (or the user's cancel) to the listener.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;

public class UGCKitVideoPublish extends LinearLayout implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    private final ProgressBar progressBar;
    private final TextView progressText;
    private String videoPath;
    private String coverPath;
    private boolean cacheEnable;
    private OnPublishListener onPublishListener;
    private TXUGCPublish publisher;

    public UGCKitVideoPublish(Context context) {
        this(context, null);
    }

    public UGCKitVideoPublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        addView(progressText);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publisher != null) {
                    publisher.canclePublish();
                }
                if (onPublishListener != null) {
                    onPublishListener.onPublishCancel();
                }
            }
        });
        addView(cancel);
    }

    public void setPublishPath(String videoPath, String coverPath) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }

    /**
     * Stored, but never passed into the publish parameters.
     */
    public void setCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
    }

    /**
     * Setting the listener is what starts the upload, so setPublishPath must be called first.
     * Later calls only replace the listener, because startPublish returns once a publisher exists.
     */
    public void setOnPublishListener(OnPublishListener listener) {
        this.onPublishListener = listener;
        startPublish();
    }

    private void startPublish() {
        if (publisher != null) {
            return;
        }
        publisher = new TXUGCPublish(getContext().getApplicationContext(), TCUserMgr.getInstance().getUserId());
        publisher.setListener(this);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        int ret = publisher.publishVideo(param);
        if (ret != 0) {
            progressText.setText("发布失败，错误码：" + ret);
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // For example, 512 of 2048 bytes uploaded gives 25.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        progressBar.setProgress(progress);
        progressText.setText("正在上传" + progress + "%");
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            if (onPublishListener != null) {
                onPublishListener.onPublishComplete(result.videoId, result.videoURL, result.coverURL);
            }
        } else {
            progressText.setText(result.descMsg);
        }
    }

    public void release() {
        if (publisher != null) {
            publisher.canclePublish();
            publisher.setListener(null);
        }
        onPublishListener = null;
    }

    public interface OnPublishListener {
        void onPublishComplete(String fileId, String videoUrl, String coverUrl);

        void onPublishCancel();
    }
}
