/*
 * Binds a grid of LocalMedia picks in square cells, each a quarter of the screen width after 20dp
 * is taken off. A mime type of 2 gets an inline GSY video player; every other value gets a plain
 * image. For video rows, bindMedia creates a thumbnail view from the cut path, configures the
 * player through GSYVideoOptionBuilder and hides its title and back button. Its callbacks keep
 * inline playback muted and unmute in fullscreen. Both branches turn paths into URLs with
 * ImageUrlUtils.getImageUrl, and clicks on the image view are registered for the host's item-child
 * click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class PjpicrecyitemAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private final int itemSize;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindMedia(helper, item);
    }

    public PjpicrecyitemAdapter(int layoutId, List<LocalMedia> data, Context context) {
        super(layoutId, data);
        this.context = context;
        // For example, if QMUIDisplayHelper.getScreenWidth returns 1080 and QMUIDisplayHelper.dp2px returns 60, each cell is (1080 - 60) / 4 = 255.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20)) / 4;
    }


    protected void bindMedia(BaseViewHolder helper, LocalMedia item) {
        QMUIFrameLayout root = helper.getView(R.id.ly_parent);
        // A 5dp corner radius, converted to pixels, is applied on every bind.
        root.setRadius(QMUIDisplayHelper.dp2px(this.context, 5));
        ImageView img = helper.getView(R.id.img);
        // The image and the player get the same square, so cells line up whichever of them is
        // visible.
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        mParams.height = mParams.width = itemSize;
        StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        FrameLayout.LayoutParams mParams1 = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        mParams1.height = mParams1.width = itemSize;
        int mimeType = item.getMimeType();
        LogUtils.errorLong("视频url", "url:" + item.getPath() + " =mimeType:" + mimeType + " getCutPath:" + item.getCutPath());
        // Only mime type 2 takes the video branch; every other value falls through to the image
        // branch.
        if (mimeType == 2) {
            videoPlayer.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            // A new ImageView is made on each bind to serve as the player's thumbnail. It is
            // loaded from the cut path, not the media path.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getCutPath()), imageView);
            // The options are rebuilt and applied on every bind, so a recycled player takes this
            // item's URL. setPlayTag uses the inherited TAG, so every row shares the same tag.
            new GSYVideoOptionBuilder()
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
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Inline playback starts muted. A player that is already fullscreen
                            // when prepared keeps its sound.
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // onQuitFullscreen always requests mute, whatever the fullscreen state.
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            // onEnterFullscreen lifts the mute. It requires objects[0] to exist and be a String, or the
                            // cast throws.
                            GSYVideoManager.instance().setNeedMute(false);
                            videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    })
                    .build(videoPlayer);
            // The inline player hides its title and back button. In fullscreen, onEnterFullscreen
            // fills the title of the current player instead.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // The fullscreen button gets its own listener, which opens fullscreen with both the
            // action-bar and status-bar flags passed as true.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });
        } else {
            // Image rows hide the player and load the path through ImageUrlUtils.getImageUrl into
            // the sized image view.
            videoPlayer.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            GlideUtils.loadImageOrGif(this.context, ImageUrlUtils.getImageUrl(item.getPath()), img);
        }
        // Only the image view is registered for clicks, and it is gone in video rows, so clicks
        // there come only from image rows.
        helper.addOnClickListener(R.id.img);
    }
}
