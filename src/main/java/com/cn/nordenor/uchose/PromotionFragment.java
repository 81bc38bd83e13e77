/*
 * Shows one category page of the brand promotion: a two-column staggered grid of products, fetched
 * page by page through ShopHomePresenter2.loadPromotion with the brand id, column id, page index
 * and page size. The first load happens in lazyLoad. Pull-to-refresh resets to page 1, reaching
 * the end asks for the next page, and showPromotion replaces or appends depending on pageIndex. A
 * brand event from PromotionActivity changes brandId and reloads from page 1, but only in the
 * fragment currently marked visible. EventBus registration in initViews is undone in onDestroy.
 */
package com.cn.nordenor.uchose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.PromotionAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌大促
 * 类别
 */

public class PromotionFragment extends BaseFragment implements UChooseView {

    /**
     * Column id from the "colId" argument, sent unchanged with every promotion request.
     */
    private String columnId;
    private SmartRefreshLayout refreshLayout;
    private PromotionAdapter adapter;
    private View emptyView;

    /**
     * 1-based number of the last page requested. showPromotion uses it to choose between replacing
     * and appending, so it must be set before each request.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private ShopHomePresenter2 presenter;
    /**
     * Last value passed to setUserVisibleHint; it gates the brand event handler.
     */
    private boolean visible;
    /**
     * Brand filter. It starts at 0 and is sent as "0" until a brand event sets it.
     */
    private int brandId;

    public static PromotionFragment newInstance(String columnId) {
        PromotionFragment fragment = new PromotionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("colId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_promotion;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Registers so brand events reach renfreshData; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        columnId = getArguments().getString("colId");
        presenter = new ShopHomePresenter2(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the response replaces the list instead of
                // appending to it.
                pageIndex = 1;
                presenter.loadPromotion(brandId + "", columnId, pageIndex + "", pageSize);
            }
        });

        // Inflated with no parent, and attached to the adapter only when the first page comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        adapter = new PromotionAdapter(getContext());
        adapter.setHasStableIds(true);
        // Adds 8 dp spacing for a 2-column grid; the header count is read once, at setup.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field through PromotionFragment.this, because the
                // listener's adapter parameter shadows it.
                PromotionBean.ProductlistBean productlistBean = PromotionFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productlistBean.getId());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before the request. If the request fails, showPromotion steps
                // it back so the next attempt asks for the same page again.
                pageIndex++;
                presenter.loadPromotion(brandId + "", columnId, pageIndex + "", pageSize);
            }
        }, recyclerView);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header animation whenever loading completes.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // The first load uses whatever pageIndex holds, which is 1 unless paging has already
        // happened.
        presenter.loadPromotion(brandId + "", columnId, pageIndex + "", pageSize);
    }

    @Override
    public void showHomeProducts(HomeProductsModel response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> response) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> response) {
        // Examples: page 1 with items calls setNewData, and page 3 with items calls addData. Page
        // 1 with no items clears the list and shows the empty view, while page 3 with no items
        // calls loadMoreEnd so no further pages are requested.
        if (response.getCode() == 0) {
            PromotionBean promotionBean = response.getData();
            if (promotionBean == null) {
                return;
            }
            List<PromotionBean.ProductlistBean> list = promotionBean.getProductlist();
            if (list != null && list.size() > 0) {
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Ends the current load-more state so the next page can be requested.
                adapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // An error on page 3 steps pageIndex back to 2 and marks the footer failed, so the
            // next load-more asks for page 3 again. An error on page 1 only shows the toast.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility so that only the page the user sees answers a brand event.
        visible = isVisibleToUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // The type must equal the string posted by PromotionActivity; the brand id arrives in the
        // position field.
        if (event.getType().equals("even_refresh_promotion") && visible) {
            brandId = event.getPosition();
            loadingDialog.show();
            // Restarts paging so the new brand's first page replaces the current list.
            pageIndex = 1;
            presenter.loadPromotion(brandId + "", columnId, pageIndex + "", pageSize);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
