/*
 * Binds one product review into a recycler row: avatar, masked nickname, date, spec, text, media,
 * seller replies, an appended follow-up review, like state and view count. convert passes each
 * item to bindCommentItem. That method splits the comma-separated picture fields into LocalMedia
 * lists. It then decides, for the main and the appended section separately, whether to show a
 * picture grid or a video, based on JSON carried in content_serv. The video case goes through
 * setupVideoPlayer, which sizes the player and up to two thumbnails from the width computed once
 * in the constructor. Picture taps open PicturePreviewActivity with the section's whole list and
 * an index, and the code casts the context to Activity there.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter<CommodityModel.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Pixel width available for a row's video block: screen width minus 78dp, computed once so
     * every row sizes its media alike. On a 1080 px screen at density 3 this is 1080 − 234 = 846.
     */
    private final int itemWidth;

    public CommodityAdapter(Context context) {
        super(R.layout.layout_pj_recy_item, null);
        this.context = context;
        itemWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 78);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void convert(BaseViewHolder helper, CommodityModel.ListBean item) {
        bindCommentItem(helper, item);
    }

    /**
     * Every bind sets each view in both branches of its condition, so a recycled row shows nothing
     * left over from the previous item.
     */
    @SuppressLint("WrongConstant")
    protected void bindCommentItem(BaseViewHolder helper, CommodityModel.ListBean item) {
        // The avatar falls back to img_head_moren when loading fails.
        GlideUtils.loadWithError(context, ImageUrlUtils.getImageUrl(item.getHead_url()), (ImageView) helper.getView(R.id.imgUserHead), R.drawable.img_head_moren);

        // 时间
        helper.setText(R.id.tvAddTime, DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getAddtime())));
        // 规格
        helper.setText(R.id.tv_attr, TextUtils.isEmpty(item.getProduct_attr()) ? "" : "规格：" + item.getProduct_attr());
        // 昵称
        String nickname = item.getNickname();
        if (nickname == null || nickname.length() == 0) {
            helper.setText(R.id.tvName, "****");
        } else {
            // Only the first and last characters are kept around four asterisks: "Tom" becomes
            // "T****m", and a one-character name repeats that character, so "A" becomes "A****A".
            helper.setText(R.id.tvName, nickname.substring(0, 1) + "****" + nickname.substring(nickname.length() - 1, nickname.length()));
        }
        // 评论文字
        helper.setText(R.id.tvContext, item.getContent_goods());
        // The picture field is comma-separated. An empty or null field gives no pictures, instead
        // of the single empty string that split would return.
        String[] picarr = TextUtils.isEmpty(item.getPic()) ? new String[0] : item.getPic().split(",");

        // content_serv holds JSON whose videourl and picurl describe the main review's video, and
        // whose zj_videourl and zj_picurl describe the appended one. It stays null when the field
        // is empty, and then both sections fall back to pictures.
        MyAppraiseModel.AllVideoBean allVideoBean = null;
        String content_serv = item.getContent_serv();
        if (!TextUtils.isEmpty(content_serv)) {
            allVideoBean = GsonUtils.fromJson2(content_serv, MyAppraiseModel.AllVideoBean.class);
        }
        List<String> picList = new ArrayList<>(Arrays.asList(picarr));
        // Each relative picture path becomes a LocalMedia holding the full URL, which is the form
        // passed to PicturePreviewActivity.
        List<LocalMedia> imageSelectList = new ArrayList<>();
        LinearLayout ly_video = helper.getView(R.id.ly_video);
        RecyclerView rv = helper.getView(R.id.picRecyclerView);
        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(ImageUrlUtils.getImageUrl(picList.get(i)));
                imageSelectList.add(localMedia);
            }
        }
        // 显示评论图片 or 视频
        if (allVideoBean == null || TextUtils.isEmpty(allVideoBean.getVideourl())) {
            // With no video URL, the video block is hidden and the pictures, if there are any, are
            // shown in a grid.
            ly_video.setVisibility(View.GONE);
            if (picList.size() > 0) {
                rv.setVisibility(View.VISIBLE);
                rv.setHasFixedSize(true);
                if (picList.size() > 0) {
                    // The column count follows the picture count: 1 picture gives 1 column, 2 give
                    // 2, and 3 or more give 3, so 5 pictures lay out as a row of 3 and a row of 2.
                    if (picList.size() >= 3) {
                        rv.setLayoutManager(new GridLayoutManager(context, 3));
                    } else if (picList.size() == 1) {
                        rv.setLayoutManager(new GridLayoutManager(context, 1));
                    } else {
                        rv.setLayoutManager(new GridLayoutManager(context, 2));
                    }
                }
                // A new image adapter is built over this row's list on every bind.
                CommentImgItemAdapter imgItemAdapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, imageSelectList, context);
                imgItemAdapter.updateItemSize();
                rv.setAdapter(imgItemAdapter);
                imgItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The full list and the tapped index go to the preview. The cast on the
                        // following line requires context to be an Activity.
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) imageSelectList);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                    }
                });
            } else {
                rv.setVisibility(View.GONE);
            }
        } else {
            // With a video present, setupVideoPlayer hides the grid and shows the video beside up
            // to two thumbnails of the same pictures.
            setupVideoPlayer(allVideoBean.getPicurl(), allVideoBean.getVideourl(), picList, ly_video, rv, imageSelectList);
        }
        // 回复
        if (item.getReply() == null || item.getReply().equals("")) {
            // setGone(id, false) hides the view and setGone(id, true) shows it.
            helper.setGone(R.id.ly_reply, false);
        } else {
            helper.setText(R.id.tvReturnContext, item.getReply());
            helper.setGone(R.id.ly_reply, true);
        }
        // 二次回复
        if (TextUtils.isEmpty(item.getReply_sec())) {
            helper.setGone(R.id.ly_reply_sec, false);
        } else {
            helper.setGone(R.id.ly_reply_sec, true);
            helper.setText(R.id.tvReturnContext_sec, item.getReply_sec());
        }
        // 是否追加评论
        if (TextUtils.isEmpty(item.getContent_sec())) {
            helper.setGone(R.id.tvAddContext, false);
            helper.setGone(R.id.line, false);
        } else {
            helper.setText(R.id.tvAddContext, item.getContent_sec());
            helper.setGone(R.id.line, true);
            helper.setGone(R.id.tvAddContext, true);
        }
        // Appended pictures follow the same comma-separated, empty-means-none rule as the main
        // pictures.
        String[] zjarr = item.getContent_sec_pic() == null || item.getContent_sec_pic().equals("") ? new String[0] : item.getContent_sec_pic().split(",");
        List<String> zjList = new ArrayList<>(Arrays.asList(zjarr));
        List<LocalMedia> zjImageSelectList = new ArrayList<>();
        if (zjList.size() > 0) {
            for (int i = 0; i < zjList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(ImageUrlUtils.getImageUrl(zjList.get(i)));
                zjImageSelectList.add(localMedia);
            }
        }
        // 显示追加评论
        helper.setGone(R.id.tvZhuiJia, !TextUtils.isEmpty(item.getContent_sec()) || zjList.size() > 0);

        // 显示追加评论图片 or 视频
        RecyclerView picaddRecyclerView = helper.getView(R.id.picaddRecyclerView);
        LinearLayout ly_video_zj = helper.getView(R.id.ly_zj_video);
        // The appended section picks video or grid on its own, from zj_videourl, whatever the main
        // section chose.
        if (allVideoBean == null || TextUtils.isEmpty(allVideoBean.getZj_videourl())) {
            ly_video_zj.setVisibility(View.GONE);
            if (zjList.size() > 0) {
                picaddRecyclerView.setVisibility(View.VISIBLE);
                if (zjList.size() >= 3) {
                    picaddRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                } else if (zjList.size() == 1) {
                    picaddRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                } else {
                    picaddRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                }
                picaddRecyclerView.setHasFixedSize(true);
                CommentImgItemAdapter imgaddItemAdapter = new CommentImgItemAdapter(R.layout.layout_recy_pj_recy_item, zjImageSelectList, context);
                imgaddItemAdapter.updateItemSize();
                picaddRecyclerView.setAdapter(imgaddItemAdapter);
                imgaddItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Taps in quick succession are dropped, so a double tap opens only one
                        // preview.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, PicturePreviewActivity.class);
                            intent.putExtra("previewSelectList", (Serializable) zjImageSelectList);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                        }
                    }
                });
            } else {
                picaddRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // Same helper, fed with the appended cover, video and picture list.
            setupVideoPlayer(allVideoBean.getZj_picurl(), allVideoBean.getZj_videourl(), zjList, ly_video_zj, picaddRecyclerView, zjImageSelectList);
        }

        // 点赞数
        TextView tv_praise = helper.getView(R.id.tv_praise);
        // likecount holds the current user's like flag, where 0 means not liked, and alllikecount
        // holds the total. A total of 0 shows the "点赞" label instead of a number.
        int userIslike = item.getLikecount();
        int likecount = item.getAlllikecount();
        if (likecount == 0) {
            tv_praise.setText("点赞");
        } else {
            tv_praise.setText("" + likecount);
        }
        if (userIslike == 0) {
            // 没点过赞
            final Drawable d = context.getResources().getDrawable(R.drawable.comment_praise_small);
            // setCompoundDrawables draws nothing without bounds, so the bounds are first set to
            // the drawable's minimum size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv_praise.setCompoundDrawables(d, null, null, null);
            tv_praise.setTextColor(context.getResources().getColor(R.color.black_666666));
        } else {
            // 点赞过
            final Drawable d = context.getResources().getDrawable(R.drawable.comment_praise_small_sel);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv_praise.setCompoundDrawables(d, null, null, null);
            tv_praise.setTextColor(context.getResources().getColor(R.color.AppRed));
        }
        // 浏览量
        helper.setText(R.id.tv_looks, TextUtils.isEmpty(item.getHits()) ? "浏览 " + 0 + " 次" : "浏览 " + item.getHits() + " 次");

        // Like and comment taps go to the adapter's item-child click listener and are not handled
        // here.
        helper.addOnClickListener(R.id.tv_praise, R.id.tv_comment);
    }


    /**
     * Shows the video block beside up to two picture thumbnails and sizes everything from
     * itemWidth. Both widths start at 0 and stay 0 when picList is null.
     */
    private void setupVideoPlayer(String picurl, String videourl, List<String> picList, LinearLayout ly_video, RecyclerView rv, List<LocalMedia> imageSelectList) {
        ly_video.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);

        int selectItemWidth = 0;
        int halfItemWidth = 0;
        // 视频播放
        {
            // 圆角
            ((QMUILinearLayout) ly_video.findViewById(R.id.ly_parent_video)).setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
            StandardGSYVideoPlayer videoPlayer = ly_video.findViewById(R.id.video_player);
            ImageView iv_top = ly_video.findViewById(R.id.iv_top);
            QMUIFrameLayout ly_parent_bottom = ly_video.findViewById(R.id.ly_parent_bottom);
            // 圆角
            ly_parent_bottom.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
            ImageView iv_bottom = ly_video.findViewById(R.id.iv_bottom);
            TextView tv_count = ly_video.findViewById(R.id.tv_count);

            if (picList != null) {
                if (picList.size() >= 2) {
                    // 两张及以上图片，显示前两张，超出部分显示剩余数量
                    selectItemWidth = itemWidth * 2 / 3;
                    halfItemWidth = itemWidth * 1 / 3;

                    iv_bottom.setVisibility(View.VISIBLE);

                    // Beyond two pictures, the lower cell shows the remaining count, so 5 pictures
                    // display "3+" above "查看全部".
                    if (picList.size() > 2) {
                        tv_count.setVisibility(View.VISIBLE);
                        CharSequence moreCountText = SpanTextBuilder.create(context, (picList.size() - 2) + "+").setTextSize(14).setBold().append("\n查看全部").setTextSize(12).build();
                        tv_count.setText(moreCountText);
                    } else {
                        tv_count.setVisibility(View.GONE);
                    }

                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picList.get(0), AppConstants.THUMB_SIZE), iv_top);
                    GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picList.get(1), AppConstants.THUMB_SIZE), iv_bottom);

                } else {
                    // 少于两张图片
                    selectItemWidth = itemWidth / 2;
                    halfItemWidth = selectItemWidth;

                    iv_bottom.setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);

                    if (picList.size() > 0) {
                        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picList.get(0), AppConstants.THUMB_SIZE), iv_top);
                    }
                }
            }

            // The player becomes a square of selectItemWidth, and the top thumbnail, bottom
            // thumbnail and count overlay become squares of halfItemWidth.
            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
            layoutParams.width = selectItemWidth;
            layoutParams.height = selectItemWidth;

            layoutParams = iv_top.getLayoutParams();
            layoutParams.width = halfItemWidth;
            layoutParams.height = halfItemWidth;
            layoutParams = iv_bottom.getLayoutParams();
            layoutParams.width = halfItemWidth;
            layoutParams.height = halfItemWidth;
            layoutParams = tv_count.getLayoutParams();
            layoutParams.width = halfItemWidth;
            layoutParams.height = halfItemWidth;

            // The lower cell opens the preview at index 1 and the top thumbnail at index 0, both
            // over the whole picture list.
            ly_parent_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() < 1) return;

                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) imageSelectList);
                        intent.putExtra("position", 1);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });
            iv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() <= 0) return;

                    if (!DoubleUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) imageSelectList);
                        intent.putExtra("position", 0);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });

            //增加封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover image is built from picurl and handed to the player as its thumbnail view.
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl), imageView);

            // Touch gestures, play caching and auto-rotation are turned off in the row.
            // GSYVideoManager.instance() is a shared instance, so its mute flag is set when a
            // video prepares inline and when fullscreen ends, and cleared when fullscreen starts.
            new GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(ImageUrlUtils.getImageUrl(videourl))
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(false)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!videoPlayer.isIfCurrentIsFullscreen()){
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            //静音
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            // The fullscreen title comes from the first extra argument of the
                            // callback.
                            GSYVideoManager.instance().setNeedMute(false);
                            //视频标题
                            videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }

                    })
                    .build(videoPlayer);

            // Title and back button are hidden inline. The fullscreen button opens the player in
            // window fullscreen through startWindowFullscreen.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });
        }
    }
}
