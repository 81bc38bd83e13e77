/*
 * Three UiView callbacks: a wrapped List of ChaDianLifeBean, a bare IntegralInfoBean, and a
 * wrapped Integer count.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;

import java.util.List;

public interface IntegralView extends UiView {
    void showChaDianLife(BaseResponse<List<ChaDianLifeBean>> response);

    void showIntegralInfo(IntegralInfoBean bean);

    /**
     * Here the count stays inside BaseResponse.
     */
    void showIntegralCount(BaseResponse<Integer> response);
}
