/*
 * Shows a paged list of stores for one tab under a header that holds an ad banner and a horizontal
 * row of recommended shops. initViews reads the "prid" and "tabId" arguments and builds the views.
 * lazyLoad and pull-to-refresh then ask DailyShopPresenter for the ads (by promotion id) and for
 * one page of the shop list. The presenter answers through showStoreAds and showShopList. The
 * field page is shared by the refresh, load-more and result callbacks: refresh resets it to 1,
 * load-more advances it, and a null reply for a later page steps it back. Tapping a store row
 * opens ShopHomeActivity, and tapping one of the row's three product images opens
 * ProductdetailsActivity.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.DailyGoodStoreAdapter;
import com.cn.nordenor.adapter.StoreAdAdapter;
import com.cn.nordenor.contract.DailyShopView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.presenter.DailyShopPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.view.GlideImageLoader;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DailyStoreFragment extends BaseFragment implements DailyShopView {

    /**
     * Tab id from the arguments, sent as a string as the second parameter of every shop-list
     * request.
     */
    private int tabId;

    private SmartRefreshLayout refreshLayout;

    private QMUILinearLayout topLayout;

    private StoreAdAdapter adAdapter;

    private Banner topBanner;

    private TextView titleView;

    private RecyclerView recyclerView;

    private View emptyView;

    private DailyGoodStoreAdapter storeAdapter;

    private DailyShopPresenter presenter;

    /**
     * Rows per request, kept as a string because each shop-list call passes all its parameters as
     * strings.
     */
    private String pageSize = "20";

    /**
     * One-based number of the page last requested. Refresh resets it to 1, load-more increments it
     * before asking, and showShopList decrements it when a later page comes back null, so the next
     * load-more asks for that same page again.
     */
    private int page = 1;

    /**
     * Banner entries from the latest ad reply, kept so a banner click can find its target URL by
     * position; null until showStoreAds has run with a non-null reply.
     */
    private List<StoreAdBean.BannerBean> banners;

    private String promotionId = "";

    /**
     * Header container for the banner and the recommended shops; initTopBar hides it, and only a
     * non-null ad reply makes it visible.
     */
    private FrameLayout parentLayout;

    public static DailyStoreFragment newInstance() {
        return new DailyStoreFragment();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_daily_store;
    }

    @Override
    protected void initViews(View view) {
        promotionId = getArguments().getString("prid");
        tabId = getArguments().getInt("tabId");
        LogUtils.errorLong("prid", "prid:"+promotionId);
        presenter = new DailyShopPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads both the ads and the first page; the spinning header is stopped
        // later in showLoadingComplete rather than here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadStoreAd(promotionId);
                presenter.loadDailyShopList("",tabId+"",pageSize, page+"");
            }
        });
        // The header is wired in initTopBar before it is added to the adapter, so its banner,
        // title and shop row exist by the time showStoreAds fills them.
        View headView = getLayoutInflater().inflate(R.layout.item_daily_shop_head, null);
        initTopBar(headView);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        storeAdapter = new DailyGoodStoreAdapter(getContext());
        // Stable ids are requested from the adapter, and the following line turns off change
        // animations so a row that is rebound is redrawn in place without a cross-fade.
        storeAdapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        storeAdapter.addHeaderView(headView);
        recyclerView.setAdapter(storeAdapter);
        // page is advanced before the request so that showShopList, which runs when the reply
        // arrives, sees the number of the page it is handling.
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.loadDailyShopList("",tabId+"",pageSize, page+"");
            }
        }, recyclerView);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first shop entry of the tapped row supplies the shop number; if that number
                // is empty the tap does nothing.
                String shopNo = storeAdapter.getData().get(position).getShopinfo().get(0).getShopNo();
                if (!TextUtils.isEmpty(shopNo)) {
                    Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                }
            }
        });
        storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each image maps to a slot in the row's product list: img_left uses index 0,
                // img_top index 1 and img_bt index 2, and each branch first checks that the list
                // is long enough. For example, with two products a tap on img_bt finds size 2 < 3,
                // goodsId stays 0, and the method returns without opening anything.
                List<DailyGoodShopListBean.ListBean.ProlistBean> list = storeAdapter.getData().get(position).getProlist();
                DailyGoodShopListBean.ListBean.ProlistBean data = null;
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                int goodsId = 0;
                String orderId ="";
                switch (view.getId()) {
                    case R.id.img_top:
                        if (list != null && list.size() >= 2) {
                            data = storeAdapter.getData().get(position).getProlist().get(1);
                            if (data ==null) return;
                            goodsId = data.getId();
                            orderId = data.getAdordersn();
                        }
                        break;
                    case R.id.img_left:
                        if (list != null && list.size() > 0) {
                            data = list.get(0);
                            if (data ==null) return;
                            goodsId = data.getId();
                            orderId = data.getAdordersn();
                        }
                        break;
                    case R.id.img_bt:
                        if (list != null && list.size() >= 3) {
                            data =  storeAdapter.getData().get(position).getProlist().get(2);
                            if (data ==null) return;
                            goodsId = data.getId();
                            orderId = data.getAdordersn();
                        }
                        break;
                }
                // goodsId is still 0 when the list is too short, the view is none of the three
                // images, or the product's own id is 0; in each of these cases no detail screen
                // opens.
                if (goodsId ==0) return;
                intent.putExtra("id",  goodsId);
                intent.putExtra("adordersn",  orderId);
                startActivity(intent);
            }
        });

    }

    /**
     * Sets up the header: it hides the container until ads arrive, sizes and configures the
     * banner, and attaches the horizontal recommended-shop list, whose taps open the first shop of
     * the tapped entry.
     */
    private void initTopBar(View view) {
        parentLayout = (FrameLayout) view.findViewById(R.id.ly_parent);
        parentLayout.setVisibility(View.GONE);
        // Width is the screen width minus 20dp, and height follows by integer division. On a
        // 1080px screen where 20dp is 60px, the width is 1020 and the height is 1020*32/71 = 459.
        int bannerWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 20);
        // keep the banner at a 71:32 width to height ratio
        int bannerHeight = bannerWidth * 32 / 71;
        topLayout = (QMUILinearLayout) view.findViewById(R.id.ly_top);
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        topBanner = (Banner) view.findViewById(R.id.top_banner);
        topBanner.getLayoutParams().height = bannerHeight;
        topBanner.setBannerStyle(1);
        topBanner.setOffscreenPageLimit(8);
        topBanner.setImageLoader(new GlideImageLoader());
        // Auto-play starts off here; showStoreAds switches it on only when there is more than one
        // image.
        topBanner.isAutoPlay(false);
        topBanner.setDelayTime(6000);
        topBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks that arrive before any banner data are ignored; resolving the URL is left
                // to AppUtils.handleJumpUrl.
                if (banners == null || banners.size() == 0) return;
                String url = banners.get(position).getAdurl();
                AppUtils.handleJumpUrl(getActivity(), url);
            }
        });
        titleView = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rvShop = (RecyclerView) view.findViewById(R.id.rv_shop);
        rvShop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvShop.setHasFixedSize(true);
        adAdapter = new StoreAdAdapter(getContext());
        rvShop.setAdapter(adAdapter);
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<StoreAdBean.RecommendBean.ShopinfoBean> shopList =
                        adAdapter.getData().get(position).getShopinfo();

                // A recommended entry with no shop info is ignored; otherwise its first shop's
                // number opens that shop's home screen.
                if (shopList == null || shopList.size() == 0) return;
                StoreAdBean.RecommendBean.ShopinfoBean shopInfo = shopList.get(0);
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", shopInfo.getShopNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Sends the same two requests as pull-to-refresh, but it also shows the base class's
        // loading dialog and keeps page at its current value instead of resetting it.
        presenter.loadStoreAd(promotionId);
        loadingDialog.show();
        presenter.loadDailyShopList("",tabId+"",pageSize, page+"");
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Besides the base handling, this stops the pull-to-refresh header, whichever request has
        // just finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showShopList(DailyGoodShopListBean shopList) {
        // A null reply leaves the first page as it was. On a later page it undoes the page
        // increment and marks load-more as failed, so the next attempt asks for the same page.
        if (shopList == null) {
            if (page > 1) {
                page--;
                storeAdapter.loadMoreFail();
            }
            return;
        }
        List<DailyGoodShopListBean.ListBean> list = shopList.getList();
        if (list != null && list.size() > 0) {
            // A non-empty first page replaces the rows and turns load-more off if those rows don't
            // fill the screen; later pages are appended.
            if (page == 1) {
                storeAdapter.setNewData(list);
                storeAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                storeAdapter.addData(list);
            }
            storeAdapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view; an empty later page
            // marks the end of the list, so load-more stops firing.
            if (page == 1) {
                storeAdapter.setNewData(null);
                storeAdapter.setEmptyView(emptyView);
            } else {
                storeAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showShopTabs(DailyGoodShopTabBean shopTabs) {

    }

    @Override
    public void showStoreAds(StoreAdBean bean) {
        // A null ad reply hides the whole header, including the banner and the recommended row.
        if (bean == null) {
            parentLayout.setVisibility(View.GONE);
            return;
        }
        parentLayout.setVisibility(View.VISIBLE);
        banners = bean.getBanner();
        List<String> list = new ArrayList<>();
        if (banners == null || banners.size() <= 0) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            // Images are collected in the same order as banners, so banner position i matches
            // banners.get(i) in the click handler.
            for (int i = 0; i < banners.size(); i++) {
                list.add(banners.get(i).getAdimg());
            }
            // With two or more images the banner rotates by itself; with exactly one it stays
            // still.
            if (list.size() > 1) {
                topBanner.isAutoPlay(true);
            } else {
                topBanner.isAutoPlay(false);
            }
            topBanner.setImages(list);
            topBanner.start();
        }

        List<StoreAdBean.RecommendBean> recommend = bean.getRecommend();
        // The title is hidden when there are no recommendations; the adapter is still given the
        // list even when it is null, which empties the row.
        if (recommend == null || recommend.size() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        adAdapter.setNewData(recommend);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initViews never ran; otherwise clearDisposables is called as the
        // fragment is destroyed.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
