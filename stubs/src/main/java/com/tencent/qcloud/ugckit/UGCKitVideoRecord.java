// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the recording view (title bar, camera
// area, side and bottom bars). There is no camera device here: while the preview runs, the record
// button starts a take and stops it, which completes with a video file holding no frames, a black
// cover and the length from start to stop; back cancels the recording, and the album button opens
// the album as the kit does.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordBottomLayout;
import com.tencent.qcloud.ugckit.module.record.RecordRightLayout;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UGCKitVideoRecord extends FrameLayout {
    private final TitleBarLayout titleBar;
    private final RecordRightLayout rightLayout;
    private final RecordBottomLayout bottomLayout;
    /**
     * Like musicInfo below, the config is stored but never read in this view.
     */
    private UGCKitRecordConfig config = UGCKitRecordConfig.getInstance();
    private IVideoRecordKit.OnRecordListener onRecordListener;
    private MusicInfo musicInfo;
    private boolean previewing;
    private long recordStart = -1;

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
        bottomLayout.setOnRecordButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until start is called, a tap only shows a toast. The first tap notes the start
                // time, and the second completes the take with the elapsed time, so taps 4,200 ms
                // apart give a 4,200 ms take.
                if (!previewing) {
                    Toast.makeText(getContext(), "相机不可用", Toast.LENGTH_SHORT).show();
                } else if (recordStart < 0) {
                    recordStart = SystemClock.elapsedRealtime();
                    ((Button) v).setText("停止");
                } else {
                    ((Button) v).setText("录制");
                    completeRecord(SystemClock.elapsedRealtime() - recordStart);
                }
            }
        });
    }

    private void completeRecord(long duration) {
        recordStart = -1;
        UGCKitResult result = new UGCKitResult();
        File dir = getContext().getExternalFilesDir(null);
        String name = "record_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        // Opening the stream creates the video file empty. Its duration exists only as the value
        // recorded in TXVideoInfoReader.
        try (FileOutputStream videoOut = new FileOutputStream(video); FileOutputStream coverOut = new FileOutputStream(cover)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, coverOut);
            TXVideoInfoReader.putDuration(video.getPath(), duration);
            result.outputPath = video.getPath();
            result.coverPath = cover.getPath();
        } catch (IOException e) {
            result.errorCode = -1;
            result.descMsg = String.valueOf(e);
        }
        if (onRecordListener != null) {
            onRecordListener.onRecordCompleted(result);
        }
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

    /**
     * Also drops a take in progress without calling the listener.
     */
    public void stop() {
        previewing = false;
        recordStart = -1;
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
