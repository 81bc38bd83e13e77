/*
 * Five UiView callbacks, each taking BaseResponse. Three carry Lists (thematic coupons, coupon
 * shops and direct-descent entries) and two carry BaseBean outcomes.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;

import java.util.List;

public interface ThematicCouponView extends UiView {
    void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> response);

    void showCouponResult(BaseResponse<BaseBean> response);

    void showCouponShops(BaseResponse<List<CouponShopBean>> response);

    /**
     * Same parameter type as showCouponResult, so the method name alone separates them.
     */
    void showCouponAction(BaseResponse<BaseBean> response);

    void showDirectDescent(BaseResponse<List<DirectDescentBean>> response);
}
