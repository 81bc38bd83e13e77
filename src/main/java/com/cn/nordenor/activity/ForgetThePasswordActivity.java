/*
 * Lets a user who cannot sign in with a password sign in with a phone number and an SMS code, then
 * opens ChangePasswordActivity. The get-code button posts the number to the SMS endpoint and
 * starts a one-second Timer. Each tick of that Timer goes to the main-thread handler, which shows
 * the remaining seconds and re-enables the button at zero. The next button checks for an
 * 11-character number and a 6-character code and posts them to the message-login endpoint. On
 * success it stores the returned user and shop fields in UserPreferences and opens a WebSocket
 * before moving on; onDestroy stops the timer and drops pending ticks.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.websocket.WebSocketConfig;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetThePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seconds left before the get-code button unlocks; the timer thread reads and decrements it,
     * and the handler puts it back to 60 when a tick of 0 arrives.
     */
    private int countdown = 60;
    /**
     * Non-null only while a countdown runs, which lets startCountdown ignore repeated taps instead
     * of scheduling a second timer.
     */
    private Timer timer;
    private EditText etUserPhone;
    private EditText etCode;
    private TextView tvGetCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBusHelper.getInstance().addActivity(this);
        initTopBar();
    }

    private void initTopBar() {
        // tv_stater acts as the get-code button and tv_code as the code input; both buttons route
        // their clicks to onClick.
        tvGetCode = findViewById(R.id.tv_stater);
        etUserPhone = findViewById(R.id.ed_user_phone);
        etCode = findViewById(R.id.tv_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

    }

    private void requestSmsCode() {

        String phone = etUserPhone.getText().toString();
        // Only the length is checked here. The countdown starts before the request is sent and
        // onError does not stop it, so the button stays locked for the full countdown whatever the
        // server answers.
        if (phone.length() == 11) {
            startCountdown();
            OkHttpUtils
                    .post()
                    .url(ApiUrls.loginSmsUrl)
                    .addParams("mobile", phone)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("Exception", "Exception:" + e);
                        }

                        public void handleResponse(String response, int id) {
                            Log.e("response", "response:" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // A non-zero code makes the toast show the server's errmsg; a zero
                                // code shows nothing because the countdown already gives feedback,
                                // and a body that is not JSON is only printed.
                                if (object.getInt("code") != 0) {
                                    String errmsg = object.getString("errmsg");
                                    ToastUtils.show(ForgetThePasswordActivity.this, errmsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtils.show("请输入正确手机号");
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * The first tick fires at once and then one follows every 1000 ms on the timer's background
     * thread. Each tick sends the current value and then decrements it, so the handler sees 60,
     * 59, … 1, 0, which is 61 messages over about 60 seconds. Views are changed only in the
     * handler because they must be touched on the main thread.
     */
    public void startCountdown() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = countdown--;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null token removes every queued tick, so none of them runs against views of a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }


    // 倒计时为0时重置计时器并恢复按钮，否则显示剩余秒数
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {


            if (msg.what == 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    // Resetting here means the next startCountdown begins again from 60 rather
                    // than from a negative value.
                    countdown = 60;
                }
                tvGetCode.setText("获取验证码");
                tvGetCode.setTextColor(getResources().getColor(R.color.yv_yzm_red));
                tvGetCode.setEnabled(true);
            } else {
                tvGetCode.setText(msg.what + "s");
                tvGetCode.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                tvGetCode.setEnabled(false);
            }
            // Returning false lets the Handler fall through to its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });

    /**
     * Shows the base class's loading dialog; both the response and the error callback dismiss it
     * before doing anything else.
     */
    private void verifyCodeAndLogin(String phone, String code) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.loginMsgUrl)
                .addParams("mobile", phone)
                .addParams("code", code)
                .addParams("lt", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadingDialog.dismiss();
                        Log.e("Exception", "Exception:" + e);
                        ToastUtils.show("网络异常，请稍后重试");
                    }

                    public void handleResponse(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("忘记密码", "response received");
                        // fastjson maps the whole body onto UserDataModel. Only a code of 0 leads
                        // to the user and shop blocks being copied into UserPreferences field by
                        // field.
                        UserDataModel dataModel = JSON.parseObject(response, UserDataModel.class);
                        if (dataModel.getCode() == 0) {
                            UserDataModel.DataBean dataBean = dataModel.getData();
                            MobclickAgent.onProfileSignIn(dataBean.getUser().getUser_id() + "");

                            UserPreferences.setUserId(dataBean.getUser().getUser_id() + "");
                            UserPreferences.setCanUpdateUsername(dataBean.getUser().isIscanupdateusername());
                            MobclickAgent.onProfileSignIn(dataBean.getUser().getUser_id() + "");
                            UserPreferences.setUserName(dataBean.getUser().getUser_name());
                            UserPreferences.setNickName(dataBean.getUser().getNickname());
                            UserPreferences.setMobilePhone(dataBean.getUser().getMobile_phone());
                            UserPreferences.setUserRank(dataBean.getUser().getUser_rank() + "");
                            UserPreferences.setUserHeadUrl(dataBean.getUser().getHead_Url() + "");
                            UserPreferences.setShopId(dataBean.getShop().getShopId());
                            UserPreferences.setShopNo(dataBean.getShop().getShopNo());
                            UserPreferences.setDeviceToken(dataBean.getUser().getAndroid_token());
                            // The same nonce is used twice: as the suffix of the user parameter
                            // and as noncestr. With a stored user id 42 and a nonce 7, the query
                            // becomes user=42_7&noncestr=7, and the id is read back after
                            // setUserId above.
                            String userIdAndSecretCode = UserPreferences.getRandom() + "";

                            String url = String.format("wss://socket.chatserver.example/ChatHub.ashx?user=%s&noncestr=%s",
                                    UserPreferences.getUserId() + "_" + userIdAndSecretCode, userIdAndSecretCode);
                            WebSocketConfig webSocketConfig = new WebSocketConfig();
                            webSocketConfig.connect(url);
                            // The WebSocket connect is started before navigating; this activity is
                            // not finished, so it stays on the back stack under the
                            // change-password screen.
                            startActivity(new Intent(ForgetThePasswordActivity.this,ChangePasswordActivity.class));

                        } else {
                            String errmsg = dataModel.getErrmsg();
                            ToastUtils.show(ForgetThePasswordActivity.this,errmsg);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stater:
                // Fast double taps are dropped so a single press cannot send two SMS requests or
                // two login requests.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                requestSmsCode();
                break;
            case R.id.tv_next:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                String phone = etUserPhone.getText().toString();
                String code = etCode.getText().toString();
                // Both fields are validated by length only: 11 characters for the phone and 6 for
                // the code. Anything else shows a toast and sends nothing.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.show("请输入正确手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    ToastUtils.show("请输入正确的验证码");
                    return;
                }
                verifyCodeAndLogin(phone, code);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_the_password;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTitle2() {
        return "忘记密码";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }


}
