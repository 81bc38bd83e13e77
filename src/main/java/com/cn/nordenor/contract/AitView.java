/*
 * Adds one UiView callback receiving a BaseResponse that wraps a List of AitFriendBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AitFriendBean;

import java.util.List;

public interface AitView extends UiView {
    void showAitFriends(BaseResponse<List<AitFriendBean>> response);
}
