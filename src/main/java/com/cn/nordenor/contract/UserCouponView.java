/*
 * One UiView callback receiving a BaseResponse around a List of UserCouponBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.UserCouponBean;

import java.util.List;

public interface UserCouponView extends UiView {
    void showUserCoupons(BaseResponse<List<UserCouponBean>> response);
}
