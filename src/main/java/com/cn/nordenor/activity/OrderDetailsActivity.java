/*
 * Shows one order's details, fetched by id from the server, together with its item list and a
 * paged two-column grid of recommended products; the order details are the grid's header view.
 * initData builds the views and requests the first recommendation page, while onResume re-reads
 * the "orderid" extra and calls initTopBar. On success, initTopBar stores the response in
 * orderData, fills the header and calls updateOrderStatus, which picks the bottom buttons,
 * progress rows and countdown to show. Click handlers read orderData to open other screens or to
 * post cancel, delete, confirm-receipt and add-to-cart requests. Except add-to-cart, those
 * requests broadcast "com.nordenor.orderupdate" and close this screen.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.OrderRecyAdapter;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.BaseModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.AddShopCarPopupWindow;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for the header and bottom-bar views, and as the RecommendView that
 * RecommendPresenter reports each recommendation page to through getOrderRecommendProducts.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, RecommendView {

    /**
     * layoutActions is the bottom bar, shown only when updateOrderStatus turns on a counted
     * action. layoutPaid, layoutShipping, layoutReceive and layoutPay are progress rows toggled
     * per trade status. layoutCoupon holds the platform discount row and layoutIntegral the points
     * row. layoutStatusContainer is the anchor handed to the feedback popup.
     */
    private LinearLayout layoutActions, layoutStatusContainer, layoutPaid, layoutShipping, layoutReceive, layoutPay, layoutCoupon, layoutIntegral;

    private TextView tvShopName, tvCopy, tvOrderNumber, tvDeliveryTime, tvPlaceTime, tvPayType;

    private TextView tvSystemMsg;

    private TextView tvGoodsAmount, tvCouponPrice, tvShippingFee, tvOrderAmount;

    private TextView tvPlatformDiscountTitle;

    private TextView tvPlatformDiscount;

    private TextView tvIntegral;

    //底部操作按钮
    private TextView tvPingJia, tvQuXiao, tvZhuiJiaPingJia, tvConfirmReceipt, tvGouMai, tvQuFuKuang, tvShanchu, tvAppend;

    /**
     * The adapter receives this same list instance at construction, and initTopBar clears and
     * refills it in place. Assigning a new list here would leave itemAdapter showing the old one.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = new ArrayList<>();

    /**
     * Data of the latest successful detail response. It stays null until the first one arrives,
     * and most click handlers dereference it without a check.
     */
    private OrderDarelisDataModel.DataBean orderData;

    private TextView tvConsignee, tvMobile, tvAddress, tvPayTime, tvCardMessage;

    private TextView tvOrderStatus;

    private RelativeLayout layoutCallShop, layoutService;

    private RecyclerView rvItems;

    private OrderRecyAdapter itemAdapter;

    /**
     * Consignee, mobile and address joined with spaces, for the copy button. It is reset to "" at
     * the start of every detail request, so a copy tapped before the response copies an empty
     * string.
     */
    private String copyText = "";

    /**
     * Points used on this order, from info.getChangescore(). It is passed to the item adapter's
     * filter, and to the product page as the "points" extra, where 0 becomes an empty string.
     */
    private int changeScore = 0;//积分抵扣

    /**
     * Platform discount of the latest response, or 0 when the response has no platform discount or
     * its amount is 0.
     */
    private double platformDiscountAmount;

    private TextView tvAddCar;

    /**
     * 倒计时日期结束
     */

    private String endDate;

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected String getTitle2() {
        return "订单详情";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Turns on the top-right more button. Its icon comes from getMoreIconRes and its click from
     * onMoreClick.
     */
    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    /**
     * 右上角更多按钮图标
     */
    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View v) {
        // The null check covers a click that arrives before initData has created the popup.
        if (statusLayout != null) {
            statusLayout.show();
        }
    }

    /**
     * Feedback popup built in initData with this screen, layoutStatusContainer and the value 1,
     * and shown from the more button.
     */
    private FeedbackPopup statusLayout;


    /**
     * Order id from the int extra "orderid", 0 when absent. It is used for the detail request, the
     * recommendation requests and the add-to-cart request.
     */
    private int orderId;

    private RecommendAdapter recommendAdapter;

    /**
     * One-based page of recommendations. It is reset to 1 on pull-to-refresh and raised by
     * load-more, and getOrderRecommendProducts steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter as a string, so each request asks for ten products.
     */
    private String pageSize = "10";

    private RecommendPresenter presenter;

    private RecyclerView rvRecommend;

    private RefreshLayout refreshLayout;


    /**
     * 是否是拼团
     */
    private boolean isGroupBuy;

    /**
     * Header section around the recommendations. It is shown when a page brings items and hidden
     * when the first page is empty.
     */
    private FrameLayout layoutLike;

    /**
     * Shows the remaining time followed by countdownSuffix. startCountdown and updateOrderStatus
     * switch it on and off.
     */
    private TextView tvCountdown;


    /**
     * Builds the screen in a fixed order: the header view is inflated and wired by initHeaderView
     * before it is set on recommendAdapter. The order detail itself is not requested here;
     * onResume, which follows on every start, does that.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        layoutStatusContainer = findViewById(R.id.linearLayout);

        statusLayout = new FeedbackPopup(this, layoutStatusContainer, 1);
        // onResume reads the same extra again, so the value set here only matters for the
        // recommendation request below.
        orderId = getIntent().getIntExtra("orderid", 0);
        presenter = new RecommendPresenter(this);
        // The first recommendation page is requested before the list exists. The result arrives
        // later through getOrderRecommendProducts.
        presenter.loadRecommendProducts("" + orderId, pageSize, page + "");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // White accent, last-refresh time enabled and a zero finish duration, so the header closes
        // at once when finishRefresh is called.
        refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.white)).setEnableLastTime(true).setFinishDuration(0));
        // Pull-to-refresh reloads both the order detail and page 1 of recommendations. Only the
        // detail callbacks call finishRefresh, so the header closes when the detail answers.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initTopBar();

                page = 1;
                presenter.loadRecommendProducts("" + orderId, pageSize, page + "");
            }
        });
        rvRecommend = findViewById(R.id.rv_recommend);
        // The parent is passed only so the header gets layout parameters. attachToRoot is false
        // because the adapter adds the view itself.
        View topView = getLayoutInflater().inflate(
                R.layout.head_orderdetail_top, (ViewGroup) rvRecommend.getParent(), false);
        initHeaderView(topView);
        rvRecommend.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendAdapter.setHeaderView(topView);
        rvRecommend.setAdapter(recommendAdapter);

        // Spacing of 6 dp converted to pixels. The header count is read after setHeaderView, so it
        // already includes topView.
        rvRecommend.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), recommendAdapter.getHeaderLayoutCount(), true, 1));

        // The page number is raised before the request. If the page comes back null,
        // getOrderRecommendProducts lowers it again, so the next scroll retries the same page.
        recommendAdapter.setOnLoadMoreListener(() -> {
            page++;
            presenter.loadRecommendProducts("" + orderId, pageSize, page + "");
        }, rvRecommend);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderId = getIntent().getIntExtra("orderid", 0);
        initTopBar();
    }

    @SuppressLint("WrongConstant")
    private void initHeaderView(View topView) {

        layoutLike = topView.findViewById(R.id.ly_like);
        rvItems = topView.findViewById(R.id.mRecyclerView);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setHasFixedSize(true);
        rvItems.setNestedScrollingEnabled(false);
        // The adapter shares orderItems with this screen, which initTopBar refills after each
        // response.
        itemAdapter = new OrderRecyAdapter(R.layout.layout_order_recy_item_detailis, orderItems, OrderDetailsActivity.this);

        //订单状态
        tvOrderStatus = topView.findViewById(R.id.tvOrderType);

        //状态图标
        statusImage = topView.findViewById(R.id.img);
        tvCountdown = topView.findViewById(R.id.tvOrderTime);

        //收货信息
        topView.findViewById(R.id.addres_back).setVisibility(View.GONE);
        // Row around the copy button, forced visible here.
        LinearLayout linearLayout = topView.findViewById(R.id.lin_cope);
        topView.findViewById(R.id.lin_shop_logo).setOnClickListener(this);

        linearLayout.setVisibility(View.VISIBLE);
        // Copies copyText, the consignee, mobile and address line.
        tvCopy = topView.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(this);

        //复制订单号
        topView.findViewById(R.id.rel_orderno_copy).setOnClickListener(this);

        //优惠券
        tvPlatformDiscountTitle = topView.findViewById(R.id.tvptCoupon);
        layoutCoupon = topView.findViewById(R.id.lin_coupon);
        tvPlatformDiscount = topView.findViewById(R.id.tvdikou);
        tvShippingFee = topView.findViewById(R.id.money_paid);
        tvCouponPrice = topView.findViewById(R.id.tvYouhuiQuan);

        //付款状态
        layoutPaid = topView.findViewById(R.id.lin_fukuang);
        tvPayTime = topView.findViewById(R.id.payTime);

        //下单 支付 发货 签收
        layoutShipping = topView.findViewById(R.id.lin_fahuo);
        layoutReceive = topView.findViewById(R.id.lin_shouhuo);
        layoutPay = topView.findViewById(R.id.lin_zhifu);


        //商品总价
        tvGoodsAmount = topView.findViewById(R.id.shopPrice);

        //留言
        tvCardMessage = topView.findViewById(R.id.tvMsg);

        //配送时间
        tvDeliveryTime = topView.findViewById(R.id.deliveryTime);
        tvPlaceTime = topView.findViewById(R.id.placeTime);

        //支付方式
        tvPayType = topView.findViewById(R.id.payType);

        //订单编号
        tvOrderNumber = topView.findViewById(R.id.orderNumber);

        //订单总价
        tvOrderAmount = topView.findViewById(R.id.orderPrice);

        //积分抵扣
        layoutIntegral = topView.findViewById(R.id.ly_integral);
        tvIntegral = topView.findViewById(R.id.tv_integral);


        //底部操作
        tvShanchu = findViewById(R.id.tvShanchu);
        tvQuXiao = findViewById(R.id.tvQuXiao);
        tvWuLiu = findViewById(R.id.tvWuLiu);
        tvAddCar = findViewById(R.id.tv_add_car);
        tvWuLiu.setOnClickListener(this);
        tvQuXiao.setOnClickListener(this);
        tvShanchu.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);

        tvPingJia = findViewById(R.id.tvPingJia);
        tvAppend = findViewById(R.id.tvZhuiJia);
        layoutActions = findViewById(R.id.lin_show_view);
        tvZhuiJiaPingJia = findViewById(R.id.tvZhuiJiaPingJia);
        tvPingJia.setOnClickListener(this);
        tvAppend.setOnClickListener(this);
        tvZhuiJiaPingJia.setOnClickListener(this);

        tvGouMai = findViewById(R.id.tvGouMai);
        tvQuFuKuang = findViewById(R.id.tvQuFuKuang);
        tvQuFuKuang.setOnClickListener(this);
        tvConfirmReceipt = findViewById(R.id.tvQueRenShouHuo);
        tvConfirmReceipt.setOnClickListener(this);
        layoutCallShop = topView.findViewById(R.id.rel_dadianhua);
        layoutService = topView.findViewById(R.id.rel_kefu);

        layoutCallShop.setOnClickListener(this);
        layoutService.setOnClickListener(this);

        //获取姓名和手机号 地址
        tvConsignee = topView.findViewById(R.id.tv_name);
        tvMobile = topView.findViewById(R.id.tv_mobile);
        tvAddress = topView.findViewById(R.id.tv_cty);
        tvShopName = topView.findViewById(R.id.tvShopName);


        // A tap on an item row opens that product. A tap on an item's button picks the next screen
        // from the button's text.
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linearLayout:
                        Intent productIntent = new Intent(OrderDetailsActivity.this, ProductdetailsActivity.class);

                        // position indexes orderData's item list, which holds the same items as
                        // orderItems because initTopBar copied them over.
                        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean clickedItem = orderData.getOrder_items().get(position).getItem();
                        productIntent.putExtra("id", clickedItem.getProduct_id());
                        productIntent.putExtra("adordersn", clickedItem.getAdordersn());
                        // Points are sent as an empty string when none were used, otherwise as the
                        // number in text form.
                        productIntent.putExtra("points", changeScore == 0 ? "" : "" + changeScore);
                        startActivity(productIntent);
                        break;
                    case R.id.tvItemButtom:
                        // The action is chosen by the visible button text with spaces removed, so
                        // these strings must match the labels the item adapter sets.
                        String status = ((TextView) view).getText().toString().replace(" ", "");
                        Intent intent = new Intent();

                        // Return or exchange: passes the buyer mobile, the tapped item's ids, its
                        // subtotal as the price and the whole item bean.
                        if (status.equals("退换")) {
                            intent.setClass(OrderDetailsActivity.this, ReturnsMyActivity.class);
                            intent.putExtra("phone", "" + orderData.getInfo().get(0).getMobile());
                            intent.putExtra("itemid", "" + orderData.getOrder_items().get(position).getItem().getItem_id());
                            intent.putExtra("orderid", "" + orderData.getOrder_items().get(position).getItem().getOrderid());
                            intent.putExtra("price", "" + orderData.getOrder_items().get(position).getItem().getSubtotal());
                            intent.putExtra("data", orderData.getOrder_items().get(position).getItem());
                            intent.putExtra("title", "申请退换货");
                        } else if (status.equals("追加评价")) {
                            // Both review branches take the comment id, item id and image from the
                            // first order item, whatever position was tapped.
                            int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                            int itemid = orderData.getOrder_items().get(0).getItem().getItem_id();

                            intent.setClass(OrderDetailsActivity.this, AppraiseActivity.class);
                            intent.putExtra("commentid", "" + commentid);
                            intent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                            intent.putExtra("itemid", "" + itemid);
                            intent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());

                        } else if (status.equals("退款")) {
                            // Refund: the order coupon is shared among items by subtotal. With
                            // subtotals 60 and 40 and a coupon of 10, the 60 item gets 10 × 60 /
                            // 100 = 6 of it and may refund 60 − 6 = 54.
                            double totalPrice = 0f;
                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = orderData.getOrder_items();
                            for (int i = 0; i < orderItems.size(); i++) {
                                totalPrice += orderItems.get(i).getItem().getSubtotal();
                            }

                            double itemSubtotal = orderItems.get(position).getItem().getSubtotal();
                            double itemDiscount = orderData.getInfo().get(0).getCoupon_price() * itemSubtotal / totalPrice;

                            double refundAble = itemSubtotal - itemDiscount;
                            intent.setClass(OrderDetailsActivity.this, RefundActivity.class);
                            intent.putExtra("phone", "" + orderData.getInfo().get(0).getMobile());
                            intent.putExtra("itemid", "" + orderData.getOrder_items().get(position).getItem().getItem_id());
                            intent.putExtra("orderid", "" + orderData.getOrder_items().get(position).getItem().getOrderid());
                            intent.putExtra("price", "" + refundAble);
                            intent.putExtra("data", orderData.getOrder_items().get(position).getItem());
                            intent.putExtra("coupon_price", orderData.getInfo().get(0).getCoupon_price());

                        } else if (status.equals("评价")) {

                            int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                            int itemid = orderData.getOrder_items().get(0).getItem().getItem_id();

                            intent.setClass(OrderDetailsActivity.this, AppraiseActivity.class);
                            intent.putExtra("commentid", "" + commentid);
                            intent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                            intent.putExtra("itemid", "" + itemid);
                            intent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());

                        } else if (status.equals("查看售后")) {
                            intent.setClass(OrderDetailsActivity.this, USerSaleDetailsActivity.class);
                            intent.putExtra("afid", "" + orderData.getOrder_items().get(position).getAf().getID());
                        }
                        startActivity(intent);
                        break;
                }
            }
        });

        // The adapter is attached after the child-click listener is set.
        rvItems.setAdapter(itemAdapter);

        //系统消息

        tvSystemMsg = topView.findViewById(R.id.tv_sys_msg);
    }

    /**
     * 加入购物车
     */
    private void requestAddToCart(String id) {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.additionalToCartUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("orderid", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.errorLong("加入购物车", "response：" + s);
                        loadingDialog.dismiss();
                        // Parsing happens after the dialog is dismissed, so a failed parse cannot
                        // leave the dialog open.
                        BaseModel baseModel = GsonUtils.fromJson2(s, BaseModel.class);
                        AddShopCarPopupWindow popupWindow = new AddShopCarPopupWindow(OrderDetailsActivity.this, baseModel.getCode());
                        popupWindow.show(rvItems);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 复制到剪贴板
     */
    public void copyToClipboard(Context context, String textToCopy) {
        //复制到剪切板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is available, only the failure toast appears and nothing is
        // copied.
        if (clipboard != null) {
            clipboard.setText(textToCopy);
            ToastUtils.show(OrderDetailsActivity.this, "复制成功");
        } else {
            ToastUtils.show(OrderDetailsActivity.this, "复制失败");
        }
    }

    //订单详情请求
    private void initTopBar() {
        loadingDialog.show();
        // Cleared first, so the copy button never copies the previous response's address while
        // this request is pending.
        copyText = "";

        OkHttpUtils.post()
                .url(ApiUrls.orderDetailUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("id", "" + orderId)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String s, int i) {
                        loadingDialog.dismiss();
                        Log.e("user订单详情", "response:" + s);
                        // The refresh header is closed for every response, successful or not.
                        refreshLayout.finishRefresh();
                        OrderDarelisDataModel dataModel = JSON.parseObject(s, OrderDarelisDataModel.class);
                        // Code 0 is success. Any other code shows the server's errmsg and closes
                        // the screen.
                        if (dataModel.getCode() == 0) {
                            orderData = dataModel.getData();

                            /**
                             * 倒计时日期结束
                             */
                            endDate = orderData.getEnddate();


                            //拼团订单不能加入购物车
                            isGroupBuy = orderData.getInfo().get(0).isIspintuan();

                            // Every header value comes from element 0 of the info list, so a
                            // successful response is expected to carry at least one info entry.
                            int tradeStatus = orderData.getInfo().get(0).getTrade_status();

                            // A first label only: updateOrderStatus sets tvOrderStatus again for
                            // the same trade status.
                            if (tradeStatus == 2) {
                                tvOrderStatus.setText("交易完成");
                            } else if (tradeStatus == 3) {
                                tvOrderStatus.setText("交易关闭");
                            } else {
                                tvOrderStatus.setText("进行中");
                            }
                            tvShopName.setText(orderData.getInfo().get(0).getShopName());
                            //运费
                            tvShippingFee.setText("+" + AppUtils.formatPrice(orderData.getInfo().get(0).getShipping_fee()));

                            //优惠券
                            tvCouponPrice.setText("-" + AppUtils.formatPrice(orderData.getInfo().get(0).getCoupon_price()));

                            //平台优惠
                            platformDiscountAmount = 0;
                            // The platform discount row shows only when the response has a
                            // platform discount object with a nonzero amount.
                            if ((orderData.getPlatform_discount() != null) && (orderData.getPlatform_discount().getDiscountAmount() != 0)) {
                                tvPlatformDiscountTitle.setText(orderData.getPlatform_discount().getTitle());
                                tvPlatformDiscount.setText("- " + AppUtils.formatPrice(orderData.getPlatform_discount().getDiscountAmount()));
                                layoutCoupon.setVisibility(View.VISIBLE);
                                platformDiscountAmount = orderData.getPlatform_discount().getDiscountAmount();
                            } else {
                                layoutCoupon.setVisibility(View.GONE);
                                platformDiscountAmount = 0;
                                platformDiscountAmount = 0;
                            }

                            //地址信息
                            tvConsignee.setText(orderData.getInfo().get(0).getConsignee());
                            tvMobile.setText(orderData.getInfo().get(0).getMobile());
                            tvAddress.setText(orderData.getInfo().get(0).getAddress1() + "   " + orderData.getInfo().get(0).getAddress2());
                            tvGoodsAmount.setText("+ " + AppUtils.formatPrice(orderData.getInfo().get(0).getGoods_amount()));
                            tvOrderAmount.setText("¥ " + AppUtils.formatPrice(orderData.getInfo().get(0).getOrder_amount()));

                            //如果有积分抵扣
                            changeScore = orderData.getInfo().get(0).getChangescore();
                            // The points row appears only for a positive point count. Zero or a
                            // negative value hides it.
                            if (changeScore > 0) {
                                layoutIntegral.setVisibility(View.VISIBLE);
                                tvIntegral.setText(changeScore + "积分");
                            } else {
                                layoutIntegral.setVisibility(View.GONE);
                            }


                            tvOrderNumber.setText(orderData.getInfo().get(0).getOrdersn());
                            // Same fields as the address lines above, joined so the copy button
                            // can put them on the clipboard in one piece.
                            copyText = orderData.getInfo().get(0).getConsignee() + "  " +
                                    orderData.getInfo().get(0).getMobile() + "  " +
                                    orderData.getInfo().get(0).getAddress1() + "   " + orderData.getInfo().get(0).getAddress2();

                            tvCardMessage.setText(orderData.getInfo().get(0).getCard_message());

                            //订单状态

                            String pay_status = orderData.getInfo().get(0).getPay_status();
                            String shipping_status = orderData.getInfo().get(0).getShipping_status();
                            String order_status = orderData.getInfo().get(0).getOrder_status();


                            // The raw pay time goes through AppUtils.formatDateTime before
                            // display.
                            String paytime = AppUtils.formatDateTime(orderData.getInfo().get(0).getPaytime());
                            tvPayTime.setText(paytime);

                            //付款方式
                            tvPayType.setText(orderData.getInfo().get(0).getPay_name());
                            tvPlaceTime.setText(orderData.getInfo().get(0).getRecive_time());
                            tvDeliveryTime.setText(orderData.getInfo().get(0).getShippingtime());

                            //获取评价id
                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItemsBeans = orderData.getOrder_items();
                            // af_status stays 1 unless some item's after-sale order status is 0,
                            // and it also stays 1 when there are no items. With item statuses 1, 0
                            // and 2 it ends at 0, which keeps the confirm-receipt button hidden.
                            int commentid = 0;
                            int af_status = 1;
                            if (orderItemsBeans != null && orderItemsBeans.size() > 0) {

                                // The comment id is taken only from the first item, and only when
                                // the list is non-empty.
                                commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                                af_status = 1;
                                for (int i1 = 0; i1 < orderItemsBeans.size(); i1++) {
                                    if (orderItemsBeans.get(i1).getAf().getOrder_Status()==0)
                                        af_status = 0;
                                }
                            }

                            OrderDarelisDataModel.DataBean.InfoBean infoBean = orderData.getInfo().get(0);
                            // Runs before the review button flags below, which are set separately
                            // from the server's flags.
                            updateOrderStatus(infoBean, pay_status, shipping_status, tradeStatus, order_status, commentid, af_status);

                            // Whether the review and append-review buttons show is decided by the
                            // response flags, not by the order status.
                            boolean isShow = orderData.isIsshowcomment();
                            if (isShow) {
                                tvPingJia.setVisibility(View.VISIBLE);
                            } else {
                                tvPingJia.setVisibility(View.GONE);
                            }
                            isShow = orderData.isIsshowzhuijia();
                            if (isShow) {
                                tvAppend.setVisibility(View.VISIBLE);
                            } else {
                                tvAppend.setVisibility(View.GONE);
                            }

                            // Refills the shared list in place, so itemAdapter sees the new items
                            // after the notify below.
                            orderItems.clear();
                            orderItems.addAll(orderItemsBeans);

                            // The filter values go to the adapter before the refresh, so rebound
                            // rows see the current statuses and points.
                            itemAdapter.setFilterParams(pay_status, shipping_status, tradeStatus, order_status, changeScore);
                            itemAdapter.notifyDataSetChanged();
                            String systemMessage = orderData.getSystemmsg();
                            // An empty or null message hides the line. Otherwise it is shown with
                            // a "system message" prefix.
                            tvSystemMsg.setVisibility(TextUtils.isEmpty(systemMessage) ? View.GONE : View.VISIBLE);
                            tvSystemMsg.setText(TextUtils.isEmpty(systemMessage) ? "" : "系统消息：" + systemMessage);
                        } else {
                            String msg = dataModel.getErrmsg();
                            ToastUtils.show(OrderDetailsActivity.this, msg);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Marks the refresh as failed and shows no message. The header keeps
                        // whatever the last successful response filled in.
                        refreshLayout.finishRefresh(false);
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Created on the main thread, so countdownTask, posted here, updates views on that thread.
     * Runnables posted this way do not pass through handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    long time = (long) message.obj;
                    DateUtils2.formatMillisWithPattern(time, "dd天HH小时mm分ss秒");
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once false, a countdownTask tick still pending neither updates the view nor posts itself
        // again.
        running = false;
    }

    /**
     * Milliseconds left on the current countdown. startCountdown sets it and each tick lowers it
     * by 1000, never below 0.
     */
    private long countdownMillis = 0L;
    /**
     * Text placed after the remaining time: automatic receipt confirmation or automatic closing.
     */
    private String countdownSuffix = "";

    /**
     * state 0：自动确认收货倒计时
     * 其他：自动关闭倒计时
     */
    public void startCountdown(String start, int state) {
        // Both branches below work out the same target, confirmTime + (end − confirmTime), which
        // is the endDate time. state only picks the suffix. If endDate is 90 seconds after now,
        // countdownMillis becomes 90000 and the first tick shows 89 seconds. When the end is
        // already past, the value is negative and the first tick shows 0 and stops.
        tvCountdown.setVisibility(View.VISIBLE);
        try {
            long confirmTime = DateUtils2.parseDateTime(start).getTime();
            // An empty endDate is parsed as "0". Any exception from parsing either string lands in
            // the catch, which hides the countdown.
            long timeIntervalMillis = DateUtils2.parseDateTime(TextUtils.isEmpty(endDate) ? "0" : endDate).getTime() - confirmTime;
            long nowTime = new Date().getTime();
            if (state == 0) {//卖家已发货 自动确认收货倒计时
                countdownMillis = confirmTime + timeIntervalMillis;
                countdownSuffix = "自动确认收货";
            } else {//待付款 自动关闭倒计时
                countdownMillis = confirmTime + timeIntervalMillis;
                countdownSuffix = "自动关闭";
            }
            countdownMillis = countdownMillis - nowTime;
            // Removing the pending tick first keeps a single ticker running when each detail
            // response starts the countdown again.
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 0);
        } catch (Exception ignored) {
            tvCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * @param infoBean    订单详细信息
     * @param payStatus   支付状态（0未支付 2已支付）
     * @param sendStatus  配送状态（0未发货，1已发货）
     * @param tradeStatus 交易状态（1、进行中 2、交易完成 3、交易关闭）
     */
    private void updateOrderStatus(OrderDarelisDataModel.DataBean.InfoBean infoBean, String payStatus,
                                   String sendStatus, int tradeStatus, String status, int commentId, int af_status) {

        // Only the countdown, pay and cancel views are reset before each pass. Logistics, confirm,
        // delete and the progress rows keep whatever an earlier pass or the layout gave them.
        tvCountdown.setVisibility(View.GONE);
        tvQuFuKuang.setVisibility(View.GONE);
        tvQuXiao.setVisibility(View.GONE);
        boolean hasBottomActions = false;
        // Unpaid (pay status "0") with trade status 1 shows the pay button.
        if (payStatus.equals("0") && tradeStatus == 1) { // 待付款 显示：去付款
            hasBottomActions = true;
            tvQuFuKuang.setVisibility(View.VISIBLE);
        }
        // Shipping status "1" or "2" shows the logistics button.
        if (sendStatus.equals("1") || sendStatus.equals("2")) { // 已发货 显示：查看物流
            hasBottomActions = true;
            tvWuLiu.setVisibility(View.VISIBLE);
        }

        // Order status "0" offers cancellation. Status "1" together with shipping status "1"
        // offers confirm receipt and starts the auto-confirm countdown from the shipping time.
        if (status.equals("0")) { // 显示：取消订单
            hasBottomActions = true;
            tvQuXiao.setVisibility(View.VISIBLE);
        } else if (status.equals("1") && sendStatus.equals("1")) { // 已发货 待确认收货
            hasBottomActions = true;
            // Confirm receipt stays hidden while any item has an after-sale order status of 0.
            if(af_status != 0){
                tvConfirmReceipt.setVisibility(View.VISIBLE);
            }else{
                tvConfirmReceipt.setVisibility(View.GONE);
            }
            tvCountdown.setVisibility(View.VISIBLE);
            startCountdown(orderData.getInfo().get(0).getShippingtime(), 0);
        }
        // Completed or closed trades offer deletion.
        if (tradeStatus == 2 || tradeStatus == 3) { // 交易成功或交易关闭 显示：删除订单
            hasBottomActions = true;
            tvShanchu.setVisibility(View.VISIBLE);
        }

        // Group-buy orders never show add-to-cart. The button does not count toward
        // hasBottomActions, so on its own it does not make the bar visible.
        if (!isGroupBuy) {
            tvAddCar.setVisibility(View.VISIBLE);
        } else {
            tvAddCar.setVisibility(View.GONE);
        }

        // The bar is visible only if at least one of the pay, logistics, cancel, confirm or delete
        // cases above matched.
        layoutActions.setVisibility(hasBottomActions ? View.VISIBLE : View.GONE);
        //判断顶部订单状态显示
        //订单状态（1进行中、2交易完成 3、交易关闭）
        if (tradeStatus == 1) {// 进行中
            tvOrderStatus.setText("进行中");


            // Within trade status 1, paid (pay status "2") with shipping status "0" means awaiting
            // shipment, and "1" means shipped. Unpaid and unshipped starts the auto-close
            // countdown from the order's add time.
            if (sendStatus.equals("0") && payStatus.equals("2")) {// 已付款 待发货
                tvOrderStatus.setText("买家已付款");
                layoutPay.setVisibility(View.VISIBLE);
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_daifahuo));

            } else if (sendStatus.equals("1") && payStatus.equals("2")) {
                tvOrderStatus.setText("卖家已发货");
                layoutPaid.setVisibility(View.VISIBLE);
                layoutPay.setVisibility(View.VISIBLE);
                layoutReceive.setVisibility(View.GONE);

                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_daishouhuo));
            } else if (sendStatus.equals("0") && payStatus.equals("0")) { // 待付款

                startCountdown(orderData.getInfo().get(0).getAddtime(), 1);

                tvOrderStatus.setText("等待买家付款");


                layoutPaid.setVisibility(View.GONE);
                layoutShipping.setVisibility(View.GONE);
                layoutReceive.setVisibility(View.GONE);
                layoutPay.setVisibility(View.GONE);

                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_daifukuan));
            }

        } else if (tradeStatus == 2) {// 交易成功

            // A completed trade shows all four progress rows.
            tvOrderStatus.setText("交易成功");

            layoutPaid.setVisibility(View.VISIBLE);
            layoutShipping.setVisibility(View.VISIBLE);
            layoutReceive.setVisibility(View.VISIBLE);
            layoutPay.setVisibility(View.VISIBLE);

            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_wancheng));

        } else if (tradeStatus == 3) {// 交易关闭
            tvOrderStatus.setText("交易关闭");
            // A closed trade shows the paid and pay rows only if the order had been paid.
            if (payStatus.equals("2")) {
                layoutPaid.setVisibility(View.VISIBLE);
                layoutPay.setVisibility(View.VISIBLE);
            }
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_order_guanbi));

        } else {
            // An unknown trade status leaves the label empty.
            tvOrderStatus.setText("");
        }
    }

    //拨打电话
    public void callPhone(String cellNumber) {
        // 拨号：调用系统的拨号服务实现电话拨打功能
        // 封装一个拨打电话的intent，并且将电话号码包装成一个Uri对象传入
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cellNumber));
        startActivity(intent);
    }

    /**
     * 删除弹窗
     */
    private void showDeleteDialog(int id) {
        // Confirming starts the delete request and then dismisses the dialog. Cancelling only
        // dismisses it.
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage("是否删除?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        deleteOrder(id + "");
                        builder.dismiss();
                    }
                });
        builder.build().show();
    }

    /**
     * Asks before confirming receipt. Confirming calls openPayResult with the order id.
     */
    private void showConfirmReceiptDialog(int id) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage("是否确认收货订单?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        openPayResult(id + "");
                        builder.dismiss();
                    }
                });
        builder.build().show();
    }

    //发送删除订单
    private void deleteOrder(String id) {
        // Any response, whatever its content, broadcasts an order update and closes the screen.
        // Only a network error keeps the screen open, with no message.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.deleteOrderUrl)
                .addParams("orderid", id)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        loadingDialog.dismiss();
                        Log.e("response", "response!!!!:" + s);
                        Intent intent = new Intent("com.nordenor.orderupdate");
                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }
                });
    }

    //发送确认收货
    private void openPayResult(String id) {
        // Posts the receipt confirmation. On code 0 it closes this screen and opens the result
        // screen with type "3", first-item review data and a reduced copy of every order item.
        loadingDialog.show();

        OkHttpUtils.post().url(ApiUrls.affirmReceivedUrl).addParams("orderid", id)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        loadingDialog.dismiss();
                        Log.e("response", "response!!!!:" + s);
                        // The update broadcast goes out before the response code is checked, so
                        // receivers are told for refused receipts too.
                        Intent intent = new Intent("com.nordenor.orderupdate");
                        sendBroadcast(intent);
                        // A refused receipt shows the server's message and opens no result screen.
                        BaseModel baseModel = GsonUtils.fromJson2(s, BaseModel.class);
                        if (baseModel.getCode() != 0) {
                            ToastUtils.show(baseModel.getErrmsg());
                            return;
                        }
                        // finish only schedules the close, so the code below still runs and starts
                        // the result screen.
                        finish();

                        // Each copy keeps only the image, comment id, item id and product name,
                        // plus the four comment text and picture fields, so the extra carries just
                        // those values.
                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> staticItems = new ArrayList<>();

                        List<OrderDarelisDataModel.DataBean.OrderItemsBean> analogItems = orderData.getOrder_items();
                        for (int position = 0; position < analogItems.size(); position++) {
                            OrderDarelisDataModel.DataBean.OrderItemsBean copiedOrderItem = new OrderDarelisDataModel.DataBean.OrderItemsBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean itemBean = analogItems.get(position);
                            // 订单里面 评价原始数据 :
                            String pruductImg = itemBean.getItem().getProduct_img();
                            int mCommentId = itemBean.getItem().getCommentid();
                            int mitem_id = itemBean.getItem().getItem_id();
                            String productName = itemBean.getItem().getProductname();
                            String content_goods = itemBean.getComment().getContent_goods();
                            String content_sec = itemBean.getComment().getContent_sec();
                            String content_sec_pic = itemBean.getComment().getContent_sec_pic();
                            String pic = itemBean.getComment().getPic();

                            // 填充评价数据 item_img  productName
                            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean copiedItem = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                            OrderDarelisDataModel.DataBean.OrderItemsBean.Comment itemComment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                            copiedItem.setProduct_img(pruductImg);
                            copiedItem.setCommentid(mCommentId);
                            copiedItem.setItem_id(mitem_id);
                            copiedItem.setProductname(productName);
                            itemComment.setContent_sec(content_sec);
                            itemComment.setContent_goods(content_goods);
                            itemComment.setContent_sec_pic(content_sec_pic);
                            itemComment.setPic(pic);

                            copiedOrderItem.setComment(itemComment);
                            copiedOrderItem.setItem(copiedItem);
                            staticItems.add(copiedOrderItem);
                        }
                        // The top-level review ids come from the first order item, as on the
                        // review buttons.
                        int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                        int itemid = orderData.getOrder_items().get(0).getItem().getItem_id();
                        Intent resultIntent = new Intent(OrderDetailsActivity.this, PayResultActivity.class);
                        resultIntent.putExtra("type", "3");
                        resultIntent.putExtra("commentid", "" + commentid);
                        resultIntent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                        resultIntent.putExtra("itemid", "" + itemid);
                        resultIntent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                        resultIntent.putExtra("item", (Serializable) staticItems);
                        startActivity(resultIntent);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }
                });
    }

    //发送取消订单
    private void cancelOrder(String id) {
        // Same pattern as deleteOrder, against the unpaid-cancel endpoint: any response broadcasts
        // the update and closes the screen.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.notPayCancelOrderUrl)
                .addParams("orderid", id)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        loadingDialog.dismiss();
                        Log.e("response", "response!!!!:" + s);
                        Intent intent = new Intent("com.nordenor.orderupdate");
                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                    }
                });
    }

    //是否提示 取消订单
    private void showCancelDialog(int id) {
        // Confirming starts the cancel request with the order's info id, then dismisses the
        // dialog.
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage("是否删除?")
                .setCancelText("否")
                .setConfirmText("是")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        cancelOrder(id + "");
                        builder.dismiss();
                    }
                });
        builder.build().show();
    }

    @Override
    public void onClick(View view) {
        // Most branches dereference orderData, so they rely on a detail response having succeeded
        // first.
        switch (view.getId()) {
            case R.id.lin_shop_logo:
                Intent intent = new Intent(this, ShopHomeActivity.class);
                // Opens the seller's shop by its shop number.
                intent.putExtra("shopNo", orderData.getSeller_shopno());
                startActivity(intent);
                break;
            case R.id.rel_dadianhua:
                // With an empty shop number the click does nothing.
                final String shopPhone = orderData.getInfo().get(0).getShop_mobile();

                if ("".equals(shopPhone))
                    break;

                // ACTION_DIAL only opens the dialer, so no permission is asked for.
                callPhone(shopPhone);
                break;
            case R.id.rel_kefu:
                // Opens a chat with the seller, passing shop id, user id, nickname, avatar, shop
                // number and shop name, with type "1".
                Intent chatIntent = new Intent(this, ChatActivity.class);
                chatIntent.putExtra("shopid", orderData.getSeller_shopid() + "");
                chatIntent.putExtra("toUserId", "" + orderData.getSeller_userid());
                chatIntent.putExtra("type", "1");
                chatIntent.putExtra("name", orderData.getSeller_nickname());
                chatIntent.putExtra("head_img", orderData.getSeller_headurl());
                chatIntent.putExtra("shopNo", orderData.getSeller_shopno());
                chatIntent.putExtra("shopName", orderData.getSeller_shopname());
                startActivity(chatIntent);
                break;
            case R.id.tvCopy:
                copyToClipboard(this, copyText);
                break;
            case R.id.rel_orderno_copy: //订单号
                copyToClipboard(this, orderData.getInfo().get(0).getOrdersn());
                break;
            case R.id.tvPingJia://评价
                // The whole item list goes along as "item", next to the first item's comment id,
                // item id and image.
                List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items = orderData.getOrder_items();
                Intent reviewIntent = new Intent();
                // 评价原始数据 :
                int commentid = orderData.getOrder_items().get(0).getItem().getCommentid();
                int itemid = orderData.getOrder_items().get(0).getItem().getItem_id();


                reviewIntent.setClass(this, AppraiseActivity.class);
                reviewIntent.putExtra("commentid", "" + commentid);
                reviewIntent.putExtra("imgurl", "" + orderData.getOrder_items().get(0).getItem().getProduct_img());
                reviewIntent.putExtra("itemid", "" + itemid);
                reviewIntent.putExtra("shopname", "" + orderData.getInfo().get(0).getShopName());
                reviewIntent.putExtra("item", (Serializable) order_items);
                startActivity(reviewIntent);
                break;
            case R.id.tvQuFuKuang: //去付款
                orderData.getInfo().get(0).getCard_id();
                // The pay screen gets the order number as "id", the order id as "Order_Ids", the
                // amount as a string and the shipping fee as a double extra, with type "2".
                final double yunfei = orderData.getInfo().get(0).getShipping_fee();
                final String orderAmount = orderData.getInfo().get(0).getOrder_amount() + "";
                final int payOrderId = orderData.getInfo().get(0).getOrderid();

                Intent payIntent = new Intent(this, PayActivity.class);
                payIntent.putExtra("name", orderData.getInfo().get(0).getConsignee() + "");
                payIntent.putExtra("type", "2");
                payIntent.putExtra("mobile", orderData.getInfo().get(0).getMobile() + "");
                payIntent.putExtra("cit", orderData.getInfo().get(0).getAddress1() + " " + orderData.getInfo().get(0).getAddress2());
                payIntent.putExtra("id", "" + orderData.getInfo().get(0).getOrdersn());
                payIntent.putExtra("yunfei", yunfei);
                payIntent.putExtra("OrderAmount", orderAmount);
                payIntent.putExtra("Order_Ids", payOrderId + "");
                startActivity(payIntent);

                break;
            case R.id.tvQuXiao: //取消订单
                // Cancel, confirm and delete use the order id from the response info, not the
                // intent's orderId.
                int cancelOrderId = orderData.getInfo().get(0).getOrderid();
                showCancelDialog(cancelOrderId);
                break;
            case R.id.tvQueRenShouHuo://确认收货
                int orderid = orderData.getInfo().get(0).getOrderid();
                showConfirmReceiptDialog(orderid);
                break;
            case R.id.tvShanchu: //删除
                int deleteOrderId = orderData.getInfo().get(0).getOrderid();
                showDeleteDialog(deleteOrderId);
                break;
            case R.id.tvWuLiu: //物流信息
                // All logistics extras are strings except "isShowRecomment", which is the boolean
                // true.
                int logisticsOrderId = orderData.getInfo().get(0).getOrderid();

                Intent logisticsIntent = new Intent(this, LogisticsActivity.class);
                logisticsIntent.putExtra("orderid", logisticsOrderId + "");
                logisticsIntent.putExtra("shipping", orderData.getInfo().get(0).getShipping() + "");
                logisticsIntent.putExtra("name", orderData.getInfo().get(0).getConsignee() + "");
                logisticsIntent.putExtra("phone", orderData.getInfo().get(0).getMobile() + "");
                logisticsIntent.putExtra("wuliu", orderData.getInfo().get(0).getShipping_name() + "");
                logisticsIntent.putExtra("tracknum", orderData.getInfo().get(0).getTracknum() + "");
                logisticsIntent.putExtra("addres", orderData.getInfo().get(0).getAddress1() + " " + orderData.getInfo().get(0).getAddress2());
                logisticsIntent.putExtra("isShowRecomment",true);
                startActivity(logisticsIntent);
                break;
            case R.id.tvZhuiJia://追加评价类型
                // Same extras as the review button, plus the int extra type 1 that marks an
                // appended review.
                List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = orderData.getOrder_items();

                // 评价原始数据 :
                int appendCommentId = orderData.getOrder_items().get(0).getItem().getCommentid();
                int appendItemId = orderData.getOrder_items().get(0).getItem().getItem_id();

                Intent appendReviewIntent = new Intent();
                appendReviewIntent.setClass(this, AppraiseActivity.class);
                appendReviewIntent.putExtra("commentid", appendCommentId + "");
                appendReviewIntent.putExtra("imgurl", orderData.getOrder_items().get(0).getItem().getProduct_img() + "");
                appendReviewIntent.putExtra("itemid", appendItemId + "");
                appendReviewIntent.putExtra("shopname", orderData.getInfo().get(0).getShopName() + "");
                appendReviewIntent.putExtra("item", (Serializable) orderItems);
                appendReviewIntent.putExtra("type", 1);
                startActivity(appendReviewIntent);
                break;
            case R.id.tv_add_car://加入购物车
                // Uses the order id from the intent rather than the response, so it works even
                // before orderData arrives.
                requestAddToCart(orderId + "");
                break;
            default:
                break;
        }
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean bean) {
        if (bean == null) {
            if (page > 1) {
                page--;
                recommendAdapter.loadMoreFail();
            }
            return;
        }
        List<RecommendBean.ListBean> datas = bean.getList();
        // A non-empty page replaces the list when it is page 1 and is appended otherwise. An empty
        // later page ends load-more, and an empty first page hides the section.
        if (datas != null && datas.size() > 0) {
            layoutLike.setVisibility(View.VISIBLE);
            if (page == 1) {
                recommendAdapter.setNewData(datas);
            } else {
                recommendAdapter.addData(datas);
            }
            recommendAdapter.loadMoreComplete();
        } else {
            if (page == 1) {
                layoutLike.setVisibility(View.GONE);
            } else {
                recommendAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Status icon in the header, replaced per trade status by updateOrderStatus.
     */
    private ImageView statusImage;

    /**
     * Logistics button in the bottom bar, shown for shipping status "1" or "2".
     */
    private TextView tvWuLiu;


    //倒计时
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each tick takes 1000 ms off and, until zero, posts itself again one second later.
            // The first tick runs at once, so the first value shown is already one second less.
            if (running) {
                countdownMillis = Math.max(countdownMillis - 1000, 0);
                String downTime = DateUtils2.formatDuration(countdownMillis);
                tvCountdown.setText(downTime + countdownSuffix);
                if (countdownMillis > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * True from construction until onDestroy. countdownTask checks it before each tick.
     */
    private boolean running = true;
}
