/*
 * Feed adapter that BaseMultiItemQuickAdapter drives through each ShopArticleBean's item type.
 * Type 0 shows the first picture of picUrl, type 1 a GSY video player, and type 2 a three-column
 * grid of all pictures. Every type fills the name, review, comment and like texts, shows the title
 * only when it is non-empty (formatted by AitTextFormatter), and registers view_click as a child
 * click for the owner's listener. contentWidth, the screen width minus 20dp, sizes the video
 * frame.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ShopArticleMultiAdapter extends BaseMultiItemQuickAdapter<ShopArticleBean, BaseViewHolder> {

    private final Context context;
    private final int contentWidth;

    public ShopArticleMultiAdapter(Context context) {
        super(null);
        this.context = context;
        // Type 2 reuses the row layout of ShopArticleListItemAdapter, so it shares its rv_item and
        // text ids.
        addItemType(0, R.layout.item_article);
        addItemType(1, R.layout.item_article_v);
        addItemType(2, R.layout.item_shop_article_list_item);
        // Computed once, from the screen width at construction time.
        contentWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopArticleBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, ShopArticleBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_look, item.getReviews() + "浏览")
                .setText(R.id.tv_commnet, "" + item.getComments())
                .setText(R.id.tv_praise, "" + item.getLikes());

        // The text is also reset to "" when the title is empty, so a recycled view never keeps an
        // old title.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()));
        ((TextView)helper.getView(R.id.tv_title)).setText(TextUtils.isEmpty(item.getTitle()) ? "" : AitTextFormatter.format(item.getTitle(), context));

        switch (helper.getItemViewType()) {
            case 0:
                // 图文
                List<String> list = (List<String>) GsonUtils.fromJsonType(item.getPicUrl(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // Only the first image is loaded; a null or empty list leaves iv_img as it was.
                if (list != null && list.size() > 0) {
                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(list.get(0)), (ImageView) helper.getView(R.id.iv_img));
                }
                break;
            case 1:
                bindVideo(helper, item);
                break;
            case 2:
                // 图文
                String picUrl = item.getPicUrl();
                final RecyclerView rvItem = helper.getView(R.id.rv_item);
                rvItem.setHasFixedSize(true);
                rvItem.setNestedScrollingEnabled(false);
                rvItem.setLayoutManager(new GridLayoutManager(context, 3));
                // The adapter is cleared before parsing, so a row without images shows no pictures
                // left from an earlier binding.
                rvItem.setAdapter(null);
                if (!TextUtils.isEmpty(picUrl)) {
                    List<String> images = (List<String>) GsonUtils.fromJsonType(picUrl, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (images != null && images.size() > 0) {
                        // The decoration is added only when none is present; recycled holders keep
                        // the one they already have.
                        if (rvItem.getItemDecorationCount() == 0) {
                            rvItem.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), 0, false, 1));
                        }
                        // The width is (screen - 36dp) / 3 and is passed as both width and height,
                        // so the cells are square.
                        int imageWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 36)) / 3;
                        ShopArticleItemAdapter articleItemAdapter = new ShopArticleItemAdapter(context, imageWidth, imageWidth);
                        articleItemAdapter.setNewData(images);
                        rvItem.setAdapter(articleItemAdapter);
                        // Forwards grid touches to the row, as in ShopArticleListItemAdapter.
                        rvItem.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return helper.itemView.onTouchEvent(event);
                            }
                        });
                    }
                }
                break;
        }

        // 点击事件
        helper.addOnClickListener(R.id.view_click);
    }

    private void bindVideo(BaseViewHolder helper, ShopArticleBean item) {

        QMUIFrameLayout ly_parent_video = helper.getView(R.id.ly_parent_video);
        // The frame is 11/20 of contentWidth tall; for example, a contentWidth of 1020px gives
        // 561px.
        ly_parent_video.getLayoutParams().height = contentWidth * 11 / 20;
        ly_parent_video.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For videos, picUrl is used directly as a single path for the cover image, not as a JSON
        // array.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicUrl()), imageView);
        // content holds the video path. Touch gestures, auto-rotation and size-based full screen
        // are off, the video is cached while it plays, and the play tag is the adapter's TAG.
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setThumbImageView(imageView).setUrl(ImageUrlUtils.getImageUrl(item.getContent()))
                .setVideoTitle("").setCacheWithPlay(true).setRotateViewAuto(false).setLockLand(false)
                .setPlayTag(TAG).setShowFullAnimation(false).setNeedLockFull(false).setAutoFullWithSize(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String s, Object... objects) {
                        super.onPrepared(s, objects);
                        // 恢复默认显示比例
                        GSYVideoType.setShowType(0);
                    }
                }).build(videoPlayer);
        // The fullscreen button is made INVISIBLE rather than GONE, so it still takes up its space
        // in the control bar.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.INVISIBLE);

    }

}
