/*
 * Sets up the auth SDK's login page as a full-screen portrait layout. configAuthPage first
 * registers a listener that reacts to the SDK's event codes. It then swaps any custom views for a
 * single "other login" text that opens LoginActivity. Last, it applies the page style: two
 * agreement links, navigation colors, logo, checkbox images, button background and screen
 * orientation.
 */
package com.cn.nordenor.view.loginUi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.utils.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    //授权页面配置
    @Override
    public void configAuthPage() {

        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                // Extra details arrive as a JSON string. An empty or malformed string falls back
                // to an empty object, so any optBoolean read returns false.
                JSONObject jsonObj = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObj = new JSONObject(jsonString);
                    }
                } catch (JSONException e) {
                    jsonObj = new JSONObject();
                }
                switch (code) {
                    case "700001":
                        break;

                    // Closes the SDK login page and also finishes the hosting activity.
                    case "700000":
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    // With an empty payload, isChecked reads false, so the agreement toast shows.
                    // When it reads true, nothing happens here.
                    case "700002":
                        // 未勾选协议时提示
                        if (!jsonObj.optBoolean("isChecked")) {
                            ToastUtils.show("同意服务条款才可以登录");
                        }
                        break;
                    case "700003":
                        break;
                    case "700004":
                        break;
                }
            }
        });

        // 清除自定义控件
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        //添加切换的控件
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(350))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Opens LoginActivity first and then closes the SDK page. Unlike the close
                        // code in the listener, it does not finish the hosting activity.
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                        mAuthHelper.quitLoginPage();
                    }
                }).build());



        // On the O release only, the page follows the activity behind it. Every other release
        // requests sensor portrait.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The return arrows, logo, checkbox images and nav colors come from this app's resources.
        // The SDK's login button toast is hidden, and the listener above shows the agreement
        // reminder instead. The SDK's own switch link is also hidden, which leaves the custom
        // "other login" text as the way to the regular login.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户服务协议》", "https://m.shop.example/about.aspx?id=13&app=1")
                .setAppPrivacyTwo("《隐私政策》", "https://m.shop.example/about.aspx?id=12&app=1")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#4c90f9"))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavTextSizeDp(18)
                .setNavReturnImgDrawable(mActivity.getDrawable(R.drawable.img_left_back))
                .setNavColor(mActivity.getResources().getColor(R.color.white))
                .setNavTextColor(mActivity.getResources().getColor(R.color.black_333333))
                .setWebNavColor(mActivity.getResources().getColor(R.color.white))
                .setWebNavReturnImgDrawable(mActivity.getDrawable(R.drawable.img_left_back))
                .setWebNavTextColor(mActivity.getResources().getColor(R.color.black_333333))
                .setLogoImgDrawable(mActivity.getDrawable(R.mipmap.ic_launcher_yuangu))
                .setLogoWidth(80)
                .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
                .setCheckedImgDrawable(mActivity.getDrawable(R.drawable.sel_check))
                .setUncheckedImgDrawable(mActivity.getDrawable(R.drawable.sel_nor))
                .setLightColor(true)
                .setWebNavTextSizeDp(18)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("btn_select")
                .setScreenOrientation(orientation)
                .create());

    }


}
