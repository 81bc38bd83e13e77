// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the view that turns several pictures into one video.
// Making the video needs the SDK's video encoder, which this stand-in doesn't have: the join button reports a failed join.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.picturetransition.IPictureJoinKit;

import java.util.ArrayList;

public class UGCKitPictureJoin extends LinearLayout {
    private final TitleBarLayout titleBar;
    /**
     * The list passed to setInputPictureList is kept by reference, not copied, and only its size
     * is read here.
     */
    private ArrayList<String> pictures = new ArrayList<>();
    private IPictureJoinKit.OnPictureJoinListener listener;

    public UGCKitPictureJoin(Context context) {
        this(context, null);
    }

    public UGCKitPictureJoin(Context context, AttributeSet attrs) {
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
                    result.descMsg = "no video encoder (" + pictures.size() + " pictures)";
                    listener.onPictureJoinCompleted(result);
                }
            }
        });
        addView(join);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setInputPictureList(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public void setOnPictureJoinListener(IPictureJoinKit.OnPictureJoinListener listener) {
        this.listener = listener;
    }
}
