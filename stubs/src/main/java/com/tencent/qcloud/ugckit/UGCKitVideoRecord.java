// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the recording view (title bar, camera
// area, side and bottom bars). There is no camera device here (the record button says so); back
// cancels the recording, and the album button opens the album as the kit does.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordBottomLayout;
import com.tencent.qcloud.ugckit.module.record.RecordRightLayout;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

public class UGCKitVideoRecord extends FrameLayout {
    private final TitleBarLayout titleBar;
    private final RecordRightLayout rightLayout;
    private final RecordBottomLayout bottomLayout;
    private UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
    private IVideoRecordKit.OnRecordListener onRecordListener;
    private MusicInfo musicInfo;
    private boolean previewing;

    public UGCKitVideoRecord(Context context) {
        this(context, null);
    }

    public UGCKitVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        rightLayout = new RecordRightLayout(context);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        bottomLayout = new RecordBottomLayout(context);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setConfig(UGCKitRecordConfig config) {
        this.config = config;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public RecordBottomLayout getRecordBottomLayout() {
        return bottomLayout;
    }

    public RecordRightLayout getRecordRightLayout() {
        return rightLayout;
    }

    public void setOnRecordListener(IVideoRecordKit.OnRecordListener listener) {
        this.onRecordListener = listener;
    }

    public void setRecordMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    /** Starts the camera preview. */
    public void start() {
        previewing = true;
    }

    public void stop() {
        previewing = false;
    }

    public void release() {
        previewing = false;
        onRecordListener = null;
    }

    public void screenOrientationChange() {
        requestLayout();
    }

    public void backPressed() {
        if (onRecordListener != null) {
            onRecordListener.onRecordCanceled();
        }
    }
}
