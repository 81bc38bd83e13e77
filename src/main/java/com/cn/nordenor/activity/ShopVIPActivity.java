/*
 * Runs the shop membership purchase screen. The launching intent supplies the title, expiry time
 * and current level, and two presenters fetch the membership price and the list of payment
 * methods. The user picks a method, which is held in the shared payType string, and the pay button
 * posts an order to the server with a numeric pay type. The reply is routed by that number: the
 * two WeChat types call the WeChat SDK, Alipay runs PayTask on a worker thread and reports back
 * through payHandler, and Sande signs the order with MD5 and hands it to the cashier library.
 * Results arrive through PayResultReceiver, payHandler or onActivityResult, and the last can open
 * a WeChat mini program.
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
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.bean.PayWxModel;
import com.cn.nordenor.bean.SanDePayBean;
import com.cn.nordenor.bean.VipShowBean;
import com.cn.nordenor.contract.PayListView;
import com.cn.nordenor.contract.VipView;
import com.cn.nordenor.presenter.PayListPresenter;
import com.cn.nordenor.presenter.VipShowPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils2;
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通店铺会员
 */
public class ShopVIPActivity extends BaseActivity implements View.OnClickListener ,PayListView,VipView {
    private TextView timeView;
    private TextView titleView,moneyView,tipsView;
    /**
     * Membership level from the "vip" extra, 0 when absent; only a value above 0 shows the expiry
     * countdown.
     */
    private int vipLevel;
    private String endTime,title;
    /**
     * Kept so the receiver registered in onResume can be tied to the same filter for the
     * activity's lifetime.
     */
    private IntentFilter receiverFilter;
    /**
     * The extra keys written here are the ones initData reads back, so a rename must change both
     * places.
     */
    public static Intent createIntent(Context context,String title,String endTime,int vip){
        Intent intent = new Intent(context,ShopVIPActivity.class);
        intent.putExtra("title",title).putExtra("endTime",endTime).putExtra("vip",vip);
        return intent;
    }
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    /**
     * Returns "" rather than null while title is null or empty, for example before initData has
     * read the extras.
     */
    @Override
    protected String getTitle2() {
        return TextUtils.isEmpty(title)?"":title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_shop_vip;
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
     * Tapping the top bar's right text opens RechargeRecordActivity with the argument 2.
     */
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        startActivity(RechargeRecordActivity.createIntent(this,2));
    }

