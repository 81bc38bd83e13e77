/*
 * A ViewPager whose height follows the page currently shown. Each measure pass measures the
 * current fragment's view with an unlimited height, stores that height, and forces the pager to
 * exactly that height. resetHeight then copies the stored height into the pager's RelativeLayout
 * params, so it relies on a measure pass having already filled the height field.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ContentViewPager extends ViewPager {
    private int currentIndex;
    /**
     * Last measured height of the current page in pixels; stays 0 until a page view has been
     * measured, and keeps its old value while the current fragment has no view.
     */
    private int height = 0;

    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adapter's item is cast to Fragment; getView is null until that fragment has created
        // its view, and then the previous height is reused.
        View child = ((Fragment) getAdapter().instantiateItem(this, getCurrentItem())).getView();
        if (child != null) {
            // 获得子View的测量规则，宽度传父容器的规则，子View的高度就是包裹内容
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        // With no children the parent's spec passes through unchanged; otherwise a page measuring
        // 640px makes the pager exactly 640px tall.
        super.onMeasure(widthMeasureSpec, getChildCount() != 0 ?
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public void resetHeight(int current) {
        this.currentIndex = current;
        // With 3 attached pages, indexes 0 to 2 apply the stored height, while index 3 or higher
        // leaves the params untouched.
        if (getChildCount() > current) {//当存在子View时
            // The cast requires a RelativeLayout parent; missing params get a fresh
            // MATCH_PARENT-wide object.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            } else {
                params.height = height;
            }
            this.setLayoutParams(params);
        }
    }
}
