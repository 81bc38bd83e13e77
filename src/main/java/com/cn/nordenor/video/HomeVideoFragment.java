/*
 * Shows a vertically paged, full-screen feed of short videos, plays the page that settles on
 * screen and handles the like, comment, share, collect, follow, profile and delete actions on it.
 * Data comes from a list passed in the arguments, from paged presenter requests, or both merged.
 * ViewPagerLayoutManager page callbacks drive playVideoAt and releasePlayerAt. playVideoAt stores
 * the current index in the shared position field and caches that page's views, and the presenter
 * result callbacks and EventBus handlers later read both. The fragment registers on EventBus in
 * initViews, unregisters in onDestroy, and pauses or resumes the player as visibility and
 * lifecycle change.
 */
package com.cn.nordenor.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.PermissionAdapter;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.contract.VideoManageView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.presenter.VideoPublishPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.CommentInputDialog;
import com.cn.nordenor.video.dialog.CommentListDialog;
import com.cn.nordenor.video.dialog.DeleteVideoDialog;
import com.cn.nordenor.video.dialog.MyCommentListDialog;
import com.cn.nordenor.video.dialog.ProductDetailsDialog;
import com.cn.nordenor.video.dialog.ShareDialog2;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.LoveView;
import com.cn.nordenor.view.MultiSampleVideo;
import com.cn.nordenor.view.like.ShineButton;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the VideoManageView for a VideoPublishPresenter. Each user action starts a presenter
 * call, and the matching show* callback updates the item at the current position along with its
 * cached views.
 */
public class HomeVideoFragment extends BaseFragment implements VideoManageView {

    /**
     * Passed to the video option builder as the play tag, together with the current position.
     */
    private String tag = HomeVideoFragment.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoListAdapter2 adapter;
    private View emptyView;
    //视频分类
    private int type = 0;
    private MultiSampleVideo videoView;
    //当前播放的位置
    private int position;
    //点赞收藏
    private ImageView collectImage;
    private TextView collectCountView;
    //分享
    private TextView shareCountView;
    //商品详情弹窗
    private ProductDetailsDialog productDialog;
    //视频列表
    private List<VideoListBean2> videoList;
    //父类传递进来的用户id
    private String userId = "";
    /**
     * When false, each newly played or re-shown video posts the uploader's id through an
     * "even_getuserid" event. The value is also handed to the list adapter.
     */
    private boolean showInput;
    /**
     * Selects what a tap on the uploader avatar does: 0 and 2 open the profile, 1 closes the
     * activity when the video is the viewer's own, and any other value does nothing.
     */
    private int videoType = 0;
    private TextView recommendCountView;
    /**
     * Uploader id of the last video passed to playVideoAt, re-posted whenever the fragment becomes
     * visible.
     */
    private int playingUserId;
    private ImageView attentionIcon;
    //播放暂停按钮
    private ImageView playIcon;
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it, and a failed
     * load-more rolls it back so the same page is requested again.
     */
    private int page = 1;
    private String pageSize = "20";

    private VideoPublishPresenter presenter;
    /**
     * Filled with three visibility choices only on the first initTopBar call, because filling sits
     * inside the null check on permissionPopup.
     */
    private List<VideoClumnBean> permissionList = new ArrayList<>();
    private CommonPopWindow permissionPopup;

    /**
     * Every value goes into the arguments Bundle under keys that initViews reads back. The list
     * must be an ArrayList so it can be stored as Serializable.
     */
    public static HomeVideoFragment newInstance(String userId, int type, int position, ArrayList<VideoListBean2> videoList,
                                                boolean showInput, int videoType, boolean isNeedLoadMore) {
        HomeVideoFragment fragment = new HomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putSerializable("videoList", videoList);
        bundle.putBoolean("isShowInput", showInput);
        bundle.putInt("videoType", videoType);

        bundle.putBoolean("isNeedLoadMore", isNeedLoadMore);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_home_video;
    }

