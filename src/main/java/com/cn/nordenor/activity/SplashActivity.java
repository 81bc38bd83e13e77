/*
 * Shows a full-screen splash with a logo and footer text, then either navigates straight on or
 * first asks for consent to the privacy policy. On a launch where no agreement is stored, a
 * privacy dialog appears. Agreeing saves the flag, starts the push and live SDKs, and then starts
 * the one-second timer that opens MainActivity and finishes this screen. Declining saves false and
 * opens a second dialog built from the same layout, which offers to quit the app or return to the
 * privacy dialog. The dialog field is shared so that both the agree button and the quit button can
 * close the privacy dialog.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.PushManager;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.UrlSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 启动页：首次启动时弹出隐私政策对话框，同意后延时一秒进入主页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Holds the privacy dialog so the agree handler and the exit dialog's quit button can both
     * close it; it stays null when the stored agreement skips showPrivacyDialog.
     */
    private CustomDialog dialog;


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }


    /**
     * Fills in the logo and footer, then branches on the stored agreement: with no agreement
     * (first run or after a decline) the privacy dialog decides what happens next, otherwise the
     * navigation timer starts at once.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ImageView icon = findViewById(R.id.iv_logo);
        TextView bottomUrl = findViewById(R.id.tv_url);
        icon.setImageResource(R.drawable.img_yuangu_logo);
        bottomUrl.setText("© vendor.example");
        if (!UserPreferences.isAgreeProtocol()) {
            showPrivacyDialog();
        } else {
            initTopBar();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private void initTopBar() {
        // Observable.timer emits a single value after one second and then completes; onNext only
        // forwards it to the empty onTick, and the navigation happens in onComplete.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Observer() {
                    Disposable disposable = null;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Releases the timer subscription before this screen leaves.
                        disposable.dispose();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
                        // Finishing removes the splash from the back stack, so pressing Back on
                        // the main screen does not return here.
                        finish();
                    }
                });

    }


    private void showPrivacyDialog() {
        // Leaves a 60dp margin in total, for example 1080px minus 180px at density 3 gives 900px,
        // which is converted back to 300dp because the builder's width setter takes dp;
        // touch-outside is off so the user has to press one of the two buttons.
        int dialogWidth = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 60);
        dialog = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_protocol)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(QMUIDisplayHelper.px2dp(this, dialogWidth))
                .style(R.style.Dialog)
                .cancelTouchout(false)
                .build();
        dialog.show();
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText("欢迎使用" + AppInfoUtils.getAppName(this));
        ImageView iv_logo = dialog.findViewById(R.id.iv_logo);
        iv_logo.setImageResource(R.mipmap.ic_launcher_yuangu);


        TextView tv_content = dialog.findViewById(R.id.tv_content);
        // Without a link movement method, the UrlSpan titles in the body text would not respond to
        // taps.
        tv_content.setMovementMethod(new LinkMovementMethod());
        // Alternates plain text with linked titles; the privacy policy title appears twice, in the
        // intro and in the closing line, and both links open the same page.
        CharSequence contentText = SpanTextBuilder.create(this, "为了更好保障您的个人利益，我们依据最新监管要求更新了" + AppInfoUtils.getAppName(this))
                .append(" 《隐私政策》 ")
                .setSpan(new UrlSpan(this, "https://m.vendor.example/about.aspx?id=12&app=1"))
                .append(" ，特向您说明如下：\n" +
                        "1、为了更好地向您提供注册认证，交易相关等基本服务，我们会根据实际需要收集必要的用户信息。\n" +
                        "2、基于您的授权，我们可能会根据不同的功能获取您的不同权限，涉及位置、存储、相册等权限。您有权拒绝或取消授权。\n" +
                        "3、未经您同意，我们不会从第三方处获取或向其提供您的信息。\n" +
                        "4、您可以随时查询、更正或删除您的个人信息。我们也提供账号注销的渠道。\n" +
                        "查看完整")
                .append(" 《用户服务协议》 ")
                .setSpan(new UrlSpan(this, "https://m.vendor.example/about.aspx?id=13&app=1"))
                .append("和")
                .append(" 《隐私政策》 ")
                .setSpan(new UrlSpan(this, "https://m.vendor.example/about.aspx?id=12&app=1"))
                .setForegroundColor(getResources().getColor(R.color.black_666666))
                .build();
        tv_content.setText(contentText);
        QMUIRoundButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setChangeAlphaWhenPress(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving false explicitly keeps the dialog coming back on the next launch; the
                // privacy dialog stays open beneath the exit dialog.
                UserPreferences.setAgreeProtocol(false);
                showExitDialog();
            }
        });
        QMUIRoundButton btn_sure = dialog.findViewById(R.id.btn_sure);
        btn_sure.setChangeAlphaWhenPress(true);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.this.dialog != null) {
                    SplashActivity.this.dialog.cancel();
                }
                // Consent is stored before the push and live SDKs start, so in this flow they are
                // only initialised after agreement; on later launches initData goes straight to
                // the timer without calling them here.
                UserPreferences.setAgreeProtocol(true);
                PushManager.init(SplashActivity.this, MyApplication.pushAppId, MyApplication.pushAppKey);
                MyApplication.getInstance().initLiveSdk();
                initTopBar();
            }
        });
    }

    /**
     * Reuses the privacy layout with the title and logo hidden and the two buttons relabelled; its
     * 100dp margin makes it narrower than the privacy dialog, and touching outside closes it,
     * which leaves the privacy dialog showing.
     */
    private void showExitDialog() {
        int dialogWidth = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 100);
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_protocol)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(QMUIDisplayHelper.px2dp(this, dialogWidth))
                .style(R.style.Dialog)
                .cancelTouchout(true)
                .build();
        customDialog.show();
        TextView tv_title = customDialog.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        ImageView iv_logo = customDialog.findViewById(R.id.iv_logo);
        iv_logo.setVisibility(View.GONE);
        TextView tv_content = customDialog.findViewById(R.id.tv_content);
        tv_content.setText("很抱歉，若您不同意《隐私政策》，我们将无法正常为您服务。");
        QMUIRoundButton btn_cancel = customDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setText("退出应用");
        btn_cancel.setChangeAlphaWhenPress(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes both dialogs before asking AppManager to exit the app, so neither window
                // is left open on the way out.
                if (dialog != null) {
                    dialog.cancel();
                }
                customDialog.cancel();
                AppManager.getInstance().exitApp(getApplicationContext());
            }
        });
        QMUIRoundButton btn_sure = customDialog.findViewById(R.id.btn_sure);
        btn_sure.setText("再次阅读");
        btn_sure.setChangeAlphaWhenPress(true);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this dialog closes, so the privacy dialog underneath becomes usable again
                // for another choice.
                customDialog.cancel();
            }
        });
    }


}
