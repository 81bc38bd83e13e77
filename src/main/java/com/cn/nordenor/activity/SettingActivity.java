/*
 * Settings screen for the signed-in user. It shows the app version, the nickname, the username, an
 * avatar from the "headurl" extra and the current cache size. Row taps open other screens or run
 * actions. Editing the profile is started for a result with request code 1, and onActivityResult
 * uses that code to redraw the names and avatar. Logging out goes through a bottom popup that
 * clears the stored user fields, broadcasts a "skip_2_home" event, disconnects the web socket and
 * leaves the screen. Clearing the cache is confirmed in a dialog and then clears the app cache and
 * the image cache.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.CacheUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.popup.BottomPopup;
import com.cn.nordenor.utils.update.UpdateChecker;
import com.cn.nordenor.websocket.WebSocketManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private String headUrl = "";
    private QMUIRadiusImageView avatarView;
    private LinearLayout rootLayout;
    private TextView userNameText, nickNameText, cacheText;
    private BottomPopup popup;
    private String cacheSize = "";

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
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
    protected String getTitle2() {
        return "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity is registered with the shared AppManager so code that tracks open
        // activities can reach it.
        AppManager.getInstance().addActivity(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        headUrl = getIntent().getStringExtra("headurl");
        initViews();
        // If reading the cache size throws, the error is only printed and the cache label keeps
        // whatever the layout gave it.
        try {
            cacheSize = CacheUtils.getCacheSize(this);
            cacheText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(View view) {
        // The popup is built on every call and stored in the field before it is shown, which is
        // what lets the two button listeners inside dismiss it.
        popup = new BottomPopup.FilterPopupWindowBuilder(this)
                .setView(R.layout.layout_setting_tuichudenglu_dialog)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f).setViewOnclickListener(new BottomPopup.PopupViewListener() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                            }
                        });
                        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The logout path resets the shop id to 0, the token to an empty
                                // string and each stored profile string to empty, so later reads
                                // find no signed-in user.
                                UserPreferences.setShopId(0);
                                UserPreferences.setToken("");
                                MobclickAgent.onProfileSignOff();// 友盟统计
                                UserPreferences.setMsgLogin(false);
                                MobclickAgent.onProfileSignOff();// 友盟统计
                                UserPreferences.setMobilePhone("");
                                UserPreferences.setUserId("");
                                UserPreferences.setUserName("");
                                UserPreferences.setUserHeadUrl("");
                                UserPreferences.setRealName("");
                                UserPreferences.setShopName("");

                                UserPreferences.setShopNo("");
                                UserPreferences.setShopImg("");
                                UserPreferences.setShopType("");


                                ToastUtils.show(SettingActivity.this, "");
                                popup.dismiss();
                                // The event is posted after the preferences are cleared, so
                                // anything that reacts to it already sees the signed-out state.
                                EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                                // The socket manager may not exist, so disconnect is called only
                                // when getDefault returns an instance.
                                if (null != WebSocketManager.getDefault()) {
                                    WebSocketManager.getDefault().disconnect();
                                }
                                // Leaving last means the popup is already dismissed and the event
                                // already sent before this screen closes.
                                onBackPressed();
                            }
                        });
                    }
                }).setOutsideTouchable(true).create();
        // The popup is anchored on the window of the root layout passed in by onClick and placed
        // at the bottom, centred horizontally.
        popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initViews() {
        TextView aboutTextView = (TextView) findViewById(R.id.tv_about);
        aboutTextView.setText(AppInfoUtils.getVersionName(this) + "");

        findViewById(R.id.rel_banbengengxing).setOnClickListener(this);
        findViewById(R.id.ren_wentifangkui).setOnClickListener(this);
        findViewById(R.id.lin_xiugaiziliao).setOnClickListener(this);
        QMUIRoundButton qmuiRoundButton = (QMUIRoundButton) findViewById(R.id.tuichudenglu);
        qmuiRoundButton.setChangeAlphaWhenPress(true);
        qmuiRoundButton.setOnClickListener(this);
        findViewById(R.id.zhanghaoanquan).setOnClickListener(this);

        findViewById(R.id.rel_shouhuo).setOnClickListener(this);
        findViewById(R.id.relDeleteHuanChun).setOnClickListener(this);
        findViewById(R.id.rel_nordenor).setOnClickListener(this);
        findViewById(R.id.ly_my_feedback).setOnClickListener(this);
        avatarView = (QMUIRadiusImageView) findViewById(R.id.img_head);
        rootLayout = (LinearLayout) findViewById(R.id.linearLayout);
        userNameText = (TextView) findViewById(R.id.userName);
        nickNameText = (TextView) findViewById(R.id.nickName);
        cacheText = (TextView) findViewById(R.id.tvHuanChun);
        nickNameText.setText(UserPreferences.getNickName());
        userNameText.setText(UserPreferences.getUserName() + "");
        // The avatar shows the default head image when the URL from the intent is missing or fails
        // to load.
        GlideUtils.loadImage(this, ImageUrlUtils.getImageUrl(headUrl), avatarView, R.drawable.img_head_moren);
        findViewById(R.id.rl_change_acount).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled, so cancelling the profile editor leaves the shown
        // values unchanged.
        if (resultCode == RESULT_OK) {
            // Request code 1 matches the profile-edit launch in onClick; no other request code is
            // handled here.
            if (requestCode == 1) {
                String tempHeadUrl = data.getStringExtra("");
                // The names are read back from preferences rather than from the result intent;
                // only the avatar URL comes from the returned data.
                nickNameText.setText(UserPreferences.getNickName());
                userNameText.setText(UserPreferences.getUserName() + "");
                GlideUtils.loadImage(SettingActivity.this, ImageUrlUtils.getImageUrl(tempHeadUrl), avatarView, R.drawable.img_head_moren);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_acount: // 切换账号
                startActivity(SwitchAccountActivity.newIntent(this));
                break;
            case R.id.zhanghaoanquan://账户安全
                Intent intent = new Intent(this, UserSafetyActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_shouhuo:
                Intent addressIntent = new Intent(this, AddressActivity.class);
                startActivity(addressIntent);
                break;
            case R.id.lin_xiugaiziliao://修改资料
                // Launched for a result so onActivityResult can refresh this screen's header after
                // the edit.
                startActivityForResult(new Intent(this, UserDataActivity.class), 1);
                break;
            case R.id.tuichudenglu://退出登录
                // The root layout is passed as the anchor view that the logout popup needs.
                showDialog(rootLayout);
                break;
            case R.id.ren_wentifangkui:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.ly_my_feedback://意见反馈
                startActivity(MyFeedBackActivity.newIntent(this));
                break;
            case R.id.rel_banbengengxing://版本更新
                UpdateChecker updateChecker = new UpdateChecker(this, true);
                updateChecker.checkUpdate();
                break;
            case R.id.rel_nordenor://关于我们
                startActivity(new Intent(this, AuoutUsActivity.class));
                break;
            case R.id.relDeleteHuanChun:
                // The builder is final so the anonymous listener can dismiss the same dialog it
                // belongs to.
                final DialogBuilder dialogBuilder = new DialogBuilder(SettingActivity.this);
                dialogBuilder.setMessage("")
                        .setListener(new DialogBuilder.DialogClickListener() {
                            @Override
                            public void onCancel() {
                                dialogBuilder.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                dialogBuilder.dismiss();
                                // The label is reset before the caches are cleared, so the display
                                // changes at once instead of waiting for the image disk cache to
                                // finish clearing.
                                cacheText.setText("");

                                ToastUtils.show(SettingActivity.this, "");
                                // The app cache and the image memory cache are cleared first; the
                                // image disk cache is then cleared through the async helper.
                                CacheUtils.clearAllCache(SettingActivity.this);
                                GlideUtils.clearMemory(SettingActivity.this);
                                GlideUtils.clearDiskCacheAsync(SettingActivity.this);
                            }
                        });
                dialogBuilder.build().show();
                break;
            default:
                break;
        }
    }
}
