/*
 * Extends UiView with one callback that receives the month card bean inside a BaseResponse.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.MonthCardBean;

public interface MonthCardView extends UiView {
    void onMonthCardLoaded(BaseResponse<MonthCardBean> response);
}
