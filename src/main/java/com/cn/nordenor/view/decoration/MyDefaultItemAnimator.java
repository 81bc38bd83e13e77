/*
 * A default item animator with change animations turned off, so notifyItemChanged rebinds an item
 * without a cross-fade.
 */
package com.cn.nordenor.view.decoration;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 默认动画，但局部刷新（notifyItemChanged）时不做淡入淡出，避免图片闪烁。
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {

    public MyDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
