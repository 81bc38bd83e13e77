/*
 * Extends UiView with nine callbacks, and every one takes a BaseResponse. Most are told apart by
 * payload type, but two pairs share a type and differ only by name.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;

import java.util.List;

public interface GroupBookingView extends UiView {
    /**
     * Shares BaseResponse<GroupBookingBean> with onGroupBookingUpdated, so an implementation
     * separates a load from an update only by which of the two methods is invoked.
     */
    void onGroupBookingLoaded(BaseResponse<GroupBookingBean> response);

    void onGroupBookingUpdated(BaseResponse<GroupBookingBean> response);

    /**
     * Shares its parameter type BaseResponse<BaseBean> with onCancelResult, so the two results
     * differ only by method name.
     */
    void onOperationResult(BaseResponse<BaseBean> response);

    void onCancelResult(BaseResponse<BaseBean> response);

    void onGroupBookListLoaded(BaseResponse<List<GroupBookListBean>> response);

    void onStrictRecommendLoaded(BaseResponse<List<StrictRecommendBean>> response);

    void onOrderPreviewLoaded(BaseResponse<OrderSubmitPreviewBean> response);

    void onGroupOrderSubmitted(BaseResponse<GroupOrderSubmitBean> response);

    void onPintuanDetailLoaded(BaseResponse<PintuanDetailBean> response);
}
