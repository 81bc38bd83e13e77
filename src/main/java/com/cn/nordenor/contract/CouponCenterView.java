/*
 * Three UiView callbacks, each taking BaseResponse: the center data as CouponCenterBean, and the
 * claim and action outcomes as BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponCenterBean;

public interface CouponCenterView extends UiView {
    void showCouponCenter(BaseResponse<CouponCenterBean> response);

    void showCouponClaim(BaseResponse<BaseBean> response);

    void showCouponCenterAction(BaseResponse<BaseBean> response);
}
