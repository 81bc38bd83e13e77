/*
 * Four UiView callbacks, each taking BaseResponse: two BaseBean outcomes, a List of
 * UserCouponListBean, and a MainCouponModel.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.UserCouponListBean;

import java.util.List;

public interface MainCouponView extends UiView {
    void showCouponResult(BaseResponse<BaseBean> response);

    void showUserCouponList(BaseResponse<List<UserCouponListBean>> response);

    /**
     * Same parameter type as showCouponResult; only the method name tells them apart.
     */
    void showCouponUse(BaseResponse<BaseBean> response);

    void showMainCoupon(BaseResponse<MainCouponModel> response);
}
