/*
 * Same tag as RadiusBackgroundSpan, but the radius is half the height, so each end is a full
 * semicircle.
 */
package com.cn.nordenor.view;

/**
 * 两端为半圆的底色标签，其余同 RadiusBackgroundSpan。
 */
public class RadiusCircleBackgroundSpan extends RadiusBackgroundSpan {

    public RadiusCircleBackgroundSpan(int bgColor, int textColor, int textSize, int start, int end) {
        super(bgColor, textColor, textSize, start, end);
    }

    @Override
    protected float cornerRadius(float height) {
        return height / 2f;
    }
}
