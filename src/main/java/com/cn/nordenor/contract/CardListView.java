/*
 * Extends UiView with five callbacks. Three share the parameter type BaseResponse<BaseBean>, so an
 * implementation tells those results apart only by which method is called.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;

import java.util.List;

public interface CardListView extends UiView {
    void onOperationResult(BaseResponse<BaseBean> response);

    void onCardListLoaded(List<CardListBean> list);

    void onActionResult(BaseResponse<BaseBean> response);

    void onStatusResult(BaseResponse<BaseBean> response);

    void onStringResult(BaseResponse<String> response);
}
