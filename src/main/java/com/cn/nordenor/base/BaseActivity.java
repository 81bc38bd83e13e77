/*
 * Base class for the app's portrait screens. onCreate runs a fixed sequence: push start-up, the
 * onPreCreate hook before the framework's own creation, the loading dialog, status bar styling,
 * the content layout, initData, registration with AppManager, and finally the top bar built from
 * the inflated layout. Subclasses shape the screen through abstract and overridable hooks rather
 * than by overriding onCreate. The UiView callbacks only close the shared loadingDialog. Activity
 * results that belong to the activity itself are forwarded depth-first to every attached fragment
 * and its nested children.
 */
package com.cn.nordenor.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.LoaddingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public abstract class BaseActivity extends PermissionActivity implements UiView {
    /**
     * Created in onCreate right after super.onCreate, so it already exists when initData and any
     * UiView callback run.
     */
    protected LoaddingDialog loadingDialog;
    protected QMUITopBar topBar;
    private Button rightTextButton;
    private LinearLayout layoutTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Push start-up is reported only once the user has agreed to the protocol, and this is
        // checked again on every onCreate.
        if (UserPreferences.isAgreeProtocol()){
            PushAgent.getInstance(getApplicationContext()).onAppStart();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕竖向显示
        // Runs before super.onCreate, so an override can act before the framework's own creation
        // work.
        onPreCreate();
        super.onCreate(savedInstanceState);
        loadingDialog = new LoaddingDialog(this);
        // With the default hooks, the bar is made translucent with white; then ImmersionBar
        // applies AppBg with dark icons, and the QMUI dark-mode call runs last.
        if (shouldSetStatusBarColor()) {
            QMUIStatusBarHelper.translucent(this, getStatusBarColor());
        }
        ImmersionBar.with(this).statusBarColor(R.color.AppBg).statusBarDarkFont(true).init();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setContentView(getContentLayoutId());
        // initData runs after setContentView, so views can be found, and before initTopBar, so
        // hooks such as getTitle2 or hasRightText can depend on state set here.
        initData(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initTopBar();
        this.findViewById(this.getLoadingViewId());
    }

    /**
     * Each looked-up view may be absent from the layout, and every use is null-checked, so a
     * layout without a top bar still works. Buttons are added in this order: back on the left,
     * then more, delete and the right text on the right.
     */
    private void initTopBar() {
        layoutTitlebar = (LinearLayout) findViewById(R.id.layout_titlebar);
        topBar = (QMUITopBar) findViewById(R.id.topbar);
        View line = findViewById(R.id.topbar_line);
        if (topBar != null) {
            topBar.setBackgroundResource(getTopBarBackground());
            if (hasBackButton()) {
                // The back button gets the id img_back and simply routes to onBackPressed, so
                // overriding onBackPressed also changes what it does.
                topBar.addLeftImageButton(getBackIconRes(), R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            if (hasMoreButton()) {
                // getMoreButton itself adds the image button to the bar and returns it; the
                // listener here then forwards clicks to onMoreClick.
                QMUIAlphaImageButton moreBtn = getMoreButton();
                moreBtn.setChangeAlphaWhenPress(true);
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(v);
                    }
                });
            }

            if (hasDeleteButton()) {
                QMUIAlphaImageButton deleteBtn = getDeleteButton();
                deleteBtn.setChangeAlphaWhenPress(true);
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteClick(v);
                    }
                });
            }

            if (hasRightText()) {
                initRightText();
            }
            topBar.setBackgroundDividerEnabled(false);
            // A null or empty getTitle2 gives an empty title.
            topBar.setTitle(TextUtils.isEmpty(getTitle2()) ? "" : getTitle2());
        }
        if (line != null) {
            line.setVisibility(isTopBarLineVisible() ? View.VISIBLE : View.GONE);
        }
        if (layoutTitlebar != null) {
            // The title bar container gets the same background resource as the top bar.
            layoutTitlebar.setBackgroundResource(getTopBarBackground());
        }
    }

    /**
     * Called only from inside the topBar != null branch; a subclass that calls it elsewhere must
     * ensure topBar exists. getRightTextSize goes to Button.setTextSize(float), which is read as
     * sp.
     */
    protected void initRightText() {
        rightTextButton = topBar.addRightTextButton(getRightText(), R.id.topbar_righttext);
        rightTextButton.setTextSize(getRightTextSize());
        rightTextButton.setTextColor(getRightTextColor());
        // A background of 0 means no background resource is applied, and the button keeps its
        // default.
        if(getRightTextBackground() != 0){
            rightTextButton.setBackgroundResource(getRightTextBackground());
        }
        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick(v);
            }
        });
    }

    /**
     * 右上角按钮
     */
    protected Button getRightTextButton(){
        // Stays null unless hasRightText returned true and a top bar was found.
        return rightTextButton;
    }

    protected QMUITopBar getTopBar() {
        if (topBar != null) {
            return topBar;
        }
        return null;
    }

    /**
     * Returns null when the layout has no top bar.
     */
    protected QMUIAlphaImageButton getMoreButton() {
        if (topBar != null) {
            return topBar.addRightImageButton(getMoreIconRes(), R.id.more);
        }
        return null;
    }

    /**
     * Like getMoreButton, but adds the delete icon with id top_delete.
     */
    protected QMUIAlphaImageButton getDeleteButton() {
        if (topBar != null) {
            return topBar.addRightImageButton(getDeleteIconRes(), R.id.top_delete);
        }
        return null;
    }


    /**
     * 设置启动加载视图
     */
    protected abstract int getLoadingViewId();

    protected abstract void initData(Bundle savedInstanceState);

    protected void onMoreClick(View v) {
    }

    protected abstract String getTitle2();

    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    protected abstract int getTopBarBackground();

    protected boolean isTopBarLineVisible() {
        return true;
    }

    protected boolean hasMoreButton() {
        return false;
    }

    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    protected int getDeleteIconRes() {
        return R.drawable.img_delete;
    }

    protected boolean hasRightText() {
        return false;
    }
    protected boolean hasDeleteButton() {
        return false;
    }

    protected int getRightTextColor() {
        return getResources().getColor(R.color.blue);
    }

    protected String getRightText() {
        return "";
    }

    protected void onRightTextClick(View v) {
    }
    protected void onDeleteClick(View v) {
    }

    protected boolean shouldSetStatusBarColor() {
        return true;
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    protected int getRightTextSize() {
        return 14;
    }

    protected void onPreCreate() {
    }

    protected int getRightTextBackground() {
        return 0;
    }

    protected abstract int getContentLayoutId();

    protected boolean hasBackButton() {
        // The back button is shown by default in activities; BaseFragment defaults it to hidden.
        return true;
    }

    /**
     * 网络异常
     */
    @Override
    public void showNetworkException() {
        // The three exception callbacks here only dismiss the dialog; errorMsg is not shown.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 未知异常
     */
    @Override
    public void showUnknownException() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 数据异常
     */
    @Override
    public void showDataException(String errorMsg) {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 请求数据完成
     */
    @Override
    public void showLoadingComplete() {
        // Only completion also checks isFinishing, so no dismiss is attempted while the activity
        // is being torn down.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void Relogin(String msg) {
        // The base reaction to a re-login code is just a toast with the server message.
        ToastUtils.show(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Glide requests tied to this activity are resumed and paused with its visibility.
        GlideUtils.resumeLoading(this);
        //  友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlideUtils.pauseLoading(this);
        //  友盟统计
        MobclickAgent.onPause(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the results of the activity's own requests to all attached fragments and,
        // through dispatchActivityResult, to their nested children, with the request code
        // unchanged. A fragment's own request carries its index in the upper 16 bits, and super
        // has already given that result to the fragment.
        if ((requestCode >> 16) != 0) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        // Null entries in the fragment list are logged and skipped, while the rest still receive
        // the result.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment == null) {
                LogUtils.warning("BaseActivity", "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Depth-first: a fragment gets the result before its children, and each child gets it before
     * that child's own children. A null child list or a null child is skipped.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }
}
