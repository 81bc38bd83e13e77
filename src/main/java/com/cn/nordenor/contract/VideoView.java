/*
 * Nine UiView callbacks, each taking BaseResponse. Five carry BaseBean, two carry VideoLkiesBean,
 * one carries a comment list bean and one a video list bean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;

public interface VideoView extends UiView {
    void collectionShop(BaseResponse<BaseBean> response);//收藏店铺

    void collectGoods(BaseResponse<BaseBean> response);//收藏商品

    void delGoodsCollection(BaseResponse<BaseBean> response);//取消收藏商品

    void video_comments_list(BaseResponse<VideoCommentListBean> response);//获取评论列表

    /**
     * Comment likes and video likes both take VideoLkiesBean rather than BaseBean.
     */
    void videocommentslike(BaseResponse<VideoLkiesBean> response);//点赞评论

    void addvideoshare(BaseResponse<BaseBean> response);//分享

    void videolikes(BaseResponse<VideoLkiesBean> response);//点赞

    void addvideocomments(BaseResponse<BaseBean> response);//用户评论视频

    void GetNewVideoProducts(BaseResponse<VideoListBean> response);//最新视频
}
