/*
 * Collects card-holder, bank, card number, reserved phone and SMS code, and talks to the server
 * only through BankCardPresenter. The presenter answers through the BankView callbacks; this
 * screen acts on the bank list, the SMS reply and the add reply, and leaves the other two
 * callbacks empty. The bank list is requested once at start and again whenever the chooser is
 * tapped while it is still empty. selectedBank links the chooser to submit. The SMS countdown
 * locks the code button and is cancelled on a failed SMS reply and in onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.BankView;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡：持卡人、开户银行、卡号、预留手机号和短信验证码。添加成功后通知银行卡列表刷新。
 */
public class AddCardActivity extends BaseActivity implements View.OnClickListener, BankView {

    private EditText nameEdit, cardNumberEdit, addressEdit, phoneEdit, codeEdit;
    private TextView bankText, getCodeText;
    private BankCardPresenter presenter;
    /**
     * Starts as an empty list, not null, so showBankChooser's isEmpty check works before the first
     * reply arrives; a reply replaces the whole list.
     */
    private List<BankInfoBean> banks = new ArrayList<>();
    /**
     * Null until the user picks from the chooser; submit refuses to send while it is null, and its
     * ID is sent as the bank id.
     */
    private BankInfoBean selectedBank;
    /**
     * Kept so a failed SMS reply and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "添加银行卡";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before loadBankList is called below.
        presenter = new BankCardPresenter(this);
        nameEdit = findViewById(R.id.et_name);
        bankText = findViewById(R.id.tv_bank);
        addressEdit = findViewById(R.id.et_address);
        cardNumberEdit = findViewById(R.id.et_card_number);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        getCodeText = findViewById(R.id.tv_get_code);
        bankText.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        presenter.loadBankList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank:
                showBankChooser();
                break;
            case R.id.tv_get_code:
                String phone = phoneEdit.getText().toString().trim();
                // Only the trimmed length is checked: "13800000000" passes, while a 10-character
                // entry is rejected before any request is made.
                if (phone.length() != 11) {
                    ToastUtils.show(this, "请输入正确手机号");
                    return;
                }
                // The button is locked before the request goes out so repeated taps send nothing;
                // getBandSMS unlocks it if the server reports failure.
                startCountdown();
                presenter.requestBankSms(phone);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void showBankChooser() {
        // While the list is empty, a tap reloads it instead of opening the dialog, so the user has
        // to tap again once it has arrived.
        if (banks.isEmpty()) {
            presenter.loadBankList();
            return;
        }
        // Names are built in the same order as banks, so the dialog's "which" index maps straight
        // back to a bank.
        String[] names = new String[banks.size()];
        for (int i = 0; i < banks.size(); i++) {
            names[i] = banks.get(i).getBankName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择开户银行")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedBank = banks.get(which);
                        bankText.setText(selectedBank.getBankName());
                    }
                })
                .show();
    }

    private void startCountdown() {
        getCodeText.setEnabled(false);
        // Runs 60 s with a tick every second; integer division shows 59999 ms as "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCodeText.setEnabled(true);
                getCodeText.setText("获取验证码");
            }
        }.start();
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Only spaces are removed from the card number: "6222 0200 1234" becomes "622202001234".
        // The address is trimmed but never required.
        String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // The checks run in form order and stop at the first failure, so only one message shows at
        // a time.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入持卡人姓名");
            return;
        }
        if (selectedBank == null) {
            ToastUtils.show(this, "请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.show(this, "请输入银行卡号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        // Dismissed in addUserbank on both success and failure.
        loadingDialog.show();
        presenter.addBankCard(UserPreferences.getUserId(), name, address, cardNumber, phone, code, "" + selectedBank.getID());
    }

    @Override
    public void getchinabanks(BaseResponse<List<BankInfoBean>> response) {
        // A reply with no data keeps the previous list.
        if (response.getData() != null) {
            banks = response.getData();
        }
    }

    @Override
    public void getBandSMS(BaseResponse<String> response) {
        // A non-zero code means the SMS was not sent: the countdown is stopped and the button
        // restored so the user can retry at once.
        if (response.getCode() != 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            getCodeText.setEnabled(true);
            getCodeText.setText("获取验证码");
            ToastUtils.show(this, response.getMsg());
            return;
        }
        ToastUtils.show(this, "验证码已发送");
    }

    @Override
    public void addUserbank(BaseResponse<BaseBean> response) {
        // Dismissed first so the loading dialog closes on both outcomes.
        loadingDialog.dismiss();
        if (response.getCode() != 0) {
            ToastUtils.show(this, response.getMsg());
            return;
        }
        ToastUtils.show(this, "添加成功");
        // Tells the bank card list to reload before this screen closes.
        EventBus.getDefault().post(new MessageEvent("refresh_shop_bandcard"));
        finish();
    }

    /**
     * BankView callbacks that this screen never uses, left empty.
     */
    @Override
    public void deluserBank(BaseResponse<BaseBean> response) {
    }

    @Override
    public void getUserBankList(List<CardListBean> cards) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to views after destroy; the presenter's disposables
        // are cleared before super.onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroy();
    }
}
