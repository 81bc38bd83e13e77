/*
 * Extends UiView with four callbacks. The article list and classify results arrive as bare beans,
 * while the operation result and the shop article list arrive inside BaseResponse.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;

import java.util.List;

public interface ArticleView extends UiView {
    void onArticleListLoaded(ArticleListBean bean);

    void onClassifyLoaded(ClassifyModel bean);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onShopArticleListLoaded(BaseResponse<List<ShopArticleBean>> response);
}
