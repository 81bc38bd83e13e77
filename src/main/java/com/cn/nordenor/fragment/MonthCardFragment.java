/*
 * Shows a paged product list for one column id passed in through newInstance. lazyLoad fetches the
 * first page behind the loading dialog, pull-to-refresh resets to page 1, and load-more fetches
 * the next page. All three use the same twelve-argument HomePresenter.loadHomeProducts call, in
 * which only the column id, a fixed "0", the page and pageSize are filled in. Responses arrive in
 * onHomeProductsLoaded, the only HomeView callback here that does any work, and tapping a child
 * view of a row opens the product details screen.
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
import com.cn.nordenor.adapter.MonthCardGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class MonthCardFragment extends BaseFragment implements HomeView {
    /**
     * Column id read from the arguments in initViews and sent as a string with every request.
     */
    private int colId;
    /**
     * Page last requested, starting at 1. Load-more raises it before the request, and a null
     * later-page response lowers it again.
     */
    private int page = 1;
    private String pageSize = "20";
    private MonthCardGoodsAdapter adapter;
    private HomePresenter presenter;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;

    public static MonthCardFragment newInstance(int colId){
        MonthCardFragment fragment = new MonthCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", colId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_month_card;
    }

    @Override
    protected void initViews(View view) {
        this.colId = getArguments().getInt("colId");
        presenter = new HomePresenter(this);

        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader headerView = new ClassicsHeader(getContext());
        headerView.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        headerView.setAccentColor(getResources().getColor(R.color.black_666666));
        this.refreshLayout.setRefreshHeader(headerView);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onHomeProductsLoaded replace the rows instead of appending
                // them.
                page = 1;
                presenter.loadHomeProducts("", "", "", "" + colId, "", "", "0", "" + page, "", "", pageSize, "");
            }
        });

        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        this.emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new MonthCardGoodsAdapter(getContext());
        rv_list.setAdapter(adapter);

        // Only child-view clicks are handled here, not whole-row clicks. The details screen
        // receives the row's id and its adordersn.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                List<HomeProductsModel.ListBean> categaGoods = MonthCardFragment.this.adapter.getData();
                intent.putExtra("id", categaGoods.get(position).getId());
                intent.putExtra("adordersn", categaGoods.get(position).getAdordersn());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 is shown, the next load-more asks for page 2 with the same
                // column id and page size.
                page++;
                presenter.loadHomeProducts("", "", "", "" + MonthCardFragment.this.colId, "", "", "0", "" + page, "", "", pageSize, "");
            }
        }, rv_list);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Among this fragment's requests, only this first load shows the loading dialog.
        loadingDialog.show();
        presenter.loadHomeProducts("", "", "", "" + colId, "", "", "0", "" + page, "", "", pageSize, "");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        this.refreshLayout.finishRefresh();
    }

    /**
     * This callback and the three below have empty bodies; the HomeView interface requires them,
     * but they do nothing in this fragment.
     */
    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onHomeLoaded(HomeModel homeModel) {

    }

    @Override
    public void onClassifyLoaded(HomeClassifyBean homeClassifyBean) {

    }

    @Override
    public void onHomeProductsLoaded(HomeProductsModel bean) {
        // A null result leaves the list untouched; on a later page it fails load-more and steps
        // the page back.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeProductsModel.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // The first page replaces the rows and later pages append them; loadMoreComplete lets
            // the adapter request the next page.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // ends load-more.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
