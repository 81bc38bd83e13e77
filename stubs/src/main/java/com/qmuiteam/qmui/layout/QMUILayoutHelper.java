// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): radius, border and shadow shared by the QMUI layouts.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.cn.nordenor.R;

public class QMUILayoutHelper {
    public static final int HIDE_RADIUS_SIDE_NONE = 0;
    public static final int HIDE_RADIUS_SIDE_TOP = 1;
    public static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    public static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    public static final int HIDE_RADIUS_SIDE_LEFT = 4;
    private final View owner;
    private int radius;
    private int hideRadiusSide = HIDE_RADIUS_SIDE_NONE;
    private int borderWidth;
    private int borderColor;
    private int shadowElevation;
    private float shadowAlpha = 1f;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();

    public QMUILayoutHelper(Context context, AttributeSet attrs, int defAttr, View owner) {
        this.owner = owner;
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUILayout, defAttr, 0);
            radius = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_radius, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_borderWidth, 0);
            borderColor = a.getColor(R.styleable.QMUILayout_qmui_borderColor, 0);
            shadowElevation = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_shadowElevation, 0);
            shadowAlpha = a.getFloat(R.styleable.QMUILayout_qmui_shadowAlpha, 1f);
            a.recycle();
        }
        owner.setWillNotDraw(false);
        applyOutline();
    }

    public void setRadius(int radius) {
        setRadius(radius, HIDE_RADIUS_SIDE_NONE);
    }

    /** Rounds the corners except the two on hideRadiusSide (one of the HIDE_RADIUS_SIDE_ values). */
    public void setRadius(int radius, int hideRadiusSide) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
        applyOutline();
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        this.radius = radius;
        this.shadowElevation = shadowElevation;
        this.shadowAlpha = shadowAlpha;
        applyOutline();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        owner.invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        owner.invalidate();
    }

    private void applyOutline() {
        // Below Lollipop nothing is clipped, so the corners stay square. QMUI's helper rounds them
        // on those versions by masking the corners when it draws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            owner.invalidate();
            return;
        }
        owner.setElevation(shadowElevation);
        owner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = 0;
                int top = 0;
                int right = view.getWidth();
                int bottom = view.getHeight();
                // The hidden side's corners are pushed outside the view, so the clip leaves them square.
                if (hideRadiusSide == HIDE_RADIUS_SIDE_TOP) {
                    top -= radius;
                } else if (hideRadiusSide == HIDE_RADIUS_SIDE_RIGHT) {
                    right += radius;
                } else if (hideRadiusSide == HIDE_RADIUS_SIDE_BOTTOM) {
                    bottom += radius;
                } else if (hideRadiusSide == HIDE_RADIUS_SIDE_LEFT) {
                    left -= radius;
                }
                outline.setRoundRect(left, top, right, bottom, radius);
                outline.setAlpha(shadowAlpha);
            }
        });
        owner.setClipToOutline(radius > 0);
        owner.invalidateOutline();
        owner.invalidate();
    }

    /** Called by the layouts after their children are drawn. */
    public void drawBorder(Canvas canvas) {
        if (borderWidth <= 0 || borderColor == 0) {
            return;
        }
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        float half = borderWidth / 2f;
        borderRect.set(half, half, owner.getWidth() - half, owner.getHeight() - half);
        // When any side is hidden, the border is a plain rectangle that does not follow the
        // remaining rounded corners. QMUI draws the border along the same partly rounded shape as
        // the clip.
        if (radius > 0 && hideRadiusSide == HIDE_RADIUS_SIDE_NONE) {
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        } else {
            canvas.drawRect(borderRect, borderPaint);
        }
    }
}
