/*
 * Two UiView callbacks: a BaseResponse of BaseBean outcome, and a SystemMsgBean passed without a
 * wrapper.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SystemMsgBean;

public interface SystemMsgView extends UiView {
    void showMsgResult(BaseResponse<BaseBean> response);

    void showSystemMsg(SystemMsgBean bean);
}
