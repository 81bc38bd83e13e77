/*
 * A LinearLayout that sizes itself to the status bar height, read once from QMUIStatusBarHelper
 * during construction. A styleable attribute picks the mode. In mode 0, the default when there are
 * no attributes or no value, the measured height is forced to exactly the status bar height. In
 * mode 1, measuring works as usual, but the top padding is replaced with that height so content
 * starts below the bar.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * StatusBarHeightView
 * 状态栏适配
 */

public class StatusBarHeightView extends LinearLayout {
    private int statusBarHeight;
    private int type; //0为高度等于状态栏高度，1为顶部内边距等于状态栏高度

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.StatusBarHeightView);
            // Index 0 is the first attribute declared in the StatusBarHeightView styleable, and a
            // missing value falls back to mode 0.
            type = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        // Padding is set once here, so a later change to the type field would not move content.
        if (type == 1) {
            setPadding(getPaddingLeft(),
                    statusBarHeight,
                    getPaddingRight(),
                    getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // Width uses the normal default sizing from the spec, while heightMeasureSpec is
            // ignored entirely; children are not measured in this branch.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
