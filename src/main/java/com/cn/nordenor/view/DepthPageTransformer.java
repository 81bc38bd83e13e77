/*
 * Page transformer for a ViewPager. Pages at or left of centre move normally, while the page
 * coming in from the right is held in place, faded and shrunk, so it seems to rise from behind.
 */
package com.cn.nordenor.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页切换效果：向左滑出的页照常移动，下一页从后方淡入并放大。
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Pages fully off screen are made transparent.
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setAlpha(1 - position);
            // Cancels the pager's own sliding so the page stays in place. Example: position 0.5
            // gives alpha 0.5, scale 0.875 and a shift of minus half the width.
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}
