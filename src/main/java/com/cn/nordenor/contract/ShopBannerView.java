/*
 * Extends UiView with four callbacks. The banner list arrives as a bare list, while the base,
 * operation and action results all share BaseResponse<BaseBean> and differ only by method name.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;

import java.util.List;

public interface ShopBannerView extends UiView {
    void onBaseResult(BaseResponse<BaseBean> response);

    void onShopBannerListLoaded(List<ShopBannerListBean> list);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onActionResult(BaseResponse<BaseBean> response);
}
