/*
 * Extends UiView with the product detail callback that ProductDetailView also declares, plus a
 * wrapped string list and an operation result.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

public interface ProductDetailListView extends UiView {
    void onProductDetailLoaded(ProductDetailBean bean);

    void onStringListLoaded(BaseResponse<List<String>> response);

    void onOperationResult(BaseResponse<BaseBean> response);
}
