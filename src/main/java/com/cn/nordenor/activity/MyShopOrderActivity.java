/*
 * Lists orders in the current user's shop placed by one buyer, whose id comes from the intent's
 * "userid" extra. Pages are fetched with a GET to storeOrderListUrl using pagesize 10, status "0"
 * and an empty ordersn. page is advanced only inside a successful (code 0) response, so refresh
 * resets it to 1 and load-more calls loadData without changing it. Responses are applied in
 * arrival order; no request sequencing is done here.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.MyShopOrderAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyShopOrderActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyShopOrderAdapter adapter;
    private View emptyView;

    /**
     * The next page to request. It starts at 1 and goes up by one after every code-0 response,
     * including empty ones.
     */
    private int page = 1;
    /**
     * Replaced in initData by the "userid" extra and sent as the "buyerid" parameter on every
     * request.
     */
    private String buyerId = "";

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "在我店铺的订单";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_shop_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before the first loadData so that the first request already carries the buyer
        // filter.
        buyerId = getIntent().getStringExtra("userid");
        initTopBar();
        loadData();
    }

    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.mRecyclerView);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(MyShopOrderActivity.this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(MyShopOrderActivity.this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Starts with no data. The empty view is installed only when the first page returns
        // nothing.
        adapter = new MyShopOrderAdapter(R.layout.layout_my_shop_order_recy_item, null, MyShopOrderActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Does not change page, because onResponse already advanced it. For example, once
                // page 1 loads, page becomes 2, so this request fetches page 2.
                loadData();
            }
        }, recyclerView);
    }

    private void loadData() {
        OkHttpUtils.get().
                url(ApiUrls.storeOrderListUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("ordersn", "")
                .addParams("status", "0")
                .addParams("page", page + "")
                .addParams("pagesize", "10")
                .addParams("buyerid", buyerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response订单", "response订单:" + response);
                        // Called on every response, including load-more ones, so any refresh
                        // animation is ended.
                        refreshLayout.finishRefresh();
                        OrderShopListDataModel orderShopListDataModel = JSON.parseObject(response, OrderShopListDataModel.class);
                        if (orderShopListDataModel.getCode() == 0) {
                            List<OrderShopListDataModel.DataBean.ListBean> beans = orderShopListDataModel.getData().getList();
                            if (beans != null && beans.size() > 0) {
                                // page still holds the number just requested here, because the
                                // increment comes after this block. 1 replaces the list and higher
                                // pages append.
                                if (page == 1) {
                                    adapter.setNewData(beans);
                                } else {
                                    adapter.addData(beans);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                // An empty first page clears the list and shows the empty view. An
                                // empty later page ends load-more.
                                if (page == 1) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                            // Advances only on code 0. Any other code leaves page as it was, so
                            // the next load asks for the same page again.
                            page++;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh(false);
                        // page above 1 means an earlier page succeeded, so this failure came from
                        // load-more. page is unchanged, so retrying requests the same page.
                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
