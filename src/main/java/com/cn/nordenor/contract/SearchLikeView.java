/*
 * Extends UiView with two callbacks that each receive a bare list: one of SearchLikeModel and one
 * of HomeProductsModel.ListBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;

import java.util.List;

public interface SearchLikeView extends UiView {
    void onSearchLikeLoaded(List<SearchLikeModel> list);

    void onHomeProductListLoaded(List<HomeProductsModel.ListBean> list);
}
