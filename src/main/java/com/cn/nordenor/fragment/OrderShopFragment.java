/*
 * Shows one status tab of the current shop's orders as a paged list, and turns taps on each order
 * card into chat, logistics, shipping, price-change, remark and detail screens. loadOrders posts
 * the shop id, order number, status and page to the order list endpoint, ten orders per page. Page
 * 1 replaces the adapter data and later pages are appended. pageIndex is shared state:
 * pull-to-refresh, the order-update broadcast and the search event reset it to 1, while the
 * adapter's load-more listener raises it before loading. Scan-to-ship saves the tapped position,
 * asks the host activity for camera permission, and finishes in onActivityResult. The broadcast
 * receiver and the EventBus subscription set up in initViews are removed again in onDestroy.
 */
package com.cn.nordenor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.AddLogisticsActivity;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LogisticsActivity;
import com.cn.nordenor.activity.RemarkActivity;
import com.cn.nordenor.activity.ShopOrderActivity;
import com.cn.nordenor.activity.UpDateOrder_AmountActivity;
import com.cn.nordenor.adapter.ShopOrderDetailAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺订单
 */
public class OrderShopFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ShopOrderDetailAdapter adapter;
    /**
     * Order status sent as the "status" parameter. It is read from the "args_page" argument in
     * initViews and also handed to the adapter.
     */
    private int pageType;
    /**
     * 1-based page number that loadOrders requests next. Callers set it before calling, and a
     * failed later page steps it back by one.
     */
    private int pageIndex = 1;
    /**
     * Search text from the last refresh event. It only reaches the request on the tab whose
     * pageType is 0, where it is copied into orderSn.
     */
    private String keyWord = "";
    /**
     * Platform discount of the order whose price change was last opened, or 0 when that order has
     * none.
     */
    private double discount = 0;
    private String orderSn = "";
    private IntentFilter filter;
    private OrderUpdateReceiver receiver;
    /**
     * Adapter position of the order whose scan-to-ship button was tapped. onActivityResult reads
     * it later to find the order id, because the scan result comes back asynchronously.
     */
    private int clickPosition = -1;
    /**
     * Inflated once in initTopBar and attached only when page 1 comes back with no orders.
     */
    private View emptyView;//空布局

    /**
     * Creates the fragment for one status tab, storing the type under "args_page". For example,
     * newInstance(0) gives the tab whose requests also carry the search keyword as the order
     * number.
     */
    public static OrderShopFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("args_page", type);
        OrderShopFragment fragment = new OrderShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_order_shop_guanli;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load goes through BaseFragment's lazy-load hook, with pageIndex still at its
        // initial 1.
        loadOrders();
    }

    @Override
    protected void initViews(View view) {
        // The "args_page" argument must be present. pageType is set before initTopBar because the
        // adapter is constructed with it.
        pageType = getArguments().getInt("args_page");
        initTopBar(view);
        // Any broadcast with this action resets the list to page 1 and reloads it. The receiver
        // stays registered until onDestroy.
        filter = new IntentFilter();
        filter.addAction("com.nordenor.shop.orderupdate");
        receiver = new OrderUpdateReceiver();
        getActivity().registerReceiver(receiver, filter);
        // Subscribes renfreshData to MessageEvent posts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void loadOrders() {
        // Only tab 0 searches by order number, by copying its keyword into the ordersn parameter.
        // On other tabs orderSn keeps its initial value, because this is the only place it is
        // assigned.
        if (pageType == 0) {
            orderSn = keyWord;
        }

        // The page number sent is whatever pageIndex holds at this moment, so each caller adjusts
        // pageIndex first.
        OkHttpUtils.post()
                .url(ApiUrls.storeOrderListUrl)//店铺订单
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("ordersn", orderSn)
                .addParams("status", pageType + "")
                .addParams("page", pageIndex + "")
                .addParams("pagesize", "10")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the refresh is finished as unsuccessful. A failed later page
                        // is marked failed and pageIndex steps back so the same page is retried.
                        loadingDialog.dismiss();
                        refreshLayout.finishRefresh(false);
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse((String) response, id);
                    }

                    // Closes the loading dialog and the refresh animation, then parses the JSON
                    // with fastjson. A code of 0 with items replaces the data on page 1 or appends
                    // it on later pages, and marks load-more complete so it can fire again. A code
                    // of 0 with no items clears the list and shows emptyView on page 1, or ends
                    // load-more on later pages.
                    public void parseResponse(String response, int id) {
                        loadingDialog.dismiss();
                        refreshLayout.finishRefresh();
                        LogUtils.errorLong("交易列表", "response：" + response);
                        OrderShopListDataModel orderShopListDataModel = JSON.parseObject(response, OrderShopListDataModel.class);
                        if (orderShopListDataModel.getCode() == 0) {
                            List<OrderShopListDataModel.DataBean.ListBean> list = orderShopListDataModel.getData().getList();
                            if (list != null && list.size() > 0) {
                                if (pageIndex == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                adapter.loadMoreComplete();
                            } else {
                                if (pageIndex == 1) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    // For example, if page 3 comes back empty, load-more is ended
                                    // and pageIndex stays at 3 until a refresh resets it to 1.
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. Only a fragment whose tab is visible reacts to
     * "even_refresh_shop_order": it stores the new keyword and reloads from page 1. The loading
     * dialog shown here is dismissed by either callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent message) {
        if (message.getType().equals("even_refresh_shop_order") && getUserVisibleHint()) {
            keyWord = message.getKeyWord();
            pageIndex = 1;
            loadingDialog.show();
            loadOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initViews. requireNonNull throws a
        // NullPointerException if getActivity() returns null at this point.
        Objects.requireNonNull(getActivity()).unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code that startScan uses when it opens the scan screen.
        if (requestCode == 111) {
            //处理扫描结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("codedContent");
                if (result == null) {
                    return;
                }

                // Keeps only the text after the last '='. For example, a scan of "a?no=SF123"
                // yields "SF123", while text without '=' passes through unchanged.
                int nindex = result.lastIndexOf("=");
                if (nindex != -1 && nindex < result.length()) {
                    result = result.substring(nindex + 1, result.length());
                }

                // Opens the shipping screen for the order saved in clickPosition and passes the
                // scanned text as "str".
                Intent intent = new Intent(getActivity(), AddLogisticsActivity.class);
                intent.putExtra("orderid", adapter.getData().get(clickPosition).getInfo().get(0).getOrderid() + "");
                intent.putExtra("str", result);
                startActivity(intent);
            }
        }
    }

    /**
     * Asks the host, cast to ShopOrderActivity, for the camera permission and opens the scan
     * screen once it is granted. Nothing happens while the fragment is detached.
     */
    public void startScan() {
        ShopOrderActivity mActivity = (ShopOrderActivity) getActivity();
        if (mActivity == null) {
            return;
        }
        mActivity.requestPermission(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, 111);
            }
        }, R.string.saomiao, Manifest.permission.CAMERA);
    }

    /**
     * Writes the text through the platform ClipboardManager, then shows a confirmation toast.
     */
    public void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        ToastUtils.show(getActivity(), "复制成功");
    }

    /**
     * Builds the list, the adapter (created empty with pageType), the child-click routing, the
     * refresh header and both listeners. Loading itself starts from lazyLoad, not here.
     */
    private void initTopBar(View parenView) {
        refreshLayout = parenView.findViewById(R.id.refreshLayout);
        recyclerView = parenView.findViewById(R.id.mRecyclerView);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopOrderDetailAdapter(R.layout.layout_order_recy_item_shop, null, getActivity(), pageType);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case works on the order at the tapped position. Order-level fields such as
                // order id, address and tracking come from the first entry of its info list.
                OrderShopListDataModel.DataBean.ListBean listBean = OrderShopFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ly_top://买家
                        Intent chatIntent = new Intent(getContext(), ChatActivity.class);
                        chatIntent.putExtra("shopid", listBean.getBuyer_shopid());
                        chatIntent.putExtra("toUserId", listBean.getBuyer_userid() + "");
                        chatIntent.putExtra("type", "1");
                        chatIntent.putExtra("name", listBean.getBuyer_nickname());
                        chatIntent.putExtra("head_img", listBean.getBuyer_headurl());
                        chatIntent.putExtra("shopNo", listBean.getBuyer_shopno());
                        chatIntent.putExtra("shopName", listBean.getBuyer_shopname());
                        startActivity(chatIntent);
                        break;
                    case R.id.tvFuzhi://复制地址
                        // Joins the consignee, mobile and both address lines with two spaces into
                        // a single clipboard string.
                        copyToClipboard(getActivity(), listBean.getInfo().get(0).getConsignee() + "  " + listBean.getInfo().get(0).getMobile() + "  "
                                + listBean.getInfo().get(0).getAddress1() + "  " + listBean.getInfo().get(0).getAddress2());
                        break;
                    case R.id.tvWuLiu://查看物流
                        // Passes the shipping fields, consignee, phone, carrier name and tracking
                        // number, with the two address lines joined by one space. isShowRecomment
                        // is sent as false.
                        int orderid = listBean.getInfo().get(0).getOrderid();
                        Intent logisticsIntent = new Intent(getActivity(), LogisticsActivity.class);
                        logisticsIntent.putExtra("orderid", orderid + "");
                        logisticsIntent.putExtra("shipping", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getShipping() + "");
                        logisticsIntent.putExtra("name", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getConsignee() + "");
                        logisticsIntent.putExtra("phone", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getMobile() + "");
                        logisticsIntent.putExtra("wuliu", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getShipping_name() + "");
                        logisticsIntent.putExtra("tracknum", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getTracknum() + "");
                        logisticsIntent.putExtra("isShowRecomment", false);
                        logisticsIntent.putExtra("addres", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getAddress1() + " " + OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getAddress2());
                        startActivity(logisticsIntent);
                        break;
                    case R.id.tvLiJiFaHuo://点击发货
                    case R.id.tvXiuGaiWuLiu://修改物流
                        // Both buttons open the same shipping screen, passing only the order id as
                        // a string.
                        Intent addLogisticsIntent = new Intent(getActivity(), AddLogisticsActivity.class);
                        addLogisticsIntent.putExtra("orderid", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid() + "");
                        startActivity(addLogisticsIntent);
                        break;
                    case R.id.tvSaomafahuo://扫码发货
                        // The position is saved first, because the scan result arrives later in
                        // onActivityResult.
                        clickPosition = position;
                        startScan();
                        break;
                    case R.id.tvChuiFu://点击催付
                        // Sends the same chat extras as the buyer header, plus "strtype" set to 1.
                        Intent intent6 = new Intent(getActivity(), ChatActivity.class);
                        intent6.putExtra("shopid", OrderShopFragment.this.adapter.getData().get(position).getBuyer_shopid());
                        intent6.putExtra("toUserId", OrderShopFragment.this.adapter.getData().get(position).getBuyer_userid() + "");
                        intent6.putExtra("type", "1");
                        intent6.putExtra("name", OrderShopFragment.this.adapter.getData().get(position).getBuyer_nickname());
                        intent6.putExtra("head_img", OrderShopFragment.this.adapter.getData().get(position).getBuyer_headurl());
                        intent6.putExtra("shopNo", OrderShopFragment.this.adapter.getData().get(position).getBuyer_shopno());
                        intent6.putExtra("shopName", OrderShopFragment.this.adapter.getData().get(position).getBuyer_shopname());
                        intent6.putExtra("strtype", 1);
                        startActivity(intent6);
                        break;

                    case R.id.tvGaiJia://改价
                        // The discount is the platform discount amount, or 0 when the order has
                        // none or its amount is 0. For example, an amount of 5.0 is passed as
                        // "dikou" 5.0.
                        if (OrderShopFragment.this.adapter.getData().get(position).getPlatform_discount() == null || OrderShopFragment.this.adapter.getData().get(position).getPlatform_discount().getDiscountAmount() == 0) {
                            discount = 0;
                        } else {
                            discount = OrderShopFragment.this.adapter.getData().get(position).getPlatform_discount().getDiscountAmount();
                        }

                        Intent updateAmountIntent = new Intent(getActivity(), UpDateOrder_AmountActivity.class);
                        // Here the order id is put as an int, while the logistics and shipping
                        // screens receive it as a string.
                        updateAmountIntent.putExtra("orderid", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid());
                        updateAmountIntent.putExtra("dikou", discount);
                        startActivity(updateAmountIntent);
                        break;

                    case R.id.lin_beizhu: //打开备注页面
                        Intent intent = new Intent(getActivity(), RemarkActivity.class);
                        // Passes the order id, pack id and current remark so the remark screen can
                        // start from the existing text.
                        intent.putExtra("orderid", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid());
                        intent.putExtra("pack_id", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getPack_id());
                        intent.putExtra("remark", OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getRemark());//备注内容
                        startActivity(intent);
                        break;
                    case R.id.ly_bottom:
                        // The detail screen receives the order id as an int.
                        int cOrderid = OrderShopFragment.this.adapter.getData().get(position).getInfo().get(0).getOrderid();
                        Intent orderDetailIntent = new Intent(getContext(), GetShopOrderDetailActivity.class);
                        orderDetailIntent.putExtra("orderid", cOrderid);
                        startActivity(orderDetailIntent);
                        break;
                }

            }

        });

        recyclerView.setAdapter(adapter);

        // Paging comes from the adapter's load-more listener, so the refresh layout's own
        // load-more is turned off and it handles pull-to-refresh only.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);

        // The header shows the last update time, formatted through DynamicTimeFormat with the "更新于
        // %s" pattern.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                pageIndex = 1;
                loadOrders();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before loading. onError or a non-zero code lowers it
                // again, so the same page is requested on the next attempt.
                pageIndex++;
                loadOrders();
            }
        }, recyclerView);
    }

    /**
     * Reloads page 1 on each order-update broadcast. keyWord and orderSn keep their last values,
     * so a search on tab 0 remains applied.
     */
    class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            loadOrders();
        }

    }

}
