/*
 * Binds video search results. Each row sizes a rounded 3:4 cover frame and fills the product,
 * count and nickname fields and a formatted title. It also loads the avatar and product images,
 * then configures the embedded player with this item's video URL and cover. The player setup runs
 * on every bind, so a recycled player gets the new URL and callbacks. The callbacks keep sound
 * unmuted through the shared player manager when playback is prepared outside fullscreen and when
 * fullscreen is entered or left.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.cn.nordenor.view.SampleCoverVideo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class SearchResultSynthesizeAdapter extends BaseQuickAdapter<SearchListBean.VideoSearchBean, BaseViewHolder> {

    private final Context context;
    /**
     * Two thirds of the screen width after 24dp is removed. For a 1080px screen at density 3 that
     * is 1008 * 2 / 3 = 672, which gives a cover height of 896.
     */
    private final int coverWidth;

    public SearchResultSynthesizeAdapter(Context context) {
        super(R.layout.item_search_result_synthesize);
        this.context = context;
        coverWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24)) * 2 / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.VideoSearchBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SearchListBean.VideoSearchBean item) {
        // 设置视频封面宽度
        QMUIFrameLayout rl_video = helper.getView(R.id.fl_video);
        rl_video.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ViewGroup.LayoutParams params = rl_video.getLayoutParams();
        params.width = coverWidth;
        // The height is derived from the width just set, keeping a 4:3 height-to-width ratio.
        params.height = params.width * 4 / 3;

        // 数据显示
        helper.setText(R.id.tv_time, "")
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_time, item.getAddTime())
                .setText(R.id.tv_like_count, "" + item.getLikes())
                .setText(R.id.tv_comment_count, "" + item.getComments())
                .setText(R.id.tv_share_count, "" + item.getSharesCount())
                .setText(R.id.tv_nickname, item.getNickName());
        // 加载图片
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadpPicurl()), (ImageView) helper.getView(R.id.iv_avatar));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getProductPicurl()), (ImageView) helper.getView(R.id.iv_product));

        // 描述信息
        TextView mTextView = helper.getView(R.id.tv_title);
        // Lets any clickable spans in the formatted title respond to taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A null or empty title shows an empty string without calling the formatter.
        mTextView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : AitTextFormatter.format(item.getTitle(), context));

        // 设置产品布局是否可见
        helper.setGone(R.id.ly_product, !TextUtils.isEmpty(item.getProductName()));

        // 初始化播放器
        initPlayer(helper, item);


        helper.addOnClickListener(R.id.view_click);
    }

    private void initPlayer(BaseViewHolder helper, SearchListBean.VideoSearchBean item) {
        SampleCoverVideo player = helper.getView(R.id.video_player);
        // A fresh cover ImageView is created on every bind, loaded with the item's picture and
        // handed to the player as its thumbnail.
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), cover);
        // 设置播放地址等
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(cover)
                .setUrl(ImageUrlUtils.getImageUrl(item.getVideoUrl()))
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setIsTouchWigetFull(false)
                .setNeedLockFull(false)
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // setNeedMute goes to the process-wide manager instance, so it affects
                        // whichever video is playing, not only this row.
                        if (player.isIfCurrentIsFullscreen()) {
                            // 全屏
                        } else {
                            // 不全屏
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The fullscreen title is taken from the first callback argument, cast to
                        // String.
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(player);

        // 是否需要返回按钮
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.INVISIBLE);
    }
}
