/*
 * Shows a paged list of the user's withdrawal records with sticky month headers. recordType comes
 * from the "type" intent extra, defaulting to 1; it chooses the title and is sent as the status
 * filter. initTopBar posts a request for page pageIndex with 20 items per page. Pull-to-refresh
 * resets pageIndex to 1 and load-more increments it, and the response then replaces, appends to or
 * ends the adapter's data. initDecoration builds a StickyDecoration whose header per month shows
 * the sum of that month's loaded records, and it is rebuilt whenever a later page is appended.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.WithdrawalReacordAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.WithdrawalRecordModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.stickyDecoration.StickyDecoration;
import com.cn.nordenor.view.stickyDecoration.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提现记录的详情列表
 */
public class WithdrawalRecordActivity extends BaseActivity {

    //累计提现  --1
    //提现处理中  --2
    private int recordType;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private WithdrawalReacordAdapter adapter;
    private View emptyView;
    private StickyDecoration stickyDecoration;

    /**
     * One-based page number shared by refresh, load-more and the request; a failed request for a
     * later page rolls it back.
     */
    private int pageIndex = 1;


    private List<WithdrawalRecordModel.DataBean.ListBean> records = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected String getTitle2() {
        // Type 1 gets the cumulative-withdrawal title, and any other value gets the in-progress
        // title.
        return 1 == recordType ? "累计提现" : "提现处理中";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A missing extra gives 1, the cumulative list.
        recordType = getIntent().getIntExtra("type", 1);
        initViews();
        initTopBar();

    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_f2;
    }

    private void initTopBar() {
        // Requests the page in pageIndex; the callbacks below end the refresh and update the
        // adapter accordingly.
        OkHttpUtils
                .post()
                .url(ApiUrls.getUserCommissionRaplyUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("status", recordType + "")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // finishRefresh(false) ends the refresh animation as failed. Rolling back
                        // pageIndex means that if page 3 fails, pageIndex returns to 2 and the
                        // next load-more asks for page 3 again.
                        refreshLayout.finishRefresh(false);
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshLayout.finishRefresh();
                        Log.e("提现列表", "response:" + response);
                        WithdrawalRecordModel baseEntiy;
                        try {
                            // Unparseable JSON is treated like a non-zero code: only the refresh
                            // is ended and the list stays as it was.
                            baseEntiy = JSON.parseObject(response, WithdrawalRecordModel.class);
                        } catch (Exception e) {
                            baseEntiy = null;
                        }
                        if (null != baseEntiy && baseEntiy.getCode() == 0) {
                            WithdrawalRecordModel.DataBean data = baseEntiy.getData();
                            if (null != data) {
                                List<WithdrawalRecordModel.DataBean.ListBean> list = data.getList();
                                if (null != list && list.size() > 0) {
                                    // Page 1 replaces everything. A later page is appended and the
                                    // decoration is rebuilt so the new rows are grouped and the
                                    // month totals recomputed.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(list);
                                    } else {
                                        adapter.addData(list);
                                        initDecoration();  //重新添加分组
                                    }
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page calls loadMoreEnd, which stops further load-more
                                    // requests.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(null);
                                        adapter.setEmptyView(emptyView);
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void initViews() {
        //下拉刷新
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cached group views hold month totals from the old data, so they are dropped
                // before reloading from page 1.
                stickyDecoration.clearCache();
                pageIndex = 1;
                initTopBar();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The adapter must exist before initDecoration, which reads its header count and data.
        adapter = new WithdrawalReacordAdapter(R.layout.layout_withdrawal_record_recy_item, this);
        //添加分组
        initDecoration();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到提现详情页面
                int id = ((WithdrawalRecordModel.DataBean.ListBean) WithdrawalRecordActivity.this.adapter.getData().get(position)).getId();
                startActivity(WithDrawDetailsActivity.createIntent(WithdrawalRecordActivity.this, id));
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; onError undoes this if the
                // request fails.
                pageIndex++;
                initTopBar();
            }
        }, recyclerView);



    }

    private void initDecoration() {
        stickyDecoration = StickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        LogUtils.errorLong("StickyDecoration","getGroupName:" + position);
                        // Positions past the loaded data get a null group name, so they get no
                        // month header.
                        List<WithdrawalRecordModel.DataBean.ListBean> data = WithdrawalRecordActivity.this.adapter.getData();
                        if (data.size() > position)
                            return DateUtils.formatDate("yyyy年MM月",data.get(position).getTimeInt());
                        else
                            return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        if (WithdrawalRecordActivity.this.adapter.getData().size() > position) {
                            // The group view is built freshly from current adapter data, showing
                            // the month label and that month's total.
                            View view = getLayoutInflater().inflate(R.layout.item_withdraw_itemdecoration, null, false);
                            List<WithdrawalRecordModel.DataBean.ListBean> data = WithdrawalRecordActivity.this.adapter.getData();
                            //根据position获取分组的名字
                            String mGroupName = DateUtils.formatDate("yyyy年MM月", data.get(position).getTimeInt());
                            ((TextView)view.findViewById(R.id.tv_time)).setText(mGroupName);
                            //计算当前月份的总金额
                            double monthTotal = 0;
                            // Sums only the records loaded so far: two loaded records in the same
                            // month with amounts 100 and 50.5 give a header total of 150.5 passed
                            // to formatPrice.
                            for (int i = 0; i<data.size(); i++){
                                WithdrawalRecordModel.DataBean.ListBean record = data.get(i);
                                if (mGroupName.equals(DateUtils.formatDate("yyyy年MM月", record.getTimeInt()))){
                                    monthTotal = monthTotal + Double.valueOf(record.getAllamount());
                                }
                            }
                            ((TextView)view.findViewById(R.id.tv_mony_in)).setText("收入￥" + AppUtils.formatPrice(monthTotal));

                            return view;
                        } else {
                            return null;
                        }
                    }
                })
                .setGroupHeight(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 60))
                .setGroupBackground(getResources().getColor(R.color.AppBg))
                .setCacheEnable(true)   //设置是否缓存同一类型的分组View
                .setHeaderCount(adapter.getHeaderLayoutCount())
                .build();
        // Removes the decoration added by an earlier call, so that rebuilding after a page append
        // does not draw the headers twice.
        for(int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration itemDecorationAt = recyclerView.getItemDecorationAt(i);
            recyclerView.removeItemDecoration(itemDecorationAt);
        }
        recyclerView.addItemDecoration(stickyDecoration);
    }


}
