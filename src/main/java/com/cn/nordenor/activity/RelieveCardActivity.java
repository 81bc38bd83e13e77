/*
 * Unbinds a bank card after SMS verification. initData reads the card details from the launching
 * intent and fills the views. The code button checks the phone and asks the presenter for an SMS,
 * and a successful reply starts a 60-second countdown. A Timer thread posts each remaining second
 * to the main-thread handler, which locks the button while counting and frees it at zero. The
 * unbind button sends user id, bank id, phone and code through the presenter, and a success reply
 * in deluserBank posts a refresh event and closes the screen.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.contract.BankView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.AppUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：解绑银行卡
 */

public class RelieveCardActivity extends BaseActivity implements View.OnClickListener,BankView {
    /**
     * Seconds left in the SMS countdown. The timer task post-decrements it, and the handler resets
     * it to 60 when the count reaches zero.
     */
    private int countdown = 60;
    private BankCardPresenter presenter;
    private String cardAddress;
    private Timer timer;
    private EditText codeEdit,phoneEdit;
    private String accountNumber="",accountName="";
    private int bankId;
    private TextView sendCodeButton;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message){
            //取得该消息时更新按钮文字
            if (message.what == 0){
                // The timer is cancelled and cleared because a cancelled java.util.Timer cannot
                // schedule again, so startCountdown must build a new one next time.
                if (timer!=null){
                    timer.cancel();
                    timer = null;
                    countdown = 60;
                }
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setTextColor(getResources().getColor(R.color.yv_yzm_red));
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setText(message.what + "s");
                sendCodeButton.setTextColor(getResources().getColor(R.color.black_666666));
                sendCodeButton.setEnabled(false);
            }
            super.handleMessage(message);
        }
    };


    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "解绑银行卡";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_relieve_card;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter=new BankCardPresenter(this);
        accountName=getIntent().getStringExtra("accountName");
        // Falls back to 0 when the extra is missing, and is later sent as a string in the delete
        // request.
        bankId=getIntent().getIntExtra("bankId",0);
        accountNumber=getIntent().getStringExtra("accountNumber");
        cardAddress=getIntent().getStringExtra("cardAddress");
        // Spaces are stripped so the masked number is built from digits only. A missing or empty
        // number becomes a single space.
        if (!TextUtils.isEmpty(accountNumber)){
            accountNumber= accountNumber.replaceAll(" ", "");
        }else {
            accountNumber=" ";
        }
        initTopBar();
    }

    private void initTopBar() {
        sendCodeButton=(TextView)findViewById(R.id.tv_stater);
        findViewById(R.id.tv_unbind).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
       phoneEdit=(EditText)findViewById(R.id.ed_user_phone);
        phoneEdit.setText(TextUtils.isEmpty(UserPreferences.getMobilePhone())?"":UserPreferences.getMobilePhone());
        TextView typeView=(TextView)findViewById(R.id.tv_name);
        TextView numView=(TextView)findViewById(R.id.tv_num);
        typeView.setText(accountName);
        numView.setText(AppUtils.maskNumber(accountNumber));
        TextView addView=(TextView)findViewById(R.id.tv_card_address);
        addView.setText(TextUtils.isEmpty(cardAddress)?"":cardAddress);
        codeEdit=(EditText)findViewById(R.id.ed_code);
    }

    /**
     * 校验手机号并请求短信验证码
     */
    private void sendVerifyCode(){
        String phone=phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11-character input is passed to the presenter.
        if (phone.length()==11){
            presenter.requestBankSms(phone);
        }else {
            ToastUtils.show(this,"请输入正确手机号");
        }
    }
    public void startCountdown(){
        if (timer==null){
            timer = new Timer();
        }
        // The task fires at once and then every 1000 ms. The post-decrement sends 60, 59, down to
        // 0, which is 61 ticks.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = countdown--;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_stater:
                sendVerifyCode();
                break;
            case R.id.tv_unbind:
                // The code is trimmed but the phone is not. The phone is read from the field at
                // click time, so it may differ from the number that received the SMS.
                String smscode=codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(smscode)){
                    ToastUtils.show("请输入验证码");
                }else {
                    loadingDialog.show();
                    presenter.deleteBankCard(UserPreferences.getUserId(),bankId+"",phoneEdit.getText().toString(),smscode);
                }
                break;
        }
    }

    @Override
    public void addUserbank(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void deluserBank(BaseResponse<BaseBean> baseBeanBaseResponse) {
        // The refresh event is posted only when the code is 0, so listeners reload the card list
        // only after a real unbind. The server message is shown in either case.
        if (baseBeanBaseResponse.getCode()==0){
            EventBus.getDefault().post(new MessageEvent("refresh_shop_bandcard"));
            onBackPressed();
        }
        ToastUtils.show(baseBeanBaseResponse.getMsg());
    }

    @Override
    public void getBandSMS(BaseResponse<String> stringBaseResponse) {
        // The countdown starts only after the server accepts the SMS request. On failure the
        // message is shown and the button stays enabled.
        if (stringBaseResponse.getCode() == 0){
            startCountdown();
        }else {
            ToastUtils.show(stringBaseResponse.getMsg());
        }
    }

    @Override
    public void getUserBankList(List<CardListBean> cardListBeans) {

    }

    @Override
    public void getchinabanks(BaseResponse<List<BankInfoBean>> listBaseResponse) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.clearDisposables();
        }
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        // Drops queued tick messages so the handler does not update the button after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
