/*
 * Shows one shop's header (name, VIP tag, rating, fans, buy and sell counts, follow state) above a
 * paged list of that shop's articles and videos, and auto-plays the fully visible video once
 * scrolling stops. refreshShopInfo asks ShopHomePresenter for the shop; the answer arrives in
 * showShopInfo, which stores shopInfo and then requests the first article page from
 * ArticlePresenter. Pages arrive in onShopArticleListLoaded, which fills the adapter and the
 * parallel videoList that video taps index into. Follow and unfollow go through a confirm popup
 * and presenter calls, and the result callbacks update the followed flag and the button label.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ShopArticleMultiAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.contract.ArticleView;
import com.cn.nordenor.contract.ShopHomeView;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切换页面 关闭视频播放
 */
public class ArticleFragment extends BaseFragment implements View.OnClickListener, ArticleView, ShopHomeView {
    private RecyclerView    recyclerView;
    private ShopArticleMultiAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Filled in onScrolled. visibleCount stays 0 until the first scroll, so autoPlayVisibleVideo
     * checks no children before then.
     */
    private int lastVisible;
    private int firstVisible;
    private int        visibleCount;
    private String shopNo;
    private ShopHomePresenter shopPresenter;
    private Star         ratingBar;
    private TextView     fansText;
    private TextView     shopNameText;
    private TextView     vipTagText;
    /**
     * Set only in showShopInfo and null until that call returns, which is why the click paths
     * check it before use.
     */
    private ShopInfoBean shopInfo;
    private LinearLayout buySaleLayout;
    private TextView     buyText, sellText, followButton;
    private ImageView shopBgImage;


    private LinearLayout searchLayout;
    private TextView     searchText;
    private View         titleBgView;

    private ArticlePresenter articlePresenter;

    /**
     * Offset distance, in the app bar's pixel offsets, over which the title bar fades: alpha =
     * -offset / 200, so an offset of -100 gives 0.5.
     */
    private int scrollDistance = 200;
    private FeedbackPopup feedbackPopup;

    /**
     * Page to request next. It starts at 1, is raised before each load-more request and is lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    private String pageSize = "20";

    /**
     * Video beans in the order their rows appear in the list. Page 1 clears it and later pages
     * append, so an index here lines up with the list passed to VideoListActivity2.
     */
    ArrayList<VideoListBean2> videoList = new ArrayList<>();

    private Map<String, List<ArticleListBean.ListBean>> groupedArticles = new LinkedHashMap<>();

    private List<Map<String, String>> articleGroups = new ArrayList<>();

    /**
     * Mirrors shopInfo's is_fav_shop, and decides in toggleFollow between the confirm popup and a
     * direct request.
     */
    private boolean followed;
    private        View            emptyView;
    private CommonPopWindow popupWindow;

    public ArticleFragment() {
    }

