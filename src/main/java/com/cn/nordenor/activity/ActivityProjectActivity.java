/*
 * Lists the shop's flash-sale activities, fetched by a POST to getActivityListUrl, in a
 * RecyclerView wrapped in a pull-to-refresh layout. initData reads the "zhekou" discount from the
 * intent and builds the list, the refresh header and the popup once. Both onResume and
 * pull-to-refresh call initTopBar, which refetches the list and replaces the adapter data. Item
 * clicks send the user to a preview, or to either ActivityProjectListActivity or
 * ActivityProjectListIngActivity depending on the activity id and its begin time, and the discount
 * is forwarded only to ActivityProjectListActivity.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.adapter.ActivityProjectListAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityProjectListModel;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityProjectActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ActivityProjectListAdapter adapter;
    private View emptyView;
    /**
     * Defaults to 0 when the launching intent has no "zhekou" extra, and it is passed on unchanged
     * to ActivityProjectListActivity.
     */
    private double discount;
    private FeedbackPopup stateHelper;
    private Map<String, List<ActivityProjectListModel.DataBean.DsBean>> groupedActivities = new LinkedHashMap<>();
    private List<Map<String, String>> dataRows = new ArrayList<>();

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (stateHelper != null) {
            stateHelper.show();
        }
    }

    @Override
    protected String getTitle2() {
        return "限时抢购";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        discount = intent.getDoubleExtra("zhekou", 0);
        // setupList assigns refreshLayout and adapter, both of which the request callbacks in
        // initTopBar dereference.
        setupList();
        stateHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every return to the foreground, including coming back from the
        // screens this list opens.
        initTopBar();
    }

    private void initTopBar() {
        OkHttpUtils
                .post()
                .url(ApiUrls.getActivityListUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the refresh animation ends as failed and the
                        // current list is kept.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtils.errorLong("活动列表", "response:" + response);
                        refreshLayout.finishRefresh();
                        final ActivityProjectListModel activityListModel = JSON.parseObject(response, ActivityProjectListModel.class);
                        // A code of 0 replaces the rows with data.ds; any other code clears the
                        // list and shows the empty view, which is attached only on this branch.
                        if (activityListModel.getCode() == 0) {
                            List<ActivityProjectListModel.DataBean.DsBean> dateList = activityListModel.getData().getDs();
                            adapter.setNewData(dateList);
                        } else {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }
                });

    }

    private void setupList() {
        String tips = UserPreferences.getTips();
        View frameLayout = findViewById(R.id.ly_tips);
        TextView tipText = (TextView) findViewById(R.id.tv_tips);
        if (TextUtils.isEmpty(tips)) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            tipText.setText(tips);
        }
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new ActivityProjectListAdapter(R.layout.layout_activity_project_recy_item, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity id is read before the switch, so every handled button uses the id
                // of the tapped row.
                int activityId = ActivityProjectActivity.this.adapter.getData().get(position).getActivityId();
                switch (view.getId()) {
                    case R.id.btn_preview://预览
                        startActivity(ThematicActivitiesMainActivity.newIntent(ActivityProjectActivity.this,activityId,0,""));
                        break;
                    case R.id.btn_apply:
                    case R.id.linView:
                        // The double-tap guard covers only the apply button and the row; preview
                        // taps are not throttled.
                        if (DoubleUtils.isFastDoubleClick()) return;
                        // Ids above 1 always open ActivityProjectListActivity with id, activityId
                        // and discount; for ids of 1 or less, the begin time decides instead.
                        if (activityId > 1) {
                            startActivity(new Intent(ActivityProjectActivity.this, ActivityProjectListActivity.class)
                                    .putExtra("id", ActivityProjectActivity.this.adapter.getData().get(position).getID())
                                    .putExtra("activityId", activityId)
                                    .putExtra("zhekou", discount)
                            );
                        } else {
                            try {
                                Long beginTime = DateUtils2.parseToMillis(ActivityProjectActivity.this.adapter.getData().get(position).getBeginTime());
                                Date date = new Date();
                                long time = date.getTime();
                                // l is the number of milliseconds until the start; for example, a
                                // start one hour away gives 3,600,000 > 0 and opens the editable
                                // list, while a start already passed gives 0 or less and opens the
                                // in-progress screen with only the id.
                                long l = beginTime - time;
                                if (l > 0) {
                                    startActivity(new Intent(ActivityProjectActivity.this, ActivityProjectListActivity.class)
                                            .putExtra("id", ActivityProjectActivity.this.adapter.getData().get(position).getID())
                                            .putExtra("activityId", activityId)
                                            .putExtra("zhekou", discount));
                                } else {
                                    startActivity(new Intent(ActivityProjectActivity.this, ActivityProjectListIngActivity.class)
                                            .putExtra("id", ActivityProjectActivity.this.adapter.getData().get(position).getID()));
                                }

                            } catch (ParseException e) {
                                // If the begin time cannot be parsed, nothing is opened and only
                                // the stack trace is printed.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });


        refreshLayout = ((SmartRefreshLayout) findViewById(R.id.refreshLayout));
        // Only pull-to-refresh is enabled; the whole list arrives in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        // The header shows the last update time through DynamicTimeFormat with the "更新于 %s"
        // pattern.
        final ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the same request that onResume makes, and the request
                // callbacks end the refresh state.
                initTopBar();
            }
        });
    }


    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
}
