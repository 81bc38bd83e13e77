/*
 * Two UiView callbacks, both taking BaseResponse of BaseBean, kept apart only by method name.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;

public interface OperateView extends UiView {
    void showOperateResult(BaseResponse<BaseBean> response);

    void showRemoveResult(BaseResponse<BaseBean> response);
}
