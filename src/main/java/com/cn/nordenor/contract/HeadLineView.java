/*
 * Extends UiView with five callbacks. Pay data and the operation result come wrapped in
 * BaseResponse. The apply, list and order list results arrive as bare beans with no response
 * wrapper.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;

public interface HeadLineView extends UiView {
    void onHeadLinePayLoaded(BaseResponse<HeadLinePayBean> response);

    void onHeadLineApplyLoaded(HeadLineApplyBean bean);

    void onHeadLineListLoaded(HeadLineListBean bean);

    void onHeadLineOrderListLoaded(HeadLineOrderListBean bean);

    void onOperationResult(BaseResponse<BaseBean> response);
}
