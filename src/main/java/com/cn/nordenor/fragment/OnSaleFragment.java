/*
 * Shows a two-column staggered grid of activity products for the type and pid passed in the
 * fragment arguments, loading it page by page through HomeActivityPresenter. lazyLoad sends the
 * first request, pull-to-refresh resets page to 1, and the adapter's load-more listener advances
 * it. Each result arrives in onActivitiesLoaded, which replaces the data, appends to it or ends
 * loading depending on page. A scroll listener keeps a running vertical offset in scrollY that
 * shows or hides a back-to-top button, and tapping an item opens ProductdetailsActivity with that
 * item's id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.OnSaleGridAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.presenter.HomeActivityPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class OnSaleFragment extends BaseFragment implements SelectionView {
    /**
     * Category values sent as strings with every request; both are read from the arguments written
     * by newInstance.
     */
    private int type;
    private int pid;
    /**
     * One-based number of the page last requested; it is incremented before a load-more request
     * and decremented when that request returns null, so a failed page can be asked for again.
     */
    private int page = 1;
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OnSaleGridAdapter adapter;
    private View emptyView;
    private LinearLayout toTopLayout;
    /**
     * Sum of every dy seen by onScrolled; a positive total shows the back-to-top button and zero
     * or less hides it.
     */
    private int scrollY;
    /**
     * Set from the return value of the UiUtils animation helpers, so an animation runs only when
     * the button's state has to change.
     */
    private boolean topVisible;
    private HomeActivityPresenter presenter;

    /**
     * Stores type and pid in the arguments bundle; initViews reads them back through
     * getArguments(), so the fragment must be created here.
     */
    public static OnSaleFragment newInstance(int type, int pid) {
        OnSaleFragment fragment = new OnSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_on_sale;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getInt("type");
        pid = getArguments().getInt("pid");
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
        // The layout's own load-more is off; paging runs through the adapter's load-more listener,
        // and this layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        //刷新头部
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh always starts over at page 1, so onActivitiesLoaded replaces the list
                // instead of appending to it.
                page = 1;
                presenter.loadHomeActivities("", pid + "", "", type + "", "", page + "", pageSize);
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        // Item width passed to the adapter is the screen width less 30dp of spacing, halved for
        // two columns; on a 1080px screen at density 3, 30dp is 90px, giving (1080 - 90) / 2 =
        // 495px.
        adapter = new OnSaleGridAdapter(getContext(), type,
                (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 30)) / 2, 0);
        // The header count is read once here, so the decoration keeps this value even if headers
        // are added to the adapter later.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 2));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Stable ids are set before setAdapter, because RecyclerView refuses this change once the
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting; onActivitiesLoaded appends for any page above 1 and
                // rolls this back on a null response.
                page += 1;
                presenter.loadHomeActivities("", pid + "", "", type + "", "", page + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A second tap that comes too soon after the last one is dropped, so a double tap
                // opens only one detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean bean = (HomeActivitisListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 40px and then up 40px brings scrollY back to 0, which
                // hides the button again.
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
        // The first request uses the current page, which is 1 until refresh or load-more changes
        // it.
        loadingDialog.show();
        presenter.loadHomeActivities("", pid + "", "", type + "", "", page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh header, so a refresh started by the listener finishes when
        // loading is reported complete.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSelectionLoaded(SelectionRecommendBean bean) {

    }

    @Override
    public void onActivitiesLoaded(HomeActivitisListBean bean) {
        // A null response leaves the list unchanged; on a later page it fails load-more and steps
        // the page back.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        // A non-empty list replaces the data on page 1 and is appended on later pages; an empty
        // page 1 clears the grid and shows the empty view, while an empty later page ends
        // load-more.
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }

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
