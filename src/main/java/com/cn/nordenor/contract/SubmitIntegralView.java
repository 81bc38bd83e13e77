/*
 * Extends UiView with two wrapped callbacks: one for the submit integral bean and one whose
 * payload is a Double.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.SubmitIntegralBean;

public interface SubmitIntegralView extends UiView {
    void onSubmitIntegralLoaded(BaseResponse<SubmitIntegralBean> response);

    void onAmountLoaded(BaseResponse<Double> response);
}
