/*
 * Extends UiView with four callbacks. The search list, hot search keys and operation result come
 * inside BaseResponse. The search-like list arrives as a bare list of SearchLikeBean, an element
 * type that differs from the one SearchLikeView uses.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;

import java.util.List;

public interface SearchView extends UiView {
    void onSearchListLoaded(BaseResponse<SearchListBean> response);

    void onSearchLikeListLoaded(List<SearchLikeBean> list);

    void onHotSearchKeysLoaded(BaseResponse<List<HotSearchKeyBean>> response);

    void onOperationResult(BaseResponse<BaseBean> response);
}
