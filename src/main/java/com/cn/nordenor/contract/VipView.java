/*
 * One UiView callback taking a BaseResponse that wraps a VipShowBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.VipShowBean;

public interface VipView extends UiView {
    void showVipInfo(BaseResponse<VipShowBean> response);
}
