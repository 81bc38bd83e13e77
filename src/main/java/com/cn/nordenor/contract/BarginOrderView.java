/*
 * A single UiView callback receiving a BaseResponse that wraps a List of BarginOrderListBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BarginOrderListBean;

import java.util.List;

public interface BarginOrderView extends UiView {
    void showBarginOrders(BaseResponse<List<BarginOrderListBean>> response);
}
