/*
 * Asks the signed-in user to confirm a login request that arrives as a URL in the "url" extra. The
 * screen shows the user's nickname and avatar and a line with the current time and the app name.
 * It posts to that URL on confirm and goes back on cancel, and the response code decides whether
 * the screen closes.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmLoginActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView avatarView;
    private TextView nameText, contentText;
    /**
     * Endpoint that approves the login; the POST carries no parameters, so all request details
     * come from this URL.
     */
    private String loginUrl = "";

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
        return R.layout.activity_confirm_login;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before initTopBar runs; null if the extra is missing.
        loginUrl = getIntent().getStringExtra("url");
        initTopBar();
    }

    private void initTopBar() {
        avatarView = findViewById(R.id.img);
        nameText = findViewById(R.id.name);
        contentText = findViewById(R.id.tv_context);
        nameText.setText(UserPreferences.getNickName());
        // The avatar path from preferences is loaded against the fixed asset host at size 100,
        // with the default head image as placeholder.
        ImageLoader2.loadImageWithPlaceholder(this, avatarView,
                "https://mall-assets.example/",
                UserPreferences.getUserHeadUrl(),
                ImageLoader2.SIZE_100,
                R.drawable.img_head_moren);
        // The time shown is when this screen opens, not when the request was made.
        String time = DateUtils2.formatDateTime(new Date().getTime());
        contentText.setText("你的帐号于" + time + "申请用于在" +  AppInfoUtils.getAppName(this) + "作为帐号登录");
        findViewById(R.id.tvQueRen).setOnClickListener(this);
        findViewById(R.id.tvQuXiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvQuXiao:
                // Cancel just goes back and sends nothing.
                onBackPressed();
                break;
            case R.id.tvQueRen:
                confirmLogin();
                break;
        }
    }

    public void confirmLogin() {
        Log.e("登录url", "登录url:" + loginUrl);
        // Posts to the URL exactly as received, after logging it.
        OkHttpUtils.post().url(loginUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(ConfirmLoginActivity.this, "服务器异常");
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("response", "登录response:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // getString throws JSONException when "errmsg" is absent, so such a
                            // response goes to the catch below, which shows a toast and closes the
                            // screen.
                            String errmsg = jsonObject.getString("errmsg");

                            // A non-zero code leaves the screen open and shows the message. Network
                            // errors close it with a toast.
                            if (code == 0) {
                                finish();
                            } else {
                                ToastUtils.show(ConfirmLoginActivity.this, errmsg);
                            }
                        } catch (JSONException e) {
                            // A malformed response is handled like a network error: server-error
                            // toast, then the screen closes.
                            e.printStackTrace();
                            ToastUtils.show(ConfirmLoginActivity.this, "服务器异常");
                            finish();
                        }
                    }
                });

    }
}
