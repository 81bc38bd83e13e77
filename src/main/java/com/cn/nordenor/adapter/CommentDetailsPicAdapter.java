/*
 * Shows comment media at full width in a detail list, one LocalMedia per row. Video items (mime
 * type 2) get a GSY player: its thumbnail is loaded from cutPath and its stream URL from path. Any
 * other item loads as an image scaled to mItemWidth. Players stay muted inline and play sound only
 * while fullscreen. Both views live in each row, so each bind sets the visibility of both.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class CommentDetailsPicAdapter extends BaseQuickAdapter {

    private final Context mContext;
    /**
     * Screen width minus 24dp, fixed at construction. On a 1080px screen at density 3 it is 1080 -
     * 72 = 1008px.
     */
    private final int mItemWidth;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMedia(helper, (LocalMedia) item);
    }


    public CommentDetailsPicAdapter(Context context, List<LocalMedia> data) {
        super(R.layout.item_comment_detail_pic, data);
        mContext = context;
        int totalWidth = QMUIDisplayHelper.getScreenWidth(context); //获取屏幕宽度
        int itemPadding = QMUIDisplayHelper.dp2px(context, 24);
        mItemWidth = (totalWidth - itemPadding);
    }


    protected void convertMedia(BaseViewHolder helper, LocalMedia item) {
        StandardGSYVideoPlayer detailPlayer = helper.getView(R.id.video_player);
        ImageView iv_img = helper.getView(R.id.iv_img);
        // mime type 2 is video
        if (item.getMimeType() == 2) {
            // Rows are recycled, so the image is hidden and the player shown explicitly; the image
            // branch does the reverse.
            iv_img.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.VISIBLE);
            // A fresh ImageView is made on every bind to serve as the player's thumbnail.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getCutPath()), imageView);
            // The player has touch gestures, caching, auto-rotation and the fullscreen lock off.
            // Its title starts empty and is filled in only on entering fullscreen.
            new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setIsTouchWiget(false).setThumbImageView(imageView).setUrl(ImageUrlUtils.getImageUrl(item.getPath())).
                    setVideoTitle("").setCacheWithPlay(false).setRotateViewAuto(false).setLockLand(false).setPlayTag(TAG).
                    setShowFullAnimation(true).setNeedLockFull(false).setAutoFullWithSize(false).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Sound comes on only in onEnterFullscreen. onPrepared mutes unless fullscreen, and onQuitFullscreen always mutes.
                    if (!detailPlayer.isIfCurrentIsFullscreen()) {
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    GSYVideoManager.instance().setNeedMute(true);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    GSYVideoManager.instance().setNeedMute(false);
                    // The first callback argument is cast to String and used as the fullscreen
                    // title; a non-String value there would throw.
                    detailPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

            }).build(detailPlayer);
            // Title and back button are hidden for inline play.
            detailPlayer.getTitleTextView().setVisibility(View.GONE);
            detailPlayer.getBackButton().setVisibility(View.GONE);

            // The fullscreen button is rebound to call startWindowFullscreen directly, passing
            // true for both bar flags.
            detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailPlayer.startWindowFullscreen(mContext, true, true);
                }
            });
        } else {
            iv_img.setVisibility(View.VISIBLE);
            detailPlayer.setVisibility(View.GONE);
            // A null or empty path becomes "" before the large-size suffix is appended; the image
            // is then loaded scaled to mItemWidth.
            GlideUtils.loadScaledWidth(mContext, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(item.getPath()) ? "" : item.getPath()) + AppConstants.IMAGE_SIZE_LARGE, iv_img, mItemWidth);
        }
    }

}
