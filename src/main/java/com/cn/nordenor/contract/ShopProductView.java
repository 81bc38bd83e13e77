/*
 * Extends UiView with one callback receiving a bare ShopProductBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ShopProductBean;

public interface ShopProductView extends UiView {
    void onShopProductLoaded(ShopProductBean bean);
}
