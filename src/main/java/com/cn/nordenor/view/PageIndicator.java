/*
 * Draws a centred row of grey dots, one per page, plus one red dot whose x position follows the
 * pager's scroll offset. setNum sets the dot count and setOffset moves the red dot, and both only
 * redraw.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 引导页圆点指示器：灰点表示页数，红点随滑动偏移在点之间移动。
 */
public class PageIndicator extends LinearLayout {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num;
    private float offset;
    private final float radius;
    private final float spacing;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, and this turns drawing on.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 16 * density;
        normalPaint.setColor(Color.parseColor("#DDDDDD"));
        selectedPaint.setColor(Color.parseColor("#E93B3D"));
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    /** position 页向下一页滑动了 positionOffset（0-1）。 */
    public void setOffset(float positionOffset, int position) {
        // The offset is in pixels from the first dot; e.g. spacing 32px with page 1 half scrolled
        // gives (1 + 0.5) × 32 = 48, midway between the second and third dots.
        this.offset = (position + positionOffset) * spacing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num <= 0) {
            return;
        }
        // Centres the dot row: a width of 300 and three dots at spacing 32 give startX 118, with
        // dots at 118, 150 and 182.
        float startX = getWidth() / 2f - (num - 1) * spacing / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < num; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, normalPaint);
        }
        // The red dot is drawn last so it covers the grey dot it sits on.
        canvas.drawCircle(startX + offset, cy, radius, selectedPaint);
    }
}
