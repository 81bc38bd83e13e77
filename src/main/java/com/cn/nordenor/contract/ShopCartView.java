/*
 * Extends UiView with a wrapped shopping cart callback and a second callback that takes an error
 * message as a plain String.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ShopCarListBean;

public interface ShopCartView extends UiView {
    void onShopCartLoaded(BaseResponse<ShopCarListBean> response);

    void onErrorMessage(String msg);
}
