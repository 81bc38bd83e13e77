/*
 * Three UiView callbacks, all wrapped in BaseResponse. The coupon list carries a List of
 * CouponBean and the two others carry a BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponBean;

import java.util.List;

public interface CouponListView extends UiView {
    void showCouponOpResult(BaseResponse<BaseBean> response);

    void showCouponList(BaseResponse<List<CouponBean>> response);

    void showCouponDelete(BaseResponse<BaseBean> response);
}
