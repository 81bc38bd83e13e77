/*
 * Callbacks added to UiView that hand an implementer a wrapped BaseBean result and an
 * AdOrderListBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BaseBean;

public interface AdOrderView2 extends UiView {
    void showAdOrderResult(BaseResponse<BaseBean> response);

    //广告投放-订单
    void showAdOrders(AdOrderListBean bean);
}
