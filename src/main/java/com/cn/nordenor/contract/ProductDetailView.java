/*
 * Extends UiView with one callback receiving a bare ProductDetailBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ProductDetailBean;

public interface ProductDetailView extends UiView {
    void onProductDetailLoaded(ProductDetailBean bean);
}
