/*
 * Draws a pill-shaped progress bar: a light background pill, a filled pill whose width is
 * current/total of the view, and a centred label from getText. setTotalAndCurrentCount stores the
 * counts and requests a redraw.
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
 * 秒杀进度条：圆角条按 current/total 填色，中间写"已抢xx%"（满了写"已抢完"）。
 */
public class SaleProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int total;
    private int current;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#FFD9D9"));
        fillPaint.setColor(Color.parseColor("#E93B3D"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        // current is clamped to 0..total, e.g. total 50 and current 80 stores 50; with a total of
        // 0 or less, current ends up 0.
        this.current = Math.max(0, Math.min(total, current));
        invalidate();
    }

    public String getText() {
        if (total <= 0) {
            return "";
        }
        // The integer percent rounds down, e.g. 33 of 50 gives 66%. An empty label is returned
        // when total isn't positive.
        return current >= total ? "已抢完" : "已抢" + (current * 100 / total) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, bgPaint);
        if (total > 0 && current > 0) {
            // The fill is never narrower than the height, so a tiny share still draws as a full
            // round cap. E.g. w 200, h 20 and 1 of 100 gives 20, not 2.
            float fw = Math.max(h, w * current / total);
            rect.set(0, 0, fw, h);
            canvas.drawRoundRect(rect, r, r, fillPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline is shifted by half the ascent plus descent to centre the text vertically.
        canvas.drawText(getText(), w / 2, h / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
