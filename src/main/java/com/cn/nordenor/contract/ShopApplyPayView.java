/*
 * Extends UiView with six callbacks, each taking a BaseResponse whose payload type differs from
 * the others, so a result's payload type alone identifies its callback. onStringResult carries a
 * plain String payload, and the pay callbacks use WxPayBean and SanDePayBean2.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;

public interface ShopApplyPayView extends UiView {
    void onShopApplyLoaded(BaseResponse<AppyShopBean> response);

    void onApplyShopNoPayLoaded(BaseResponse<ApplyShopNoPayBean> response);

    void onAnnualFeeLoaded(BaseResponse<AnnualFeeBean> response);

    void onWxPayLoaded(BaseResponse<WxPayBean> response);

    void onStringResult(BaseResponse<String> response);

    void onSanDePayLoaded(BaseResponse<SanDePayBean2> response);
}
