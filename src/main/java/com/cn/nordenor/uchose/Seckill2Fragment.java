/*
 * Shows a paged list of flash-sale items for one activity and one column, fetched through a
 * presenter that calls back into this view. newInstance stores both ids as arguments, initViews
 * reads them and builds the presenter, the pull-to-refresh header and the list adapter, and
 * lazyLoad sends the first request. The initial load, pull-to-refresh and load-more all call
 * loadSeckill with the shared pageIndex, and showSeckills reads that same field to decide whether
 * to replace, append, show the empty view, end paging or roll back. Tapping an item opens product
 * details with its product id.
 */
package com.cn.nordenor.uchose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.USeckillAdapter;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 限时抢购
 */
public class Seckill2Fragment extends BaseFragment implements UChooseView {
    private String colId;
    private int activityId; // 活动id
    private ShopHomePresenter2 presenter;
    private SmartRefreshLayout refreshLayout;
    private USeckillAdapter adapter;
    private View emptyView;

    /**
     * Page number of the most recent request: it starts at 1, is reset to 1 on refresh, goes up on
     * load-more and comes back down when a later page fails, so showSeckills can tell which page
     * answered.
     */
    private int pageIndex = 1;
    /**
     * Kept as a string because loadSeckill takes every paging argument as a string.
     */
    private String pageSize = "20";

    /**
     * The ids go into the arguments bundle under the keys "colId" and "activityId", which
     * initViews reads back, so those keys must stay in step.
     */
    public static Seckill2Fragment newInstance(int seckillId, String colId) {
        Seckill2Fragment fragment = new Seckill2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("colId", colId);
        bundle.putInt("activityId", seckillId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_seckill2;
    }

    @Override
    protected void initViews(View view) {
        // The fragment must be created through newInstance so that the arguments and both keys are
        // present.
        colId = getArguments().getString("colId");
        activityId = getArguments().getInt("activityId");
        presenter = new ShopHomePresenter2(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showSeckills replace the list instead of appending to
                // the old items.
                pageIndex = 1;
                // The int activity id is turned into a string by concatenation, for example 12
                // becomes "12".
                presenter.loadSeckill("" + activityId, colId, pageIndex + "", pageSize);
            }
        });
        // Inflated once with no parent and attached to the adapter only when the first page comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new USeckillAdapter(getContext());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the callback parameter has
                // the same name and would hide it.
                UseckillBean uProductBean = (UseckillBean) Seckill2Fragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", uProductBean.getProductId());
                startActivity(intent);
            }
        });
        // 上拉加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. For example, after page 1 this asks for
                // page 2, and if that fails showSeckills sets it back to 1 so the next load-more
                // asks for page 2 again.
                pageIndex++;
                presenter.loadSeckill("" + activityId, colId, pageIndex + "", pageSize);
            }
        }, recyclerView);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The base class dialog is shown before the first request, which always starts at
        // pageIndex 1.
        loadingDialog.show();
        presenter.loadSeckill("" + activityId, colId, pageIndex + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Called after every request, including load-more and the first load, so the
        // pull-to-refresh header stops whenever a refresh is running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> baseResponse) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel model) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> baseResponse) {

    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> baseResponse) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> baseResponse) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> baseResponse) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> baseResponse) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> baseResponse) {
        // A code of 0 counts as success; any other code goes to the error branch.
        if (0 == baseResponse.getCode()) {
            List<UseckillBean> data = baseResponse.getData();
            if (data != null && data.size() > 0) {
                // On page 1, which includes a refresh, the old items are replaced; on later pages
                // the new items are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // Closes the current load-more so the adapter can ask for the next page.
                adapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    // Clearing the data lets the empty view show in place of stale items.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    // An empty later page means there are no more items, so paging ends instead of
                    // asking again.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // When the code is not 0, the message is shown and the list is left unchanged; a
            // failed later page is marked failed so it can be retried.
            ToastUtils.show(baseResponse.getMsg());
            if (pageIndex > 1) {
                // Rolling the page back means a retry asks for the same page again rather than
                // skipping it.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> baseResponse) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> baseResponse) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> baseResponse) {

    }
}
