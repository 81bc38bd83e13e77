// Stand-in for NiceImageView (com.shehuan.niv): an image view drawn as a circle or with round corners,
// with a border. Sizes given to the setters are in dp.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Only one radius for all corners and one outer border are drawn; the library's NiceImageView also
 * offers per-corner radii, an inner border and a mask colour.
 */
public class NiceImageView extends ImageView {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private boolean isCircle;
    private int cornerRadius;
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Attributes are read straight from the XML tag, so values set through a style or theme
        // are not seen, unlike the library, which reads them with obtainStyledAttributes.
        if (attrs != null) {
            isCircle = attrs.getAttributeBooleanValue(APP_NS, "is_circle", false);
            cornerRadius = dimension(attrs.getAttributeValue(APP_NS, "corner_radius"));
            borderWidth = dimension(attrs.getAttributeValue(APP_NS, "border_width"));
            borderColor = attrs.getAttributeIntValue(APP_NS, "border_color", borderColor);
        }
    }

    /** Reads a dimension written as "10.0dip", "10dp" or "10px" into pixels. */
    private int dimension(String value) {
        if (value == null) {
            return 0;
        }
        String number = value.replaceAll("[^0-9.\\-]", "");
        if (number.isEmpty()) {
            return 0;
        }
        float f = Float.parseFloat(number);
        return value.endsWith("px") ? (int) f : dp2px(f);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void isCircle(boolean isCircle) {
        this.isCircle = isCircle;
        invalidate();
    }

    public void setCornerRadius(int cornerRadiusDp) {
        this.cornerRadius = dp2px(cornerRadiusDp);
        invalidate();
    }

    public void setBorderWidth(int borderWidthDp) {
        this.borderWidth = dp2px(borderWidthDp);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = isCircle ? Math.min(w, h) / 2f : cornerRadius;
        if (isCircle) {
            float left = (w - 2 * radius) / 2f;
            float top = (h - 2 * radius) / 2f;
            rect.set(left, top, left + 2 * radius, top + 2 * radius);
        } else {
            rect.set(0, 0, w, h);
        }
        if (radius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            float half = borderWidth / 2f;
            rect.inset(half, half);
            float r = Math.max(0, radius - half);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
