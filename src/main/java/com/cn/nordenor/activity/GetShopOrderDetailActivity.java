/*
 * Shows one order from the seller's side. On every resume it reads an order id from the launching
 * intent and posts it, with the shop id, to the order-detail endpoint. From the parsed response it
 * fills a header (buyer, receiver, address), a list of order items and a footer (amounts, times,
 * action buttons). The parsed order is kept in orderData, which most click handlers read to open
 * the chat, dialer, logistics, price-change, after-sale and scan-to-ship screens.
 * updateOrderStatus picks the footer sections and buttons from the trade, pay and shipping status
 * codes, and may start a one-second countdown to the order's end date. Pull-to-refresh repeats the
 * same load.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.GetOrderRecyAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the one click listener for the call and service rows, the header copy and logo views and
 * every footer action button; all views are bound once in initTopBar and only their contents
 * change on later loads.
 */
public class GetShopOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView systemMsg;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GetOrderRecyAdapter orderAdapter;
    private ImageView userLogo;
    private RelativeLayout callLayout, serviceLayout,bottomLayout;
    private TextView shopName, couponPrice, mobile, receiverName, city, shopPrice, moneyPaid, orderPrice,discount ,platformCoupon,
            orderNumber, messageText, orderTime, payTime, placeTime, deliveryTime, payType, copyButton, logisticsButton, modifyPriceButton,
            urgeButton, shipNowButton, scanShipButton, orderType, editLogisticsButton,integralText,integralPriceText,totalPrice;
    private ImageView statusImage;
    private LinearLayout paymentLayout, shipLayout, receiveLayout, payLayout,couponLayout,integralLayout;
    /**
     * Backs the adapter directly; each load clears and refills this same list, so the adapter,
     * which received it in initTopBar, sees the new items.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = new ArrayList<>();
    private FeedbackPopup stateHelper;
    /**
     * endDate holds the end date text from the latest load and is the target of every countdown;
     * copyAddress starts empty, so tapping copy before a load finishes copies an empty string.
     */
    private String endDate,copyAddress="";
    private int orderId;
    /**
     * Platform discount from the latest load, or 0 when there is none; it is added back to the
     * order amount for the total line and sent to the price-change screen.
     */
    private double discountAmount=0;
    /**
     * Null until a load succeeds, and set back to null when a success response carries no data;
     * the chat and call cases check for null before reading it.
     */
    private OrderDarelisDataModel.DataBean orderData;

    /**
     * 复制
     *
     * @param context
     * @param copyStr 复制内容
     */
    public void copyToClipboard(Context context, String copyStr) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyStr);
        ToastUtils.show(this, "复制成功");
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "订单详情";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_get_shop_order_detail;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The popup is created in initData, so this guard only matters for a click that arrives
        // before that.
        if (stateHelper != null) {
            stateHelper.show();
        }
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        // Returning true shows the top bar's more button, whose clicks reach onMoreClick.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        stateHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from the shipping, price-change or after-sale
        // screens shows fresh data; the order id defaults to 0 when the extra is missing.
        super.onResume();
        //获取传过来的订单ID
        orderId = getIntent().getIntExtra("orderid", 0);
        //加载订单数据
        loadOrderDetail();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent lets the onResume that follows read the order id of the
            // new launch instead of the old one; a null intent keeps the old one.
            setIntent(intent);
        }
    }

    /**
     * 初始化
     */
    private void initTopBar() {
        //初始化刷新控件
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableOverScrollBounce(false);

        //头部刷新控件
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        // Pull-to-refresh calls the same loadOrderDetail as onResume; both the success and error
        // paths of that request end the refresh animation.
        refreshLayout.setRefreshHeader(classicsHeader);
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重新加载订单数据
                loadOrderDetail();
            }
        });

        //拨打电话和客服
        callLayout = (RelativeLayout) findViewById(R.id.rel_dadianhua);
        serviceLayout = (RelativeLayout) findViewById(R.id.rel_kefu);
        callLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);

        //订单商品详情列表
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        //创建线性布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理
        recyclerView.setLayoutManager(manager);
        // Header and footer views are added to the adapter before it is attached to the
        // RecyclerView at the end of this method.
        orderAdapter = new GetOrderRecyAdapter(R.layout.layout_order_recy_item_detailis_view, orderItems, this);
        //添加自定义头布局
        View topView = getLayoutInflater().inflate(R.layout.layout_order_recy_top,
                (ViewGroup) recyclerView.getParent(), false);
        LinearLayout copeLayout= (LinearLayout) topView.findViewById(R.id.lin_cope);
        orderType = (TextView) topView.findViewById(R.id.tvOrderType);
        orderTime = (TextView) topView.findViewById(R.id.tvOrderTime);
        statusImage= (ImageView) topView.findViewById(R.id.iv_status);
        // The header layout is shared, so this screen switches on the copy label, copy row and
        // copy button and hides the address arrow.
        topView.findViewById(R.id.tvmyCopy).setVisibility(View.VISIBLE);
        topView.findViewById(R.id.addres_back).setVisibility(View.GONE);
        copeLayout.setVisibility(View.VISIBLE);
        copyButton = (TextView) topView.findViewById(R.id.tvCopy);
        copyButton.setVisibility(View.VISIBLE);
        copyButton.setOnClickListener(this);
        orderAdapter.addHeaderView(topView);
        //添加自定义尾布局
        View bottomView=getLayoutInflater().inflate(R.layout.layout_order_recy_buttom_view, (ViewGroup) recyclerView.getParent(), false);
        // Unlike the fields around it, this view is looked up in the activity layout rather than
        // in the footer.
        systemMsg = (TextView) findViewById(R.id.tv_sys_msg);
        integralLayout = (LinearLayout) bottomView.findViewById(R.id.ly_integral);
        integralText = (TextView) bottomView.findViewById(R.id.tv_integral);
        integralPriceText = (TextView) bottomView.findViewById(R.id.tv_integral_price);
        couponPrice = (TextView) bottomView.findViewById(R.id.shop_price);
        bottomLayout= (RelativeLayout) bottomView.findViewById(R.id.rel_bt);
        moneyPaid= (TextView) bottomView.findViewById(R.id.money_paid);
        couponLayout= (LinearLayout) bottomView.findViewById(R.id.lin_coupon);
        discount= (TextView) bottomView.findViewById(R.id.tvdikou);
        platformCoupon= (TextView) bottomView.findViewById(R.id.tvptCoupon);
        paymentLayout = (LinearLayout) bottomView.findViewById(R.id.lin_fukuang);
        payTime = (TextView) bottomView.findViewById(R.id.payTime);
        shipLayout = (LinearLayout) bottomView.findViewById(R.id.lin_fahuo);
        receiveLayout = (LinearLayout) bottomView.findViewById(R.id.lin_shouhuo);
        payLayout = (LinearLayout) bottomView.findViewById(R.id.lin_zhifu);
        orderAdapter.addFooterView(bottomView);
        shopPrice = (TextView) bottomView.findViewById(R.id.shopPrice);
        messageText = (TextView) bottomView.findViewById(R.id.tvMsg);
        deliveryTime = (TextView) bottomView.findViewById(R.id.deliveryTime);
        placeTime = (TextView) bottomView.findViewById(R.id.placeTime);
        payType = (TextView) bottomView.findViewById(R.id.payType);
        orderNumber = (TextView) bottomView.findViewById(R.id.orderNumber);
        orderPrice = (TextView) bottomView.findViewById(R.id.orderPrice);
        totalPrice= (TextView) bottomView.findViewById(R.id.tv_total_price);
        logisticsButton = (TextView) bottomView.findViewById(R.id.tvWuLiu);
        modifyPriceButton = (TextView) bottomView.findViewById(R.id.tvGaiJia);
        urgeButton = (TextView) bottomView.findViewById(R.id.tvChuiFu);
        shipNowButton = (TextView) bottomView.findViewById(R.id.tvLiJiFaHuo);
        scanShipButton = (TextView) bottomView.findViewById(R.id.tvSaomafahuo);
        editLogisticsButton = (TextView) bottomView.findViewById(R.id.tvXiuGaiWuLiu);

        //修改物流按钮事件监听
        editLogisticsButton.setOnClickListener(this);
        //改价按钮事件监听
        modifyPriceButton.setOnClickListener(this);
        //催付按钮事件监听
        urgeButton.setOnClickListener(this);
        //物流按钮事件监听
        logisticsButton.setOnClickListener(this);
        //扫码发货按钮事件监听
        scanShipButton.setOnClickListener(this);
        //发货按钮事件监听
        shipNowButton.setOnClickListener(this);

        receiverName = (TextView) topView.findViewById(R.id.tv_name);
        mobile = (TextView) topView.findViewById(R.id.tv_mobile);
        city = (TextView) topView.findViewById(R.id.tv_cty);
        shopName = (TextView) topView.findViewById(R.id.tvShopName);
        // Tapping the buyer logo row opens chat with the buyer, the same as the service row.
        topView.findViewById(R.id.lin_shop_logo).setOnClickListener(this);
        userLogo = (ImageView) topView.findViewById(R.id.iv_user_logo);

        //recyclerview的item点击事件
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    // Opens product detail for the tapped row, reading the product id and ad order
                    // number from orderData at the adapter position.
                    case R.id.linearLayout:
                        //跳转至产品详情界面
                        intent = new Intent(GetShopOrderDetailActivity.this, ProductdetailsActivity.class);
                        //拿到该产品的数据
                        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = orderData.getOrder_items().get(position).getItem();
                        //封装产品ID
                        intent.putExtra("id", itemBean.getProduct_id());
                        //封装订单号
                        intent.putExtra("adordersn", itemBean.getAdordersn());
                        startActivity(intent);
                        break;
                    case R.id.tvItemButtom:
                        //商品item的按钮
                        String buttonText = ((TextView) view).getText().toString();
                        intent = new Intent();
                        // The button label, set by the adapter, picks the branch; all three labels
                        // open SaleDetailsActivity with the item's after-sale ID as a string, e.g.
                        // ID 57 becomes "57".
                        if (buttonText.equals("申请退换货")) {
                            intent.setClass(GetShopOrderDetailActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("afid", orderData.getOrder_items().get(position).getAf().getID() + "");
                        } else if (buttonText.equals("申请退款")) {
                            intent.setClass(GetShopOrderDetailActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("afid", orderData.getOrder_items().get(position).getAf().getID() + "");
                        } else if (buttonText.equals("查看售后")) {
                            int afid = orderData.getOrder_items().get(position).getAf().getID();
                            intent.setClass(GetShopOrderDetailActivity.this, SaleDetailsActivity.class);
                            intent.putExtra("afid", afid + "");
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(orderAdapter);
    }

    // 加载订单详情
    private void loadOrderDetail() {
        Log.e("shopid", "shopid:" + UserPreferences.getShopId());
        Log.e("id", "id:" + orderId);

        // Sends shopid and id as form fields; with no order id extra the id sent is "0".
        OkHttpUtils.post()
                .url(ApiUrls.getShopOrderDetailUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("id", orderId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Passing false ends the pull-to-refresh animation as failed; the views
                        // keep whatever the last successful load put in them.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("商家订单详情", "response:" + response);
                        //完成刷新
                        refreshLayout.finishRefresh();
                        // The whole body is parsed with fastjson into OrderDarelisDataModel; code
                        // 0 is handled as success, and any other code shows errmsg and closes the
                        // screen.
                        OrderDarelisDataModel darelisDataModel = JSON.parseObject(response, OrderDarelisDataModel.class);
                        if (darelisDataModel.getCode() == 0) {
                            orderData = darelisDataModel.getData();
                            // A success without data leaves every view as it was, but orderData
                            // has already been set to null at this point.
                            if (orderData == null) {
                                return;
                            }
                            // Stored before updateOrderStatus runs below, so any countdown started
                            // there measures against this response's end date.
                            endDate = orderData.getEnddate();

                            //积分
                            List<OrderDarelisDataModel.DataBean.InfoBean> info = orderData.getInfo();
                            // Every info read here and below uses the first entry, so the response
                            // must carry at least one info record; the points row shows only for a
                            // positive score.
                            int changescore = info.get(0).getChangescore();
                            if (changescore > 0) {
                                integralLayout.setVisibility(View.VISIBLE);
                                integralPriceText.setVisibility(View.VISIBLE);
                                integralText.setText(changescore + "积分");
                                // The amount shown is the order's changeamount, read directly and
                                // not derived from the score.
                                integralPriceText.setText("(平台补贴商家，合计：" + AppUtils.formatPrice(orderData.getChangeamount()) + "元)");
                            } else {
                                integralLayout.setVisibility(View.GONE);
                                integralPriceText.setVisibility(View.GONE);
                            }

                            int tradeStatus = orderData.getInfo().get(0).getTrade_status();
                            if (tradeStatus == 2) {
                                orderType.setText("交易完成");
                            } else if (tradeStatus == 3) {
                                orderType.setText("交易关闭");
                            } else {
                                orderType.setText("进行中");
                            }
                            shopName.setText(orderData.getBuyer_nickname());
                            GlideUtils.loadImageOrGif(GetShopOrderDetailActivity.this, ImageUrlUtils.getImageUrl(orderData.getBuyer_headurl()), userLogo);
                            // The coupon is shown as a deduction, e.g. 5 becomes a minus sign
                            // followed by the formatted 5.
                            couponPrice.setText("-"+AppUtils.formatPrice(orderData.getInfo().get(0).getCoupon_price()));

                            //拼接详细地址
                            copyAddress= orderData.getInfo().get(0).getConsignee() + "  "
                                    + orderData.getInfo().get(0).getMobile() + "  "
                                    + orderData.getInfo().get(0).getAddress1() + "   "
                                    + orderData.getInfo().get(0).getAddress2();

                                 //判断是否有平台优惠券
                            if(orderData.getPlatform_discount()!=null&&orderData.getPlatform_discount().getDiscountAmount()!=0){
                                // Shown only when platform_discount exists and its amount is
                                // non-zero; otherwise discountAmount goes back to 0, so a value
                                // from an earlier load cannot carry into the total or the
                                // price-change screen.
                                platformCoupon.setText(orderData.getPlatform_discount().getTitle());
                                discount.setText("- " + AppUtils.formatPrice(orderData.getPlatform_discount().getDiscountAmount()));
                                couponLayout.setVisibility(View.VISIBLE);
                                discountAmount=orderData.getPlatform_discount().getDiscountAmount();
                            }else{
                                couponLayout.setVisibility(View.GONE);
                                discountAmount=0;
                            }


                            // The shipping fee and goods amount are shown as additions, the
                            // coupons as deductions, and the order amount as what was paid.
                            moneyPaid.setText("+"+AppUtils.formatPrice(orderData.getInfo().get(0).getShipping_fee()));
                            receiverName.setText(orderData.getInfo().get(0).getConsignee());
                            mobile.setText(orderData.getInfo().get(0).getMobile());
                            //复制部分
                            city.setText(orderData.getInfo().get(0).getAddress1() + "   "
                                    + orderData.getInfo().get(0).getAddress2());
                            shopPrice.setText("+ "+AppUtils.formatPrice(orderData.getInfo().get(0).getGoods_amount()));
                            orderPrice.setText("¥ "+ AppUtils.formatPrice(orderData.getInfo().get(0).getOrder_amount()));
                            // The total adds the platform discount back onto the order amount: an
                            // order amount of 90 with a discount of 10 shows ¥ 100, and with no
                            // discount it equals the order amount.
                            totalPrice.setText("¥ "+AppUtils.formatPrice(orderData.getInfo().get(0).getOrder_amount()+discountAmount));

                            orderNumber.setText(orderData.getInfo().get(0).getOrdersn());
                            messageText.setText(orderData.getInfo().get(0).getCard_message());

                            //卖家发货
                            String payStatus = orderData.getInfo().get(0).getPay_status();
                            String shippingStatus = orderData.getInfo().get(0).getShipping_status();
                            String orderStatus = orderData.getInfo().get(0).getOrder_status();
                            // The comment id comes from the first order item, so this line also
                            // needs at least one item.
                            int commentId = orderData.getOrder_items().get(0).getItem().getCommentid();
                            String payTime1 = orderData.getInfo().get(0).getPaytime();

                            // Only the pay time is run through formatDateTime; the receive and
                            // shipping times are shown as received.
                            String formatDateTime = AppUtils.formatDateTime(payTime1);

                            payTime.setText(formatDateTime);
                            payType.setText(orderData.getInfo().get(0).getPay_name());
                            placeTime.setText(orderData.getInfo().get(0).getRecive_time());
                            deliveryTime.setText(orderData.getInfo().get(0).getShippingtime());


                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items =orderData.getOrder_items();
                            // afStatus stays true only if no item has an after-sale order status
                            // of 0; a single 0 makes it false. In updateOrderStatus that keeps the
                            // ship buttons hidden for an order waiting to ship, and an empty item
                            // list leaves it true.
                            boolean afStatus=true;
                            for (int i = 0; i < order_items.size(); i++) {
                                if(order_items.get(i).getAf().getOrder_Status()==0){
                                    afStatus=false;
                                }
                            }

                            OrderDarelisDataModel.DataBean.InfoBean infoBean = orderData.getInfo().get(0);
                            // Section and button visibility is decided before the item list is
                            // refreshed, using the status strings read above.
                            updateOrderStatus(infoBean,
                                    payStatus, shippingStatus,tradeStatus, orderStatus,  commentId,afStatus);
                            //商品详情数据
                            orderItems.clear();
                            orderItems.addAll(order_items);
                            //订单信息
                            orderAdapter.setFilters(payStatus, shippingStatus, tradeStatus, orderStatus);
                            orderAdapter.notifyDataSetChanged();

                            //添加系统消息
                            String systemmsg = orderData.getSystemmsg();
                            // The banner is hidden for a null or empty message and otherwise shown
                            // with a system-message prefix.
                            if (TextUtils.isEmpty(systemmsg)) {
                                systemMsg.setVisibility(View.GONE);
                            } else {
                                systemMsg.setVisibility(View.VISIBLE);
                            }
                            systemMsg.setText(TextUtils.isEmpty(systemmsg) ? "" : "系统消息：" + systemmsg);


                        } else {
                            // A non-zero code shows the server's message and closes this screen.
                            String errmsg = darelisDataModel.getErrmsg();
                            ToastUtils.show(GetShopOrderDetailActivity.this, errmsg);
                            finish();
                        }
                    }
                });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("MyDownload", "MyDownload:下载完成");
                    break;
                case 2:
                    long millis = (long) msg.obj;
                    String timeText = DateUtils2.formatMillisWithPattern(millis, "dd天HH小时mm分ss秒");
                    Log.e("strEndTime", "strEndTime:" + timeText);
                    break;
                default:
                    break;
            }
        }

    };

    private long countdownMillis = 0; // 倒计时剩余毫秒数
    private String countdownSuffix = ""; // 倒计时显示文字后缀
    /**
     * Cleared in onDestroy; countdownRunnable checks it first and stops rescheduling once the
     * screen is gone.
     */
    private boolean running = true;

    /**
     * The remaining time is endDate minus now, because start plus (end minus start) cancels the
     * start; the start time still has to parse. Type 0 labels the count as automatic receipt
     * confirmation, and any other type labels it as automatic closing.
     */
    public void startCountdown(String time, int type) {
        Log.e("添加时间", "添加时间:" + time);
        try {
            orderTime.setVisibility(View.VISIBLE);
            // An exception from parsing either date lands in the catch below, which hides the
            // countdown line.
            long stargDate = DateUtils2.parseDateTime(time).getTime();
            long endDate_long = DateUtils2.parseDateTime(endDate).getTime();
            long d = endDate_long - stargDate;
            long currentDate = new Date().getTime();
            if (type == 0) {
                // Example: endDate 12:00:00 and now 11:58:00 give 120000 ms; a past endDate gives
                // a negative value, which the first tick clamps to 0.
                countdownMillis = (stargDate + d) - currentDate;
                countdownSuffix = "自动确认收货";
            } else {
                countdownMillis = (stargDate + d) - currentDate;
                countdownSuffix = "自动关闭";
            }
            // Removing any pending tick first keeps a single loop running, even when
            // updateOrderStatus starts a countdown twice or a refresh restarts it; the zero delay
            // runs the first tick at once.
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 0);
        } catch (Exception e) {
            orderTime.setVisibility(View.GONE);
        }
    }

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // A second is taken off before display, so a 120000 ms start first shows the formatted
            // 119000 ms; at 0 the text shows zero time plus the suffix and no further tick is
            // posted.
            countdownMillis -= 1000; // 减少一秒
            if (countdownMillis < 0) {
                countdownMillis = 0;
            }
            String timeStr = DateUtils2.formatDuration(countdownMillis);
            orderTime.setText(timeStr + countdownSuffix);
            if (countdownMillis > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this flag stops the loop; a tick already posted still runs once and returns early.
        running = false; // 停止循环
    }

    /**
     * Resets the footer to hidden, then applies the status rules in order, with later rules
     * overriding earlier ones. Shipping and pay statuses are compared as strings ("0", "1", "2")
     * and tradeStatus as an int; going by the labels set here, tradeStatus 1 is in progress, 2 is
     * successful and 3 is closed. The ship, scan, logistics and edit-logistics buttons are not
     * part of the reset, so their visibility comes only from the rules below or from earlier.
     */
    private void updateOrderStatus(OrderDarelisDataModel.DataBean.InfoBean infoBean, String payStatus, String shippingStatus, int tradeStatus, String orderStatus, int commentId,boolean afStatus) {
        bottomLayout.setVisibility(View.GONE);
        modifyPriceButton.setVisibility(View.GONE);
        urgeButton.setVisibility(View.GONE);
        orderTime.setVisibility(View.GONE);
        paymentLayout.setVisibility(View.GONE);
        shipLayout.setVisibility(View.GONE);
        receiveLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);

       // Shipping status 1 or 2 shows the logistics button and the footer bar.
       if(shippingStatus.equals("1")||shippingStatus.equals("2")){
           logisticsButton.setVisibility(View.VISIBLE);
           bottomLayout.setVisibility(View.VISIBLE);
       }

        // Paid (pay status 2) but not shipped: a group-buy order shows the ship and scan buttons
        // only when pintuan_status is 1 and afStatus is true, while a normal order depends on
        // afStatus alone. Edit-logistics stays hidden while the order is unshipped.
        if(tradeStatus==1&& payStatus.equals("2")&& shippingStatus.equals("0")){
           boolean ispintuan=infoBean.isIspintuan();
           int pintuan_status= infoBean.getPintuan_status();

           if(ispintuan){
               if(pintuan_status==1){
                  if(!afStatus){
                      shipNowButton.setVisibility(View.GONE);
                      scanShipButton.setVisibility(View.GONE);
                  }else{
                      bottomLayout.setVisibility(View.VISIBLE);
                      shipNowButton.setVisibility(View.VISIBLE);
                      scanShipButton.setVisibility(View.VISIBLE);
                  }
               }else{
                   // A group-buy order whose pintuan_status is not 1 hides the whole bar and
                   // leaves the ship buttons' own visibility untouched.
                   bottomLayout.setVisibility(View.GONE);
               }
           }else{

               if(!afStatus){
                    shipNowButton.setVisibility(View.GONE);
                    scanShipButton.setVisibility(View.GONE);
                   }else{
                      bottomLayout.setVisibility(View.VISIBLE);
                      shipNowButton.setVisibility(View.VISIBLE);
                      scanShipButton.setVisibility(View.VISIBLE);
                   }
           }
          editLogisticsButton.setVisibility(View.GONE);
       }

       // Paid and shipped: the bar offers edit-logistics, with logistics already shown by the
       // earlier rule, and hides the ship buttons.
       if(tradeStatus==1&& payStatus.equals("2")&& shippingStatus.equals("1")){
          editLogisticsButton.setVisibility(View.VISIBLE);
           shipNowButton.setVisibility(View.GONE);
           scanShipButton.setVisibility(View.GONE);
           bottomLayout.setVisibility(View.VISIBLE);
       }

       // A shipped order counts down from its shipping time to endDate under the
       // auto-confirm-receipt label.
       if(shippingStatus.equals("1")){
           startCountdown(orderData.getInfo().get(0).getShippingtime(), 0);
       }
        // This block sets the status label, icon and time rows, replacing the label written in
        // loadOrderDetail.
        if (tradeStatus == 1) {
            orderType.setText("进行中");
            if (shippingStatus.equals("0") && payStatus.equals("2")) {
                int pintuanStatus = orderData.getInfo().get(0).getPintuan_status();
                // A group-buy order with pintuan_status 0 is labelled as still grouping and counts
                // down to auto-close from the order's add time; every other paid, unshipped order
                // is labelled as waiting to ship.
                if (orderData.getInfo().get(0).isIspintuan() && pintuanStatus == 0) {
                    //未成团
                    orderType.setText("拼团中");
                    statusImage.setImageResource(R.drawable.ic_shop_status_share);
                    startCountdown(orderData.getInfo().get(0).getAddtime(), 1);
                } else {
                    orderType.setText("待发货");
                    statusImage.setImageResource(R.drawable.ic_shop_wait);
                }


                // The visible time rows follow the stage: unpaid shows none, paid shows the
                // payment rows, shipped adds the shipping row and a finished trade adds the
                // receipt row.
                paymentLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            } else if (shippingStatus.equals("1") && (payStatus.equals("2"))) {
                //卖家发货
                orderType.setText("已发货");
                statusImage.setImageResource(R.drawable.ic_shop_send);
                paymentLayout.setVisibility(View.VISIBLE);
                shipLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            } else if (shippingStatus.equals("0") && payStatus.equals("0")) {
                orderType.setText("待付款");
                statusImage.setImageResource(R.drawable.ic_shop_wait_pay);
                // An unpaid order counts down to auto-close from its add time and offers the
                // price-change and payment-reminder buttons.
                startCountdown(orderData.getInfo().get(0).getAddtime(), 1);

                modifyPriceButton.setVisibility(View.VISIBLE);
                urgeButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (tradeStatus == 2) {
            statusImage.setImageResource(R.drawable.ic_shop_finish);
            orderType.setText("交易成功");
            orderTime.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.VISIBLE);
            shipLayout.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            receiveLayout.setVisibility(View.VISIBLE);
        } else if (tradeStatus == 3) {
            orderType.setText("交易关闭");
            statusImage.setImageResource(R.drawable.ic_shop_close);
            orderTime.setVisibility(View.GONE);
        } else {
            // Any other trade status clears the label and hides the countdown.
            orderType.setText("");
            orderTime.setVisibility(View.GONE);
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent 传回来的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code that startScan uses; only a successful result with non-null
        // codedContent continues.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    if (codedContent == null) {
                        return;
                    }
                    Intent intent = new Intent(this, AddLogisticsActivity.class);
                    // The scanned text goes to AddLogisticsActivity as str, with the first item's
                    // order id as a string.
                    intent.putExtra("orderid", orderData.getOrder_items().get(0).getItem().getOrderid() + "");
                    intent.putExtra("str", codedContent);
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * 开始扫码
     */
    public void startScan() {
        // Asks for the audio and camera permissions with the saomiao rationale string; the scanner
        // opens only once they are granted and reports back through onActivityResult.
        requestPermission(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(GetShopOrderDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 111);
            }
        }, R.string.saomiao, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * 打电话
     */
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens AddLogisticsActivity with only the order id, as the ship-now case below does;
            // the scan path also adds the scanned text on return.
            case R.id.tvXiuGaiWuLiu://修改物流
                Intent intent = new Intent(this, AddLogisticsActivity.class);
                intent.putExtra("orderid", orderData.getOrder_items().get(0).getItem().getOrderid() + "");
                startActivity(intent);
                break;

            case R.id.lin_shop_logo://聊天
            case R.id.rel_kefu:
                // The buyer logo and the service row share this branch; the extras identify the
                // buyer's shop and user for ChatActivity, with type "1".
                if (orderData == null) {
                    break;
                }
                Intent intent6 = new Intent(this, ChatActivity.class);
                intent6.putExtra("shopid", orderData.getBuyer_shopid());
                intent6.putExtra("toUserId", orderData.getBuyer_userid() + "");
                intent6.putExtra("type", "1");
                intent6.putExtra("name", orderData.getBuyer_nickname());
                intent6.putExtra("head_img", orderData.getBuyer_headurl());
                intent6.putExtra("shopNo", orderData.getBuyer_shopno());
                intent6.putExtra("shopName", orderData.getBuyer_shopname());
                startActivity(intent6);
                break;

            case R.id.rel_dadianhua://拨打电话
                // Dials the seller_tel from the loaded order; before a load, nothing happens.
                if (orderData == null) {
                    return;
                }
                String sellerTel = orderData.getSeller_tel();
                // An empty seller phone does nothing.
                if ("".equals(sellerTel)) {
                    return;
                }
                callPhone(sellerTel);
                break;

            case R.id.tvCopy://复制
                // Copies the receiver, phone and both address parts, joined with spaces, as built
                // on the last load.
                copyToClipboard(GetShopOrderDetailActivity.this, copyAddress);
                break;

            case R.id.tvLiJiFaHuo://立即发货
                Intent intent4 = new Intent(this, AddLogisticsActivity.class);
                intent4.putExtra("orderid", orderData.getOrder_items().get(0).getItem().getOrderid() + "");
                startActivity(intent4);
                break;

            case R.id.tvSaomafahuo://扫码发货
                startScan();
                break;
            case R.id.tvGaiJia://改价操作
                Intent intent2 = new Intent(this, UpDateOrder_AmountActivity.class);
                // Here the order id is passed as an int rather than the string form the logistics
                // screens get, together with the platform discount as dikou.
                intent2.putExtra("orderid", orderData.getOrder_items().get(0).getItem().getOrderid());
                intent2.putExtra("dikou",discountAmount);
                startActivity(intent2);
                break;

            case R.id.tvChuiFu:// 催付操作
                Intent intent3 = new Intent(this, ChatActivity.class);
                intent3.putExtra("shopid", orderData.getBuyer_shopid());
                intent3.putExtra("toUserId", orderData.getBuyer_userid() + "");
                intent3.putExtra("type", "1");
                intent3.putExtra("name", orderData.getBuyer_nickname());
                intent3.putExtra("head_img", orderData.getBuyer_headurl());
                intent3.putExtra("shopNo", orderData.getBuyer_shopno());
                intent3.putExtra("shopName", orderData.getBuyer_shopname());
                // Same extras as the chat case, plus strtype 1, which only this button sends.
                intent3.putExtra("strtype", 1);
                startActivity(intent3);
                break;

            case R.id.tvWuLiu://物流操作
                // Passes the order id, shipping, consignee, phone, carrier name, tracking number
                // and the joined address to LogisticsActivity, each as a string.
                int orderid = orderData.getOrder_items().get(0).getItem().getOrderid();
                Intent intent1 = new Intent(this, LogisticsActivity.class);
                intent1.putExtra("orderid", orderid + "");
                intent1.putExtra("shipping", orderData.getInfo().get(0).getShipping() + "");
                intent1.putExtra("name", orderData.getInfo().get(0).getConsignee() + "");
                intent1.putExtra("phone", orderData.getInfo().get(0).getMobile() + "");
                intent1.putExtra("wuliu", orderData.getInfo().get(0).getShipping_name() + "");
                intent1.putExtra("tracknum", orderData.getInfo().get(0).getTracknum() + "");
                //拼接详细地址
                intent1.putExtra("addres", orderData.getInfo().get(0).getAddress1() + " "
                        + orderData.getInfo().get(0).getAddress2());

                startActivity(intent1);
                break;

        }
    }
}
