/*
 * Six UiView callbacks, each taking a BaseResponse. The attention list comes as a List, share data
 * as ShareAllModel, and four outcomes as BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShareAllModel;

import java.util.List;

public interface AttentionView extends UiView {
    void showAttentionList(BaseResponse<List<AttentionListBean>> response);

    /**
     * Follow and unfollow report through separate methods that share the same parameter type.
     */
    void showFollowResult(BaseResponse<BaseBean> response);

    void showUnfollowResult(BaseResponse<BaseBean> response);

    void showShareAll(BaseResponse<ShareAllModel> response);

    void showCancelResult(BaseResponse<BaseBean> response);

    void showBlockResult(BaseResponse<BaseBean> response);
}
