/*
 * Shows a paged list of finance records for the current shop, filtered by a type argument, and
 * hands a commission rate to the list adapter. newInstance packs "type" and "commissionRate" into
 * the arguments, and initViews reads them back. It then wires pull-to-refresh and load-more to
 * FinancePresenter.loadFinanceList, using the shop id from UserPreferences. onFinanceLoaded
 * replaces, appends or ends the list according to page: refresh resets it, load-more advances it,
 * and a null reply for a later page rolls it back. Tapping a row opens GetShopOrderDetailActivity
 * with that row's order id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.adapter.FinanceAdapter;
import com.cn.nordenor.contract.FinanceOrderView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.presenter.FinancePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FinanceFragment extends BaseFragment implements FinanceOrderView{

    private int type;

    private SmartRefreshLayout refreshLayout;

    private FinanceAdapter adapter;

    private FinancePresenter presenter;

    /**
     * One-based page last requested; it is shared by the refresh, load-more and result callbacks.
     */
    private int page = 1;

    private View emptyView;

    private double commissionRate;

    /**
     * Ten rows per request, passed as a string like the other request parameters.
     */
    private String pageSize = "10";

    public static FinanceFragment newInstance(int type, double commissionRate) {
        FinanceFragment financeFragment = new FinanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putDouble("commissionRate", commissionRate);
        financeFragment.setArguments(bundle);
        return financeFragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_finance;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getInt("type");
        // Bundle.getDouble gives 0.0 when the argument is missing, so the adapter then receives a
        // rate of zero.
        commissionRate = getArguments().getDouble("commissionRate");
        presenter = new FinancePresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The refresh header formats its time text through DynamicTimeFormat with the given
        // pattern, and the next lines give it a grey accent and install it.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadFinanceList(UserPreferences.getShopId()+"", type + "", page + "",pageSize);
                // Refresh also posts a "refresh_withdraw_info" message on the default EventBus, so
                // subscribers elsewhere can reload along with the list; load-more posts nothing.
                EventBus.getDefault().post(new MessageEvent("refresh_withdraw_info"));
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FinanceAdapter(getContext());
        adapter.setRate(commissionRate);
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is incremented before the request so that onFinanceLoaded treats the reply
                // as a later page.
                page ++;
                presenter.loadFinanceList(UserPreferences.getShopId()+"", type + "", page + "",pageSize);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's data list, and the row's integer order
                // id is passed as the "orderid" extra.
                int id = FinanceFragment.this.adapter.getData().get(position).getOrderid();
                Intent intent = new Intent(getContext(), GetShopOrderDetailActivity.class);
                intent.putExtra("orderid", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First load: the base class's loading dialog is shown and the current page for this shop
        // and type is requested.
        loadingDialog.show();
        presenter.loadFinanceList(UserPreferences.getShopId()+"", type + "", page + "",pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Besides the base handling, this stops the pull-to-refresh header once a request has
        // finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onOrderStjLoaded(UuserOrderStjBean bean) {

    }

    @Override
    public void onFinanceLoaded(FinanceBean bean) {
        // A null reply leaves the list unchanged; on a later page it fails load-more.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return ;
        }
        List<FinanceBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // A non-empty first page replaces the rows and later pages are appended; load-more is
            // then marked complete so it can fire again.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view; an empty later page
            // marks the end, so load-more stops firing.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
