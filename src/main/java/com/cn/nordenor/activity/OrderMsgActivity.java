/*
 * Lists the user's order notices in pages of 20, with pull-to-refresh and load-more. The page
 * field is the shared cursor: refresh resets it to 1, load-more increments it, and a failed
 * load-more steps it back. Each successful response either replaces the list (page 1) or appends
 * to it. An empty result shows the empty view on page 1 and ends load-more on later pages. Tapping
 * a notice marks it read locally and on the server, opens the matching order detail screen and
 * posts an event asking for the message count to refresh.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.OrderMsgAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderMsgModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderMsgActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private OrderMsgAdapter adapter;
    /**
     * 1-based index of the page most recently requested. loadMessages sends it as pageIndex.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    /**
     * Inflated once in initViews and attached to the adapter only when page 1 comes back empty.
     */
    private View emptyView;

    @Override
    protected void initData(Bundle savedInstanceState) {

        initViews();
        loadMessages();
    }

    /***
     * 标记已读
     * @param msgid
     */
    private void markAsRead(String msgid){
        // Sends only the notice id. Both the response and any error are ignored, and the row is
        // already drawn as read before this call.
        OkHttpUtils
                .post()
                .url(ApiUrls.updateShipNoticeUrl)
                .addParams("id", msgid)
                .build()
                .execute(new StringCallback() {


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
    /***
     * 从网络拿数据
     */
    private void loadMessages() {


        // The request sends a fixed size of 20 items per page and notice type 1 for the stored
        // user id.
        OkHttpUtils
                .post()
                .url(ApiUrls.getShipNoticeUrl)
                .addParams("pageIndex", page + "")
                .addParams("pageSize", "20")
                .addParams("noticetype", "1")
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh header is stopped on every outcome, including failures
                        // during load-more.
                        refreshLayout.finishRefresh();
                        // Example: a load of page 3 fails, page drops back to 2 and the footer
                        // shows the failure, so the next load-more asks for page 3 again. A
                        // failure on page 1 rolls nothing back.
                        if(page > 1){
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        refreshLayout.finishRefresh();
                        LogUtils.errorLong("订单消息","response:" + response);
                        OrderMsgModel entityModel= JSON.parseObject(response, OrderMsgModel.class);
                        // Only code 0 changes the list. Any other code leaves the rows as they
                        // were, with just the refresh header stopped.
                        if(entityModel.getCode()==0){
                            List<OrderMsgModel.DataBean.ListBean> list = entityModel.getData().getList();
                            if(list !=null && list.size() >0){
                                // Page 1 replaces the data, so a pull-to-refresh drops the old
                                // rows; later pages append to them.
                                if(page == 1){
                                    adapter.setNewData(list);
                                }else {
                                    adapter.addData(list);
                                }

                                 adapter.loadMoreComplete();
                            }else {
                                // An empty page 1 clears the rows and shows emptyView. An empty
                                // later page marks load-more as finished.
                                if(page  == 1){
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }


                    }

                });

    }

    private void initViews() {

        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));

        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before the request makes the response replace the rows rather
                // than append to them.
                page = 1;
                loadMessages();
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderMsgAdapter(R.layout.layout_order_msg_recy_item,this);
        adapter.disableLoadMoreIfNotFullPage(recyclerView); // 关闭方法
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, and onError steps it back if the request
                // fails.
                page++;
                loadMessages();
            }
        }, recyclerView);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read through the activity's adapter field, because the listener's own
                // adapter parameter has the same name.
                OrderMsgModel.DataBean.ListBean bean= (OrderMsgModel.DataBean.ListBean) OrderMsgActivity.this.adapter.getData().get(position);

                    switch (view.getId()){

                        case R.id.lin:
                            // The row is marked read and redrawn at once, without waiting for the
                            // server update.
                            bean.setReadstatus(1);
                            OrderMsgActivity.this.adapter.notifyItemChanged(position);
                            markAsRead(bean.getId()+"");
                            // ordertype 0 opens OrderDetailsActivity, and any other value opens
                            // GetShopOrderDetailActivity. Both receive the order id as the int
                            // "orderid" extra.
                            if(bean.getOrdertype() == 0){
                                int  orderid = bean.getOrderid();
                                Intent intent = new Intent(OrderMsgActivity.this, OrderDetailsActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            }else {
                                int  orderid = bean.getOrderid();
                                Intent intent  = new Intent(OrderMsgActivity.this, GetShopOrderDetailActivity.class);
                                intent.putExtra("orderid",orderid);
                                startActivity(intent);
                            }

                            //发广播刷新消息数量
                            EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                            break;

                    }



            }
        });


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_msg;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }


    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "订单消息";
    }
}
