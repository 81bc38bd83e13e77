// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the view that joins several videos into one.
// Joining needs the SDK's video encoder, which this stand-in doesn't have: the join button reports a failed join.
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
                    UGCKitResult result = new UGCKitResult();
                    result.errorCode = -1;
                    result.descMsg = "no video encoder (" + videos.size() + " videos)";
                    listener.onJoinCompleted(result);
                }
            }
        });
        addView(join);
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
