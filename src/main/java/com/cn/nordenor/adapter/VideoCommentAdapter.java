/*
 * Binds plain comment rows showing nickname, relative post time, text, like count and avatar.
 * convert delegates each item to bindComment. Taps on the like count go to the adapter's
 * item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentListBean.ListBean, BaseViewHolder> {
    private final Context context;

    public VideoCommentAdapter(Context ctx) {
        super(R.layout.item_video_comment, null);
        this.context = ctx;
    }

    protected void bindComment(BaseViewHolder holder, final VideoCommentListBean.ListBean bean) {
        holder
                .setText(R.id.tv_nick, bean.getNickname())
                .setText(R.id.tv_time, DateUtils.getTimeAgo(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss",bean.getAddtime())))
                .setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_praise, bean.getLikes() + "");

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getHeadpic()), (ImageView) holder.getView(R.id.iv_avatar));

        holder.addOnClickListener(R.id.tv_praise);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentListBean.ListBean item) {
        bindComment(helper, item);
    }

}
