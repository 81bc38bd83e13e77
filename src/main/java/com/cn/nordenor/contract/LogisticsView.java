/*
 * Extends UiView with one callback receiving a bare LogisticsMsgBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.LogisticsMsgBean;

public interface LogisticsView extends UiView {
    void onLogisticsMsgLoaded(LogisticsMsgBean bean);
}
