// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): a button on a round-cornered, bordered background
// that dims while pressed.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.cn.nordenor.R;

public class QMUIRoundButton extends Button {
    private static final float PRESSED_ALPHA = 0.5f;
    private boolean changeAlphaWhenPress = true;
    private GradientDrawable roundDrawable;
    private boolean radiusAdjustBounds;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int bgColor = 0;
        int borderColor = 0;
        int borderWidth = 0;
        int radius = 0;
        radiusAdjustBounds = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton, defStyleAttr, 0);
            // getColor gives only the default colour of a colour state list, so pressed or
            // disabled colours set here are lost; QMUI's round button keeps the whole list.
            bgColor = a.getColor(R.styleable.QMUIRoundButton_qmui_backgroundColor, 0);
            borderColor = a.getColor(R.styleable.QMUIRoundButton_qmui_borderColor, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
            radius = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
            radiusAdjustBounds = a.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, radius == 0);
            a.recycle();
        }
        roundDrawable = new GradientDrawable();
        roundDrawable.setColor(bgColor);
        roundDrawable.setCornerRadius(radius);
        if (borderWidth > 0) {
            roundDrawable.setStroke(borderWidth, borderColor);
        }
        setBackground(roundDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (radiusAdjustBounds && getBackground() == roundDrawable) {
            roundDrawable.setCornerRadius(Math.min(w, h) / 2f);
        }
    }

    /** Fills the round background with the colour, keeping its corners and border. */
    @Override
    public void setBackgroundColor(int color) {
        if (getBackground() != roundDrawable) {
            setBackground(roundDrawable);
        }
        roundDrawable.setColor(color);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only pressing dims the button here; QMUI's alpha buttons also fade a disabled one.
        if (changeAlphaWhenPress && isEnabled()) {
            setAlpha(pressed ? PRESSED_ALPHA : 1f);
        }
    }
}
