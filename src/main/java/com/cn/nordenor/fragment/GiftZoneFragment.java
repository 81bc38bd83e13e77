/*
 * Shows, for the prid passed in the arguments, a rotating four-item recommendation grid and a
 * paged list of activity items, and uses the first item of page 1 to fill a separate top card.
 * lazyLoad requests both data sets. Recommendations arrive in onGiftZoneListLoaded, are cut into
 * groups of four, and are switched every ten seconds by a CountDownTimer that restarts itself.
 * Activities arrive in onActivitiesLoaded, which appends every page to activityList and hands that
 * list to the adapter. Paging is driven by the scroll view reaching its bottom and not by the
 * adapter; isLoadingMore and noMoreActivities guard it, showLoadingComplete clears the first, and
 * pull-to-refresh resets both.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.GiftZoneListAdapter;
import com.cn.nordenor.adapter.SeckRecommendAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.contract.GiftZoneView;
import com.cn.nordenor.presenter.GiftZonePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GiftZoneFragment extends BaseFragment implements View.OnClickListener, GiftZoneView {

    private GiftZonePresenter presenter;
    private TextView timeText;
    private LinearLayout topLayout;
    private ImageView productImage;
    private TextView titleText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView couponText;
    private TextView buyText;
    private QMUILinearLayout recommendLayout;
    private QMUILinearLayout recycleLayout;
    private RecyclerView listView;
    private GiftZoneListAdapter listAdapter;
    private SeckRecommendAdapter recommendAdapter;
    private SmartRefreshLayout refreshLayout;

    private String prid;
    private int pageSize = 11;
    private int pageIndex = 1;
    private String pageRows = "20";
    /**
     * isLoadingMore is set when a scroll-triggered request goes out and cleared in
     * showLoadingComplete; noMoreActivities is set when a page comes back empty and cleared only
     * by refresh.
     */
    private boolean isLoadingMore;
    private boolean noMoreActivities;
    private View emptyView;
    /**
     * Each group is a subList view over recommendProducts, so the groups read from that list
     * instead of holding their own items.
     */
    private List<List<SeckillProductListBean>> recommendGroups = new ArrayList<>();
    private List<SeckillProductListBean> recommendProducts = new ArrayList<>();
    /**
     * Index of the group shown in the grid; the timer's onFinish replaces it with a random index.
     */
    private int groupIndex = 0;
    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list through
     * setNewData.
     */
    private List<HomeActivitisListBean.ListBean> activityList = new ArrayList<>();

    private CountDownTimer countDownTimer;
    /**
     * Set from the first item of page 1 and opened by the top-card click in onClick.
     */
    private int topProductId;
    private String adOrderSn;

    public static GiftZoneFragment newInstance(String prid) {
        GiftZoneFragment fragment = new GiftZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_gift_zone;
    }

    @Override
    protected void initViews(View view) {

        prid = getArguments().getString("prid");
        presenter = new GiftZonePresenter(this);

        timeText = view.findViewById(R.id.tv_time);
        recommendLayout = view.findViewById(R.id.ly_recomment);
        recommendLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10),
                2, 0.6f);
        RecyclerView rv_recommend = view.findViewById(R.id.rv_recommend);
        // 设置动画刷新，但不需要闪烁，不需要更换动画ItemAnimator
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rv_recommend.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Four columns, matching the group size used in onGiftZoneListLoaded, so one group fills
        // one row.
        rv_recommend.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_recommend.setHasFixedSize(true);
        recommendAdapter = new SeckRecommendAdapter(getContext());
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int productId = recommendAdapter.getData().get(position).getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        topLayout = view.findViewById(R.id.ly_top);
        topLayout.setOnClickListener(this);
        QMUILinearLayout parentLayout = view.findViewById(R.id.ly_parent);
        parentLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10),
                2, 0.8f);

        recycleLayout = view.findViewById(R.id.ly_recycle);
        // Stays hidden until the first non-empty page of activities arrives.
        recycleLayout.setVisibility(View.GONE);
        recycleLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10),
                2, 0.8f);

        productImage = view.findViewById(R.id.img);
        titleText = view.findViewById(R.id.tvTitle);
        priceText = view.findViewById(R.id.tvPrice);
        oldPriceText = view.findViewById(R.id.tv_old_price);
        buyText = view.findViewById(R.id.tv_buy);
        couponText = view.findViewById(R.id.tv_coupon);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The accumulated rows are cleared and the adapter is notified before the reload,
                // so stale rows do not linger. The paging flags are reset so that scrolling to the
                // bottom can request pages again.
                activityList.clear();
                listAdapter.notifyDataSetChanged();
                pageIndex = 1;
                isLoadingMore = false;
                noMoreActivities = false;
                presenter.loadActivityList("1", "", prid, pageSize + "", "", pageIndex + "", pageRows);
            }
        });

        listView = view.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        // 设置动画刷新，但不需要闪烁，不需要更换动画ItemAnimator
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) listView.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        listAdapter = new GiftZoneListAdapter(getContext());
        listView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 10),
                listAdapter.getHeaderLayoutCount(), true, 0));
        listView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 分页由下方的滚动监听触发
            }
        }, listView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = listAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        ObservableScrollView scrollView = view.findViewById(R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                //滚动到底部时加载下一页
                if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()
                        == scrollView.getScrollY() && !isLoadingMore && !noMoreActivities) {
                    // Exact bottom means scrollY equals the content height minus the viewport
                    // height; for example, 3000 minus 1200 triggers at scrollY 1800. The flags
                    // keep a second request from going out while one is pending or after an empty
                    // page.
                    pageIndex++;
                    isLoadingMore = true;
                    presenter.loadActivityList("1", "", prid, pageSize + "", "", pageIndex + "", pageRows);
                }
            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests recommendations and the first activity page together; each reply is handled by
        // its own callback.
        presenter.loadRecommendList(prid);
        loadingDialog.show();
        presenter.loadActivityList("1", "", prid, pageSize + "", "", pageIndex + "", pageRows);
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Clearing this lets the next arrival at the bottom request another page.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_top:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", topProductId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGiftZoneListLoaded(BaseResponse<List<GiftZoneRecommendBean>> response) {
        // A null response keeps the current recommendations and the running timer.
        if (response == null) {
            return;
        }
        List<GiftZoneRecommendBean> data = response.getData();
        // The products are rebuilt only when data is non-empty; each one is copied into a
        // SeckillProductListBean so SeckRecommendAdapter can show it.
        if (data != null && data.size() > 0) {
            recommendProducts.clear();
            for (int i = 0; i < data.size(); i++) {
                GiftZoneRecommendBean bean = data.get(i);
                SeckillProductListBean listBean = new SeckillProductListBean();
                listBean.setProductId(bean.getId());
                listBean.setPicurl(bean.getPicurl());
                listBean.setMemberprice(bean.getMemberprice());
                recommendProducts.add(listBean);
            }
        }
        recommendGroups.clear();
        if (recommendProducts != null && recommendProducts.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // Only full groups of four are made when there are at least four items, so leftovers
            // are not shown: 10 items give groups [0,4) and [4,8). Fewer than four items form one
            // group, so 3 items give [0,3).
            int size = data.size();
            int remainder = size % 4;

            if (remainder == 0) {
                for (int i = 0; i < size / 4; i++) {
                    recommendGroups.add(recommendProducts.subList(4 * i, 4 * (i + 1)));
                }
            } else {
                if (size / 4 > 0) {
                    for (int i = 0; i < size / 4; i++) {
                        recommendGroups.add(recommendProducts.subList(4 * i, 4 * (i + 1)));
                    }
                } else {
                    recommendGroups.add(recommendProducts.subList(4 * (size / 4),
                            remainder + 4 * (size / 4)));
                }
            }
            if (recommendGroups.size() > 0) {
                // Shows the group at groupIndex, which may have been set by an earlier timer run.
                List<SeckillProductListBean> recommendBeans = recommendGroups.get(groupIndex);
                recommendAdapter.setNewData(recommendBeans);
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
            // The previous timer is cancelled before it is replaced, so only one rotation timer
            // runs.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ten seconds with one-second ticks; each tick shows the seconds left before the next
            // switch.
            countDownTimer = new CountDownTimer(1000 * 10, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeText.setText(millisUntilFinished / 1000 + "s后换一批");
                }

                @Override
                public void onFinish() {
                    //产品推荐数据
                    if (recommendGroups.size() > 0) {
                        Random random = new Random();
                        // The group is chosen at random, so the same group can be shown twice in a
                        // row.
                        groupIndex = random.nextInt(recommendGroups.size());
                        LogUtils.errorLong("nextInt", "nextInt:" + groupIndex);
                        List<SeckillProductListBean> recommendBeans = recommendGroups.get(groupIndex);
                        recommendAdapter.setNewData(recommendBeans);
                    }
                    // Restarting the same timer keeps the rotation going; after onDestroy has
                    // cancelled it and set it to null, the timer is not restarted.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
            }.start();
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        // Cancelled and set to null so that a pending onFinish cannot start the timer again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivitiesLoaded(HomeActivitisListBean bean) {
        // A failed load rolls a later page number back and marks load-more as failed.
        // isLoadingMore is still cleared only by showLoadingComplete.
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                listAdapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            recycleLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            // On the first page, the first item fills the top card and is removed before the rest
            // join the list, so it is not shown twice.
            if (pageIndex == 1) {
                HomeActivitisListBean.ListBean listBean = list.get(0);
                topProductId = listBean.getId();
                adOrderSn = listBean.getAdordersn();
                titleText.setText(listBean.getProductname());
                priceText.setText(UiUtils.shrinkDecimalPart(AppUtils.formatPrice(listBean.getMemberprice())+""));
                oldPriceText.setText("¥" + AppUtils.formatPrice(listBean.getMarketprice()));
                oldPriceText.getPaint().setAntiAlias(true);
                // Strikes through the market price and keeps anti-aliasing, because setFlags
                // replaces the paint flags that were already set.
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String couponName = listBean.getCoupon();
                // An empty or null coupon name hides the coupon label instead of showing blank
                // text.
                if(TextUtils.isEmpty(couponName)) {
                    couponText.setVisibility(View.GONE);
                } else {
                    couponText.setVisibility(View.VISIBLE);
                    couponText.setText(couponName);
                }
                ImageLoader2.loadImage(getContext(), productImage, "https://cdn.example/", listBean.getPicurl(), ImageLoader2.SIZE_300);
                list.remove(0);
            }
            // Appends only the rows after the top card on page 1, or the whole page on later
            // pages, then gives the whole list to the adapter.
            activityList.addAll(list);
            if (activityList != null && activityList.size() > 0) {
                listAdapter.setNewData(activityList);

                // With pageRows "20" the limit is 19: a first page of 15 items leaves 14 rows
                // after the top card, which is under 19, so the adapter's load-more is turned off.
                if (activityList.size() < Integer.valueOf(pageRows) - 1 && pageIndex == 1) {
                    listAdapter.disableLoadMoreIfNotFullPage(listView);
                }

                listAdapter.loadMoreComplete();
            } else {
                // Reached when page 1 held only the item that went to the top card, so the list
                // below it is empty.
                listAdapter.setNewData(null);
                listAdapter.setEmptyView(emptyView);
            }

        } else {
            // An empty page stops scroll paging until the next refresh; on page 1 it also hides
            // the top card and shows the empty view.
            noMoreActivities = true;
            if (pageIndex == 1) {
                topLayout.setVisibility(View.GONE);
                listAdapter.setNewData(null);
                listAdapter.setEmptyView(emptyView);
            } else {
                listAdapter.loadMoreEnd();
            }
        }
    }
}
