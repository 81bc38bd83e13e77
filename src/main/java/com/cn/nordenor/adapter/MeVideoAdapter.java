/*
 * Binds video list rows with a cover image, an optional pinned tag and one count whose meaning
 * depends on who owns the video. The type passed to the constructor decides whether the pinned tag
 * is touched at all. Ownership is decided per row by comparing the logged-in user id with the
 * video's user id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;

/**
 * 我的视频列表item数据适配器
 */
public class MeVideoAdapter extends BaseQuickAdapter<VideoListBean2, BaseViewHolder> {

    private final Context mContext;
    private final int     mType;

    public MeVideoAdapter(Context context, int type) {
        super(R.layout.item_me_video);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean2 item) {
        bindVideo(helper, item);
    }

    /**
     * 绑定视频
     */
    protected void bindVideo(BaseViewHolder helper, VideoListBean2 item) {
        ImageView mImgView = (ImageView) helper.getView(R.id.iv_img);
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getPicUrl()), mImgView);
        // The pinned tag is updated only when the adapter was built with type 1: setGone shows it
        // when getTopping() is non-zero and hides it when it is zero.
        if (mType == 1) {
            helper.setGone(R.id.tag_top, item.getTopping() != 0);
        }

        // 自己的视频显示浏览数，他人的视频显示点赞数
        TextView tvLook = (TextView) helper.getView(R.id.tv_look);
        // Ownership is a string comparison that appends "" to the item's numeric user id. For a
        // stored id of "42" and an item userId of 42, the row counts as the user's own, so it
        // shows views with the look icon instead of likes with the like icon.
        tvLook.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable
                (UserPreferences.getUserId().equals(item.getUserId() + "") ? R.mipmap.img_video_look : R.mipmap.img_video_like2), null, null, null);
        tvLook.setText(UserPreferences.getUserId().equals(item.getUserId() + "") ? item.getViewsCount() + "" : item.getLikes() + "");
    }

}
