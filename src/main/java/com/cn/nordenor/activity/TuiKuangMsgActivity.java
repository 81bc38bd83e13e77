/*
 * Shows after-sale notices in pages of 10 with pull-to-refresh and load-more. pageIndex is shared
 * by the refresh and load-more listeners and the request callbacks. Refresh resets it to 1, and
 * load-more increments it before requesting. Page 1 replaces the adapter data and later pages
 * append. A failed later page steps the index back so a retry asks for the same page. Tapping a
 * notice marks it read, opens the matching detail screen and broadcasts an event so the unread
 * count can update.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.TuiKuangMsgAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TuikuangModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TuiKuangMsgActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TuiKuangMsgAdapter adapter;
    /**
     * The 1-based page currently requested, which is also used to decide between replacing and
     * appending data.
     */
    private int pageIndex = 1;
    private RefreshLayout refreshLayout;
    private View emptyView;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tui_kuang_msg;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        initTopBar();
    }

    /**
     * Sends the read mark and ignores the result, so navigation never waits on it.
     */
    private void markRead(String id) {
        OkHttpUtils.post().url(ApiUrls.updateAfterSaleNoticeUrl)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {


            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Fetches the page in pageIndex for the current user, always with pageSize 10.
     */
    private void initTopBar() {
        OkHttpUtils.post().url(ApiUrls.getAfterSaleNoticeUrl)
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("userid", UserPreferences.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            // On a network error only load-more is rolled back. Example: a failure while
            // requesting page 3 sets pageIndex back to 2 and marks load-more failed, so the next
            // load-more asks for page 3 again.
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefresh();
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            public void handleResponse(String response, int id) {
                // The refresh indicator is stopped before parsing, so it also stops when parsing
                // throws.
                refreshLayout.finishRefresh();
                Log.e("response", "response:" + response);
                try {
                    TuikuangModel goodsModel = JSON
                            .parseObject(response, TuikuangModel.class);
                    if (goodsModel.getCode() == 0) {
                        List<TuikuangModel.DataBean.ListBean> dataList = goodsModel.getData().getList();
                        // Null list data is treated like a failed page rather than an empty one.
                        if (dataList == null) {
                            if (pageIndex > 1) {
                                pageIndex--;
                                adapter.loadMoreFail();
                            }
                            return;
                        }
                        // A non-empty page on index 1 replaces all rows, while a non-empty later
                        // page is appended and load-more is re-armed.
                        if (dataList != null && dataList.size() > 0) {
                            if (pageIndex == 1) {
                                adapter.setNewData(dataList);
                            } else {
                                adapter.addData(dataList);
                            }
                            adapter.loadMoreComplete();
                        } else {
                            // An empty first page clears the rows and shows the empty layout. An
                            // empty later page ends load-more, so no further pages are requested.
                            if (pageIndex == 1) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (pageIndex > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    Log.e("", "" + e.toString());
                }

            }
        });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page, so its response replaces
                // the list.
                pageIndex = 1;
                initTopBar();
            }
        });
        // Inflated once without a parent so the adapter can attach it whenever page 1 comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TuiKuangMsgAdapter(R.layout.layout_tuikuang_msg_recy_item, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, and the callbacks undo this if the
                // page fails.
                pageIndex++;
                initTopBar();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used because the callback parameter has the same
                // name.
                TuikuangModel.DataBean.ListBean tBean = TuiKuangMsgActivity.this.adapter
                        .getData().get(position);
                if (view.getId() == R.id.lin) {
                    markRead("" + tBean.getId());
                    // Ordertype 0 opens USerSaleDetailsActivity and any other value opens
                    // SaleDetailsActivity. Both receive the order id as the "afid" string extra.
                    if (tBean.getOrdertype() == 0) {
                        Intent intent = new Intent(TuiKuangMsgActivity.this, USerSaleDetailsActivity.class);
                        intent.putExtra("afid", "" + tBean.getOrderid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TuiKuangMsgActivity.this, SaleDetailsActivity.class);
                        intent.putExtra("afid", "" + tBean.getOrderid());
                        startActivity(intent);
                    }
                    // Posted on each tap, even if the read mark has not completed yet.
                    EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                }

            }
        });

    }


}
