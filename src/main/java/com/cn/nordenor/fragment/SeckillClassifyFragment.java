/*
 * Shows the products of one seckill session, identified by colId, as a pull-to-refresh paged list
 * fetched through SeckillPresenter and delivered back through onSeckillProductsLoaded. initViews
 * reads colId from the arguments and wires the refresh header, list and listeners, and lazyLoad
 * requests the current page. Refresh resets pageNo to 1 and load-more raises it; the loaded
 * callback then uses pageNo to replace the rows, append them, show the empty view or end paging.
 * Tapping a row opens product details.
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
import com.cn.nordenor.adapter.SeckillClassifyAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.contract.SeckillView;
import com.cn.nordenor.presenter.SeckillPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class SeckillClassifyFragment extends BaseFragment implements SeckillView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private int colId;//场次id
    /**
     * 1-based page: reset to 1 by refresh, raised by load-more, and read by
     * onSeckillProductsLoaded to choose between replacing and appending.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    private SeckillPresenter presenter;
    private SeckillClassifyAdapter adapter;
    private View emptyView;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_seckill_classify;
    }

    /**
     * colId is stored under "colId" and read back in initViews; getInt returns 0 if the key is
     * absent.
     */
    public static SeckillClassifyFragment newInstance(int colId) {
        SeckillClassifyFragment fragment = new SeckillClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", colId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        presenter = new SeckillPresenter(this);
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        colId = getArguments().getInt("colId");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // The same fixed "0" is sent as the second argument in every product request here.
                presenter.loadSeckillProducts(colId + "", "0", pageSize, pageNo + "");
            }
        });
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list keeps its scroll to itself instead of passing it to
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SeckillClassifyAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request so the callback treats the reply as a later
                // page.
                pageNo++;
                presenter.loadSeckillProducts(colId + "", "0", pageSize, pageNo + "");
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that arrives too quickly, so one tap cannot open two detail
                // screens.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Only the product id is passed, under "id".
                int productId = ((SeckillProductListBean) SeckillClassifyFragment.this.adapter.getData().get(position)).getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the current pageNo, which is 1 unless load-more has already run.
        presenter.loadSeckillProducts(colId + "", "0", pageSize, pageNo + "");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation each time loading completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSeckillProductsLoaded(List<SeckillProductListBean> beans) {
        // Example: an empty page 1 clears the list and shows the empty view, while an empty page 3
        // only marks paging as ended and keeps the rows already loaded.
        if (beans != null && beans.size() > 0) {
            if (pageNo == 1) {
                adapter.setNewData(beans);
            } else {
                adapter.addData(beans);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageNo == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onSeckillProductsUpdated(List<SeckillProductListBean> beans) {//don't need implementing
    }

    @Override
    public void onSeckillTabsLoaded(List<SeckillTabBean> beans) {//don't need implementing
    }

}
