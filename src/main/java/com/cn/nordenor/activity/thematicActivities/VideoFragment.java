/*
 * Runs a full-screen, vertically paged video feed: each page plays one video from a list that is
 * either passed in through the arguments or fetched page by page from VideoPresenter. The pager's
 * page-change callbacks drive playback, calling playVideoAt on the page that settles and
 * releaseVideoAt on the page that leaves. Taps on a page's children send like, follow, favorite
 * and share requests to the presenter. Its VideoView callbacks then update the matching list item
 * and its views. Those callbacks have no index of their own, so each one acts on the shared
 * `position` field, and the tap or page change that starts a request must set that field first.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.life.ChaDianLifeActivity;
import com.cn.nordenor.adapter.VideoListAdapter;
import com.cn.nordenor.contract.VideoView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.EmptyControlVideo;
import com.cn.nordenor.view.LoveView;
import com.cn.nordenor.view.VideoCommentPopupWindow;
import com.cn.nordenor.view.like.ShineButton;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the feed screen and as the presenter's view. The presenter answers through the
 * overridden VideoView methods further down, so the fields below carry state from a request to its
 * response.
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener, VideoView {

    private EmptyControlVideo videoView;
    private ImageView playButton;
    /**
     * Sent as the first argument of every feed request; it comes from the arguments.
     */
    private int activityId;
    /**
     * A value of 0 switches the feed request to pFlag "1"; any other value sends "0".
     */
    private int categoryId;
    private RecyclerView recyclerView;
    private VideoListAdapter videoAdapter;
    private VideoPresenter presenter;
    /**
     * One-based index of the last page requested. Load-more raises it before each request, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Page size, kept as a string because the presenter takes every paging argument as a string.
     */
    private String pageSize = "20";
    /**
     * The adapter shows this same list, because setNewData is always called with it. Each new page
     * is appended to it and then handed back to the adapter.
     */
    private List<VideoListBean.ListBean> videoList;
    private ShareHelper sharePopup;
    /**
     * Adapter index that the presenter callbacks act on. Child taps and playVideoAt set it, and
     * the share callback and every response handler read it.
     */
    private int position;
    /**
     * The item's like flag sent with the last like request; videolikes flips it to get the item's
     * new flag.
     */
    private int likeState;

    /**
     * Builds the fragment with its starting state. The bundle keys here must match the ones
     * initViews reads back, for example "cid" for the category.
     */
    public static VideoFragment newInstance(int activityId, int categoryId, ArrayList<VideoListBean.ListBean> random, int position, boolean isShowBack) {
        VideoFragment listDarkFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putInt("cid", categoryId);
        bundle.putInt("position", position);
        bundle.putSerializable("videoList", random);
        bundle.putBoolean("isShowBack", isShowBack);
        listDarkFragment.setArguments(bundle);
        return listDarkFragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Created before any listener is set, because the item taps and the load-more listener
        // call it.
        presenter = new VideoPresenter(this);

        boolean isShowBack = getArguments().getBoolean("isShowBack");
        activityId = getArguments().getInt("activityId");
        // May be null or empty, in which case lazyLoad fetches page 1 from the presenter instead.
        videoList = (ArrayList<VideoListBean.ListBean>) getArguments().getSerializable("videoList");
        position = getArguments().getInt("position", 0);
        categoryId = getArguments().getInt("cid", 0);

        ImageView ivHead = rootView.findViewById(R.id.iv_avatar);
        // The avatar is hidden when there is no stored head URL, but the image load is still
        // issued.
        ivHead.setVisibility(TextUtils.isEmpty(UserPreferences.getUserHeadUrl()) ? View.GONE : View.VISIBLE);
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(UserPreferences.getUserHeadUrl()), ivHead);

        //获取RecyclerView对象(静态布局主要代码)
        recyclerView = rootView.findViewById(R.id.rv_list);
        //1.获取LayoutManager管理器，这里使用ViewPagerLayoutManager
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        //2.为RecyclerView设置对应的LayoutManager
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        // The item animator's change animations are turned off on the next line, so that count and
        // icon updates on the current page do not blink.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //3.设置适配器，和普通RecyclerView相同
        videoAdapter = new VideoListAdapter(getContext());

        videoAdapter.setLoadMoreView(new WhiteLoadMoreView());
        // Turns off load-more while the items do not fill the screen, so a short first page does
        // not start a request for page 2 at once.
        videoAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(videoAdapter);
        //设置按钮监听
        videoAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            // The tapped item is captured here, so the comment popup's callback below updates this
            // item even if `position` changes later.
            VideoListBean.ListBean item = videoAdapter.getData().get(pos);
            // Stored for the presenter response handlers, which look up the item and its views by
            // `position`.
            position = pos;
            switch (view.getId()) {
                case R.id.iv_shop_avatar:
                    Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                    intent.putExtra("shopNo", item.getShopNo());
                    startActivity(intent);
                    break;
                case R.id.tv_input:
                case R.id.ly_comment:
                    // Commenting needs a signed-in user; otherwise the login screen opens and no
                    // popup is shown.
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        return;
                    }
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        return;
                    }
                    VideoCommentPopupWindow videoCommentPopupWindow = new VideoCommentPopupWindow(getContext(), item.getId());
                    videoCommentPopupWindow.show( view);
                    videoCommentPopupWindow.setOnActionListener(new VideoCommentPopupWindow.onActionListener() {
                        @Override
                        public void addComment() {
                            // Adds one to the comment count locally, on the item and on the tapped
                            // page's count view, without reloading the feed.
                            int comment = item.getComments() + 1;
                            TextView tvCommentCount = (TextView) videoAdapter.getViewByPosition(pos, R.id.tv_recomment_count);
                            item.setComments(comment);
                            tvCommentCount.setText(comment + "");
                        }
                    });
                    break;
                case R.id.btn_like:
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        return;
                    }
                    // Drops quick repeated taps so that only one like request is in flight for a
                    // burst of taps.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The current flag is saved, because videolikes uses it to work out the new
                    // flag once the server answers.
                    likeState = item.getIslikes();
                    presenter.videolikes(UserPreferences.getUserId(), item.getId() + "", likeState + "");
                    break;
                case R.id.ly_share:
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        return;
                    }
                    int videoId = item.getId();
                    // An id of 0 is treated as no video to share, so nothing happens.
                    if (videoId == 0) {
                        return;
                    }
                    //分享
                    sharePopup.showShare(view, "1", videoId + "");
                    break;
                case R.id.iv_attention:
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        return;
                    }
                    // The dialog opens before the follow request is sent.
                    loadingDialog.show();
                    presenter.collectionShop(UserPreferences.getUserId(), item.getShopId() + "");
                    break;
                case R.id.ly_shop_car:
                case R.id.ly_product:
                    Intent intent2 = new Intent(getContext(), ProductdetailsActivity.class);
                    intent2.putExtra("id", item.getId());
                    startActivity(intent2);
                    break;


                case R.id.ly_collection:
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(LoginActivity.createIntent(getContext(), 4, false));
                        return;
                    }
                    int isFavorite = item.getIsFavorite();
                    loadingDialog.show();
                    // The item's favorite flag picks the call: 0 adds the favorite and 1 removes
                    // it. The matching response handler then flips the flag and the count.
                    if (isFavorite == 0) {
                        //0是未收藏，1是收藏
                        presenter.collectGoods(UserPreferences.getUserId(), item.getId() + "");
                    } else {
                        presenter.delGoodsCollection(UserPreferences.getUserId(), item.getId() + "");
                    }
                    break;
            }
        });
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request is sent. A failed response lowers it
                // again, so the next attempt asks for the same page.
                page++;
                String pFlag = categoryId == 0 ? "1" : "0";
                presenter.GetNewVideoProducts(activityId + "", pFlag, "" + categoryId, "", "", UserPreferences.getUserId(), page + "", pageSize);

            }
        }, recyclerView);
        //4.设置滑动监听
        viewPagerLayoutManager.setPageChangeListener(new ViewPagerLayoutManager.PageChangeListener() {
            @Override
            public void onInitComplete() {
                // Plays the page at the starting `position` once the layout is first ready.
                playVideoAt(position);
            }

            //@param isNext 是否是滑动到下一个视频
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Chooses which attached child to release. When moving forward, the leaving page
                // is the top child (0); when moving back, it is the lower one (1).
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                // Nothing is released when the leaving page is the last item or beyond it. For
                // example, with 5 items, position 4 returns here.
                if (position >= videoAdapter.getData().size() - 1) {
                    return;
                }
                releaseVideoAt(index);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                playVideoAt(position);
            }
        });


        View ivBack = rootView.findViewById(R.id.iv_back);
        // The back button shows only when the caller asked for it through isShowBack.
        ivBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
        rootView.findViewById(R.id.iv_avatar).setOnClickListener(this);

        sharePopup = new ShareHelper(getContext());
        sharePopup.setListener(new ShareHelper.ShareCallback() {
            @Override
            public void onShare() {
                // Reads `position`, which the share tap set, to find the video that was shared and
                // report it to the presenter.
                VideoListBean.ListBean item = videoAdapter.getData().get(position);
                int videoId = item.getId();
                presenter.addvideoshare(UserPreferences.getUserId(), videoId + "");
            }
        });

        //清除变量
        getArguments().clear();
    }

    /**
     * Shows the passed-in list if it has items; otherwise it starts a fresh list and requests page
     * 1, which GetNewVideoProducts appends into. Either way it then scrolls to the starting
     * position.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (videoList != null && videoList.size() != 0) {
            videoAdapter.setNewData(videoList);
        } else {
            // A new list is needed here because the response handler calls addAll on it.
            videoList = new ArrayList<>();
            page = 1;
            loadingDialog.show();
            String pFlag = categoryId == 0 ? "1" : "0";
            presenter.GetNewVideoProducts(activityId + "", pFlag, categoryId + "", "", "", UserPreferences.getUserId(), page + "", pageSize);
        }
        // This runs before any fetched data arrives, so on the fetch path the scroll applies to an
        // empty adapter.
        recyclerView.scrollToPosition(position);
    }

    /**
     * Starts playback on the page at the given adapter index. It records the index in `position`,
     * uses the first attached child as that page's view, and skips items with an empty video URL.
     */
    public void playVideoAt(int position) {
        this.position = position;
        //因为是viewPager所以我默认取出第0个，也就是最上面的一个
        View itemView = recyclerView.getChildAt(0);
        if (itemView == null) {
            return;
        }
        VideoListBean.ListBean item = videoAdapter.getData().get(position);
        String videoUrl = item.getVideo_url();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        View productLayout = itemView.findViewById(R.id.ly_product);
        // The product card is revealed once per show. After a 1000 ms delay it becomes visible
        // with an 800 ms scale animation. releaseVideoAt hides it again, so the card reappears
        // each time the page is played afresh.
        if (productLayout.getVisibility() != View.VISIBLE) {
            productLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_from_bottom_left);
                    anim.setDuration(800);
                    productLayout.setVisibility(View.VISIBLE);
                    productLayout.startAnimation(anim);
                }
            }, 1000);
        }
        ProgressBar progressBar = itemView.findViewById(R.id.bottom_progressbar);
        // These fields are overwritten on every play, so the lifecycle and visibility methods
        // always control the page played most recently.
        playButton = itemView.findViewById(R.id.iv_play);
        videoView = itemView.findViewById(R.id.video_view);
        // If this player is already playing, the method returns here, so the tap listener below is
        // not attached again on this call.
        if (videoView.getCurrentPlayer().isInPlayingState()) {
            return;
        } else {
            GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
            // Options that turn off touch gestures and auto-rotation and play with caching,
            // followed by a progress listener that feeds the page's bottom progress bar.
            builder.setIsTouchWiget(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setThumbPlay(true)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(false)
                    .setUrl(ImageUrlUtils.getImageUrl(videoUrl))
                    .setFullHideStatusBar(true)
                    .setFullHideActionBar(true)
                    .setCacheWithPlay(true)
                    .setVideoTitle("")
                    .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            progressBar.setProgress(progress);
                        }
                    })
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            progressBar.setProgress(0);
                            playButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // When the video ends, playback starts again from its start, so each
                            // video loops until the page is released.
                            videoView.getCurrentPlayer().startPlayLogic();
                            progressBar.setProgress(100);
                        }

                    })
                    .build(videoView);
            videoView.startPlayLogic();

        }


            // Single taps switch between pause and resume, and double taps like the video.
            LoveView loveView  = (LoveView)itemView.findViewById(R.id.love_view);
            if(loveView != null){
                loveView.setDoubleClickListener(new LoveView.DouleClickCallBack() {
                    @Override
                    public void oneClick() {
                        // The player state 2 branch pauses and shows the play button; any other
                        // state resumes and hides it.
                        if(videoView.getCurrentState() == 2 ){
                            //如果在播放就暂停
                            videoView.getCurrentPlayer().onVideoPause();
                            playButton.setVisibility(View.VISIBLE);
                        }else{
                            videoView.getCurrentPlayer().onVideoResume();
                            playButton.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void doubleClick() {
                            if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                startActivity(LoginActivity.createIntent(getContext(), 4, false));
                                return;
                            }
                            // `item` is the item this page had when this listener was set. A
                            // double tap only sends a like when that item's flag is 0, so double
                            // taps never remove a like.
                            int flag = item.getIslikes();//0是未点赞，1是已点赞
                            if(flag == 0){
                                likeState = flag;
                                presenter.videolikes(UserPreferences.getUserId(), item.getId() + "", likeState + "");
                            }
                    }
                });
            }

    }

    /**
     * Here the argument is a child index (0 or 1 from onPageRelease), not an adapter position. It
     * hides the product card, releases that child's player, and resets its play button and
     * progress bar.
     */
    private void releaseVideoAt(int position) {
        View itemView = recyclerView.getChildAt(position);
        if (itemView == null) {
            return;
        }
        // Any exception from a missing view is caught and printed, so releasing a page never
        // interrupts the swipe.
        try {
            View productLayout = itemView.findViewById(R.id.ly_product);
            productLayout.setVisibility(View.GONE);
            EmptyControlVideo videoView = itemView.findViewById(R.id.video_view);
            videoView.getCurrentPlayer().release();
            ImageView playButton = itemView.findViewById(R.id.iv_play);
            playButton.setVisibility(View.GONE);
            ProgressBar progressBar = itemView.findViewById(R.id.bottom_progressbar);
            progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_avatar:
                startActivity(ChaDianLifeActivity.newIntent(getContext()));
                break;
            case R.id.iv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    /**
     * When the fragment becomes visible, playback resumes only if the last played video was in a
     * playing state. When it is hidden, playback pauses and the play button is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoView != null && videoView.isInPlayingState()) {
                videoView.getCurrentPlayer().onVideoResume();
                if(playButton != null){
                    playButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (videoView != null) {
                videoView.getCurrentPlayer().onVideoPause();
                if(playButton != null){
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the fragment is marked visible, so a hidden fragment stays paused
        // when the activity comes back.
        if (videoView != null && getUserVisibleHint()) {
            videoView.getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released, along with every video the player manager holds, only if a video
        // was ever played.
        if (videoView != null) {
            videoView.release();
            GSYVideoManager.releaseAllVideos();
        }
        if (sharePopup != null) {
            sharePopup.release();
        }
    }

    /**
     * Appends each page to `videoList` and hands the same list back to the adapter. A non-empty
     * page completes load-more. An empty page ends load-more only after the first page; an empty
     * first page leaves the feed as it is. A null `data` is ignored, and a non-zero code shows
     * the message and, on a later page, fails load-more.
     */
    @Override
    public void GetNewVideoProducts(BaseResponse<VideoListBean> resultsBaseArrayBean) {
        if (resultsBaseArrayBean.getCode() == 0) {
            VideoListBean videoListBean = resultsBaseArrayBean.getData();
            if (videoListBean == null) {
                return;
            }
            List<VideoListBean.ListBean> list = videoListBean.getList();
            if (list != null && list.size() > 0 ) {
                videoList.addAll(list);
                // Hands the same list back to the adapter, so it shows every page loaded so far.
                videoAdapter.setNewData(videoList);

                videoAdapter.loadMoreComplete();
            } else if(page>1) {
                videoAdapter.loadMoreEnd();
            }
        } else {
            ToastUtils.show(resultsBaseArrayBean.getMsg());
            // A failed first page leaves `page` at 1 and touches no load-more state. A failed
            // later page steps `page` back, so a retry asks for the same page again.
            if (page > 1) {
                page--;
                videoAdapter.loadMoreFail();
            }
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_video;
    }


    /**
     * Updates the current item after a successful like toggle. The count comes from the item's old
     * flag: with likes 10 and flag 0 it becomes 11. The new flag is the opposite of `likeState`: 0
     * becomes 1.
     */
    @Override
    public void videolikes(BaseResponse<VideoLkiesBean> resultsBaseArrayBean) {
        if (resultsBaseArrayBean.getCode() == 0) {
            VideoListBean.ListBean item = videoAdapter.getData().get(position);
            int likes = item.getLikes();
            if (item.getIslikes() == 1) {
                likes -= 1;
            } else {
                likes += 1;
            }
            // The cast result is used without a null check; getViewByPosition gives null when that
            // position's view is not attached.
            TextView tvLikeCount = (TextView) videoAdapter.getViewByPosition(position, R.id.tv_like_count);
            tvLikeCount.setText(likes + "");
            item.setIslikes(likeState == 0 ? 1 : 0);
            item.setLikes(likes);
            ShineButton ivLike = (ShineButton) videoAdapter.getViewByPosition(position, R.id.btn_like);
            // The second argument to setChecked lets the button play its change effect when the
            // flag becomes 1.
            ivLike.setChecked(item.getIslikes() != 0, true);
        } else {
            ToastUtils.show(resultsBaseArrayBean.getMsg());
        }
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> resultsBaseArrayBean) {
        if (resultsBaseArrayBean.getCode() == 0) {
            VideoListBean.ListBean item = videoAdapter.getData().get(position);
            item.setFav(1);
            View ivCollect = videoAdapter.getViewByPosition(position, R.id.iv_attention);
            View ivSelected = videoAdapter.getViewByPosition(position, R.id.iv_attention_sel);
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setDuration(500);
            animationSet.setInterpolator(new AccelerateInterpolator());
            ivCollect.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivCollect.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The selected icon must be visible before its view animation starts, or nothing would
            // be drawn.
            ivSelected.setVisibility(View.VISIBLE);
            animationSet = new AnimationSet(true);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            RotateAnimation animation = new RotateAnimation(-180f, 0f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(animation);
            animationSet.setDuration(500);
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The exit of the selected icon runs as a property animation that starts 300
                    // ms after the entry ends. It takes alpha and both scales from 1.0 to 0.2 and
                    // then hides the icon.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animatorList1 = ObjectAnimator.ofFloat(ivSelected, "Alpha", 1.0f, 0.2f);
                    ObjectAnimator animatorList2 = ObjectAnimator.ofFloat(ivSelected, "ScaleX", 1.0f, 0.2f);
                    ObjectAnimator animatorList3 = ObjectAnimator.ofFloat(ivSelected, "ScaleY", 1.0f, 0.2f);
                    animatorSet.playTogether(animatorList1, animatorList2, animatorList3);
                    animatorSet.setDuration(500);
                    animatorSet.setStartDelay(300);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ivSelected.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.start();
                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivSelected.startAnimation(animationSet);
        } else {
            ToastUtils.show(resultsBaseArrayBean.getMsg());
        }
    }

    @Override
    public void addvideoshare(BaseResponse<BaseBean> resultsBaseArrayBean) {
        if (resultsBaseArrayBean.getCode() == 0) {
            VideoListBean.ListBean item = videoAdapter.getData().get(position);
            TextView tvShareCount = (TextView) videoAdapter.getViewByPosition(position, R.id.tv_share_count);
            int count = item.getShare() + 1;
            tvShareCount.setText(count + "");
            item.setShare(count);
        } else {
            ToastUtils.show(resultsBaseArrayBean.getMsg());
        }
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> resultsBaseArrayBean) {
        if (resultsBaseArrayBean.getCode() == 0) {
            ImageView ivCollection = (ImageView) videoAdapter.getViewByPosition(position, R.id.iv_collection);
            TextView tvCollectionCount = (TextView) videoAdapter.getViewByPosition(position, R.id.tv_collection_count);
            VideoListBean.ListBean item = videoAdapter.getData().get(position);
            item.setIsFavorite(1);
            item.setCollectcount(item.getCollectcount() + 1);
            ivCollection.setImageResource(R.drawable.img_video_collection_sel);
            tvCollectionCount.setText(item.getCollectcount() + "");
        }
        ToastUtils.show(resultsBaseArrayBean.getMsg());
    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> resultsBaseArrayBean) {
        if (resultsBaseArrayBean.getCode() == 0) {
            ImageView ivCollection = (ImageView) videoAdapter.getViewByPosition(position, R.id.iv_collection);
            TextView tvCollectionCount = (TextView) videoAdapter.getViewByPosition(position, R.id.tv_collection_count);
            VideoListBean.ListBean item = videoAdapter.getData().get(position);
            item.setIsFavorite(0);
            item.setCollectcount(item.getCollectcount() - 1);
            ivCollection.setImageResource(R.drawable.img_video_collection_nol);
            tvCollectionCount.setText(item.getCollectcount() + "");
        }
        ToastUtils.show(resultsBaseArrayBean.getMsg());
    }

    /**
     * The three comment callbacks do nothing here. The comment count on the page is updated
     * through the popup's addComment callback instead.
     */
    @Override
    public void addvideocomments(BaseResponse<BaseBean> resultsBaseArrayBean) {
    }

    @Override
    public void video_comments_list(BaseResponse<VideoCommentListBean> resultsBaseArrayBean) {
    }

    @Override
    public void videocommentslike(BaseResponse<VideoLkiesBean> resultsBaseArrayBean) {
    }


}
