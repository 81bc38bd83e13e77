/*
 * Shows a paged product list for one promotion and type. Above it is a header whose text comes
 * from each reply's title, and a back-to-top button slides in once the list is scrolled down.
 * newInstance stores "type" and "prid" in the arguments, and initViews reads them and builds the
 * list. lazyLoad, pull-to-refresh and load-more all call HomeActivityPresenter.loadHomeActivities
 * with the same fixed values, plus the current page and pageSize. onActivitiesLoaded then replaces
 * or appends rows, or rolls page back on a null reply. Tapping a row opens ProductdetailsActivity
 * with that item's id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.DiscoverAdapter;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.presenter.HomeActivityPresenter;
import com.cn.nordenor.utils.UiUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DiscoverGoodsFragment extends BaseFragment implements SelectionView {

    private int type;
    private String promotionId;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private View emptyView;

    private DiscoverAdapter adapter;

    private HomeActivityPresenter presenter;

    private LinearLayout toTopLayout;

    /**
     * Whether the back-to-top button is shown. It takes the value returned by the UiUtils
     * animation call, so a new animation starts only when this flag disagrees with the scroll
     * position.
     */
    private boolean toTopVisible;

    /**
     * Running sum of every vertical dy reported to the scroll listener, used as the list's
     * distance from the top; the back-to-top click also reads it.
     */
    private int scrollOffset;

    private TextView descView;

    /**
     * One-based page last requested; refresh sets it to 1, load-more increments it, and a null
     * reply for a later page decrements it.
     */
    private int page = 1;

    private String pageSize = "20";

    public static DiscoverGoodsFragment newInstance(int type, String prid) {
        DiscoverGoodsFragment fragment = new DiscoverGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_discover_goods;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getInt("type");
        promotionId = getArguments().getString("prid");
        presenter = new HomeActivityPresenter(this);
        toTopLayout = (LinearLayout) view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollOffset);
            }
        });
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The refresh layout handles only pull-to-refresh; paging is done by the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadHomeActivities("1", "", promotionId, type + "", "", page + "", pageSize);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        View headView = getLayoutInflater().inflate(R.layout.item_head_discover_tea, null);
        descView = (TextView) headView.findViewById(R.id.tv_desc);
        adapter = new DiscoverAdapter(getContext());
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that DoubleUtils reports as a fast double click are ignored, so one quick
                // double tap opens one detail screen.
                if (DoubleUtils.isFastDoubleClick()) return;
                // The outer adapter field is named explicitly because the listener's parameter is
                // also called adapter.
                HomeActivitisListBean.ListBean item = DiscoverGoodsFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is incremented before the request so that onActivitiesLoaded knows this
                // reply is a later page.
                page++;
                presenter.loadHomeActivities("1", "", promotionId, type + "", "", page + "", pageSize);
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
                // the back-to-top button is shown only while the list is scrolled down
                scrollOffset += dy;
                // For example, scrolling down 300px and then back up 300px brings the sum to 0,
                // which hides the button, while any positive sum shows it. Each branch animates
                // only when the stored flag is in the other state, so a stream of scroll events
                // does not restart the animation.
                if (scrollOffset <= 0) {
                    if (toTopVisible) {
                        toTopVisible = UiUtils.animateTranslateDown(getContext(), -50, 0,
                                toTopLayout);
                    }
                } else {
                    if (!toTopVisible) {
                        toTopVisible = UiUtils.animateTranslateUp(getContext(), 0, 50,
                                toTopLayout);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First load: the base class's loading dialog is shown and the current page, 1 unless
        // already changed, is requested.
        loadingDialog.show();
        presenter.loadHomeActivities("1", "", promotionId, type + "", "", page + "", pageSize);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Besides the base handling, this stops the pull-to-refresh header once a request has
        // finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActivitiesLoaded(HomeActivitisListBean bean) {
        // A null reply leaves the header and the list unchanged and, on a later page, fails
        // load-more. A non-null reply updates the header title on every page.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        String desc = bean.getTitle();

        descView.setText(desc);
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // A non-empty first page replaces the rows and later pages are appended; either way
            // load-more is marked complete so it can fire again.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view; an empty later page
            // marks the end, so load-more stops.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onSelectionLoaded(SelectionRecommendBean bean) {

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
