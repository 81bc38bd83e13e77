/*
 * Runs the cash red packet share screen. It loads the current user's red packet through
 * RedPacketDetailPresenter and fills the balance, countdown, target, share button and two tabbed
 * lists from the reply. The activity is the view for both presenters, and their callbacks store
 * hbId, curAmount, amount, payStatus and koulingText. onClick later reads those fields to choose
 * between applying for withdrawal and copying the share code. A code-2 reply shows an unopened red
 * packet dialog whose open button claims it. A WeChat login through ShareHelper submits the
 * openid, and a successful operation or a pull-to-refresh reloads the info.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.adapter.RedPacketRecordAdapter;
import com.cn.nordenor.adapter.RedPacketWidthdrawRecordAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.contract.RedPacketInfoView;
import com.cn.nordenor.presenter.RedPacketDetailPresenter;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AutoPollRecyclerView;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.Redpacketanim.CustomDialog;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RedPacketShareActivity extends BaseActivity implements View.OnClickListener, RecommendView, RedPacketInfoView {
    private CommonTabLayout tabLayout;
    private RecyclerView recordRecyclerView;
    private View emptyView;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Tab index 0 shows recordRecyclerView and index 1 shows autoPollRecyclerView, matching the
     * positions tested in onTabSelect.
     */
    private String[] tabTitles = {"现金记录", "提现名单"};
    /**
     * The more button in the top bar opens this popup, which is anchored on shareButton.
     * wxLoginHelper's login callback is what calls submitShare.
     */
    private FeedbackPopup shareHelper;
    private ShareHelper wxLoginHelper;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView parentScrollView;
    private RedPacketDetailPresenter redPacketPresenter;
    private TextView sendMoneyView;
    private TextView moneyView;
    private CountdownView countdownView;
    private QMUIRoundButton limitButton;
    private TextView tipsView;
    /**
     * Both lists are replaced on every code-0 info reply. withdrawList is also appended to
     * withdrawAdapter again each time the auto-poll list reports reaching its bottom.
     */
    private ArrayList<RedPacketInfoBean.ListBean> listItems;
    private ArrayList<RedPacketInfoBean.HbBean> withdrawList;
    /**
     * These are copied from the HbBean of the latest code-0 reply. onClick compares curAmount with
     * amount by exact double equality to decide whether the target is reached.
     */
    private int hbId;
    private double curAmount;
    private double amount;
    private int payStatus;
    /**
     * Copied to the clipboard by the share button. A null or empty value copies "".
     */
    private String koulingText;
    /**
     * Built on the first showCopyDialog call and reused afterwards.
     */
    private com.cn.nordenor.view.CustomDialog copyDialog;
    private RedPacketRecordAdapter recordAdapter;
    private AutoPollRecyclerView autoPollRecyclerView;
    private RedPacketWidthdrawRecordAdapter withdrawAdapter;
    private RecommendPresenter sharePresenter;
    private RecyclerView recommendRecyclerView;
    private RecommendAdapter recommendAdapter;
    private LinearLayout recommendLayout;
    /**
     * These three are created together on the first showRedPacketDialog call and reused. A code-0
     * info reply dismisses the dialog.
     */
    private CustomDialog redPacketDialog;
    private QMUIRoundButton shareButton;
    private View dialogView;
    private RedPacketViewHolder redPacketViewHolder;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Takes no extras, because the screen loads everything for UserPreferences.getUserId().
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, RedPacketShareActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_red_packet_share;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "天天领现金 打款秒到帐";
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
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected void onMoreClick(View v) {
        // The check is needed because shareHelper is only assigned near the end of initData.
        if (shareHelper != null) {
            shareHelper.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created first because both the refresh listener and the first load
        // below call it.
        redPacketPresenter = new RedPacketDetailPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                redPacketPresenter.loadRedPacketInfo(UserPreferences.getUserId());
            }
        });
        parentScrollView = findViewById(R.id.ly_parent);
        // The content stays hidden until the first code-0 reply makes it visible, so default texts
        // are never shown.
        parentScrollView.setVisibility(View.GONE);
        findViewById(R.id.tv_rule).setOnClickListener(this);
        recommendLayout = findViewById(R.id.ly_recommnet);
        // initTopBar creates recordAdapter and withdrawAdapter, which onRedPacketInfoLoaded writes
        // into.
        initTopBar();
        shareButton = findViewById(R.id.btn_share);
        AppUtils.startPulseAnimation(shareButton, 1000);
        sendMoneyView = findViewById(R.id.tv_send_money);
        moneyView = findViewById(R.id.tv_money);
        countdownView = findViewById(R.id.cv_time);
        limitButton = findViewById(R.id.btn_limit);
        tipsView = findViewById(R.id.tv_tips);
        findViewById(R.id.btn_share).setOnClickListener(this);
        // Only this first load shows the loading dialog. A pull-to-refresh relies on the refresh
        // header instead.
        loadingDialog.show();
        redPacketPresenter.loadRedPacketInfo(UserPreferences.getUserId());

        recommendRecyclerView = findViewById(R.id.rv_recommend);
        // The grid stays hidden until getOrderRecommendProducts gets a non-empty list.
        recommendRecyclerView.setVisibility(View.GONE);
        recommendRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recommendRecyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        recommendRecyclerView.setAdapter(recommendAdapter);
        // The item spacing is 6 dp converted to pixels.
        int p = QMUIDisplayHelper.dp2px(this, 6);
        recommendRecyclerView.addItemDecoration(new SpaceItemDecoration(p, recommendAdapter.getHeaderLayoutCount(), true, 1));
        sharePresenter = new RecommendPresenter(this);
        sharePresenter.loadRecommendProductsByType(UserPreferences.getUserId());
        shareHelper = new FeedbackPopup(this, shareButton, 1);
        wxLoginHelper = new ShareHelper(this);
        // Only a login success triggers work: it shows the loading dialog and submits the openid
        // with the user id. Share and login failure or cancel are just logged or ignored.
        wxLoginHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {

            }

            @Override
            public void onShareFailed(String opent_id) {
                LogUtils.errorLong("message", "onFail:" + opent_id);
            }

            @Override
            public void onLoginSuccess(String openid) {
                LogUtils.errorLong("微信登录", "onSuccessDenglu:" + openid);
                loadingDialog.show();
                redPacketPresenter.submitShare(openid, UserPreferences.getUserId());
            }

            @Override
            public void onShareCancel() {

            }

            @Override
            public void onLoginCancel(String opent_id) {
                LogUtils.errorLong("微信登录", "onCancelDenglu:" + opent_id);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        // Adds one tab per entry of tabTitles, giving two tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    autoPollRecyclerView.setVisibility(View.VISIBLE);
                    recordRecyclerView.setVisibility(View.GONE);
                    // Resetting to the first row makes the auto scroll start from the top each
                    // time the tab is opened.
                    autoPollRecyclerView.scrollTo(0, 0);
                    autoPollRecyclerView.scrollToPosition(0);
                    // Auto scrolling starts only when there is at least one withdrawal row.
                    if (withdrawList != null && withdrawList.size() > 0) {
                        if (autoPollRecyclerView != null) {
                            autoPollRecyclerView.start();
                        }
                    }
                    // The height can only be measured after layout, so this listener removes
                    // itself on its first call and runs once per tab selection. Rows are capped at
                    // four: with 10 entries and 120 px rows the height is 4 * 120 = 480 plus
                    // QMUIDisplayHelper.dp2px(this, 50).
                    autoPollRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            autoPollRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (withdrawList == null || withdrawList.size() == 0) {
                                return;
                            }
                            // Show at most four rows of the withdraw list
                            int size = withdrawList.size();
                            int visiableSize = size;
                            if (size > 4) {
                                visiableSize = 4;
                            }
                            // The first child's measured height is used as the height of every
                            // row.
                            int itemHeight = autoPollRecyclerView.getChildAt(0).getMeasuredHeight();
                            int rvHeight = itemHeight * visiableSize + QMUIDisplayHelper.dp2px(RedPacketShareActivity.this, 50);
                            autoPollRecyclerView.getLayoutParams().height = rvHeight;
                        }
                    });
                } else {
                    // Tab 0 shows the record list and stops the auto scroll so it does not keep
                    // running while hidden.
                    recordRecyclerView.setVisibility(View.VISIBLE);
                    autoPollRecyclerView.setVisibility(View.GONE);
                    if (autoPollRecyclerView != null) {
                        autoPollRecyclerView.stop();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
        // This empty view belongs to recordAdapter only and is reused on every empty reply.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_title);
        tvEmpty.setTextColor(getResources().getColor(R.color.white));
        recordRecyclerView = findViewById(R.id.rv_zuli_list);
        recordRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off for both lists.
        recordRecyclerView.setNestedScrollingEnabled(false);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RedPacketRecordAdapter(this);
        // The header is added before setAdapter, so it sits above the first record row.
        TextView header = new TextView(this);
        header.setText("帮好友助力也可以领到现金哦");
        header.setTextColor(getResources().getColor(R.color.color_f6faa6));
        header.setGravity(Gravity.CENTER);
        header.setPadding(QMUIDisplayHelper.dp2px(this, 10), QMUIDisplayHelper.dp2px(this, 16), QMUIDisplayHelper.dp2px(this, 16), QMUIDisplayHelper.dp2px(this, 10));
        recordAdapter.addHeaderView(header);
        recordRecyclerView.setAdapter(recordAdapter);

        autoPollRecyclerView = findViewById(R.id.rv_tx_list);
        autoPollRecyclerView.setHasFixedSize(true);
        autoPollRecyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(this);
        autoPollRecyclerView.setLayoutManager(linearLayoutManager);
        withdrawAdapter = new RedPacketWidthdrawRecordAdapter(this);
        autoPollRecyclerView.setAdapter(withdrawAdapter);
        // Each time the bottom is reached, the whole withdrawList is appended again, so the list
        // keeps cycling. With 6 entries the adapter holds 12 rows after the first pass, then 18.
        autoPollRecyclerView.setOnBottomListener(new AutoPollRecyclerView.OnBottomlistener() {
            @Override
            public void scrollToBottom(int end) {
                withdrawAdapter.addData(withdrawList);
            }
        });
    }

    /**
     * Code 2 means the packet has not been claimed, so the red packet dialog is shown. Code 0
     * fills the screen, and any other code shows the reply's message. A null data or null hb
     * returns early and keeps the earlier values; the title and share code are set before the hb
     * check.
     */
    @Override
    public void onRedPacketInfoLoaded(BaseResponse<RedPacketInfoBean> res) {
        if (res.getCode() == 2) {
            showSentRedPacket(this);
        } else if (res.getCode() == 0) {
            RedPacketInfoBean data = res.getData();
            if (data == null) {
                return;
            }
            String top_title = data.getTop_title();
            sendMoneyView.setText(top_title);
            if (redPacketDialog!=null){
                redPacketDialog.dismiss();
            }
            parentScrollView.setVisibility(View.VISIBLE);
            koulingText = data.getKouling();
            RedPacketInfoBean.HbBean hbBean = data.getHb();
            if (hbBean == null) {
                return;
            }
            // A missing or unparsable endtime is ignored and leaves the countdown as it was. If
            // endtime is one hour ahead, the countdown starts at 3600000 ms.
            try {
                String endtime = hbBean.getEndtime();
                long currTime = System.currentTimeMillis();
                long endTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endtime);
                countdownView.start(endTime - currTime);
            } catch (Exception e) {
            }
            hbId = hbBean.getId();
            curAmount = hbBean.getCur_amount();
            // The balance is drawn as the formatted curAmount followed by a size-19 currency
            // suffix.
            moneyView.setText(SpanTextBuilder.create(this, "" + AppUtils.formatPrice(curAmount)).append("元").setTextSize(19).build());
            amount = hbBean.getAmount();
            // When amount is 0 or less, the limit button is hidden and tipsView keeps whatever
            // text it had before.
            if (amount > 0) {
                limitButton.setVisibility(View.VISIBLE);
                limitButton.setText(AppUtils.formatPrice(amount) + "提现");
                tipsView.setText("累积到" + AppUtils.formatPrice(amount) + "元就能提现到微信零钱");
            } else {
                limitButton.setVisibility(View.GONE);
            }
            payStatus = hbBean.getPay_status();
            String buttonText = "";
            // The target counts as reached only on exact equality. With curAmount 9.99 and amount
            // 10, the share text is shown. Status 0 and 3 both give the withdraw-now text; any
            // status outside 0..3 leaves the button text empty.
            if (curAmount == amount) {
                switch (payStatus) {
                    case 0:
                        buttonText = "立即提现";
                        break;
                    case 1:
                        buttonText = "提现审核中";
                        break;
                    case 2:
                        buttonText = "提现成功";
                        break;
                    case 3:
                        buttonText = "立即提现";
                        break;
                    default:
                        break;
                }
            } else {
                buttonText = "分享给好友，助力领现金";
            }
            shareButton.setText(buttonText);
            listItems = (ArrayList<RedPacketInfoBean.ListBean>) data.getList();
            withdrawList = (ArrayList<RedPacketInfoBean.HbBean>) data.getTx_list();
            if (listItems != null && listItems.size() > 0) {
                recordAdapter.setNewData(listItems);
            } else {
                // The old rows are cleared before the empty view is attached, so the previous
                // reply's records do not stay on screen.
                recordAdapter.setNewData(null);
                recordAdapter.setEmptyView(emptyView);
            }
            if (withdrawList != null && withdrawList.size() > 0) {
                withdrawAdapter.setNewData(withdrawList);
            } else {
                withdrawAdapter.setNewData(null);
                // A separate empty view is inflated on each empty reply because one View can have
                // only one parent, and emptyView already belongs to the record list.
                View withdrawEmptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
                ((TextView) withdrawEmptyView.findViewById(R.id.tv_empty_title)).setTextColor(getResources().getColor(R.color.white));
                withdrawAdapter.setEmptyView(withdrawEmptyView);
            }
        } else {
            ToastUtils.show(res.getMsg());
        }
    }

    /**
     * Required by RedPacketInfoView but unused by this screen.
     */
    @Override
    public void onHbInfoLoaded(BaseResponse<HbInfoBean> res) {

    }

    @Override
    public void onRedPackZuLiLoaded(BaseResponse<RedPackZuLiBean> res) {

    }

    /**
     * A successful operation reloads the info, so balance, countdown and button text reflect the
     * server again.
     */
    @Override
    public void onOperationResult(BaseResponse<BaseBean> res) {
        if (res.getCode() == 0) {
            redPacketPresenter.loadRedPacketInfo(UserPreferences.getUserId());
        }
    }

    /**
     * Code 0 sets payStatus to 1 locally without reloading, so later taps on the share button do
     * nothing, since onClick applies only at status 0 or 3. Code 2 asks the user to bind WeChat.
     */
    @Override
    public void onShareApplyLoaded(BaseResponse<ShareApplyBean> res) {
        if (res.getCode() == 0) {
            payStatus = 1;
            shareButton.setText("提现审核中");
        } else if (res.getCode() == 2) {
            showBindWxDialog();
        } else {
            ToastUtils.show(res.getMsg());
        }
    }

    /**
     * Shows the reply's message whatever its code is.
     */
    @Override
    public void onActionResult(BaseResponse<BaseBean> res) {
        res.getCode();
        ToastUtils.show(res.getMsg());
    }

    /**
     * The dialog is 260 dp wide and closes on an outside tap. Its button starts a WeChat login
     * through AppUtils and then closes the dialog.
     */
    private void showBindWxDialog() {
        com.cn.nordenor.view.CustomDialog.Builder builder = new com.cn.nordenor.view.CustomDialog.Builder(this).view(R.layout.dialog_bind_wx).heightpx(-2).widthdp(260).cancelTouchout(true);
        com.cn.nordenor.view.CustomDialog dialog = new com.cn.nordenor.view.CustomDialog(builder, R.style.Dialog);
        dialog.show();
        View bindView = dialog.findViewById(R.id.btn_bind);
        QMUIRoundButton bindButton = (QMUIRoundButton) bindView;
        bindButton.setChangeAlphaWhenPress(true);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.sendWechatLogin();
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the packet with the app name, the user's avatar URL and two fixed greeting lines.
     */
    public void showSentRedPacket(Context context) {
        RedPacketEntity redPacketEntity = new RedPacketEntity(AppInfoUtils.getAppName(context),
                UserPreferences.getUserHeadUrl(),
                "恭喜发财，大吉大利",
                "给您送了一个红包");
        showRedPacketDialog(redPacketEntity, context);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick close or open. The listener is set
     * again on every call. Close dismisses the dialog and leaves through onBackPressed, which also
     * clears the clipboard. Open shows the loading dialog and claims the packet; the dialog stays
     * up until a code-0 info reply dismisses it.
     */
    public void showRedPacketDialog(RedPacketEntity redPacketEntity, Context context) {
        if (dialogView == null) {
            dialogView = View.inflate(context, R.layout.dialog_red_packet, null);
            redPacketViewHolder = new RedPacketViewHolder(context, dialogView);
            redPacketDialog = new CustomDialog(context, dialogView, R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }
        redPacketViewHolder.setData(redPacketEntity);
        redPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                redPacketDialog.dismiss();
                onBackPressed();
            }

            @Override
            public void onOpenClick() {
                loadingDialog.show();
                redPacketPresenter.claimRedPacket(UserPreferences.getUserId());
            }
        });
        redPacketDialog.show();
    }


    @Override
    public void onClick(View v) {
        // iv_close and ly_copy arrive here from the copy dialog, because showCopyDialog registers
        // this activity as their listener. The rule dialog's iv_close has its own listener.
        switch (v.getId()) {
            case R.id.btn_share:
                // Target reached: apply for withdrawal; otherwise copy the share code
                if (amount > 0 && curAmount == amount) {
                    if (payStatus == 0 || payStatus == 3) {
                        loadingDialog.show();
                        redPacketPresenter.loadShareApply(UserPreferences.getUserId(), hbId + "");
                    }
                } else {
                    // Below the target, a pending or finished withdrawal (status 1 or 2) blocks
                    // copying. With amount 0 and curAmount 0, the target check fails on amount >
                    // 0, so the share code is copied.
                    if (payStatus == 1 || payStatus == 2) {
                        return;
                    }
                    ClipboardUtils.copyText(this, TextUtils.isEmpty(koulingText) ? "" : koulingText);
                    showCopyDialog();
                }
                break;
            case R.id.iv_close:
                if (copyDialog != null) {
                    copyDialog.dismiss();
                }
                break;
            case R.id.ly_copy:
                // getLaunchIntentForPackage returns null when the app is not installed; then only
                // the copy dialog closes.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (intent != null) {
                    startActivity(intent);
                }
                if (copyDialog != null) {
                    copyDialog.dismiss();
                }
                break;
            case R.id.tv_rule:
                showRuleDialog();
                break;
        }
    }

    private void showRuleDialog() {
        int screenWidth = QMUIDisplayHelper.getScreenWidth(this);
        // The rule dialog is the screen width minus QMUIDisplayHelper.dp2px(this, 40), passed through QMUIDisplayHelper.px2dp before
        // widthdp. Tapping outside does not close it.
        int dialogWidth = screenWidth - QMUIDisplayHelper.dp2px(this, 40);
        com.cn.nordenor.view.CustomDialog.Builder builder = new com.cn.nordenor.view.CustomDialog.Builder(this).view(R.layout.dialog_notify_rule).heightpx(-2).widthdp(QMUIDisplayHelper.px2dp(this, dialogWidth)).cancelTouchout(false);
        com.cn.nordenor.view.CustomDialog dialog = new com.cn.nordenor.view.CustomDialog(builder, R.style.Dialog);
        dialog.show();
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The service button opens ChatActivity with the customer service account stored in
        // UserPreferences. It does nothing when no service user id is stored.
        QMUIRoundButton serviceButton = dialog.findViewById(R.id.tv_service);
        serviceButton.setChangeAlphaWhenPress(true);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = UserPreferences.getCustomerUserId();
                String customName = UserPreferences.getCustomerName();
                String customHead = UserPreferences.getCustomerPic();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                Intent chatIntent = new Intent(RedPacketShareActivity.this, ChatActivity.class);
                // The extras are fixed values that mark a service chat: shopid "0", type "1",
                // empty shop fields, isService true and serviceType 1.
                chatIntent.putExtra("shopid", "0");
                chatIntent.putExtra("toUserId", userId);
                chatIntent.putExtra("type", "1");
                chatIntent.putExtra("name", customName);
                chatIntent.putExtra("head_img", customHead);
                chatIntent.putExtra("shopNo", "");
                chatIntent.putExtra("shopName", "");
                chatIntent.putExtra("isService", true);
                chatIntent.putExtra("serviceType", 1);
                startActivity(chatIntent);
            }
        });
    }

    /**
     * The first call builds the dialog, shows it, then wires its close and copy views and the tip
     * text. Later calls only show the same dialog again, so the tip and listeners are set up once.
     */
    private void showCopyDialog() {
        if (copyDialog == null) {
            com.cn.nordenor.view.CustomDialog.Builder builder = new com.cn.nordenor.view.CustomDialog.Builder(this).view(R.layout.dialog_notify_copy).heightpx(-2).widthdp(300).cancelTouchout(true);
            copyDialog = new com.cn.nordenor.view.CustomDialog(builder, R.style.Dialog);
            copyDialog.show();
            View shareButton = copyDialog.findViewById(R.id.ly_copy);
            LinearLayout shareLayout = (LinearLayout) shareButton;
            AppUtils.startPulseAnimation(shareLayout, 1000);
            shareLayout.setOnClickListener(this);
            TextView textView = copyDialog.findViewById(R.id.tv_tips);
            String text = "分享口令已复制\n去微信粘贴给好友";
            SpanTextBuilder spanTextBuilder = SpanTextBuilder.create(this, text);
            // The appended suffix is drawn in AppRed after the two-line tip.
            spanTextBuilder.append("领现金").setForegroundColor(getResources().getColor(R.color.AppRed));
            textView.setText(spanTextBuilder.build());
            copyDialog.findViewById(R.id.iv_close).setOnClickListener(this);
        } else {
            copyDialog.show();
        }
    }

    /**
     * A non-empty list shows the section and calls loadMoreEnd, which marks the list as complete
     * so no further page is loaded. An empty list hides the section, and null data returns leaving
     * it as it was.
     */
    @Override
    public void getOrderRecommendProducts(RecommendBean data) {
        if (data == null) {
            return;
        }
        List<RecommendBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(list);
            recommendAdapter.loadMoreEnd();
        } else {
            recommendRecyclerView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Clear the copied share code when leaving
        ClipboardUtils.copyText(this, "");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, both presenters' disposables are cleared and wxLoginHelper is
        // released.
        super.onDestroy();
        if (redPacketPresenter != null) {
            redPacketPresenter.clearDisposables();
        }
        if (sharePresenter != null) {
            sharePresenter.clearDisposables();
        }
        wxLoginHelper.release();
    }
}
