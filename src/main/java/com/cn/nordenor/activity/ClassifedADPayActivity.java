/*
 * Shows the payment methods offered for one order and starts the payment flow that matches the
 * user's choice. initData reads the price, title and order number from the launching intent, and
 * initTopBar builds the method list and asks PayListPresenter to fill it; onPayListLoaded then
 * preselects the first method. Tapping tvPay sends payType to one of four server requests, each
 * posting orderSn. The returned data goes to the Alipay PayTask on a worker thread, to a WeChat
 * PayReq, or, after MD5 signing, to PayUtil.CashierPay. Results come back through the handler,
 * through PayResultReceiver (registered in onResume, unregistered in onDestroy), or through
 * onActivityResult, which can open a WeChat mini program.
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
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AliPayBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayWxModel;
import com.cn.nordenor.bean.SanDePayBean;
import com.cn.nordenor.contract.PayListView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.Md5Utils;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式选择
 */
public class ClassifedADPayActivity extends BaseActivity implements View.OnClickListener, PayListView {
    private TextView priceView;
    /**
     * Falls back to 0 when the "price" extra is missing.
     */
    private double price;
    private String title;
    private IWXAPI wxApi;
    /**
     * Null means no receiver is registered; onResume and onDestroy use this to register once and
     * unregister once.
     */
    private PayResultReceiver payReceiver;
    private IntentFilter receiverFilter;
    /**
     * Replaced in initData by the "ordersn" extra, which is null if the launching intent did not
     * set it.
     */
    private String orderSn = "";
    private PayListAdapter adapter;
    /**
     * Holds the getDllName of the checked row; onClick compares it, ignoring case, against four
     * names, and any other value makes the pay button do nothing.
     */
    private String payType;

    @Override
    protected int getLoadingViewId() {
        return 0;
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
    protected int getContentLayoutId() {
        return R.layout.activity_classifed_adpay;
    }

    /**
     * Reads the extras before initTopBar because initTopBar writes price and title straight into
     * the views.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        price = getIntent().getDoubleExtra("price", 0);
        title = getIntent().getStringExtra("title");
        orderSn = getIntent().getStringExtra("ordersn");

        initTopBar();
    }

    /**
     * Wires the pay button, the price and title views and the method list, then shows the loading
     * dialog and starts loading the methods.
     */
    private void initTopBar() {
        findViewById(R.id.tvPay).setOnClickListener(this);
        priceView = (TextView) findViewById(R.id.mEditText);
        // Concatenating with "" uses Java's double-to-string rules, so a price of 10 shows as
        // "10.0".
        priceView.setText("" + price);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        RecyclerView lv_list = findViewById(R.id.rv_list);
        lv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayListAdapter(this);
        lv_list.setAdapter(adapter);
        // Walks every row so that exactly one row ends up checked; tapping position 2 of three
        // rows sets payType to row 2's name and unchecks rows 0 and 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data = ClassifedADPayActivity.this.adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PayListBean bean = data.get(i);
                    if (position == i) {
                        payType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                // The whole list is redrawn because the previously checked row can be anywhere.
                ClassifedADPayActivity.this.adapter.notifyDataSetChanged();
            }
        });