    @Override
    protected int getLoadingViewId() {
        // Zero means this fragment supplies no loading view id to the base class.
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Registration is balanced by the unregister call in onDestroy. Without it, getMessage
        // never receives play-status, comment-count or attention events.
        EventBus.getDefault().register(this);
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type", 0);
        position = getArguments().getInt("position");
        showInput = getArguments().getBoolean("isShowInput");
        videoType = getArguments().getInt("videoType");
        boolean needloadmore = getArguments().getBoolean("isNeedLoadMore");
        // Unchecked cast. The list is null when the caller passed none, and lazyLoad then fetches
        // the first page instead.
        videoList = (List<VideoListBean2>) getArguments().getSerializable("videoList");

        presenter = new VideoPublishPresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(refreshHeader);

        // Auto load-more on the refresh layout and load-more on the adapter follow the same
        // argument flag.
        refreshLayout.setEnableAutoLoadMore(needloadmore);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showVideoList replace the adapter data instead of appending
                // to it.
                page = 1;

                // An empty or null userId is sent as "", and type and page are sent as strings.
                presenter.getAccountVideos(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
            }

            @Override

            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Clamps the pull fraction and posts its complement as an alpha so other views can
                // fade during the pull. For example, 0.3 gives 0.7, and 1.5 clamps to 1 and gives
                // 0.
                float _value = Math.min(percent, 1);
                float mAlpha = 1 - _value;
                MessageEvent mEvent = new MessageEvent("even_offsetchanged_alpha");
                mEvent.setFloat(mAlpha);
                EventBus.getDefault().post(mEvent);
            }
        });

        // Inflated with no parent. showVideoList attaches it when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        recyclerView = view.findViewById(R.id.rv_list);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new VideoListAdapter2(getContext(), showInput);
        adapter.setEnableLoadMore(needloadmore);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With load-more disabled, any request that still arrives is closed at once with
                // loadMoreEnd, and page is left unchanged.
                if (needloadmore) {
                    page++;
                    presenter.getAccountVideos(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        // A list supplied by the caller is shown immediately and scrolled to the starting index.
        // lazyLoad sets the same list again later.
        if (videoList != null) {
            adapter.setNewData(videoList);
            recyclerView.scrollToPosition(position);
        }

        layoutManager.setPageChangeListener(new ViewPagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageRelease(boolean isSlideToUp, int position) {
                // index of the child view whose player is released
                int index;
                // Sliding down releases the attached child at index 1 and sliding up releases
                // child 0, meaning the page being left.
                if (isSlideToUp == false) {
                    index = 1;
                } else {
                    index = 0;
                }
                // Nothing is released when the released position is the last item or beyond it.
                if (position >= adapter.getData().size() - 1) {
                    return;
                }
                releasePlayerAt(index);
            }

            @Override
            public void onPageSelected(int position, boolean isDragDown) {
                // Guards the get(position) inside playVideoAt against an empty adapter.
                if (adapter.getData().size() == 0) {
                    return;
                }
                playVideoAt(position);
            }

            @Override
            public void onInitComplete() {
                if (adapter.getData().size() == 0) {
                    return;
                }
                // Uses the position field, which at first holds the starting index from the
                // arguments, so the initially scrolled page starts playing.
                playVideoAt(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is needed because the callback parameter of the same
                // name shadows it.
                final VideoListBean2 bean = (VideoListBean2) HomeVideoFragment.this.adapter.getData().get(position);
                // Records the player's current duration on the item before any action reads it,
                // and this runs even for clicks rejected as fast double clicks.
                if (videoView != null) {
                    bean.setDuration(videoView.getGSYVideoManager().getDuration());
                }

                // Drops a click that comes too soon after the previous one, so dialogs and
                // requests aren't opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_product:
                        if (videoView != null) {
                            // Pauses before the product sheet opens. onHidden then resumes a
                            // player still in a playing state, or restarts playback otherwise.
                            videoView.onVideoPause();
                        }
                        productDialog = new ProductDetailsDialog(bean.getProductId());
                        productDialog.show(getActivity().getSupportFragmentManager(), "productdetails_dialog");
                        productDialog.setListener(new ProductDetailsDialog.StateCallback() {
                            @Override
                            public void onExpanded() {
                            }

                            @Override
                            public void onHidden() {
                                if (videoView != null && videoView.isInPlayingState()) {
                                    videoView.onVideoResume();
                                    if (playIcon != null) {
                                        playIcon.setVisibility(View.GONE);
                                    }
                                } else if (videoView != null) {
                                    videoView.startPlayLogic();
                                }
                            }
                        });
                        break;
                    //点赞
                    case R.id.btn_like:
                        // Same login gate as the other actions. checkLoggedIn's second argument is
                        // passed as 0 throughout.
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }
                        boolean islike = bean.isIslike();
                        // Sends the current like state, "1" if liked and "0" if not.
                        // showVideoCount flips the local state when the response succeeds.
                        presenter.getVideoLikeCount("" + bean.getId(), islike ? "1" : "0");
                        break;
                    //底部评论弹窗
                    case R.id.ly_comment:
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }
                        // For a list that belongs to the logged-in user and whose type isn't 3,
                        // the owner's comment dialog opens in mode 0. Every other case opens the
                        // public comment list for the video id.
                        if (type != 3 && UserPreferences.getUserId().equals(userId)) {
                            MyCommentListDialog dialog = new MyCommentListDialog(bean, 0);
                            dialog.show(getChildFragmentManager(), "myCommentListDialog");
                            break;
                        }

                        CommentListDialog commentListDialog = new CommentListDialog(bean.getId());
                        commentListDialog.show(getChildFragmentManager(), "commentdialog");
                        break;
                    case R.id.ly_share:
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }
                        ShareDialog2 shareSheet = new ShareDialog2(bean);
                        shareSheet.show(getChildFragmentManager(), "share_dialog");
                        shareSheet.setListener(new ShareDialog2.ShareListener() {
                            @Override
                            public void onShared() {
                                // A share adds one to the item's share count and shows it in the
                                // cached share view, for example 7 becomes 8.
                                if (shareCountView != null) {
                                    int counts = bean.getSharesCount();
                                    int count = counts + 1;
                                    bean.setSharesCount(count);
                                    shareCountView.setText("" + count);
                                }
                            }

                            @Override
                            public void onCollectChanged() {
                                // Toggles collection locally without waiting for the server. For
                                // example, a collected item with count 10 becomes uncollected with
                                // count 9.
                                bean.setCollection(!bean.isCollection());
                                bean.setCollectcount(bean.isCollection() ? bean.getCollectcount() + 1 : bean.getCollectcount() - 1);
                                collectImage.setImageResource(bean.isCollection() ? R.drawable.img_video_collection_sel : R.drawable.img_video_collection_nol);
                                collectCountView.setText("" + bean.getCollectcount());
                            }

                            @Override
                            public void onDelete() {

                            }

                            @Override
                            public void onToppingChanged() {

                            }
                        });
                        break;
                    case R.id.ly_look: {
                        // Opens the same owner dialog as the comment case, but in mode 2.
                        MyCommentListDialog dialog = new MyCommentListDialog(bean, 2);
                        dialog.show(getChildFragmentManager(), "myCommentListDialog");
                        break;
                    }
                    case R.id.emoji_keyboard_toggle: {
                        // This case and the ly_input and iv_at cases build the same dialog. They
                        // differ only in its last argument, in the fragment tag, and in the login
                        // check that ly_input alone performs.
                        CommentInputDialog dialog = new CommentInputDialog(false, bean.getId(), 0, 0, "留下你的精彩评论吧", 1);
                        dialog.setOnCommentSubmitListener(new CommentInputDialog.OnCommentSubmitListener() {
                            @Override
                            public void onCommentAdded(VideoAddCommentBean data) {
                                // A submitted comment posts the incremented count. getMessage then
                                // writes that count into the current item and its cached view.
                                sendCommentCountEvent(bean);
                            }
                        });

                        dialog.show(getChildFragmentManager(), "commentInputEmojiDialog");
                        break;
                    }
                    case R.id.ly_input: {
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }
                        CommentInputDialog dialog = new CommentInputDialog(false, bean.getId(), 0, 0, "留下你的精彩评论吧", 0);
                        dialog.setOnCommentSubmitListener(new CommentInputDialog.OnCommentSubmitListener() {
                            @Override
                            public void onCommentAdded(VideoAddCommentBean data) {
                                sendCommentCountEvent(bean);
                            }
                        });
                        dialog.show(getChildFragmentManager(), "commentdialog");
                        break;
                    }


                    case R.id.iv_at: {
                        CommentInputDialog dialog = new CommentInputDialog(false, bean.getId(), 0, 0, "留下你的精彩评论吧", 2);
                        dialog.setOnCommentSubmitListener(new CommentInputDialog.OnCommentSubmitListener() {
                            @Override
                            public void onCommentAdded(VideoAddCommentBean data) {
                                sendCommentCountEvent(bean);
                            }
                        });
                        dialog.show(getChildFragmentManager(), "comment_input");
                        break;
                    }
                    case R.id.iv_shop_avatar: {
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }

                        // videoType 0 and 2 always open the uploader's profile. videoType 1 closes
                        // the activity when the uploader id equals the logged-in id, and opens the
                        // profile otherwise.
                        if (videoType == 0) {
                            startActivity(MeActivity.createIntent(getContext(), true, "" + bean.getUserId()));
                        } else if (videoType == 1) {
                            if (UserPreferences.getUserId().equals("" + bean.getUserId())) {
                                getActivity().finish();
                            } else {
                                startActivity(MeActivity.createIntent(getContext(), true, "" + bean.getUserId()));
                            }
                        } else if (videoType == 2) {
                            startActivity(MeActivity.createIntent(getContext(), true, "" + bean.getUserId()));
                        }
                        break;
                    }

                    case R.id.iv_attention: {
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }
                        // Shows the loading dialog before the follow request. A successful
                        // response is handled by showFollowResult, which removes the current item.
                        loadingDialog.show();
                        presenter.followUser("" + bean.getUserId(), "0");
                        break;
                    }
                    case R.id.ly_collection:
                        // Checks for a stored user id directly and opens the login screen when it
                        // is empty, instead of using checkLoggedIn.
                        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                            startActivity(LoginActivity.createIntent(getContext(), 4, false));
                            return;
                        }
                        boolean isCollection = bean.isCollection();
                        loadingDialog.show();
                        // Chooses collect or uncollect from the current flag. Unlike the
                        // share-dialog callback, nothing here changes the bean locally.
                        if (!isCollection) {
                            presenter.collectVideo("" + bean.getId());
                        } else {
                            presenter.uncollectVideo("" + bean.getId());
                        }

                        break;
                    case R.id.iv_img_delete: {
                        if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                            return;
                        }
                        // The same share dialog, but its listener also handles delete and topping
                        // for this video.
                        ShareDialog2 shareDialog = new ShareDialog2(bean);
                        shareDialog.show(getChildFragmentManager(), "share_dialog_2");
                        shareDialog.setListener(new ShareDialog2.ShareListener() {
                            @Override
                            public void onShared() {
                                if (shareCountView != null) {
                                    int counts = bean.getSharesCount();
                                    int count = counts + 1;
                                    bean.setSharesCount(count);
                                    shareCountView.setText("" + count);
                                }
                            }

                            @Override
                            public void onCollectChanged() {
                                bean.setCollection(!bean.isCollection());
                                bean.setCollectcount(bean.isCollection() ? bean.getCollectcount() + 1 : bean.getCollectcount() - 1);
                                collectImage.setImageResource(bean.isCollection() ? R.drawable.img_video_collection_sel : R.drawable.img_video_collection_nol);
                                collectCountView.setText("" + bean.getCollectcount());
                            }

                            @Override
                            public void onDelete() {
                                DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog("你的作品将被永久删除，无法找回。确认删除？", "确认删除");
                                deleteVideoDialog.show(getChildFragmentManager(), "deletevideodialog");
                                deleteVideoDialog.setConfirmListener(new DeleteVideoDialog.OnSureListener() {
                                    @Override
                                    public void onSure() {
                                        // The delete request goes out only after the user confirms
                                        // in the second dialog.
                                        loadingDialog.show();
                                        presenter.deleteVideo("" + bean.getId());
                                    }
                                });
                            }


                            @Override
                            public void onToppingChanged() {
                                // Toggles topping: 0 becomes 1, and any other value becomes 0.
                                bean.setTopping(bean.getTopping() == 0 ? 1 : 0);
                            }
                        });
                        break;
                    }

                    case R.id.btn_permission:
                        // The clicked permission button becomes the anchor for the popup.
                        initTopBar(view);
                        break;
                }
            }
        });

    }


    /**
     * Builds the permission popup once and reuses it on later calls. Because permissionList is
     * only filled inside the null check, repeated calls don't add duplicate rows, and the checked
     * row persists between shows.
     */
    private void initTopBar(final View view) {
        if (permissionPopup == null) {
            permissionList.add(new VideoClumnBean("公开:  所有人可见", true, R.mipmap.img_permission_all));
            permissionList.add(new VideoClumnBean("私密:  仅自己可见", false, R.mipmap.img_permission_friend));
            permissionList.add(new VideoClumnBean("朋友:  互相关注朋友可见", false, R.mipmap.img_permission_private));

            permissionPopup = CommonPopWindow.newBuilder()
                    .setView(R.layout.layout_list)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.8f)
                    .setAnimationStyle(R.style.anim_menu_bottombar)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(final PopupWindow mPopupWindow, View contentView, int layoutResId) {
                            // The content-view callback only sets up the list for the layout_list
                            // layout.
                            if (layoutResId != R.layout.layout_list) {
                                return;
                            }
                            RecyclerView rvList = contentView.findViewById(R.id.rv_list);
                            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                            final PermissionAdapter permissionAdapter = new PermissionAdapter();
                            rvList.setAdapter(permissionAdapter);
                            permissionAdapter.setNewData(permissionList);
                            permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    List<VideoClumnBean> list = permissionAdapter.getData();
                                    // Keeps a single selection. Tapping row 2 leaves the flags as
                                    // false, false, true.
                                    for (int i = 0; i < list.size(); i++) {
                                        VideoClumnBean bean = list.get(i);
                                        if (i == position) {
                                            bean.setCheck(true);
                                        } else {
                                            bean.setCheck(false);
                                        }
                                    }
                                    permissionAdapter.notifyDataSetChanged();
                                    // The popup closes right after the checked flags are updated.
                                    permissionPopup.getPopupWindow().dismiss();
                                }
                            });

                        }
                    })
                    .build(getContext());
        }
        permissionPopup.showAsBottom(view);
    }

    /**
     * The new count is the item's comment count plus one, carried in the event's position field,
     * for example 4 becomes 5. The bean itself is only updated when getMessage handles the event.
     */
    private void sendCommentCountEvent(VideoListBean2 bean) {
        int comments = bean.getComments();
        int count = comments + 1;
        MessageEvent event = new MessageEvent("even_refresh_video_comment_count");
        event.setPosition(count);
        EventBus.getDefault().post(event);
    }


    /**
     * Reads the follow icons of the item at the position field. The plain icon fades and shrinks
     * to 0.2 over 500 ms and is then hidden. The selected icon grows from 0.2 while rotating from
     * -180 degrees, then after a 300 ms pause fades and shrinks to 0.2 and is hidden.
     */
    private void playLikeAnimation() {
        final View attentionView = adapter.getViewByPosition(position, R.id.iv_attention);
        final View attentionSelView = adapter.getViewByPosition(position, R.id.iv_attention_sel);

        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        ScaleAnimation scale = new ScaleAnimation(1, 0.2f, 1, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setDuration(500);
        set.setInterpolator(new AccelerateInterpolator());

        attentionView.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                attentionView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The selected icon must be visible before its entry animation runs. Both icons end as
        // GONE once their animations finish.
        attentionSelView.setVisibility(View.VISIBLE);
        AnimationSet set2 = new AnimationSet(true);
        AlphaAnimation alpha2 = new AlphaAnimation(0, 1);
        ScaleAnimation scale2 = new ScaleAnimation(0.2f, 1, 0.2f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation rotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set2.addAnimation(alpha2);
        set2.addAnimation(scale2);
        set2.addAnimation(rotate);
        set2.setDuration(500);
        set2.setInterpolator(new AccelerateInterpolator());
        set2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Property animators run after the view animation ends, so the selected icon holds
                // at full size before its exit.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator alpha = ObjectAnimator.ofFloat(attentionSelView, "Alpha",
                        1, 0.2f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(attentionSelView, "ScaleX",
                        1, 0.2f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(attentionSelView, "ScaleY",
                        1, 0.2f);
                animatorSet.playTogether(alpha, scaleX, scaleY);
                animatorSet.setDuration(500);
                animatorSet.setStartDelay(300);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        attentionSelView.setVisibility(View.GONE);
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

        attentionSelView.startAnimation(set2);
    }

    /**
     * Type 3 content loads only for a logged-in user. A supplied list is shown again from page 1,
     * and otherwise the first request goes out with the current page.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogUtils.errorLong("加载视频", "onLazyLoad==type:" + type);
        if (type == 3 && !CommonUtils.checkLoggedIn(getContext(), 0)) {
            return;
        }
        if (videoList != null) {
            page = 1;
            adapter.setNewData(videoList);
        } else {
            loadingDialog.show();
            presenter.getAccountVideos(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh header once the base class reports loading complete.
        refreshLayout.finishRefresh();
    }

    /**
     * 播放位置
     */
    public void playVideoAt(final int positon_) {
        // Stores the index first, so later callbacks such as showVideoCount and showFollowResult
        // act on this item even when the method returns early.
        this.position = positon_;
        // The first attached child is taken as the page to play, while the item data is read from
        // positon_.
        View view = recyclerView.getChildAt(0);
        if (view == null) {
            return;
        }

        // These cached views are what the share, collect, comment-count and attention handlers
        // update later.
        collectImage = view.findViewById(R.id.iv_collection);
        collectCountView = view.findViewById(R.id.tv_collection_count);
        shareCountView = view.findViewById(R.id.tv_share_count);
        recommendCountView = view.findViewById(R.id.tv_recomment_count);
        attentionIcon = view.findViewById(R.id.iv_attention);
        final VideoListBean2 bean = (VideoListBean2) adapter.getData().get(positon_);
        boolean like_ = bean.isIslike();
        final String url = bean.getVideoUrl();
        // An item without a URL returns after the views are cached, but before videoView, playIcon
        // and playingUserId are replaced.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        playingUserId = bean.getUserId();
        if (!showInput) {
            MessageEvent messageEvent = new MessageEvent("even_getuserid");
            messageEvent.setmString("" + playingUserId);
            EventBus.getDefault().post(messageEvent);
        }

        final ProgressBar progressBar = view.findViewById(R.id.bottom_progressbar);
        playIcon = view.findViewById(R.id.iv_play);

        videoView = view.findViewById(R.id.video_view);
        // A player already in a playing state is left as it is, so re-selecting the same page
        // doesn't restart it or count another view.
        if (videoView.getCurrentPlayer().isInPlayingState()) {
            return;
        }
        // Configures thumbnail playback, caching during playback and full-screen options. The URL
        // is resolved through ImageUrlUtils before it is set.
        com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder gsyVideoOption = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
        gsyVideoOption
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setThumbPlay(true)
                .setPlayTag(tag)
                .setPlayPosition(position)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setUrl(ImageUrlUtils.getImageUrl(url))
                .setFullHideStatusBar(true)
                .setFullHideActionBar(true)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // The bottom progress bar follows the player's progress percentage.
                        progressBar.setProgress(progress);
                    }
                }).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Resets the progress bar and hides the play icon as soon as the video is ready.
                progressBar.setProgress(0);
                playIcon.setVisibility(View.GONE);
                int vWidth = videoView.getGSYVideoManager().getCurrentVideoWidth();
                int vHeight = videoView.getGSYVideoManager().getCurrentVideoHeight();

                // The height check avoids division by zero. The division is between ints, so
                // 720/1280 gives 0 and selects show type 4, while 1920/1080 gives 1 and selects
                // type 0.
                if (vHeight > 0) {
                    double ratio = vWidth / vHeight;

                    if (ratio <= 0) {
                        GSYVideoType.setShowType(4);
                    } else {
                        GSYVideoType.setShowType(0);
                    }
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Restarts the video on completion, so each page loops until released.
                videoView.getCurrentPlayer().startPlayLogic();
                progressBar.setProgress(100);
            }
        }).build(videoView);
        videoView.startPlayLogic();

        LoveView loveView = view.findViewById(R.id.love_view);
        if (loveView != null) {
            loveView.setDoubleClickListener(new LoveView.DouleClickCallBack() {
                /**
                 * 单击
                 */
                @Override
                public void oneClick() {
                    // A single tap toggles pause and resume, and shows the play icon while paused.
                    int state = videoView.getCurrentState();
                    // 2: playing
                    if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoView.getCurrentPlayer().onVideoPause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoView.getCurrentPlayer().onVideoResume();
                        playIcon.setVisibility(View.GONE);
                    }

                }

                /**
                 * 双击
                 */
                @Override
                public void doubleClick() {
                    // A double tap only likes. It sends "0" and does nothing when the video is
                    // already liked.
                    if (!bean.isIslike()) {
                        presenter.getVideoLikeCount("" + bean.getId(), "0");
                    }
                }
            });
        }
        // Reports a view each time playback is set up here, after all the early returns above.
        presenter.incrementVideoViewCount("" + bean.getId());
    }

    /**
     * Releases the player in the attached child at the given index and resets its play icon and
     * progress bar. An exception thrown along the way is caught and printed, and a missing child
     * is skipped.
     */
    private void releasePlayerAt(final int index) {
        View view = recyclerView.getChildAt(index);
        if (view == null) {
            return;
        }
        try {
            final MultiSampleVideo gsyvideoplayer = view.findViewById(R.id.video_view);
            gsyvideoplayer.getCurrentPlayer().release();
            ImageView playIcon = view.findViewById(R.id.iv_play);
            playIcon.setVisibility(View.GONE);

            ProgressBar progressBar = view.findViewById(R.id.bottom_progressbar);
            progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.errorLong("视频首页 HomeVideoFragment", "setUserVisibleHint:" + isVisibleToUser);
        // Becoming visible resumes a player in a playing state or restarts it, and posts the
        // uploader id again when showInput is false. Becoming hidden pauses the player.
        if (isVisibleToUser) {
            if (videoView != null) {
                if (videoView.isInPlayingState()) {
                    videoView.getCurrentPlayer().onVideoResume();
                    if (playIcon != null) {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    videoView.getCurrentPlayer().startPlayLogic();
                }
            }
            if (!showInput) {
                MessageEvent messageEvent = new MessageEvent("even_getuserid");
                messageEvent.setmString("" + playingUserId);
                EventBus.getDefault().post(messageEvent);
            }
        } else {
            if (videoView != null) {
                videoView.getCurrentPlayer().onVideoPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.errorLong("视频首页 HomeVideoFragment", "onResume");
        // Resumes only when the fragment is visible and a product dialog has been created and
        // isn't showing. While productDialog is null, this branch does nothing.
        if (videoView != null && getUserVisibleHint()) {
            if (productDialog != null && productDialog.getDialog() != null && !productDialog.getDialog().isShowing()) {
                if (videoView.getCurrentPlayer().isInPlayingState()) {
                    videoView.getCurrentPlayer().onVideoResume();
                    if (playIcon != null) {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    videoView.getCurrentPlayer().startPlayLogic();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.errorLong("视频首页 HomeVideoFragment", "onPause");
        // Pauses the player and shows the play icon whenever the fragment pauses.
        if (videoView != null) {
            videoView.getCurrentPlayer().onVideoPause();
            if (playIcon != null) {
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showVideoResult(BaseResponse<BaseBean> response) {
        // A success code plays the follow animation on the current item. Any other code shows the
        // server message.
        if (response.getCode() == 0) {
            playLikeAnimation();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {
        if (response.getCode() == 0) {
            List<VideoListBean2> list = response.getData();
            if (list != null && list.size() > 0) {
                // The first page is appended after any list from the arguments, so 3 supplied
                // items and 20 fetched items give 23 rows. The view then scrolls back to the
                // current position.
                if (page == 1) {
                    if (videoList != null && videoList.size() > 0) {
                        List<VideoListBean2> merged = new ArrayList<>(videoList);
                        merged.addAll(list);
                        adapter.setNewData(merged);
                    } else {
                        adapter.setNewData(list);
                    }
                    recyclerView.scrollToPosition(position);
                } else {
                    adapter.addData(list);
                }

                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the data and shows the empty view. An empty later
                // page marks load-more as ended.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }

            }
        } else {
            ToastUtils.show(response.getMsg());
            // A failed load-more rolls the page back. For example, a failed page 3 leaves page at
            // 2, so the next attempt asks for page 3 again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showCommentAdd(BaseResponse<VideoAddCommentBean> response) {

    }

    @Override
    public void showVideoAdd(BaseResponse<AddVideoBean> response) {

    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {

    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {

    }

    @Override
    public void showVideoCount(BaseResponse<Integer> response) {
        if (response.getCode() == 0) {
            // Applies to the item at the position field. The server count replaces the like count,
            // then the button and flag flip, so an unliked item with count 5 becomes liked with
            // whatever count the server returned.
            VideoListBean2 bean_ = (VideoListBean2) adapter.getData().get(position);
            final ShineButton view = (ShineButton) adapter.getViewByPosition(position, R.id.btn_like);

            boolean isLike = bean_.isIslike();
            Integer count = response.getData();
            bean_.setLikes(count);
            TextView t = (TextView) adapter.getViewByPosition(position, R.id.tv_like_count);
            t.setText("" + count);
            if (view != null) {
                view.setChecked(!isLike, true);
            }

            bean_.setIslike(!isLike);
        }
    }

    @Override
    public void showLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // A successful follow removes the current item from the list and posts
            // "even_delete_video".
            adapter.remove(position);

            MessageEvent event = new MessageEvent("even_delete_video");
            EventBus.getDefault().post(event);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showShareResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // On success, marks the current item as collected, adds one to its count and updates
            // its icon and text. The server message is shown whatever the code.
            ImageView selecttion = (ImageView) adapter.getViewByPosition(position, R.id.iv_collection);
            TextView countCollection = (TextView) adapter.getViewByPosition(position, R.id.tv_collection_count);
            VideoListBean2 bean_ = (VideoListBean2) adapter.getData().get(position);
            bean_.setCollection(true);
            bean_.setCollectcount(bean_.getCollectcount() + 1);
            selecttion.setImageResource(R.drawable.img_video_collection_sel);
            countCollection.setText("" + bean_.getCollectcount());
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showDeleteResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // The reverse of showShareResult: on success, the current item is marked uncollected
            // and its count drops by one.
            ImageView img = (ImageView) adapter.getViewByPosition(position, R.id.iv_collection);
            TextView text = (TextView) adapter.getViewByPosition(position, R.id.tv_collection_count);
            VideoListBean2 bean_ = (VideoListBean2) adapter.getData().get(position);
            bean_.setCollection(false);
            bean_.setCollectcount(bean_.getCollectcount() - 1);
            img.setImageResource(R.drawable.img_video_collection_nol);
            text.setText("" + bean_.getCollectcount());
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showReportResult(BaseResponse<BaseBean> response) {

    }

    /**
     * Runs on the main thread, so it can touch views directly. It also receives the comment-count
     * events this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent msg) {
        switch (msg.getType()) {
            case "refresh_change_play_status":
                if (videoView != null) {
                    // A true flag resumes or starts playback only while the fragment is visible. A
                    // false flag always pauses and shows the play icon.
                    if (msg.ismBoolean()) {
                        if (getUserVisibleHint()) {
                            if (videoView.getCurrentPlayer().isInPlayingState()) {
                                videoView.getCurrentPlayer().onVideoResume();
                            } else {
                                videoView.getCurrentPlayer().startPlayLogic();
                            }
                            if (playIcon != null) {
                                playIcon.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (videoView != null) {
                            videoView.getCurrentPlayer().onVideoPause();
                        }
                        if (playIcon != null) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case "even_refresh_video_comment_count":
                int count = msg.getPosition();
                // Only positive counts are applied, both to the item at the position field and to
                // the cached comment-count view.
                if (count > 0) {
                    ((VideoListBean2) adapter.getData().get(position)).setComments(count);
                    recommendCountView.setText("" + count);
                }

                break;
            case "refresh_status_user_attention":
                boolean boolean2 = msg.ismBoolean();
                // True hides the follow icon and false shows it again.
                attentionIcon.setVisibility(boolean2 ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.errorLong("视频首页 HomeVideoFragment", "onDestroy");
        if (videoView != null) {
            // Clears the player callbacks, releases every video in the manager, and unregisters
            // from EventBus before the base class tears down.
            videoView.setVideoAllCallBack(null);
        }
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
