package com.cn.nordenor.video.ait;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 可 @ 好友的输入框：spans 记着文字里每段 @ 的位置与提交格式，由使用方在编辑时维护。
 */
public class AitEditText extends AppCompatEditText {
    public final List<AitSpan> spans = new ArrayList<>();

    public AitEditText(Context context) {
        super(context);
    }

    public AitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
