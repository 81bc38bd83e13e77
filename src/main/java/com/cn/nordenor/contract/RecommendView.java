/*
 * Extends UiView with one callback whose name begins with get, yet it returns void and receives a
 * bare RecommendBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.RecommendBean;

public interface RecommendView extends UiView {
    void getOrderRecommendProducts(RecommendBean model);
}
