/*
 * One UiView callback taking a BaseResponse that wraps a List of UsersUnreadBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.UsersUnreadBean;

import java.util.List;

public interface UnreadView extends UiView {
    void showUnreadList(BaseResponse<List<UsersUnreadBean>> response);
}
