/*
 * Extends UiView with four result callbacks. Two take a BaseResponse wrapper, while
 * onBabyPromoteLoaded gets a bare bean and onAdListLoaded gets a bare list.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;

import java.util.List;

public interface AdOrderView extends UiView {
    void onAdOrderSubmitted(BaseResponse<SubmitAdOrderBean> response);

    void onBabyPromoteLoaded(BabyPromoteListBean bean);

    void onAdListLoaded(List<AdListBean> list);

    void onOperationResult(BaseResponse<BaseBean> response);
}
