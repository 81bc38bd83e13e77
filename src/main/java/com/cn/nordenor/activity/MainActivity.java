/*
 * Hosts the app's five main pages in a non-swiping pager and drives it from a bottom navigation
 * bar. The tab to open comes from the "type" extra on launch and on each new intent, and EventBus
 * messages on the main thread can switch it too. Alongside the pages it shows red-packet and
 * new-user coupon dialogs. Presenters deliver their results through the view callbacks implemented
 * here. The clipboard is checked for a shared red packet on every resume, and a deep-link query is
 * handed to the app router. EventBus registration in initData is paired with unregistration in
 * onDestroy.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GetHongBaoModel;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.contract.MainCouponView;
import com.cn.nordenor.contract.RedPacketInfoView;
import com.cn.nordenor.fragment.HomeFragment;
import com.cn.nordenor.fragment.MeFragment;
import com.cn.nordenor.fragment.MessageFragment2;
import com.cn.nordenor.fragment.ShopFragment;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.presenter.RedPacketDetailPresenter;
import com.cn.nordenor.presenter.UserCouponPresenter;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.CartManager;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.LocationUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.update.UpdateChecker;
import com.cn.nordenor.video.VideoHomeFragment;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.websocket.WebSocketClient;
import com.cn.nordenor.websocket.WebSocketManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RedPacketInfoView, MainCouponView {

    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BottomNavigationViewEx bottomNavigation;
    private Badge msgBadge;//消息数量

    private VideoHomeFragment videoHomeFragment;
    private HomeFragment homeFragment;
    private MeFragment meFragment;
    private MessageFragment2 messageFragment;

    /**
     * Index of the last tapped tab; a second tap on tab 0 posts a scroll-to-top event instead of
     * switching pages.
     */
    private int currentTab = 0;

    private RedPacketDetailPresenter redPacketPresenter;
    /**
     * Set from the clipboard payload in onResume and later sent with the open request from the
     * red-packet dialog.
     */
    private String redPacketId;

    private CustomDialog couponDialog;
    private View redPacketView;
    private com.cn.nordenor.view.Redpacketanim.CustomDialog redPacketDialog;
    private RedPacketViewHolder redPacketViewHolder;

    private UserCouponPresenter couponPresenter;
    /**
     * Launch type from the intent: 1 to 4 select pages 0, 1, 3 and 4; any other value leaves the
     * pager where it is.
     */
    private int tabType = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Presenters are created before initViews so that the navigation listeners and initTopBar
        // can use them right away.
        redPacketPresenter = new RedPacketDetailPresenter(this);
        couponPresenter = new UserCouponPresenter(this);
        // Registered here and unregistered in onDestroy, so renfreshData only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);
        // initFragments must run before initViews because the pager adapter reads the fragments
        // list.
        initFragments();
        initViews();

        //检查更新
        UpdateChecker updateChecker = new UpdateChecker(this, false);
        updateChecker.checkUpdate();

        // The default is 1, so a plain launch with no extra opens page 0; onNewIntent uses a
        // default of 0 instead.
        tabType = getIntent().getIntExtra("type", 1);
        // Both the pager and the bar are set directly, so the navigation listener's login checks,
        // tap sound and status-bar styling do not run here.
        if (tabType == 1) {
            viewPager.setCurrentItem(0, false);
            bottomNavigation.setCurrentItem(0);
        } else if (tabType == 2) {
            viewPager.setCurrentItem(1, false);
            bottomNavigation.setCurrentItem(1);
        } else if (tabType == 3) {
            viewPager.setCurrentItem(3, false);
            bottomNavigation.setCurrentItem(3);
        } else if (tabType == 4) {
            viewPager.setCurrentItem(4, false);
            bottomNavigation.setCurrentItem(4);
        }

        initTopBar();

        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!enabled) {
            showNotificationDialog();
        }

        // When the intent asks for it, a standalone red-packet dialog is shown with the app name
        // and fixed greeting texts.
        isshowredpackage = getIntent().getBooleanExtra("isShowRedPackage", false);
        if (isshowredpackage) {
            showRedPacketDialog(this, new RedPacketEntity(AppInfoUtils.getAppName(this), "", "恭喜发财，大吉大利", "给您送了一个红包"));
        }

        // Handled last, after the tab selection, so any page the deep link opens is started on top
        // of the chosen tab.
        handleSchemeIntent(getIntent());
    }

    private boolean isshowredpackage;

    /**
     * Requests the main-page coupon state, sending "0" as the user id when nobody is logged in;
     * the result arrives in showMainCoupon.
     */
    private void initTopBar() {
        String userId = UserPreferences.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        couponPresenter.loadMainCoupon(userId);

    }

    /**
     * Builds a fresh, non-cancelable dialog on each call. Its open button claims the packet
     * through openRedPacket, and its close button only dismisses it.
     */
    public static void showRedPacketDialog(Context context, RedPacketEntity entity) {
        View view = View.inflate(context, R.layout.dialog_red_packet, null);
        RedPacketViewHolder holder = new RedPacketViewHolder(context, view);
        com.cn.nordenor.view.Redpacketanim.CustomDialog dialog = new com.cn.nordenor.view.Redpacketanim.CustomDialog(context, view, R.style.custom_dialog);
        dialog.setCancelable(false);
        holder.setData(entity);
        holder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                openRedPacket(context, dialog);
            }
        });
        dialog.show();
    }

    //打开红包
    public static void openRedPacket(Context context, com.cn.nordenor.view.Redpacketanim.CustomDialog dialog) {
        //红包领取链接
        String hongbaoUrl = ApiUrls.getHongbaoUrl;
        //领取红包
        OkHttpUtils.post()
                .url(hongbaoUrl)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("领取红包e", "领取红包e:" + e);
                        ToastUtils.show(context, "服务器异常");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("领取红包", "领取红包：" + response);
                        if (response == null || response.equals("")) {
                            //返回为空
                            ToastUtils.show(context, "服务器异常");
                            dialog.dismiss();
                            return;
                        }
                        GetHongBaoModel model = JSON.parseObject(response, GetHongBaoModel.class);
                        // A code of 0 means success. The data string is parsed as the amount, so
                        // "5.20" opens the detail page with price 5.2.
                        if (model.getCode() == 0) {
                            //跳转领取的详情页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    context.startActivity(new Intent(context, HongBaoDetailsActivity.class).putExtra("price", Double.parseDouble(model.getData())));
                                }
                            }, 1000);
                        } else {
                            ToastUtils.show(context, model.getErrmsg());
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * The dialog is built once and kept for reuse. Its texts and click listeners are set again on
     * every call, so each showing carries the latest amount.
     */
    private void showCouponDialog(double amount) {
        if (couponDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this).view(R.layout.layout_dialog_coupon_view)
                    .heightpx(-2)
                    .widthdp(300)
                    .cancelTouchout(false);
            couponDialog = new CustomDialog(builder, R.style.Dialog);
        }
        // The views are looked up only after show(), and their values are filled in from there.
        couponDialog.show();
        TextView tvExplain = couponDialog.findViewById(R.id.tv_explain);
        String couponTip = getResources().getString(R.string.coupon_tip);
        // The coupon_tip string is a format pattern, and the app name is inserted into it.
        String content = String.format(couponTip, AppInfoUtils.getAppName(this));
        tvExplain.setText(content);
        TextView tvAmount = couponDialog.findViewById(R.id.tvAmount);
        tvAmount.setText(AppUtils.formatPrice(amount));
        couponDialog.findViewById(R.id.rel_pop_coupon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive after the activity is no longer alive are ignored.
                if (!UiUtils.isActivityAlive(MainActivity.this)) {
                    return;
                }
                if (couponDialog != null) {
                    couponDialog.dismiss();
                }
            }
        });
        couponDialog.findViewById(R.id.imgLijiLingQu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login instead. Otherwise a loading dialog
                // is shown and the claim request is made through the presenter.
                String userId = UserPreferences.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    loadingDialog.show();
                    couponPresenter.deleteUserCoupon(userId);
                }
            }
        });
    }

    private DialogBuilder notifyDialog;

    /**
     * Shown from initData when system notifications are disabled for the app; confirming opens
     * this app's settings page.
     */
    private void showNotificationDialog() {
        notifyDialog = new DialogBuilder(this);
        notifyDialog.setMessage("需要开启通知才能接收通知")
                .setCancelText("以后再说")
                .setConfirmText("立即设置")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        notifyDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        notifyDialog.dismiss();
                        openAppSettings(MainActivity.this);
                    }
                });
        notifyDialog.build().show();
    }

    /**
     * On Gingerbread and later this opens the standard application-details screen for this
     * package. The older branch targets the legacy settings component. Any failure to start the
     * activity is caught and only printed.
     */
    public void openAppSettings(Activity activity) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called first so that the getIntent() reads below see the new extras rather
        // than the launch intent.
        setIntent(intent);
        // Unlike initData, a missing extra yields 0 here, which leaves the current tab unchanged.
        tabType = getIntent().getIntExtra("type", 0);
        if (tabType == 1) {
            // Selecting by menu id runs the navigation listener, so the login checks and
            // status-bar styling apply, which the direct pager moves in initData skip.
            bottomNavigation.setSelectedItemId(R.id.home);
        } else if (tabType == 2) {
            bottomNavigation.setSelectedItemId(R.id.lottery);
        } else if (tabType == 3) {
            bottomNavigation.setSelectedItemId(R.id.Information);
        } else if (tabType == 4) {
            bottomNavigation.setSelectedItemId(R.id.me);
        }

        handleSchemeIntent(intent);

        isshowredpackage = getIntent().getBooleanExtra("isShowRedPackage", false);
        if (isshowredpackage) {
            showRedPacketDialog(this, new RedPacketEntity(AppInfoUtils.getAppName(this), "", "恭喜发财，大吉大利", "给您送了一个红包"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a red-packet code copied in another app is picked up when the
        // user returns.
        String clipboardText = ClipboardUtils.getClipboardPayload(this);
        // Only text that contains both the marker and an underscore is used. The piece after the
        // first underscore is the id: "<mark>_abc_x" gives "abc". Text with nothing after the
        // underscore gives a single part, so nothing is loaded.
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.contains(AppConstants.RED_PACKET_MARK) && clipboardText.contains("_")) {
            String[] parts = clipboardText.split("_");
            if (parts.length > 1) {
                redPacketId = parts[1];
                redPacketPresenter.loadHbInfo(redPacketId);
            }
            // The clipboard is cleared whenever the marker matched, so the same payload is not
            // handled again on the next resume.
            ClipboardUtils.copyText(this, "");
        }
    }

    /**
     * Shows the red packet only on a zero code with data, and not when the packet belongs to the
     * logged-in user.
     */
    @Override
    public void onHbInfoLoaded(BaseResponse<HbInfoBean> bean) {
        if (bean.getCode() == 0) {
            HbInfoBean data = bean.getData();
            if (data == null) {
                return;
            }
            String headUrl = data.getHeadurl();
            String nickname = data.getNickname();
            String title1 = data.getTitle1();
            String title2 = data.getTitle2();
            String userId = data.getUserid();
            if (UserPreferences.getUserId().equals(userId)) {
                return;
            }
            showRedPacket(nickname, headUrl, title1, title2);
        }
    }

    /**
     * title1 and title2 go into the entity in swapped order, so title2 fills its third field and
     * title1 its fourth.
     */
    public void showRedPacket(String headName, String headUrl, String title1, String title2) {
        showRedPacketView(new RedPacketEntity(headName, headUrl, title2, title1));
    }

    /**
     * The view, holder and dialog are created on first use and then reused. The data and click
     * listener are replaced on each call.
     */
    public void showRedPacketView(RedPacketEntity entity) {
        if (redPacketView == null) {
            redPacketView = View.inflate(MainActivity.this, R.layout.dialog_red_packet, null);
            redPacketViewHolder = new RedPacketViewHolder(MainActivity.this, redPacketView);
            redPacketDialog = new com.cn.nordenor.view.Redpacketanim.CustomDialog(MainActivity.this, redPacketView, R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }
        redPacketViewHolder.setData(entity);
        redPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                redPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                // Opening requires login. Otherwise the red-packet id read from the clipboard is
                // sent, and the result arrives in onRedPackZuLiLoaded.
                String userId = UserPreferences.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }

                redPacketPresenter.loadRedPackZuli(userId, redPacketId);
            }
        });
        redPacketDialog.show();
    }


    @Override
    public void onRedPacketInfoLoaded(BaseResponse<RedPacketInfoBean> bean) {
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> bean) {
    }

    /**
     * On a zero code with data, the share page gets the data; on a non-zero code, the other share
     * page opens. A zero code with null data returns early and leaves the dialog open.
     */
    @Override
    public void onRedPackZuLiLoaded(BaseResponse<RedPackZuLiBean> bean) {
        if (bean.getCode() == 0) {
            RedPackZuLiBean data = bean.getData();
            if (data == null) {
                return;
            }
            Intent intent = RedPacketShare2Activity.createIntent(MainActivity.this);
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            startActivity(RedPacketShareActivity.newIntent(MainActivity.this));
        }
        redPacketDialog.dismiss();
        ToastUtils.show(bean.getMsg());

    }

    /**
     * The dialog appears only when the new-user-coupon flag is set. On a non-zero code the message
     * is toasted, and any coupon dialog still showing is closed.
     */
    @Override
    public void showMainCoupon(BaseResponse<MainCouponModel> bean) {
        if (bean.getCode() == 0) {
            MainCouponModel data = bean.getData();
            boolean getnewusercoupon = data.isIsgetnewusercoupon();
            double amount = data.getAmount();
            if (getnewusercoupon) {
                showCouponDialog(amount);
            }
        } else {
            ToastUtils.show(bean.getMsg());
            if (couponDialog != null) {
                if (couponDialog.isShowing()) {
                    couponDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> bean) {


    }

    /**
     * A zero code closes the coupon dialog; the message is toasted in every case.
     */
    @Override
    public void showCouponUse(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
        }
        ToastUtils.show(bean.getMsg());
    }

    @Override
    public void showCouponResult(BaseResponse<BaseBean> bean) {
    }

    @Override
    public void onShareApplyLoaded(BaseResponse<ShareApplyBean> bean) {
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> bean) {
    }

    /**
     * Delivered on the main thread, so each case can touch views directly. Event types that match
     * no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {//刷新数据
        switch (messageEvent.getType()) {
            case "skip_2_home":
                bottomNavigation.setCurrentItem(0);
                break;
            case "skip_2_message":
                bottomNavigation.setCurrentItem(3);
                break;
            case "skip_2_me":
                bottomNavigation.setCurrentItem(4);
                break;
            // Passes the shared message badge to the home fragment.
            case "update_msg_count": {
                if (homeFragment != null) {
                    homeFragment.setBadge(msgBadge);
                }
            }
            break;
            // A count of 0 hides the badge; any other count shows it with that number.
            case "update_main_msg_count": {
                int count = messageEvent.getCount();
                if (count == 0) {
                    if (msgBadge != null) {
                        msgBadge.hide(true);
                    }
                } else {
                    if (msgBadge != null) {
                        msgBadge.hide(false);
                        msgBadge.setBadgeNumber(count);
                    }
                }
            }
            break;
            case "skip_2_shopcar": {

            }
            break;
            // Both classify_set_select and skip_2_home show page 0, but this case also moves the
            // pager itself.
            case "classify_set_select":
                viewPager.setCurrentItem(0, false);
                bottomNavigation.setCurrentItem(0);
                break;
            case "even_main_msg":
                viewPager.setCurrentItem(2, false);
                bottomNavigation.setCurrentItem(2);
                break;
        }
    }

    /**
     * Any coupon or notification dialog still open is closed when the activity stops, as long as
     * the activity is still alive.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (UiUtils.isActivityAlive(this)) {
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.dismiss();
            }
            if (notifyDialog != null) {
                notifyDialog.dismiss();
            }
        }
    }

    /**
     * Stops location updates, disconnects the shared WebSocket client if one exists, undoes the
     * EventBus registration from initData and clears the coupon presenter's subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocationUtils.getInstance(this).stopLocation();
        WebSocketClient instance = WebSocketManager.getDefault();
        if (instance != null) {
            instance.disconnect();
        }
        EventBus.getDefault().unregister(this);
        if (couponPresenter != null) {
            couponPresenter.clearDisposables();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Serves the pages straight from the fragments list, so the list order defines the page
     * indices that the navigation code uses.
     */
    class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * The list is cleared first so a repeated call does not append the pages twice.
     */
    private void initFragments() {
        fragments.clear();
        homeFragment = HomeFragment.newInstance();
        videoHomeFragment = VideoHomeFragment.newInstance();
        messageFragment = MessageFragment2.newInstance(0);
        meFragment = new MeFragment();
        //消息页面数字更新
        messageFragment.setListener(new MessageFragment2.OnMessageArrivedListener() {
            @Override
            public void onMessageArrived() {
                int cartNum = CartManager.getInstance().getCount();
                messageFragment.updateMessageCount(cartNum);
                if (cartNum == 0) {
                    msgBadge.hide(true);
                } else {
                    msgBadge.hide(false);
                    msgBadge.setBadgeNumber(cartNum);
                }
            }
        });

        ShopFragment cartFragment = new ShopFragment();

        // Page order: 0 video home, 1 home, 2 shop, 3 messages, 4 me.
        fragments.add(videoHomeFragment);
        fragments.add(homeFragment);
        fragments.add(cartFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);
    }

    private boolean exitPending;
    private final String checkOpName = "checkOpNoThrow";
    private final String postNotificationOp = "OP_POST_NOTIFICATION";
    private String notifyTag = "通知mainactivity";

    private void initViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp);
        viewPager.setNeedScroll(false);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        // ViewPager keeps this many pages on each side of the current one. With five pages a limit
        // of 5 keeps all of them alive, so their state survives tab switches.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);


        bottomNavigation = (BottomNavigationViewEx) findViewById(R.id.bottombar);
        bottomNavigation.setIconVisibility(false);
        bottomNavigation.setLargeTextSize(16);
        bottomNavigation.setSmallTextSize(15);
        bottomNavigation.enableAnimation(true);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        bottomNavigation.setTextVisibility(true);
        // Each case plays the tap sound, sets the status-bar style for its page and records
        // currentTab. Returning true marks the tapped item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.home:
                        AppUtils.playTapSound(MainActivity.this);
                        if (currentTab == 0) {
                            EventBus.getDefault().post(new MessageEvent("even_scroll_to_top"));
                        } else
                            viewPager.setCurrentItem(0, false);

                        currentTab = 0;
                        //沉浸式
                        com.gyf.immersionbar.ImmersionBar.with(MainActivity.this).fitsSystemWindows(false).statusBarColor(R.color.AppBg).statusBarDarkFont(true).init();
                        break;

                    case R.id.lottery:
                        com.gyf.immersionbar.ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).statusBarColor(R.color.AppBg).statusBarDarkFont(true).init();
                        AppUtils.playTapSound(MainActivity.this);
                        currentTab = 1;
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.Information: {
                        //沉浸式
                        com.gyf.immersionbar.ImmersionBar.with(MainActivity.this)
                                .fitsSystemWindows(false)
                                .statusBarColor(R.color.AppBg)
                                .statusBarDarkFont(true)
                                .init();
                        AppUtils.playTapSound(MainActivity.this);
                        // Logged-out users are sent to login with type 3, and the pager stays put,
                        // but currentTab is still set to 3.
                        String userId = UserPreferences.getUserId();
                        if (TextUtils.isEmpty(userId)) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtra("type", 3));
                        } else {
                            viewPager.setCurrentItem(3, false);
                        }
                        currentTab = 3;
                    }
                    break;

                    case R.id.me:
                        com.gyf.immersionbar.ImmersionBar.with(MainActivity.this).fitsSystemWindows(false).statusBarColor(R.color.AppBg).statusBarDarkFont(true).init();
                        AppUtils.playTapSound(MainActivity.this);
                        String userId = UserPreferences.getUserId();
                        // Same login gate as the message tab, with type 4 for the "me" page.
                        if (TextUtils.isEmpty(userId)) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtra("type", 4));
                        } else
                            viewPager.setCurrentItem(4, false);
                        currentTab = 4;
                        break;
                }
                return true;
            }
        });


        // The message count badge sits at the top end of the navigation item at position 3.
        // renfreshData and the message listener show, hide and update it.
        msgBadge = new QBadgeView(this)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(8, 0, true)
                .setBadgePadding(3, true)
                .setBadgeBackgroundColor(0xfff02b2b)
                .setBadgeTextSize(10, true)
                .bindTarget(bottomNavigation.getBottomNavigationItemView(3));

        findViewById(R.id.fl_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_add:
                // The recording screen opens only when the login check passes, and it slides in
                // from the bottom.
                if (CommonUtils.checkLoggedIn(this, 0)) {
                    startActivity(new Intent(MainActivity.this, TCVideoRecordActivity.class));
                    MainActivity.this.overridePendingTransition(R.anim.menu_bottombar_in, 0);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it goes through the double-press check instead of
        // the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press shows a toast and sets exitPending; a second press within 2000 ms sends the
     * task to the background instead of finishing the activity. The delayed message then clears
     * the flag.
     */
    private void handleBackPress() {
        if (exitPending) {
            moveTaskToBack(false);
        } else {
            ToastUtils.show("再按一次返回退出" + AppInfoUtils.getAppName(this));
            exitPending = true;
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    exitPending = false;
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * When called, this goes straight to the background without the double-press prompt.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    //跳转scheme
    private void handleSchemeIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String query = uri.getQuery();
                LogUtils.errorLong("跳转参数", "query:" + query);
                if (!TextUtils.isEmpty(query) && query.contains("query=")) {
                    AppUtils.handleRouteUrl(this, query.replace("query=", ""));
                }
            }
        }
    }
}
