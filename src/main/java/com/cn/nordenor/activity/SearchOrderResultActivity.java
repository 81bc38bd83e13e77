/*
 * Shows a paged list of the user's orders filtered by a search keyword, and lets each row open
 * detail, payment, logistics or review screens, or delete, cancel or confirm the order. initData
 * reads the keyword, builds the views in initTopBar, registers the update receiver and then calls
 * loadOrders, which posts the user id, status, keyword and page number and fills the adapter from
 * the parsed reply. pageNumber is the shared paging state: refresh and the receiver reset it to 1,
 * the adapter's load-more raises it, and failed loads roll it back. Delete, cancel and confirm
 * share the canRequest flag, and once a reply arrives they send the update broadcast, which
 * reloads the list from page 1.
 */
package com.cn.nordenor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.OrderDetailAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the orders matching the keyword passed in the "str" extra, page by page. It reloads from
 * page 1 on pull-to-refresh and on any "com.nordenor.orderupdate" broadcast.
 */
public class SearchOrderResultActivity extends BaseActivity {

    /**
     * Both are created and registered in initData; onDestroy unregisters this same receiver
     * instance, so it must be the object that was passed to registerReceiver.
     */
    private IntentFilter receiverFilter;
    private OrderUpdateReceiver receiver;


    /**
     * Any "com.nordenor.orderupdate" broadcast reloads the list from page 1, including the ones
     * sent here after delete, cancel and confirm.
     */
    class OrderUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting pageNumber before loadOrders makes the reply take the page-1 path, so rows
            // are replaced rather than appended.
            pageNumber = 1;
            loadOrders();
        }
    }

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Inflated once in initTopBar without a parent, and given to the adapter only when page 1
     * comes back empty.
     */
    private View emptyView;
    /**
     * Holds the rows; every click handler reads the clicked order back from getData() by its
     * position.
     */
    private OrderDetailAdapter orderAdapter;

    /**
     * Sent as the status parameter of the list request; nothing in this class assigns it, so every
     * request here sends 0.
     */
    private int orderStatus = 0;
    /**
     * Allows only one delete, cancel or confirm request at a time: each sets it false before
     * posting and back to true on reply or error, and a call made while it is false returns at
     * once. loadOrders does not look at it.
     */
    private boolean canRequest = true;
    /**
     * One-based page sent with each list request. Example: two load-mores take it 1 → 2 → 3; if
     * page 3 fails it drops back to 2, so the next load-more asks for page 3 again.
     */
    private int pageNumber = 1;
    /**
     * Sent as the ordersn parameter on every page request.
     */
    private String searchKeyword = "";

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "搜索结果";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_order_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra becomes an empty string because loadOrders appends "" to it, and a null
        // would otherwise be sent as the text "null".
        searchKeyword = getIntent().getStringExtra("str");
        if (searchKeyword == null){
            searchKeyword = "";
        }
        // The views and adapter must exist before loadOrders runs, because its callbacks use
        // refreshLayout, orderAdapter and recyclerView.
        initTopBar();

        receiverFilter = new IntentFilter();
        receiverFilter.addAction("com.nordenor.orderupdate");
        receiver = new OrderUpdateReceiver();
        registerReceiver(receiver, receiverFilter);

        loadOrders();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData, so no update broadcast reaches this activity
        // after it is destroyed.
        unregisterReceiver(receiver);
    }

    private void initTopBar() {

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The layout's own load-more is turned off; paging is driven by the adapter's load-more
        // listener set below, and the layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always restarts at page 1, so the reply replaces all rows.
                pageNumber = 1;
                loadOrders();
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no rows; the first successful loadOrders fills it through setNewData.
        orderAdapter = new OrderDetailAdapter(R.layout.layout_order_recy_item, null,this);
        recyclerView.setAdapter(orderAdapter);

        // Passing recyclerView ties load-more to scrolling that list. pageNumber is raised before
        // the request so loadOrders asks for the next page; the error paths in loadOrders undo the
        // increment.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadOrders();
            }
        }, recyclerView);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch works on the order at position and reads its id, shop, address and
                // shipping fields from the first entry of its info list.
                switch (view.getId()) {
                    case R.id.lin:
                        int detailOrderId = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
                        String shop_name = orderAdapter.getData().get(position).getInfo().get(0).getShopName();
                        Intent intent = new Intent(SearchOrderResultActivity.this,OrderDetailsActivity.class);
                        intent.putExtra("orderid", detailOrderId);
                        intent.putExtra("shopName", shop_name);
                        startActivity(intent);
                        break;
                    // Confirm, cancel and delete only show a dialog here; the request is sent from
                    // that dialog's confirm button.
                    case R.id.tvQueRenShouHuo:
                        int receiptOrderId = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
                        showConfirmReceiptDialog(receiptOrderId);

                        break;
                    case R.id.tvQuXiao:
                        int cancelOrderId = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
                        showCancelDialog(cancelOrderId);

                        break;
                    case R.id.tvShanchu:
                        int orderId = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
                        showDeleteDialog(orderId);
                        break;
                    case R.id.tvPingJia:
                        // The review screen takes the detail model's item type, so each order item
                        // is copied field by field from the list model: image, comment id, item id
                        // and name into an ItemBean, and the four comment texts into a Comment.
                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> appraiseItems = new ArrayList<>();
                        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> appraiseOrderItems = orderAdapter.getData().get(position).getOrder_items();

                        for (int i = 0; i < appraiseOrderItems.size(); i++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDataModel.DataBean.ListBean.OrderItemsBean bean = appraiseOrderItems.get(i);
                            String product_img = bean.getItem().getProduct_img();
                            int commentid = bean.getItem().getCommentid();
                            int item_id = bean.getItem().getItem_id();
                            String productname = bean.getItem().getProductname();
                            String content_goods = bean.getComment().getContent_goods();
                            String content_sec = bean.getComment().getContent_sec();
                            String content_sec_pic = bean.getComment().getContent_sec_pic();
                            String pic = bean.getComment().getPic();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itembean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment commentbean = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();

                            itembean.setProduct_img(product_img);
                            itembean.setCommentid(commentid);
                            itembean.setItem_id(item_id);
                            itembean.setProductname(productname);
                            commentbean.setContent_sec(content_sec);
                            commentbean.setContent_goods(content_goods);
                            commentbean.setContent_sec_pic(content_sec_pic);
                            commentbean.setPic(pic);
                            orderItemsBean.setComment(commentbean);
                            orderItemsBean.setItem(itembean);
                            appraiseItems.add(orderItemsBean);
                        }

                        // Besides the full list, the commentid, imgurl and itemid extras come from
                        // the first order item only, and all of them are passed as strings.
                        Intent appraiseIntent = new Intent();
                        int commentid = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();
                        int item_id = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();

                        appraiseIntent.setClass(SearchOrderResultActivity.this, AppraiseActivity.class);
                        appraiseIntent.putExtra("commentid", commentid + "");
                        appraiseIntent.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
                        appraiseIntent.putExtra("itemid", item_id + "");
                        appraiseIntent.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
                        // ArrayList implements Serializable, so the cast lets the whole list go
                        // through putExtra as one extra.
                        appraiseIntent.putExtra("item", (Serializable) appraiseItems);
                        startActivity(appraiseIntent);
                        break;
                    // Builds the payment screen's extras: type is the string "2", the address
                    // joins address1 and address2 with a space, id carries the order number, and
                    // Order_Ids carries the numeric order id as text.
                    case R.id.tvQuFuKuang:

                        orderAdapter.getData().get(position).getInfo().get(0).getCard_id();

                        double freight = orderAdapter.getData().get(position).getInfo().get(0).getShipping_fee();
                        int orderid = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();

                        Double OrderAmount = orderAdapter.getData().get(position).getInfo().get(0).getOrder_amount();

                        Intent payIntent = new Intent(SearchOrderResultActivity.this, PayActivity.class);
                        payIntent.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        payIntent.putExtra("type", "2");
                        payIntent.putExtra("mobile", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        payIntent.putExtra("cit", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " " + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
                        payIntent.putExtra("id", orderAdapter.getData().get(position).getInfo().get(0).getOrdersn() + "");
                        payIntent.putExtra("OrderAmount", OrderAmount + "");
                        // Unlike the other extras, the shipping fee goes in as a double, so the
                        // receiving screen has to read it back with getDoubleExtra.
                        payIntent.putExtra("yunfei", freight);

                        payIntent.putExtra("Order_Ids", orderid + "");

                        startActivity(payIntent);
                        break;
                    case R.id.tvWuLiu:
                        // Every logistics extra, including the numeric order id, is passed as a
                        // string built with + "".
                        int logisticsOrderId = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();

                        Intent logisticsIntent = new Intent(SearchOrderResultActivity.this, LogisticsActivity.class);
                        logisticsIntent.putExtra("orderid", logisticsOrderId + "");
                        logisticsIntent.putExtra("shipping", orderAdapter.getData().get(position).getInfo().get(0).getShipping() + "");
                        logisticsIntent.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        logisticsIntent.putExtra("phone", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        logisticsIntent.putExtra("wuliu", orderAdapter.getData().get(position).getInfo().get(0).getShipping_name() + "");
                        logisticsIntent.putExtra("tracknum", orderAdapter.getData().get(position).getInfo().get(0).getTracknum() + "");
                        logisticsIntent.putExtra("addres", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " " + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());

                        startActivity(logisticsIntent);
                        break;
                    case R.id.tvZhuiJiaPingJia:
                        // Copies the items the same way as the review branch; the only difference
                        // in the intent is the extra type, set to 1.
                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> followUpItems = new ArrayList<>();
                        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> followUpOrderItems = orderAdapter.getData().get(position).getOrder_items();

                        for (int i = 0; i < followUpOrderItems.size(); i++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDataModel.DataBean.ListBean.OrderItemsBean bean = followUpOrderItems.get(i);
                            String product_img = bean.getItem().getProduct_img();
                            int commentid1 = bean.getItem().getCommentid();
                            int item_id1 = bean.getItem().getItem_id();
                            String productname = bean.getItem().getProductname();
                            String content_goods = bean.getComment().getContent_goods();
                            String content_sec = bean.getComment().getContent_sec();
                            String content_sec_pic = bean.getComment().getContent_sec_pic();
                            String pic = bean.getComment().getPic();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itembean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment commentbean = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();


                            itembean.setProduct_img(product_img);
                            itembean.setCommentid(commentid1);
                            itembean.setItem_id(item_id1);
                            itembean.setProductname(productname);
                            commentbean.setContent_sec(content_sec);
                            commentbean.setContent_goods(content_goods);
                            commentbean.setContent_sec_pic(content_sec_pic);
                            commentbean.setPic(pic);
                            orderItemsBean.setComment(commentbean);
                            orderItemsBean.setItem(itembean);
                            followUpItems.add(orderItemsBean);
                        }

                        Intent followUpIntent = new Intent();
                        int followUpCommentid = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();
                        int followUpItemId = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();

                        followUpIntent.setClass(SearchOrderResultActivity.this, AppraiseActivity.class);
                        followUpIntent.putExtra("commentid", followUpCommentid + "");
                        followUpIntent.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
                        followUpIntent.putExtra("itemid", followUpItemId + "");
                        followUpIntent.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
                        followUpIntent.putExtra("item", (Serializable) followUpItems);
                        // type is put as an int extra, not a string like the others.
                        followUpIntent.putExtra("type", 1);

                        startActivity(followUpIntent);
                        break;
                }
            }
        });

    }

    /**
     * Posts the order id and user id to the delete endpoint, guarded by canRequest so a second tap
     * is ignored while a request is in flight.
     */
    private void deleteOrder(String orderId) {
        if (!canRequest) {
            return;
        }
        canRequest = false;

        OkHttpUtils.post().url(ApiUrls.deleteOrderUrl)
                .addParams("orderid", orderId).addParams("userid", UserPreferences.getUserId()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // handleResponse is declared on this anonymous callback, so its calls to
                // canRequest and sendBroadcast reach the activity.
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // An error only frees the flag; no broadcast is sent, so the list stays as it was.
                canRequest = true;
            }

            // The reply is logged but not parsed: any response resets canRequest and sends the
            // update broadcast, whose receiver reloads the list from page 1.
            public void handleResponse(String response, int id) {
                Log.e("response", "response!!!!:" + response);
                Intent intent = new Intent("com.nordenor.orderupdate");
                canRequest = true;
                sendBroadcast(intent);
            }

        });
    }

    /**
     * builder is captured by the listener, so it cannot be reassigned. Confirm starts the request
     * and then dismisses the dialog; cancel only dismisses it.
     */
    private void showDeleteDialog(int orderId) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage("是否删除?").setCancelText("否").setConfirmText("是").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                builder.dismiss();
            }

            @Override
            public void onConfirm() {
                // The id becomes a string with + "" because the request parameters are strings.
                deleteOrder(orderId + "");
                builder.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * Same dialog flow as showDeleteDialog, but confirming calls cancelOrder.
     */
    private void showCancelDialog(int orderId) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage("是否取消?").setCancelText("否").setConfirmText("是").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                builder.dismiss();
            }

            @Override
            public void onConfirm() {
                cancelOrder(orderId + "");
                builder.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * Same dialog flow as showDeleteDialog, but confirming calls confirmReceipt.
     */
    private void showConfirmReceiptDialog(int orderId) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage("是否确认订单?").setCancelText("否").setConfirmText("是").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                builder.dismiss();
            }

            @Override
            public void onConfirm() {
                confirmReceipt(orderId + "");
                builder.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * Same guarded post as deleteOrder, sent to ApiUrls.notPayCancelOrderUrl with the order id and
     * user id.
     */
    private void cancelOrder(String orderId) {
        if (!canRequest) {
            return;
        }
        canRequest = false;

        OkHttpUtils.post().url(ApiUrls.notPayCancelOrderUrl)
                .addParams("orderid", orderId).addParams("userid", UserPreferences.getUserId()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the flag is restored on error, so the list is not reloaded.
                canRequest = true;
            }

            public void handleResponse(String response, int id) {
                // As in deleteOrder, the reply's content is not checked; any response frees the
                // flag and triggers a reload through the update broadcast.
                canRequest = true;
                Log.e("response", "response!!!!:" + response);

                Intent intent = new Intent("com.nordenor.orderupdate");

                sendBroadcast(intent);
            }

        });
    }

    /**
     * Same guarded post as deleteOrder, sent to ApiUrls.affirmReceivedUrl.
     */
    private void confirmReceipt(String orderId) {
        if (!canRequest) {
            return;
        }
        canRequest = false;

        OkHttpUtils.post().url(ApiUrls.affirmReceivedUrl)
                .addParams("orderid", orderId).addParams("userid", UserPreferences.getUserId()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                canRequest = true;
            }

            public void handleResponse(String response, int id) {
                // Any reply, whatever its content, frees the flag and broadcasts the update that
                // reloads page 1.
                canRequest = true;
                Log.e("response", "response!!!!:" + response);

                Intent intent = new Intent("com.nordenor.orderupdate");

                sendBroadcast(intent);
            }

        });
    }

    /**
     * Posts userid, status, the keyword as ordersn, and pageNumber to the order-list endpoint. The
     * callbacks use pageNumber to decide whether to replace or append rows.
     */
    private void loadOrders() {
        Log.e("url", "url: https://api.shop.example/common/Handler.ashx?action=userorderlist&userid=" + UserPreferences.getUserId()
                + "&status=" + orderStatus + "&page=1");
        OkHttpUtils.post().url(ApiUrls.userOrderListUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("status", orderStatus + "")
                .addParams("ordersn", searchKeyword + "")
                .addParams("page", pageNumber + "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // finishRefresh(false) ends the pull-to-refresh spinner as failed. Only a
                // load-more (page above 1) is rolled back; a failed page 1 keeps pageNumber at 1
                // and leaves the old rows on screen.
                refreshLayout.finishRefresh(false);
                if (pageNumber > 1) {
                    pageNumber--;
                    orderAdapter.loadMoreFail();
                }
            }

            public void handleResponse(String response, int id) {
                Log.e("response", "response:" + response);
                // The refresh spinner is stopped before parsing, whatever code the reply carries.
                refreshLayout.finishRefresh();
                // fastjson maps the reply onto OrderDataModel; the code below reads getCode() and
                // getData().getList() from it.
                OrderDataModel model = JSON.parseObject(response, OrderDataModel.class);

                // Only code 0 changes the list. Any other code leaves the rows as they are and
                // fails a pending load-more.
                if (model.getCode() == 0) {

                    List<OrderDataModel.DataBean.ListBean> orderList = model.getData().getList();
                    if (orderList != null && orderList.size() > 0) {
                        if (pageNumber == 1) {
                            orderAdapter.setNewData(orderList);
                            // Turns load-more off when the first page does not fill the list, so a
                            // short result does not trigger a request for page 2.
                            orderAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        } else {
                            orderAdapter.addData(orderList);
                        }
                        // Ends the current load-more state so the adapter can ask for the next
                        // page when the list is scrolled to its end again.
                        orderAdapter.loadMoreComplete();
                    } else {
                        // No rows: on page 1 the list is cleared and the empty view is shown; on a
                        // later page loadMoreEnd marks the end, so scrolling stops asking.
                        // pageNumber keeps the empty page's number, e.g. 4 after an empty page 4.
                        if (pageNumber == 1) {
                            orderAdapter.setNewData(null);
                            orderAdapter.setEmptyView(emptyView);
                        } else {
                            orderAdapter.loadMoreEnd();
                        }

                    }
                } else if (pageNumber > 1) {
                    // Mirrors onError: for example, a non-zero code on page 2 sets pageNumber back
                    // to 1, so the next load-more asks for page 2 again.
                    pageNumber--;
                    orderAdapter.loadMoreFail();
                }
            }
        });
    }

}
