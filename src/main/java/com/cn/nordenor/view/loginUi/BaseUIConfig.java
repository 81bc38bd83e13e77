/*
 * Base for setting up the phone-number auth login page: it holds the activity, its application
 * context and the auth helper, and leaves configAuthPage to subclasses. init always returns a
 * FullPortConfig. Shared helpers build a centered "other login" text at a chosen dp offset and
 * record the screen size in dp, swapped when the screen is landscape.
 */
package com.cn.nordenor.view.loginUi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public abstract class BaseUIConfig {


    public PhoneNumberAuthHelper mAuthHelper;

    public int mScreenWidthDp;

    public int mScreenHeightDp;

    public Context mContext;

    public Activity mActivity;

    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new FullPortConfig(activity, authHelper);
    }

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        // mContext serves dp conversions and screen-size queries, while views are created on the
        // activity.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = authHelper;

    }

    public  void onResume() {

    }

    public abstract void configAuthPage();



    /**
     * Returns a wrap-width TextView 50 dp high whose top margin is topYOffsetDp converted to
     * pixels, so 350 places it 350 dp below the parent's top. Size unit 2 is scaled pixels, which
     * gives 13sp text.
     */
    protected View initSwitchView(int topYOffsetDp) {
        TextView mTextView = new TextView(mActivity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                QMUIDisplayHelper.dp2px(mActivity,50));
        layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(mContext,topYOffsetDp), 0, 0);
        //局中相对父布局
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        mTextView.setText("其他登录方式");
        mTextView.setTextColor(Color.parseColor("#ff4f11"));
        mTextView.setTextSize(2,13);
        mTextView.setLayoutParams(layoutParams);
        return mTextView;
    }
    /**
     * 更新界面尺寸
     *
     * @param orientation 当前屏幕方向
     */
    protected void updateScreenSize(int orientation) {

        int screenHeightDp = QMUIDisplayHelper.px2dp(mContext, QMUIDisplayHelper.getScreenHeight(mContext));
        int screenWidthDp = QMUIDisplayHelper.px2dp(mContext, QMUIDisplayHelper.getScreenWidth(mContext));
        int rotation = this.mActivity.getWindowManager().getDefaultDisplay().getRotation();

        // BEHIND means the orientation follows the activity behind, so the activity's own
        // requested orientation is read instead.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = mActivity.getRequestedOrientation();
        }
        // A forced landscape request is treated as rotation 90 and a forced portrait request as
        // 180, overriding the display's real rotation. Any other request keeps the display
        // rotation.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;

        }

        // Rotations 90 and 270 swap the measured sizes. For example, 360 wide by 780 high is
        // stored as width 780 and height 360.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = screenWidthDp;
                mScreenHeightDp = screenHeightDp;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mScreenWidthDp = screenHeightDp;
                mScreenHeightDp = screenWidthDp;
                break;
            default:
                break;

        }
    }

}
