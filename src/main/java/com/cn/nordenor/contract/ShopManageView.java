/*
 * One UiView callback that receives a bare ShopManageDataBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ShopManageDataBean;

public interface ShopManageView extends UiView {
    void showShopManageData(ShopManageDataBean result);
}
