/*
 * Extends UiView with nine callbacks, and each one takes a BaseResponse. Three pairs share one
 * parameter type: the fans and followers lists, the string and text results, and the operation and
 * action results. Within each pair only the method name separates the results.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;

import java.util.List;

public interface FansView extends UiView {
    void onFansLoaded(BaseResponse<List<FansListBean>> response);

    void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response);

    void onMeLoaded(BaseResponse<MeBean> response);

    void onEditLoaded(BaseResponse<EditBean> response);

    void onStringResult(BaseResponse<String> response);

    void onTextResult(BaseResponse<String> response);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onActionResult(BaseResponse<BaseBean> response);

    void onFollowersLoaded(BaseResponse<List<FansListBean>> response);
}
