/*
 * Extends UiView with seven callbacks. Four of them (operation, send, read and delete) take
 * BaseResponse<BaseBean>, so the method called is the only thing that marks which result it
 * carries; onChatMsgLoaded alone gets a bare bean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MsgCustomerInfoBean;

public interface ChatView extends UiView {
    void onChatListLoaded(BaseResponse<ChatMsgListBean> response);

    void onChatMsgLoaded(GetMsgMsgBean bean);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onSendResult(BaseResponse<BaseBean> response);

    void onReadResult(BaseResponse<BaseBean> response);

    void onDeleteResult(BaseResponse<BaseBean> response);

    void onCustomerInfoLoaded(BaseResponse<MsgCustomerInfoBean> response);
}
