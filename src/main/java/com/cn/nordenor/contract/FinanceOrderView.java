/*
 * Extends UiView with two callbacks, each receiving its bean directly with no BaseResponse
 * wrapper.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.UuserOrderStjBean;

public interface FinanceOrderView extends UiView {
    void onFinanceLoaded(FinanceBean bean);

    void onOrderStjLoaded(UuserOrderStjBean bean);
}
