/*
 * Shows a vertical, one-page-at-a-time feed of product videos where the user can like, collect,
 * comment on, share and follow from each page. The list comes in through the intent or, when that
 * is empty, from VideoPresenter in pages of 20. That one list backs the adapter and grows with
 * each load-more. The layout manager's page callbacks drive playVideoAt and releaseVideoAt, so
 * playback follows the page on screen. Row clicks store their row in currentPosition before
 * calling the presenter, and each VideoView response callback reads currentPosition to update that
 * row's data and views.
 */
package com.cn.nordenor.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.contract.VideoView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.EmptyControlVideo;
import com.cn.nordenor.view.LoveView;
import com.cn.nordenor.view.VideoCommentPopupWindow;
import com.cn.nordenor.view.like.ShineButton;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener, VideoView {

    private RecyclerView recyclerView;
    /**
     * Player of the page most recently passed to playVideoAt past its early returns. It stays null
     * until then, which is why the lifecycle methods check it before pausing, resuming or
     * releasing.
     */
    private EmptyControlVideo videoView;
    private VideoListAdapter adapter;
    private VideoPresenter presenter;
    /**
     * Backing list handed to the adapter through setNewData; GetNewVideoProducts appends each new
     * page to this same list in place.
     */
    private List<VideoListBean.ListBean> videoList;
    /**
     * Row that the response callbacks update. It is set by row clicks and by playVideoAt, and it
     * starts as the intent's position so that row is scrolled to and played first.
     */
    private int currentPosition;
    private int cid;
    /**
     * Next page to request. Load-more increments it before the call, and an error response steps
     * it back.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    /**
     * Like state of the row at the moment the like request was sent; videolikes gives the row the
     * opposite of this value once the server answers.
     */
    private int likeState;
    private ShareHelper shareHelper;

    /**
     * Builds the launch intent. The list travels as a Serializable extra that initData reads back
     * with getSerializableExtra, and position selects the first page shown.
     */
    public static Intent createIntent(Context context, int cid, ArrayList<VideoListBean.ListBean> data, int position) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("videoList", data);
        intent.putExtra("position", position);
        intent.putExtra("cid", cid);
        return intent;

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new VideoPresenter(this);
        videoList = (ArrayList<VideoListBean.ListBean>) getIntent().getSerializableExtra("videoList");
        currentPosition = getIntent().getIntExtra("position", 0);
        cid = getIntent().getIntExtra("cid", 0);
        // With no list passed in, the feed starts from page 1 of the server. For cid 0 the second
        // argument is "1" and the category id sent is "0"; any other cid sends "0" and that id.
        if (videoList == null || videoList.size() == 0) {
            videoList = new ArrayList<>();
            pageNo = 1;
            loadingDialog.show();
            presenter.GetNewVideoProducts("0", cid == 0 ? "1" : "0", cid + "", "", "", UserPreferences.getUserId(), pageNo + "", pageSize);
        }
        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(UserPreferences.getUserHeadUrl()), ivAvatar);
        recyclerView = findViewById(R.id.rv_list);
        // Page changes reported by this layout manager's listener, set below, decide which row
        // plays and which is released.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new VideoListAdapter(this);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        // Load-more stays off while the first page does not fill the list, so a short list does
        // not fire a second request on its own.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(videoList);
        // Jumps to the row chosen on the previous screen; onInitComplete then plays that same row.
        recyclerView.scrollToPosition(currentPosition);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is recorded before any request so that the matching response
                // callback updates this row.
                VideoListBean.ListBean item = VideoListActivity.this.adapter.getData().get(position);
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.ly_collection:
                        // Collecting needs a logged-in user; with an empty user id the login
                        // screen opens and nothing is sent.
                        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                            startActivity(LoginActivity.createIntent(VideoListActivity.this, 4, false));
                            return;
                        }
                        int favorite = item.getIsFavorite();
                        loadingDialog.show();
                        // isFavorite 0 means not yet collected, so the tap collects; any other
                        // value removes the collection.
                        if (favorite == 0) {
                            presenter.collectGoods(UserPreferences.getUserId(), item.getId() + "");
                        } else {
                            presenter.delGoodsCollection(UserPreferences.getUserId(), item.getId() + "");
                        }
                        break;
                    case R.id.ly_comment:
                    case R.id.tv_input:
                        VideoCommentPopupWindow window = new VideoCommentPopupWindow(VideoListActivity.this, item.getId());
                        window.show(view);
                        window.setOnActionListener(new VideoCommentPopupWindow.onActionListener() {
                            @Override
                            public void addComment() {
                                // Counts the new comment locally on the captured item and row
                                // position instead of reloading the list.
                                int count = item.getComments() + 1;
                                item.setComments(count);
                                TextView textView = (TextView) VideoListActivity.this.adapter.getViewByPosition(position, R.id.tv_recomment_count);
                                textView.setText("" + count);
                            }
                        });
                        break;
                    case R.id.ly_product:
                    case R.id.ly_shop_car:
                        Intent intent = new Intent(VideoListActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                        break;
                    case R.id.btn_like:
                        // Rapid repeat taps are dropped through DoubleUtils before any request is
                        // built.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        // The state before the tap is kept in likeState and sent with the request;
                        // videolikes flips it when the server answers.
                        likeState = item.getIslikes();
                        presenter.videolikes(UserPreferences.getUserId(), item.getId() + "", likeState + "");
                        break;
                    case R.id.ly_share:
                        int id = item.getId();
                        // A row with id 0 is not shared.
                        if (id == 0) {
                            return;
                        }
                        shareHelper.showShare(view, "1", id + "");
                        break;
                    case R.id.iv_shop_avatar:
                        Intent shopHomeIntent = new Intent(VideoListActivity.this, ShopHomeActivity.class);
                        shopHomeIntent.putExtra("shopNo", item.getShopNo());
                        startActivity(shopHomeIntent);
                        break;
                    // Follows the row's shop; collectionShop swaps the follow icon with an
                    // animation when this succeeds.
                    case R.id.iv_attention:
                        loadingDialog.show();
                        presenter.collectionShop(UserPreferences.getUserId(), item.getShopId() + "");
                        break;

                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request, so a failed page can be asked for
                // again on the next load-more.
                pageNo++;
                presenter.GetNewVideoProducts("0", cid == 0 ? "1" : "0", cid + "", "", "", UserPreferences.getUserId(), pageNo + "", pageSize);
            }
        }, recyclerView);


        viewPagerLayoutManager.setPageChangeListener(new ViewPagerLayoutManager.PageChangeListener() {
            @Override
            public void onInitComplete() {
                // First layout is done, so the row from the intent (0 by default) starts playing.
                playVideoAt(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // This is a child index in the RecyclerView, not an adapter position: moving
                // forward releases the first attached child, moving back releases the second.
                int index = isNext ? 0 : 1;
                // Nothing is released when the reported position is the last row or beyond. For
                // example, with 20 rows, positions 19 and up return early.
                if (position >= adapter.getData().size() - 1) {
                    return;
                }
                releaseVideoAt(index);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Each newly selected page gets its own player; playVideoAt returns early if that
                // player is already playing.
                playVideoAt(position);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_avatar).setOnClickListener(this);

        shareHelper = new ShareHelper(this);
        shareHelper.setListener(new ShareHelper.ShareCallback() {
            @Override
            public void onShare() {
                // Counts the share for currentPosition, which the share button's tap has just set.
                VideoListBean.ListBean listBean = adapter.getData().get(currentPosition);
                int id = listBean.getId();
                presenter.addvideoshare( UserPreferences.getUserId(), id + "");
            }
        });
    }

    /**
     * Plays the given row, using the RecyclerView's first attached child as that row's view. It
     * sets currentPosition first and leaves early when there is no child or no video url.
     * Otherwise it reveals the product card, builds the player options, starts playback and wires
     * single and double taps on the heart overlay.
     */
    public void playVideoAt(int position) {
        currentPosition = position;
        View resource=recyclerView.getChildAt(0);
        if(null==resource) return;
        VideoListBean.ListBean item = adapter.getData().get(position);
        String videoUrl =item.getVideo_url() ;
        if (TextUtils.isEmpty(videoUrl)) return;

        //导购产品出现动画
        View productLayout =resource.findViewById(R.id.ly_product);
        // The card is animated only when hidden. releaseVideoAt hides it again, so each time a
        // page plays, the card appears after 1000 ms with an 800 ms scale-in.
        if (productLayout.getVisibility() != View.VISIBLE) {
            productLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation load = AnimationUtils.loadAnimation(VideoListActivity.this, R.anim.scale_from_bottom_left);
                    load.setDuration(800);
                    productLayout.setVisibility(View.VISIBLE);
                    productLayout.startAnimation(load);
                }
            }, 1000);
        }

        //底部进度条
        ProgressBar bottomProgressBar = resource.findViewById(R.id.bottom_progressbar);

        ImageView playIv = resource.findViewById(R.id.iv_play);
        //播放器
        videoView = resource.findViewById(R.id.video_view);

        // A player already in a playing state is left untouched, so selecting the same page again
        // does not rebuild or restart it.
        if (videoView.getCurrentPlayer().isInPlayingState()) {
            return;
        }

        // Touch gestures and auto-rotation are off, the url goes through ImageUrlUtils, and the
        // video is cached while it plays.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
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
                        // The player's progress value goes straight into the bottom bar.
                        bottomProgressBar.setProgress(progress);
                    }
                })
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // A fresh start resets the bar and hides the paused icon.
                        bottomProgressBar.setProgress(0);
                        playIv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Calling startPlayLogic on completion loops the video; the bar shows full
                        // as each pass ends.
                        videoView.getCurrentPlayer().startPlayLogic();
                        bottomProgressBar.setProgress(100);
                    }

                })
                .build(videoView);

        videoView.startPlayLogic();

        LoveView loveView = resource.findViewById(R.id.love_view);

        if (loveView != null) {
            loveView.setDoubleClickListener(new LoveView.DouleClickCallBack() {
                @Override
                public void oneClick() {
                    // 2: playing state
                    if (videoView.getCurrentState() == 2) {
                        // A single tap toggles pause, and the play icon is visible only while
                        // paused.
                        videoView.getCurrentPlayer().onVideoPause();
                        playIv.setVisibility(View.VISIBLE);
                    } else {
                        videoView.getCurrentPlayer().onVideoResume();
                        playIv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void doubleClick() {
                    // A double tap only likes: a row whose islikes is not 0 sends nothing, so a
                    // double tap never unlikes.
                    int state = item.getIslikes();
                    if (state == 0) {
                        likeState = state;
                        presenter.videolikes(UserPreferences.getUserId(), item.getId() + "", likeState + "");
                    }
                }
            });

        }

    }

    /**
     * Stops the player in the given child view and resets that page's overlay so it starts fresh
     * when shown again. A missing child returns at once. Any exception while resetting is printed
     * and swallowed, which leaves the remaining steps undone.
     */
    private void releaseVideoAt(int position) {
        View resource = recyclerView.getChildAt(position);
        if(null == resource)  return;
        try {
            View productLayout =resource.findViewById(R.id.ly_product);
            // Hiding the card lets playVideoAt run its reveal animation again next time.
            productLayout.setVisibility(View.GONE);

            EmptyControlVideo videoView =resource.findViewById(R.id.video_view);
            // Releases that page's player rather than the shared videoView field, which already
            // points at the newly selected page.
            videoView.getCurrentPlayer().release();

            ImageView ivPlay =resource.findViewById(R.id.iv_play);
            ivPlay.setVisibility(View.GONE);

            ProgressBar bottomProgress =resource.findViewById(R.id.bottom_progressbar);
            bottomProgress.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_avatar:
                startActivity(ChaDianLifeActivity.newIntent(this));
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only the player of the last played page; the field stays null before any
        // playback.
        if (null != videoView) {
            videoView.getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoView) {
            videoView.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != videoView) {
            // Only the last built player is released here, before GSYVideoManager.releaseAllVideos() is called.
            videoView.release();
            GSYVideoManager.releaseAllVideos();
        }
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    public void GetNewVideoProducts(BaseResponse<VideoListBean> response) {
        // Code 0 is success; any other code shows the server message and fails a load-more.
        if (response.getCode() == 0) {
            VideoListBean data = response.getData();
            // A null body returns without touching the load-more state.
            if (data == null) return;
            List<VideoListBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                videoList.addAll(list);
                adapter.setNewData(videoList);
                adapter.loadMoreComplete();
            } else {
                if (pageNo > 1) {
                    adapter.loadMoreEnd();
                }
            }

        } else {
            ToastUtils.show(response.getMsg());
            // If page 3 fails, pageNo goes back to 2, so the next load-more asks for page 3 again;
            // a failed first page only shows the message.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void video_comments_list(BaseResponse<VideoCommentListBean> response) {

    }

    @Override
    public void videolikes(BaseResponse<VideoLkiesBean> response) {
        if (response.getCode() == 0) {
            // Updates the row in currentPosition. The count moves by the row's state as it was
            // before the flip.
            VideoListBean.ListBean item = adapter.getData().get(currentPosition);
            int likes = item.getLikes();
            int islikes = item.getIslikes();
            // Example: likes 10 with islikes 0 and likeState 0 becomes 11 with islikes 1; likes 10
            // with islikes 1 and likeState 1 becomes 9 with islikes 0.
            if (islikes == 1) {
                likes--;
            } else {
                likes++;
            }
            TextView textView = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_like_count);
            textView.setText(likes + "");
            // The new state is the opposite of likeState, the state that was sent with the
            // request.
            item.setIslikes(likeState == 0 ? 1 : 0);
            item.setLikes(likes);
            ShineButton sb = (ShineButton) adapter.getViewByPosition(currentPosition, R.id.btn_like);
            // The button's checked state follows the stored state after the flip.
            sb.setChecked(item.getIslikes() != 0, true);

        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void videocommentslike(BaseResponse<VideoLkiesBean> response) {

    }

    @Override
    public void addvideocomments(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> pBeanBaseResponse) {
        // On a successful follow, the row is marked followed and the follow icon gives way to the
        // selected icon through a chain of animations.
        if (pBeanBaseResponse.getCode() == 0) {


            VideoListBean.ListBean item = adapter.getData().get(currentPosition);
            item.setFav(1);
            View ivAttention = adapter.getViewByPosition(currentPosition,R.id.iv_attention);
            View ivAttentionSel = adapter.getViewByPosition(currentPosition,R.id.iv_attention_sel);

            // The follow icon fades and shrinks to 20% around its centre over 500 ms, then becomes
            // GONE when that ends.
            AnimationSet setHide = new AnimationSet(true);
            AlphaAnimation hideAlpha = new AlphaAnimation(1.0f, 0.0f);
            ScaleAnimation hideScale = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f);
            setHide.addAnimation(hideAlpha);
            setHide.addAnimation(hideScale);
            setHide.setDuration(500);
            setHide.setInterpolator(new AccelerateInterpolator());
            ivAttention.startAnimation(setHide);

            setHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivAttention.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // The selected icon is made visible first, then fades in, grows from 20% and turns
            // from -180 to 0 degrees over 500 ms.
            ivAttentionSel.setVisibility(View.VISIBLE);
            AnimationSet setShow = new AnimationSet(true);
            AlphaAnimation showAlpha = new AlphaAnimation(0.0f, 1.0f);
            ScaleAnimation showScale = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            RotateAnimation showRotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            setShow.addAnimation(showAlpha);
            setShow.addAnimation(showScale);
            setShow.addAnimation(showRotate);
            setShow.setDuration(500);
            setShow.setInterpolator(new AccelerateInterpolator());
            setShow.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After a 300 ms pause, the selected icon fades to 0.2 alpha and shrinks to
                    // 20% over 500 ms, then is hidden. Both icons end up gone about 1300 ms after
                    // the response arrives.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ObjectAnimator.ofFloat(ivAttentionSel, "Alpha", 1.0f, 0.2f),
                            ObjectAnimator.ofFloat(ivAttentionSel, "ScaleX", 1.0f, 0.2f),
                            ObjectAnimator.ofFloat(ivAttentionSel, "ScaleY", 1.0f, 0.2f));
                    animatorSet.setDuration(500);
                    animatorSet.setStartDelay(300);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ivAttentionSel.setVisibility(View.GONE);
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
            ivAttentionSel.startAnimation(setShow);



        } else {
            ToastUtils.show(pBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void addvideoshare(BaseResponse<BaseBean> response) {
        if(response.getCode()==0){
            // Raises the share count of the row in currentPosition by one in both the item and its
            // text, for example from 5 to 6.
            VideoListBean.ListBean item = adapter.getData().get(currentPosition);
            TextView tvShare = (TextView) adapter.getViewByPosition(currentPosition,R.id.tv_share_count);
            int share = item.getShare();
            share++;
            tvShare.setText(share+"");
            item.setShare(share);


        }else{
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {
        if(response.getCode()==0){
            ImageView ivCollection = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_collection);
            TextView tvCollection = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_collection_count);
            VideoListBean.ListBean listBean = adapter.getData().get(currentPosition);
            listBean.setIsFavorite(1);
            listBean.setCollectcount(listBean.getCollectcount()+1);
            ivCollection.setImageResource(R.drawable.img_video_collection_sel);
            tvCollection.setText(listBean.getCollectcount()+"");
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> response) {
        if(response.getCode()==0){
            ImageView ivCollection = (ImageView) adapter.getViewByPosition(currentPosition, R.id.iv_collection);
            TextView tvCollection = (TextView) adapter.getViewByPosition(currentPosition, R.id.tv_collection_count);
            VideoListBean.ListBean listBean = adapter.getData().get(currentPosition);
            listBean.setIsFavorite(0);
            listBean.setCollectcount(listBean.getCollectcount()-1);
            ivCollection.setImageResource(R.drawable.img_video_collection_nol);
            tvCollection.setText(listBean.getCollectcount()+"");
        }
        ToastUtils.show(response.getMsg());
    }
}
