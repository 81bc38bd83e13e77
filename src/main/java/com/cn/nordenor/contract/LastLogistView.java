/*
 * Extends UiView with one callback that receives a BaseResponse holding a list of LastLogistBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.LastLogistBean;

import java.util.List;

public interface LastLogistView extends UiView {
    void onLastLogistListLoaded(BaseResponse<List<LastLogistBean>> response);
}
