/*
 * Shows a paged, pull-to-refresh list of finance records for the current shop, under a title and
 * total amount passed in through newIntent. initData reads the extras, wires SmartRefreshLayout
 * and FinanceAdapter, and asks FinancePresenter for page 1. Refresh resets page to 1 and load-more
 * raises it before each request. onFinanceLoaded uses the current page to replace or append rows,
 * show the empty view, or end or fail load-more. Tapping a row opens the order detail page for
 * that record's order id.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.FinanceAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.contract.FinanceOrderView;
import com.cn.nordenor.presenter.FinancePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReturnsDetailsActivity extends BaseActivity implements FinanceOrderView {

    private SmartRefreshLayout refreshLayout;
    /**
     * Shared by refresh, load-more and onFinanceLoaded; its value when a response arrives decides
     * replace versus append.
     */
    private int page = 1;
    /**
     * Kept as a string because every argument to getFinanceList is passed as a string.
     */
    private String pageSize = 10 + "";
    private View emptyView;
    private FinanceAdapter adapter;
    private FinancePresenter presenter;
    private String title;
    private int type;
    private double commissionRate;

    /**
     * Puts the four extras that initData reads back; money is shown as given in all_amount.
     */
    public static Intent newIntent(Context context, String title, String money, int type, double commissionRate) {
        Intent intent = new Intent(context, ReturnsDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        intent.putExtra("commissionRate", commissionRate);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_returns_details;
    }

    @Override
    protected String getTitle2() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title = getIntent().getStringExtra("title");
        String money = getIntent().getStringExtra("money");
        type = getIntent().getIntExtra("type", 0);
        // The field still holds its default 0.0 here, so a missing extra gives a rate of 0.
        commissionRate = getIntent().getDoubleExtra("commissionRate", commissionRate);

        TextView tvTitle = (TextView) findViewById(R.id.title);
        TextView tvAllAmount = (TextView) findViewById(R.id.all_amount);

        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvAllAmount.setText(money);

        presenter = new FinancePresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onFinanceLoaded replace the list; the EventBus post lets
                // subscribers refresh withdraw info too.
                page = 1;
                presenter.getFinanceList(UserPreferences.getShopId() + "", type + "", page + "", pageSize);
                EventBus.getDefault().post(new MessageEvent("refresh_withdraw_info"));
            }
        });
        // Inflated once and handed to the adapter whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView zReturnsRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        zReturnsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        zReturnsRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FinanceAdapter(this);
        // The rate is given to the adapter before it is attached, so rows are bound with it.
        adapter.setRate(commissionRate);
        zReturnsRecyclerView.setAdapter(adapter);
        // 设置加载更多监听器
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page advances before the request; onFinanceLoaded steps it back if the response
                // is null.
                page++;
                presenter.getFinanceList(UserPreferences.getShopId() + "", type + "", page + "", pageSize);
            }
        }, zReturnsRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field, not the callback parameter; the
                // orderid extra is sent as an int.
                int orderid = ((FinanceBean.ListBean) ReturnsDetailsActivity.this.adapter.getData().get(position)).getOrderid();
                Intent intent = new Intent(ReturnsDetailsActivity.this, GetShopOrderDetailActivity.class);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
            }
        });
        // 请求第一页明细记录
        loadingDialog.show();
        presenter.getFinanceList(UserPreferences.getShopId() + "", type + "", page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header once loading completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onOrderStjLoaded(UuserOrderStjBean response) {

    }

    @Override
    public void onFinanceLoaded(FinanceBean bean) {
        // A null bean leaves the adapter untouched; on a later page it fails load-more and steps
        // page back.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<FinanceBean.ListBean> listBeans = bean.getList();
        // Example: page 3 with 10 rows appends them and completes load-more; page 3 with no rows
        // ends load-more so no further page is asked for.
        if (listBeans != null && listBeans.size() > 0) {
            // 下拉刷新：设置新数据
            if (page == 1) {
                adapter.setNewData(listBeans);
            }
            // 上拉加载更多：追加数据
            else {
                adapter.addData(listBeans);
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                // An empty first page clears any old rows and shows the empty view.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
