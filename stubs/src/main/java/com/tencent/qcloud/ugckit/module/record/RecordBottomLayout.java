// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the record view's bottom bar (record
// button, handed to the record view, and album button).
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class RecordBottomLayout extends LinearLayout {
    private final Button recordButton;
    private final Button albumButton;
    private OnOpenAlbumListener onOpenAlbumListener;

    public RecordBottomLayout(Context context) {
        this(context, null);
    }

    public RecordBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        recordButton = new Button(context);
        recordButton.setText("录制");
        addView(recordButton);
        albumButton = new Button(context);
        albumButton.setText("相册");
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenAlbumListener != null) {
                    onOpenAlbumListener.openAlbum();
                }
            }
        });
        addView(albumButton);
    }

    public void setOnOpenAlbumListener(OnOpenAlbumListener listener) {
        this.onOpenAlbumListener = listener;
    }

    /** Taps on the record button (start, then stop a take). */
    public void setOnRecordButtonListener(View.OnClickListener listener) {
        recordButton.setOnClickListener(listener);
    }

    public interface OnOpenAlbumListener {
        void openAlbum();
    }
}
