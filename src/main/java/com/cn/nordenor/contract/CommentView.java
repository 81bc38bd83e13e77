/*
 * Ten UiView callbacks. Six report outcomes as BaseResponse of BaseBean, and four hand over
 * unwrapped data beans, the comment details as a List.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.WaitCommnetBean;

import java.util.List;

public interface CommentView extends UiView {
    void showCommentResult(BaseResponse<BaseBean> response);

    void showCommitItem(CommitItemBean response);

    void showCommodity(CommodityModel response);

    void showCommentDetails(List<CommentDetailsBean> response);

    void showWaitComments(WaitCommnetBean response);

    /**
     * Submit, action, delete, reply and status share one parameter type, so only the method name
     * tells these outcomes apart for the implementer.
     */
    void showCommentSubmit(BaseResponse<BaseBean> response);

    void showCommentAction(BaseResponse<BaseBean> response);

    void showCommentDelete(BaseResponse<BaseBean> response);

    void showCommentReply(BaseResponse<BaseBean> response);

    void showCommentStatus(BaseResponse<BaseBean> response);
}
