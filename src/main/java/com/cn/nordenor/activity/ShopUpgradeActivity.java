/*
 * Collects a deposit amount and a payment channel, asks the server to create an order for that
 * amount, then hands the returned order data to the matching payment SDK. The channel list arrives
 * from PayListPresenter in onPayListLoaded, which preselects the first entry; row taps change the
 * selection kept in payType. The pay button checks the amount and maps payType to a numeric
 * paytype for submitPay, whose callback branches to payByWeixin, payByAlipay or a locally signed
 * cashier request. Results come back through payHandler, PayResultReceiver broadcasts or
 * onActivityResult, and a success reported by the first two closes the screen.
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
import android.widget.EditText;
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
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LoadingDialogUtils;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴纳保证金
 */

public class ShopUpgradeActivity extends BaseActivity implements View.OnClickListener, PayListView {

    /**
     * Shows the caller's "money" extra; it is hidden when that extra is missing or not positive.
     */
    private TextView depositText;
    private EditText amountEdit;
    private PayListAdapter payAdapter;
    /**
     * Holds the getDllName of the checked channel. It stays null until a non-empty list loads or a
     * row is tapped, and onClick refuses to pay while it is empty.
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
        return R.layout.activity_shop_upgrade;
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

    /**
     * Opens the record list for this screen, passing 3 to RechargeRecordActivity.createIntent
     * unchanged.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = RechargeRecordActivity.createIntent(this, 3);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Puts the status bar in light mode so its icons read against the white top bar that
        // getTopBarBackground supplies.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
    }

    private void initTopBar() {
        depositText = (TextView) findViewById(R.id.tvBaozhengjin);
        amountEdit = (EditText) findViewById(R.id.mEditText);
        findViewById(R.id.tvPay).setOnClickListener(this);

        // getDoubleExtra falls back to 0, so a missing extra takes the GONE branch; for example,
        // 1500.0 is shown as "1500.0".
        double money = getIntent().getDoubleExtra("money", 0);
        if (money > 0) {
            depositText.setText("" + money+ "");
            depositText.setVisibility(View.VISIBLE);
        } else {
            depositText.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        payAdapter = new PayListAdapter(this);
        recyclerView.setAdapter(payAdapter);
        // Keeps a single selection: every row is walked, only the tapped one is checked and its
        // name stored, and the whole list is redrawn because two rows can change at once.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> payListBeans = payAdapter.getData();
                for (int i = 0; i < payListBeans.size(); i++) {
                    PayListBean bean = payListBeans.get(i);
                    if (position == i) {
                        payType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }
        });
        // The presenter answers through onPayListLoaded; the loading dialog is shown first so the
        // user sees progress during the request.
        PayListPresenter presenter = new PayListPresenter(this);
        loadingDialog.show();
        presenter.loadPayList();
    }

    @Override
    public void onPayListLoaded(BaseResponse<List<PayListBean>> baseResponse) {
        // Code 0 means success. An empty or null list leaves the adapter and payType untouched, so
        // the pay button will keep asking for a channel.
        if (baseResponse.getCode() == 0) {
            List<PayListBean> list = baseResponse.getData();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PayListBean bean = list.get(i);
                    // Preselecting the first row lets the user pay without tapping a channel.
                    if (i == 0) {
                        payType = bean.getDllName();
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                    // Only "Alipay_Instant" gets the zhifubao icon; every other name, including
                    // Sande and WeixinV3, gets the weixing icon.
                    if (bean.getDllName().equalsIgnoreCase("Alipay_Instant")) {
                        bean.setImgRes(R.drawable.img_pay_zhifubao);
                    } else {
                        bean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                // Replaces any earlier list with the new one.
                payAdapter.setNewData(list);
            }
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }


    private void showExitDialog() {
        final DialogBuilder builder = new DialogBuilder(this);
        // Cancel only closes the dialog. Confirm closes it and then finishes the activity.
        builder.setMessage("").setCancelText("").setConfirmText("").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                builder.dismiss();
            }

            @Override
            public void onConfirm() {
                builder.dismiss();
                finish();
            }
        });
        builder.build().show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the confirm dialog instead of closing the screen at once.
        showExitDialog();
    }

    private PayResultReceiver receiver;
    private IntentFilter receiverFilter;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check registers the receiver only once, however often onResume runs. It stays
        // registered while paused and is removed only in onDestroy.
        if (receiver == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("");
            receiver = new PayResultReceiver();
            registerReceiver(receiver, receiverFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering stops a second unregister call on the same
        // receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * A missing "result" extra defaults to 1, which falls into the failure branch. Only 0 closes
     * the screen, and -2 gets its own cancel message.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("result", 1);  //0成功 -2取消 其他失败
            if (result == 0) {
                ToastUtils.show(ShopUpgradeActivity.this, "");
                finish();
            } else if (result == -2) {
                ToastUtils.show(ShopUpgradeActivity.this, "您已取消付款!");
            } else {
                ToastUtils.show(ShopUpgradeActivity.this, "");
            }
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the Alipay result posted from a worker thread can show toasts and call finish
     * safely.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is the code payByAlipay uses; obj is the Map returned by payV2.
            if (msg.what == 1) {
                Log.e("obj", "obj:" + JSON.toJSONString(msg.obj));
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.i("Pay", "Pay:" + payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" is treated as success and closes the screen; any other status
                // shows a message and leaves the screen open so the user can try again.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(ShopUpgradeActivity.this, "");
                    finish();
                } else {
                    ToastUtils.show(ShopUpgradeActivity.this, "");
                }
            }
        }

    };

    /**
     * payV2 blocks until the user leaves the pay flow, so it runs on a new thread and its result
     * map is passed back to the main thread through payHandler.
     */
    private void payByAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopUpgradeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Replaced on every payByWeixin call, so it always refers to the latest registration.
     */
    private IWXAPI wxApi;

