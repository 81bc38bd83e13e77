/*
 * Drives the recommend tab of a shop's home screen: a collapsing header with shop info, banner,
 * coupons, recommended products and a live-stream preview above a two-column, paged goods grid.
 * Loading is a chain of presenter callbacks: lazyLoad requests shop info, showShopInfo fills the
 * header and requests the home data, and showShopHome fills the banner, coupon and recommend
 * sections before requesting the first goods page, which showShopHomeProducts renders. Field state
 * such as page, couponPosition, isFollowed and shopInfo is shared between click handlers and those
 * callbacks. The live player is created lazily after a delay, follows onResume and onPause, and is
 * released with the EventBus registration in onDestroy.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.adapter.LiveProductAdapter;
import com.cn.nordenor.adapter.ShopBannerHolder;
import com.cn.nordenor.adapter.ShopHomeCouponAdapter;
import com.cn.nordenor.adapter.ShopHomeGoodsAdapter;
import com.cn.nordenor.adapter.ShopHomeRecommendAdapter;
import com.cn.nordenor.contract.ShopCartView;
import com.cn.nordenor.contract.ShopHomeView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.presenter.ShopCartPresenter;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.BaseRoomActivity;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.view.like.KsgLikeView;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺首页 - 推荐
 */
public class ShopHomeRecommendFragment extends BaseFragment implements View.OnClickListener, ShopCartView,
    ShopHomeView {
    /**
     * App bar offset, in pixels, over which the search bar and top background finish their fade;
     * the offset listener divides by this value.
     */
    private int scrollRange = 200;

    private ShopHomePresenter shopPresenter;
    private ShopCartPresenter cartPresenter;
    private RecyclerView goodsRecyclerView;
    private ShopHomeGoodsAdapter goodsAdapter;
    private LinearLayout liveLayout;
    private TextView liveTitleText;

    private RecyclerView recommendRecyclerView;
    private ShopHomeRecommendAdapter recommendAdapter;

    private ConvenientBanner topBanner;
    private RecyclerView couponRecyclerView;
    private ShopHomeCouponAdapter couponAdapter;
    /**
     * Index of the coupon whose get button was last tapped; showShopResult reads it to mark that
     * coupon, so it must be set before the request is sent.
     */
    private int couponPosition;
    private TextView rankText;

    private String shopNo;
    /**
     * Sent as a string in every goods query; nothing in this class changes it, so queries always
     * use category 0.
     */
    private int categoryId=0;
    /**
     * Current goods page, starting at 1; load-more increments it before each request, and
     * showShopHomeProducts uses page == 1 to choose between replacing the list and appending to
     * it.
     */
    private int page = 1;
    /**
     * Query parameters are kept as strings because the presenter takes them as strings; each goods
     * request sends the same page size, query type and sort order.
     */
    private String pageSize = "20";
    private String queryType = "1";
    private String sortOrder = "desc";
    /**
     * Read from the arguments and forwarded to product detail screens under the key "isLiving".
     */
    private boolean isLiving;
    private LinearLayout searchLayout;
    private TextView searchText;
    private View emptyView;
    private LinearLayout recommendLayout;
    /**
     * Popup anchored to the goods list whose first option opens chat with the shop and whose
     * second asks the host activity to share.
     */
    private FeedbackPopup recyclerHelper;

    /**
     * Set only in showShopInfo; the chat, follow, shop-name and unfollow paths return early while
     * it is null, and the follow result callbacks assume it is set.
     */
    private ShopInfoBean shopInfo;
    /**
     * Guards playVideo so the delayed start is posted at most once per fragment instance, even if
     * shop info is loaded again.
     */
    private boolean isPlayScheduled;
    private Handler playHandler;
    /**
     * Created inside the delayed runnable, not in initViews, so onResume and onPause must
     * null-check it; onDestroy releases it and resets it to null.
     */
    private TXLivePlayer livePlayer;
    private LinearLayout buySaleLayout;
    private TextView buyCountText;
    private TextView saleCountText;
    private ImageView thumbImage;
    private TXCloudVideoView videoView;
    private VoisePlayingIcon playingIcon;
    private KsgLikeView likeView;
    private LiveProductAdapter liveProductAdapter;
    private TextView followButton;
    /**
     * Local follow state, taken from the shop info and updated by the follow and unfollow result
     * callbacks; toggleFollow reads it to choose between a direct request and the confirmation
     * popup.
     */
    private boolean isFollowed;
    private TextView shopNameText;
    private ImageView shopBgImage;
    private TextView vipTagText;
    private Star ratingBar;
    private TextView fansText;
    /**
     * Built only in toggleFollow when the shop is already followed; the popup's confirm and cancel
     * clicks reach onClick, which dismisses it.
     */
    private CommonPopWindow popWindow;
    /**
     * Single-entry list passed to LivePlayActivity; showShopInfo rebuilds it, and while it is
     * empty every entry point into the live room does nothing.
     */
    List<LiveListBean.ListBean> liveItems=new ArrayList<>();

    /**
     * Argument keys must match those read in initViews; the live flag is stored under the
     * lowercase key "isliving".
     */
    public static ShopHomeRecommendFragment newInstance(String shopNo, boolean isLiving) {
        ShopHomeRecommendFragment fragment = new ShopHomeRecommendFragment();
        Bundle args = new Bundle();
        args.putString("shopNo", shopNo);
        args.putBoolean("isliving", isLiving);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId2() {
        return R.layout.fragment_shop_home_recommend;
    }

    @Override protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Both presenters take this fragment as their view, so their results come back through the
     * ShopHomeView and ShopCartView callbacks below; the listeners wired here only send requests
     * or start screens.
     */
    @Override protected void initViews(View view) {
        isLiving = getArguments().getBoolean("isliving");
        shopNo = getArguments().getString("shopNo");
        shopPresenter = new ShopHomePresenter(this);
        cartPresenter = new ShopCartPresenter(this);
        followButton = view.findViewById(R.id.tvGuanzhu);
        shopNameText=view.findViewById(R.id.shopName);
        vipTagText=view.findViewById(R.id.tv_tag_v);
        ratingBar=view.findViewById(R.id.mRatingBar);
        fansText=view.findViewById(R.id.tvFensi);
        buySaleLayout=view.findViewById(R.id.lin_buysale);
        buyCountText=view.findViewById(R.id.tvbuy);
        saleCountText=view.findViewById(R.id.tvsell);
        shopBgImage=view.findViewById(R.id.img_shop_bg);
        followButton.setOnClickListener(this);
        shopNameText.setOnClickListener(this);
        // Inflated with a null parent so the views can be attached later as the goods adapter's
        // header and as its empty view.
        View headView = getLayoutInflater().inflate(R.layout.item_shop_home_recommend_head, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        initHeaderView(headView);
        goodsRecyclerView = view.findViewById(R.id.mRecyclerView);
        // Hidden until showShopHome has filled the header sections, then made visible just before
        // the first goods page is requested.
        goodsRecyclerView.setVisibility(View.GONE);
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsAdapter = new ShopHomeGoodsAdapter(getContext());
        goodsAdapter.addHeaderView(headView);
        // Keeps the header visible when the empty view is shown, so shop info and banner stay on
        // screen when the shop has no goods.
        goodsAdapter.setHeaderAndEmpty(true);
        // The header count is passed in together with the 6 dp spacing computed for the screen
        // density.
        goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), goodsAdapter.getHeaderLayoutCount(), true, 1));
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the response for page 2 onward is appended to
                // the list rather than replacing it.
                page++;
                shopPresenter.loadShopHomeProducts(categoryId+"", "", pageSize, "" + page, shopNo, queryType,
                    sortOrder);
            }
        }, goodsRecyclerView);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's data list directly, and the product id
                // is passed to the detail screen under the key "id".
                ShopHomeProductBean.ListBean item =
                    (ShopHomeProductBean.ListBean) goodsAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_shopcar) {
                    // An empty user id is treated as signed out: the login screen opens and
                    // nothing is added to the cart.
                    if (TextUtils.isEmpty(UserPreferences.getUserId())){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;

                    }
                    ShopHomeProductBean.ListBean item =
                            (ShopHomeProductBean.ListBean) goodsAdapter.getData().get(position);
                    int prid = item.getId();
                    cartPresenter.addToShopCart(prid+"","","1",UserPreferences.getUserId(),"1","");
                }
            }
        });
        AppBarLayout appbar = view.findViewById(R.id.appbar);
        bgView = view.findViewById(R.id.view_bg);
        searchLayout = view.findViewById(R.id.lin_sousuo);
        searchText = view.findViewById(R.id.ed_sousuo);
        searchLayout.setOnClickListener(this);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Collapse fraction: offset is 0 when expanded and grows negative as the bar
                // collapses, so offset -100 gives 0.5 and offset -200 gives 1.
                float percent = (float) (offset * -1) / scrollRange;
                // Fully expanded: the top background is transparent and the search bar uses its
                // light-on-dark style with white text.
                if (offset == 0) {
                    bgView.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(R.color.white));
                } else if (percent == 1) {
                    searchLayout.setAlpha(1.0f);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    bgView.setBackgroundColor(Color.argb(255, 244, 244, 244));
                } else {
                    // From half collapsed on, the solid style is used and the bar fades back in;
                    // at 0.5 its alpha is 0.5 and the background is already opaque.
                    if (percent >= 0.5) {
                        searchLayout.setAlpha(percent);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                        bgView.setBackgroundColor(Color.argb(255, 244, 244, 244));
                    } else {
                        // Below half collapsed, the bar keeps the light style and fades out as the
                        // background fades in; at 0.25 the bar alpha is 0.75 and the background
                        // alpha is (int)(0.25*255) = 63.
                        searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                        searchText.setTextColor(getResources().getColor(R.color.white));
                        searchLayout.setAlpha(1.0f - percent);
                        bgView.setBackgroundColor(Color.argb((int) (percent * 255), 244, 244, 244));
                    }
                }
            }
        });
        recyclerHelper = new FeedbackPopup(getActivity(), goodsRecyclerView, 2);
        recyclerHelper.setListener(new FeedbackPopup.PopupListener() {
            @Override public void onOptionOne() {
                openChat();
            }

            // Casts the host activity, so sharing only works while the fragment is attached to
            // ShopHomeActivity.
            @Override public void onOptionTwo() {
                ((ShopHomeActivity) getActivity()).share();
            }
        });
        view.findViewById(R.id.img_back).setOnClickListener(this);
        view.findViewById(R.id.img_dian).setOnClickListener(this);
        // Registered here and unregistered in onDestroy so renfreshData receives follow-status
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the header sections (banner, coupons, recommendations, live preview); their data
     * arrives later through showShopInfo and showShopHome.
     */
    private void initHeaderView(View headView) {
        rankText = headView.findViewById(R.id.tv_rank);
        recommendLayout = headView.findViewById(R.id.ly_recommnet);
        int w = QMUIDisplayHelper.getScreenWidth(getContext());
        // Banner height follows a 750:330 aspect ratio of the screen width; for a 1080 px wide
        // screen it is 1080 * 330 / 750 = 475 px after integer division.
        int h = (w * 330 / 750);

        //轮播图
        topBanner = headView.findViewById(R.id.top_banner);
        ViewGroup.LayoutParams topLayoutParams = topBanner.getLayoutParams();
        topLayoutParams.width = w;
        topLayoutParams.height = h;
        // Reads bannerList, which showShopHome sets, so a click indexes the same list the banner
        // pages were built from.
        topBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShopHomeBean.BannerBean bannerBean =bannerList.get(position);
                //广告链接优先
                String adUrl=bannerBean.getADUrl();
                // The ad link takes priority; only when it is empty is the app link used, and when
                // both are empty the click does nothing.
                if (TextUtils.isEmpty(adUrl)){
                    //appurl
                    String appuUrl=bannerBean.getAppurl();
                    if (TextUtils.isEmpty(appuUrl)){
                        return;
                    }else {
                        // The app link is turned into a product route by prefixing
                        // AppConstants.product and an underscore before it is handed to the
                        // router.
                        adUrl=AppConstants.product+"_"+appuUrl;
                    }
                }
                AppUtils.handleRouteUrl(getActivity(),adUrl);

            }
        });
        //优惠券
        couponRecyclerView = headView.findViewById(R.id.rv_coupon);
        couponRecyclerView.setHasFixedSize(true);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        couponAdapter = new ShopHomeCouponAdapter();
        couponRecyclerView.setAdapter(couponAdapter);
        // Only the get button sends a request, but the position is stored for any child click.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                couponPosition = position;
                if (view.getId() == R.id.tv_get) {
                    ShopHomeBean.CouponBean item =
                        (ShopHomeBean.CouponBean) couponAdapter.getData().get(position);
                    int couponId = item.getCouponId();
                    // The loading dialog is shown before the request; the presenter's followShop
                    // is called with the user id and the coupon id.
                    loadingDialog.show();
                    shopPresenter.followShop(UserPreferences.getUserId(), "" + couponId);
                }
            }
        });
        //推荐
        recommendRecyclerView = headView.findViewById(R.id.rv_recommend);
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recommendAdapter = new ShopHomeRecommendAdapter(getContext());
        recommendRecyclerView.setAdapter(recommendAdapter);
        // Snaps the horizontal recommendation strip so a single item settles in place after a
        // fling.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recommendRecyclerView);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopHomeBean.ProductsBean item =
                    (ShopHomeBean.ProductsBean) recommendAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        //直播
        liveLayout = headView.findViewById(R.id.ly_live);
        liveLayout.setOnClickListener(this);
        thumbImage = headView.findViewById(R.id.iv_thumb);
        QMUIFrameLayout videoLayout = headView.findViewById(R.id.ly_video);
        videoLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        videoView = headView.findViewById(R.id.video_view);
        playingIcon = headView.findViewById(R.id.playing_icon);
        //直播动画点赞
        likeView = headView.findViewById(R.id.live_view);
        // Reuses the like icon set from the vertical live list adapter.
        likeView.setIcons(LiveListVerticalAdapter.likeIconIds);
        liveTitleText = headView.findViewById(R.id.tv_live_title);
        RecyclerView productRecyclerView = headView.findViewById(R.id.rv_product);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        liveProductAdapter = new LiveProductAdapter(getContext());
        productRecyclerView.setAdapter(liveProductAdapter);
        liveProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any product tap opens the live room rather than the product, and does nothing
                // until showShopInfo has built liveItems.
                if (liveItems.size()==0){
                    return;
                }
                startActivity(LivePlayActivity.createIntent(getContext(), 0,
                    1, 0, 2, liveItems));
            }
        });
        //进入直播间
        headView.findViewById(R.id.btn_live).setOnClickListener(this);
    }

    /**
     * Full-width background behind the toolbar whose alpha the app bar listener changes as the
     * header collapses.
     */
    private View bgView;
    /**
     * Re-runs the load chain from shop info, which in turn reloads the home sections and goods.
     */
    public void refreshShopInfo() {
        shopPresenter.loadShopInfo(UserPreferences.getUserId(), shopNo);
    }

    /**
     * Requires a signed-in user and loaded shop info, and refuses to open a chat when the shop
     * owner's user id equals the current user id.
     */
    private void openChat() {
        if ("".equals(UserPreferences.getUserId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (shopInfo == null) {
                return;
            }
            // The owner id is turned into a string before the comparison because the stored user
            // id is a string.
            if (("" + shopInfo.getShopuserid()).equals(UserPreferences.getUserId())) {
                ToastUtils.show(getActivity(), "不能和自己聊天");
                return;
            }
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("shopid", "" + shopInfo.getShopid());
            intent.putExtra("toUserId", "" + shopInfo.getShopuserid());
            intent.putExtra("type", "1");
            intent.putExtra("name", shopInfo.getNickname());
            intent.putExtra("head_img", shopInfo.getHead_url());
            intent.putExtra("shopNo", shopNo);
            intent.putExtra("shopName", shopInfo.getShopname());
            startActivity(intent);
        }
    }

    /**
     * Restarts banner paging every 5000 ms and resumes the stream when a player exists, hiding the
     * thumbnail that onPause showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        topBanner.startTurning(5000);
        if (livePlayer != null) {
            livePlayer.resume();
            thumbImage.setVisibility(View.GONE);
        }
    }

    /**
     * Stops banner paging and pauses the stream, showing the thumbnail in place of the frozen
     * video.
     */
    @Override
    public void onPause() {
        super.onPause();
        topBanner.stopTurning();
        if (livePlayer != null) {
            livePlayer.pause();
            thumbImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog and starts the load chain with the shop info request.
     */
    @Override protected void lazyLoad() {
        super.lazyLoad();
        //网络请求
        loadingDialog.show();
        shopPresenter.loadShopInfo(UserPreferences.getUserId(), shopNo);
    }

    /**
     * Banner items from the last home response, shared with the banner click listener.
     */
    private List<ShopHomeBean.BannerBean> bannerList;

    /**
     * A null response leaves the screen unchanged and stops the chain, so the home sections and
     * goods are not requested.
     */
    @Override
    public void showShopInfo(ShopInfoBean data) {
        if (data==null)return;
        this.shopInfo = data;

        // The live block appears only when the shop has a live entry; its products are shown even
        // if the stream info is missing.
        LiveListBean.ListBean  liveListBean=data.getLive();
        if (liveListBean!=null){
            liveLayout.setVisibility(View.VISIBLE);
            LiveListBean.ListBean.InfoBean infoBean=liveListBean.getInfo();
            List<LiveListBean.ListBean.ProductsBean> productlist=liveListBean.getProducts();
            liveProductAdapter.setNewData(productlist);
            if (infoBean!=null){
                GlideUtils.loadImageOrGif(getContext(),
                    ImageUrlUtils.getImageUrl(infoBean.getPicurl(), AppConstants.IMAGE_SIZE), thumbImage);
                playVideo(infoBean.getPlayurl(), videoView);
                liveTitleText.setText(infoBean.getTitle());
                // Rebuilds the single entry passed to the live room from a new InfoBean with the
                // fields copied across, so the live room gets a separate object rather than the
                // response's own.
                liveItems.clear();
                LiveListBean.ListBean listBean=new LiveListBean.ListBean();
                LiveListBean.ListBean.InfoBean  infoCopy=new LiveListBean.ListBean.InfoBean();
                infoCopy.setId(infoBean.getId());
                infoCopy.setPicurl(infoBean.getPicurl());
                infoCopy.setPlayurl(infoBean.getPlayurl());
                infoCopy.setPushurl(infoBean.getPushurl());
                infoCopy.setSocketUrl(infoBean.getSocketUrl());
                infoCopy.setPrid(infoBean.getPrid());
                listBean.setInfo(infoCopy);
                liveItems.add(listBean);
            }
            // The playing indicator and like animation start whenever a live entry exists, even
            // without stream info.
            if (playingIcon!=null){
                playingIcon.start();
            }
            if (likeView!=null){
                likeView.startLike();
            }

        }

        // The VIP tag is shown only for VIP value 1; any other value hides it.
        if (data.getVIP()==1){
            vipTagText.setVisibility(View.VISIBLE);
        }else{
            vipTagText.setVisibility(View.GONE);
        }
        shopNameText.setText(data.getShopname());
        ImageLoader2.loadImage(getActivity(), shopBgImage,"https://cdn.example/", data.getBaner(),ImageLoader2.SIZE_NONE);
        ratingBar.setMark((float)data.getScore());
        fansText.setText("粉丝数"+data.getFans());
        // Buy and sale counts are shown only when the stored preference allows it; otherwise that
        // row is hidden.
        if (UserPreferences.isBuySale()){
            buySaleLayout.setVisibility(View.VISIBLE);
            buyCountText.setText("已买"+data.getBuycount());
            saleCountText.setText("已卖"+data.getSalecount());
        }else {
            buySaleLayout.setVisibility(View.GONE);
        }


        // Passes the logo and chat details up to the host activity; the null check skips this when
        // the fragment is detached.
        ShopHomeActivity activity = (ShopHomeActivity) getActivity();
        if (activity != null) {
            activity.loadHeadImage(data.getLogo());
            activity.setShopInfo("" + data.getShopuserid(), data.getNickname(), data.getHead_url(), data.getShopname(),
                "" + data.getShopid());
        }
        // The follow label is taken from the server flag, so any later toggle starts from this
        // state.
        isFollowed = data.isIs_fav_shop();
        if (isFollowed){
            followButton.setText("已关注");
        }else {
            followButton.setText("关注");
        }

        // Next step of the chain: the home sections are requested only after shop info has been
        // shown.
        shopPresenter.loadShopHome(UserPreferences.getUserId(), shopNo);

    }

    /**
     * Starts the stream one second after the first call; the isPlayScheduled flag makes later
     * calls no-ops, so a second URL is ignored.
     */
    protected void playVideo(final String url, final TXCloudVideoView playerView) {
        if (!isPlayScheduled) {
            playHandler = new Handler(getContext().getMainLooper());
            // The delayed runnable runs on the main looper; onDestroy removes it from playHandler
            // so it cannot run after the fragment is gone.
            playHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The player is created on first run only; later runs reuse the existing
                    // instance.
                    if (livePlayer == null) {
                        livePlayer = new TXLivePlayer(getContext());
                        TXLivePlayConfig config = new TXLivePlayConfig();
                        // Minimum and maximum auto cache time are both set to 1, so auto
                        // adjustment stays at a fixed one-second cache.
                        config.setAutoAdjustCacheTime(true);
                        config.setMinAutoAdjustCacheTime(1);
                        config.setMaxAutoAdjustCacheTime(1);
                        livePlayer.setConfig(config);
                        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        // Only the play-begin event is handled: the thumbnail fades from opaque to
                        // transparent over 200 ms and is hidden when the fade ends.
                        livePlayer.setPlayListener(new ITXLivePlayListener() {

                            @Override
                            public void onNetStatus(Bundle bundle) {

                            }

                            @Override
                            public void onPlayEvent(int event, Bundle bundle) {
                                switch (event) {
                                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                                        Animation animHide = new AlphaAnimation(1f, 0f);
                                        animHide.setDuration(200);
                                        animHide.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                thumbImage.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                thumbImage.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        thumbImage.setAnimation(animHide);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    // An empty URL leaves the player created but idle; otherwise the player type
                    // is chosen from the URL before playback starts on the given view.
                    if (!TextUtils.isEmpty(url) && livePlayer != null) {
                        int playType = BaseRoomActivity.getPlayerType(url);
                        livePlayer.setPlayerView(playerView);
                        livePlayer.startPlay(url, playType);
                    }
                }
            }, 1000);
            // Set after posting, so the flag is true even if the runnable has not run yet.
            isPlayScheduled = true;
        }
    }


    /**
     * Fills the banner, coupon and recommend sections, then shows the goods grid and requests the
     * current goods page, the last step of the load chain.
     */
    @Override
    public void showShopHome(ShopHomeBean data) {
        if(data==null)return;
        bannerList =data.getBanner();
        if (bannerList !=null&& bannerList.size()>0){
            topBanner.setVisibility(View.VISIBLE);
            // Looping and the page indicator are used only with two or more banners; a single
            // banner is shown without looping.
            if (bannerList.size()>1){
                topBanner.setPageIndicator(new int[]{R.drawable.indication_unselect, R.drawable.indication_select});
                topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                topBanner.setCanLoop(true);
            }else {
                topBanner.setCanLoop(false);
            }
            // Each banner page gets a new ShopBannerHolder for the current context, built from the
            // same bannerList the click listener reads.
            topBanner.setPages(new CBViewHolderCreator() {

                @Override
                public Object createHolder() {
                    return new ShopBannerHolder(getContext());
                }
            }, bannerList);
        }else {
            topBanner.setVisibility(View.GONE);
        }
        // A missing or empty coupon list hides the coupon strip instead of leaving stale items.
        List<ShopHomeBean.CouponBean> couponBeans = data.getCoupon();
        if (couponBeans != null && couponBeans.size() > 0) {
            couponRecyclerView.setVisibility(View.VISIBLE);
            couponAdapter.setNewData(couponBeans);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
        }
        // The recommendation title and strip are shown or hidden together.
        List<ShopHomeBean.ProductsBean> recommendBeans = data.getProducts();
        if (recommendBeans != null && recommendBeans.size() > 0) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            rankText.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(recommendBeans);
        } else {
            rankText.setVisibility(View.GONE);
            recommendRecyclerView.setVisibility(View.GONE);
        }
        goodsRecyclerView.setVisibility(View.VISIBLE);
        // Sends the current page, which is 1 on the first load, with the fixed category, page
        // size, query type and sort order.
        shopPresenter.loadShopHomeProducts("" + categoryId, "", pageSize, "" + page, shopNo, queryType, sortOrder);
    }

    /**
     * Renders a goods page and tells the adapter how load-more ended; the choice depends on
     * whether data is null, the list is empty, and whether page is 1.
     */
    @Override public void showShopHomeProducts(ShopHomeProductBean data) {
        // Null data is treated as a failed load: page 1 clears the grid and shows the empty view,
        // while a later page reports a load-more failure so the adapter can offer a retry.
        if (data == null) {
            if (page == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else {
                goodsAdapter.loadMoreFail();
            }
            recommendLayout.setVisibility(View.GONE);
        } else {
            List<ShopHomeProductBean.ListBean> list = data.getList();
            // A non-empty page shows the recommend section, replaces the data on page 1 or appends
            // it otherwise, and marks the load as finished.
            if (list != null && list.size() > 0) {
                recommendLayout.setVisibility(View.VISIBLE);
                if (page == 1) {
                    goodsAdapter.setNewData(list);
                } else {
                    goodsAdapter.addData(list);
                }
                goodsAdapter.loadMoreComplete();
            } else {
                // An empty list on page 1 means the shop has no goods and shows the empty view; on
                // a later page it means no more pages, so load-more is ended.
                if (page == 1) {
                    recommendLayout.setVisibility(View.GONE);
                    goodsAdapter.setNewData(null);
                    goodsAdapter.setEmptyView(emptyView);
                } else {
                    goodsAdapter.loadMoreEnd();
                }
            }
        }
    }

    /**
     * Required by ShopCartView; cart list results are not used on this screen.
     */
    @Override
    public void onShopCartLoaded(BaseResponse<ShopCarListBean> result) {

    }

    /**
     * Result of the coupon request started from the coupon strip; on code 0 the coupon at
     * couponPosition gets its count set to 1 and the strip redraws, and the server message is
     * always shown.
     */
    @Override public void showShopResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            ((ShopHomeBean.CouponBean) couponAdapter.getData().get(couponPosition)).setCount(1);
            couponAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(result.getMsg());
    }

    /**
     * On code 0 the shop is marked as followed both locally and in shopInfo; the server message is
     * shown either way.
     */
    @Override public void showShopUpdateResult(BaseResponse<BaseBean> result) {
        if(result.getCode()==0){
            isFollowed=true;
            shopInfo.setIs_fav_shop(true);
            followButton.setText("已关注");
        }
        ToastUtils.show(result.getMsg());
    }

    /**
     * On code 0 the shop is marked as not followed both locally and in shopInfo; the server
     * message is shown either way.
     */
    @Override public void showShopDeleteResult(BaseResponse<BaseBean> result) {
        if(result.getCode()==0){
            isFollowed=false;
            shopInfo.setIs_fav_shop(false);
            followButton.setText("关注");
        }
        ToastUtils.show(result.getMsg());
    }

    /**
     * Single handler for the fragment's own views and for the unfollow popup, whose buttons are
     * bound to this fragment in toggleFollow.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Confirm in the unfollow popup: sends the request, then dismisses the popup.
            case R.id.tv_pop_todo:
            {
                if (shopInfo==null){
                    return;
                }
                unfollow();
                popWindow.dismiss();
                break;
            }
            case R.id.tv_pop_cancel:
            {
                popWindow.dismiss();
                break;
            }
            // Signed-out users go to login; otherwise shop info must be loaded, and following
            // one's own shop is refused by comparing the shop id with the stored shop id.
            case R.id.tvGuanzhu: {
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (shopInfo==null)return;
                    if (shopInfo.getShopid()==UserPreferences.getShopId()) {
                        ToastUtils.show(getActivity(),"不能关注自己店铺哦");
                    } else {
                        toggleFollow();
                    }
                }
                break;
            }
            // Opens the shop detail screen with the whole shop info serialised to JSON by fastjson
            // under the key "data".
            case R.id.shopName: {
                if (shopInfo==null){
                    return;
                }
                Intent mIntent = new Intent(getActivity(), StoreImageActivity.class);
                mIntent.putExtra("data", JSON.toJSONString(shopInfo));
                mIntent.putExtra("shopNo",shopNo);
                getActivity().startActivity(mIntent);
                break;
            }
            case R.id.img_back: {
                getActivity().onBackPressed();
                break;
            }
            // Shows the popup with the chat and share options.
            case R.id.img_dian: {
                recyclerHelper.show();
                break;
            }
            // Opens search within this shop, category "0", with the keyboard raised and a
            // shared-element transition on the search bar named "share_search".
            case R.id.lin_sousuo: {
                Intent intent = new Intent(getActivity(), ShopSearchResultActivity.class);
                intent.putExtra("cid", "0");
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isShowKeyBoard", true);
                AppUtils.startActivityWithTransition(getActivity(), intent,
                    new Pair<View, String>(v, "share_search"));
                break;
            }
            // The live area and the enter-live button both open the live room with the
            // single-entry liveItems, and do nothing while it is empty.
            case R.id.ly_live:
            case R.id.btn_live: {
                if (liveItems.size()==0)return;
                startActivity(LivePlayActivity.createIntent(getContext(), 0, 1, 0,
                    2, liveItems));
                break;
            }
        }
    }

    /**
     * When already followed, a bottom popup anchored to the follow button asks for confirmation
     * instead of sending a request; otherwise the request is sent at once.
     */
    private void toggleFollow() {
        if(isFollowed){
            popWindow = CommonPopWindow.newBuilder()
                    .setView(R.layout.popup_unfollow)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                            // Click listeners are bound only for the unfollow layout, so its
                            // confirm and cancel buttons reach this fragment's onClick.
                            if (layoutResId == R.layout.popup_unfollow) {
                                view.findViewById(R.id.tv_pop_todo).setOnClickListener(ShopHomeRecommendFragment.this);
                                view.findViewById(R.id.tv_pop_cancel).setOnClickListener(ShopHomeRecommendFragment.this);
                            }
                        }
                    }).build(getContext()).showAsBottom(followButton);
        }else {
            follow();
        }

    }

    /**
     * Shows the loading dialog and calls the presenter's unfollowShop with the user id and the
     * shop id as a string.
     */
    private void follow(){
        loadingDialog.show();
        shopPresenter.unfollowShop(UserPreferences.getUserId(), shopInfo.getShopid()+"");
    }

    /**
     * Shows the loading dialog and calls the presenter's collectShop with the user id and the shop
     * id as a string; shopInfo must be non-null, which the popup confirm branch checks.
     */
    private void unfollow() {
        loadingDialog.show();
        shopPresenter.collectShop(UserPreferences.getUserId(), shopInfo.getShopid() + "");
    }

    /**
     * Receives follow-status events posted on EventBus and runs on the main thread so the button
     * can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only the "refresh_status_attention" event with a true flag changes anything, and then
        // only the button label.
        if (event.getType().equals("refresh_status_attention")) {
            if (event.isaBoolean()) {
                followButton.setText("已关注");
            }
        }
    }

    /**
     * Undoes the setup in reverse: unregisters from EventBus, cancels the pending delayed play,
     * clears cart presenter disposables, and stops and detaches the player before dropping it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing every callback and message cancels a play start that may still be pending from
        // playVideo.
        if (playHandler != null) {
            playHandler.removeCallbacksAndMessages(null);
        }
        if (cartPresenter!=null){
            cartPresenter.clearDisposables();
        }
        // The listener and view are detached before the reference is cleared, so no play events
        // reach the destroyed views.
        if (livePlayer!=null){
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
            livePlayer.setPlayerView(null);
            livePlayer = null;
        }

    }

    /**
     * Presenter errors are shown as a toast; the loading dialog is not dismissed here.
     */
    @Override
    public void onErrorMessage(String msg) {
        ToastUtils.show(msg);
    }
}
