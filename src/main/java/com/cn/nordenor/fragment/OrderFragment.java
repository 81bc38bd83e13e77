/*
 * Shows one tab of the signed-in user's order list, fetched page by page from the server and
 * filtered by the status and order number passed in through newInstance. initViews must run first:
 * it reads the arguments, creates the presenter and builds the refresh layout, the footer and the
 * list, which every request callback then uses. The shared page field drives paging.
 * Pull-to-refresh and refreshData reset it to 1, load-more raises it, and a failed later page
 * steps it back. Row buttons record clickedPosition and either open other screens or post order
 * actions, several of which reload the list when they answer. When a page comes back empty, the
 * presenter is asked for recommended products and hands them back through
 * getOrderRecommendProducts, which attaches them as a footer under the orders.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.AppraiseActivity;
import com.cn.nordenor.activity.GroupOrderDetailActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LogisticsActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.PayActivity;
import com.cn.nordenor.activity.PayResultActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.OrderDetailAdapter;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.BaseModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AddShopCarPopupWindow;
import com.cn.nordenor.view.ChangeAddressPopupWindow;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RecommendView so that the presenter created in initViews can return recommended
 * products to this fragment through getOrderRecommendProducts.
 */
public class OrderFragment extends BaseFragment implements RecommendView {
    private RecyclerView recyclerView;
    private OrderDetailAdapter orderAdapter;

    /**
     * Read from the "args_page" argument and sent as the "status" parameter with every list
     * request.
     */
    private int orderStatus;        //订单状态（页签）
    private int startPage = 1;
    /**
     * Page number sent to the server, counted from 1. A value of 1 makes a response replace the
     * rows, and a higher value makes it append. Load-more raises it before each request, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Order-number filter sent as "ordersn" with every list request. newInstance stores an empty
     * string here, and initViews reads it back.
     */
    private String orderSn = "";

    /**
     * 创建一个Fragment
     */
    public static OrderFragment newInstance(int status) {
        // The status goes under "args_page" and the order number is always the empty string. A
        // fragment built this way therefore sends an empty "ordersn" with every list request.
        Bundle args = new Bundle();
        args.putInt("args_page", status);
        args.putString("ordersn", "");
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_order_fragment;
    }

