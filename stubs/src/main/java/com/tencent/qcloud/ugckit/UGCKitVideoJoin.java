// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the view that joins several videos into one.
// There is no encoder here: the join button writes the videos' bytes one after another into the output
// file (nothing is decoded), which the info reader reports as long as the videos together.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.join.IVideoJoinKit;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class UGCKitVideoJoin extends LinearLayout {
    private final TitleBarLayout titleBar;
    private ArrayList<TCVideoFileInfo> videos = new ArrayList<>();
    private IVideoJoinKit.OnVideoJoinListener listener;

    public UGCKitVideoJoin(Context context) {
        this(context, null);
    }

    public UGCKitVideoJoin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        Button join = new Button(context);
        join.setText("合成");
        join.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJoinCompleted(join());
                }
            }
        });
        addView(join);
    }

    /**
     * Runs on the UI thread when the button is tapped and copies each file in list order, 64 KiB
     * at a time. The durations are summed, so 10,000 ms and 5,000 ms give 15,000 ms, stored in
     * TXVideoInfoReader under the output path. An empty list gives an empty file with duration 0.
     */
    private UGCKitResult join() {
        UGCKitResult result = new UGCKitResult();
        File output = new File(getContext().getExternalFilesDir(null), "join_" + System.currentTimeMillis() + ".mp4");
        long duration = 0;
        byte[] buffer = new byte[64 * 1024];
        try (FileOutputStream out = new FileOutputStream(output)) {
            for (TCVideoFileInfo video : videos) {
                try (InputStream in = new FileInputStream(video.getFilePath())) {
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
                duration += video.getDuration();
            }
            TXVideoInfoReader.putDuration(output.getPath(), duration);
            result.outputPath = output.getPath();
        } catch (IOException e) {
            result.errorCode = -1;
            result.descMsg = String.valueOf(e);
        }
        return result;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setVideoJoinList(ArrayList<TCVideoFileInfo> videos) {
        this.videos = videos;
    }

    public void setOnVideoJoinListener(IVideoJoinKit.OnVideoJoinListener listener) {
        this.listener = listener;
    }
}