    /**
     * 微信支付
     */
    private void payByWeixin(final PayWxModel.DataBean dataBean) {
        // Registers with the WeChat SDK, then sends a PayReq built from the server's prepay fields
        // on a worker thread; sendReq only hands the request over, and this method reads no
        // outcome.
        String appId = "";
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(appId);

        Runnable wxPayRunnable = new Runnable() {
            @Override
            public void run() {
                // Partner, prepay id, nonce, timestamp and signature come straight from the server
                // response; appId and packageValue are set here.
                PayReq request = new PayReq();
                request.appId = "";
                request.partnerId = dataBean.getPartnerid();
                request.prepayId = dataBean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataBean.getNoncestr();
                request.timeStamp = dataBean.getTimestamp();
                request.sign = dataBean.getSign();
                wxApi.sendReq(request);
            }
        };

        Thread payThread = new Thread(wxPayRunnable);
        payThread.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPay) {
            // Checks run in order: empty text, then format and range, then the channel. Because
            // the regex test comes first, parseDouble never sees non-numeric text.
            String amt = amountEdit.getText().toString();
            if (amt.equals("")) {
                ToastUtils.show(this, "");
                return;
            }
            // The pattern needs a leading digit, an optional dot and optional decimals, so "1e3"
            // and ".5" fail. The bounds are inclusive: "999.5" is rejected, while "1000" and
            // "10000.0" pass.
            if (!amt.matches("\\d+\\.?\\d*") || Double.parseDouble(amt) > 10000 || Double.parseDouble(amt) < 1000) {
                ToastUtils.show(this, "保证金不能低于1000，高于10000");
                return;
            }
            if (TextUtils.isEmpty(payType)) {
                ToastUtils.show("请选择支付方式");
                return;
            }
            // Names are compared case-insensitively. A name other than these four matches no
            // branch, so nothing is sent.
            if (payType.equalsIgnoreCase("Weixin")) {
                submitPay(1, amt);
            } else if (payType.equalsIgnoreCase("Alipay_Instant")) {
                submitPay(2, amt);
            } else if (payType.equalsIgnoreCase("Sande")) {
                submitPay(3, amt);
            }else if(payType.equalsIgnoreCase("WeixinV3")){
                submitPay(4, amt);
            }
        }

    }

    /**
     * 提交支付
     */
    private void submitPay(final int type, String amount) {
        // Sends paytype, the amount exactly as typed and the user id; both callbacks dismiss the
        // loading dialog.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.bzjPayUrl)
                .addParams("paytype", "" + type)
                .addParams("amount", amount)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LoadingDialogUtils.dismiss();
                        // Types 1 and 4 share the WeChat PayReq path. A non-zero code is dropped
                        // without a message.
                        if (type == 1 || type==4) {
                            PayWxModel payWxModel = JSON.parseObject(response, PayWxModel.class);
                            if (payWxModel.getCode() == 0) {
                                PayWxModel.DataBean data = payWxModel.getData();
                                payByWeixin(data);
                            }
                        } else if (type == 2) {
                            // The "data" string of the response is used as the Alipay order info;
                            // malformed JSON is only logged.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String payInfo = jsonObject.getString("data");
                                payByAlipay(payInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (type == 3) {
                            // For type 3, the order fields are signed here before the cashier SDK
                            // is opened.
                            SanDePayBean sanDeBan = GsonUtils.fromJson2(response, SanDePayBean.class);
                            if (sanDeBan.getCode() == 0) {
                                SanDePayBean.DataBean dataBean = sanDeBan.getData();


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
                                // The optional fields enter the map, and so the signature, only
                                // when non-empty.
                                if (!TextUtils.isEmpty(dataBean.getActivityNo())) {
                                    signMap.put("activity_no", dataBean.getActivityNo());
                                }
                                if (!TextUtils.isEmpty(dataBean.getBenefitAmount())) {
                                    signMap.put("benefit_amount", dataBean.getBenefitAmount());
                                }
                                if (!TextUtils.isEmpty(dataBean.getExtend())) {
                                    signMap.put("extend", dataBean.getExtend());
                                }
                                // The sorted entries are joined as key=value pairs, each followed
                                // by "&", and then "key=" plus the merchant key is appended; for
                                // entries a=1 and b=2 with key K the input is "a=1&b=2&key=K". Its
                                // MD5 is then upper-cased.
                                List<Map.Entry<String, String>> entries = Md5Utils.sortEntries(signMap);
                                StringBuilder stringBuilder = new StringBuilder();
                                for (Map.Entry<String, String> entry : entries) {
                                    stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
                                    stringBuilder.append("&");
                                }
                                stringBuilder.append("key").append("=").append(dataBean.getKey());
                                String sign = Md5Utils.md5(stringBuilder.toString()).toUpperCase();
                                // The signature is stored on the bean before Gson serialises it,
                                // so the JSON passed to CashierPay carries it.
                                dataBean.setSign(sign);

                                PayUtil.CashierPay(ShopUpgradeActivity.this, new Gson().toJson(dataBean));
                            } else {
                                ToastUtils.show(sanDeBan.getErrmsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns before getSerializableExtra is read.
        if (data == null) {
            return;
        }
        // Only RESULT_OK with request code 100 is handled, and an OrderInfo without a token id is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo mOrderParam = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (mOrderParam == null || TextUtils.isEmpty(mOrderParam.getTokenId())) {
                return;
            }
            launchMiniProgram(this, mOrderParam);
        }
    }

    /**
     * Starts a WeChat mini program from the cashier's order data, registering with the app id that
     * the order carries.
     */
    public static void launchMiniProgram(Context context, OrderInfo mOrderParam) {
        String wxAppId = mOrderParam.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mOrderParam.getGhOriId();
        // The token is appended directly, so getPathUrl must already end with its separator; for
        // example, "pages/pay?" with token "abc" gives "pages/pay?token_id=abc".
        req.path = mOrderParam.getPathUrl() + "token_id=" + mOrderParam.getTokenId();
        // getMiniProgramType must be a decimal integer string, or parseInt throws
        // NumberFormatException before the request is sent.
        req.miniprogramType = Integer.parseInt(mOrderParam.getMiniProgramType());
        api.sendReq(req);
    }

}
