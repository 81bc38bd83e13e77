/*
 * Twelve UiView callbacks, each taking BaseResponse. Five report outcomes as BaseBean, two carry
 * Integer counts, and the rest carry comment, video, add and column data.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;

import java.util.List;

public interface VideoManageView extends UiView {
    /**
     * Uses VideoCommentListBean2, separate from the VideoCommentListBean that VideoView receives.
     */
    void showVideoComments(BaseResponse<VideoCommentListBean2> response);

    void showVideoList(BaseResponse<List<VideoListBean2>> response);

    void showVideoResult(BaseResponse<BaseBean> response);

    void showVideoAdd(BaseResponse<AddVideoBean> response);

    /**
     * Video and like counts both arrive as BaseResponse of Integer, so only the method name
     * distinguishes them.
     */
    void showVideoCount(BaseResponse<Integer> response);

    void showCommentAdd(BaseResponse<VideoAddCommentBean> response);

    void showLikeCount(BaseResponse<Integer> response);

    void showVideoColumns(BaseResponse<List<VideoClumnBean>> response);

    void showFollowResult(BaseResponse<BaseBean> response);

    void showShareResult(BaseResponse<BaseBean> response);

    void showDeleteResult(BaseResponse<BaseBean> response);

    void showReportResult(BaseResponse<BaseBean> response);
}
