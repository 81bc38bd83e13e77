/*
 * Shows one after-sale request to the buyer. Each onResume reads the request id from the current
 * intent, and loadDetail posts it to the detail endpoint; the response then fills the header card,
 * status labels, countdown, step bar, picture grid, return address and logistics row. The parsed
 * data is kept in saleDetail and express, which onClick reads later to open chat, dial, open
 * tracking or copy the address, so those taps depend on a finished load. Pull-to-refresh reloads
 * the same id. Cancelling asks for confirmation, posts the id with the user id to a separate
 * endpoint, and closes the screen when the server returns code 0.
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
import com.cn.nordenor.application.ApiConstants;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.OrderStepBean;
import com.cn.nordenor.bean.SaleDetailDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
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
 * 用户售后详情
 */

public class USerSaleDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hidden in initView and made visible only by a response whose code is 0, so a failed first
     * load keeps the content hidden.
     */
    private View scrollView;

    private TextView statusText;
    private TextView platformDiscountText;
    private View logistLayout;
    private TextView logistText;

    private ImageView productImage;
    private TextView titleText;
    private TextView attrText;
    private TextView saleTypeText;
    private TextView orderNoText;
    private TextView orderSnText;
    private TextView typeText;
    private TextView priceText;
    private TextView reasonText;
    private TextView remarkText;
    private TextView timeText;
    private TextView createTimeText;
    private TextView logistMsgText;
    private TextView cancelText;
    private LinearLayout merchantCouponLayout;//商家优惠券行
    private LinearLayout platformDiscountLayout;//平台优惠行
    private TextView merchantCouponText;//商家优惠券
    /**
     * Row holding the refund amount; visible for types 1 and 3, hidden for type 2 exchanges.
     */
    private LinearLayout amountLayout;

    private RecyclerView picRecycler;

    private TextView timeLabelText;
    private CountdownView countdownView;//倒计时
    private SaleStepView stepView;//步骤
    private TextView saleSubtitleText;
    private TextView saleTitleText;

    /**
     * Replaced from the "afid" intent extra on every onResume; a null or empty value makes
     * loadDetail stop with a toast. The same value is sent as "aid" when cancelling and is passed
     * to the progress and backout screens.
     */
    private String afterSaleId = "";
    /**
     * Built in initView and shown from onMoreClick; the null check covers a tap before initView
     * has run.
     */
    private FeedbackPopup morePopup;
    /**
     * The same list instance is handed to SaleDetailsAdapter, so each load clears and refills it
     * in place and then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<SaleDetailDataModel.DataBean.PicListBean> picList = new ArrayList<>();
    /**
     * Filled together with picList, one full image URL per uploaded picture.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * One LocalMedia per picture, in the same order as picList, handed as a whole to the picture
     * preview screen.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private SaleDetailsAdapter saleDetailsAdapter;
    private LinearLayout returnAddressLayout;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView addressRemarkText;

    /**
     * Label shown before the after-sale number; its text depends on whether the request is a
     * refund, exchange or return.
     */
    private TextView saleTypeLabelText;
    /**
     * Taken from each successful response; while it is null the logistics row stays hidden and a
     * tap on it does nothing.
     */
    private SaleDetailDataModel.DataBean.Express express;

    /**
     * Null until the first code-0 response; the chat and phone branches of onClick read it without
     * a check.
     */
    private SaleDetailDataModel.DataBean saleDetail;
    private RefreshLayout refreshLayout;

    /**
     * Opens the feedback popup from the top bar's more button, after the base handling.
     */
    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (morePopup != null) {
            morePopup.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        initView();
        // Dismissed by loadDetail's response or error callback, or by its empty-id branch.
        loadingDialog.show();
    }

    private void initView() {
        scrollView = findViewById(R.id.ly_scroll);
        // Kept hidden so that empty placeholders are not shown before data arrives.
        scrollView.setVisibility(View.GONE);
        this.findViewById(R.id.rel_kefu)
                .setOnClickListener(this);
        this.findViewById(R.id.rel_dadianhua)
                .setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.tvStatus);

        // 刷新控件设置
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-down refresh is on and loading more is off, so the list only reloads and never
        // pages.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        // The classic header uses a grey accent and hides its last-refresh time.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads with the current afterSaleId; every path through loadDetail calls
                // finishRefresh, so the header never stays stuck.
                loadDetail();
            }
        });

        // Inflated with no parent because it becomes the adapter's header view. Its children are
        // not in the activity layout, so they must be found through this view, not through
        // findViewById.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sale_top_recy_user, null);

        // The logistics-message button and the cancel button belong to the activity layout, not to
        // the header.
        logistMsgText = (TextView) findViewById(R.id.ly_logist_msg);
        logistMsgText.setOnClickListener(this);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(this);

        productImage = (ImageView) view.findViewById(R.id.img_producturl);
        merchantCouponLayout = (LinearLayout) view.findViewById(R.id.lin_shanujiayouhui);
        merchantCouponText = (TextView) view.findViewById(R.id.tvshangjiayouhui);
        platformDiscountText = (TextView) view.findViewById(R.id.tvpingtaiyouhui);
        platformDiscountLayout = (LinearLayout) view.findViewById(R.id.lin_pingtaiyouhui);
        titleText = (TextView) view.findViewById(R.id.tvTitle);
        attrText = (TextView) view.findViewById(R.id.tvAttr);
        saleTypeText = (TextView) view.findViewById(R.id.tvSaleType);
        orderNoText = (TextView) view.findViewById(R.id.tvBianHao);
        orderSnText = (TextView) view.findViewById(R.id.tvShouhou);
        typeText = (TextView) view.findViewById(R.id.tvLeixing);
        priceText = (TextView) view.findViewById(R.id.tvPrice);
        amountLayout = (LinearLayout) view.findViewById(R.id.lin_jine);
        reasonText = (TextView) view.findViewById(R.id.tvLiyou);
        remarkText = (TextView) view.findViewById(R.id.tvShuoming);
        timeText = (TextView) view.findViewById(R.id.time);
        createTimeText = (TextView) view.findViewById(R.id.tv_creat_time);
        saleTypeLabelText = (TextView) view.findViewById(R.id.tv_sale_type);

        picRecycler = (RecyclerView) findViewById(R.id.mRecyclerView);
        // The progress row in the header opens SalePlanActivity through onClick.
        view.findViewById(R.id.rel_jindu).setOnClickListener(this);

        // Pictures are laid out four to a row.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        saleDetailsAdapter = new SaleDetailsAdapter(R.layout.layout_sale_details_recy_item, picList, this);
        // The product and order details scroll together with the picture grid because they are the
        // adapter's header.
        saleDetailsAdapter.addHeaderView(view);
        saleDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click opens the preview at the first picture, whatever position was
                // tapped.
                previewPictures();
            }
        });
        picRecycler.setAdapter(saleDetailsAdapter);

        returnAddressLayout = (LinearLayout) findViewById(R.id.ly_return_address);
        nameText = (TextView) findViewById(R.id.tvName);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        addressText = (TextView) findViewById(R.id.tvAddress);
        addressRemarkText = (TextView) findViewById(R.id.tvRemark);
        // Copies the combined consignee and address text built in onResponse.
        findViewById(R.id.tvCopy).setOnClickListener(this);

        stepView = (SaleStepView) findViewById(R.id.step_view);

        timeLabelText = (TextView) findViewById(R.id.tv_time);
        countdownView = (CountdownView) findViewById(R.id.ct_time);

        // Popup anchored to the root layout and opened from onMoreClick.
        morePopup = new FeedbackPopup(USerSaleDetailsActivity.this, findViewById(R.id.ly_parent), 1);

        saleTitleText = (TextView) findViewById(R.id.tv_sale_title);
        saleSubtitleText = (TextView) findViewById(R.id.tv_sale_subtitle);

        logistLayout = view.findViewById(R.id.ly_logist);
        logistLayout.setOnClickListener(this);

        logistText = (TextView) view.findViewById(R.id.tv_logist);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        afterSaleId = intent.getStringExtra("afid");

        loadDetail();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
    }

    /**
     * Runs on every resume and every pull-to-refresh. It rebuilds the whole screen from one
     * response, so views that a branch does not touch keep their earlier state.
     */
    private void loadDetail() {
        if (TextUtils.isEmpty(afterSaleId)) {
            ToastUtils.show("数据异常");
            loadingDialog.dismiss();
            refreshLayout.finishRefresh();
            return;
        }
        // Shown again on each call, including pull-to-refresh; both callbacks dismiss it.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiConstants.AFTER_SALE_DETAIL_URL)
                .addParams("afid", afterSaleId)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("订单售后详情", "response:" + response);
                        loadingDialog.dismiss();
                        // Parsed with fastjson into the detail model; code 0 means success and
                        // anything else shows the server's errmsg.
                        SaleDetailDataModel saleModel = JSON.parseObject(response, SaleDetailDataModel.class);
                        if (saleModel.getCode() == 0) {
                            scrollView.setVisibility(View.VISIBLE);

                            /*售后详情*/
                            saleDetail = saleModel.getData();
                            /*订单状态*/
                            String saleTypeString = "";
                            // Status 0 to 3 picks one of four labels; any other code leaves the
                            // label empty.
                            int saleTypeStateCode = saleDetail.getAforder().getOrder_Status();

                            if (saleTypeStateCode == 0) {
                                saleTypeString = "进行中";
                            } else if (saleTypeStateCode == 1) {
                                saleTypeString = "已完成";
                            } else if (saleTypeStateCode == 2) {
                                saleTypeString = "已拒绝";
                            } else if (saleTypeStateCode == 3) {
                                saleTypeString = "客户撤销";
                            }

                            /*产品信息*/
                            ImageLoader2.loadImage(USerSaleDetailsActivity.this, productImage, "https://mall-images.example/", saleDetail.getPic_url(), ImageLoader2.SIZE_300);
                            titleText.setText(saleDetail.getProductname());
                            attrText.setText(saleDetail.getAttr());
                            saleTypeText.setText(saleTypeString);
                            statusText.setText(saleDetail.getAforder().getStatus());
                            orderNoText.setText(saleDetail.getOrderno());
                            orderSnText.setText(saleDetail.getAforder().getOrderSn());

                            // Both discount rows are shown only for amounts above zero, so a zero
                            // or negative value hides the row.
                            double couponPrice = saleDetail.getAforder().getCouponPrice();
                            double platFormDiscountAmount = saleDetail.getAforder().getPlatFormDiscountAmount();

                            if (platFormDiscountAmount > 0) {//大于0显示
                                platformDiscountLayout.setVisibility(View.VISIBLE);
                                // The platform discount goes through AppUtils.formatPrice, while
                                // the merchant coupon below is joined as a raw double, so a coupon
                                // of 5 appears as "5.0".
                                platformDiscountText.setText(" ¥ " + AppUtils.formatPrice(platFormDiscountAmount));
                            } else {
                                platformDiscountLayout.setVisibility(View.GONE);
                            }
                            if (couponPrice > 0) {//大于0显示
                                merchantCouponLayout.setVisibility(View.VISIBLE);
                                merchantCouponText.setText(" ¥ " + couponPrice);
                            } else {
                                merchantCouponLayout.setVisibility(View.GONE);
                            }

                            // Type 1 is a refund, 2 an exchange and 3 a return. Exchanges show no
                            // amount row, and any other value leaves these views as they were.
                            int afterSaleType = saleDetail.getAforder().getAfterSaleType();
                            if (afterSaleType == 1) {
                                typeText.setText("退款单");
                                amountLayout.setVisibility(View.VISIBLE);
                                priceText.setText(" ¥ " + saleDetail.getAforder().getAmount());
                                saleTypeLabelText.setText("退款编号:");
                            } else if (afterSaleType == 2) {
                                typeText.setText("换货单");
                                amountLayout.setVisibility(View.GONE);
                                saleTypeLabelText.setText("换货编号:");
                            } else if (afterSaleType == 3) {
                                typeText.setText("退货单");
                                amountLayout.setVisibility(View.VISIBLE);
                                priceText.setText(" ¥ " + saleDetail.getAforder().getAmount());
                                saleTypeLabelText.setText("退货编号:");
                            }
                            reasonText.setText(saleDetail.getAforder().getReasons());
                            remarkText.setText(saleDetail.getAforder().getRemark());
                            // Server times use a "T" between date and time; it is replaced by two
                            // spaces, so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd  HH:mm:ss".
                            String updateTime = saleDetail.getAforder().getUpdateTime().replaceAll("T", "  ");
                            timeText.setText(updateTime);

                            createTimeText.setText(saleDetail.getPaytime());


                            List<SaleDetailDataModel.DataBean.PicListBean> list = saleDetail.getPic_list();
                            int currentStep = saleDetail.getAforder().getCurrentStep();
                            // Cancel is offered only while the request is in progress (status 0).
                            // For returns and exchanges currentStep must be below 4, and for
                            // refunds below 3. For example, a return at step 3 shows cancel, but a
                            // refund at step 3 hides it.
                            if (((afterSaleType == 3) || (afterSaleType == 2)) && (saleTypeStateCode == 0) && currentStep < 4) {
                                cancelText.setVisibility(View.VISIBLE);
                            }else if ((afterSaleType == 1)&&(saleTypeStateCode == 0) && currentStep < 3){
                                cancelText.setVisibility(View.VISIBLE);
                            } else {
                                cancelText.setVisibility(View.GONE);
                            }

                            // The logistics-message button is shown only at exactly step 3 of an
                            // in-progress return or exchange, the step where the buyer can fill in
                            // shipping details.
                            if (((afterSaleType == 3) || (afterSaleType == 2)) && (saleTypeStateCode == 0) && currentStep == 3) {
                                logistMsgText.setVisibility(View.VISIBLE);
                            } else {
                                logistMsgText.setVisibility(View.GONE);
                            }

                            // A null list keeps the previous pictures. The three lists are cleared
                            // and refilled together so that index i means the same picture in the
                            // grid and in the preview.
                            if (list != null) {//上传的图片
                                picList.clear();
                                picUrls.clear();
                                localMedias.clear();
                                picList.addAll(list);
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i).getPicBig();
                                    // Grid URLs are the image host prefix joined with picBig.
                                    picUrls.add("https://mall-images.example/" + url);

                                    LocalMedia localMedia = new LocalMedia();
                                    // The preview path comes from ImageUrlUtils instead of the
                                    // host prefix used for the grid URLs.
                                    localMedia.setPath(ImageUrlUtils.getImageUrl(url));
                                    localMedias.add(localMedia);
                                }
                                saleDetailsAdapter.notifyDataSetChanged();
                            }
                            /*退货信息*/
                            AddSaleResslistModel.DataBean address = saleDetail.getAddress();
                            // A null address leaves the address block and consigneeInfo as they
                            // were before.
                            if (address != null) {
                                returnAddressLayout.setVisibility(View.VISIBLE);
                                nameText.setText(address.getConsignee());
                                phoneText.setText(address.getTel());
                                addressText.setText(address.getAreaname() + address.getAddress());
                                addressRemarkText.setText(address.getRemark());
                                // Stored for the copy button; name, phone and address are joined
                                // into one line for pasting.
                                consigneeInfo = "收货人：" + address.getConsignee() + "  " + address.getTel() + "退货地址：" + address.getAreaname() + address.getAddress();
                            }

                            /*步骤状态*/
                            int newstatus = saleDetail.getNewstatus();

                            // The countdown is worked out from the device clock, so
                            // remainingMillis is endtime minus now.
                            long time = System.currentTimeMillis();

                            String endtime = saleDetail.getEndtime();
                            // Endtime is parsed as "yyyy-MM-dd HH:mm:ss". An end one hour ahead
                            // gives remainingMillis 3,600,000, and the countdown starts from one
                            // hour.
                            long endTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endtime);
                            long remainingMillis=endTime - time;

                            List<SaleDetailDataModel.DataBean.LaberBean> steps = saleDetail.getLaber();
                            // Passed to the step bar as step + 1, so a step of 0 selects position
                            // 1.
                            int step  = saleDetail.getStep();

                            // Each type splits newstatus into running and finished states. Refund:
                            // 0–1 running, 2–4 finished. Exchange: 0–2 and 3–5. Return: 0–3 and
                            // 4–6. Values outside these cases leave the countdown and step views
                            // unchanged.
                            if (afterSaleType == 1) {
                                switch (newstatus) {
                                    case 0:
                                    case 1:
                                        countdownView.setVisibility(View.VISIBLE);
                                        timeLabelText.setVisibility(View.VISIBLE);
                                        stepView.setVisibility(View.VISIBLE);
                                        timeLabelText.setText("还剩");
                                        // A deadline that has passed stops the timer and shows
                                        // zeros instead of a negative time.
                                        if (remainingMillis > 0) {
                                            countdownView.start(remainingMillis);
                                        }else {
                                            countdownView.stop();
                                            countdownView.allShowZero();
                                        }
                                        // Step labels from laber become OrderStepBean entries
                                        // sharing the selected, normal and outline circle
                                        // drawables; the bar is rebuilt on every load.
                                        if (steps != null && steps.size() > 0) {
                                            List<OrderStepBean> stepBeans =
                                                    new ArrayList<>();

                                            for (int i = 0; i < steps.size(); i++) {
                                                stepBeans.add(new OrderStepBean(
                                                        steps.get(i).getLaber(),
                                                        R.drawable.img_circle_sel,
                                                        R.drawable.img_circle_nol, R.drawable.img_circle_stroke));
                                            }
                                            stepView.setSteps(stepBeans);
                                            stepView.selectedStep(step + 1);
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                    case 4:
                                        // In a finished state the countdown and step bar are
                                        // hidden, and the label shows endtime as a full date
                                        // instead of "remaining".
                                        countdownView.setVisibility(View.GONE);
                                        stepView.setVisibility(View.GONE);
                                        timeLabelText.setVisibility(View.VISIBLE);
                                        // An empty endtime gives an empty label instead of a
                                        // formatted date.
                                        timeLabelText.setText(TextUtils.isEmpty(endtime) ? "" : DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", endTime));
                                        break;
                                }
                            } else if (afterSaleType == 2) {
                                switch (newstatus) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        countdownView.setVisibility(View.VISIBLE);
                                        timeLabelText.setVisibility(View.VISIBLE);
                                        stepView.setVisibility(View.VISIBLE);
                                        timeLabelText.setText("还剩");
                                        // Same countdown rule as for refunds: a positive remainder
                                        // starts the timer, otherwise zeros are shown.
                                        if (remainingMillis > 0) {
                                            countdownView.start(remainingMillis);
                                        }else {
                                            countdownView.stop();
                                            countdownView.allShowZero();
                                        }
                                        // Exchange steps are built the same way as refund steps
                                        // and select step + 1.
                                        if (steps != null && steps.size() > 0) {
                                            List<OrderStepBean> stepBeans = new ArrayList<>();

                                            for (int i = 0; i < steps.size(); i++) {
                                                stepBeans.add(new OrderStepBean(
                                                        steps .get(i).getLaber(),
                                                        R.drawable.img_circle_sel,
                                                        R.drawable.img_circle_nol, R.drawable.img_circle_stroke));
                                            }
                                            stepView.setSteps(stepBeans);
                                            stepView.selectedStep(step + 1);
                                        }
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        countdownView.setVisibility(View.GONE);
                                        stepView.setVisibility(View.GONE);
                                        timeLabelText.setVisibility(View.VISIBLE);
                                        timeLabelText.setText(TextUtils.isEmpty(endtime) ? "" : DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", endTime));
                                        break;
                                }
                            } else if (afterSaleType == 3) {
                                switch (newstatus) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        countdownView.setVisibility(View.VISIBLE);
                                        timeLabelText.setVisibility(View.VISIBLE);
                                        stepView.setVisibility(View.VISIBLE);
                                        timeLabelText.setText("还剩");
                                        // Same countdown rule for returns.
                                        if (remainingMillis > 0) {
                                            countdownView.start(remainingMillis);
                                        }else {
                                            countdownView.stop();
                                            countdownView.allShowZero();
                                        }
                                        // Return steps are built the same way and select step + 1.
                                        if (steps != null && steps.size() > 0) {
                                            List<OrderStepBean> stepBeans = new ArrayList<>();

                                            for (int i = 0; i < steps.size(); i++) {
                                                stepBeans.add(new OrderStepBean(
                                                        steps .get(i).getLaber(),
                                                        R.drawable.img_circle_sel,
                                                        R.drawable.img_circle_nol, R.drawable.img_circle_stroke));
                                            }
                                            stepView.setSteps(stepBeans);
                                            stepView.selectedStep(step + 1);
                                        }
                                        break;
                                    case 4:
                                    case 5:
                                    case 6:
                                        countdownView.setVisibility(View.GONE);
                                        stepView.setVisibility(View.GONE);
                                        timeLabelText.setVisibility(View.VISIBLE);
                                        timeLabelText.setText(TextUtils.isEmpty(endtime) ? "" : DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", endTime));
                                        break;
                                }
                            }

                            // The step title and subtitle come straight from the server, and empty
                            // values are shown as empty text.
                            String title = saleDetail.getSteptitle();
                            String subTitle = saleDetail.getStepcontent();

                            // Kept in the field so the logistics tap can read shipping, carrier
                            // name and tracking number later.
                            express = saleDetail.getExpress();

                            saleTitleText.setText(TextUtils.isEmpty(title) ? "" : title);
                            saleSubtitleText.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);

                            /*物流页*/

                            if (afterSaleType == 2) {
                                // Only exchanges and returns touch the logistics row; for refunds
                                // it keeps its earlier visibility.
                                if (express == null) {
                                    logistLayout.setVisibility(View.GONE);
                                } else {
                                    logistLayout.setVisibility(View.VISIBLE);
                                    // Empty express content falls back to a fixed "no logistics
                                    // information" text after the prefix.
                                    logistText.setText("换货物流:" + (TextUtils.isEmpty(express.getContent()) ? "暂无物流信息" : express.getContent()));
                                }
                            } else if (afterSaleType == 3) {
                                if (express == null) {
                                    logistLayout.setVisibility(View.GONE);
                                } else {
                                    logistLayout.setVisibility(View.VISIBLE);
                                    logistText.setText("退货物流:" + (TextUtils.isEmpty(express.getContent()) ? "暂无物流信息" : express.getContent()));
                                }
                            }
                        } else {
                            // On a non-zero code only a toast is shown, and views filled by an
                            // earlier load stay visible.
                            String errmsg = saleModel.getErrmsg();
                            ToastUtils.show(USerSaleDetailsActivity.this, errmsg);
                        }
                        // Called after both branches so the pull-down header always closes after a
                        // response.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure closes the refresh header and the dialog but shows no
                        // message.
                        refreshLayout.finishRefresh();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 预览图片
     */
    private void previewPictures() {
        // 防止多次点击
        if (!DoubleUtils.isFastDoubleClick()) {
            // localMedias is passed as one Serializable extra and opened at position 0 without
            // action buttons.
            Intent intentPreview = new Intent(USerSaleDetailsActivity.this, PicturePreviewActivity.class);
            intentPreview.putExtra("previewSelectList", (Serializable) localMedias);
            intentPreview.putExtra("position", 0);
            intentPreview.putExtra("isShowButton", false);
            startActivity(intentPreview);
            // The a5 animation is used for entering the preview, with no exit animation.
            overridePendingTransition(R.anim.a5, 0);
        }
    }

    /**
     * Saves the display's pixel size into static Config fields, where other code can read them.
     */
    protected void initTopBar() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    /**
     * Posts the id as "aid" with the logged-in user id. Code 0 closes this screen, other codes
     * toast a failure, unparseable JSON is only printed, and a network error just closes the
     * dialog.
     */
    private void cancelAfterSale() {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiConstants.CANCEL_AFTER_SALE_URL)
                .addParams("aid", afterSaleId)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LogUtils.errorLong("撤销申请", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.show(USerSaleDetailsActivity.this, "提交成功");
                                // Closing the screen means the cancelled request is not reloaded
                                // here.
                                finish();
                            } else {
                                ToastUtils.show(USerSaleDetailsActivity.this, "提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for confirmation first; only the positive button starts the cancel request.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销申请吗？");

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelAfterSale();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_kefu:
                Intent intent = new Intent(this, ChatActivity.class);
                // The ids are joined with "" to make strings, because the chat screen reads these
                // extras as strings.
                intent.putExtra("shopid", "" + saleDetail.getSeller_shopid());//商家店铺id
                intent.putExtra("toUserId", "" + saleDetail.getSeller_userid());//商家用户id
                intent.putExtra("type", "1");
                intent.putExtra("name", saleDetail.getSeller_nickname());//商家用户昵称
                intent.putExtra("head_img", saleDetail.getSeller_headurl());//商家用户头像
                intent.putExtra("shopNo", saleDetail.getSeller_shopno());//商家店铺编号
                intent.putExtra("shopName",saleDetail.getSeller_shopname());//商家店铺名称

                startActivity(intent);
                break;

            case R.id.rel_jindu:
                // Reuses the intent variable declared in the first case.
                intent = new Intent(this, SalePlanActivity.class);
                intent.putExtra("afid", afterSaleId);
                startActivity(intent);
                break;
            case R.id.rel_dadianhua:
                // The chat and phone cases read saleDetail directly, so they expect a finished
                // load.
                final String buyer_tel = saleDetail.getBuyer_tel();
                // Only an empty number stops here.
                if ("".equals(buyer_tel)) {
                    return;
                }
                callPhone(buyer_tel);
                break;
            case R.id.ly_logist:
                // Returns when there is nothing to track, so no empty tracking screen opens.
                if (express == null) {
                    return;
                }
                intent = new Intent(this, LogisticsActivity.class);
                // Order id is passed as "0", so the tracking screen works from shipping code,
                // carrier and tracking number alone.
                intent.putExtra("orderid", "0");
                intent.putExtra("shipping", express.getShipping());
                intent.putExtra("wuliu", express.getShipping_name());
                intent.putExtra("tracknum", express.getTracknum());
                intent.putExtra("isShowRecomment", false);
                startActivity(intent);
                break;
            case R.id.tvCopy:
                // Copies the combined address text and shows a toast; it stays empty until a
                // response has included an address.
                ClipboardUtils.copyTextAndSave(this, consigneeInfo, "复制成功");
                break;
            case R.id.ly_logist_msg:
                // Opens the backout screen for this request with type 1.
                Intent backoutIntent = new Intent(this, BackoutSaleActivity.class);
                backoutIntent.putExtra("aid", afterSaleId);
                backoutIntent.putExtra("type", 1);
                startActivity(backoutIntent);
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
        }
    }

    /**
     * Built in onResponse only when the response contains an address, and otherwise kept from the
     * previous load.
     */
    private String consigneeInfo = "";//收货人及地址联合文本

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "退款与售后";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_sale_details;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }
}