    /**
     * Grid of recommended products inside footView. It is filled only when the presenter answers.
     */
    private RecyclerView footRecyclerView;
    private RecommendAdapter recommendAdapter;
    private RecommendPresenter orderPresenter;
    /**
     * Set on every button tap before the switch runs. deleteOrder and confirmReceipt read it
     * later, when their responses arrive.
     */
    private int clickedPosition;        //点击条目的位置
    /**
     * footView is inflated once in initTopBar and holds both the recommendation block and
     * emptyView. It is attached to the order adapter only when recommendations arrive, so the
     * empty state shows up together with them.
     */
    private View footView, emptyView;
    /**
     * Shown only when the presenter returns a non-empty recommendation list.
     */
    private LinearLayout recommendLayout;
    /**
     * Its refresh animation is stopped in both callbacks of loadOrderList. addToCart also uses it
     * as the anchor for its popup.
     */
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void initViews(View rootView) {
        // Created before any request is sent, because loadOrderList's response calls this
        // presenter whenever a page comes back empty.
        orderPresenter = new RecommendPresenter(this);
        //获取传递过来的页面状态的实参
        orderStatus = getArguments().getInt("args_page");
        orderSn = getArguments().getString("ordersn");
        // Builds the refresh header, the footer, the order list and its click handling. Both
        // callbacks of loadOrderList touch refreshLayout, orderAdapter and emptyView, so these
        // must exist before lazyLoad starts a request.
        initTopBar(rootView);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Both callbacks of loadOrderList dismiss this dialog. It is shown only here, for the
        // first lazy load, so pull-to-refresh and refreshData run without it.
        loadingDialog.show();
        loadOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 重新加载订单列表
     */
    public void refreshData() {
        // Setting page back to 1 makes the response replace the rows through setNewData instead of
        // appending them. cancelOrder and confirmReceipt call this method after their requests
        // answer.
        page = 1;
        loadOrderList();
    }

    private void initTopBar(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The pull-down header formats its last-update time with the given pattern through
        // DynamicTimeFormat.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        // Paging comes from the adapter's own load-more listener below, so the refresh layout
        // handles only pull-down refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshHeader(classicsHeader);    //设置Header
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same reset as refreshData. Either callback of loadOrderList then calls
                // finishRefresh, which ends the header's animation.
                page = 1;
                loadOrderList();
            }
        });

        //列表底部布局
        footView = getLayoutInflater().inflate(R.layout.item_order_foot_view, null);
        initFootView(footView);

        recyclerView = rootView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no rows. Rows arrive only through setNewData and addData in loadOrderList's
        // response.
        orderAdapter = new OrderDetailAdapter(R.layout.layout_order_recy_item, null, getActivity());
        orderAdapter.setFooterViewAsFlow(true);
        // Lets the footer, and with it the recommendations and emptyView, stay visible while the
        // adapter has no rows.
        orderAdapter.setHeaderFooterEmpty(true, true);
        recyclerView.setAdapter(orderAdapter);

        // Raises page before loading. If the request fails or returns a non-zero code,
        // loadOrderList lowers page again, so the next scroll asks for the same page. For example,
        // page 3 fails, page goes back to 2, and the retry asks for 3 again.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadOrderList();
            }
        }, recyclerView);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Read before the switch for every button, so each row must carry at least one
                // info entry and at least one order item. The ids and names used below come from
                // the first info entry only.
                int orderid = orderAdapter.getData().get(position).getInfo().get(0).getOrderid();
                switch (view.getId()) {
                    case R.id.rel_type:  //查看店铺首页
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        intent.putExtra("shopNo", orderAdapter.getData().get(position).getInfo().get(0).getShopNo());
                        startActivity(intent);
                        break;
                    case R.id.lin:          //查看订单详情
                        String shopName = orderAdapter.getData().get(position).getInfo().get(0).getShopName();
                        Intent orderDetailsIntent = new Intent(getActivity(), OrderDetailsActivity.class);
                        orderDetailsIntent.putExtra("orderid", orderid);
                        orderDetailsIntent.putExtra("shopName", shopName);
                        getActivity().startActivity(orderDetailsIntent);
                        break;
                    case R.id.tv_remind: //提醒发货
                        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                        // Seller ids are turned into strings by concatenation. strtype 2 and the
                        // pre-filled message, which contains the first info entry's order number,
                        // go to the chat screen together with the seller's shop details.
                        chatIntent.putExtra("shopid", orderAdapter.getData().get(position).getSeller_shopid()+"");
                        chatIntent.putExtra("toUserId",  orderAdapter.getData().get(position).getSeller_userid()+"");
                        chatIntent.putExtra("type", "1");
                        chatIntent.putExtra("name",  orderAdapter.getData().get(position).getSeller_nickname());
                        chatIntent.putExtra("head_img",  orderAdapter.getData().get(position).getSeller_headurl());
                        chatIntent.putExtra("shopNo",  orderAdapter.getData().get(position).getSeller_shopno());
                        chatIntent.putExtra("shopName",  orderAdapter.getData().get(position).getSeller_shopname());
                        chatIntent.putExtra("strtype", 2);
                        chatIntent.putExtra("msg", "您好，我有一笔订单已支付，请及时处理发货。\n订单编号为：" + orderAdapter.getData().get(position).getInfo().get(0).getOrdersn() + "");
                        startActivity(chatIntent);
                        break;
                    case R.id.tvWuLiu:  //查看物流 tvWuLiu
                        Intent logisticsIntent = new Intent(getActivity(), LogisticsActivity.class);
                        logisticsIntent.putExtra("orderid", orderid + "");
                        logisticsIntent.putExtra("shipping", orderAdapter.getData().get(position).getInfo().get(0).getShipping() + "");
                        logisticsIntent.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        logisticsIntent.putExtra("phone", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        logisticsIntent.putExtra("wuliu", orderAdapter.getData().get(position).getInfo().get(0).getShipping_name() + "");
                        logisticsIntent.putExtra("tracknum", orderAdapter.getData().get(position).getInfo().get(0).getTracknum() + "");
                        logisticsIntent.putExtra("isShowRecomment", true);
                        // The two address parts are joined with one space. Every other value is
                        // turned into a string by concatenation, so a null field arrives as the
                        // text "null".
                        logisticsIntent.putExtra("addres", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " " + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
                        getActivity().startActivity(logisticsIntent);
                        break;
                    case R.id.tvPingJia://点击评价
                        // Copies each list-model item and its comment into the detail model, so
                        // that AppraiseActivity receives a Serializable list. Every order item
                        // needs a non-null item and comment for these reads.
                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> list = new ArrayList<>();
                        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> orderItems = orderAdapter.getData().get(position).getOrder_items();
                        for (int i = 0; i < orderItems.size(); i++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDataModel.DataBean.ListBean.OrderItemsBean orderItem = orderItems.get(i);
                            String product_img = orderItem.getItem().getProduct_img();
                            int commentid = orderItem.getItem().getCommentid();
                            int item_id = orderItem.getItem().getItem_id();
                            String productname = orderItem.getItem().getProductname();
                            String content_goods = orderItem.getComment().getContent_goods();
                            String content_sec = orderItem.getComment().getContent_sec();
                            String content_sec_pic = orderItem.getComment().getContent_sec_pic();
                            String pic = orderItem.getComment().getPic();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                            item.setProduct_img(product_img);
                            item.setCommentid(commentid);
                            item.setItem_id(item_id);
                            item.setProductname(productname);
                            comment.setContent_sec(content_sec);
                            comment.setContent_goods(content_goods);
                            comment.setContent_sec_pic(content_sec_pic);
                            comment.setPic(pic);
                            orderItemsBean.setComment(comment);
                            orderItemsBean.setItem(item);
                            list.add(orderItemsBean);
                        }
                        Intent appraiseIntent = new Intent();
                        // The single commentid, itemid and imgurl extras come from the first order
                        // item only, while the full copied list goes under "item".
                        int commentID = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();
                        int itemID = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();
                        appraiseIntent.setClass(getActivity(), AppraiseActivity.class);
                        appraiseIntent.putExtra("commentid", commentID + "");
                        appraiseIntent.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
                        appraiseIntent.putExtra("itemid", itemID + "");
                        appraiseIntent.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
                        appraiseIntent.putExtra("item", (Serializable) list);
                        startActivity(appraiseIntent);
                        break;
                    case R.id.tvZhuiJiaPingJia://追加评价
                        // Builds the same copied list as the review case. The resulting intent
                        // differs only by the extra "type" set to 1.
                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> list1 = new ArrayList<>();
                        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> orderItems1 = orderAdapter.getData().get(position).getOrder_items();
                        for (int i = 0; i < orderItems1.size(); i++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDataModel.DataBean.ListBean.OrderItemsBean orderItem = orderItems1.get(i);
                            String product_img = orderItem.getItem().getProduct_img();
                            int commentid = orderItem.getItem().getCommentid();
                            int item_id = orderItem.getItem().getItem_id();
                            String productname = orderItem.getItem().getProductname();
                            String content_goods = orderItem.getComment().getContent_goods();
                            String content_sec = orderItem.getComment().getContent_sec();
                            String content_sec_pic = orderItem.getComment().getContent_sec_pic();
                            String pic = orderItem.getComment().getPic();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                            item.setProduct_img(product_img);
                            item.setCommentid(commentid);
                            item.setItem_id(item_id);
                            item.setProductname(productname);
                            comment.setContent_sec(content_sec);
                            comment.setContent_goods(content_goods);
                            comment.setContent_sec_pic(content_sec_pic);
                            comment.setPic(pic);
                            orderItemsBean.setComment(comment);
                            orderItemsBean.setItem(item);
                            list1.add(orderItemsBean);
                        }
                        Intent intent5 = new Intent();
                        int comID = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getCommentid();
                        int itemid = orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getItem_id();
                        intent5.setClass(getActivity(), AppraiseActivity.class);
                        intent5.putExtra("commentid", comID + "");
                        intent5.putExtra("imgurl", orderAdapter.getData().get(position).getOrder_items().get(0).getItem().getProduct_img() + "");
                        intent5.putExtra("itemid", itemid + "");
                        intent5.putExtra("shopname", orderAdapter.getData().get(position).getInfo().get(0).getShopName() + "");
                        intent5.putExtra("item", (Serializable) list1);
                        // This extra is the only difference from the first-review intent, and it
                        // is what lets AppraiseActivity tell the two apart.
                        intent5.putExtra("type", 1);
                        startActivity(intent5);
                        break;
                    case R.id.tvQuFuKuang: //去付款  tvQuFuKuang
                        // The shipping fee is passed as a double extra while every other value is
                        // passed as a string. "id" carries the order number and "Order_Ids" the
                        // numeric order id.
                        double shipping_fee = orderAdapter.getData().get(position).getInfo().get(0).getShipping_fee();
                        Intent payIntent = new Intent(getActivity(), PayActivity.class);
                        payIntent.putExtra("name", orderAdapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        payIntent.putExtra("type", "2");
                        payIntent.putExtra("mobile", orderAdapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        payIntent.putExtra("cit", orderAdapter.getData().get(position).getInfo().get(0).getAddress1() + " " + orderAdapter.getData().get(position).getInfo().get(0).getAddress2());
                        payIntent.putExtra("id", orderAdapter.getData().get(position).getInfo().get(0).getOrdersn() + "");
                        payIntent.putExtra("OrderAmount", orderAdapter.getData().get(position).getInfo().get(0).getOrder_amount() + "");
                        payIntent.putExtra("yunfei", shipping_fee);
                        payIntent.putExtra("Order_Ids", orderid + "");
                        startActivity(payIntent);
                        break;
                    case R.id.tv_add_car: //加入购物车
                        // Sends the numeric order id as a string. addToCart posts it together with
                        // the user id.
                        addToCart(orderid + "");
                        break;
                    case R.id.tvShanchu:  //删除
                        showDeleteDialog(orderid);
                        break;
                    case R.id.tvQuXiao://取消订单
                        showCancelDialog(orderid);
                        break;
                    case R.id.tvQueRenShouHuo: // tvQueRenShouHuo 确认收货
                        // A second tap that comes too quickly after the first is ignored, so one
                        // burst of taps opens only one confirmation dialog.
                        if (DoubleUtils.isFastDoubleClick())
                            return;

                        // Reads the order id again from the first info entry and does nothing when
                        // the info list is null or empty.
                        List<OrderDataModel.DataBean.ListBean.InfoBean> info = orderAdapter.getData().get(position).getInfo();
                        if (info != null && info.size() > 0) {
                            int orderId = info.get(0).getOrderid();
                            showConfirmReceiptDialog(orderId);
                        }
                        break;
                    case R.id.tv_change_address: //修改地址
                        ChangeAddressPopupWindow window = new ChangeAddressPopupWindow(getContext());
                        // The popup returns the chosen address. Its id and the order id captured
                        // from this tap are posted by changeAddress.
                        window.setOnSureClickListener(new ChangeAddressPopupWindow.onSureClickListener() {
                            @Override
                            public void onSureClick(AddRessListModel.DataBean bean) {
                                changeAddress(orderid + "", bean.getAddress_id());
                            }
                        });
                        window.show(view);
                        break;
                    case R.id.tv_btn_group_detail://查看拼团详情
                        // The numeric order id goes to the group-order screen through that
                        // activity's own intent factory.
                        startActivity(GroupOrderDetailActivity.newIntent(getContext(), orderid));
                        break;
                }
            }
        });
    }

    //加入购物车
    private void addToCart(String orderid) {
        // While the screen is open, the dialog is dismissed in both callbacks and the popup is
        // shown for every response, handed the server's code to display.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.additionalToCartUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("orderid", orderid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                LogUtils.errorLong("加入购物车", "response：" + response);
                loadingDialog.dismiss();
                // Any code, including a non-zero one, is passed to the popup. This method does not
                // tell success from failure.
                BaseModel baseModel = GsonUtils.fromJson2(response, BaseModel.class);
                new AddShopCarPopupWindow(getContext(),baseModel.getCode()).show(refreshLayout);
            }
        });
    }

    //更改地址
    private void changeAddress(String orderid, int addressid) {
        // Sends an empty "msgno" value. The list is not reloaded afterward, so the row keeps
        // showing its old address until the next refresh.
        OkHttpUtils.post().url(ApiUrls.updateConsigneeUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("orderid", orderid)
                .addParams("addressid", addressid + "")
                .addParams("msgno", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's errmsg is shown for every code. A reply that is not JSON, or
                    // that has no errmsg, throws JSONException, which only prints the stack trace
                    // and shows nothing.
                    String errmsg = jsonObject.getString("errmsg");
                    ToastUtils.show(errmsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initFootView(View view) {
        footRecyclerView = view.findViewById(R.id.rv_foot);
        // Shows the recommended products in two columns.
        GridLayoutManager memberLayoutManager = new GridLayoutManager(getContext(), 2);
        footRecyclerView.setLayoutManager(memberLayoutManager);
        footRecyclerView.setHasFixedSize(true);
        footRecyclerView.setItemViewCacheSize(200);
        recommendAdapter = new RecommendAdapter(getContext());
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Uses a 6dp spacing converted to pixels. The header count is read here, before any header
        // has been added.
        footRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        footRecyclerView.setAdapter(recommendAdapter);
        recommendLayout = view.findViewById(R.id.ly_recommnet);
        emptyView = view.findViewById(R.id.emptyview);
        // The empty-state button posts "skip_2_home" on the default EventBus and then closes the
        // host activity. When the fragment is detached, getActivity() returns null and the tap
        // does nothing.
        View tvBtnSubmit = emptyView.findViewById(R.id.tv_qugouwu);
        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Posts the order id and the user id. The row is removed locally without reloading, and the
     * server's errmsg is shown for every response.
     */
    private void deleteOrder(String orderid) {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.deleteOrderUrl)
                .addParams("orderid", orderid)
                .addParams("userid", UserPreferences.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.errorLong("删除订单", "response:" + response);
                loadingDialog.dismiss();
                BaseModel baseModel = GsonUtils.fromJson2(response, BaseModel.class);
                if (baseModel.getCode() == 0) {
                    // clickedPosition is read when the response arrives, so it names the row of
                    // the most recent tap at that moment.
                    orderAdapter.remove(clickedPosition);
                }
                ToastUtils.show(baseModel.getErrmsg());
            }
        });
    }

    /**
     * The three confirmation dialogs differ only in their message and in the request started on
     * "是". The dialog is dismissed right after that request is sent, without waiting for its
     * answer.
     */
    private void showDeleteDialog(int orderId) {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setMessage("是否删除?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The order id captured from the tapped row is passed on as a string.
                        deleteOrder(orderId + "");
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    private void showCancelDialog(int orderId) {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setMessage("是否取消?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Cancelling starts the request, and the list reloads once it answers.
                        cancelOrder(orderId + "");
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    private void showConfirmReceiptDialog(int orderId) {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setMessage("是否确认订单?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Receives the order id from the tapped row's first info entry.
                        confirmReceipt(orderId + "");
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    /**
     * Any response reloads the list from page 1, whatever the server answered. The outcome
     * therefore shows only in the refreshed rows, and a failed request only dismisses the dialog.
     */
    private void cancelOrder(String orderid) {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.notPayCancelOrderUrl)
                .addParams("orderid", orderid)
                .addParams("userid", UserPreferences.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                Log.e("response", "response!!!!:" + response);
                // Resets page to 1. The reply's content is logged but not parsed.
                refreshData();
            }
        });
    }

    //确认收货
    private void confirmReceipt(String orderid) {
        // Shows no loading dialog. A failed request is only logged. A response with code 0 reloads
        // the list and opens PayResultActivity for the row that was tapped.
        LogUtils.errorLong("确认收货", "orderid:" + orderid + "-userid:" + UserPreferences.getUserId());
        OkHttpUtils.post().url(ApiUrls.affirmReceivedUrl)
                .addParams("orderid", orderid)
                .addParams("userid", UserPreferences.getUserId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.errorLong("确认收货", "请求失败:" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The user may have left the screen before the answer came: it is dropped then.
                if (!isAdded()) return;
                LogUtils.errorLong("确认收货", "请求成功" + response);
                // refreshData only sends a request. The rows read below stay the ones on screen
                // until that new response arrives and replaces them.
                refreshData();
                // A refused receipt shows the server's message and opens no result screen.
                BaseModel baseModel = GsonUtils.fromJson2(response, BaseModel.class);
                if (baseModel.getCode() != 0) {
                    ToastUtils.show(baseModel.getErrmsg());
                    return;
                }

                List<OrderDarelisDataModel.DataBean.OrderItemsBean> list = new ArrayList<>();
                List<OrderDataModel.DataBean.ListBean> data = orderAdapter.getData();
                // With no rows left there is nothing to read at clickedPosition, so no result
                // screen is opened.
                if (data == null || data.size() == 0)
                    return;

                // Copies the tapped row's items in the same way as the review buttons do, so that
                // the result screen can lead on to a review.
                List<OrderDataModel.DataBean.ListBean.OrderItemsBean> orderItems = data.get(clickedPosition).getOrder_items();
                for (int i = 0; i < orderItems.size(); i++) {
                    OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                    OrderDataModel.DataBean.ListBean.OrderItemsBean orderItem = orderItems.get(i);
                    String product_img = orderItem.getItem().getProduct_img();
                    int commentid = orderItem.getItem().getCommentid();
                    int item_id = orderItem.getItem().getItem_id();
                    String productname = orderItem.getItem().getProductname();
                    String content_goods = orderItem.getComment().getContent_goods();
                    String content_sec = orderItem.getComment().getContent_sec();
                    String content_sec_pic = orderItem.getComment().getContent_sec_pic();
                    String pic = orderItem.getComment().getPic();
                    OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                    OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                    item.setProduct_img(product_img);
                    item.setCommentid(commentid);
                    item.setItem_id(item_id);
                    item.setProductname(productname);
                    comment.setContent_sec(content_sec);
                    comment.setContent_goods(content_goods);
                    comment.setContent_sec_pic(content_sec_pic);
                    comment.setPic(pic);
                    orderItemsBean.setComment(comment);
                    orderItemsBean.setItem(item);
                    list.add(orderItemsBean);
                }
                // As with a review, the single commentid, itemid and imgurl extras come from the
                // first order item.
                int comID = data.get(clickedPosition).getOrder_items().get(0).getItem().getCommentid();
                int itemid = data.get(clickedPosition).getOrder_items().get(0).getItem().getItem_id();
                Intent payResultIntent = new Intent(getContext(), PayResultActivity.class);
                // type "3" goes to PayResultActivity together with the same review extras that
                // AppraiseActivity receives.
                payResultIntent.putExtra("type", "3");
                payResultIntent.putExtra("commentid", comID + "");
                payResultIntent.putExtra("imgurl", data.get(clickedPosition).getOrder_items().get(0).getItem().getProduct_img() + "");
                payResultIntent.putExtra("itemid", itemid + "");
                payResultIntent.putExtra("shopname", data.get(clickedPosition).getInfo().get(0).getShopName() + "");
                payResultIntent.putExtra("item", (Serializable) list);
                startActivity(payResultIntent);
            }
        });
    }

    /**
     * Sends the tab status, order number and current page. Only a response with code 0 changes the
     * list. Any other code leaves the rows as they were, although the dialog is still dismissed;
     * on a later page it, like a failed request, fails load-more and steps the page back.
     */
    private void loadOrderList() {
        OkHttpUtils.post().url(ApiUrls.userOrderListUrl).addParams("userid", UserPreferences.getUserId())
                .addParams("status", orderStatus + "")
                .addParams("ordersn", orderSn)
                .addParams("page", "" + page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefresh(false);
                loadingDialog.dismiss();
                // Only a later page is rolled back. For example, if load-more moved page to 3 and
                // the call failed, page returns to 2 and the adapter shows its load-more failure
                // state. A failed first page keeps its current rows.
                if (page > 1) {
                    page--;
                    orderAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.errorLong("订单列表", "response:" + response);
                LogUtils.errorLong("订单列表参数", "userid:" + UserPreferences.getUserId() + "\nstatus:" + orderStatus + "\nordersn:" + orderSn + "\n");
                loadingDialog.dismiss();
                refreshLayout.finishRefresh();
                // Parsed with fastjson, while the other calls in this class use GsonUtils.
                OrderDataModel orderDataModel = JSON.parseObject(response, OrderDataModel.class);
                if (orderDataModel.getCode() == 0) {
                    List<OrderDataModel.DataBean.ListBean> listBeans = orderDataModel.getData().getList();
                    // A non-empty page hides emptyView. Page 1 replaces all rows and later pages
                    // are appended, and the adapter's load-more then waits for the next scroll.
                    if (listBeans != null && listBeans.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        if (page == 1) {
                            orderAdapter.setNewData(listBeans);
                        } else {
                            orderAdapter.addData(listBeans);
                        }
                        orderAdapter.loadMoreComplete();
                    } else {
                        // An empty first page clears the rows, shows emptyView and asks for
                        // recommendations. An empty later page ends load-more and also asks for
                        // them, so the recommendations appear under the last order.
                        if (page == 1) {
                            orderAdapter.setNewData(null);
                            emptyView.setVisibility(View.VISIBLE);
                            orderPresenter.loadRecommendProductsByType(UserPreferences.getUserId());
                        } else {
                            orderAdapter.loadMoreEnd();
                            orderPresenter.loadRecommendProductsByType(UserPreferences.getUserId());
                        }
                    }
                } else if (page > 1) {
                    page--;
                    orderAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean bean) {
        // A null result changes nothing, and the footer stays detached.
        if (bean == null) {
            return;
        }
        // The footer is added only while the adapter has none, so repeated empty pages attach it
        // once.
        if (orderAdapter.getFooterLayoutCount() == 0) {
            orderAdapter.addFooterView(footView);
        }
        // An empty list hides only the recommendation block. The footer stays attached with
        // emptyView inside it.
        List<RecommendBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(list);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }
}
