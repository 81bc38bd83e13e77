package com.cn.nordenor.application;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Base of the screens that build themselves in onCreate: they set their own content view, whose
 * title bar holds a back button and the tv_title text. Unlike base.BaseActivity it has no template
 * methods and no QMUITopBar. Screens are held in portrait, as in base.BaseActivity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    /**
     * When the window is laid out under the status bar, the content is moved down by the status
     * bar's height so the title bar stays visible. Otherwise nothing changes.
     */
    protected void adjustStatusBarHeight() {
        boolean underStatusBar = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (!underStatusBar || content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        root.setPadding(root.getPaddingLeft(), QMUIDisplayHelper.getStatusBarHeight(this), root.getPaddingRight(), root.getPaddingBottom());
    }

    /**
     * The status bar takes the app background colour with dark icons, as in base.BaseActivity.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.AppBg).statusBarDarkFont(true).init();
    }

    protected void setTitleText(String title) {
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
