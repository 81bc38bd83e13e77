/*
 * EditText that keeps the list of @ mentions typed into it. The spans list overrides add and the
 * remove and clear methods. Each span is attached to the current text when it is added and
 * detached when it is removed or cleared, so the text's own span tracking moves its positions as
 * the user edits.
 */
package com.cn.nordenor.video.ait;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 可 @ 好友的输入框：spans 记着文字里每段 @ 的位置与提交格式。加入 spans 的段挂到文字上，编辑时位置随之移动。
 */
public class AitEditText extends AppCompatEditText {
    public final List<AitSpan> spans = new ArrayList<AitSpan>() {
        @Override
        public boolean add(AitSpan span) {
            // Attaches to the Editable that is current at add time; attach leaves a span
            // unattached if its range does not fit that text.
            span.attach(getText());
            return super.add(span);
        }

        @Override
        public boolean remove(Object o) {
            if (o instanceof AitSpan) {
                ((AitSpan) o).detach();
            }
            return super.remove(o);
        }

        @Override
        public AitSpan remove(int index) {
            AitSpan span = super.remove(index);
            // Detaches the span before returning it, so the caller gets a span that again uses its
            // stored start and end.
            span.detach();
            return span;
        }

        @Override
        public void clear() {
            // Every span is detached before the list is emptied, so no marker is left on the text.
            for (AitSpan span : this) {
                span.detach();
            }
            super.clear();
        }
    };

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
