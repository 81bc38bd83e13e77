// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): a LinearLayout with round corners, border and shadow.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUILinearLayout extends LinearLayout {
    private final QMUILayoutHelper layoutHelper;

    public QMUILinearLayout(Context context) {
        this(context, null);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutHelper = new QMUILayoutHelper(context, attrs, defStyleAttr, this);
    }

    public void setRadius(int radius) {
        layoutHelper.setRadius(radius);
    }

    public void setRadius(int radius, int hideRadiusSide) {
        layoutHelper.setRadius(radius, hideRadiusSide);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        layoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    public void setBorderWidth(int borderWidth) {
        layoutHelper.setBorderWidth(borderWidth);
    }

    public void setBorderColor(int borderColor) {
        layoutHelper.setBorderColor(borderColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        layoutHelper.drawBorder(canvas);
    }
}
