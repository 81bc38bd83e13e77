/*
 * Extends UiView with one callback that receives a BaseResponse holding a list of PayListBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.PayListBean;

import java.util.List;

public interface PayListView extends UiView {
    void onPayListLoaded(BaseResponse<List<PayListBean>> response);
}
