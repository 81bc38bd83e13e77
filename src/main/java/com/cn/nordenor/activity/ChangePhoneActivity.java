/*
 * Changes the account's mobile number. When a number is already stored, it also needs a code sent
 * to that old number. Two separate countdowns block repeat code requests: a Timer feeding a
 * Handler for the new-number button, started by requestCode on success, and an RxJava interval for
 * the old-number button, started in onStringResult. Checks in onClick and submitChange run before
 * each call into PhoneChangePresenter, and the results come back through the GenericResultView
 * callbacks. onBaseResult saves the new number and closes the screen on success. onDestroy stops
 * both countdowns and clears the presenter's disposables.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.contract.GenericResultView;
import com.cn.nordenor.presenter.PhoneChangePresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, GenericResultView {

    private String oldPhone;
    private EditText edit_code, edit_phone, edit_old_code;
    private TextView sendCodeButton;
    private PhoneChangePresenter presenter;
    private Timer countdownTimer;
    private Disposable oldCodeDisposable;
    private TextView tv_old_phone, tv_old_getcode;
    /**
     * Seconds left on the new-number countdown. The timer thread decrements it and the handler
     * puts it back to 60 when a tick of 0 arrives.
     */
    private int countdown = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.what carries the seconds left. Values 60 down to 1 show "Ns" in grey and disable
            // the button. A value of 0 cancels the timer, resets the counter and restores the red,
            // clickable label.
            if (msg.what == 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                    countdown = 60;
                }
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setTextColor(getResources().getColor(R.color.AppRed));
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setText(msg.what + "s");
                sendCodeButton.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                sendCodeButton.setEnabled(false);
            }
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        // With no stored number the screen is titled as a number change. Otherwise it is titled as
        // phone verification.
        return TextUtils.isEmpty(UserPreferences.getMobilePhone()) ? "修改手机号" : "手机验证";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
    }

    private void initTopBar() {
        // The presenter is created before any click listener is set, because the click handlers
        // call into it.
        presenter = new PhoneChangePresenter(this);
        oldPhone = UserPreferences.getMobilePhone();
        LinearLayout ly_old = (LinearLayout) findViewById(R.id.ly_old);

        tv_old_phone = (TextView) findViewById(R.id.tv_old_phone);
        edit_old_code = (EditText) findViewById(R.id.edit_old_code);
        tv_old_getcode = (TextView) findViewById(R.id.tv_old_getcode);
        tv_old_getcode.setOnClickListener(this);

        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_code = (EditText) findViewById(R.id.edit_code);
        sendCodeButton = (TextView) findViewById(R.id.tv_stater);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        // With no stored number the old-number block is hidden, and submitChange skips its
        // old-number checks for the same reason.
        if (TextUtils.isEmpty(oldPhone)) {
            ly_old.setVisibility(View.GONE);
        } else {
            ly_old.setVisibility(View.VISIBLE);
            tv_old_phone.setText(oldPhone);
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    public void startCountdown() {
        // The null check stops repeated successful requests from starting a second timer. The
        // handler nulls the timer when the count ends, so a later request can start it again.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    android.os.Message message = new android.os.Message();
                    // The post-decrement means the first message carries 60, and the count ends
                    // with a message of 0 about 60 seconds later, 61 messages in all.
                    message.what = countdown--;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    private void submitChange() {
        // The old number is read from the label that initTopBar fills from preferences, and it is
        // trimmed. The new number and its code are not trimmed, so spaces count toward their
        // length checks.
        String oldPhoneNum = tv_old_phone.getText().toString().trim();
        String oldCode = edit_old_code.getText().toString().trim();
        String newPhoneNum = edit_phone.getText().toString();
        String smsCode = edit_code.getText().toString();
        if (!TextUtils.isEmpty(oldPhone)) {
            if (TextUtils.isEmpty(oldPhoneNum)) {
                ToastUtils.show("请输入原手机号码");
                return;
            } else if (oldPhoneNum.length() != 11) {
                ToastUtils.show("请输入正确原手机号码");
                return;
            }
            if (TextUtils.isEmpty(oldCode)) {
                ToastUtils.show("请输入原手机验证码");
                return;
            }
        }
        // Only lengths are checked: 11 characters for the number and 6 for the code, with no check
        // that they are digits.
        if (newPhoneNum.length() != 11) {
            ToastUtils.show(ChangePhoneActivity.this, "请输入正确新手机号");
        } else if (smsCode.length() != 6) {
            ToastUtils.show(ChangePhoneActivity.this, "请输入正确验证码");
        } else {
            // The old number and old code are passed even when empty, which happens when no number
            // is stored.
            presenter.changePhone(UserPreferences.getUserId(), newPhoneNum, smsCode, oldPhoneNum, oldCode);
        }
    }

    private void requestCode() {
        String phoneNum = edit_phone.getText().toString();

        // Asks the server to send a code to the new number typed in edit_phone. On success the
        // countdown starts; on failure the server's errmsg is shown.
        OkHttpUtils.post()
                .url(ApiUrls.sendUpdateMobileSmsUrl)
                .addParams("mobile", phoneNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged. No toast is shown and no countdown starts, so
                // the button stays clickable.
                Log.e("Exception", "Exception:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        startCountdown();
                    } else {
                        String errmsg = jsonObject.getString("errmsg");
                        ToastUtils.show(ChangePhoneActivity.this, errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                break;
            case R.id.tv_old_getcode:
                // The old-number code is sent to the stored number shown in the label, after the
                // same empty and 11-character checks used in submitChange.
                String phoneNum = tv_old_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                } else if (phoneNum.length() != 11) {
                    ToastUtils.show("请输入正确手机号码");
                    return;
                }
                presenter.sendOldPhoneCode(phoneNum);
                break;
            case R.id.tv_stater:
                if (edit_phone.getText().toString().length() != 11) {
                    ToastUtils.show(ChangePhoneActivity.this, "请输入正确手机号");
                } else {
                    requestCode();
                }
                break;
            case R.id.tv_next:
                // Guards against a quick second tap submitting the change twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitChange();
                }
                break;
        }
    }

    @Override
    public void onStringResult(BaseResponse<String> resp) {
        if (resp.getCode() == 0) {
            // interval emits 0, 1, 2 and so on every second, take(60) stops after 0 to 59, and the
            // map turns these into 60 down to 1. The label therefore shows 60s to 1s, and
            // onComplete resets it right after 1s is shown.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(60).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) throws Exception {
                    return 60 - aLong;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            tv_old_getcode.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                            tv_old_getcode.setEnabled(false);
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept so that onDestroy can stop the ticks and
                            // they no longer touch the view.
                            oldCodeDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            tv_old_getcode.setText(aLong + "s");
                        }

                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {
                            tv_old_getcode.setText("获取验证码");
                            tv_old_getcode.setTextColor(getResources().getColor(R.color.AppRed));
                            tv_old_getcode.setEnabled(true);
                        }
                    });
        }
        // The server message is shown whether or not the code was sent.
        ToastUtils.show(resp.getMsg());
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> resp) {

    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseBean) {
        if (baseBean.getCode() == 0) {
            // Saves whatever edit_phone holds when the response arrives, trimmed, as the new
            // stored number.
            UserPreferences.setMobilePhone(edit_phone.getText().toString().trim());
            finish();
        }
        ToastUtils.show(baseBean.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (oldCodeDisposable != null) {
            oldCodeDisposable.dispose();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Removes any ticks already queued on the handler, so none reaches the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
