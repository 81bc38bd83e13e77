/*
 * Adds to UiView one callback that receives an AfterSaleBean unwrapped.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AfterSaleBean;

public interface AfterSaleView extends UiView {
    void showAfterSale(AfterSaleBean bean);
}
