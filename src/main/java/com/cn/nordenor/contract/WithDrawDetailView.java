/*
 * A single UiView callback receiving a BaseResponse around one WithDrawDetalBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.WithDrawDetalBean;

public interface WithDrawDetailView extends UiView {

    void showWithdrawDetail(BaseResponse<WithDrawDetalBean> response);
}
