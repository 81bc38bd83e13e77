/*
 * Three UiView callbacks, each taking BaseResponse: a ThematicTopBean, a List of items, and a List
 * of CouponProductBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;

import java.util.List;

public interface ThematicView extends UiView {
    void showThematicTop(BaseResponse<ThematicTopBean> response);

    /**
     * Items use ThematicHomeBean.ListBeanXX.ListBeanX, a type nested two levels inside
     * ThematicHomeBean.
     */
    void showThematicItems(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> response);

    void showCouponProducts(BaseResponse<List<CouponProductBean>> response);
}
