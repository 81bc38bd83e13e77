/*
 * View that draws a single 1dp dashed line through its centre: horizontal when the view is at
 * least as wide as it is tall, vertical otherwise.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：宽大于高时画横线，否则画竖线。
 */
public class DashedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashedView(Context context) {
        this(context, null);
    }

    public DashedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(density);
        // Dashes of 4dp followed by 3dp gaps, scaled by density; e.g. density 2 gives 8px dashes
        // and 6px gaps.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // A software layer makes the software renderer draw the dash effect.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Sets the dash colour, which is the only colour this view draws.
     */
    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // A square view gets a horizontal line.
        if (getWidth() >= getHeight()) {
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        } else {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(path, paint);
    }
}
