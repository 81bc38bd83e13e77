/*
 * Draws a centred row of banner indicator marks: the selected index is a rounded bar 2.5 dots long
 * and every other index is a round dot. setIndicatorsSize changes the count and re-measures,
 * setSelectIndex and setColors only redraw. The measured width comes from totalWidth() and the
 * height from one dot plus padding.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示点：选中的一格画成长条，其余为圆点，水平居中。
 */
public class IndictorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private int selectIndex;
    /**
     * Dot diameter and gap in pixels, fixed at 5dp and 4dp when the view is built.
     */
    private final float dot;
    private final float gap;
    private int selectedColor = Color.WHITE;
    private int normalColor = 0x80FFFFFF;

    public IndictorView(Context context) {
        this(context, null);
    }

    public IndictorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dot = 5 * density;
        gap = 4 * density;
    }

    public void setIndicatorsSize(int count) {
        this.count = count;
        // A selection that falls outside a smaller count is reset; e.g. index 4 with a new count
        // of 3 becomes 0.
        if (selectIndex >= count) {
            selectIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        invalidate();
    }

    public void setColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    private float totalWidth() {
        // Width of count-1 dot-plus-gap steps plus one bar; at density 2 (dot 10, gap 8) and count
        // 3 this is 2 × 18 + 25 = 61px, matching bar 25 + two dots 20 + two gaps 16.
        return count <= 0 ? 0 : (count - 1) * (dot + gap) + dot * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) totalWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) dot + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one item nothing is drawn, though onMeasure still reserves room for a
        // single bar.
        if (count <= 1) {
            return;
        }
        // x starts where the whole row is centred horizontally; top centres the dot height
        // vertically.
        float x = (getWidth() - totalWidth()) / 2f;
        float top = (getHeight() - dot) / 2f;
        for (int i = 0; i < count; i++) {
            float w = i == selectIndex ? dot * 2.5f : dot;
            rect.set(x, top, x + w, top + dot);
            paint.setColor(i == selectIndex ? selectedColor : normalColor);
            // A corner radius of half the dot height turns dots into circles and the bar into a
            // pill.
            canvas.drawRoundRect(rect, dot / 2, dot / 2, paint);
            x += w + gap;
        }
    }
}
