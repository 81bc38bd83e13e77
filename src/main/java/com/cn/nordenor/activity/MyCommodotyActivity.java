/*
 * Lists the user's reviews ("我的评价") page by page from myCommentsUrl, filtered by a two-tab status
 * of "0" or "1". Pull-to-refresh, adapter load-more and tab switches all change the shared page
 * and status fields and then call loadData. Each request captures a sequence number, and its
 * callbacks return early unless it is still the latest, so a refresh or tab switch during a
 * pending load cannot mix results. Load-more advances page before the request and rolls it back on
 * failure. Back presses and pause, resume and destroy are also forwarded to GSYVideoManager.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.MyCommodityAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MyCommodotyModel;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyCommodotyActivity extends BaseActivity implements View.OnClickListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyCommodityAdapter adapter;
    /**
     * Inflated once and installed as the adapter's empty view only when page 1 comes back with no
     * items.
     */
    private View emptyView;
    /**
     * 1-based page of the latest request. Refresh and tab switches reset it to 1, and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Incremented by every request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;

    private TextView tvTab1;
    private TextView tvTab2;
    private View lineTab1;
    private View lineTab2;
    /**
     * Sent as the "status" parameter: "0" for the first tab and "1" for the second. It is compared
     * with equals so that re-tapping the active tab does nothing.
     */
    private String status = "0";

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "我的评价";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_commodoty;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
        loadData();
    }

    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more on the refresh layout is off because paging is driven by the adapter's
        // load-more listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(MyCommodotyActivity.this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        tvTab1 = findViewById(R.id.tab_tv_1);
        tvTab2 = findViewById(R.id.tab_tv_2);
        lineTab1 = findViewById(R.id.tab_lin_1);
        lineTab2 = findViewById(R.id.tab_lin_2);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCommodotyActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new MyCommodityAdapter(R.layout.layout_pj_recy_item_me, MyCommodotyActivity.this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapterr, View view, int position) {
                switch (view.getId()) {
                    case R.id.rel_pro:
                        Intent intent = new Intent(MyCommodotyActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id", adapter.getData().get(position).getProduct_id());
                        intent.putExtra("adordersn", adapter.getData().get(position).getAdordersn());
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request so loadData sends the next page. onError
                // decrements it again, so a retry asks for the same page.
                page++;
                loadData();
            }
        }, recyclerView);
    }

    private void loadData() {
        // Increment-then-capture gives each call a unique seq. For example, a page-2 load (seq 3)
        // is pending when the user switches tab (seq 4, page 1). The page-2 response then sees 3
        // != 4 and is dropped instead of being appended to the new tab's list.
        final int seq = ++requestSeq;
        OkHttpUtils.post().
                url(ApiUrls.myCommentsUrl)
                .addParams("page", page + "")
                .addParams("userid", UserPreferences.getUserId() + "")
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A stale response also skips finishRefresh; the latest request's callback
                        // finishes it.
                        if (seq != requestSeq) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        Log.e("response", "response：" + response);
                        MyCommodotyModel commodotyModel = JSON.parseObject(response, MyCommodotyModel.class);
                        if (commodotyModel.getCode() == 0) {
                            List<MyCommodotyModel.DataBean.ListBean> beans = commodotyModel.getData().getList();
                            if (beans != null && beans.size() > 0) {
                                // Page 1 replaces the list and later pages append.
                                // loadMoreComplete lets the adapter ask for the next page when the
                                // user scrolls to the end again.
                                if (page == 1) {
                                    adapter.setNewData(beans);
                                } else {
                                    adapter.addData(beans);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                // An empty first page clears the list and shows the empty view. An
                                // empty later page marks the end so load-more stops firing.
                                if (page == 1) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        refreshLayout.finishRefresh(false);
                        // Only a load-more failure (page above 1) rolls page back and shows the
                        // adapter's retry state. A failed page-1 load just ends the refresh as
                        // failed.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tab_tv_1:
                // Re-selecting the active tab returns early, so no duplicate request is made.
                if (status.equals("0")) {
                    return;
                }
                status = "0";
                // The active tab gets #f02b2b text and underline. The other gets black text and a
                // white underline, which hides its line.
                tvTab1.setTextColor(Color.parseColor("#f02b2b"));
                tvTab2.setTextColor(Color.parseColor("#000000"));
                lineTab1.setBackgroundColor(Color.parseColor("#f02b2b"));
                lineTab2.setBackgroundColor(Color.parseColor("#ffffff"));
                // Resetting to page 1 makes the response replace the old tab's list instead of
                // appending to it.
                page = 1;
                loadData();
                break;
            case R.id.tab_tv_2:
                if (status.equals("1")) {
                    return;
                }
                status = "1";
                tvTab1.setTextColor(Color.parseColor("#000000"));
                tvTab2.setTextColor(Color.parseColor("#f02b2b"));
                lineTab1.setBackgroundColor(Color.parseColor("#ffffff"));
                lineTab2.setBackgroundColor(Color.parseColor("#f02b2b"));
                page = 1;
                loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If a video is in full-window mode, the press only leaves that mode and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player once the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
