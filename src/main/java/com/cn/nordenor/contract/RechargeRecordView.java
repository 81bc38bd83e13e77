/*
 * Extends UiView with one callback that receives a BaseResponse holding a list of
 * RechargeRecordBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordView extends UiView {
    void onRechargeRecordLoaded(BaseResponse<List<RechargeRecordBean>> response);
}
