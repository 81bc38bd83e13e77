/*
 * Extends UiView with three wrapped-result callbacks: one for a String payload and two that share
 * BaseResponse<BaseBean>.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;

public interface GenericResultView extends UiView {
    void onStringResult(BaseResponse<String> response);

    void onBaseResult(BaseResponse<BaseBean> response);

    void onOperationResult(BaseResponse<BaseBean> response);
}
