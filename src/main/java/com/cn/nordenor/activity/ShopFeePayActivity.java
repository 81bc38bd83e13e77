/*
 * Pays a pending shop certification order identified by the ordersn extra, and shows its price and
 * title. initData loads the payment methods through PayListPresenter. The first method is
 * preselected and a tap on a row switches to it. Pressing pay sends orderSn to ShopApplyPresenter
 * for the chosen method, and the callbacks hand the returned parameters to Alipay, WeChat or the
 * Sande cashier. A success from Alipay through payHandler, or from the PayResultReceiver
 * broadcast, calls loadUnpaidShop. Its reply stores the shop identity and closes the screens
 * registered with EventBusHelper. Back shows a confirmation dialog instead of leaving.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.PayListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.contract.PayListView;
import com.cn.nordenor.contract.ShopApplyPayView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.presenter.ShopApplyPresenter;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.Md5Utils;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 店铺认证支付--》待支付
 */
public class ShopFeePayActivity extends BaseActivity implements View.OnClickListener, PayListView, ShopApplyPayView {


    /**
     * Adds no extras. initData reads price, title and ordersn, so callers must put them on the
     * intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ShopFeePayActivity.class);
    }

    private PayListAdapter payListAdapter;
    private String title;
    /**
     * Read from the double extra price, 0 when it is absent. It is only displayed, and no request
     * here sends it.
     */
    private double price;
    /**
     * Key for every payment request and for the final loadUnpaidShop query.
     */
    private String orderSn = "";
    private ShopApplyPresenter presenter;

