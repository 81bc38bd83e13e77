/*
 * Builds a single-column list of selection products for the prid in the arguments, with a header
 * of banner, preferred-category and recommendation sections above the paged rows. lazyLoad sends
 * two requests through HomeActivityPresenter: loadSelectionRecommend fills the header in
 * onSelectionLoaded, and loadHomeActivities, always with type 4, feeds onActivitiesLoaded. Each
 * loaded page is split into a vertical and a horizontal part, wrapped in one SelectionBean and
 * appended to selectionList, and the adapter is then given that whole list. Refresh clears
 * selectionList and starts again at page 1, load-more advances page, and a running scroll offset
 * toggles a back-to-top button.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.OnSaleRecommendAdapter;
import com.cn.nordenor.adapter.OnSaleSelectionAdapter;
import com.cn.nordenor.adapter.OnSaleYouXuanAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.YouXuanBean;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.presenter.HomeActivityPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.GlideImageLoader;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class OnSaleSelectionFragment extends BaseFragment implements SelectionView {
    /**
     * Fixed at 4 and sent as the type argument of every activities request.
     */
    private int type = 4;
    private String prid;
    /**
     * Incremented before each load-more request and decremented when that request returns null, so
     * a failed page can be asked for again.
     */
    private int page = 1;
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OnSaleSelectionAdapter adapter;
    private View emptyView;
    private HomeActivityPresenter presenter;
    private Banner banner;
    private TextView hotPriceView;
    private OnSaleRecommendAdapter recommendAdapter;
    private OnSaleYouXuanAdapter youXuanAdapter;
    private FrameLayout headLayout;
    private LinearLayout toTopLayout;
    private int scrollY;
    private boolean topVisible;
    /**
     * Accumulated rows, one SelectionBean per loaded page; after each page the whole list goes to
     * adapter.setNewData, and only refresh empties it.
     */
    private List<SelectionBean> selectionList = new ArrayList<>();
    /**
     * Rows for the preferred-category adapter; onSelectionLoaded appends one YouXuanBean for each
     * response that qualifies, and this list is never cleared.
     */
    private List<YouXuanBean> youXuanList = new ArrayList<>();
    private QMUILinearLayout bottomLayout;
    /**
     * Kept from the last onSelectionLoaded so banner clicks and page changes can look up
     * hotsaleList by banner position.
     */
    private List<SelectionRecommendBean.HotsaleBean> hotsaleList;
    private List<SelectionRecommendBean.RecommendBean> recommendList;

    /**
     * Stores prid in the arguments bundle, which initViews reads back, so the fragment must be
     * created here.
     */
    public static OnSaleSelectionFragment newInstance(String prid) {
        OnSaleSelectionFragment fragment = new OnSaleSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_on_sale_selection;
    }

    @Override
    protected void initViews(View view) {
        prid = getArguments().getString("prid");

        presenter = new HomeActivityPresenter(this);

        toTopLayout = view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //瞬间返回
                recyclerView.scrollToPosition(0);
                //按累计滚动距离回滚
                recyclerView.scrollBy(0, -scrollY);
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears the accumulated pages first, because onActivitiesLoaded always appends a
                // new SelectionBean; without this the refreshed page 1 would land after the old
                // pages.
                selectionList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadHomeActivities("1", "", prid, type + "", "", page + "", pageSize);
            }
        });

        // The header is built and wired by initTopBar before the adapter exists, then attached as
        // the adapter's header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_onsale_selection, null);
        initTopBar(headView);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen rows ready for reuse and gives this list its own view pool
        // instead of a shared one.
        recyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new OnSaleSelectionAdapter(getContext());
        // Stable ids are set before setAdapter, because RecyclerView refuses this change once the
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                presenter.loadHomeActivities("1", "", prid, type + "", "", page + "", pageSize);
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY <= 0) {
                    if (topVisible) {
                        topVisible = UiUtils.animateTranslateDown(getContext(), -50, 0, toTopLayout);
                    }
                } else {
                    if (!topVisible) {
                        topVisible = UiUtils.animateTranslateUp(getContext(), 0, 50, toTopLayout);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Both requests are sent together; their results arrive separately in onSelectionLoaded
        // and onActivitiesLoaded.
        presenter.loadSelectionRecommend(prid);
        loadingDialog.show();
        presenter.loadHomeActivities("1", "", prid, type + "", "", page + "", pageSize);
    }

    private void initTopBar(View head) {
        headLayout = (FrameLayout) head.findViewById(R.id.ly_head);
        // The header stays hidden until onSelectionLoaded receives a non-null response.
        headLayout.setVisibility(View.GONE);

        hotPriceView = (TextView) head.findViewById(R.id.tv_hot_price);
        banner = (Banner) head.findViewById(R.id.iv_banner);
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());
        // Autoplay starts off; onSelectionLoaded turns it on only when there is more than one
        // image, and onResume and onPause start and stop it.
        banner.isAutoPlay(false);
        banner.setDelayTime(2000);
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes hotsaleList directly, so clicks are ignored until
                // that list holds items.
                if (hotsaleList == null || hotsaleList.size() == 0) {
                    return;
                }
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                SelectionRecommendBean.HotsaleBean bean = hotsaleList.get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//设置页面改变监听器
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (hotsaleList == null || hotsaleList.size() <= 0) {
                    return;
                }
                // Shows the member price of the selected banner item, formatted by
                // AppUtils.formatPrice and then passed through UiUtils.shrinkDecimalPart.
                SelectionRecommendBean.HotsaleBean hotsaleBean = hotsaleList.get(position);
                double memberprice = hotsaleBean.getMemberprice();
                hotPriceView.setText(UiUtils.shrinkDecimalPart(AppUtils.formatPrice(memberprice)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        QMUILinearLayout topLayout = (QMUILinearLayout) head.findViewById(R.id.ly_top);
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        RecyclerView youXuanRecycler = (RecyclerView) head.findViewById(R.id.rv_youxuan);
        youXuanRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        youXuanRecycler.setHasFixedSize(true);
        youXuanAdapter = new OnSaleYouXuanAdapter(getContext());
        youXuanRecycler.setAdapter(youXuanAdapter);

        bottomLayout = (QMUILinearLayout) head.findViewById(R.id.ly_buttom);
        bottomLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), 2, 0.6f);
        RecyclerView recommendRecycler = (RecyclerView) head.findViewById(R.id.rv_recommend);
        // Four columns, matching the limit of four recommendations set in onSelectionLoaded.
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recommendRecycler.setHasFixedSize(true);
        recommendAdapter = new OnSaleRecommendAdapter(getContext());
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                SelectionRecommendBean.RecommendBean bean = recommendAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed; onPause stops it again.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSelectionLoaded(SelectionRecommendBean bean) {
        // A null response hides the whole header: banner, preferred categories and
        // recommendations.
        if (bean == null) {
            headLayout.setVisibility(View.GONE);
            return;
        }
        headLayout.setVisibility(View.VISIBLE);
        //1.加载轮播图
        hotsaleList = bean.getHotsale();
        List<String> picList = new ArrayList<>();
        // Images are set and the banner started only when hot-sale items exist; with a null or
        // empty list the banner keeps whatever it showed before.
        if (hotsaleList != null && hotsaleList.size() > 0) {
            for (int i = 0; i < hotsaleList.size(); i++) {
                picList.add(hotsaleList.get(i).getPicurl());
            }
            if (hotsaleList.size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            banner.setImages(picList);
            banner.start();
        }

        //2.获取优选，显示优选类目
        List<SelectionRecommendBean.YouxuanBean> youxuanList = bean.getYouxuan();
        int youxuanCount = youxuanList != null ? youxuanList.size() : 0;
        // At least five preferred entries are needed: entries 0 to 2 form the top part and entries
        // 3 and 4 the bottom part, so 7 entries give top 0-2 and bottom 3-4, and 5-6 are not
        // shown.
        if (youxuanList != null && youxuanList.size() > 0 && youxuanCount >= 5) {
            List<SelectionRecommendBean.YouxuanBean> topList = youxuanList.subList(0, 3);
            List<SelectionRecommendBean.YouxuanBean> bottomList = youxuanList.subList(3, 5);
            // Replaces the titles of the two bottom entries with fixed text, changing those bean
            // objects themselves.
            bottomList.get(0).setTitle("品牌特卖");
            bottomList.get(1).setTitle("懂你想要的");
            YouXuanBean youXuanBean = new YouXuanBean();
            youXuanBean.setTopList(topList);
            youXuanBean.setBottomList(bottomList);
            // This is an append, not a replacement, so every qualifying response adds another row
            // to youXuanList.
            youXuanList.add(youXuanBean);
            youXuanAdapter.setNewData(youXuanList);
        }

        //3.加载底部
        recommendList = bean.getRecommend();
        if (recommendList != null && recommendList.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            // Only the first four recommendations are kept, so 6 items become items 0 to 3.
            if (recommendList.size() > 4) {
                recommendList = recommendList.subList(0, 4);
            }
            recommendAdapter.setNewData(recommendList);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivitiesLoaded(HomeActivitisListBean bean) {
        // A null response leaves the rows unchanged; on a later page it fails load-more and
        // restores the previous page number.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            List<HomeActivitisListBean.ListBean> verticalList;
            List<HomeActivitisListBean.ListBean> horizontalList = null;
            int count = list.size();
            // For a multiple of 10, such as 10 or 20, items 0 to 4 are vertical and the rest, 5 to 9
            // or 5 to 19, horizontal. Otherwise, 7 items give 0 to 4 and 5 to 6.
            // With 5 or fewer, all are vertical and the horizontal list is null.
            if (count % 10 == 0) {
                verticalList = list.subList(0, 5);
                horizontalList = list.subList(5, count);

            } else if (count > 5) {
                verticalList = list.subList(0, 5);
                horizontalList = list.subList(5, count);
            } else {
                verticalList = list.subList(0, count);
            }
            // The two parts become one SelectionBean appended to selectionList, and the adapter is
            // then given the whole list, so each loaded page adds one row.
            SelectionBean selectionBean = new SelectionBean();
            selectionBean.setVerticalList(verticalList);
            selectionBean.setHorizontalList(horizontalList);
            selectionList.add(selectionBean);
            adapter.setNewData(selectionList);
            adapter.loadMoreComplete();
        } else {
            // An empty or null list ends load-more on every page, page 1 included; rows already in
            // selectionList stay, and no empty view is set.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers a destroy that happens before initViews has created the
            // presenter.
            presenter.clearDisposables();
        }
    }
}
