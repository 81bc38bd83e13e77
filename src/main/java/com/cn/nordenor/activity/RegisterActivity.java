/*
 * Phone-number registration with an SMS code. The code button checks for an 11-character phone,
 * starts a 60-second countdown and posts the code request. The countdown runs on a java.util.Timer
 * thread that sends the remaining seconds to a main-thread Handler, which updates and locks the
 * button. The register button requires the agreement checkbox, an 11-character phone and a
 * 6-character code, then posts the registration with device info. On success it saves the user and
 * shop fields to UserPreferences and signs in to analytics. It then opens the websocket, uploads
 * the device token, posts an EventBus event and closes every activity registered with
 * EventBusHelper.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.contract.BaseBeanView;
import com.cn.nordenor.presenter.DataStore;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.UrlSpan;
import com.cn.nordenor.websocket.WebSocketConfig;
import com.cn.nordenor.websocket.WebSocketManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, BaseBeanView {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView countBut;
    private TextView loginButton;
    /**
     * Null when no countdown is running; startCountdown only schedules when it is null, so
     * repeated taps never stack timers.
     */
    private Timer timer;
    /**
     * Seconds left, decremented on the timer thread after each send and reset to 60 when the
     * handler stops the countdown.
     */
    private int rouTime = 60;
    /**
     * Mirrors the checkbox; the register click returns early while it is false, which it is until
     * the box is checked.
     */
    private boolean agreeProtocol;
    private DataStore presenter;
    /**
     * Created when the activity is built, so it is bound to the main thread's looper. This lets
     * the timer thread's messages update the button safely, with msg.what carrying the seconds
     * left.
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // A value of 0 ends the countdown. Starting from 60, the ticks send 60, 59 and so on
            // down to 1, then the 61st tick sends 0, which cancels the timer, resets the counter
            // and unlocks the button.
            if (msg.what == 0) {
                if (null != timer) {//终止timer
                    timer.cancel();
                    timer = null;
                    rouTime = 60;
                }
                countBut.setText("");
                countBut.setTextColor(getResources().getColor(R.color.yv_yzm_red));
                countBut.setEnabled(true);
            } else {
                // While counting, the button is disabled so another code cannot be requested.
                countBut.setText(msg.what + "");
                countBut.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                countBut.setEnabled(false);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        presenter = new DataStore(this);
        // Registering here lets finishAll after a successful registration close this screen along
        // with the others.
        EventBusHelper.getInstance().addActivity(this);

        countBut = findViewById(R.id.tv_stater);
        countBut.setOnClickListener(this);

        phoneEdit = findViewById(R.id.mEditText);
        codeEdit = findViewById(R.id.ed_pas_phone);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwdString = codeEdit.getText().toString();
                // Only the background of the register button reacts to the code field; the button
                // stays clickable whether the field is empty or not.
                if (pwdString == null || pwdString.length() == 0) {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.shape_login_tv));
                } else {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.shape_login_tv_red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginButton = findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);

        CheckBox cb_procotol = findViewById(R.id.cb_procotol);
        cb_procotol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeProtocol = isChecked;
            }
        });

        //阅读协议(隐私协议)
        TextView protocol = findViewById(R.id.tv_procotol);
        // A LinkMovementMethod is needed for the UrlSpan links in the agreement text to receive
        // taps.
        protocol.setMovementMethod(new LinkMovementMethod());
        // Builds the agreement text with two clickable spans, each opening its own page through
        // UrlSpan.
        CharSequence spannableString = SpanTextBuilder.create(this, "")
                .append("  用户服务协议  ")
                .setSpan(new UrlSpan(this, "https://m.shop.example/about.aspx?id=13&app=1"))
                .append("")
                .append("")
                .setSpan(new UrlSpan(this, "https://m.shop.example/about.aspx?id=12&app=1"))
                .build();
        protocol.setText(spannableString);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Safe to call again while a countdown runs, because it does nothing unless the timer is null.
     */
    public void startCountdown() {
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    Message message = new Message();
                    // Post-decrement sends the current value first, so the button shows 60 on the
                    // first tick.
                    message.what = rouTime--;
                    handler.sendMessage(message);
                }
            };

            // A delay of 0 shows the first value at once, and each later tick follows one second
            // after the previous one.
            timer.schedule(task, 0, 1000);
        }
    }

    private void requestSmsCode(String mobilePhone) {
        OkHttpUtils.post()
                .url(ApiUrls.regSmsUrl)
                .addParams("mobile", mobilePhone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Exception", "Exception:" + e);
                        // Drops queued countdown messages, then runs the stop branch directly so
                        // the button unlocks right away and a new code can be requested.
                        handler.removeCallbacksAndMessages(null);
                        handler.handleMessage(handler.obtainMessage(0));
                        ToastUtils.show(RegisterActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject data = new JSONObject(response);
                            String errmsg = data.getString("errmsg");
                            int code = data.getInt("code");
                            // On success the countdown keeps running; on a server error code only
                            // the message is shown, and the button stays locked until the
                            // countdown ends.
                            if (code == 0) {
                                data.getString("data");
                            } else {
                                ToastUtils.show(RegisterActivity.this, errmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable reply stops the countdown in the same way as a
                            // network failure.
                            handler.removeCallbacksAndMessages(null);
                            handler.handleMessage(handler.obtainMessage(0));
                            ToastUtils.show(RegisterActivity.this, "服务器异常");
                        }
                    }
                });
    }

    private void register(String smsCode, String mobilePhone) {
        // The loading dialog from the base class is dismissed in both callbacks below.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.regMobileAddUrl)
                .addParams("mobile", mobilePhone)
                .addParams("type", "2")
                .addParams("code", smsCode)
                .addParams("", AppUtils.buildDeviceInfo((Context) this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the loading dialog; no message is shown.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // the response carries the user's token, so its body is not logged
                        Log.e("", "response received");
                        loadingDialog.dismiss();
                        // Code 0 means registered and logged in, and the data block carries both
                        // the user and the shop objects.
                        UserDataModel model = JSON.parseObject(response, UserDataModel.class);
                        if (model.getCode() == 0) {
                            UserDataModel.DataBean dataBean = model.getData();
                            // The user id is stored first because the websocket step below reads
                            // it back from UserPreferences.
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
                            UserPreferences.setShopName(dataBean.getShop().getShopName());
                            // The token is saved but not logged, matching the note above about the
                            // response body.
                            UserPreferences.setToken(dataBean.getUser().getAndroid_token());

                            //连接服务器websocket
                            String userId = UserPreferences.getUserId();
                            // The id was just stored, so this check only fails if the server sent
                            // an empty one.
                            if (!TextUtils.isEmpty(userId)) {
                                String random = UserPreferences.getRandom() + "";
                                // The socket address is formed from the user id and the stored
                                // random value, which appears twice in the query.
                                String imUrl = "wss://socket.shop.example/ChatHub.ashx?user=" + userId + "_" + random + "&noncestr=" + random;
                                connectWebSocket(imUrl);
                                // Its answer comes back through onBaseBeanLoaded, which does
                                // nothing, so a failed upload goes unnoticed here.
                                presenter.uploadDeviceToken(userId, UserPreferences.getDeviceToken());
                            }

                            ToastUtils.show(RegisterActivity.this, "");

                            // Subscribers to MessageEvent receive this before the activities
                            // registered with EventBusHelper are closed.
                            EventBus.getDefault().post(new MessageEvent("skip_2_me"));
                            EventBusHelper.getInstance().finishAll();

                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userid", "" + dataBean.getUser().getUser_id());
                            // Records a registration event in analytics keyed by the new user id.
                            MobclickAgent.onEvent(RegisterActivity.this, "__register", map);
                        } else {
                            String errmsg = model.getErrmsg();
                            ToastUtils.show(RegisterActivity.this, errmsg);
                        }
                    }
                });
    }

    private void connectWebSocket(String url) {
        // Without a stored user id no socket is opened.
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            return;
        }

        //连接服务器websocket
        WebSocketConfig config = new WebSocketConfig();
        config.setUrl(url);
        // The config enables automatic reconnects, and the same config is used for a first start
        // or a reconnect.
        config.setConnectTimeout(15000);
        config.setPingInterval(60);
        config.setReconnectInterval(60);
        config.setAutoReconnect(true);
        // The first time, a manager is created and started; afterwards the existing one reconnects
        // with the new address, so an earlier session switches to this user.
        if (WebSocketManager.getDefault() == null) {
            WebSocketManager.init(config).start();
        } else {
            WebSocketManager.getDefault().reconnect(config);
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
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
    protected String getTitle2() {
        return "";
    }

    @Override
    public void onBaseBeanLoaded(BaseBean bean) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stater:
                String phone = phoneEdit.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11) {
                        startCountdown();
                        requestSmsCode(phone);
                    } else {
                        ToastUtils.show("");
                    }

                } else {
                    ToastUtils.show("");
                }
                break;
            case R.id.tv_login:
                // Ignores a second tap in quick succession so one registration is not posted
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (!agreeProtocol) {
                    ToastUtils.show("请先阅读并同意《用户服务协议》和《隐私政策》");
                    return;
                }

                String mobilePhone = phoneEdit.getText().toString();
                String smsCode = codeEdit.getText().toString();
                // The phone is checked before the code, so only one problem is reported per tap.
                if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length() != 11) {
                    ToastUtils.show("");
                } else if (TextUtils.isEmpty(smsCode) || smsCode.length() != 6) {
                    ToastUtils.show("");
                } else {
                    register(smsCode, mobilePhone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and pending messages are removed so no tick updates the button
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
