/*
 * Shows one after-sale request (refund, exchange or return) to the seller and lets them act on it.
 * On each resume the request id is read from the launching intent and loadDetail posts it to the
 * detail endpoint. The reply fills the header fields, the picture grid, the countdown or end time,
 * the step bar and the logistics row, and chooses which of six action panels is visible.
 * Pull-to-refresh runs the same load, and the button taps all go through onClick, which either
 * confirms and posts an agreement that closes the screen on success or opens another screen with
 * the request id. saleData, express, orderId and amountText are set only by a successful load, and
 * onClick reads them.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.SaleDetailsAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderStepBean;
import com.cn.nordenor.bean.SaleDetailDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ConfirmDialog;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.SaleStepView;
import com.cn.nordenor.view.component.Config;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which provides loadingDialog and calls the hooks overridden below for the
 * layout, title and top-bar icons; the activity itself is the click listener for every action view
 * wired in initTopBar.
 */
public class SaleDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The six action panels switched in handleResponse are refundLayout, exchangeLayout,
     * item3Layout, item4Layout, fillOrderLayout and shopRefundLayout; the other layouts are the
     * two discount rows and the amount row.
     */
    private LinearLayout amountLayout,shopDiscountLayout,platformDiscountLayout,fillOrderLayout, refundLayout, exchangeLayout, item3Layout, item4Layout, shopRefundLayout;
    private TextView shopDiscountText,platformDiscountText,productTitleText, attrText, saleTypeText, orderNoText, afterSaleSnText, typeText, priceText, reasonText, remarkText, updateTimeText, statusText, timeText, titleText, subtitleText, logisticsText;
    private ImageView productImage;
    private RecyclerView picRecyclerView;
    private View scrollView, logisticsLayout;
    private FeedbackPopup morePopup;
    private CountdownView countdownView;
    private SaleStepView stepView;
    /**
     * Data list of the picture grid adapter; it is cleared and refilled in place on each load, so
     * the adapter keeps the same list object.
     */
    private List<SaleDetailDataModel.DataBean.PicListBean> picList = new ArrayList<>();
    private SaleDetailDataModel.DataBean saleData;
    private SaleDetailsAdapter adapter;
    /**
     * afterSaleId is replaced from the intent extra "afid" on every onResume and is sent by every
     * request and navigation path; orderId and amountText are derived from the last successful
     * load.
     */
    private String afterSaleId = "", orderId, amountText;
    /**
     * Full-size picture URLs, rebuilt in the same loop as localMediaList whenever a load returns a
     * picture list.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * The same pictures wrapped as LocalMedia; the whole list is handed to the preview screen.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Stays null until a load returns logistics data; the logistics row click checks it before
     * reading any field.
     */
    private SaleDetailDataModel.DataBean.Express express;
    private RefreshLayout refreshLayout;

    @Override
    protected void onMoreClick(View v) {
        // morePopup is created in initTopBar, so a tap before that only runs the base
        // behaviour.
        super.onMoreClick(v);
        if (morePopup != null)
            morePopup.show();
    }

    /**
     * Order matters here: initScreenSize records the display size before initTopBar looks up and
     * wires the views, and handleResponse writes into those views, so initTopBar has to run before
     * any load reaches its callback.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Puts dark icons on the status bar, matching the white top bar returned by
        // getTopBarBackground.
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initScreenSize();
        initTopBar();
    }

    /**
     * Looks up every view once and wires the click handlers. headerView is inflated on its own and
     * added to the picture adapter as its header, so the product, amount, reason and logistics
     * fields are found on headerView, while the action panels, step bar and countdown are found on
     * the activity layout.
     */
    private void initTopBar() {
        //初始化scrollview
        scrollView = findViewById(R.id.ly_scroll);
        // The content stays hidden until a load returns code 0, so the unfilled layout is not
        // shown while the first request is in flight.
        scrollView.setVisibility(View.GONE);
        //电话客服
        findViewById(R.id.rel_dadianhua).setOnClickListener(this);
        findViewById(R.id.rel_kefu).setOnClickListener(this);

        //退货退款详细信息
        statusText = findViewById(R.id.tvStatus);
        //刷新控件
        refreshLayout = findViewById(R.id.refreshLayout);
        // Refresh only: there is no load-more, no bounce, and the header shows its last update
        // time through the given format.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        // A pull reruns loadDetail with the current afterSaleId; both the success path and the
        // error path of that request call finishRefresh, which stops the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDetail();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent so it can be given to the adapter as a header; its fields scroll
        // together with the picture grid.
        View headerView = inflater.inflate(R.layout.layout_sale_top_recy, null);
        //同意退款
        findViewById(R.id.rel_tongyi).setOnClickListener(this);
        //商家同意退款
        findViewById(R.id.rel_shop_tongyi).setOnClickListener(this);
        //商家拒绝
        findViewById(R.id.rel_shop_jujue).setOnClickListener(this);
        //拒绝退款
        findViewById(R.id.rel_jujue).setOnClickListener(this);
        //同意发货 换货
        findViewById(R.id.rel_tongyi_huanhuo).setOnClickListener(this);
        //拒绝发货 拒绝换货
        findViewById(R.id.rel_jujue_huanhuo).setOnClickListener(this);

        //退货未填写单号
        findViewById(R.id.lin3_item_1).setOnClickListener(this);
        //退货已填写单号
        findViewById(R.id.lin3_item_2).setOnClickListener(this);
        //退货拒绝退货
        findViewById(R.id.lin3_item_3).setOnClickListener(this);
        // Buttons of the lin_4 panel: the first opens SaleTuiHuoActivity in mode 0, the second
        // opens the reject screen with type 2.
        findViewById(R.id.lin_4_item_1).setOnClickListener(this);
        findViewById(R.id.lin_4_item_2).setOnClickListener(this);

        //商家同意退货
        shopRefundLayout = findViewById(R.id.lin_shop_tuikuang);
        //退款
        refundLayout = findViewById(R.id.lin_tuikuang);
        //换货
        exchangeLayout = findViewById(R.id.lin_huanhuo);
        //填写运单号
        fillOrderLayout = findViewById(R.id.lin_tianxiedanhao);
        // The panel itself is clickable and shares the tracking-number branch in onClick with
        // lin3_item_1.
        fillOrderLayout.setOnClickListener(this);
        //换货
        item3Layout = findViewById(R.id.lin_3);
        //退货
        item4Layout = findViewById(R.id.lin_4);
        //商家拒绝
        findViewById(R.id.rel_jujue_huanhuo);

        //退货换货退款信息
        //产品图片
        productImage = headerView.findViewById(R.id.img_producturl);
        //商家优惠是否为0
        shopDiscountLayout = headerView.findViewById(R.id.lin_shanujiayouhui);
        //商家优惠金額
        shopDiscountText = headerView.findViewById(R.id.tvshangjiayouhui);
        //平台优惠金额
        platformDiscountText = headerView.findViewById(R.id.tvpingtaiyouhui);
        //平台优惠金额是否为0
        platformDiscountLayout = headerView.findViewById(R.id.lin_pingtaiyouhui);
        //产品名称
        productTitleText = headerView.findViewById(R.id.tvTitle);
        //产品属性
        attrText = headerView.findViewById(R.id.tvAttr);
        //退货换货类型
        saleTypeText = headerView.findViewById(R.id.tvSaleType);
        //退货退款编号
        orderNoText = headerView.findViewById(R.id.tvBianHao);
        //售后单号
        afterSaleSnText = headerView.findViewById(R.id.tvshouhou);
        //类型
        typeText = headerView.findViewById(R.id.tvLeixing);
        //金额item
        amountLayout = headerView.findViewById(R.id.lin_jine);
        //订单总金额
        priceText = headerView.findViewById(R.id.tvPrice);
        //退货原因
        reasonText = headerView.findViewById(R.id.tvLiyou);
        //备注
        remarkText = headerView.findViewById(R.id.tvShuoming);
        //更新时间
        updateTimeText = headerView.findViewById(R.id.time);
        //图片列表
        picRecyclerView = findViewById(R.id.mRecyclerView);
        //退货进度
        headerView.findViewById(R.id.rel_jindu).setOnClickListener(this);
        // Four pictures per row under the header.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SaleDetailsAdapter(R.layout.layout_sale_details_recy_item, picList, this);
        adapter.addHeaderView(headerView);
        // A tap on any child view of a picture cell opens the preview; the tapped position is not
        // used, so the preview starts at the first picture.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //启动图片预览
                openPicturePreview();
            }
        });
        picRecyclerView.setAdapter(adapter);

        stepView = findViewById(R.id.step_view);
        timeText = findViewById(R.id.tv_time);
        countdownView = findViewById(R.id.ct_time);
        // Built after the other lookups and anchored to the ly_parent view; onMoreClick shows it.
        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);

        titleText = findViewById(R.id.tv_sale_title);
        subtitleText = findViewById(R.id.tv_sale_subtitle);
        // Logistics row inside the header; handleResponse shows it only for exchange and return
        // requests that come with express data.
        logisticsLayout = headerView.findViewById(R.id.ly_logist);
        logisticsLayout.setOnClickListener(this);
        logisticsText = headerView.findViewById(R.id.tv_logist);
    }

    /**
     * isFastDoubleClick filters out a second tap made in quick succession, so one burst of taps
     * starts one preview. The preview gets the full localMediaList, opens at index 0 and hides its
     * action buttons.
     */
    private void openPicturePreview() {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(SaleDetailsActivity.this, PicturePreviewActivity.class);
            // The cast to Serializable holds because the field is an ArrayList; the list is passed
            // as it stands at the moment of the tap.
            intent.putExtra("previewSelectList", (Serializable) localMediaList);
            intent.putExtra("position", 0);
            intent.putExtra("isShowButton", false);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, 0);
        }
    }

    /**
     * When this activity is reused, the new intent replaces the stored one, so the onResume that
     * follows reads the new afid instead of the previous request's id.
     */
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
        //获取退货退款id
        afterSaleId = getIntent().getStringExtra("afid");
        loadDetail();
    }

    /**
     * Posts afid to the detail endpoint and renders the reply in the callback; loadingDialog is
     * shown here and dismissed on both outcomes.
     */
    private void loadDetail() {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.getAfOrderDetailUrl)
                .addParams("afid", afterSaleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh();
                        loadingDialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    public void handleResponse(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("response", "response:" + response);
                        // fastjson maps the body onto SaleDetailDataModel; code 0 renders the
                        // data, any other code only shows errmsg in a toast.
                        SaleDetailDataModel model = JSON.parseObject(response, SaleDetailDataModel.class);
                        if (model.getCode() == 0) {
                            scrollView.setVisibility(View.VISIBLE);
                            saleData = model.getData();
                            // Concatenation with "" turns the numeric order id into the String
                            // that the tracking-number screen receives as "orderId".
                            orderId = "" + model.getData().getAforder().getOrderId();
                            //售后单类型
                            int afterSaleType = model.getData().getAforder().getAfterSaleType();
                            //商家同意退货及后的状态
                            int shangjiazhuangtai = model.getData().getAforder().getOrder_Status();
                            //换货,拒绝发货单返回当前步骤
                            int currentStep = model.getData().getAforder().getCurrentStep();
                            //换货,退货 退款的状态
                            String status = "";
                            // Order_Status 0 to 3 map to in progress, completed, refused and
                            // cancelled by the customer; any other value leaves saleTypeText
                            // empty.
                            if (shangjiazhuangtai == 0) {
                                status = "进行中";
                            } else if (shangjiazhuangtai == 1) {
                                status = "已完成";
                            } else if (shangjiazhuangtai == 2) {
                                status = "已拒绝";
                            } else if (shangjiazhuangtai == 3) {
                                status = "客户撤销";
                            }
                            //设置售后单类型
                            saleTypeText.setText(status);
                            //设置售后单id
                            orderNoText.setText(saleData.getOrderno());
                            //售后单号
                            afterSaleSnText.setText(saleData.getAforder().getOrderSn());
                            //商家状态
                            statusText.setText(saleData.getShop_status());

                            //商家优惠
                            double couponPrice = saleData.getAforder().getCouponPrice();
                            // Each discount row is shown only for a positive amount; zero or a
                            // negative value hides it. Example: a platform discount of 5.0 shows
                            // its row with " ¥ " followed by AppUtils.formatPrice(5.0).
                            double platformDiscount = saleData.getAforder().getPlatFormDiscountAmount();
                            if(platformDiscount > 0){
                                platformDiscountLayout.setVisibility(View.VISIBLE);
                                platformDiscountText.setText(" ¥ " + AppUtils.formatPrice(platformDiscount));
                            }else{
                                platformDiscountLayout.setVisibility(View.GONE);
                            }
                            if (couponPrice > 0) {
                                shopDiscountLayout.setVisibility(View.VISIBLE);
                                shopDiscountText.setText(" ¥ " + AppUtils.formatPrice(couponPrice));
                            } else {
                                shopDiscountLayout.setVisibility(View.GONE);
                            }
                            //设置类型
                            //金额
                            amountText = " ¥ " + saleData.getAforder().getAmount();
                            // Types 1, 2 and 3 show the amount row with the same text and differ
                            // only in the label. For any other type, the label and the row keep
                            // what the layout or the previous load set.
                            if (afterSaleType == 1) {
                                //退款
                                typeText.setText("退款单");
                                amountLayout.setVisibility(View.VISIBLE);
                                priceText.setText(amountText);
                            } else if (afterSaleType == 2) {
                                //换货
                                typeText.setText("换货单");
                                amountLayout.setVisibility(View.VISIBLE);
                                priceText.setText(amountText);
                            } else if (afterSaleType == 3) {
                                //退货
                                typeText.setText("退货单");
                                amountLayout.setVisibility(View.VISIBLE);
                                priceText.setText(amountText);
                            }

                            //头部图片
                            ImageLoader2.loadImage(SaleDetailsActivity.this, productImage, "https://media-store.example/", saleData.getPic_url(),ImageLoader2.SIZE_300);
                            //头部标题
                            productTitleText.setText(saleData.getProductname());
                            //头部属性
                            attrText.setText(saleData.getAttr());
                            //退货原因
                            reasonText.setText(saleData.getAforder().getReasons());
                            //备注
                            remarkText.setText(saleData.getAforder().getRemark());
                            //更新时间
                            String udateTime = saleData.getAforder().getUpdateTime();
                            // Replaces every T with two spaces, so a server time written with a T
                            // between date and time is shown with a gap instead.
                            String time = udateTime.replaceAll("T", "  ");
                            updateTimeText.setText(time);

                            List<SaleDetailDataModel.DataBean.PicListBean> pic_list = saleData.getPic_list();

                            //同意退款情形
                            if (afterSaleType == 1 && shangjiazhuangtai == 0 && currentStep == 2) {
                                //隐藏换货
                                exchangeLayout.setVisibility(View.GONE);
                                //隐藏填写单号
                                fillOrderLayout.setVisibility(View.GONE);
                                //隐藏zhuangtai
                                item3Layout.setVisibility(View.GONE);
                                //显示退款
                                refundLayout.setVisibility(View.VISIBLE);
                                item4Layout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.GONE);

                            } else if (afterSaleType == 2 && shangjiazhuangtai == 0 && currentStep == 2) {
                                //同意发货,显示换货隐藏其它的
                                exchangeLayout.setVisibility(View.VISIBLE);
                                refundLayout.setVisibility(View.GONE);
                                item3Layout.setVisibility(View.GONE);
                                item4Layout.setVisibility(View.GONE);
                                fillOrderLayout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.GONE);
                            } else if (afterSaleType == 2 && shangjiazhuangtai == 0 && currentStep == 4) {
                                //显示待客户填写换货单号
                                item3Layout.setVisibility(View.VISIBLE);
                                exchangeLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                fillOrderLayout.setVisibility(View.GONE);
                                item4Layout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.GONE);
                            } else if (afterSaleType == 3 && shangjiazhuangtai == 0 && currentStep == 2) {
                                //同意退货
                                item3Layout.setVisibility(View.GONE);
                                item4Layout.setVisibility(View.VISIBLE);

                                exchangeLayout.setVisibility(View.GONE);
                                fillOrderLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.GONE);
                            } else if(afterSaleType == 3 && shangjiazhuangtai == 0 && currentStep == 4){
                                //待商家确认退款，显示同意退款入口
                                item3Layout.setVisibility(View.GONE);
                                item4Layout.setVisibility(View.GONE);

                                exchangeLayout.setVisibility(View.GONE);
                                fillOrderLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.VISIBLE);
                            } else if((afterSaleType == 2 || afterSaleType == 3) && shangjiazhuangtai == 0 && currentStep == 3){
                                //隐藏所有
                                item3Layout.setVisibility(View.GONE);
                                item4Layout.setVisibility(View.GONE);
                                fillOrderLayout.setVisibility(View.GONE);
                                exchangeLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.GONE);
                            }else {
                                item3Layout.setVisibility(View.GONE);
                                item4Layout.setVisibility(View.GONE);
                                fillOrderLayout.setVisibility(View.GONE);
                                exchangeLayout.setVisibility(View.GONE);
                                shopRefundLayout.setVisibility(View.GONE);
                                refundLayout.setVisibility(View.GONE);
                            }
                            // A null list keeps the previous pictures. A non-null list replaces
                            // picList, picUrls and localMediaList together, so index i refers to
                            // the same picture in all three.
                            if (pic_list != null) {
                                picList.clear();
                                picUrls.clear();
                                localMediaList.clear();
                                picList.addAll(pic_list);
                                for (int i = 0; i < pic_list.size(); i++) {
                                    picUrls.add("https://media-store.example/" + pic_list.get(i).getPicBig());
                                    LocalMedia localMedia = new LocalMedia();
                                    // The grid keeps the relative picBig path, while the preview
                                    // entry gets the path returned by ImageUrlUtils.getImageUrl.
                                    localMedia.setPath(ImageUrlUtils.getImageUrl(pic_list.get(i).getPicBig()));
                                    localMediaList.add(localMedia);
                                }
                                // The adapter holds picList itself, so a full refresh after
                                // refilling it is enough to redraw the grid.
                                adapter.notifyDataSetChanged();
                            }

                            // newstatus chooses between the running countdown with the step bar
                            // and the plain end-time text; its ranges differ per request type.
                            int newstatus = saleData.getNewstatus();
                            long timeNow = System.currentTimeMillis(); //当前时间戳
                            String timeEnd = saleData.getEndtime();
                            // endtime is parsed with the yyyy-MM-dd HH:mm:ss pattern, and
                            // countdown is the remaining time in milliseconds. Example: an end
                            // 90000 ms from now starts a 90000 ms countdown, while an end already
                            // past gives a value of zero or less, which stops the view and shows
                            // all zeros.
                            long endMillis = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss",timeEnd); //结束时间戳
                            long countdown = endMillis - timeNow;  //倒计时
                            List<SaleDetailDataModel.DataBean.LaberBean> steps = saleData.getLaber();  //步骤
                            int step = saleData.getStep();
                            // Countdown ranges are 0-1 for refund, 0-2 for exchange and 0-3 for
                            // return; end-time ranges are 2-4, 3-5 and 4-6. A newstatus outside
                            // both ranges leaves these views as the previous load or the layout
                            // left them.
                            if (afterSaleType == 1) {
                                //是退款
                                if (newstatus == 0 || newstatus == 1) {
                                    //显示倒计时
                                    countdownView.setVisibility(View.VISIBLE);
                                    timeText.setVisibility(View.VISIBLE);
                                    stepView.setVisibility(View.VISIBLE);
                                    timeText.setText("还剩");
                                    if (countdown > 0) {
                                        countdownView.start(countdown);
                                    } else {
                                        countdownView.stop();
                                        countdownView.allShowZero();
                                    }
                                    // Each server label becomes a step with selected, normal and
                                    // outlined circle icons. The bar receives step + 1, so a
                                    // server step of 1 is passed as 2. An empty or null label list
                                    // keeps the steps already set.
                                    if (steps != null && steps.size() > 0) {
                                        List<OrderStepBean> stepBeans = new ArrayList<>();
                                        for (int i = 0; i < steps.size(); i++) {
                                            stepBeans.add(new OrderStepBean(steps.get(i).getLaber(), R.drawable.img_circle_sel, R.drawable.img_circle_nol,R.drawable.img_circle_stroke));
                                        }
                                        stepView.setSteps(stepBeans);
                                        stepView.selectedStep(step + 1);
                                    }
                                } else if (newstatus == 2 || newstatus == 3 || newstatus == 4) {
                                    //显示拒绝退款，退款失败等文字
                                    countdownView.setVisibility(View.GONE);
                                    stepView.setVisibility(View.GONE);
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setText(TextUtils.isEmpty(timeEnd) ? "" : DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", endMillis));
                                }
                            } else if (afterSaleType == 2) {
                                //是换货
                                if (newstatus == 0 || newstatus == 1 || newstatus == 2) {
                                    //显示倒计时
                                    countdownView.setVisibility(View.VISIBLE);
                                    timeText.setVisibility(View.VISIBLE);
                                    stepView.setVisibility(View.VISIBLE);
                                    timeText.setText("还剩");
                                    if (countdown > 0) {
                                        countdownView.start(countdown);
                                    } else {
                                        countdownView.stop();
                                        countdownView.allShowZero();
                                    }
                                    // Same step building as the refund branch, for the exchange
                                    // ranges.
                                    if (steps != null && steps.size() > 0) {
                                        List<OrderStepBean> stepBeans = new ArrayList<>();
                                        for (int i = 0; i < steps.size(); i++) {
                                            stepBeans.add(new OrderStepBean(steps.get(i).getLaber(), R.drawable.img_circle_sel, R.drawable.img_circle_nol,R.drawable.img_circle_stroke));
                                        }
                                        stepView.setSteps(stepBeans);
                                        stepView.selectedStep(step + 1);
                                    }
                                } else if (newstatus == 3 || newstatus == 4 || newstatus == 5) {
                                    //显示拒绝退款，退款失败等文字
                                    countdownView.setVisibility(View.GONE);
                                    stepView.setVisibility(View.GONE);
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setText(TextUtils.isEmpty(timeEnd) ? "" : DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", endMillis));
                                }
                            } else if (afterSaleType == 3) {
                                //是退货
                                if (newstatus == 0 || newstatus == 1 || newstatus == 2 || newstatus == 3) {
                                    //显示倒计时
                                    countdownView.setVisibility(View.VISIBLE);
                                    timeText.setVisibility(View.VISIBLE);
                                    stepView.setVisibility(View.VISIBLE);
                                    timeText.setText("还剩");
                                    if (countdown > 0) {
                                        countdownView.start(countdown);
                                    } else {
                                        countdownView.stop();
                                        countdownView.allShowZero();
                                    }
                                    // Same step building again, for the return ranges.
                                    if (steps != null && steps.size() > 0) {
                                        List<OrderStepBean> stepBeans = new ArrayList<>();
                                        for (int i = 0; i < steps.size(); i++) {
                                            stepBeans.add(new OrderStepBean(steps.get(i).getLaber(), R.drawable.img_circle_sel, R.drawable.img_circle_nol,R.drawable.img_circle_stroke));
                                        }
                                        stepView.setSteps(stepBeans);
                                        stepView.selectedStep(step + 1);
                                    }
                                } else if (newstatus == 4 || newstatus == 5 || newstatus == 6) {
                                    //显示拒绝退款，退款失败等文字
                                    countdownView.setVisibility(View.GONE);
                                    stepView.setVisibility(View.GONE);
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setText(TextUtils.isEmpty(timeEnd) ? "" : DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", endMillis));
                                }
                            }

                            //商家进度标题，内容
                            String shopsteptitle = saleData.getShopsteptitle();
                            String shopstepcontent = saleData.getShopstepcontent();
                            //商家物流信息
                            express = saleData.getExpress();
                            // A null or empty title or content is shown as empty text.
                            titleText.setText(TextUtils.isEmpty(shopsteptitle) ? "" : shopsteptitle);
                            subtitleText.setText(TextUtils.isEmpty(shopstepcontent) ? "" : shopstepcontent);

                            // Only exchange and return touch the logistics row: missing express
                            // data hides it, and empty content shows the placeholder text after
                            // the exchange or return label. For a refund the row keeps what the
                            // layout or the previous load set.
                            if(afterSaleType == 2){
                                //换货物流信息
                                if(express == null){
                                    logisticsLayout.setVisibility(View.GONE);
                                }else{
                                    logisticsLayout.setVisibility(View.VISIBLE);
                                    logisticsText.setText("换货物流:" + (TextUtils.isEmpty(express.getContent()) ? "暂无物流信息" : express.getContent()));
                                }
                            }else if(afterSaleType == 3){
                                //退货物流信息
                                if(express == null){
                                    logisticsLayout.setVisibility(View.GONE);
                                }else{
                                    logisticsLayout.setVisibility(View.VISIBLE);
                                    logisticsText.setText("退货物流:" + (TextUtils.isEmpty(express.getContent()) ? "暂无物流信息" : express.getContent()));
                                }
                            }


                        } else {
                            // On an error code the content keeps its previous visibility and
                            // values; only errmsg is shown.
                            ToastUtils.show(model.getErrmsg());
                        }
                        // Reached after both the success branch and the error-code branch, so the
                        // refresh header stops either way.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Stores the display's pixel height and width in Config's static fields, where other code can
     * read them.
     */
    protected void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    /**
     * Posts a refund agreement with refundtype "1", empty reason and remark, an empty picture
     * array "[]", the request id and the user id. Code 0 shows a success toast and closes the
     * screen; any other code shows a failure toast. A body that is not JSON or lacks code only
     * prints the exception.
     */
    private void agreeRefund() {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.agreeRefundUrl)
                .addParams("reason", "")
                .addParams("remark", "")
                .addParams("refundtype", "1")
                .addParams("aid", afterSaleId)
                .addParams("pic", "[]")
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    public void handleResult(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("同意退款", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.show(SaleDetailsActivity.this, "提交成功");
                                finish();
                            } else {
                                ToastUtils.show(SaleDetailsActivity.this, "提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //商家同意退货后通用
    private void confirmShopRefund(){
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.agreeReturnUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("aid", afterSaleId)
                .addParams("refund", "1")
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    public void handleResult(String response, int id) {
                        Log.e("同意退款", "response:" + response);
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.show(SaleDetailsActivity.this, "提交成功");
                                finish();
                            } else {
                                ToastUtils.show(SaleDetailsActivity.this, "提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Confirms before agreeRefund runs. OK sends the request and then closes the dialog; cancel
     * only closes it.
     */
    private void showAgreeRefundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定同意退款吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                agreeRefund();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //跳转退货
    private void openReturnGoods() {
        startActivity(SaleTuiHuoActivity.newIntent(this, afterSaleId, 1));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and lets the user place the call, so
     * this method needs no call permission.
     */
    public void dialPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    //商家同意换货
    private void showExchangeConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("是否换货改退款？")
                .setPrice(amountText)
                .setCancel("取消")
                .setOk("确定")
                .setListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOk() {
                        confirmShopRefund();
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    //商家同意退货，弹出确认框
    private void showAgreeConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("同意退款确认")
                .setPrice(amountText)
                .setCancel("取消")
                .setOk("确定")
                .setListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOk() {
                        confirmShopRefund();
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    /**
     * Most branches read saleData, afterSaleId or orderId, which come from the last load. The
     * action panels that lead here are shown only after a load has picked one.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_dadianhua:
                //打电话
                String phone = saleData.getSeller_tel();
                // An empty seller number does nothing.
                if ("".equals(phone))
                    return;
                dialPhone(phone);
                break;

            case R.id.rel_kefu:
                //联系买家
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("shopid", saleData.getBuyer_shopid());
                intent.putExtra("toUserId", saleData.getBuyer_userid() + "");
                intent.putExtra("type", "1");
                intent.putExtra("name", saleData.getBuyer_nickname());
                intent.putExtra("head_img", saleData.getBuyer_headurl());
                intent.putExtra("shopNo", saleData.getBuyer_shopno());
                intent.putExtra("shopName", saleData.getBuyer_shopname());
                startActivity(intent);
                break;

            case R.id.rel_tongyi:
                //同意退款
                showAgreeRefundDialog();
                break;
            case R.id.rel_tongyi_huanhuo:
                //商家同意退货
                openReturnGoods();
                break;
            // These three buttons open SaleReturnActivity with type 2; rel_jujue opens it with
            // type 1 and rel_shop_jujue with type 3.
            case R.id.rel_jujue_huanhuo:
            case R.id.lin3_item_3:
            case R.id.lin_4_item_2:
                //拒绝退货
                intent = new Intent(this, SaleReturnActivity.class);
                intent.putExtra("aid", afterSaleId);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rel_jujue:
                //拒绝退款
                intent = new Intent(this, SaleReturnActivity.class);
                intent.putExtra("aid", afterSaleId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            // The panel and lin3_item_1 open the tracking-number screen with type 3, the request
            // id and the order id from the last load.
            case R.id.lin_tianxiedanhao:
            case R.id.lin3_item_1:
                //退货填写单号
                intent = new Intent(this, BackoutSaleActivity.class);
                intent.putExtra("aid", afterSaleId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.lin3_item_2:
                //商家同意换货
                showExchangeConfirm();
                break;
            case R.id.lin_4_item_1:
                //商家同意退货
                startActivity(SaleTuiHuoActivity.newIntent(this,afterSaleId,0));
                break;
            // A tap before any logistics data has loaded does nothing. Otherwise the carrier code,
            // carrier name and tracking number go to LogisticsActivity with orderid "0" and
            // recommendations hidden.
            case R.id.ly_logist:
                //商家物流
                if(express == null){
                    return;
                }
                intent = new Intent(this, LogisticsActivity.class);
                intent.putExtra("orderid", "0");
                intent.putExtra("shipping", express.getShipping());
                intent.putExtra("wuliu", express.getShipping_name());
                intent.putExtra("tracknum", express.getTracknum());
                intent.putExtra("isShowRecomment", false);
                startActivity(intent);
                break;

            case R.id.rel_shop_tongyi:
                //商家同意退款
                showAgreeConfirm();
                break;

            case R.id.rel_shop_jujue:
                //商家拒绝
                intent = new Intent(this, SaleReturnActivity.class);
                intent.putExtra("aid", afterSaleId);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;

            // Opens the progress screen for the same request, passing the id under "afid".
            case R.id.rel_jindu:
                //退货退款进度
                intent = new Intent(this,SalePlanActivity.class);
                intent.putExtra("afid",afterSaleId);
                startActivity(intent);
                break;


            default:
                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        // Title shown in the top bar.
        return "退款与售后";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        // Layout used as the content of this screen; initTopBar looks up its views.
        return R.layout.activity_sale_details;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        // Enables the top-bar more button, whose taps reach onMoreClick.
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }
}
