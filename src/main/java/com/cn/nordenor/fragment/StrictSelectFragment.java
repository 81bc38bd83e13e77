/*
 * Shows a paged, pull-to-refresh list of activity items for one platform and product id, and opens
 * the product details screen when an item is tapped. newInstance packs the platform id and product
 * id into arguments that initViews reads back, so the fragment expects to be created through it.
 * lazyLoad, the refresh listener and the load-more listener each call
 * MarketingPresenter.loadHomeActivities with the shared pageNum. The presenter answers through the
 * HomeView2 callbacks, and only showHomeActivities and showLoadingComplete act on them here.
 * pageNum is the paging state: refresh resets it to 1, load-more increments it before the request,
 * and showHomeActivities reads it to decide between replacing and appending.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.StricSelectAdapter;
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.presenter.MarketingPresenter;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StrictSelectFragment extends BaseFragment implements HomeView2 {

    private SmartRefreshLayout refreshLayout;
    private StricSelectAdapter adapter;
    private MarketingPresenter presenter;
    private int platId;
    private String productId;

    /**
     * 1-based page number of the latest request. showHomeActivities uses it to tell a first page
     * (replace) from a later one (append), so it has to be updated before each request is sent.
     */
    private int pageNum = 1;
    /**
     * Page size is kept as text because loadHomeActivities takes every parameter as a string.
     */
    private String pageSize = "20";
    private View emptyView;

    public static StrictSelectFragment newInstance(int platid, String productId) {
        StrictSelectFragment fragment = new StrictSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("platid", platid);
        bundle.putString("pid", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_strict_select;
    }

    @Override
    protected void initViews(View view) {
        productId = getArguments().getString("pid");
        platId = getArguments().getInt("platid");

        presenter = new MarketingPresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list before the reload so rows from earlier pages don't stay visible
                // while page 1 is fetched.
                adapter.setNewData(null);
                pageNum = 1;
                presenter.loadHomeActivities("" + platId, productId, "", "", pageNum + "", pageSize);
            }
        });

        RecyclerView recycleView = view.findViewById(R.id.rv_list);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new StricSelectAdapter(getContext());
        // No header has been added at this point, so the header count given to the decoration is
        // zero.
        recycleView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 0));
        recycleView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance before requesting: with pageNum at 1, the first load-more asks for page
                // "2". showHomeActivities rolls the counter back if the response is null.
                pageNum++;
                presenter.loadHomeActivities("" + platId, productId, "", "", pageNum + "", pageSize);
            }
        }, recycleView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap in quick succession so the details screen isn't opened
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The tapped row's int id is what ProductdetailsActivity receives under the "id"
                // extra.
                HomeActivitisListBean.ListBean bean = StrictSelectFragment.this.adapter.getData().get(position);
                int id = bean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                // Once the first row has scrolled off (first visible position above 0), the
                // refresh layout gets the app background. Back at the top it turns transparent
                // again.
                if (position > 0) {
                    refreshLayout.setBackgroundResource(R.color.AppBg);
                } else {
                    refreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load shows the dialog and requests whatever pageNum holds, which is 1 unless
        // paging has already happened.
        loadingDialog.show();
        presenter.loadHomeActivities("" + platId, productId, "", "", pageNum + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation when a request finishes, whether or not a pull
        // started it.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showHomeActivities(final HomeActivitisListBean activitisListBean) {
        // A null bean means the request failed. On a later page the counter steps back, so the
        // next load-more retries the same page: a failed page 3 leaves pageNum at 2, and the next
        // scroll asks for 3 again. A failed page 1 changes nothing.
        if (activitisListBean == null) {
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> listBeans = activitisListBean.getList();
        // A non-empty page replaces the data on page 1 and is appended otherwise. loadMoreComplete
        // then lets the adapter ask for the next page.
        if (listBeans != null && listBeans.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the no-data view. An empty later page
            // marks the end, so no further load-more is requested.
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showStrictRecommends(final List<StrictRecommendBean> recommendBeans) {

    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showRecommendResult(BaseResponse<BaseBean> result) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showPointRegist(PointRegistBean registBean) {

    }

}
