/*
 * One UiView callback receiving a bare HistoryMsgBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.HistoryMsgBean;

public interface HistoryMsgView extends UiView {
    void showHistoryMsg(HistoryMsgBean bean);
}