        PayListPresenter presenter = new PayListPresenter(this);
        loadingDialog.show();
        presenter.loadPayList();
    }

    /**
     * 提示是否退出此次支付的弹窗
     */
    private void showExitDialog() {
        // Cancel only closes the dialog; confirm closes it and then finishes the activity.
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage("").setMessage(
                "").setConfirmText("");

        dialog.setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                finish();
            }
        });

        dialog.build().show();

    }

    /**
     * super is not called, so Back never leaves directly and always asks through the dialog first.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    /**
     * The null check stops a second receiver from being registered each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (payReceiver == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("");
            payReceiver = new PayResultReceiver();
            registerReceiver(payReceiver, receiverFilter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Ignores fast repeat taps so one tap starts only one server request, and refuses to go on
     * while no method is selected.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvPay) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }

            if (TextUtils.isEmpty(payType)) {
                ToastUtils.show("请选择支付方式");
                return;
            }

            if (payType.equalsIgnoreCase("Weixin")) {
                requestWxPay(orderSn);
            } else if (payType.equalsIgnoreCase("Alipay_Instant")) {
                requestAlipay(orderSn);
            } else if (payType.equalsIgnoreCase("Sande")) {//三德支付
                paySande();
            } else if(payType.equalsIgnoreCase("WeixinV3")){
                payWxV3();
            }

        }
    }

    /*WeixinV3支付*/
    private void payWxV3() {
        // Posts the order as "order_id" to the V3 endpoint. A code of 0 with data goes on to
        // startWxPay, a code of 0 without data shows a toast, and any other code shows the
        // server's errmsg.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.appWechatV3PayUrl)
                .addParams("order_id", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show(e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // Closes the loading dialog before parsing, so it is gone whatever the
                    // response holds.
                    public void handleResponse(String response, int id) {
                        LogUtils.errorLong("", "response：" + response);
                        loadingDialog.dismiss();
                        PayWxModel wxModel = JSON.parseObject(response, PayWxModel.class);
                        if (wxModel.getCode() == 0) {
                            PayWxModel.DataBean dataBean = wxModel.getData();
                            if (dataBean == null) {
                                ToastUtils.show("");
                            } else {
                                startWxPay(dataBean);
                            }
                        } else {
                            ToastUtils.show(wxModel.getErrmsg());
                        }
                    }
                });
    }

    /*三德支付*/
    private void paySande() {
        // Posts the order as "ordersn", signs the returned order fields and hands the signed order
        // to PayUtil.CashierPay; a nonzero code shows the server's errmsg instead.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.getSandePayUrl)
                .addParams("ordersn", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show(e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        LogUtils.errorLong("", "response：" + response);
                        loadingDialog.dismiss();
                        // Parsed with GsonUtils here, while the other three flows parse with
                        // fastjson.
                        SanDePayBean wxModel = GsonUtils.fromJson2(response, SanDePayBean.class);
                        if (wxModel.getCode() == 0) {
                            SanDePayBean.DataBean dataBean = wxModel.getData();

                            Map<String, String> signMap = new HashMap<>();
                            signMap.put("version", dataBean.getVersion());
                            signMap.put("", dataBean.getMerNo());
                            if ("".equals(dataBean.getSignType())) {
                                signMap.put("", dataBean.getMerKey());
                            }
                            signMap.put("mer_order_no", dataBean.getMerOrderNo());
                            signMap.put("create_time", dataBean.getCreateTime());
                            signMap.put("order_amt", dataBean.getOrderAmt());
                            signMap.put("notify_url", dataBean.getNotifyUrl());
                            signMap.put("return_url", dataBean.getReturnUrl());
                            signMap.put("create_ip", dataBean.getCreateIp());
                            signMap.put("store_id", dataBean.getStoreId());
                            signMap.put("pay_extra", dataBean.getPayExtra());
                            signMap.put("accsplit_flag", dataBean.getAccsplitFlag());
                            signMap.put("sign_type", dataBean.getSignType());

                            // These optional fields are added only when non-empty, so empty ones
                            // are left out of the signed string.
                            if (!TextUtils.isEmpty(dataBean.getActivityNo())) {
                                signMap.put("activity_no", dataBean.getActivityNo());
                            }
                            if (!TextUtils.isEmpty(dataBean.getBenefitAmount())) {
                                signMap.put("benefit_amount", dataBean.getBenefitAmount());
                            }
                            if (!TextUtils.isEmpty(dataBean.getExtend())) {
                                signMap.put("extend", dataBean.getExtend());
                            }

                            Log.e("", "signMap:" + new Gson().toJson(signMap));

                            /*MD5加密字符串*/
                            String signStr;
                            // The signature is built over the entries in the order
                            // Md5Utils.sortEntries returns them, so a change to that order changes
                            // every signature.
                            List<Map.Entry<String, String>> sortEntries = Md5Utils.sortEntries(signMap);
                            StringBuilder signBuilder = new StringBuilder();
                            // Each pair ends with "&", so the key pair is appended straight after
                            // it; for entries a=1 and b=2 with key K the string is
                            // "a=1&b=2&key=K".
                            for (Map.Entry<String, String> entry : sortEntries) {
                                signBuilder.append(entry.getKey()).append("=");
                                signBuilder.append(entry.getValue()).append("&");
                            }
                            signBuilder.append("key").append("=").append(dataBean.getKey());
                            // The MD5 result is uppercased before use.
                            signStr = Md5Utils.md5(signBuilder.toString()).toUpperCase();
                            // The sign is stored on dataBean before serialising, so the JSON
                            // passed to CashierPay carries it.
                            dataBean.setSign(signStr);

                            PayUtil.CashierPay(ClassifedADPayActivity.this, new Gson().toJson(dataBean));
                        } else {
                            ToastUtils.show(wxModel.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Returns early when no data comes back. Only RESULT_OK for request code 100, carrying an
     * OrderInfo with a non-empty token id, goes on to launch the mini program.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                launchMiniProgram(this, orderInfo);
            }

        }
    }

    // 打开小程序
    public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
        // Registers a WeChat API under the order's own app id and opens its mini program. The
        // token is appended straight onto getPathUrl with no separator added, so a path
        // "pages/pay?" and token "t1" give "pages/pay?token_id=t1". getMiniProgramType must be a
        // numeric string, or Integer.parseInt throws NumberFormatException.
        String appId = orderInfo.getWxAppId();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        wxapi.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        //小程序版本
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        wxapi.sendReq(req);
    }

    /**
     * Created during construction, so it handles messages on the activity's main thread; it
     * receives what == 1 messages carrying the Alipay result map from startAlipay's worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.e("obj", "obj:" + JSON.toJSONString(msg.obj));

                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.i("Pay", "Pay:" + payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(ClassifedADPayActivity.this, "");
                    finish();
                } else {
                    // Any status other than success keeps the activity open, so the user can try
                    // again.
                    ToastUtils.show(ClassifedADPayActivity.this, "");
                }
            }
        }
    };

    /**
     * payV2 blocks until the payment ends, so it runs on a new thread and sends its result to the
     * handler as a what == 1 message instead of touching the UI.
     */
    private void startAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ClassifedADPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * wxApi is assigned and registered before the thread starts, because the runnable sends
     * through that field. The request takes the partner, prepay id, nonce, timestamp and sign from
     * the server data, and the package value is fixed to "Sign=WXPay".
     */
    private void startWxPay(final PayWxModel.DataBean dataBean) {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = "";
                req.partnerId = dataBean.getPartnerid();
                req.prepayId = dataBean.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = dataBean.getNoncestr();
                req.timeStamp = dataBean.getTimestamp();
                req.sign = dataBean.getSign();

                wxApi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Posts the order as "ordersn" to the Alipay endpoint; on code 0 the data string is passed
     * unchanged to startAlipay as the order info, otherwise the server's errmsg is shown.
     */
    private void requestAlipay(String orderSn) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.getAlipayUrl)
                .addParams("ordersn", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        loadingDialog.dismiss();
                        ToastUtils.show(ClassifedADPayActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        loadingDialog.dismiss();
                        AliPayBean aliModel = JSON.parseObject(response, AliPayBean.class);
                        if (aliModel.getCode() == 0) {
                            startAlipay(aliModel.getData());
                        } else {
                            ToastUtils.show(aliModel.getErrmsg());
                        }
                    }
                });
    }


    /**
     * Posts the order as "order_id" to appPayDataUrl. On code 0 the data goes straight to
     * startWxPay, with no null check like the one in payWxV3.
     */
    private void requestWxPay(final String orderSn) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.appPayDataUrl)
                .addParams("order_id", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        loadingDialog.dismiss();
                        ToastUtils.show(ClassifedADPayActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        loadingDialog.dismiss();
                        PayWxModel wxModel = JSON.parseObject(response, PayWxModel.class);
                        if (wxModel.getCode() == 0) {
                            PayWxModel.DataBean dataBean = wxModel.getData();
                            startWxPay(dataBean);
                        } else {
                            ToastUtils.show(wxModel.getErrmsg());
                        }
                    }
                });
    }


    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    /**
     * Shows the outcome of a payment sent by broadcast. Result 0 shows a toast, posts a
     * "refresh_picture_ad_list" MessageEvent on the default EventBus and finishes the screen.
     * Result -2 shows the cancel toast and stays, and every other value shows a toast and stays.
     */
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, the default of 1 sends the broadcast to the last branch.
            int result = intent.getIntExtra("result", 1);
            if (result == 0) {
                ToastUtils.show(ClassifedADPayActivity.this, "");
                EventBus.getDefault().post(new MessageEvent("refresh_picture_ad_list"));
                finish();
            } else if (result == -2) {
                ToastUtils.show(ClassifedADPayActivity.this, "您已取消付款!");
            } else {
                ToastUtils.show(ClassifedADPayActivity.this, "");
            }

        }
    }


    /**
     * On code 0 with a non-empty list, the first row is preselected and payType set to its name,
     * so the user can pay without picking. A null or empty list leaves payType unset, so tapping
     * pay only shows the "choose a method" toast. A nonzero code shows the server's msg.
     */
    @Override
    public void onPayListLoaded(BaseResponse<List<PayListBean>> response) {
        if (response.getCode() == 0) {
            List<PayListBean> datas = response.getData();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    PayListBean bean = datas.get(i);
                    if (i == 0) {
                        payType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                    // Only "Alipay_Instant" gets the Alipay icon; every other method name gets the
                    // WeChat icon.
                    if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                        bean.setImgRes(R.drawable.img_pay_zhifubao);
                    } else {
                        bean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                adapter.setNewData(datas);
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }
}
