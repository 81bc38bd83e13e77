/*
 * Shows one entry of a media list, chosen by position, as either a picture or a video player.
 * newInstance packs the list, position and type into arguments, and initViews reads them and picks
 * the picture or video branch from the entry's media type. Taps on the large image or the video
 * thumbnail open CheckPhotoActivity with the whole list. For videos, the player manager is chosen
 * by whether the path is local; the player is then built with GSYVideoOptionBuilder, and
 * videoStarted is set once playback is prepared. Pause and resume in the lifecycle and visibility
 * callbacks act only when position is 0.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.CheckPhotoActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.view.DetailVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.util.ArrayList;

/**
 * 图片或视频Fragment
 */
public class PictureFragment extends BaseFragment implements View.OnClickListener {

    private int type;
    /**
     * Index into pictureList of the entry shown. It also gates pause and resume, which act only
     * for index 0.
     */
    private int position;
    private ArrayList<PiclistBean> pictureList;
    private DetailVideo videoPlayer;
    private String videoUrl;
    private String thumbUrl;
    /**
     * Set in onPrepared. onDestroy releases the player only when this is true.
     */
    private boolean videoStarted;
    /**
     * Set true when the video is paused by onPause or when the page is hidden, and false when
     * playback resumes.
     */
    private boolean paused;

    /**
     * The list must be non-empty and position must be a valid index, because initViews calls
     * pictureList.get(position).
     */
    public static PictureFragment newInstance(ArrayList<PiclistBean> pictureList, int position, int type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("pictureList", pictureList);
        args.putInt("type", type);
        args.putInt("position", position);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_fragment_product_details;
    }

    @Override
    protected void initViews(View view) {
        // If the key is absent, the fields keep their current values, and a null list stops setup
        // before any view is touched.
        if (getArguments().containsKey("pictureList")) {
            type = getArguments().getInt("type");
            position = getArguments().getInt("position");
            pictureList = getArguments().getParcelableArrayList("pictureList");
        }
        if (pictureList == null) {
            return;
        }

        PiclistBean bean = pictureList.get(position);
        LogUtils.errorLong("从相册选择图片", "查看图片：" + bean.getImg_url());

        // videoPlayer is looked up for both media types, so it is non-null after this point even
        // for a picture, where it is only hidden.
        videoPlayer = view.findViewById(R.id.video_player);
        ImageView bannerImage = view.findViewById(R.id.banner_image);
        if (bean.getMediaType() == 0) { //图片
            bannerImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);

            bannerImage.setOnClickListener(this);
            // Local paths containing "/storage/" and values starting with "http" are loaded as
            // they are through GlideUtils. Anything else is treated as a relative path and passed
            // to ImageLoader2 together with a base address.
            if (bean.getImg_url().contains("/storage/") || bean.getImg_url().startsWith("http")) { //本地图片或完整链接
                GlideUtils.loadImageOrGif(getContext(), bean.getImg_url(), bannerImage);
            } else {
                ImageLoader2.loadImage(getActivity(), bannerImage, "https://media.example/", bean.getImg_url(), ImageLoader2.SIZE_NONE);
            }
        } else { //视频
            // Album videos keep their local path, while remote videos are expanded to a full URL.
            // The branch also decides which class is passed to PlayerFactory.setPlayManager before the player is built.
            if (bean.getVideoUrl().contains("/storage/")) { //从相册选择
                videoUrl = bean.getVideoUrl();
                PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.SystemPlayerManager.class);
            } else {
                videoUrl = ImageUrlUtils.getImageUrl(bean.getVideoUrl());
                PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.IjkPlayerManager.class);
            }

            bannerImage.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);

            // This thumbnail is the tap target before playback starts: tapping it opens
            // CheckPhotoActivity with the whole list.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CheckPhotoActivity.createIntent(getContext())
                            .putExtra("pictureList", pictureList));
                }
            });

            // The thumbnail follows the same local-versus-remote rule as the video URL.
            if (bean.getThumb_url().contains("/storage/")) { //从相册选择
                thumbUrl = bean.getThumb_url();
            } else {
                thumbUrl = ImageUrlUtils.getImageUrl(bean.getThumb_url());
            }
            GlideUtils.loadImageOrGif(getContext(), thumbUrl, imageView);

            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Touch gestures are on, there is no auto-rotation or landscape lock, nothing is
            // cached while playing and the title is empty. The callback marks videoStarted once
            // the video is prepared.
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(false)
                    .setUrl(videoUrl)
                    .setFullHideStatusBar(true)
                    .setFullHideActionBar(true)
                    .setCacheWithPlay(false)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            videoStarted = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }
                    })
                    .setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                        }
                    }).build(videoPlayer);

            //全屏视屏
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(getContext(), true, true);
                }
            });
        }

        // Arguments are cleared after reading. If initViews runs again on this instance, the values
        // read the first time are kept and the new view is set up from them.
        getArguments().clear();
    }

    @Override
    public void onPause() {
        // Pauses only the first entry's video, and only while it is in a playing state.
        if (position == 0) {
            if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                videoPlayer.getCurrentPlayer().onVideoPause();
                paused = true;
            }
        }

        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // videoPlayer is null before initViews has run or when the list was missing, and then
        // nothing happens. Otherwise hiding the page pauses the video at position 0 and showing it
        // resumes that video.
        super.setUserVisibleHint(isVisibleToUser);

        if (videoPlayer != null) {
            if (isVisibleToUser) { //对用户可见
                if (position == 0 && videoPlayer != null && videoPlayer.isInPlayingState()) {
                    videoPlayer.getCurrentPlayer().onVideoResume(false);
                    paused = false;
                }
            } else {
                if (position == 0 && videoPlayer != null && videoPlayer.isInPlayingState()) {
                    videoPlayer.getCurrentPlayer().onVideoPause();
                    paused = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause: it resumes the first entry's video if it is still in a playing state.
        if (position == 0) {
            if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                videoPlayer.getCurrentPlayer().onVideoResume(false);
                paused = false;
            }
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only after onPrepared has fired. A player that was never prepared
        // is not released here.
        if (videoStarted && videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the large image has this listener, and it is set in the picture branch of
        // initViews.
        switch (view.getId()) {
            case R.id.banner_image: //大图
                startActivity(CheckPhotoActivity.createIntent(getContext())
                        .putExtra("pictureList", pictureList));
                break;
        }
    }

}
