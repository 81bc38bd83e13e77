/*
 * Two UiView callbacks, both taking BaseResponse: one carries a UApproveBean, the other a BaseBean
 * outcome.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UApproveBean;

public interface UApproveView extends UiView {
    void showApprove(BaseResponse<UApproveBean> response);

    void showApproveResult(BaseResponse<BaseBean> response);
}
