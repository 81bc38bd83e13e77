// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the record view's side bar with the
// aspect ratio button.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class RecordRightLayout extends LinearLayout {
    private final Button aspectButton;

    public RecordRightLayout(Context context) {
        this(context, null);
    }

    public RecordRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        aspectButton = new Button(context);
        aspectButton.setText("比例");
        addView(aspectButton);
    }

    public void setAspectIconEnable(boolean enable) {
        aspectButton.setEnabled(enable);
        aspectButton.setAlpha(enable ? 1f : 0.5f);
    }
}