    /**
     * Puts shopNo into the arguments. initViews reads it back through getArguments, so the
     * fragment has to be created here or given an equivalent bundle.
     */
    public static ArticleFragment newInstance(String shopNo) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle          bundle   = new Bundle();
        bundle.putString("shopNo", shopNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        shopPresenter = new ShopHomePresenter(this);
        articlePresenter = new ArticlePresenter(this);
        shopNo = getArguments().getString("shopNo");
        //头部
        followButton = (TextView) view.findViewById(R.id.tvGuanzhu);
        shopNameText = (TextView) view.findViewById(R.id.shopName);
        vipTagText = (TextView) view.findViewById(R.id.tv_tag_v);
        ratingBar = (Star) view.findViewById(R.id.mRatingBar);
        fansText = (TextView) view.findViewById(R.id.tvFensi);

        buySaleLayout = (LinearLayout) view.findViewById(R.id.lin_buysale);
        buyText = (TextView) view.findViewById(R.id.tvbuy);
        sellText = (TextView) view.findViewById(R.id.tvsell);
        shopBgImage = (ImageView) view.findViewById(R.id.img_shop_bg);
        followButton.setOnClickListener(this);
        shopNameText.setOnClickListener(this);
        // Inflated with no parent so it can be handed to the adapter as its empty view when page 1
        // comes back empty.
        emptyView = (View) getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        //推荐
        recyclerView.setHasFixedSize(true);
        //noinspection ConstantConditions
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopArticleMultiAdapter(getContext());

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopArticleBean shopArticleBean = (ShopArticleBean) adapter.getData().get(position);

                String url = shopArticleBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra(
                        "url", url));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the tapped row's video in videoList by id; the last match wins, and index
                // 0 is used if none matches. getVideo is read without a check, so the tapped row
                // must carry a video.
                ShopArticleBean shopArticleBean = (ShopArticleBean) adapter.getData().get(position);
                int             i               = 0;
                for (int j = 0; j < videoList.size(); j++) {
                    if (videoList.get(j).getId() == shopArticleBean.getVideo().getId()) {
                        i = j;
                    }
                }
                // Only the view_click child opens the video pager, starting at the found index and
                // passing the row's user id.
                if (view.getId() == R.id.view_click) {

                    startActivity(VideoListActivity2.newIntent(getContext(), i, videoList, shopArticleBean.getUserId() + "", 0, 0, false));
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // shopInfo is read here without a check. showShopInfo sets it before the first
                // page is requested, and that order is what this read depends on.
                pageNum++;
                articlePresenter.loadShopArticles(shopInfo.getShopuserid() + "", pageNum + "", pageSize);
            }
        }, recyclerView);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Autoplay runs only when scrolling settles, so rows passing by during a fling
                    // do not start playing.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVisibleVideo(recyclerView);
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // The number of visible rows. With rows 3 to 6 visible it is 4, so
                // autoPlayVisibleVideo checks children 0 to 3.
                visibleCount = lastVisible - firstVisible + 1;
                // A negative play position means nothing to check. Otherwise the playing position
                // is paused once it falls outside first..last, e.g. playing row 2 while rows 4 to
                // 8 are visible.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //如果滑出去了上面和下面就是否，和今日头条一样
                    //是否需要暂停
                    int j = GSYVideoManager.instance().getPlayPosition();
                    if ((j < firstVisible) || (j > lastVisible)) {
                        //如果滑出去了上面和下面就是否，和今日头条一样
                        //是否需要paused
                        GSYVideoManager.onPause();
                    }
                }
            }
        });

        //下拉上滑
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        titleBgView = view.findViewById(R.id.view_bg);

        searchLayout = (LinearLayout) view.findViewById(R.id.lin_sousuo);
        searchText = (TextView) view.findViewById(R.id.ed_sousuo);
        searchLayout.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses, so
                // alpha grows from 0; e.g. an offset of -60 gives 0.3.
                float alpha    = (float) -offset / scrollDistance;

                // Fully expanded: clear title background and white search text over the banner.
                if (offset == 0) {
                    titleBgView.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // Exact equality only happens at offset -200. Offsets past -200 give alpha
                    // above 1 and take the next branch.
                    if (1 == alpha) {
                        searchLayout.setAlpha(1);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                        titleBgView.setBackgroundColor(Color.argb((int) (1 * 255), 244, 244, 244));
                    } else if (alpha >= 0.5) {
                        searchLayout.setAlpha(alpha);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                        titleBgView.setBackgroundColor(Color.argb((int) (1 * 255), 244, 244, 244));
                    } else {
                        searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                        searchText.setTextColor(getResources().getColor(R.color.white));
                        searchLayout.setAlpha(1 - alpha);
                        titleBgView.setBackgroundColor(Color.argb((int) (alpha * 255), 244, 244, 244));
                    }
                }
            }
        });


        feedbackPopup = new FeedbackPopup(getActivity(), recyclerView, 2);
        feedbackPopup.setListener(new FeedbackPopup.PopupListener() {
            @Override
            public void onOptionOne() {
                openChat();
            }

            // The cast requires the host activity to be a ShopHomeActivity; any other host throws
            // ClassCastException here.
            @Override
            public void onOptionTwo() {
                ((ShopHomeActivity) getActivity()).share();
            }
        });
        view.findViewById(R.id.img_back).setOnClickListener(this);
        view.findViewById(R.id.img_dian).setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so renfreshData receives events between
        // those two points.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests the shop for the stored user id and shopNo. The answer lands in showShopInfo, which
     * also starts the article load.
     */
    public void refreshShopInfo() {
        shopPresenter.loadShopInfo(UserPreferences.getUserId(), shopNo);
    }

    /**
     * 正在显示的 视频自动播放
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        // Walks attached child views by child index, not adapter position, up to visibleCount. The
        // first child whose player is fully on screen is started if idle or in error, and the
        // method returns so only one plays. If no child qualifies, including when visibleCount is
        // 0, every player is released.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.video_player)
                    != null){
                GSYBaseVideoPlayer gsyBaseVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player);

                Rect playRect = new Rect();
                gsyBaseVideoPlayer.getLocalVisibleRect(playRect);
                int videoHeight = gsyBaseVideoPlayer.getHeight();
                // getLocalVisibleRect gives the on-screen part in the player's own coordinates;
                // top 0 and bottom equal to its height means nothing is clipped.
                if (playRect.top == 0 && playRect.bottom == videoHeight) { //如果视频完整显示
                    //利用startBtn的点击事件触发播放（0 未播放，7 出错）
                    if (gsyBaseVideoPlayer.getCurrentState() == 0
                            || gsyBaseVideoPlayer.getCurrentState() == 7) {
                        gsyBaseVideoPlayer.getStartButton().performClick();
                    }
                    return; //一次只播放一个视频
                }

            }
        }
        //释放mediaPlayer
        GSYVideoManager.releaseAllVideos();//这里才是释放了所有资源
    }

    /**
     * Forwards the fragment lifecycle to the shared GSYVideoManager, so a playing video pauses
     * when the fragment pauses and resumes with it.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


    /**
     * 开启聊天界面
     */
    private void openChat() {
        // An empty stored user id means no one is logged in; such taps open login instead of chat.
        if ("".equals(UserPreferences.getUserId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Taps before shop info arrives are ignored. Chatting with your own shop is refused.
            if (shopInfo == null) {
                return;
            }
            if ((shopInfo.getShopuserid() + "").equals(UserPreferences.getUserId())) {
                ToastUtils.show(getActivity(), "不能和自己聊天");
                return;
            }

            ShopHomeActivity activity = (ShopHomeActivity) getActivity();

            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("shopid", shopInfo.getShopid() + "");
            intent.putExtra("toUserId", shopInfo.getShopuserid() + "");
            intent.putExtra("type", "1");
            intent.putExtra("name", shopInfo.getNickname());
            intent.putExtra("head_img", shopInfo.getHead_url());
            intent.putExtra("shopNo", shopNo);
            intent.putExtra("shopName", shopInfo.getShopname());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_dian:
                feedbackPopup.show();
                break;
            case R.id.lin_sousuo:
                //跳转到商铺搜索
                Intent intent = new Intent(getActivity(), ShopSearchResultActivity.class);
                intent.putExtra("cid", "0");
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isShowKeyBoard", true);
                // The tapped search box is animated into the search screen as the shared element
                // "share_search", with category "0" and the keyboard shown.
                AppUtils.startActivityWithTransition(getActivity(), intent, new Pair<View, String>(v, "share_search"));
                break;
            case R.id.shopName:
                //进入店面形象图片
                intent = new Intent(getActivity(), StoreImageActivity.class);
                // The shop bean travels to the image screen as a fastjson string under "data".
                intent.putExtra("data", JSON.toJSONString(shopInfo));
                intent.putExtra("shopNo", shopNo);
                getActivity().startActivity(intent);
                break;
            case R.id.tvGuanzhu:
                //未登陆状态提示登陆
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if(shopInfo==null){
                    return;
                }

                // The own-shop check compares shop ids, while openChat compares the owner's user
                // id.
                if (shopInfo.getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show(getActivity(), "不能关注自己店铺哦");
                    return;
                }
                toggleFollow();
                break;
            // These two ids belong to the unfollow confirm popup built in toggleFollow, which
            // routes its buttons to this listener.
            case R.id.tv_pop_cancel:
                CommonPopWindow.dismiss();
                break;
            case R.id.tv_pop_todo:
                if(shopInfo==null){
                    return;
                }
                // Confirming sends the request and closes the popup. The follow state changes only
                // when a result callback reports success.
                sendUnfollowRequest();
                CommonPopWindow.dismiss();
                break;
        }
    }

    /**
     * 切换关注
     */
    private void toggleFollow() {
        // Already followed: asks for confirmation in a dimmed bottom popup anchored at the follow
        // button. Not followed: sends the request at once.
        if (followed) {
            popupWindow = CommonPopWindow.newBuilder().setView(R.layout.popup_unfollow).setAnimationStyle(R.style.dialog_style).setBackgroundDrawable(new BitmapDrawable())
                    .setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f).setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow popup, View contentView, int layoutResId) {
                            if (layoutResId == R.layout.popup_unfollow) {
                                contentView.findViewById(R.id.tv_pop_todo).setOnClickListener(ArticleFragment.this);
                                contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(ArticleFragment.this);
                            }
                        }
                    }).build(getContext()).showAsBottom(followButton);
        } else {
            sendFollowRequest();
        }
    }

    /**
     * 发送请求 关注
     */
    private void sendFollowRequest() {
        loadingDialog.show();

        // Used when the shop is not followed. Shows the loading dialog, then calls the presenter's
        // unfollowShop with the user id and shop id; the outcome comes back through the result
        // callbacks below.
        shopPresenter.unfollowShop(UserPreferences.getUserId(), (shopInfo.getShopid() + ""));
    }

    /**
     * 发送请求 取关关注
     */
    private void sendUnfollowRequest() {
        loadingDialog.show();
        shopPresenter.collectShop(UserPreferences.getUserId(), (shopInfo.getShopid() + ""));
    }



    /**
     * Runs on the main thread. A "refresh_status_attention" event carrying true sets the label to
     * the followed text, while false or other types change nothing. Only the label changes here,
     * not followed or shopInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent){
        if(messageEvent.getType().equals("refresh_status_attention")){
            if(messageEvent.isaBoolean()){
                followButton.setText("已关注");
            }
        }
    }

    @Override
    public void showShopInfo(ShopInfoBean item) {
        // A null shop is ignored and the previous shopInfo is kept.
        if (item == null) {
            return;
        }
        shopInfo = item;

        if(item.getVIP()==1){
            vipTagText.setVisibility(View.VISIBLE);
        }else{
            vipTagText.setVisibility(View.GONE);
        }
        shopNameText.setText(item.getShopname());
        ImageLoader2.loadImage(getActivity(), shopBgImage, "https://media.shop.example/", item.getBaner(), ImageLoader2.SIZE_NONE);
        ratingBar.setMark((float) item.getScore());
        fansText.setText("粉丝数" + item.getFans());

        // Buy and sell counts show only when the stored buy/sale preference is on.
        if (UserPreferences.isBuySale()) {
            buySaleLayout.setVisibility(View.VISIBLE);
            buyText.setText("已买" + item.getBuycount());
            sellText.setText("已卖" + item.getSalecount());
        } else {
            buySaleLayout.setVisibility(View.GONE);
        }

        followed = item.isIs_fav_shop();
        if (followed) {
            followButton.setText("已关注");
        } else {
            followButton.setText("关注");
        }

        // pageNum is not reset here, so this asks for whichever page is current. On first load
        // that is 1, which replaces the adapter data.
        articlePresenter.loadShopArticles(item.getShopuserid() + "", pageNum + "", pageSize);
    }

    @Override
    public void showShopHome(ShopHomeBean item) {

    }

    @Override
    public void showShopHomeProducts(ShopHomeProductBean item) {

    }

    @Override
    public void showShopResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showShopUpdateResult(BaseResponse<BaseBean> response) {
        // Code 0 means success: followed, shopInfo and the label all switch to followed. The
        // server message is shown either way. shopInfo is read unchecked; the follow click paths
        // return early while it is null.
        if (response.getCode() == 0) {
            followed = true;
            shopInfo.setIs_fav_shop(true);
            followButton.setText("已关注");
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showShopDeleteResult(BaseResponse<BaseBean> response) {
        // Same as the update result, for the not-followed state.
        if (response.getCode() == 0) {
            followed = false;
            shopInfo.setIs_fav_shop(false);
            followButton.setText("关注");
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initViews so the bus stops delivering to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (shopPresenter != null) {
            shopPresenter.clearDisposables();
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onShopArticleListLoaded(BaseResponse<List<ShopArticleBean>> response) {
        // Code 0 with rows: page 1 clears videoList and replaces the list, later pages append.
        // Code 0 with no rows shows the empty view on page 1 and ends load-more after that. Any
        // other code shows the message and, past page 1, steps pageNum back.
        if (response.getCode() == 0) {
            List<ShopArticleBean> shopArticleBeans = response.getData();
            if(shopArticleBeans!=null&&shopArticleBeans.size()>0){

                if (pageNum == 1) {
                    videoList.clear();
                    adapter.setNewData(shopArticleBeans);
                } else {
                    adapter.addData(shopArticleBeans);
                }
                adapter.loadMoreComplete();

                for(int i=0;i<shopArticleBeans.size();i++){
                    ShopArticleBean shopArticleBean = shopArticleBeans.get(i);
                    int type = shopArticleBean.getType();
                    String picUrl = shopArticleBean.getPicUrl();
                    // Type 0 articles are retyped from their picUrl JSON list: one image keeps 0,
                    // and any other count, zero included, becomes 2. A null parse result leaves
                    // the type unchanged. Type 1 videos are appended to videoList in list order.
                    if(type==0){
                        //0  文章   1  视频
                        Type t = new TypeToken<ArrayList<String>>(){}.getType();
                        List<String> imgList = (List<String>) GsonUtils.fromJsonType(picUrl,t);
                        if(imgList!=null){
                            // 单图为 0，多图为 2
                            if(imgList.size()==1){
                                shopArticleBean.setType(0);
                            }else{
                                shopArticleBean.setType(2);
                            }
                        }
                    }else if(type==1){
                        VideoListBean2 video = shopArticleBean.getVideo();
                        videoList.add(video);
                    }
                }
            }else{
                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }

        } else {
            ToastUtils.show(response.getMsg());
            // Example: load-more for page 3 fails, pageNum goes back to 2, and the next load-more
            // asks for page 3 again.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onArticleListLoaded(ArticleListBean item) {

    }

    @Override
    public void onClassifyLoaded(ClassifyModel classifyModel) {

    }


    /**
     * Supplies fragment_article, the layout whose ids initViews looks up.
     */
    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_article;
    }

    @Override
    protected String getTitle3() {
        return null;
    }

    @Override
    protected int getTitleBarBackground() {
        return 0;
    }
}