    private IWXAPI wxApi;
    private PayResultReceiver payResultReceiver;
    /**
     * DllName of the checked payment row. It is set when the list loads and when a row is tapped,
     * and onClick reads it to choose the payment flow.
     */
    private String selectedPayType;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    LogUtils.errorLong("obj","obj:"+ JSON.toJSONString((Map) msg.obj));
                    PayResult payResult = new PayResult((Map) msg.obj);
                    LogUtils.errorLong("Pay","Pay:"+payResult.getResult());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("");
                        loadingDialog.show();
                        // Same follow-up as a success broadcast in PayResultReceiver: fetch the
                        // shop record for the paid order.
                        presenter.loadUnpaidShop(orderSn);
                    } else {
                        // Any status other than 9000 takes this branch.
                        ToastUtils.show("");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_fee_pay;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen so that finishAll in onApplyShopNoPayLoaded closes it together
        // with the other registered screens.
        EventBusHelper.getInstance().addActivity(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Defaults to 0 when the extra is missing.
        price = getIntent().getDoubleExtra("price", 0);
        title = getIntent().getStringExtra("title");
        orderSn = getIntent().getStringExtra("ordersn");
        LogUtils.errorLong("", "title：" + title + "-price:" + price + "-ordersn:" + orderSn);
        presenter = new ShopApplyPresenter(this);
        TextView tv_cost = findViewById(R.id.tv_cost);
        tv_cost.setText(price + "");
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        findViewById(R.id.tvPay).setOnClickListener(this);
        // 注册支付消息广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        payResultReceiver = new PayResultReceiver();
        // Unregistered in onDestroy. The receiver reads the payment result from an int extra named
        // result.
        registerReceiver(payResultReceiver, filter);


        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        rvList.setAdapter(payListAdapter);
        // Single selection: the tapped row is checked, every other row is unchecked, and the whole
        // list is redrawn.
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data = payListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PayListBean payListBean = data.get(i);
                    if(position == i){
                        selectedPayType = payListBean.getDllName();
                        payListBean.setCheck(true);
                    }else{
                        payListBean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }
        });
        // The loading dialog is shown before the request, and onPayListLoaded fills the adapter.
        PayListPresenter payListPresenter = new PayListPresenter(this);
        loadingDialog.show();
        payListPresenter.loadPayList();

    }

    @Override
    public void onPayListLoaded(BaseResponse<List<PayListBean>> t) {
        // A non-zero code only shows the server message. A zero code with null or empty data
        // leaves the list empty and selectedPayType unset, so pressing pay then asks for a method.
        if(t.getCode() == 0){
            List<PayListBean> data = t.getData();
            if(null != data && data.size() > 0){
                for (int i = 0; i < data.size(); i++) {
                    PayListBean payListBean = data.get(i);
                    if(i == 0){
                        // The first row is preselected, so a user who never taps a row pays with
                        // it.
                        selectedPayType = payListBean.getDllName();
                        payListBean.setCheck(true);
                    }else{
                        payListBean.setCheck(false);
                    }
                    // Every name other than Alipay_Instant, Sande included, gets the WeChat icon.
                    if(payListBean.getDllName().equalsIgnoreCase("Alipay_Instant")){//支付宝
                        payListBean.setImgRes(R.drawable.img_pay_zhifubao);
                    }else{//微信
                        payListBean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                payListAdapter.setNewData(data);
            }
        }else{
            ToastUtils.show(t.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvPay:{
                // Ignores a second tap in quick succession so that two payment requests are not
                // sent.
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                if(TextUtils.isEmpty(selectedPayType)){
                    ToastUtils.show("请选择支付方式");
                    return;
                }
                // Weixin and WeixinV3 both go through payWechat. A type that matches none of the
                // four branches does nothing and shows no loading dialog.
                if(selectedPayType.equalsIgnoreCase("Weixin")){
                    loadingDialog.show();
                    presenter.payWechat(orderSn);
                }else if(selectedPayType.equalsIgnoreCase("Alipay_Instant")){
                    loadingDialog.show();
                    presenter.loadText(orderSn);
                }else if(selectedPayType.equalsIgnoreCase("Sande")){
                    loadingDialog.show();
                    presenter.loadSanDePay(orderSn);
                }else if(selectedPayType.equalsIgnoreCase("WeixinV3")){
                    loadingDialog.show();
                    presenter.payWechat(orderSn);
                }
                break;
            }
        }
    }


    /* 微信小程序支付 */
    /**
     * intent 中存储了OrderInfo的属性
     *
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data returns early, so a result without an intent is ignored even when resultCode
        // is OK.
        if (data == null) {
            return;
        }
        // Only OK results with request code 100 are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    // A missing OrderInfo or an empty token id skips the mini program launch.
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                        launchMiniProgram(this, orderInfo);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a WeChat mini program request from OrderInfo. The WeChat app id creates and registers
     * the API, the original id names the mini program, and the token id is added to the path.
     */
    public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
        String wx_appid = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, wx_appid);
        api.registerApp(wx_appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        String path = orderInfo.getPathUrl();
        // The token is appended with no separator, so getPathUrl must already end with ? or &. For
        // example, pages/pay? with token abc gives pages/pay?token_id=abc.
        path = path + "token_id=" + orderInfo.getTokenId();
        req.path = path;
        // parseInt throws NumberFormatException if the type is not a number.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());// 0-正式版 1-开发版 2-体验版
        api.sendReq(req);
    }


    /**
     * Shows the confirmation dialog used by onBackPressed. Only confirm finishes the activity;
     * cancel just dismisses the dialog.
     */
    private void initTopBar() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setMessage("").setCancelText("").setConfirmText("")
                .setListener(new DialogBuilder.DialogClickListener() {

                    @Override
                    public void onCancel() {
                        dialogBuilder.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialogBuilder.dismiss();
                        finish();
                    }
                });
        dialogBuilder.build().show();
    }

    /**
     * payV2 runs on a new thread instead of the main thread, and its result map is posted to
     * payHandler as message 1, where the UI is updated.
     */
    private void payWithAlipay(String payinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopFeePayActivity.this);
                Map<String,String> result = alipay.payV2(payinfo,true);
                android.os.Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Fills a PayReq from the server bean, with the fixed package value Sign=WXPay, and sends it
     * from a new thread through the wxApi field created here.
     */
    private void payWithWechat(final WxPayBean payBean) {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final PayReq req = new PayReq();
                req.appId = "";
                req.partnerId = payBean.getPartnerid();
                req.prepayId = payBean.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payBean.getNoncestr();
                req.timeStamp = payBean.getTimestamp();
                req.sign = payBean.getSign();
                wxApi.sendReq(req);
            }
        };
        new Thread(payRunnable).start();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. Leaving happens only through the dialog's confirm button,
        // which calls finish.
        initTopBar();
    }

    @Override
    public void onShopApplyLoaded(BaseResponse<AppyShopBean> t) {

    }

    @Override
    public void onStringResult(BaseResponse<String> t) {
        if(t.getCode() == 0){
            // On success the data string is passed unchanged to Alipay as the order info. An empty
            // string stops here with a toast.
            String alipayParams = t.getData();
            if(TextUtils.isEmpty(alipayParams)){
                ToastUtils.show("");
                return;
            }
            payWithAlipay(alipayParams);
        }else{
            ToastUtils.show(t.getMsg());
        }
    }

    @Override
    public void onApplyShopNoPayLoaded(BaseResponse<ApplyShopNoPayBean> t) {
        // Shop id, phone and shop number are saved only for code 0 with data. The server message
        // is shown after both success and failure, but not when data is null.
        if(t.getCode() == 0){
            ApplyShopNoPayBean data = t.getData();
            if(data == null){
                ToastUtils.show("");
                return;
            }
            UserPreferences.setShopId(data.getShopId());
            UserPreferences.setMobilePhone(data.getMobile());
            UserPreferences.setShopNo(data.getShopNo());
            // Closes every screen registered through EventBusHelper.addActivity, this one
            // included.
            EventBusHelper.getInstance().finishAll();
        }
        ToastUtils.show(t.getMsg());
    }

    @Override
    public void onWxPayLoaded(BaseResponse<WxPayBean> t) {
        // A null bean on success stops with a toast before any WeChat call.
        if(t.getCode() == 0){
            WxPayBean payBean = t.getData();
            if (payBean == null) {
                ToastUtils.show("");
                return;
            }
            payWithWechat(payBean);
        }else{
            ToastUtils.show(t.getMsg());
        }
    }

    class PayResultReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 1 and counts as a failure. 0 means success and -2 means
            // the user cancelled.
            int errCode = intent.getIntExtra("result", 1);
            if (errCode == 0) {
                ToastUtils.show("");
                loadingDialog.show();
                presenter.loadUnpaidShop(orderSn);
            } else if (errCode == -2) {
                ToastUtils.show("您已取消付款!");
            } else {
                ToastUtils.show("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's disposables. The receiver is unregistered once and the field is
        // set to null, so a second pass skips it.
        super.onDestroy();
        if(presenter != null){
            presenter.clearDisposables();
        }
        if(payResultReceiver != null){
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    @Override
    public void onSanDePayLoaded(BaseResponse<SanDePayBean2> t) {
        // Builds the Sande signature. The collected fields are put in the order returned by
        // Md5Utils.sortEntries and joined as key=value& pairs, then key= and data.getKey() are
        // appended. The result is MD5 hashed and upper-cased. The signed bean is serialised with
        // Gson and passed to PayUtil.CashierPay.
        if(t.getCode() == 0){
            SanDePayBean2 data = t.getData();
            Map<String, String> signMap = new HashMap<>();
            // signMap holds only the fields that go into the signature. The bean itself keeps all
            // its fields for the cashier call.
            signMap.put("version", data.getVersion());
            signMap.put("", data.getMerNo());
            if ("".equals(data.getSignType())) {
                signMap.put("", data.getMerKey());
            }
            signMap.put("mer_order_no", data.getMerOrderNo());
            signMap.put("create_time", data.getCreateTime());
            signMap.put("order_amt", data.getOrderAmt());
            signMap.put("notify_url", data.getNotifyUrl());
            signMap.put("return_url", data.getReturnUrl());
            signMap.put("create_ip", data.getCreateIp());
            signMap.put("store_id", data.getStoreId());
            signMap.put("pay_extra", data.getPayExtra());
            signMap.put("accsplit_flag", data.getAccsplitFlag());
            signMap.put("sign_type", data.getSignType());
            // Optional fields are added only when non-empty, so absent values never appear in the
            // signed string.
            if (!TextUtils.isEmpty(data.getActivityNo())) {
                signMap.put("activity_no", data.getActivityNo());
            }
            if (!TextUtils.isEmpty(data.getBenefitAmount())) {
                signMap.put("benefit_amount", data.getBenefitAmount());
            }
            if (!TextUtils.isEmpty(data.getExtend())) {
                signMap.put("extend", data.getExtend());
            }
            // only the field names are logged, the map may hold the merchant key
            Log.e("", "signMap:" + signMap.keySet());
            //排序拼接
            List<Map.Entry<String, String>> infoIds = Md5Utils.sortEntries(signMap);
            StringBuilder signSource = new StringBuilder();
            // Every pair ends with &, so the trailing key pair needs no separator of its own. For
            // example, entries a=1 and b=2 with key k give a=1&b=2&key=k.
            for (Map.Entry<String, String> entry : infoIds) {
                signSource.append(entry.getKey());
                signSource.append("=");
                signSource.append(entry.getValue());
                signSource.append("&");
            }
            //待签名字符串
            signSource.append("key").append("=").append(data.getKey());
            String sign = Md5Utils.md5(signSource.toString()).toUpperCase();
            // 签名
            data.setSign(sign);
            PayUtil.CashierPay(this, new Gson().toJson(data));
        }else{
            ToastUtils.show(t.getMsg());
        }
    }

    @Override
    public void onAnnualFeeLoaded(BaseResponse<AnnualFeeBean> t) {

    }
}
