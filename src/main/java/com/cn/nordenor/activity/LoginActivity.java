/*
 * Password, SMS and one-click login each end in a POST through OkHttpUtils, and every reply goes
 * through handleLoginResponse. That method parses the user with fastjson, stores the user and shop
 * in UserPreferences, adds the account to the saved-account map, opens the chat socket and posts
 * refresh and tab events. The password and SMS forms share one screen; setMode switches them, and
 * the mode field decides which flow the login button runs. One-click login first gets a token from
 * PhoneNumberAuthHelper and then exchanges it in loginByToken.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.loginUi.BaseUIConfig;
import com.cn.nordenor.websocket.WebSocketConfig;
import com.cn.nordenor.websocket.WebSocketManager;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录：账号密码登录、短信验证码登录和本机号码一键登录。
 * "type" tells which main tab to show afterwards (3 messages, 4 me), the same numbering
 * MainActivity reads; "back" set means the caller only waits for the login and no tab is moved.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final int MODE_PASSWORD = 0;
    private static final int MODE_SMS = 1;
    /**
     * What a password login keeps in place of the password: only that the user has one (the mark
     * ChangePasswordActivity keeps, which UserSafetyActivity reads), never the password itself.
     */
    private static final String PASSWORD_SET = "5768999";

    /**
     * getCodeText belongs to the SMS form and is locked by the countdown.
     */
    private TextView passwordTab, smsTab, getCodeText;
    private View passwordLayout, smsLayout;
    private EditText accountEdit, passwordEdit, phoneEdit, codeEdit;
    /**
     * Read by the login button to choose between loginByPassword and loginBySms.
     */
    private int mode = MODE_PASSWORD;
    private int type;
    private boolean back;
    /**
     * Kept so resetCountdown and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The token listener reaches the helper through this field, which is set when getInstance
     * returns, before getLoginToken can produce a callback.
     */
    private PhoneNumberAuthHelper authHelper;

    /**
     * Only the two extras named in the class comment are set.
     */
    public static Intent createIntent(Context context, int type, boolean back) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("back", back);
        return intent;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected String getTitle2() {
        return "登录";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing type defaults to 0, which posts no tab event; a missing back defaults to
        // false.
        type = getIntent().getIntExtra("type", 0);
        back = getIntent().getBooleanExtra("back", false);
        passwordTab = findViewById(R.id.tv_tab_password);
        smsTab = findViewById(R.id.tv_tab_sms);
        passwordLayout = findViewById(R.id.ly_password);
        smsLayout = findViewById(R.id.ly_sms);
        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        getCodeText = findViewById(R.id.tv_get_code);
        passwordTab.setOnClickListener(this);
        smsTab.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_one_click).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        // Starting in password mode makes exactly one form visible from the first frame.
        setMode(MODE_PASSWORD);
    }

    /**
     * Layouts and tabs are switched together so exactly one form and one selected tab show at a
     * time.
     */
    private void setMode(int mode) {
        this.mode = mode;
        passwordLayout.setVisibility(mode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
        smsLayout.setVisibility(mode == MODE_SMS ? View.VISIBLE : View.GONE);
        passwordTab.setSelected(mode == MODE_PASSWORD);
        smsTab.setSelected(mode == MODE_SMS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_password:
                setMode(MODE_PASSWORD);
                break;
            case R.id.tv_tab_sms:
                setMode(MODE_SMS);
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.btn_login:
                // Any mode other than password runs the SMS flow.
                if (mode == MODE_PASSWORD) {
                    loginByPassword();
                } else {
                    loginBySms();
                }
                break;
            case R.id.tv_one_click:
                oneClickLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetThePasswordActivity.class));
                break;
        }
    }

    private void loginByPassword() {
        String account = accountEdit.getText().toString().trim();
        // The password is not trimmed, unlike the account, so leading and trailing spaces are sent
        // as part of it.
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码");
            return;
        }
        // Dismissed in both the error and the response callbacks.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.loginAccountUrl)
                .addParams("username", account)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.show(LoginActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // Passing the password only marks this as a password login;
                        // handleLoginResponse checks it for null and never stores its value.
                        handleLoginResponse(response, password);
                    }
                });
    }

    /**
     * Only an 11-digit number is sent; the countdown locks the button for a minute.
     */
    private void requestSmsCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        // The button is locked before the request; a network error or a reply that is not JSON
        // unlocks it again.
        startCountdown();
        OkHttpUtils.post()
                .url(ApiUrls.loginSmsUrl)
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        resetCountdown();
                        ToastUtils.show(LoginActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A non-zero code shows the server's errmsg.
                            if (object.getInt("code") != 0) {
                                ToastUtils.show(LoginActivity.this, object.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            resetCountdown();
                            ToastUtils.show(LoginActivity.this, "服务器异常");
                        }
                    }
                });
    }

    /**
     * Puts the button back in the same state as the countdown's onFinish.
     */
    private void resetCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getCodeText.setEnabled(true);
        getCodeText.setText("获取验证码");
    }

    private void startCountdown() {
        getCodeText.setEnabled(false);
        // 60 s with a tick every second; integer division shows 59999 ms as "59s".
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

    private void loginBySms() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Uses the same 11-character rule that requestSmsCode applies.
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.loginMsgUrl)
                .addParams("mobile", phone)
                .addParams("code", code)
                .addParams("lt", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.show(LoginActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // A null password means no password mark is kept for SMS logins.
                        handleLoginResponse(response, null);
                    }
                });
    }

    /**
     * One-click login asks the number authentication service for a token and trades it at the
     * server for the user. When the service is not available its message is shown and the other
     * ways to log in stay on screen.
     */
    private void oneClickLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    JSONObject object = new JSONObject(ret);
                    String token = object.optString("token");
                    // A reply without a token does nothing, and the auth page stays as it is.
                    if (!TextUtils.isEmpty(token)) {
                        authHelper.quitLoginPage();
                        loginByToken(token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // The auth page is closed before the message shows. The service's "msg" is used
                // when present; otherwise, or when the reply is not JSON, the default text is
                // shown.
                authHelper.quitLoginPage();
                String msg = "一键登录不可用";
                try {
                    msg = new JSONObject(ret).optString("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.show(LoginActivity.this, msg);
            }
        });
        // The auth page's look is configured before the token request opens it.
        BaseUIConfig.init(this, authHelper).configAuthPage();
        // The second argument is a 5000 ms timeout for the token request.
        authHelper.getLoginToken(this, 5000);
    }

    private void loginByToken(String token) {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.aliMobileLoginUrl)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.show(LoginActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        // A null password, so a token login keeps no password mark either.
                        handleLoginResponse(response, null);
                    }
                });
    }

    /**
     * Code 0 keeps the user as the neighbouring screens do; any other code shows the server's
     * errmsg and keeps nothing.
     */
    private void handleLoginResponse(String response, String password) {
        UserDataModel model;
        try {
            // Any parse failure shows "服务器异常" and stores nothing.
            model = JSON.parseObject(response, UserDataModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "服务器异常");
            return;
        }
        // The login is refused when the code is non-zero or when data or user is missing; only a
        // null model falls back to "服务器异常".
        if (model == null || model.getCode() != 0 || model.getData() == null || model.getData().getUser() == null) {
            ToastUtils.show(this, model == null ? "服务器异常" : model.getErrmsg());
            return;
        }
        UserDataModel.DataBean dataBean = model.getData();
        UserDataModel.DataBean.UserBean user = dataBean.getUser();
        if (password != null) {
            user.setPassword(PASSWORD_SET);
        }
        // The numeric user id is stored as a string by concatenation.
        UserPreferences.setUserId(user.getUser_id() + "");
        UserPreferences.setCanUpdateUsername(user.isIscanupdateusername());
        MobclickAgent.onProfileSignIn(user.getUser_id() + "");
        UserPreferences.setUserName(user.getUser_name());
        UserPreferences.setNickName(user.getNickname());
        UserPreferences.setMobilePhone(user.getMobile_phone());
        UserPreferences.setUserRank(user.getUser_rank() + "");
        UserPreferences.setUserHeadUrl(user.getHead_Url() + "");
        UserPreferences.setToken(user.getAndroid_token());
        if (password != null) {
            UserPreferences.setUserPassword(PASSWORD_SET);
        }
        // Shop fields are written only when the reply carries a shop, so an account without one
        // keeps whatever shop values were stored before.
        if (dataBean.getShop() != null) {
            UserPreferences.setShopId(dataBean.getShop().getShopId());
            UserPreferences.setShopNo(dataBean.getShop().getShopNo());
            UserPreferences.setShopName(dataBean.getShop().getShopName());
        }
        // The account joins the ones SwitchAccountActivity offers.
        HashMap<Integer, UserDataModel.DataBean> userMap = UserPreferences.getUserInfo();
        if (userMap == null) {
            userMap = new HashMap<>();
        }
        // The map is keyed by user id, so logging in again with the same account replaces its
        // entry instead of adding a second one; the whole map is then re-serialized with Gson.
        userMap.put(user.getUser_id(), dataBean);
        UserPreferences.setUserInfo(new Gson().toJson(userMap));

        // Runs after the user id and token are stored, so the socket is opened for the account
        // just saved.
        connectChatSocket(user.getUser_id() + "");
        EventBus.getDefault().post(new MessageEvent("refresh_msg_list"));
        // With back set, no tab event is posted and no main screen is opened; the caller only gets
        // the result.
        if (!back) {
            if (type == 3) {
                EventBus.getDefault().post(new MessageEvent("skip_2_message"));
            } else if (type == 4) {
                EventBus.getDefault().post(new MessageEvent("skip_2_me"));
            }
            // Started with no screen under it (switching accounts closes them all), the main
            // screen is opened on the tab the type names.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class).putExtra("type", type));
            }
        }
        // RESULT_OK is set on every successful login, whether or not back is set.
        setResult(RESULT_OK);
        finish();
    }

    /** Opens the signed-in user's chat socket, as switching accounts does, so his messages reach him. */
    private void connectChatSocket(String userId) {
        // A four-digit random value is created once, stored, and reused for every later
        // connection. It forms both the suffix of the user parameter and the noncestr; for
        // example, user 1024 with 3821 connects as "1024_3821".
        String random = UserPreferences.getRandom();
        if (TextUtils.isEmpty(random)) {
            random = "" + AppUtils.randomFourDigits();
            UserPreferences.setRandom(random);
        }
        WebSocketConfig config = new WebSocketConfig();
        config.setUrl("wss://socket.chat.example/ChatHub.ashx?user=" + userId + "_" + random + "&noncestr=" + random);
        // The connect timeout is 15 × 1000 = 15000 ms.
        config.setConnectTimeout(15 * 1000);
        config.setReconnectInterval(60);
        config.setPingInterval(60);
        // The first login creates and starts the manager; later logins reconnect the existing one
        // with the new user's config.
        if (WebSocketManager.getDefault() == null) {
            WebSocketManager.init(config).start();
        } else {
            WebSocketManager.getDefault().reconnect(config);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
