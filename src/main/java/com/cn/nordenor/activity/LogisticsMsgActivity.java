/*
 * Shows the user's paged logistics messages in a list with pull-to-refresh and load-more, backed
 * by LogisticsPresenter, which reports results to onLogisticsMsgLoaded. The page field is shared
 * by the first load, the refresh listener, the load-more listener and the result handler, which
 * uses it to decide whether to replace or append data. Tapping an item marks it read through a
 * second presenter, opens its order details and posts an event so message counts elsewhere can
 * refresh.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.LogisticsMsgAdapter;
import com.cn.nordenor.contract.LogisticsView;
import com.cn.nordenor.contract.RetryView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.LogisticsPresenter;
import com.cn.nordenor.presenter.OrderConfirmPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LogisticsMsgActivity extends BaseActivity implements LogisticsView, RetryView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LogisticsMsgAdapter adapter;
    private View emptyView;
    private LogisticsPresenter presenter;
    private OrderConfirmPresenter readPresenter;
    /**
     * One-based page number; each request sets it before calling the presenter, and the result
     * handler relies on it to choose between replacing and appending.
     */
    private int page = 1;
    private String pageSize = "20";

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        presenter = new LogisticsPresenter(this);
        readPresenter = new OrderConfirmPresenter(this);
        // The first request always asks for page 1, so the first result replaces the adapter data.
        presenter.loadLogisticsMsg(page + "", pageSize, UserPreferences.getUserId());
    }

    private void initTopBar() {
        refreshLayout = (RefreshLayout) this.findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next result replace the whole list instead of appending
                // to it.
                page = 1;
                presenter.loadLogisticsMsg(page + "", pageSize, UserPreferences.getUserId());
            }
        });
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new LogisticsMsgAdapter(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogisticsMsgBean.ListBean bean = LogisticsMsgActivity.this.adapter.getData().get(position);
                // 标记为已读
                readPresenter.confirmOrder(bean.getId()+"");
                // The read flag is set locally at once, so the notifyDataSetChanged call at the
                // end redraws the item as read without waiting for the server.
                bean.setReadstatus(1);
                int orderid = bean.getOrderid();
                Intent i = new Intent(LogisticsMsgActivity.this, OrderDetailsActivity.class);
                i.putExtra("orderid", orderid);
                startActivity(i);
                EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                LogisticsMsgActivity.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request; on a null result the handler steps it back,
                // so a failed request for page 3 returns page to 2 and the next load-more asks for
                // 3 again.
                page++;
                presenter.loadLogisticsMsg(page + "", pageSize, UserPreferences.getUserId());
            }
        }, recyclerView);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header once loading finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLogisticsMsgLoaded(LogisticsMsgBean bean) {
        // A null bean is treated as a failed load: on a later page the counter is rolled back and
        // load-more shows failure; on page 1 the current list is left unchanged.
        if(bean == null){
            if(page > 1){
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<LogisticsMsgBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if(page == 1){
                adapter.setNewData(list);
                // If the first page does not fill the screen, load-more is switched off so it does
                // not fire at once on a short list.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }else{
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // marks the end of data without rolling page back.
            if(page == 1){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else{
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions held by both presenters when the screen is destroyed.
        if (presenter != null) presenter.clearDisposables();
        if (readPresenter != null) readPresenter.clearDisposables();
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "交易物流";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistics_msg;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


}
