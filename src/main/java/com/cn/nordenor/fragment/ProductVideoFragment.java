/*
 * Plays one product video inside the details pager using the GSY DetailVideo player. initViews
 * resolves the video URL from the arguments and picks the player engine by type, then initTopBar
 * builds the thumbnail and applies a GSYVideoOptionBuilder to the player. setUserVisibleHint
 * resumes or pauses playback as the page is shown or hidden, onPause pauses it and onDestroy
 * releases it. Once a video is prepared, a even_video_playing message is posted over EventBus, and
 * getVideoPlayer gives the host direct access to the player.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.view.DetailVideo;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品视频页面
 */
public class ProductVideoFragment extends BaseFragment {
    private String videoUrl;
    private String thumbUrl;
    /**
     * Set to true once the player reports it is prepared; nothing in this class sets it back.
     */
    private boolean isPlaying;

    private DetailVideo videoPlayer;
    /**
     * Page index read from the arguments.
     */
    private int position;

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_fragment_product_video;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * type 0 means args is a file name resolved through ImageUrlUtils.getImageUrl. Any other value
     * is used as the video URL unchanged.
     */
    public static ProductVideoFragment newInstance(String thumb, String args, int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("args_page", args);
        bundle.putString("args_thumb", thumb);
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        ProductVideoFragment fragment = new ProductVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        thumbUrl = getArguments().getString("args_thumb");
        String videoFileName = getArguments().getString("args_page");
        int type = getArguments().getInt("type");
        // type also selects which class is passed to PlayerFactory.setPlayManager. This happens here, before initTopBar
        // builds the player.
        if (type == 0) {
            videoUrl = ImageUrlUtils.getImageUrl(videoFileName);
            PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.IjkPlayerManager.class);
        } else {
            videoUrl = videoFileName;
            PlayerFactory.setPlayManager(SystemPlayerManager.class);
        }
        // initTopBar must run after videoUrl is set, because the options read it through setUrl.
        this.position = getArguments().getInt("position");
        initTopBar(rootView);
    }

    public DetailVideo getVideoPlayer() {
        return videoPlayer;
    }

    private void initTopBar(View rootView) {
        // The thumbnail view is built in code and handed to the options; ImageLoader2 loads
        // thumbUrl against a fixed base address with SIZE_NONE.
        ImageView thumbImage = new ImageView(getContext());
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImage(getActivity(), thumbImage, "https://media.shop.example/", thumbUrl, ImageLoader2.SIZE_NONE);
        videoPlayer = rootView.findViewById(R.id.detail_player);
        // The title and back button of the player are hidden, since the video is shown inside the
        // page.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder options = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        // build(videoPlayer) applies every option to the player. setThumbPlay lets a tap on the
        // thumbnail start playback, and setCacheWithPlay caches the stream while it plays.
        options.setThumbImageView(thumbImage)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setThumbPlay(true)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setUrl(videoUrl)
                .setFullHideStatusBar(true)
                .setFullHideActionBar(true)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Tells other EventBus subscribers that this video has started.
                        EventBus.getDefault().post(new MessageEvent("even_video_playing"));
                        isPlaying = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Hides the small floating window 50 ms after playback completes.
                        videoPlayer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.hideSmallVideo();
                            }
                        }, 50);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                }).build(videoPlayer);
        // The fullscreen button gets this handler in place of the player's own, calling
        // startWindowFullscreen with both flags true.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(getContext(), true, true);
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initViews has built the player, hence the null
        // check; playback is only resumed or paused when the player is in a playing state.
        if (videoPlayer != null) {
            if (isVisibleToUser) {
                if (videoPlayer.isInPlayingState()) {
                    videoPlayer.getCurrentPlayer().onVideoResume(false);
                }
            } else {
                //暂停播放
                if (videoPlayer.isInPlayingState()) {
                    videoPlayer.getCurrentPlayer().onVideoPause();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses through getCurrentPlayer, which is the fullscreen player when one is showing.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the fragment is destroyed.
        if (videoPlayer != null)
            videoPlayer.getCurrentPlayer().release();
    }
}
