/*
 * Lists the headline placements a user can apply for and sends the chosen one to
 * HeadLinePayActivity. loadHeadLineApply is called on every onResume and on each pull-to-refresh.
 * onHeadLineApplyLoaded fills in the title, remembers newsAdId and hands the rows to the adapter,
 * after giving the first row a different item type. Tapping a row, or a child view inside it,
 * opens the pay screen with that row's weizhi and price plus the stored newsAdId. The more button
 * in the base top bar opens a FeedbackPopup.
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
import com.cn.nordenor.adapter.HeadLineApplyAdapter;
import com.cn.nordenor.contract.HeadLineView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 *  申请立即上首页头条
 */
public class HeadLineApplyActivity extends BaseActivity implements HeadLineView {
    private SmartRefreshLayout refreshLayout;
    private FeedbackPopup helper;
    private TextView titleView;
    private HeadLineApplyAdapter adapter;
    private HeadLinePresenter presenter;
    /**
     * Id from the latest apply response. It is 0 until a response arrives and is passed unchanged
     * to every pay screen opened from this list.
     */
    private int newsAdId;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, HeadLineApplyActivity.class);
        return intent;
    }
    /**
     *   更多按钮
     */
    @Override
    protected void onMoreClick(View v) {
        // The base handler runs first, then the popup built in initData is shown; before initData
        // the helper is null and nothing appears.
        super.onMoreClick(v);
        if (helper != null) {
            helper.show();
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_head_line_apply;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new HeadLinePresenter(this);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.refreshLayout);
        // The popup is created once and reused on each tap of the more button.
        helper = new FeedbackPopup(HeadLineApplyActivity.this, refreshLayout, 1);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));//指定为经典Header
        header.setAccentColor(getResources().getColor(R.color.black_666666));//设置箭头颜色
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshJayout) {
                // Refresh asks for the whole list again; this screen has no paging.
                presenter.loadHeadLineApply();
            }
        });
        titleView = (TextView)findViewById(R.id.tv_title);
        QMUILinearLayout recycleLayout = (QMUILinearLayout) findViewById(R.id.ly_recycle);
        // Rounds the corners of the container around the list by 10dp, converted to pixels for the
        // device density.
        recycleLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10));
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new HeadLineApplyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter's own data, which is the list set in
                // onHeadLineApplyLoaded, so the position matches the tapped row.
                HeadLineApplyBean.ListBean listBean = (HeadLineApplyBean.ListBean)
                        HeadLineApplyActivity.this.adapter
                                .getData()
                                .get(position);
                int weizhi = listBean.getWeizhi();
                double price = listBean.getPrice();
                startActivity(HeadLinePayActivity.newIntent(HeadLineApplyActivity.this,newsAdId,weizhi,price));
            }
        });
        // A tap on a child view inside a row does the same thing as a tap on the row itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HeadLineApplyBean.ListBean listBean = (HeadLineApplyBean.ListBean)
                        HeadLineApplyActivity.this.adapter
                                .getData()
                                .get(position);
                int weizhi = listBean.getWeizhi();
                double price = listBean.getPrice();
                startActivity(HeadLinePayActivity.newIntent(HeadLineApplyActivity.this,newsAdId,weizhi,price));
            }
        });
        // The dialog is shown here, but the request is sent from onResume. onResume runs right
        // after creation and again each time the screen comes back, such as after returning from
        // the pay screen.
        loadingDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadHeadLineApply();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation along with the base loading state.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onHeadLineApplyLoaded(HeadLineApplyBean data) {
        // A null response leaves the title, newsAdId and rows from the previous load in place.
        if (data == null) {
            return;
        }
        String title = data.getTitle();
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        newsAdId = data.getNewsadid();
        List<HeadLineApplyBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            // 第一项用类型1，其余用类型2
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setItemType(1);
                } else {
                    list.get(i).setItemType(2);
                }
            }
        }
        // Runs even when the list is null or empty, which clears any rows from an earlier load.
        adapter.setNewData(list);
    }

    @Override
    public void onHeadLineListLoaded(HeadLineListBean data) {

    }

    @Override
    public void onHeadLinePayLoaded(BaseResponse<HeadLinePayBean> data) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {

    }

    @Override
    public void onHeadLineOrderListLoaded(HeadLineOrderListBean data) {

    }

    /**
     * 销毁Presenter
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected boolean hasMoreButton() {
        // Asks the base top bar to show the more button, whose clicks arrive in onMoreClick.
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
}
