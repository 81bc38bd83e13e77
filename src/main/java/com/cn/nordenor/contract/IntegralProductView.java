/*
 * Extends UiView with one callback that takes its bean unwrapped, not inside a BaseResponse.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.IntegralProductBean;

public interface IntegralProductView extends UiView {
    void onIntegralProductLoaded(IntegralProductBean model);
}
