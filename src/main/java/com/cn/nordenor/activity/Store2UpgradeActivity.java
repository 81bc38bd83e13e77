/*
 * Lets the user pick a pay type and a payment channel, then starts payment through the WeChat,
 * Alipay or Sande SDK and closes the screen when a success result arrives. initData asks
 * PayPresenter for pay types and PayListPresenter for channels. Their callbacks, showPayTypes and
 * onPayListLoaded, fill two adapters and preselect defaults into payType and payChannel. Tapping
 * tvPay sends payType to the presenter call for the chosen channel, whose callbacks (showWxPay,
 * showPayResult, showSanDePay) hand off to the SDK. Outcomes come back through messageHandler for
 * Alipay, PayResultReceiver for broadcasts, and onActivityResult for the Sande cashier.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.cn.nordenor.adapter.PayTypeAdapter;
import com.cn.nordenor.contract.PayListView;
import com.cn.nordenor.contract.PayView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.presenter.PayPresenter;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.Md5Utils;
import com.cn.nordenor.utils.PayResult;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.Gson;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store upgrade payment screen
 */
public class Store2UpgradeActivity extends BaseActivity implements View.OnClickListener, PayListView, PayView {

    /**
     * Type of the checked PayTypeBean, set by showPayTypes defaults and by row taps; it is sent to
     * the presenter as a string and to RechargeRecordActivity, and value 3 also updates the stored
     * user rank on success.
     */
    private int payType;
    private PayPresenter presenter;
    /**
     * Comes from the start intent (default 0) and drives three things: which pay types
     * showPayTypes keeps, the tip text, and the PayTypeAdapter constructor.
     */
    private int statusType;
    private PayTypeAdapter payTypeAdapter;
    private String title;
    /**
     * dllName of the checked channel row; it stays null until onPayListLoaded or a tap sets it,
     * and onClick compares it case-insensitively with four channel names.
     */
    private String payChannel;
    private PayListAdapter payListAdapter;
    private PayResultReceiver payResultReceiver;
    /**
     * Recreated on each payByWeixin call and kept as a field so the background runnable can reach
     * it.
     */
    private IWXAPI wxApi;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.errorLong("obj", "obj:" + JSON.toJSONString((Map) msg.obj));
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                LogUtils.errorLong("Pay", "Pay:" + payResult.getMemo());
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    if (payType == 3) {
                        UserPreferences.setUserRank("2");
                    }
                    ToastUtils.show("");
                    finish();
                } else {
                    ToastUtils.show("");
                }
            }
        }
    };
    //pay types shown for the current status
    private List<PayTypeBean> payTypeList = new ArrayList<>();

    /**
     * initData reads "title" and "statusType" from this intent; a missing statusType falls back to
     * 0, which keeps every pay type.
     */
    public static Intent getStartIntent(Context context, String title, int statusType) {
        Intent intent = new Intent(context, Store2UpgradeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("statusType", statusType);
        return intent;
    }

    @Override
    protected String getTitle2() {
        // A null or empty title becomes "" so the top bar never receives null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store2_upgrade;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.blue);
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Opens the record list for the currently selected payType, which is still 0 if no pay
        // type was loaded or tapped.
        startActivity(RechargeRecordActivity.createIntent(Store2UpgradeActivity.this, payType));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
            // The extras are read first because PayTypeAdapter and the tip switch below both
            // depend on statusType.
            statusType = getIntent().getIntExtra("statusType", 0);
            title = getIntent().getStringExtra("title");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new PayPresenter(this);
        loadingDialog.show();
        // Starts the pay type request; the result arrives later in showPayTypes, which fills
        // payTypeAdapter. The shop id is concatenated with "" to pass it as a String.
        presenter.loadPayTypes(UserPreferences.getShopId() + "", UserPreferences.getUserId());

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        payTypeAdapter = new PayTypeAdapter(statusType);
        rvList.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped row becomes checked and its type becomes payType,
                // and every other row is unchecked. A full notifyDataSetChanged then redraws all
                // check marks.
                List<PayTypeBean> data = payTypeAdapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    PayTypeBean payTypeBean = data.get(i);
                    if (i == position) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBean.getType();
                    } else {
                        payTypeBean.setCheck(false);
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tvPay).setOnClickListener(this);

        //Payment result broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        payResultReceiver = new PayResultReceiver();
        // Registered here and unregistered in onDestroy; it handles results delivered by
        // broadcast.
        registerReceiver(payResultReceiver, filter);

        TextView tvTips = findViewById(R.id.tv_tips);
        // Tip text depends on statusType; case 1 states that the shop annual fee term is one year
        // and cannot be refunded.
        switch (statusType) {
            case 1:
                tvTips.setText("注：店铺年费期限为1年不支持退款");
                break;
            case 2:
                tvTips.setText("");
                break;
            case 3:
                tvTips.setText("");
                break;
            default:
                tvTips.setText("");
                break;
        }

        RecyclerView rvPay = findViewById(R.id.rv_pay);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(this);
        rvPay.setAdapter(payListAdapter);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same single selection for channels, except that the stored value is the
                // row's dllName, which picks the payment flow in onClick.
                List<PayListBean> data = payListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PayListBean payListBean = data.get(i);
                    if (position == i) {
                        payChannel = payListBean.getDllName();
                        payListBean.setCheck(true);
                    } else {
                        payListBean.setCheck(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }
        });

        PayListPresenter payListPresenter = new PayListPresenter(this);
        loadingDialog.show();
        // Channel list request; its result arrives in onPayListLoaded.
        payListPresenter.loadPayList();
    }

    @Override
    public void onPayListLoaded(BaseResponse<List<PayListBean>> listBaseResponse) {
        // Code 0 is success. An empty or null list returns without touching the adapter, so
        // payChannel stays unset. Otherwise the first row is preselected. Example: [Weixin,
        // Alipay_Instant] makes payChannel "Weixin".
        if (listBaseResponse.getCode() == 0) {
            List<PayListBean> payListBeans = listBaseResponse.getData();
            if (payListBeans == null || payListBeans.size() <= 0) {
                return;
            }

            for (int i = 0; i < payListBeans.size(); i++) {
                PayListBean payListBean = payListBeans.get(i);
                if (i == 0) {
                    payListBean.setCheck(true);
                    payChannel = payListBean.getDllName();
                } else {
                    payListBean.setCheck(false);
                }

                // Only "Alipay_Instant" (any case) gets the Alipay icon; every other channel name,
                // Sande included, gets the WeChat icon.
                if (payListBean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                    payListBean.setImgRes(R.drawable.img_pay_zhifubao);
                } else {
                    payListBean.setImgRes(R.drawable.img_pay_weixing);
                }
            }
            payListAdapter.setNewData(payListBeans);
        } else {
            ToastUtils.show(listBaseResponse.getMsg());
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only the confirm button of this dialog calls
        // finish().
        initTopBar();
    }

    private void initTopBar() {
        // Cancel just dismisses the dialog; confirm dismisses it and then finishes the activity.
        final DialogBuilder dialogBuilder = new DialogBuilder(this);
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

    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default is 1, so a broadcast without a "result" extra takes the failure branch.
            // 0 closes the screen, storing rank "2" when payType is 3, and -2 reports that the
            // user cancelled payment.
            int errCode = intent.getIntExtra("result", 1);
            if (errCode == 0) {
                if (payType == 3) {
                    UserPreferences.setUserRank("2");
                }
                ToastUtils.show("");
                finish();
            } else if (errCode == -2) {
                ToastUtils.show("您已取消付款!");
            } else {
                ToastUtils.show("");
            }
        }
    }

    private void payByAlipay(final String payInfo) {
        // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread. Its result map is
        // wrapped in a Message with what 1 for messageHandler.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Store2UpgradeActivity.this);
                Map<String, String> map = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = map;
                messageHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the server-supplied prepay fields and sends it on a background thread.
     * The fixed packageValue "Sign=WXPay" is the value WeChat app payment expects.
     */
    private void payByWeixin(final WxPayBean payInfo) {
        wxApi = WXAPIFactory.createWXAPI(Store2UpgradeActivity.this, null);
        wxApi.registerApp("");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "";
                request.partnerId = payInfo.getPartnerid();// 商家ID
                request.prepayId = payInfo.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payInfo.getNoncestr();
                request.timeStamp = payInfo.getTimestamp();
                request.sign = payInfo.getSign();
                wxApi.sendReq(request);
            }
        };
        Thread wxThread = new Thread(runnable);
        wxThread.start();
    }

    @Override
    public void showPayTypes(BaseResponse<List<PayTypeBean>> typeBeanBaseResponse) {
        // A null response returns early. The response code is not checked, only whether data is
        // present.
        if (typeBeanBaseResponse == null) {
            return;
        }
        List<PayTypeBean> payTypeBeanList = typeBeanBaseResponse.getData();
        // If the data is null or empty, payTypeList is not cleared and the previous list is set on
        // the adapter again.
        if (payTypeBeanList != null && payTypeBeanList.size() > 0) {
            payTypeList.clear();
            for (int i = 0; i < payTypeBeanList.size(); i++) {
                PayTypeBean payTypeBean = payTypeBeanList.get(i);
                // statusType 0 keeps every type and checks the first. Values 1 to 3 keep only the
                // entries whose type equals statusType, each checked and stored in payType.
                // Example: statusType 2 with types [1,2,3] gives [2] and payType 2. Any other
                // statusType keeps nothing.
                if (statusType == 0) {
                    if (i == 0) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeanList.get(i).getType();
                    } else {
                        payTypeBean.setCheck(false);
                    }
                    payTypeList.add(payTypeBean);
                } else if (statusType == 1) {
                    if (payTypeBean.getType() == 1) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeanList.get(i).getType();
                        payTypeList.add(payTypeBean);
                    }
                } else if (statusType == 2) {
                    if (payTypeBean.getType() == 2) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeanList.get(i).getType();
                        payTypeList.add(payTypeBean);
                    }
                } else if (statusType == 3) {
                    if (payTypeBean.getType() == 3) {
                        payTypeBean.setCheck(true);
                        payType = payTypeBeanList.get(i).getType();
                        payTypeList.add(payTypeBean);
                    }
                }
            }
        }
        // The adapter receives the field list itself, so it shares the list with payTypeList.
        payTypeAdapter.setNewData(payTypeList);
    }

    @Override
    public void showWxPay(BaseResponse<WxPayBean> wxPayBeanBaseResponse) {
        // Success with null data shows a toast and stops before any WeChat call.
        if (wxPayBeanBaseResponse.getCode() == 0) {
            WxPayBean wxPayBean = wxPayBeanBaseResponse.getData();
            if (wxPayBean == null) {
                ToastUtils.show("");
                return;
            }
            payByWeixin(wxPayBean);
        } else {
            ToastUtils.show(wxPayBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void showPayResult(BaseResponse<String> resultBaseResponse) {
        // Data here is the Alipay order string passed straight to payV2; an empty string stops
        // with a toast.
        if (resultBaseResponse.getCode() == 0) {
            String orderInfo = resultBaseResponse.getData();
            if (TextUtils.isEmpty(orderInfo)) {
                ToastUtils.show("");
                return;
            }
            payByAlipay(orderInfo);
        } else {
            ToastUtils.show(resultBaseResponse.getMsg());
        }
    }

    @Override
    public void showSanDePay(BaseResponse<SanDePayBean2> sanDePayBean2BaseResponse) {
        // Builds a signature over the order fields. Optional fields are added only when non-empty,
        // and merKey only for the one matching signType. The entries are joined as "k=v&" and then
        // "key=" plus the key is appended. The MD5 of that string, in upper case, becomes sign.
        // Example: entries a=1 and b=2 with key K hash "a=1&b=2&key=K".
        if (sanDePayBean2BaseResponse.getCode() == 0) {
            SanDePayBean2 payBean2 = sanDePayBean2BaseResponse.getData();
            Map signMap = new HashMap<>();
            signMap.put("version", payBean2.getVersion());
            signMap.put("", payBean2.getMerNo());
            if ("".equals(payBean2.getSignType())) {
                signMap.put("", payBean2.getMerKey());
            }
            signMap.put("mer_order_no", payBean2.getMerOrderNo());
            signMap.put("create_time", payBean2.getCreateTime());
            signMap.put("order_amt", payBean2.getOrderAmt());
            signMap.put("notify_url", payBean2.getNotifyUrl());
            signMap.put("return_url", payBean2.getReturnUrl());
            signMap.put("create_ip", payBean2.getCreateIp());
            signMap.put("store_id", payBean2.getStoreId());
            signMap.put("pay_extra", payBean2.getPayExtra());
            signMap.put("accsplit_flag", payBean2.getAccsplitFlag());
            signMap.put("sign_type", payBean2.getSignType());
            if (!TextUtils.isEmpty(payBean2.getActivityNo())) {
                signMap.put("activity_no", payBean2.getActivityNo());
            }
            if (!TextUtils.isEmpty(payBean2.getBenefitAmount())) {
                signMap.put("benefit_amount", payBean2.getBenefitAmount());
            }
            if (!TextUtils.isEmpty(payBean2.getExtend())) {
                signMap.put("extend", payBean2.getExtend());
            }
            Log.e("", "signMap:" + new Gson().toJson(signMap));

            // The entries are joined in the order Md5Utils.sortEntries returns them, so the signed
            // string does not depend on HashMap iteration order.
            List<Map.Entry<String, String>> infoIds = Md5Utils.sortEntries(signMap);
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                sb.append(item.getKey() + "=" + item.getValue() + "&");
            }
            sb.append("key" + "=" + payBean2.getKey());
            payBean2.setSign(Md5Utils.md5(sb.toString()).toUpperCase());
            // The whole bean, now carrying sign, is serialized to JSON and handed to the Sande
            // cashier.
            PayUtil.CashierPay(Store2UpgradeActivity.this, new Gson().toJson(payBean2));
        } else {
            ToastUtils.show(sanDePayBean2BaseResponse.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // clearDisposables stops pending PayPresenter work. The receiver is nulled after
        // unregistering, so a second pass skips unregisterReceiver.
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Weixin and WeixinV3 make the same createWxPay call; Alipay passes "2" and Sande "3" as
        // the last argument. A channel name matching none of the four shows the loading dialog but
        // sends no request.
        switch (v.getId()) {
            case R.id.tvPay:
                loadingDialog.show();
                if (payChannel.equalsIgnoreCase("Weixin")) {
                    presenter.createWxPay(UserPreferences.getUserId(), payType + "", "");
                } else if (payChannel.equalsIgnoreCase("Alipay_Instant")) {//支付宝
                    presenter.getPayStatus(UserPreferences.getUserId(), payType + "", "2");
                } else if (payChannel.equalsIgnoreCase("Sande")) {//杉德
                    presenter.createSanDePay(UserPreferences.getUserId(), payType + "", "3");
                } else if (payChannel.equalsIgnoreCase("WeixinV3")) {//v3
                    presenter.createWxPay(UserPreferences.getUserId(), payType + "", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With null data the method returns. Only RESULT_OK with request code 100 and an OrderInfo
        // carrying a non-empty token id launches the mini program.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                //launch mini program
                launchMiniProgram(this, orderInfo);
            }
        }
    }

    /**
     * The WeChat API is registered with the order's own app id, not the one used in payByWeixin.
     * The path is pathUrl followed directly by "token_id=", so pathUrl must end with its own "?"
     * or "&"; for example "pages/pay?" and token "abc" give "pages/pay?token_id=abc". A
     * non-numeric miniProgramType makes parseInt throw NumberFormatException.
     */
    public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // original id
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());//0:release  1:test  2:preview
        api.sendReq(req);
    }
}
