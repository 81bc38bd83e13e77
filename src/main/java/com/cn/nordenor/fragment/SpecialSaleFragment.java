/*
 * Shows a paged, pull-to-refresh list of sale products loaded through HomeActivityPresenter, with
 * results arriving in onActivitiesLoaded. The "cType" argument picks one of two request forms: 0
 * queries around the given product id, and any other value sends that type itself. lazyLoad,
 * pull-to-refresh and load-more all build that request with the current pageIndex.
 * onActivitiesLoaded then replaces or appends rows based on that counter and steps it back on a
 * null result. Tapping a row opens ProductdetailsActivity with the item's id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SpecialSaleAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.presenter.HomeActivityPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 特卖Fragment
 */
public class SpecialSaleFragment extends BaseFragment implements SelectionView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SpecialSaleAdapter adapter;
    private HomeActivityPresenter presenter;
    /**
     * Both pageSize and requestSize are sent as strings in every loadHomeActivities call, in
     * separate argument slots.
     */
    private int pageSize = 9;
    private String productId, requestSize = "20";
    /**
     * One-based page counter shared by the three request paths and onActivitiesLoaded.
     */
    private int pageIndex = 1;
    /**
     * Read from "cType"; 0 selects the product-id request form, any other value is sent as the
     * type argument.
     */
    private int saleType;
    private View emptyView;

    /**
     * Stores the product id and type under the keys that initViews reads back, so instances need
     * to be built through this factory.
     */
    public static SpecialSaleFragment newInstance(int cType, String prid) {
        SpecialSaleFragment fragment = new SpecialSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prid", prid);
        bundle.putInt("cType", cType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        productId = getArguments().getString("prid");
        saleType = getArguments().getInt("cType");
        presenter = new HomeActivityPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the result replace the list rather than extend it.
                pageIndex = 1;
                // Type 0 sends "1" as the first argument plus the product id with the type left
                // blank; otherwise only the type is filled in and the first three arguments stay
                // empty.
                if (saleType == 0) {
                    presenter.loadHomeActivities("1", "", productId, pageSize + "", "", pageIndex + "", requestSize);
                } else {
                    presenter.loadHomeActivities("", "", "", pageSize + "", saleType + "", pageIndex + "", requestSize);
                }
            }
        });
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SpecialSaleAdapter(getContext());
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that follows the previous one too quickly is dropped, so the details
                // screen isn't opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean bean = (HomeActivitisListBean.ListBean) SpecialSaleFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; onActivitiesLoaded steps it back if the result
                // is null, so the same page is retried.
                pageIndex++;
                if (saleType == 0) {
                    presenter.loadHomeActivities("1", "", productId, pageSize + "", "", pageIndex + "", requestSize);
                } else {
                    presenter.loadHomeActivities("", "", "", pageSize + "", saleType + "", pageIndex + "", requestSize);
                }
            }
        }, recyclerView);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_special_sale;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First load when the fragment becomes visible, using the current pageIndex, which starts
        // at 1.
        loadingDialog.show();
        if (saleType == 0) {
            presenter.loadHomeActivities("1", "", productId, pageSize + "", "", pageIndex + "", requestSize);
        } else {
            presenter.loadHomeActivities("", "", "", pageSize + "", saleType + "", pageIndex + "", requestSize);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSelectionLoaded(SelectionRecommendBean bean) {

    }

    @Override
    public void onActivitiesLoaded(HomeActivitisListBean bean) {
        // A null bean leaves the list unchanged; on a load-more page the counter is stepped back
        // and the adapter is told the load failed.
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the rows; later pages append to them, and the load-more footer is
            // reset for the next request.
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows the empty view; an empty later page ends load-more.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
