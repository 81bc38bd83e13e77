/*
 * Three UiView callbacks. Guess-like and shop data come as BaseResponse-wrapped lists, while help
 * entries arrive as a bare List.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.GuessLikeListBean;

import java.util.List;

public interface ChatView2 extends UiView {
    void showGuessLike(BaseResponse<List<GuessLikeListBean>> response);

    void showChatHelp(List<ChatHelpBean> response);

    void showChatShops(BaseResponse<List<ChatShopNewBean>> response);
}
