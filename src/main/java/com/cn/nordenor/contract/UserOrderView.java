/*
 * A single UiView callback, userorderlist, receiving a BaseResponse that wraps one UserOrderBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.UserOrderBean;

public interface UserOrderView extends UiView {
    void userorderlist(BaseResponse<UserOrderBean> bean);
}
