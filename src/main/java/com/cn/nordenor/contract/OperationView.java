/*
 * A single UiView callback that takes a BaseResponse of BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;

public interface OperationView extends UiView {
    void showOperationResult(BaseResponse<BaseBean> response);
}