    /**
     * The extras are read before initTopBar, because its countdown logic needs vipLevel and
     * endTime. showVipInfo later writes to the views that initTopBar looks up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        endTime = getIntent().getStringExtra("endTime");
        vipLevel = getIntent().getIntExtra("vip",0);
        title = getIntent().getStringExtra("title");

        VipShowPresenter vipShowPresenter = new VipShowPresenter(this);
        loadingDialog.show();
        vipShowPresenter.getVipInfo();

        initTopBar();
    }
    private void initTopBar(){
        titleView = findViewById(R.id.tv_title);
        moneyView = findViewById(R.id.tv_money);
        tipsView = findViewById(R.id.tv_tips);
        findViewById(R.id.tvPay).setOnClickListener(this);
        timeView = findViewById(R.id.tvTime);
        // Shows the countdown only for a member whose expiry is still ahead. For a daysBetween
        // result of 10 the text reads "10天到期，到期后店铺自动降为普通店铺". A result of 0 or less hides the view,
        // as does level 0.
        if(vipLevel>0){
            int timeDay = DateUtils2.daysBetween(new Date(),DateUtils2.parseDateTime(endTime));
            if(timeDay>0){
                timeView.setText(""+timeDay+"天到期，到期后店铺自动降为普通店铺");
                timeView.setVisibility(View.VISIBLE);
            }else {
                timeView.setVisibility(View.GONE);
            }
        }else {
            timeView.setVisibility(View.GONE);
        }
        //选择支付方式
        RecyclerView rvPay = findViewById(R.id.rv_pay);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new PayListAdapter(this);
        rvPay.setAdapter(payAdapter);

        // Single selection: only the tapped row is marked checked, and its dllName becomes
        // payType. notifyDataSetChanged redraws every row so the previous check mark clears.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data= payAdapter.getData();
                for (int i=0;i<data.size();i++){
                    PayListBean payListBean = data.get(i);
                    if(position==i){
                        payType = payListBean.getDllName();
                        payListBean.setCheck(true);
                    }else {
                        payListBean.setCheck(false);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }
        });

        // This request runs after the adapter is attached, so onPayListLoaded can fill it straight
        // away.
        PayListPresenter payListPresenter = new PayListPresenter(this);
        loadingDialog.show();
        payListPresenter.loadPayList();
    }
    /**
     * payType holds the dllName of the selected method, such as "Weixin" or "Alipay_Instant".
     * onClick later turns it into the numeric code sent to the server.
     */
    private PayListAdapter payAdapter;
    private String payType;
    /**
     * On code 0 the first method is preselected, so payType is set without a tap. "Alipay_Instant"
     * gets the Alipay icon and every other name, including Sande and WeixinV3, gets the WeChat
     * icon. An empty or null list leaves the adapter and payType unchanged, so pressing pay only
     * shows the choose-method toast. Any other code shows the server message.
     */
    @Override
    public void onPayListLoaded(BaseResponse<List<PayListBean>> baseResponse) {
        if(baseResponse.getCode()==0){
            List<PayListBean> payList = baseResponse.getData();
            if(payList!=null&&payList.size()>0){
                for (int i=0;i<payList.size();i++){
                    PayListBean payListBean = payList.get(i);
                    if(i==0){
                        payType = payListBean.getDllName();
                        payListBean.setCheck(true);
                    }else {
                        payListBean.setCheck(false);
                    }
                    if(payListBean.getDllName().equalsIgnoreCase("Alipay_Instant")){
                        payListBean.setImgRes(R.drawable.img_pay_zhifubao);
                    }else {
                        payListBean.setImgRes(R.drawable.img_pay_weixing);
                    }
                }
                payAdapter.setNewData(payList);
            }
        }else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    /**
     * Leaving goes through this dialog: confirm dismisses it and finishes the activity, while
     * cancel only dismisses it.
     */
    private void showExitDialog(){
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
     * Overridden so the back key opens the confirmation dialog instead of closing the screen at
     * once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from registering a second receiver. onDestroy
        // unregisters it and resets the field, which is the only place it is cleared.
        if (payResultReceiver == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("");
            payResultReceiver = new PayResultReceiver();
            registerReceiver(payResultReceiver, receiverFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    private PayResultReceiver payResultReceiver;
    /**
     * Reads an int "result" extra that defaults to 1 when missing, so a broadcast without it takes
     * the generic branch. 0 shows a toast and closes the screen, -2 reports a cancelled payment,
     * and any other value shows a toast and stays.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("result", 1);
            if (result == 0) {
                ToastUtils.show(ShopVIPActivity.this,"");
                finish();
            } else if (result == -2) {
                ToastUtils.show(ShopVIPActivity.this,"您已取消付款!");
            } else {
                ToastUtils.show(ShopVIPActivity.this,"");
            }
        }
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its second
     * argument asks the SDK to show its own loading UI. The result map is posted as message 1 so
     * it is handled back on the main thread.
     */
    private void payByAlipay(String orderParam){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopVIPActivity.this);
                Map<String,String> result = alipay.payV2(orderParam,true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private IWXAPI wxApi;
    /**
     * Created in a field initializer on the main thread, so handleMessage runs on the main looper
     * and may touch the UI and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Log.e("obj","obj:"+ JSON.toJSONString(msg.obj));
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>)msg.obj);
                    Log.i("Pay", "Pay:"+payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // "9000" is Alipay's success status. Only that value closes the screen; any
                    // other status shows a toast and keeps the user here.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.show(ShopVIPActivity.this,"");
                        finish();
                    }else{
                        ToastUtils.show(ShopVIPActivity.this,"");
                    }
                    break;
            }
        }
    };

    /**
     * Every PayReq field except appId and the fixed "Sign=WXPay" package value comes from the
     * server's prepay data. sendReq only hands the request to WeChat; this method does not wait
     * for the outcome.
     */
    private void payByWeChat(final PayWxModel.DataBean payData){
        wxApi = WXAPIFactory.createWXAPI(this,null);
        wxApi.registerApp("");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = "";
                payReq.partnerId = payData.getPartnerid();
                payReq.prepayId  = payData.getPrepayid();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = payData.getNoncestr();
                payReq.timeStamp = payData.getTimestamp();
                payReq.sign = payData.getSign();
                wxApi.sendReq(payReq);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onClick(View v) {
        // The selected dllName is matched ignoring case: Weixin is 1, Alipay_Instant is 2, Sande
        // is 3 and WeixinV3 is 4. A name outside these four does nothing when pressed.
        switch (v.getId()){
            case R.id.tvPay:
                if(TextUtils.isEmpty(payType)){
                    ToastUtils.show("请选择支付方式");
                }else {
                    if(payType.equalsIgnoreCase("Weixin")){
                        submitPayOrder(1);
                    }else if(payType.equalsIgnoreCase("Alipay_Instant")){
                        submitPayOrder(2);
                    }else if (payType.equalsIgnoreCase("Sande")){
                        submitPayOrder(3);
                    }else if (payType.equalsIgnoreCase("WeixinV3")){
                        submitPayOrder(4);
                    }
                }
                break;
        }
    }
    /**
     * The int parameter payType hides the String field of the same name, so inside the callback
     * payType is this numeric code. A network error only dismisses the loading dialog and shows no
     * message.
     */
    private void submitPayOrder(int payType){
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.vipPayUrl)
                .addParams("paytype",""+payType)
                .addParams("userid",UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("",""+ response);
                        loadingDialog.dismiss();
                        Log.e("response", "response:" + response);
                        LoadingDialogUtils.dismiss();
                        // Types 1 and 4 share the PayWxModel reply shape. A non-zero code is
                        // ignored without any message.
                        if(payType==1||payType==4){
                            PayWxModel payWxModel = JSON.parseObject(response, PayWxModel.class);
                            if(payWxModel.getCode()==0){
                                final PayWxModel.DataBean data = payWxModel.getData();
                                payByWeChat(data);
                            }
                        }else if(payType==2){
                            // The "data" string is passed to payV2 unchanged as the Alipay order
                            // string. A parse failure is only printed.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String data = jsonObject.getString("data");
                                payByAlipay(data);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else if(payType==3){
                            // Builds the signature from the reply fields. activity_no,
                            // benefit_amount and extend are added only when non-empty, so empty
                            // ones stay out of the signed string.
                            SanDePayBean sanDePayBean = GsonUtils.fromJson2(response, SanDePayBean.class);
                            if(sanDePayBean.getCode()==0){
                                SanDePayBean.DataBean sandePayData = sanDePayBean.getData();
                                Map<String,String> signMap = new HashMap<>();
                                signMap.put("version",sandePayData.getVersion());
                                signMap.put("",sandePayData.getMerNo());
                                if("".equals(sandePayData.getSignType())){
                                    signMap.put("",sandePayData.getMerKey());
                                }
                                signMap.put("mer_order_no",sandePayData.getMerOrderNo());
                                signMap.put("create_time",sandePayData.getCreateTime());
                                signMap.put("order_amt",sandePayData.getOrderAmt());
                                signMap.put("notify_url",sandePayData.getNotifyUrl());
                                signMap.put("return_url",sandePayData.getReturnUrl());
                                signMap.put("create_ip",sandePayData.getCreateIp());
                                signMap.put("store_id",sandePayData.getStoreId());
                                signMap.put("pay_extra",sandePayData.getPayExtra());
                                signMap.put("accsplit_flag",sandePayData.getAccsplitFlag());
                                signMap.put("sign_type",sandePayData.getSignType());
                                if(!TextUtils.isEmpty(sandePayData.getActivityNo())){
                                    signMap.put("activity_no",sandePayData.getActivityNo());
                                }
                                if(!TextUtils.isEmpty(sandePayData.getBenefitAmount())){
                                    signMap.put("benefit_amount",sandePayData.getBenefitAmount());
                                }
                                if(!TextUtils.isEmpty(sandePayData.getExtend())){
                                    signMap.put("extend",sandePayData.getExtend());
                                }
                                // Entries are joined in the order Md5Utils.sortEntries returns, as
                                // key=value&, and the string ends with key=<getKey()>. For entries
                                // a=1 and b=2 with key K, the string is "a=1&b=2&key=K". Its MD5
                                // is upper-cased and stored on the bean, and the whole bean is
                                // then sent as JSON to the cashier.
                                List<Map.Entry<String,String>> list = Md5Utils.sortEntries(signMap);
                                StringBuilder stringBuilder = new StringBuilder();
                                for (Map.Entry<String,String> entry:list){
                                    stringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                                }
                                stringBuilder.append("key").append("=").append(sandePayData.getKey());

                                String sign = Md5Utils.md5(stringBuilder.toString()).toUpperCase();
                                sandePayData.setSign(sign);
                                PayUtil.CashierPay(ShopVIPActivity.this, new Gson().toJson(sandePayData));
                            }else {
                                // The Sande reply carries its message in errmsg, unlike the other
                                // replies, which use getMsg.
                                ToastUtils.show(sanDePayBean.getErrmsg());
                            }
                        }
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK continues. A missing intent, a missing OrderInfo or
        // an empty token id returns without showing anything to the user.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 100) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
            if (orderInfo == null || TextUtils.isEmpty(orderInfo.getTokenId())) {
                return;
            }
            launchWxMiniProgram(this, orderInfo);
        }
    }
    /**
     * 调起微信小程序
     *
     * @param context 上下文
     */
    public static void launchWxMiniProgram(Context context, OrderInfo orderInfo) {
        // The SDK instance is created and registered with the app id from the order. The path is
        // getPathUrl followed directly by "token_id=" and the token, with no separator added, so
        // "pages/pay?" and "abc" give "pages/pay?token_id=abc".
        String appId = orderInfo.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 填小程序原始id
        String path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        req.path = path;
        // getMiniProgramType must be a numeric string, or parseInt throws NumberFormatException.
        req.miniprogramType =
                Integer.parseInt(orderInfo.getMiniProgramType());
        //可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * On code 0 with data present it fills the title, price and description views, using "" for an
     * empty title or description. Null data leaves the views as they were. The local title hides
     * the field, so the top bar title is not changed.
     */
    @Override
    public void showVipInfo(BaseResponse<VipShowBean> baseResponse) {
        if(baseResponse.getCode()==0){
            VipShowBean data = baseResponse.getData();
            if(data==null){
                return;
            }
            String title = data.getTitle();
            double money = data.getMoney();
            String desc = data.getDesc();
            titleView.setText(TextUtils.isEmpty(title)?"":title);
            // The price goes through AppUtils.formatPrice before display. Other codes show the
            // server message as a toast.
            moneyView.setText(""+ AppUtils.formatPrice(money));
            tipsView.setText(TextUtils.isEmpty(desc)?"":desc);
        }else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }
}
