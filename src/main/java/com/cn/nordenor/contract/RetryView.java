/*
 * Adds to UiView one callback, showRetry, which carries no data.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;

public interface RetryView extends UiView {
    void showRetry();
}
