/*
 * Renders review attachments as square tiles, each showing either an inline video player or a
 * still image depending on the media's MIME type value. Video tiles build a GSY player with a
 * cover image loaded from the cut path. The player is muted while it is inline, unmuted on
 * entering full screen and muted again on leaving it. The fullscreen button is rewired to open the
 * player's window full screen directly.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class ProductPingJiaAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Side length in pixels, used for both the width and the height of every tile.
     */
    private final int itemSize;
    private Context context;

    public ProductPingJiaAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context=context;
        // A quarter of what is left after subtracting QMUIDisplayHelper.dp2px(context,38) from QMUIDisplayHelper.getScreenWidth(context); 1080 and
        // 114 give (1080 - 114) / 4 = 241, with the remainder dropped.
        itemSize=(QMUIDisplayHelper.getScreenWidth(context)- QMUIDisplayHelper.dp2px(context,38))/4;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindMedia(helper,item);
    }

    @SuppressLint("ResourceType")
    protected void bindMedia(BaseViewHolder holder, LocalMedia item) {
        QMUILinearLayout qmuiLinearLayout=holder.getView(R.id.ly_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context,5));
        // The layout params object is edited in place rather than passed back through
        // setLayoutParams.
        ViewGroup.LayoutParams layoutParams = qmuiLinearLayout.getLayoutParams();
        layoutParams.width=layoutParams.height=itemSize;
        ImageView img=holder.getView(R.id.img);
        StandardGSYVideoPlayer videoPlayer=holder.getView(R.id.video_player);
        // A MIME type value of 2 selects the video branch; any other value shows a still image.
        if(item.getMimeType() == 2){
            videoPlayer.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            //增加封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getCutPath()),imageView);

            // Configures this row's player: touch gestures off, no caching while playing, no auto
            // rotation or landscape lock, and full-screen animation on, then builds onto
            // videoPlayer.
            new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(ImageUrlUtils.getImageUrl(item.getPath()))
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(false)
                    .setAutoFullWithSize(false)
                    //非全屏时静音，进入全屏时开启声音
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Mutes only if the player is still inline when ready, so a video that
                            // prepares after entering full screen keeps its sound.
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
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
                            // The first callback argument is cast to String and shown as the title
                            // on the player returned by getCurrentPlayer().
                            videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                        }
                    }).build(videoPlayer);

            // Title and back button are hidden on the inline tile.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            // Replaces the fullscreen button's click handler so that a tap calls
            // startWindowFullscreen with both flags set to true.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(context, true,true);
                }
            });

        }else {
            // Image branch: hides the player and loads the path through ImageUrlUtils with
            // AppConstants.IMAGE_SIZE, while the video branch passes no size argument.
            videoPlayer.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPath(), AppConstants.IMAGE_SIZE),img);

        }


    }
}
