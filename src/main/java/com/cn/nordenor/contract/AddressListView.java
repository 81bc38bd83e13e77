/*
 * A single callback on top of UiView that hands the implementer a plain List of AddressListBean
 * entries.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AddressListBean;

import java.util.List;

public interface AddressListView extends UiView {
    void showAddressList(List<AddressListBean> addressListBeans);
}
