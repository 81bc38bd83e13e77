/*
 * Shows the payment screen for an order and carries the payment through to a result page. Order
 * and buyer details come from the launching intent and fill the summary views, and
 * PayListPresenter supplies the payment methods shown in a single-choice list. Tapping pay posts
 * the order number to the backend endpoint for the chosen method, then passes the reply to the
 * Alipay SDK, the WeChat SDK or PayUtil's cashier. Results come back through payHandler, the
 * PayResultReceiver broadcast or onActivityResult, and each success or failure opens
 * PayResultActivity. A server code of 2 sets errorMessage and hasError, which changes what the
 * back key does.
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
import android.view.KeyEvent;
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
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayWxModel;
import com.cn.nordenor.bean.SanDePayBean;
import com.cn.nordenor.contract.PayListView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.EventBusHelper;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, PayListView {
    /**
     * Read from "OrderSn" when payType is "1" and from "id" otherwise, then posted as ordersn or
     * order_id by every payment request.
     */
    private String orderSn; // 订单号
    private IWXAPI wxApi; // 微信支付api
    private PayListAdapter payListAdapter;
    /**
     * payType is read once in initData. selectedPayType holds the DllName of the checked row: it
     * is set to the first row when the list loads and replaced on each tap, and it stays null
     * until a non-empty list arrives.
     */
    private String payType = "",selectedPayType;//订单类型、所选支付方式
    private TextView freightView;
    private PayResultReceiver payResultReceiver;
    /**
     * orderIds keeps only the first id of a comma-separated extra and is forwarded to the result
     * page only by PayResultReceiver.
     */
    private String orderIds,userName;
    private String orderAmount,mobile,cityName;
    /**
     * Shipping cost, subtracted from orderAmount to show the goods price.
     */
    private double freight;
    private IntentFilter receiverFilter;
    private PayListPresenter payPresenter;

    /**
     * Filled from the server's errmsg just before showPayErrorDialog shows it.
     */
    private String errorMessage = ""; // 错误信息
    /**
     * Set once an error dialog has been shown, after which the back key asks before leaving
     * instead of jumping straight to the order list.
     */
    private boolean hasError = false; // 是否出现错误

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // startAlipay is the only sender in this class and always uses what = 1, so other
            // values fall through to default.
            switch (msg.what) {
                // 支付宝返回码
                case 1: {
                    Log.e("obj", "obj:" + JSON.toJSONString((Map<String, String>) msg.obj));
                    // msg.obj is the result map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Log.i("Pay", "Pay:" + payResult.getResult());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.show(PayActivity.this, "");
                        // Success opens the result page with type "1" and the order amount, then
                        // finishes so this screen leaves the back stack.
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("price", "" + orderAmount);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("price", "" + orderAmount);
                        startActivity(intent);
                        finish();
                        ToastUtils.show(PayActivity.this, "");

                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay;
    }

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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBusHelper.getInstance().addActivity(this);
        // Defaults to 0.00 when the launching intent carries no "yunfei" extra.
        freight = getIntent().getDoubleExtra("yunfei", 0.00);
        userName = getIntent().getStringExtra("name");
        payType = getIntent().getStringExtra("type");
        orderIds = getIntent().getStringExtra("Order_Ids");
        // Only the first id is kept, e.g. "12,15,18" becomes "12"; a single id without a comma is
        // left as it is.
        if (!TextUtils.isEmpty(orderIds) && orderIds.contains(",")){
            orderIds = orderIds.split(",")[0];
        }
        mobile = getIntent().getStringExtra("mobile");
        cityName = getIntent().getStringExtra("cit");
        orderAmount = getIntent().getStringExtra("OrderAmount");
        // payType decides which extra holds the order number.
        if (payType.equals("1")){
            orderSn = getIntent().getStringExtra("OrderSn");
        }else {
            orderSn = getIntent().getStringExtra("id");
        }
        initTopBar();
    }

    private void initTopBar() {
        freightView = findViewById(R.id.tvYunfei);
        // An exact zero freight leaves the freight text blank instead of showing a formatted 0.
        if (freight == 0.0){
            freightView.setText("");
        }else {
            freightView.setText(""+ AppUtils.formatPrice(freight));
        }
        findViewById(R.id.addres_back).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_name)).setText(userName);
        ((TextView) findViewById(R.id.tv_mobile)).setText(mobile);
        ((TextView) findViewById(R.id.tv_cty)).setText(cityName);
        ((TextView) findViewById(R.id.tvPrice)).setText(""+ AppUtils.formatPrice(Double.parseDouble(orderAmount)-freight));
        ((TextView) findViewById(R.id.zong_price)).setText(""+ AppUtils.formatPrice(Double.parseDouble(orderAmount)));
        ((TextView) findViewById(R.id.heji_pirce)).setText(""+ AppUtils.formatPrice(Double.parseDouble(orderAmount)));
        findViewById(R.id.tvPay).setOnClickListener(this);

        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        rv_list.setAdapter(payListAdapter);
        // Single selection: each tap clears every other row's check and records the tapped row's
        // DllName as the method to pay with.
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> dataList = payListAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    PayListBean bean = dataList.get(i);
                    if (position == i) {
                        // 设置为选择状态
                        selectedPayType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        // 设置为未选择状态
                        bean.setCheck(false);
                    }
                }
                // A full refresh is used because both the newly checked row and the previously
                // checked one change.
                payListAdapter.notifyDataSetChanged();
            }
        });
        // The presenter answers through onPayListLoaded, which fills the adapter and picks a
        // default method.
        payPresenter = new PayListPresenter(this);
        loadingDialog.show();
        payPresenter.loadPayList();
    }

    /**
     * 退出窗口
     */
    private void showExitDialog() {
        // Cancel only closes the dialog; confirm closes it and finishes this screen without
        // opening the order list.
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setMessage("")
                .setCancelText("").setConfirmText("")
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
     * 显示支付错误提示框
     */
    private void showPayErrorDialog() {
        // Set before the dialog is shown so that any later back key goes through showExitDialog.
        hasError = true;

        DialogBuilder builder = new DialogBuilder(this);
        // Both buttons lead to the order list, so closing this dialog always leaves the payment
        // screen.
        builder.setMessage(errorMessage)
                .setCancelText("").setCancelVisible(true)
                .setConfirmText("")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        //跳转至订单界面
                        goToOrderList();
                    }

                    @Override
                    public void onConfirm() {
                        //跳转至订单界面
                        goToOrderList();
                    }
                });
        builder.build().show();
    }

    /**
     * 跳转到订单界面
     */
    private void goToOrderList() {
        // Opens OrderActivity with a "position" extra of 1 and finishes this screen so back does
        // not return to it.
        Intent intent = new Intent(PayActivity.this, OrderActivity.class);
        intent.putExtra("position",1);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles the back key on key-down and returns without calling super, so the activity's
        // default back handling does not get this event. Before an error it goes straight to the
        // order list; after one it asks through the exit dialog.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (hasError) showExitDialog();
            else  goToOrderList();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps each resume from registering a second receiver; onDestroy
        // unregisters it and resets the field so a new instance can be registered.
        if (payResultReceiver==null) {
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("");
            payResultReceiver = new PayResultReceiver();
            registerReceiver(payResultReceiver,receiverFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver!=null){
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    /**
     * 支付宝支付
     */
    private void startAlipay(final String body) {
        // PayTask.payV2 blocks until the payment finishes, so it runs on a new thread and its
        // result map is posted to payHandler with what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(body, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * 启动微信支付
     */
    private void startWxPay(final PayWxModel.DataBean dataBean) {
        // app注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Every signing field except appId and packageValue is copied from the server's
                // prepay reply, so the request only carries what the server signed; packageValue
                // is the fixed "Sign=WXPay".
                PayReq payReq = new PayReq();
                payReq.appId = ""; // 微信开放平台审核通过的应用appId
                payReq.partnerId = dataBean.getPartnerid(); // 商家ID（商家的微信商户号）
                payReq.prepayId = dataBean.getPrepayid(); // 预支付ID
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = dataBean.getNoncestr(); // 随机字符串
                payReq.timeStamp = dataBean.getTimestamp();
                payReq.sign = dataBean.getSign(); // 签名

                wxApi.sendReq(payReq);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * 请求支付宝即时支付
     */
    private void requestAlipayInstantPay() {
        loadingDialog.show();
        // Posts the order number as "ordersn"; the reply's code decides whether to pay or show an
        // error.
        OkHttpUtils
                .post()
                .url(ApiUrls.getAlipayUrl)
                .addParams("ordersn", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        loadingDialog.dismiss();
                        ToastUtils.show(PayActivity.this, e.toString());
                    }

                    public void handleResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        loadingDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int code = jsonObject.getInt("code");
                            // Code 2 shows the server's errmsg in the error dialog, and code 0
                            // passes the signed order string in "data" to startAlipay. Any other
                            // code only dismisses the loading dialog, and a malformed reply is
                            // just printed.
                            if (code == 2) {
                                errorMessage = jsonObject.getString("errmsg");
                                showPayErrorDialog();
                            } else if (code == 0) {
                                String data = jsonObject.getString("data");
                                startAlipay(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 请求杉德支付
     */
    private void requestSandePay() {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.getSandePayUrl)
                .addParams("ordersn", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show(PayActivity.this, e.toString());
                        loadingDialog.dismiss();
                    }

                    public void handleResponse(String response, int id) {
                        LogUtils.errorLong("", "response：" + response);
                        loadingDialog.dismiss();

                        // On code 0 the reply's data is signed here and handed to PayUtil's
                        // cashier; any other code shows the server's errmsg.
                        SanDePayBean bean = GsonUtils.fromJson2(response, SanDePayBean.class);
                        if (bean.getCode() == 0) {
                            SanDePayBean.DataBean data = bean.getData();

                            // 构造签名参数
                            Map<String, String> map = new HashMap<>();
                            map.put("version", data.getVersion());
                            map.put("", data.getMerNo());
                            if ("".equals(data.getSignType())) {
                                map.put("", data.getMerKey());
                            }
                            map.put("mer_order_no", data.getMerOrderNo());
                            map.put("create_time", data.getCreateTime());
                            map.put("order_amt", data.getOrderAmt());
                            map.put("notify_url", data.getNotifyUrl());
                            map.put("return_url", data.getReturnUrl());
                            map.put("create_ip", data.getCreateIp());
                            map.put("store_id", data.getStoreId());
                            map.put("pay_extra", data.getPayExtra());
                            map.put("accsplit_flag", data.getAccsplitFlag());
                            map.put("sign_type", data.getSignType());
                            // 可选参数
                            if (!TextUtils.isEmpty(data.getActivityNo())) {
                                map.put("activity_no", data.getActivityNo());
                            }
                            if (!TextUtils.isEmpty(data.getBenefitAmount())) {
                                map.put("benefit_amount", data.getBenefitAmount());
                            }
                            if (!TextUtils.isEmpty(data.getExtend())) {
                                map.put("extend", data.getExtend());
                            }

                            Log.e("", "signMap:" + new Gson().toJson(map));

                            // The entries are joined in the order Md5Utils.sortEntries returns
                            // them; the signature depends on that order.
                            List<Map.Entry<String, String>> list = Md5Utils.sortEntries(map);

                            StringBuilder sb = new StringBuilder();
                            // Each entry adds key=value&, so entries version=1.0 then
                            // order_amt=0.01 give "version=1.0&order_amt=0.01&".
                            for (Map.Entry<String, String> entry : list) {
                                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                            }

                            // "key=" plus the merchant key is appended after the last "&", the
                            // whole string is hashed with MD5 and upper-cased, and the result is
                            // stored on the same data object.
                            String sign = Md5Utils.md5(sb.append("key").append("=").append(data.getKey()).toString()).toUpperCase();
                            data.setSign(sign);

                            // The whole data object, now carrying the signature, is serialized to
                            // JSON for the cashier.
                            PayUtil.CashierPay(PayActivity.this, new Gson().toJson(data));
                        } else {
                            ToastUtils.show(bean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * 请求微信支付
     */
    private void requestWeixinPay() {
        loadingDialog.show();
        // Posts the order number as "order_id" and expects WeChat prepay fields in the reply's
        // data.
        OkHttpUtils
                .post()
                .url(ApiUrls.appPayDataUrl)
                .addParams("order_id", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show(PayActivity.this, e.toString());
                        loadingDialog.dismiss();
                    }

                    public void handleResponse(String response, int id) {
                        LogUtils.errorLong("", "response：" + response);
                        loadingDialog.dismiss();
                        // Code 0 with data starts the WeChat payment and code 0 without data shows
                        // a toast. Code 2 shows the server's errmsg in the error dialog, and other
                        // codes only dismiss the loading dialog.
                        PayWxModel payWxBean = JSON.parseObject(response, PayWxModel.class);
                        int code = payWxBean.getCode();
                        try {
                            if (code == 0) {
                                PayWxModel.DataBean dataBean = payWxBean.getData();
                                if (dataBean == null) {
                                    ToastUtils.show("");
                                    return;
                                }

                                // 启动微信支付
                                startWxPay(dataBean);
                            } else if (code == 2) {
                                errorMessage = payWxBean.getErrmsg();
                                showPayErrorDialog();
                            }
                        } catch (Exception e) {
                            // Covers exceptions from starting the payment or showing the dialog;
                            // parsing errors above the try are not caught here.
                            ToastUtils.show(PayActivity.this, "");
                        }
                    }
                });
    }

    /**
     * 请求微信V3支付
     */
    private void requestWeixinV3Pay() {
        loadingDialog.show();
        // Same reply handling as requestWeixinPay; only the endpoint differs.
        OkHttpUtils
                .post()
                .url(ApiUrls.appWechatV3PayUrl)
                .addParams("order_id", orderSn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show(PayActivity.this, e.toString());
                        loadingDialog.dismiss();
                    }

                    public void handleResponse(String response, int id) {
                        LogUtils.errorLong("", "response：" + response);
                        loadingDialog.dismiss();
                        PayWxModel payWxBean = JSON.parseObject(response, PayWxModel.class);
                        int code = payWxBean.getCode();
                        try {
                            if (code == 0) {
                                PayWxModel.DataBean dataBean = payWxBean.getData();
                                if (dataBean == null) {
                                    ToastUtils.show("");
                                    return;
                                }

                                // 启动微信支付
                                startWxPay(dataBean);
                            } else if (code == 2) {
                                errorMessage = payWxBean.getErrmsg();
                                showPayErrorDialog();
                            }
                        } catch (Exception e) {
                            ToastUtils.show(PayActivity.this, "");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPay: // 去支付
                // Ignores rapid repeat taps so one tap does not send several payment requests.
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // selectedPayType is still empty when the method list has not loaded or came back
                // empty.
                if (TextUtils.isEmpty(selectedPayType)) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                    return;
                }

                // Matches the checked row's DllName without regard to case; a name matching none
                // of the four branches does nothing.
                if (selectedPayType.equalsIgnoreCase("Weixin")) { // 微信
                    requestWeixinPay();
                } else if (selectedPayType.equalsIgnoreCase("Alipay_Instant")) { // 支付宝
                    requestAlipayInstantPay();
                } else if (selectedPayType.equalsIgnoreCase("Sande")) { // 杉德支付
                    requestSandePay();
                } else if (selectedPayType.equalsIgnoreCase("WeixinV3")) { // 微信v3
                    requestWeixinV3Pay();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Shows the exit confirmation instead of finishing at once.
        showExitDialog();
    }

    @Override
    public void onPayListLoaded(BaseResponse<List<PayListBean>> response) {
        // Code 0 with at least one row checks the first row and makes it the selected method, so
        // pay works without a tap. A non-zero code shows the server message, and an empty or null
        // list leaves the adapter unchanged.
        if (response.getCode() == 0) {
            List<PayListBean> list = response.getData();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PayListBean bean = list.get(i);
                    if (i == 0) {
                        // 设置为选择模式
                        selectedPayType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }

                    // 设置支付的图片
                    if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) { // 支付宝
                        bean.setImgRes(R.drawable.img_pay_zhifubao);
                    } else { // 微信
                        bean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }

                payListAdapter.setNewData(list);
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }
    /**
     * 接收支付结果的广播
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取响应码，默认响应失败
            int resultCode = intent.getIntExtra("result", 1);
            // Logs the kept order id before leaving for the result page.
            LogUtils.errorLong("order_ids","order_ids:"+orderIds);
            // 跳转到支付结果页面
            Intent payResultIntent = new Intent(PayActivity.this, PayResultActivity.class);

            // Only an explicit 0 counts as success; a missing "result" extra defaults to 1 and
            // opens the failure page.
            if (resultCode != 0) {
                payResultIntent.putExtra("type", "2");
            } else {
                payResultIntent.putExtra("type", "1");
            }
            payResultIntent.putExtra("price", "" + orderAmount);
            // Unlike the Alipay path, this route also passes the order id to the result page.
            payResultIntent.putExtra("order_ids", orderIds);
            startActivity(payResultIntent);

            // Finishes so back from the result page does not return here.
            finish();
        }
    }
    /**
     * 接收支付页返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored before either code is checked.
        if (data == null) {
            return;
        }
        // Only an OK result for request code 100 is handled, reading the OrderInfo returned by
        // PayUtil's intermediate page.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // 获取支付中间页返回的结果
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            // A mini program is launched only when the order carries a non-empty token id.
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                PayActivity.launchMiniProgram(this, orderInfo);
            }
        }
    }
    /**
     * 拉起微信小程序
     *
     * @param context     上下文
     * @param orderInfo   必要参数
     */
    public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
        // Static so it needs only a Context; the IWXAPI is created and registered with the app id
        // carried in orderInfo rather than with this activity's wxApi.
        String wxAppId = orderInfo.getWxAppId();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxAppId);
        wxapi.registerApp(wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        String pathUrl = orderInfo.getPathUrl();
        // 拼凑 token , 把 token 传给服务器的接口
        req.path = pathUrl + "token_id=" + orderInfo.getTokenId();
        // Integer.parseInt throws if the mini program type is missing or not numeric.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        wxapi.sendReq(req);
    }

}
