/*
 * Fills its bounds with one colour, shaped as a rectangle whose bottom edge bulges downward in a
 * quadratic curve. The curve's depth is 30 dp, converted once from the display density in the
 * constructor.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 底边向下凸出的弧形色块（首页顶部背景）。颜色可用 setColor 改。
 */
public class ArcView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int arcHeight;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E93B3D"));
        arcHeight = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        // Invalidate so the new colour is drawn on the next frame.
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The straight sides stop arcHeight above the bottom, clamped at zero for views shorter
        // than the arc.
        int rectBottom = Math.max(0, h - arcHeight);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, rectBottom);
        // The control point sits arcHeight below the view, so the curve's middle lands exactly on
        // the bottom edge. For example, with h=200 and arc=30 the ends are at 170 and the control
        // at 230, giving 0.25*170 + 0.5*230 + 0.25*170 = 200.
        path.quadTo(w / 2f, h + arcHeight, 0, rectBottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}
