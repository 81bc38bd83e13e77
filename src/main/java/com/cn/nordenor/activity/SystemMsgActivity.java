/*
 * Shows the paged list of system notices, with pull-to-refresh and load-more. pageNum is the only
 * page counter. initData and refresh request page 1, and load-more increments it. showSystemMsg
 * uses it to replace, append, show the empty view or end load-more, and steps it back when a later
 * page fails. Tapping a notice opens its link in a web view or its text in
 * SystemMsgDetailsActivity. For an unread notice it also asks the server to mark it read;
 * showMsgResult then flags that row and posts "update_msg_count".
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.SystemMsgAdapter;
import com.cn.nordenor.contract.SystemMsgView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.presenter.MessagePresenter2;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMsgActivity  extends BaseActivity implements View.OnClickListener,SystemMsgView {
    private RecyclerView recyclerView;
    private SystemMsgAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * clickedPosition is the row last tapped. showMsgResult flags that row, so a second tap before
     * the reply arrives changes which row is marked read.
     */
    private int pageNum = 1,clickedPosition;
    /**
     * The page size is sent as text, like the page number.
     */
    private String pageSize = "20";
    private MessagePresenter2 presenter;
    private View emptyView;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "通知消息";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        presenter = new MessagePresenter2(this);
        loadingDialog.show();
        presenter.loadSystemMessage(""+pageNum,pageSize,UserPreferences.getUserId());
    }

    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        final ClassicsHeader classicsHeader=new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showSystemMsg replace the list instead of appending.
                pageNum = 1;
                presenter.loadSystemMessage(""+pageNum,pageSize,UserPreferences.getUserId());
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once and shown only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SystemMsgAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                SystemMsgBean.ListBean bean = SystemMsgActivity.this.adapter.getData().get(position);
                int readStatus = bean.getReadstatus();//0 => 未读；1 => 已读
                String url = bean.getLink();
                String messageId = bean.getId();
                switch (view.getId()) {
                    case R.id.lin_view:
                        if (TextUtils.isEmpty(url)) {
                            // a message without a link is read on the detail screen
                            startActivity(new Intent(SystemMsgActivity.this, SystemMsgDetailsActivity.class)
                                    .putExtra("title", bean.getTitle()).putExtra("content", bean.getContent())
                                    .putExtra("time", DateUtils.formatDate("yyyy-MM-dd", bean.getTimestamp() * 1000)));
                        } else {
                            startActivity(new Intent(SystemMsgActivity.this, AboutUsWebViewActivity.class).putExtra("url", url));
                        }
                        // Only unread notices (status 0) send a mark-read request; the reply goes
                        // to showMsgResult.
                        if(readStatus==0) {
                            presenter.markMessageRead(messageId);
                        }
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves forward before the request. showSystemMsg steps it back if
                // that page fails.
                pageNum++;
                presenter.loadSystemMessage(""+pageNum,pageSize,UserPreferences.getUserId());
            }
        }, recyclerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
               finish();
                break;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the refresh header whenever the base class reports that loading is complete.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showSystemMsg(SystemMsgBean bean) {
        if (bean == null) {
            // A failed load on a later page steps the counter back, so the next load-more asks for
            // the same page. A failed first page leaves the list unchanged.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<SystemMsgBean.ListBean> msgBeanList = bean.getList();
        if(msgBeanList!=null&&msgBeanList.size()>0){
            if(pageNum==1) {
                adapter.setNewData(msgBeanList);
                // Turns off load-more when the first page does not fill the screen.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(msgBeanList);
            }
            adapter.loadMoreComplete();
        } else {
            if(pageNum==1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                // An empty later page ends load-more; the counter is not stepped back.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showMsgResult(BaseResponse<BaseBean> response) {
        if(response.getCode()==0) {
            // Marks the row stored at tap time, then tells other screens to refresh their unread
            // count.
            adapter.getData().get(clickedPosition).setReadstatus(1);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MessageEvent("update_msg_count"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
