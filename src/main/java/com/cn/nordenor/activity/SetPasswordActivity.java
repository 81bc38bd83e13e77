/*
 * Lets the signed-in user set a password after verifying a code sent to their stored mobile
 * number. The number shown comes from UserPreferences and is what the code request uses. A code
 * request goes to CardPresenter.fetchCardToken, and a successful reply arrives in onStringResult,
 * which starts a 60-second countdown on the get-code button. Saving checks the four inputs
 * locally, then calls CardPresenter.addCard. The reply comes back through onOperationResult, which
 * closes the screen on code 0. The other CardListView callbacks do nothing here, and onDestroy
 * clears the presenter's pending work.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.contract.CardListView;
import com.cn.nordenor.presenter.CardPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener, CardListView {
    private TextView phoneText;
    private EditText codeEdit;
    private CardPresenter presenter;
    private TextView getCodeView;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;

    public static Intent newIntent(Context context) {
        return new Intent(context, SetPasswordActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The presenter holds this activity as its view, so every network result comes back
        // through the CardListView callbacks below rather than as a return value.
        presenter = new CardPresenter(this);
        String phone = UserPreferences.getMobilePhone();
        phoneText = (TextView) findViewById(R.id.tv_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        getCodeView = (TextView) findViewById(R.id.tv_getcode);
        passwordEdit = (EditText) findViewById(R.id.edit_psw);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit_psw_again);
        getCodeView.setOnClickListener(this);
        // The phone is shown in a read-only label, so the get-code handler reads it back from
        // here; a missing preference becomes an empty label, which that handler then rejects.
        phoneText.setText(TextUtils.isEmpty(phone) ? "" : phone);

        findViewById(R.id.tv_save).setOnClickListener(this);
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
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_password;
    }


    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode: {
                // Only emptiness and an exact length of 11 characters after trimming are checked;
                // the digits themselves are not validated.
                String phone = phoneText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.show("手机号码不正确");
                    return;
                }
                presenter.fetchCardToken(phone);
                break;
            }

            case R.id.tv_save: {
                // The checks run in a fixed order (code, password, confirmation, then equality),
                // and the first failure stops the save with a toast.
                String verifyCode = codeEdit.getText().toString().trim();

                String password = passwordEdit.getText().toString().trim();
                String passwordAgain = confirmPasswordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show("");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("");
                    return;
                }
                if (TextUtils.isEmpty(passwordAgain)) {
                    ToastUtils.show("");
                    return;
                }
                if (!password.equals(passwordAgain)) {
                    ToastUtils.show("两次密码不一致，请重新输入");
                    return;
                }
                // The dialog is shown just before the request so repeated taps are covered while
                // addCard is pending.
                loadingDialog.show();
                // Both password fields are sent, even though they have just been checked equal.
                presenter.addCard(UserPreferences.getUserId(), verifyCode, password, passwordAgain);

                break;
            }
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        // Only code 0 closes the screen; any other code leaves the inputs in place so the user can
        // correct them.
        if (response.getCode() == 0) {
            onBackPressed();
        }
        // The server message is shown in both cases, so on success it still appears after the
        // screen has closed.
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onCardListLoaded(List<CardListBean> cardList) {

    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onStringResult(BaseResponse<String> response) {
        if (response.getCode() == 0) {
            // interval starts at 0 and take(60) stops after 60 ticks, so the values 0..59 map to
            // 60..1; the button reads 60, 59 and so on down to 1, one second apart.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(60).map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) throws Exception {
                    return countdown(aLong);
                }

                public Long countdown(Long sec) throws Exception {
                    return 60 - sec;
                }

            }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    onStart(disposable);
                }

                // Runs at subscription, before the first tick, so the button is greyed and
                // disabled at once and cannot request a second code during the countdown.
                protected void onStart(Disposable disposable) throws Exception {
                    getCodeView.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                    getCodeView.setEnabled(false);
                }
            }).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    showCount(aLong);
                }

                protected void showCount(Long aLong) {
                    // The value is drawn on the main thread because observeOn sits before the
                    // subscriber.
                    getCodeView.setText(aLong + "");
                }


                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Called after the sixtieth tick; it restores the red colour and re-enables
                    // the button so a new code can be requested.
                    getCodeView.setText("");
                    getCodeView.setTextColor(getResources().getColor(R.color.AppRed));
                    getCodeView.setEnabled(true);
                }
            });

        }
        // The toast appears whether or not the code was sent, so a failure reason from the server
        // still reaches the user.
        ToastUtils.show(response.getMsg());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the presenter.
        if (presenter != null)
            presenter.clearDisposables();
    }


}
