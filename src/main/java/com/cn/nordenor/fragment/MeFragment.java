/*
 * Builds the account screen, which switches between a buyer view and a seller view. Two stored
 * values drive the switch: a status string in UserPreferences ("1" for buyer, "2" for seller) and
 * the stored shop id. initViews creates four presenters, wires every view, and switchMode picks
 * the starting role. Each onResume calls loadPageData to request settings, user data and
 * logistics. Results come back through the view-interface callbacks, which fill the widgets and
 * write values back to UserPreferences. Menu taps are dispatched by label text or view id, and
 * most seller actions first check for a nonzero shop id.
 */
package com.cn.nordenor.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ActivityApplyActivity;
import com.cn.nordenor.activity.ActivityHotActivity;
import com.cn.nordenor.activity.ActivityPointsRegistrationActivity;
import com.cn.nordenor.activity.ActivityProjectActivity;
import com.cn.nordenor.activity.ActivityStrictActivity;
import com.cn.nordenor.activity.AddCommodityActivity;
import com.cn.nordenor.activity.AddressActivity;
import com.cn.nordenor.activity.AllCouponsListActivity;
import com.cn.nordenor.activity.ApplyShopActivity;
import com.cn.nordenor.activity.BabyPromoteListActivity;
import com.cn.nordenor.activity.BargainOrderListActivity;
import com.cn.nordenor.activity.BargainningActivity;
import com.cn.nordenor.activity.BlackListActivity;
import com.cn.nordenor.activity.CardActivity;
import com.cn.nordenor.activity.ClassificationOfSetTopActivity;
import com.cn.nordenor.activity.CollectShopActivity;
import com.cn.nordenor.activity.CommentManagerActivity;
import com.cn.nordenor.activity.CommonRegistrationActivity;
import com.cn.nordenor.activity.CouponManageActivity;
import com.cn.nordenor.activity.FeedbackActivity;
import com.cn.nordenor.activity.FinanceActivity;
import com.cn.nordenor.activity.FootPrintActivity;
import com.cn.nordenor.activity.GroupBookingActivity;
import com.cn.nordenor.activity.HeadLineListActivity;
import com.cn.nordenor.activity.HomeAdPromoteActivity;
import com.cn.nordenor.activity.HongBaoDetailsActivity;
import com.cn.nordenor.activity.HongBaoListActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.InviteActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.LogisticsActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MoneyTiXianActivity;
import com.cn.nordenor.activity.MonthCardActivity;
import com.cn.nordenor.activity.MyCollectionActivity;
import com.cn.nordenor.activity.MyCommodotyActivity;
import com.cn.nordenor.activity.OrderActivity;
import com.cn.nordenor.activity.SaleActivity;
import com.cn.nordenor.activity.SendFansActivity;
import com.cn.nordenor.activity.SettingActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopHomeBannerListActivity;
import com.cn.nordenor.activity.ShopManageActivity;
import com.cn.nordenor.activity.ShopOrderActivity;
import com.cn.nordenor.activity.ShopSettingActivity;
import com.cn.nordenor.activity.ShopUpgradeActivity;
import com.cn.nordenor.activity.ShopVIPActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.activity.StoreApproveActivity;
import com.cn.nordenor.activity.TemplateOfFreightActivity;
import com.cn.nordenor.activity.UChooseApproveActivity;
import com.cn.nordenor.activity.UserCouponActivity2;
import com.cn.nordenor.activity.UserDataActivity;
import com.cn.nordenor.activity.UserSafetyActivity;
import com.cn.nordenor.activity.UserSaleActivity;
import com.cn.nordenor.activity.editnews.ArticleListActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.life.ChaDianLifeActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ActivityMenuAdapter;
import com.cn.nordenor.adapter.LogisticsAdapter2;
import com.cn.nordenor.adapter.MeActivityAdapter;
import com.cn.nordenor.adapter.NoticeAdapter;
import com.cn.nordenor.adapter.OrderItemAdapter;
import com.cn.nordenor.adapter.ShopLogoAdapter;
import com.cn.nordenor.contract.LastLogistView;
import com.cn.nordenor.contract.MainCouponView;
import com.cn.nordenor.contract.RedPacketView;
import com.cn.nordenor.contract.UserDataView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.bean.LogoModel;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MarKetInfoBean;
import com.cn.nordenor.bean.MeOrderItemBean;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.LiveCoverActivity;
import com.cn.nordenor.presenter.LastLogistPresenter;
import com.cn.nordenor.presenter.MinePresenter;
import com.cn.nordenor.presenter.RedPacketPresenter;
import com.cn.nordenor.presenter.UserCouponPresenter;
import com.cn.nordenor.uchose.UchooseActivity;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.PushUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.ExpandLayout;
import com.cn.nordenor.view.MarketListDialogFragment;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.view.ShopToolPopWin;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for four presenters at once, and the implemented callbacks are the only place
 * server data enters the screen. The fragment itself is the click listener for most static views.
 * It also receives scroll offsets from the main ObservableScrollView to fade the collapsed top bar
 * in and out.
 */
public class MeFragment extends BaseFragment implements
        View.OnClickListener,
        LastLogistView,
        UserDataView,
        RedPacketView,
        MainCouponView,
        ObservableScrollView.OnObservableScrollViewListener {

    private QMUILinearLayout ly_activity;
    private TextView tv_activity_title, tv_activity_subtitle;
    private ActivityMenuAdapter menuAdapter;
    private ImageView iv_user_head;
    private TextView tv_user_name;
    private TextView tv_user_customer;
    private TextView tv_user_count_favorite;
    private TextView tv_count_favorite_shop;
    private TextView tv_count_footstep;
    private TextView tv_count_score;

    private LinearLayout ly_user;
    private TextView tv_to_seller, tv_jiesheng;

    private LinearLayout sellerLayout;
    private TextView tv_to_user;

    private ShopLogoAdapter userAdapter;
    private RecyclerView userRecyclerView, shopRecyclerView;

    private OrderItemAdapter orderAdapter;

    private RecyclerView rv_activity;
    private MeActivityAdapter activityAdapter;

    private TextView tv_shop_name;
    private TextView tvShopTodayOrderamount;
    private TextView tvShopTotalOrderamount;

    private TextView tv_count_waitpay;
    private TextView tv_count_shipped;
    private TextView tv_count_refund;
    private TextView tv_count_waitcomment;
    private TextView tv_count_finish;
    private TextView tv_count_today;
    private TextView tv_amount_today;
    private TextView tv_count_yesterday;
    private TextView tv_amount_yesterday;
    private TextView tv_count_onsale,tv_count_waitsend;
    private TextView tv_vip_level;
    private LinearLayout linTopView;
    private TextView topNameText;
    /**
     * Set once onHomeLoaded receives a non-null model. switchMode and applyRoleLayout request home
     * data only while it is still false, so later switches back to buyer mode do not fetch it
     * again.
     */
    private boolean hasHomeData = false;
    /**
     * True until lazyLoad has run. onShopDataLoaded always stores the top tip but only shows it
     * once this is false, and lazyLoad shows any stored tip itself. The tip therefore never
     * appears before the first lazy load, whichever of the two happens first.
     */
    private boolean firstLoad = true;
    private String shopName;
    /**
     * Report page address taken from shop data. The report entry in the tool grid and in the popup
     * does nothing while this is empty.
     */
    private String promoteUrl;
    /**
     * Discount value from shop data. It is passed as the "zhekou" extra to the flash-sale screen
     * and stays 0 until shop data has loaded.
     */
    private double discount;
    /**
     * Authentication state from shop data, read by showUpinDialog and showAuthDialog. A value of 1
     * hides the open button, -1 and 2 lead toward the approval screen, and 0 shows a pending
     * toast. It remains 0 until onShopDataLoaded sets it.
     */
    private int authenticationType;
    private String authenticationContent;
    /**
     * activityId holds the activity opened by the activity card; it comes from the first menu
     * entry in user data or from the last tapped menu item. platId comes from the activity section
     * of shop data and is used by the apply and preview buttons.
     */
    private int activityId, platId;
    /**
     * Deposit amount from shop data, sent as the "money" extra to ShopUpgradeActivity from the
     * grid, the popup and top tip type 8. It is 0 before shop data arrives.
     */
    private double deposit;
    private TextView tv_count_pt;
    private String shopNo;
    /**
     * The chatName, chatUserId and chatHeadUrl fields hold the platform service contact from shop
     * data and are used by the tvPingtaikefu chat. chatUserId is sent as a string, so it goes out
     * as "0" until shop data loads. userId, userName and userHeadUrl come from user data instead
     * and feed the tv_user_customer chat.
     */
    private String chatName = "";
    private int chatUserId = 0;
    private String chatHeadUrl = "", userId, userName, userHeadUrl;
    private String headUrl = "";
    /**
     * Shop end date and VIP level from shop data. Both are handed to ShopVIPActivity by the
     * upgrade entries and by the renew button for tip code 5.
     */
    private String shopEndDate;
    private int vipLevel;

    /**
     * Backing list of the main seller grid. shopAdapter was built with this same instance, so
     * refreshShopMenus and onShopDataLoaded change it in place and only need to notify the
     * adapter.
     */
    List<LogoModel> shopToolItems = new ArrayList<>();
    private ShopLogoAdapter shopAdapter;
    /**
     * shopManageItems and financeItems have no adapter of their own. Their only use is as
     * sub-lists in ShopToolPopWin when the matching group entry in the seller grid is tapped.
     * marketingItems and promoteItems feed both their own grids and the popup.
     */
    List<LogoModel> shopManageItems = new ArrayList<>();
    List<LogoModel> financeItems = new ArrayList<>();
    List<LogoModel> marketingItems = new ArrayList<>();
    private ShopLogoAdapter marketingAdapter;
    List<LogoModel> promoteItems = new ArrayList<>();
    private ShopLogoAdapter promoteAdapter;
    List<LogoModel> userMenuItems = new ArrayList<>();

    /**
     * The five order-status tiles, in fixed order. onUserDataLoaded writes counts into them by
     * index 0 to 4, so reordering the adds in initViews2 changes which count lands on which tile.
     */
    List<MeOrderItemBean> beans = new ArrayList<>();
    private List<HomeModel.HomeztBean> activityBeans = new ArrayList<>();

    private CustomDialog textScrollDialog;
    private CustomDialog upinDialog;
    private CustomDialog textDialog;
    private TextView applyTitle, applySubtitle;
    private ImageView applyLogo;
    private ExpandLayout expandLayout;
    private TextView expandText;
    /**
     * Code of the top tip last applied by updateTopTip. The renew button reads it: 4 opens the
     * annual fee screen and 5 opens VIP renewal.
     */
    private int topTipCode;

    private View ly_activity_apply;
    private int applyActivityId;
    /**
     * Last vertical offset reported by the scroll view. Tapping the collapsed top bar scrolls back
     * by this amount.
     */
    private int scrollY;
    private RecyclerView promoteRecyclerView;
    private RecyclerView marketingRecyclerView;

    private TextView expireTimeText;
    private LinearLayout expireLayout;
    private TextView withdrawText;
    private TextView clearedText;
    private LinearLayout notifyLayout;

    private double applyDiscount;
    private CustomDialog couponDialog;
    /**
     * Copied from user data. When false, a tap on the coupon banner asks the server again through
     * loadMainCoupon; when true, the tap opens the coupon list directly.
     */
    private boolean newUserCoupon;
    private ImageView couponImage;
    private UserCouponPresenter couponPresenter;
    /**
     * Scroll distance in pixels over which the top bar fades from transparent to opaque in
     * onObservableScrollViewListener.
     */
    private int scrollThreshold = 600;
    /**
     * Notice page address from the notice section of shop data. It is opened by a notice item tap,
     * the manual link and the notice title, and all three do nothing while it is empty.
     */
    private String moreUrl;
    private List<UserShopDataModel.NoticelistBean.ListBean> noticeList;
    private MinePresenter shopDataPresenter;
    private boolean isLive;
    private FrameLayout parentLayout;
    private VerticalScrollLayout logisticsScroll;
    private LinearLayout logisticsLayout;
    private VerticalScrollLayout notifyScroll;
    private List<LastLogistBean> logisticsList;
    private LastLogistPresenter userDataPresenter;
    private RefreshLayout refreshLayout;
    private NoticeAdapter notifyAdapter;
    private TextView platformServiceText;
    private ObservableScrollView scrollView;
    private ImageView sellerHeadImage;
    private UserShopDataModel.ToptipBean topTip;

    private LogisticsAdapter2 logisticsAdapter;
    private View redPacketView;
    private RedPacketViewHolder redPacketHolder;
    private com.cn.nordenor.view.Redpacketanim.CustomDialog redPacketDialog;
    private RedPacketPresenter redPacketPresenter;
    /**
     * Records whether onShopDataLoaded found a live-streaming entry in shopToolItems. When it is
     * false, the entry is inserted.
     */
    private boolean liveAdded = false;

    /**
     * Looks up every view, builds the adapters over their fixed lists and attaches all listeners.
     * It uses the presenter fields inside listeners, and refreshUserMenu and refreshShopMenus need
     * the adapters built here. No data is requested directly; requests start only from the refresh
     * listener.
     */
    private void initViews2(View view) {

        parentLayout = (FrameLayout) view.findViewById(R.id.ly_parent);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(header);
        // Pull to refresh. With a stored shop it reloads shop info; that reload itself fires only
        // in seller status. Without a shop it resets the seller header to zeros and the default
        // head image. User data and logistics reload only when a user id exists, and home data
        // reloads in every case. showLoadingComplete later ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (UserPreferences.getShopId() != 0) {
                    tv_vip_level.setText("店铺会员");
                    refreshShopInfo();
                } else {
                    tv_vip_level.setText("我要开店");

                    tvShopTodayOrderamount.setText("0");
                    tvShopTotalOrderamount.setText("0");
                    tv_shop_name.setText(UserPreferences.getUserName());

                    GlideUtils.loadImage(getContext(), "", sellerHeadImage, R.drawable.img_head_moren);
                }

                if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    shopDataPresenter.updateUserData(UserPreferences.getUserId());
                    shopDataPresenter.loadUserData(UserPreferences.getUserId());
                    userDataPresenter.loadLastLogist(UserPreferences.getUserId());
                }
                shopDataPresenter.loadHomeData();
            }
        });

        tv_jiesheng = (TextView) view.findViewById(R.id.tv_jiesheng);
        ly_user = (LinearLayout) view.findViewById(R.id.ly_user);
        tv_to_seller = (TextView) view.findViewById(R.id.tv_to_seller);
        iv_user_head = (ImageView) view.findViewById(R.id.iv_user_head);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_user_customer = (TextView) view.findViewById(R.id.tv_user_customer);
        tv_user_count_favorite = (TextView) view.findViewById(R.id.tv_user_count_favorite);
        tv_count_favorite_shop = (TextView) view.findViewById(R.id.tv_count_favorite_shop);
        tv_count_footstep = (TextView) view.findViewById(R.id.tv_count_footstep);
        tv_count_score = (TextView) view.findViewById(R.id.tv_count_score);
        view.findViewById(R.id.ly_month_card).setOnClickListener(this);

        couponImage = (ImageView) view.findViewById(R.id.iv_coupon);
        // Gives the coupon banner a 1023:218 ratio at the screen width minus 20 dp. On a 1080 px
        // screen where 20 dp is 60 px, the width is 1020 and the height is 1020 * 218 / 1023 = 217
        // after integer division. Multiplying before dividing keeps the result from truncating
        // toward zero.
        int screenWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext());
        screenWidth -= com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 20);
        int mTargetWidth = screenWidth;
        int mTargetHeight = mTargetWidth * 218 / 1023;
        // The view's existing layout params object is edited in place; no new params object is
        // set.
        ViewGroup.LayoutParams params = couponImage.getLayoutParams();
        params.height = mTargetHeight;
        params.width = mTargetWidth;
        couponImage.setOnClickListener(this);

        QMUILinearLayout lyTop = (QMUILinearLayout) view.findViewById(R.id.ly_top);
        lyTop.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        RelativeLayout lySign = (RelativeLayout) view.findViewById(R.id.ly_sign);
        RelativeLayout lyHongbao = (RelativeLayout) view.findViewById(R.id.ly_hongbao);

        // Each tile carries an id that the click listener below maps to an OrderActivity tab.
        // Counts start at 0 until onUserDataLoaded fills them.
        beans.add(new MeOrderItemBean(1, R.drawable.img_user_order_1, "待付款", 0));
        beans.add(new MeOrderItemBean(2, R.drawable.img_user_order_5, "待发货", 0));
        beans.add(new MeOrderItemBean(3, R.drawable.img_user_order_2, "待收货", 0));
        beans.add(new MeOrderItemBean(4, R.drawable.img_user_order_3, "评价", 0));
        beans.add(new MeOrderItemBean(5, R.drawable.img_user_order_4, "退款/售后", 0));

        RecyclerView rvOrder = (RecyclerView) view.findViewById(R.id.rv_order);
        rvOrder.setHasFixedSize(true);
        rvOrder.setLayoutManager(new GridLayoutManager(getContext(), 5));
        orderAdapter = new OrderItemAdapter(getContext());
        orderAdapter.setNewData(beans);
        rvOrder.setAdapter(orderAdapter);
        //订单
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids map to OrderActivity positions: 1 to 1, 2 to 3, 3 to 4 and 4 to 5. Id 5
                // opens the after-sale list instead. The switch reads the tile's id, not the
                // tapped position, so the mapping follows the tile.
                int id = orderAdapter.getData().get(position).getId();
                switch (id) {
                    case 1:
                        Intent orderIntent = new Intent(getActivity(), OrderActivity.class);
                        orderIntent.putExtra("position", 1);
                        startActivity(orderIntent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getActivity(), OrderActivity.class);
                        intent2.putExtra("position", 3);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                        intent3.putExtra("position", 4);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(getActivity(), OrderActivity.class);
                        intent4.putExtra("position", 5);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent afterSaleIntent = new Intent(getActivity(), UserSaleActivity.class);
                        startActivity(afterSaleIntent);
                        break;
                }
            }
        });

        //滚动消息
        logisticsScroll = (VerticalScrollLayout) view.findViewById(R.id.scroll_layout);
        logisticsAdapter = new LogisticsAdapter2();
        logisticsScroll.setAdapter(logisticsAdapter);
        logisticsLayout = (LinearLayout) view.findViewById(R.id.ly_scroll);
        logisticsAdapter.setOnItemClickListener(new LogisticsAdapter2.LogisticsItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // logisticsList stays null until the first successful onLastLogistListLoaded, so
                // taps before then are ignored.
                if (logisticsList == null) {
                    return;
                }
                // The position indexes logisticsList directly, which stays aligned with the
                // adapter because both receive the same list in onLastLogistListLoaded. The order
                // id and logistic code are turned into strings by concatenation before being
                // passed as extras.
                LastLogistBean bean = logisticsList.get(position);
                int orderid = bean.getOrderid();

                Intent intent = new Intent(getContext(), LogisticsActivity.class);
                intent.putExtra("orderid", orderid + "");
                intent.putExtra("shipping", bean.getInfo().getExpressCode());
                intent.putExtra("wuliu", bean.getInfo().getExpressName());
                intent.putExtra("tracknum", bean.getExpress().getLogisticCode() + "");
                intent.putExtra("addres", bean.getAddress());
                intent.putExtra("isShowRecomment", true);
                startActivity(intent);
            }
        });

        ly_activity = (QMUILinearLayout) view.findViewById(R.id.ly_activity);
        ly_activity.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        tv_activity_title = (TextView) view.findViewById(R.id.tv_activity_title);
        tv_activity_subtitle = (TextView) view.findViewById(R.id.tv_activity_subtitle);
        ly_activity.setOnClickListener(this);

        RecyclerView rv_menu = (RecyclerView) view.findViewById(R.id.rv_menu);
        rv_menu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_menu.setHasFixedSize(true);
        rv_menu.setNestedScrollingEnabled(false);
        menuAdapter = new ActivityMenuAdapter(getContext());
        rv_menu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's activity id is also stored in the field, so a later tap on the
                // activity card opens that same activity with position 0.
                activityId = menuAdapter.getData().get(position).getActivityId();
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), activityId, position, ""));
            }
        });

        rv_activity = (RecyclerView) view.findViewById(R.id.rv_activity);
        rv_activity.setHasFixedSize(true);
        rv_activity.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_activity.setNestedScrollingEnabled(false);
        activityAdapter = new MeActivityAdapter(getContext());
        rv_activity.setAdapter(activityAdapter);
        activityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child view selects a url by slot. The left, center and right images read
                // entries 0, 1 and 2 of the item's list, but only when the list is that long. The
                // header reads the item's own url. A missing entry or unknown view leaves the url
                // empty, and the tap is dropped before routing.
                HomeModel.HomeztBean bean = activityAdapter.getData().get(position);
                List<HomeModel.HomeztBean.ListBeanX> list = bean.getList();
                String url = "";
                switch (view.getId()) {
                    case R.id.iv_left_img:
                        if (list != null && list.size() > 0) {
                            url = list.get(0).getUrl();
                        }
                        break;
                    case R.id.iv_center_img:
                        if (list != null && list.size() > 1) {
                            url = list.get(1).getUrl();
                        }
                        break;
                    case R.id.iv_right_img:
                        if (list != null && list.size() > 2) {
                            url = list.get(2).getUrl();
                        }
                        break;
                    case R.id.ly_top:
                        url = bean.getUrl();
                        break;
                    default:
                        break;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppUtils.handleRouteUrl(getActivity(), url);
            }
        });

        //个人推荐位
        userRecyclerView = (RecyclerView) view.findViewById(R.id.userRecyclerView);
        userRecyclerView.setNestedScrollingEnabled(false);
        userRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        userAdapter = new ShopLogoAdapter(R.layout.layout_shop_logo_recy_item, userMenuItems,getActivity());
        userRecyclerView.setAdapter(userAdapter);
        refreshUserMenu();

        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by label text, so these strings must match the ones added in
                // refreshUserMenu exactly; an unmatched label does nothing.
                switch (userMenuItems.get(position).getName()) {

                    case "我的评价":
                        startActivity(new Intent(getActivity(), MyCommodotyActivity.class));
                        break;
                    // The shop entry toggles the role. In buyer status with no shop it shows the
                    // open-shop prompt and stops. In buyer status with a shop it stores seller
                    // status and loads shop info. In seller status it stores buyer status.
                    // applyRoleLayout then redraws the header for whichever status is now stored.
                    case "管理店铺":
                    case "我要开店":
                        if (UserPreferences.getUserStatus().equals("1")) {
                            if (UserPreferences.getShopId()==0){
                                showOpenShopPrompt();
                                return;
                            }
                            UserPreferences.setUserStatus("2");
                            if (UserPreferences.getShopId() > 0) {
                                refreshShopInfo();
                            } else {
                                topTip = null;
                                updateTopTip();
                            }
                        } else {
                            UserPreferences.setUserStatus("1");
                        }
                        applyRoleLayout();
                        break;
                    case "个人资料":
                        startActivity(new Intent(getActivity(), UserDataActivity.class));
                        break;
                    case "账户安全":
                        startActivity(new Intent(getActivity(), UserSafetyActivity.class));
                        break;

                    case "收货地址":
                        startActivity(new Intent(getActivity(), AddressActivity.class));
                        break;

                    case "我的砍价":
                        startActivity(BargainOrderListActivity.newIntent(getContext()));
                        break;

                    case "我的收藏":
                        startActivity(MyCollectionActivity.newIntent(getContext()));
                        break;

                    case "优惠券":
                        startActivity(UserCouponActivity2.createIntent(getContext()));
                        break;

                    case "分享有赏":
                        startActivity(InviteActivity.newIntent(getContext()));
                        break;

                    case "红包":
                        startActivity(new Intent(getActivity(), HongBaoListActivity.class));
                        break;

                }
            }
        });

        // These views route to onClick, which switches on the view id.
        tv_to_seller.setOnClickListener(this);
        lySign.setOnClickListener(this);
        lyHongbao.setOnClickListener(this);
        tv_user_customer.setOnClickListener(this);
        iv_user_head.setOnClickListener(this);
        view.findViewById(R.id.ly_customer).setOnClickListener(this);
        view.findViewById(R.id.img_setting).setOnClickListener(this);

        view.findViewById(R.id.lin_qiandao).setOnClickListener(this);   //签到
        view.findViewById(R.id.ly_favorite).setOnClickListener(this);   //我的收藏
        view.findViewById(R.id.ly_favorite_shop).setOnClickListener(this);  //我的关注
        view.findViewById(R.id.ly_foot_step).setOnClickListener(this);  //我的足迹
        view.findViewById(R.id.ly_score).setOnClickListener(this);  //我的积分
        view.findViewById(R.id.ly_user_all_order).setOnClickListener(this); //查看所有订单
        view.findViewById(R.id.ly_praise).setOnClickListener(this); //给个好评
        view.findViewById(R.id.ly_feedback).setOnClickListener(this);   //投诉反馈

        // The expiry bar with its renew button. Only updateTopTip shows it, for tip codes 4 and 5.
        expireLayout = (LinearLayout) view.findViewById(R.id.ly_expire_time);
        QMUIRoundButton renewBtn = (QMUIRoundButton) view.findViewById(R.id.btn_renew);
        expireTimeText = (TextView) view.findViewById(R.id.tv_expire_time);
        renewBtn.setChangeAlphaWhenPress(true);
        renewBtn.setOnClickListener(this);

        sellerLayout = (LinearLayout) view.findViewById(R.id.ly_seller);
        tv_to_user = (TextView) view.findViewById(R.id.tv_to_user);
        sellerHeadImage = (ImageView) view.findViewById(R.id.iv_seller_head);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        tvShopTodayOrderamount = (TextView) view.findViewById(R.id.tvShopTodayOrderamount);
        tvShopTotalOrderamount = (TextView) view.findViewById(R.id.tvShopTotalOrderamount);
        withdrawText = (TextView) view.findViewById(R.id.tv_have_withdraw);
        clearedText = (TextView) view.findViewById(R.id.tv_has_cleared);

        view.findViewById(R.id.ly_widthdraw).setOnClickListener(this);

        tv_count_waitpay = (TextView) view.findViewById(R.id.tv_count_waitpay);
        tv_count_pt = (TextView) view.findViewById(R.id.tv_count_pt);
        tv_count_waitsend = (TextView) view.findViewById(R.id.tv_count_waitsend);
        tv_count_shipped = (TextView) view.findViewById(R.id.tv_count_shipped);
        tv_count_refund = (TextView) view.findViewById(R.id.tv_count_refund);
        tv_count_waitcomment = (TextView) view.findViewById(R.id.tv_count_waitcomment);
        tv_count_finish = (TextView) view.findViewById(R.id.tv_count_finish);
        tv_count_today = (TextView) view.findViewById(R.id.tv_count_today);
        tv_amount_today = (TextView) view.findViewById(R.id.tv_amount_today);
        tv_count_yesterday = (TextView) view.findViewById(R.id.tv_count_yesterday);
        tv_amount_yesterday = (TextView) view.findViewById(R.id.tv_amount_yesterday);
        tv_count_onsale = (TextView) view.findViewById(R.id.tv_count_onsale);
        tv_vip_level = (TextView) view.findViewById(R.id.tv_vip_level);

        notifyLayout = (LinearLayout) view.findViewById(R.id.ly_notify);
        notifyScroll = (VerticalScrollLayout) view.findViewById(R.id.vs_notify);

        // Seller notice ticker. It is filled in onShopDataLoaded and only flips in seller status.
        notifyAdapter = new NoticeAdapter();
        notifyScroll.setAdapter(notifyAdapter);
        view.findViewById(R.id.tv_notify_title).setOnClickListener(this);
        // Every notice item opens the same moreUrl page regardless of position; nothing happens
        // while moreUrl is empty.
        notifyAdapter.setOnItemClickListener(new NoticeAdapter.NoticeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (TextUtils.isEmpty(moreUrl)) {
                    return;
                }
                startActivity(new Intent(getActivity(), AboutUsWebViewActivity.class)
                        .putExtra("url", moreUrl));
            }
        });
        view.findViewById(R.id.tv_shop_manual).setOnClickListener(this);
        expandLayout = (ExpandLayout) view.findViewById(R.id.ly_expand);
        // Starts collapsed. The tv_expand click toggles the layout and changes the label to match
        // the new state.
        expandLayout.initExpand(false);
        expandText = (TextView) view.findViewById(R.id.tv_expand);
        expandText.setOnClickListener(this);

        ly_activity_apply = view.findViewById(R.id.ly_activity_apply);
        ly_activity_apply.setOnClickListener(this);
        applyLogo = (ImageView) view.findViewById(R.id.iv_activity_apply_logo);
        applyTitle = (TextView) view.findViewById(R.id.tv_activity_apply_title);
        applySubtitle = (TextView) view.findViewById(R.id.tv_activity_apply_subtitle);
        QMUIRoundButton applyBtn = (QMUIRoundButton) view.findViewById(R.id.btn_apply);
        applyBtn.setChangeAlphaWhenPress(true);
        applyBtn.setOnClickListener(this);

        view.findViewById(R.id.btn_activity_preview).setOnClickListener(this);

        //商铺功能
        shopRecyclerView = (RecyclerView) view.findViewById(R.id.shopRecyclerView);
        shopRecyclerView.setNestedScrollingEnabled(false);
        shopRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        shopAdapter = new ShopLogoAdapter(R.layout.layout_shop_logo_recy_item, shopToolItems,getActivity());
        shopRecyclerView.setAdapter(shopAdapter);

        //店铺营销
        marketingRecyclerView = (RecyclerView) view.findViewById(R.id.rv_tool_marketing);
        marketingRecyclerView.setNestedScrollingEnabled(false);
        marketingRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        marketingAdapter = new ShopLogoAdapter(R.layout.layout_shop_logo_recy_item, marketingItems,getActivity());
        marketingRecyclerView.setAdapter(marketingAdapter);

        //营销推广
        promoteRecyclerView = (RecyclerView) view.findViewById(R.id.rv_promote);
        promoteRecyclerView.setNestedScrollingEnabled(false);
        promoteRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        promoteAdapter = new ShopLogoAdapter(R.layout.layout_shop_logo_recy_item, promoteItems,getActivity());
        promoteRecyclerView.setAdapter(promoteAdapter);


        //刷新所有商户菜单
        refreshShopMenus();


        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //点击任何商户按钮时判断商户ID
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                    return;
                }

                String name = shopToolItems.get(position).getName();

                switch (name) {
                    //商户工具
                    case "发布商品":
                        getActivity().startActivity(new Intent(getActivity(), AddCommodityActivity.class));
                        break;
                    case "商品管理":
                        getActivity().startActivity(new Intent(getActivity(), ShopManageActivity.class));
                        break;
                    case "订单管理":
                        startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                                .putExtra("position", 0));
                        break;
                    case "退款/售后":
                        getActivity().startActivity(new Intent(getActivity(), SaleActivity.class));
                        break;
                    case "发货管理":
                        startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                                .putExtra("position", 3));
                        break;
                    case "消息管理":
                        EventBus.getDefault().post(new MessageEvent("skip_2_message"));
                        break;
                    case "店铺设置":
                        startActivity(new Intent(getActivity(), ShopSettingActivity.class));
                        break;
                    // Passes the deposit from the last shop data as the "money" extra. It is 0
                    // before onShopDataLoaded has run.
                    case "保证金":
                        getActivity().startActivity(new Intent(getActivity(), ShopUpgradeActivity.class)
                                .putExtra("money", deposit));
                        break;
                    case "服务年费":
                        startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "服务年费", 1));
                        break;
                    case "店铺升级":
                        startActivity(ShopVIPActivity.createIntent(getContext(), name, shopEndDate, vipLevel));
                        break;
                    case "财务结算":
                        getActivity().startActivity(new Intent(getActivity(), FinanceActivity.class));
                        break;
                    case "银行卡管理":
                        getActivity().startActivity(new Intent(getActivity(), CardActivity.class));
                        break;
                    case "群发粉丝":
                        getActivity().startActivity(new Intent(getActivity(), SendFansActivity.class));
                        break;
                    case "黑名单列表":
                        getActivity().startActivity(new Intent(getActivity(), BlackListActivity.class));
                        break;
                    case "评价管理":
                        startActivity(CommentManagerActivity.createIntent(getContext()));
                        break;
                    case "优惠券管理":
                        getActivity().startActivity(new Intent(getActivity(), CouponManageActivity.class));
                        break;
                    case "店铺轮播":
                        startActivity(ShopHomeBannerListActivity.newIntent(getContext()));
                        break;
                    case "店铺报表":
                        // The report entry is a no-op until shop data supplies promoteUrl.
                        if (TextUtils.isEmpty(promoteUrl)) {
                            return;
                        }
                        startActivity(new Intent(getContext(), AboutUsWebViewActivity.class)
                                .putExtra("url", promoteUrl));
                        break;
                    case "运费模板":
                        getActivity().startActivity(new Intent(getActivity(), TemplateOfFreightActivity.class));
                        break;
                    //财务管理
                    case "财务管理":
                        showToolPopup(financeItems, name);
                        break;

                    //店铺管理
                    case "店铺管理":
                        showToolPopup(shopManageItems, name);
                        break;
                    //营销管理
                    case "营销管理":
                        showToolPopup(marketingItems, name);
                        break;
                    //推广管理
                    case "推广管理":
                        showToolPopup(promoteItems, name);
                        break;

                    case "手机直播":
                        //直播
                        startActivity(LiveCoverActivity.getStartIntent(getContext()));
                        break;

                    default:
                        break;
                }
            }
        });

        marketingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                    return;
                }

                //营销管理
                String name = marketingItems.get(position).getName();
                // Same label-based dispatch as the seller grid. The numbers passed to
                // CommonRegistrationActivity differ per entry: 4, 3 and 11.
                switch (name) {
                    case "优品推荐":
                        showUpinDialog();
                        break;
                    case "设置爆款":
                        startActivity(ActivityHotActivity.newIntent(getContext()));
                        break;
                    case "严选报名":
                        startActivity(ActivityStrictActivity.newIntent(getContext()));
                        break;
                    case "限时抢购":
                        getActivity().startActivity(new Intent(getActivity(), ActivityProjectActivity.class)
                                .putExtra("zhekou", discount));
                        break;
                    case "商品报名":
                        getActivity().startActivity(new Intent(getActivity(), ActivityPointsRegistrationActivity.class));
                        break;
                    case "天天特卖":
                        startActivity(CommonRegistrationActivity.createIntent(getContext(),name,4));
                        break;
                    case "有好货":
                    case "有好茶":
                        startActivity(CommonRegistrationActivity.createIntent(getContext(),name,3));
                        break;
                    case "好礼佳选":
                        startActivity(CommonRegistrationActivity.createIntent(getContext(),name,11));
                        break;
                    case "拼团报名":
                        startActivity(GroupBookingActivity.newIntent(getContext()));
                        break;
                    case "砍价报名":
                        startActivity(BargainningActivity.createIntent(getContext()));
                        break;
                    case "店铺头条":
                        startActivity(ArticleListActivity.newIntent(getContext()));
                        break;
                    case "茶批发":
                        // Looks up installed app stores and opens a picker for a fixed package id.
                        // With no store installed, a toast is shown instead.
                        List<MarKetInfoBean> marKetInfoBeans = queryMarketApps(getContext());
                        if (marKetInfoBeans!=null&&marKetInfoBeans.size()>0){
                            MarketListDialogFragment.getInstance((ArrayList<MarKetInfoBean>) marKetInfoBeans,"com.cpf.chapifa").show(getChildFragmentManager(),"market_dialog");
                        }else{
                            ToastUtils.show("应用市场不存在");
                        }
                        break;

                    case "手机直播":
                        //直播
                        startActivity(LiveCoverActivity.getStartIntent(getContext()));
                        break;
                }
            }
        });

        promoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The promotion grid has the same shop id guard as the other seller grids.
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                    return;
                }

                //推广管理
                String name = promoteItems.get(position).getName();
                switch (name) {

                    case "分类置顶":
                        getActivity().startActivity(new Intent(getActivity(), ClassificationOfSetTopActivity.class));
                        break;

                    case "搜索推广":
                        startActivity(BabyPromoteListActivity.createIntent(getContext()));
                        break;
                    case "轮播推广":
                        startActivity(HomeAdPromoteActivity.createIntent(getContext()));
                        break;
                    case "头条推广":
                        startActivity(HeadLineListActivity.newIntent(getContext()));
                        break;
                }
            }
        });

        tv_vip_level.setOnClickListener(this);
        tv_to_user.setOnClickListener(this);
        view.findViewById(R.id.shop_setting).setOnClickListener(this);
        view.findViewById(R.id.tvTopSetting).setOnClickListener(this);
        view.findViewById(R.id.view_toshop).setOnClickListener(this);
        view.findViewById(R.id.lin_yingyeer).setOnClickListener(this);
        view.findViewById(R.id.ly_order_shop_waitpay).setOnClickListener(this); //店铺待付款
        view.findViewById(R.id.ly_order_shop_waitsend).setOnClickListener(this); //店铺待发货
        view.findViewById(R.id.ly_order_shop_shipped).setOnClickListener(this);// 已发货
        view.findViewById(R.id.ly_order_shop_refund).setOnClickListener(this); //退款
        view.findViewById(R.id.ly_order_shop_waitcomment).setOnClickListener(this); //待评价
        view.findViewById(R.id.ly_order_shop_finish).setOnClickListener(this);//已完成
        view.findViewById(R.id.ly_order_shop_today).setOnClickListener(this);// 今日订单
        view.findViewById(R.id.ly_order_yesterday).setOnClickListener(this);// 昨日订单
        view.findViewById(R.id.ly_groupbooking).setOnClickListener(this);// 组团
        view.findViewById(R.id.ly_count_shopbaby).setOnClickListener(this);// 在售商品
        view.findViewById(R.id.ly_order_shop_todayamount).setOnClickListener(this); //今日销售额
        view.findViewById(R.id.ly_order_shop_yesterdayamount).setOnClickListener(this);//昨日销售额
        linTopView = (LinearLayout) view.findViewById(R.id.linTopView);

        topNameText = (TextView) view.findViewById(R.id.tvTopName);
        scrollView = (ObservableScrollView) view.findViewById(R.id.sv_main_content);
        scrollView.setOnObservableScrollViewListener(this);
        platformServiceText = (TextView) view.findViewById(R.id.tvPingtaikefu);

        platformServiceText.setOnClickListener(this);
        linTopView.setOnClickListener(this);
        view.findViewById(R.id.ly_praise_2).setOnClickListener(this); //给个好评
        view.findViewById(R.id.ly_feedback_2).setOnClickListener(this);   //投诉反馈
    }

    /**
     * Shows the stored top tip only in seller status, then clears firstLoad so later shop data
     * shows its tip immediately.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (UserPreferences.getUserStatus().equals("2")) {
            updateTopTip();
        }
        firstLoad = false;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Also ends any pull-to-refresh animation whenever the base class reports loading complete.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View view) {
        userDataPresenter = new LastLogistPresenter(this);
        shopDataPresenter = new MinePresenter(this);
        redPacketPresenter = new RedPacketPresenter(this);
        couponPresenter = new UserCouponPresenter(this);

        initViews2(view);
        switchMode(UserPreferences.getShopId());
    }

    // 按是否已开店切换到用户或商户模式
    private void switchMode(int shopId) {
        if (shopId == 0) {
            UserPreferences.setUserStatus("1");
            initTopBar(ly_user);
            slideOut(sellerLayout);
            parentLayout.setBackground(getResources().getDrawable(R.drawable.shape_shop_top_bg, null));
            linTopView.setBackgroundResource(R.drawable.shape_shop_top_bg);
            linTopView.setAlpha(0);
            linTopView.setVisibility(View.GONE);
            logisticsScroll.startFlipping();
            notifyScroll.stopFlipping();
            if (!hasHomeData) {
                shopDataPresenter.loadHomeData();
            }
        } else {
            UserPreferences.setUserStatus("2");
            initTopBar(sellerLayout);
            slideOut(ly_user);
            parentLayout.setBackground(getResources().getDrawable(R.drawable.shape_shop_top_bg_blue, null));
            linTopView.setBackgroundResource(R.drawable.shape_shop_top_bg_blue);
            linTopView.setAlpha(0);
            linTopView.setVisibility(View.GONE);
            logisticsScroll.stopFlipping();
            notifyScroll.startFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPageData();
    }

    /**
     * Settings load unconditionally. User data needs a user id, and logistics also needs buyer
     * status. Each ticker restarts only in the status it belongs to. The top bar name is the
     * nickname in buyer status; in seller status it is the shop name, falling back to the user
     * name.
     */
    private void loadPageData() {
        shopDataPresenter.loadSettings();
        if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            shopDataPresenter.updateUserData(UserPreferences.getUserId());
            shopDataPresenter.loadUserData(UserPreferences.getUserId());
        }
        if (!TextUtils.isEmpty(UserPreferences.getUserId()) && UserPreferences.getUserStatus().equals("1")) {
            userDataPresenter.loadLastLogist(UserPreferences.getUserId());
        }
        if (logisticsScroll != null && UserPreferences.getUserStatus().equals("1")) {
            logisticsScroll.startFlipping();
        }
        if (notifyScroll != null && UserPreferences.getUserStatus().equals("2")) {
            notifyScroll.startFlipping();
        }
        if (UserPreferences.getUserStatus().equals("1")) {
            topNameText.setText(TextUtils.isEmpty(UserPreferences.getNickName()) ? "" : UserPreferences.getNickName());
        } else {
            topNameText.setText(TextUtils.isEmpty(UserPreferences.getShopName()) ? UserPreferences.getUserName() : UserPreferences.getShopName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (logisticsScroll != null && UserPreferences.getUserStatus().equals("1")) {
            logisticsScroll.stopFlipping();
        }
        if (notifyScroll != null && UserPreferences.getUserStatus().equals("2")) {
            notifyScroll.stopFlipping();
        }
    }

    //用户菜单
    public void refreshUserMenu(){

        // Rebuilds the buyer menu in place. userAdapter was created with this same list, and
        // setNewData passes it back so the grid redraws. The shop entry's label depends on the
        // stored shop id, so callers must update that id before calling.
        userMenuItems.clear();
        userMenuItems.add(new LogoModel("我的收藏", R.drawable.img_wodeshouchang));
        userMenuItems.add(new LogoModel("收货地址", R.drawable.img_shouhuodizhi));
        userMenuItems.add(new LogoModel("我的评价", R.drawable.img_wodepingjia));

        //我要开店   管理店铺
        if (UserPreferences.getShopId()==0){
            userMenuItems.add(new LogoModel("我要开店" , R.drawable.img_ruzujindu));

        }else {
            userMenuItems.add(new LogoModel("管理店铺", R.drawable.img_ruzujindu));
        }

        //优惠券
        userMenuItems.add(new LogoModel("优惠券", R.drawable.img_user_youhuiquan));
        //红包
        userMenuItems.add(new LogoModel("红包", R.drawable.img_user_hongbao));
        //分享有赏
        userMenuItems.add(new LogoModel("分享有赏", R.drawable.ic_invite));

        //我的砍价
        userMenuItems.add(new LogoModel("我的砍价", R.drawable.img_me_kanjia));

        userAdapter.setNewData(userMenuItems);
    }

    /**
     * Clears and refills the same list objects the adapters were built with, then notifies each
     * adapter. The main tool list never gets the live-streaming entry here; onShopDataLoaded
     * inserts it afterwards when streaming is enabled.
     */
    public void refreshShopMenus() {

        shopToolItems.clear();
        shopToolItems.add(new LogoModel("发布商品", R.drawable.img_shop_gl));
        shopToolItems.add(new LogoModel("商品管理", R.drawable.img_setting_me));
        shopToolItems.add(new LogoModel("订单管理", R.drawable.img_dingdan_gl));
        shopToolItems.add(new LogoModel("退款/售后", R.drawable.img_shouhoudingdan));
        shopToolItems.add(new LogoModel("评价管理", R.drawable.ic_comment_manage));
        shopToolItems.add(new LogoModel("发货管理", R.drawable.img_fahuo_gl));
        shopToolItems.add(new LogoModel("运费模板", R.drawable.img_yunfeimuban));
        shopToolItems.add(new LogoModel("财务管理", R.drawable.img_me_model_finacemanager));
        shopToolItems.add(new LogoModel("店铺管理", R.drawable.img_me_model_shopmanager));
        shopToolItems.add(new LogoModel("营销管理", R.drawable.img_me_model_yxgl));
        shopToolItems.add(new LogoModel("推广管理", R.drawable.img_me_model_ad));

        //财务管理
        financeItems.clear();
        financeItems.add(new LogoModel("财务结算", R.drawable.img_caiwu_gl));
        financeItems.add(new LogoModel("银行卡管理", R.drawable.img_yinghangka_gl));
        financeItems.add(new LogoModel("优惠券管理", R.drawable.img_shop_youhuiquan));
        financeItems.add(new LogoModel("保证金", R.drawable.img_bao_zheng_jin));

        //店铺管理 五个
        shopManageItems.clear();
        shopManageItems.add(new LogoModel("店铺设置", R.drawable.img_dianpu_setting));
        shopManageItems.add(new LogoModel("服务年费", R.drawable.ic_year_fee));
        shopManageItems.add(new LogoModel("店铺升级", R.drawable.img_shop_vip));
        shopManageItems.add(new LogoModel("店铺报表", R.drawable.ic_report));
        shopManageItems.add(new LogoModel("店铺头条", R.drawable.ic_text));

        shopAdapter.notifyDataSetChanged();

        //营销管理
        marketingItems.clear();

        // The recommendation entry is added only when the build's application id equals a fixed
        // value. When present, it shifts every marketing entry below it by one position.
        if ("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID)) {
            marketingItems.add(new LogoModel("优品推荐", R.drawable.ic_upin));
        }
        marketingItems.add(new LogoModel("设置爆款", R.drawable.ic_bk));
        marketingItems.add(new LogoModel("严选报名", R.drawable.ic_yanxuan_yg));
        marketingItems.add(new LogoModel("限时抢购", R.drawable.ic_seckill));
        marketingItems.add(new LogoModel("拼团报名", R.drawable.ic_pintuan));
        marketingItems.add(new LogoModel("砍价报名", R.drawable.ic_kanjia));
        marketingItems.add(new LogoModel("天天特卖", R.drawable.ic_special_sale));
        marketingItems.add(new LogoModel("有好货", R.drawable.ic_good_stuff));
        marketingItems.add(new LogoModel("好礼佳选", R.drawable.ic_gift));

        marketingAdapter.notifyDataSetChanged();

        //推广管理
        promoteItems.clear();
        promoteItems.add(new LogoModel("分类置顶", R.drawable.img_fenlei_top));
        promoteItems.add(new LogoModel("搜索推广", R.drawable.ic_tuiguang));
        promoteItems.add(new LogoModel("头条推广", R.drawable.ic_headline));
        promoteAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a new ShopToolPopWin over parentLayout with a translucent background. The chosen label
     * is routed to the same screens the grids use. Labels are matched as text, so any sub-item
     * added to the lists needs a case here too. The popup is only reachable after a grid's shop id
     * check.
     */
    private void showToolPopup(List<LogoModel> items, String title) {
        ShopToolPopWin popWin = new ShopToolPopWin(getActivity(), parentLayout,
                items, Color.parseColor("#90EFEDF0"), title);
        popWin.show();
        popWin.setOnItemModelClickListener(new ShopToolPopWin.ItemModelClick() {
            @Override
            public void onItemModelClick(String model) {
                switch (model) {
                    case "财务结算":
                        getActivity().startActivity(new Intent(getActivity(), FinanceActivity.class));
                        break;
                    case "银行卡管理":
                        getActivity().startActivity(new Intent(getActivity(), CardActivity.class));
                        break;
                    case "优惠券管理":
                        getActivity().startActivity(new Intent(getActivity(), CouponManageActivity.class));
                        break;
                    case "保证金":
                        getActivity().startActivity(new Intent(getActivity(), ShopUpgradeActivity.class)
                                .putExtra("money", deposit));
                        break;
                    case "店铺设置":
                        startActivity(new Intent(getActivity(), ShopSettingActivity.class));
                        break;
                    case "服务年费":
                        startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "服务年费", 1));
                        break;
                    case "店铺升级":
                        startActivity(ShopVIPActivity.createIntent(getContext(), model, shopEndDate, vipLevel));
                        break;
                    case "店铺报表":
                        if (TextUtils.isEmpty(promoteUrl)) {
                            return;
                        }
                        startActivity(new Intent(getContext(), AboutUsWebViewActivity.class)
                                .putExtra("url", promoteUrl));
                        break;
                    case "店铺头条":
                        startActivity(ArticleListActivity.newIntent(getContext()));
                        break;
                    case "运费模板":
                        getActivity().startActivity(new Intent(getActivity(), TemplateOfFreightActivity.class));
                        break;

                    case "优品推荐":
                        showUpinDialog();
                        break;
                    case "设置爆款":
                        startActivity(ActivityHotActivity.newIntent(getContext()));
                        break;
                    case "严选报名":
                        startActivity(ActivityStrictActivity.newIntent(getContext()));
                        break;
                    case "限时抢购":
                        getActivity().startActivity(new Intent(getActivity(), ActivityProjectActivity.class)
                                .putExtra("zhekou", discount));
                        break;
                    case "拼团报名":
                        startActivity(GroupBookingActivity.newIntent(getContext()));
                        break;
                    case "砍价报名":
                        startActivity(BargainningActivity.createIntent(getContext()));
                        break;
                    case "天天特卖":
                        startActivity(CommonRegistrationActivity.createIntent(getContext(),model,4));
                        break;
                    case "有好货":
                    case "有好茶":
                        startActivity(CommonRegistrationActivity.createIntent(getContext(),model,3));
                        break;
                    case "好礼佳选":
                        startActivity(CommonRegistrationActivity.createIntent(getContext(),model,11));
                        break;

                    case "分类置顶":
                        getActivity().startActivity(new Intent(getActivity(), ClassificationOfSetTopActivity.class));
                        break;

                    case "搜索推广":
                        startActivity(BabyPromoteListActivity.createIntent(getContext()));
                        break;
                    case "头条推广":
                        startActivity(HeadLineListActivity.newIntent(getContext()));
                        break;
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Its click listeners are set again on every show, so
     * they read the current authenticationType.
     */
    private void showUpinDialog() {
        if (upinDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_upin)
                    .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                    .widthdp(LinearLayout.LayoutParams.MATCH_PARENT)
                    .cancelTouchout(true);
            upinDialog = new CustomDialog(builder, R.style.Dialog);
        }
        upinDialog.show();
        View tvOpen = upinDialog.findViewById(R.id.tv_open);
        if (authenticationType == 1) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 and 2 lead to the terms dialog before the approval screen, and 0 only
                    // reports that review is pending. The dialog closes after any of these,
                    // including other values.
                    switch (authenticationType) {
                        case -1:
                        case 2:
                            showAuthDialog();
                            break;
                        case 0:
                            ToastUtils.show("认证审核中");
                            break;
                    }
                    upinDialog.dismiss();
                }
            });
        }
        View tvHome = upinDialog.findViewById(R.id.tv_home);
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user id, the login screen opens and this dialog stays open.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(UchooseActivity.newIntent(getContext()));
                upinDialog.dismiss();
            }
        });
    }

    private void showAuthDialog() {
        // Builds a new scrolling dialog on every call, three quarters of the screen height; on a
        // 1920 px screen that is 1440 px. authenticationContent is rendered as HTML, with empty
        // text when it is missing.
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                .view(R.layout.dialog_notify_text_scroll)
                .heightpx(com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getContext()) * 3 / 4)
                .widthdp(LinearLayout.LayoutParams.MATCH_PARENT)
                .cancelTouchout(true);
        textScrollDialog = new CustomDialog(builder, R.style.Dialog);
        textScrollDialog.show();

        TextView tvContent = (TextView) textScrollDialog.findViewById(R.id.tv_dialog_content);
        tvContent.setText(Html.fromHtml(TextUtils.isEmpty(authenticationContent) ? "" : authenticationContent));
        QMUIRoundButton okButton = (QMUIRoundButton) textScrollDialog.findViewById(R.id.btn_sure);
        okButton.setTextColor(getResources().getColor(R.color.AppRed));
        okButton.setChangeAlphaWhenPress(true);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current authenticationType to the approval screen for -1 and 2. The
                // dialog is dismissed afterwards in every case.
                switch (authenticationType) {
                    case -1:
                    case 2:
                        startActivity(UChooseApproveActivity.newIntent(getContext(), authenticationType));
                        break;
                    case 0:
                        ToastUtils.show("认证审核中");
                        break;
                }
                textScrollDialog.dismiss();
            }
        });
    }

    /**
     * Asks the package manager for each activity that can view a market details uri and records
     * its icon, label and package name. A null context gives an empty list, and the method never
     * returns null. An exception on one entry stops the loop, so the result keeps only the entries
     * read before it.
     */
    public static ArrayList<MarKetInfoBean> queryMarketApps(Context c) {
        ArrayList<MarKetInfoBean> arrayIndex = new ArrayList<>();
        if (c == null) return arrayIndex;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The uri carries an empty id and only serves to match apps that handle the scheme.
        // Callers pass the target package id separately to MarketListDialogFragment.
        intent.setData(Uri.parse("market://details?id="));
        PackageManager pm = c.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (list != null && list.size() != 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                try {
                    ResolveInfo ri = list.get(i);
                    ActivityInfo activity = ri.activityInfo;
                    Drawable drawable = activity.applicationInfo.loadIcon(pm);
                    MarKetInfoBean bean = new MarKetInfoBean();
                    bean.setAppIcon(drawable);
                    bean.setMarketName(activity.applicationInfo.loadLabel(pm).toString());
                    bean.setMarketPackageName(activity.packageName);
                    arrayIndex.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return arrayIndex;
    }

    /**
     * Maps a stat type to its seller counter. 1 is wait pay, 2 wait send, 3 shipped, 4 refund, 5
     * wait comment, 6 finished, 7 and 8 today's count and amount, 9 and 10 yesterday's count and
     * amount, 11 on sale and 12 group buying. Any other type is ignored.
     */
    public void setStatCount(int type, String num) {
        switch (type) {
            case 1:
                tv_count_waitpay.setText(num);
                break;
            case 2:
                tv_count_waitsend.setText(num);
                break;
            case 3:
                tv_count_shipped.setText(num);
                break;
            case 4:
                tv_count_refund.setText(num);
                break;
            case 5:
                tv_count_waitcomment.setText(num);
                break;
            case 6:
                tv_count_finish.setText(num);
                break;
            case 7:
                tv_count_today.setText(num);
                break;
            case 8:
                tv_amount_today.setText(num);
                break;
            case 9:
                tv_count_yesterday.setText(num);
                break;
            case 10:
                tv_amount_yesterday.setText(num);
                break;
            case 11:
                tv_count_onsale.setText(num);
                break;
            case 12:
                tv_count_pt.setText(num);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the header for the status already stored in UserPreferences. Buyer status runs the
     * logistics ticker and stops the notice ticker; seller status does the reverse. The top bar is
     * reset to hidden and transparent, and the scroll listener fades it back in. The top bar name
     * uses the nickname or shop name, falling back to the user name.
     */
    private void applyRoleLayout() {
        if (UserPreferences.getUserStatus().equals("1")) {
            //切换到用户模式
            initTopBar(ly_user);
            slideOut(sellerLayout);
            parentLayout.setBackground(getResources().getDrawable(R.drawable.shape_shop_top_bg, null));
            linTopView.setBackgroundResource(R.drawable.shape_shop_top_bg);
            topNameText.setText(TextUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getUserName() : UserPreferences.getNickName());
            linTopView.setAlpha(0);
            linTopView.setVisibility(View.GONE);

            logisticsScroll.startFlipping();
            notifyScroll.stopFlipping();

            if (!hasHomeData) {
                // If home data has never loaded, it is requested after 500 ms through a Handler on
                // the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shopDataPresenter.loadHomeData();
                    }
                }, 500);
            }
        } else {
            //切换到商家模式
            initTopBar(sellerLayout);
            slideOut(ly_user);
            parentLayout.setBackground(getResources().getDrawable(R.drawable.shape_shop_top_bg_blue, null));
            linTopView.setBackgroundResource(R.drawable.shape_shop_top_bg_blue);
            topNameText.setText(TextUtils.isEmpty(UserPreferences.getShopName()) ? UserPreferences.getUserName() : UserPreferences.getShopName());
            linTopView.setAlpha(0);
            linTopView.setVisibility(View.GONE);
            logisticsScroll.stopFlipping();
            notifyScroll.startFlipping();

        }
    }

    /**
     * Fades the collapsed top bar with scroll depth. It is hidden at an offset of 0 or less, has
     * alpha t / 600 in between, and is fully opaque from 600 on. For t = 150 the alpha is 150 /
     * 600 = 0.25. The offset is also saved in scrollY for the top bar tap.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        scrollY = t;
        if (t <= 0) {
            linTopView.setAlpha(0);
            linTopView.setVisibility(View.GONE);
        } else if (t > 0 && t < scrollThreshold) {
            linTopView.setVisibility(View.VISIBLE);
            float percentage = (float) t / scrollThreshold;
            linTopView.setAlpha(percentage);
        } else {
            linTopView.setAlpha(1);
            linTopView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the view in from one own width to the left to its resting place over 500 ms, and
     * makes it visible.
     */
    public void initTopBar(View view) {
        TranslateAnimation shopToUser = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        shopToUser.setDuration(500);
        view.startAnimation(shopToUser);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a 500 ms slide of one own width to the right and sets the view GONE in the same call.
     */
    public void slideOut(View view) {
        TranslateAnimation userToShop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        userToShop.setDuration(500);
        view.startAnimation(userToShop);
        view.setVisibility(View.GONE);
    }

    /**
     * Two-button prompt. Confirming dismisses it and opens ApplyShopActivity; cancelling only
     * dismisses. The builder is final so both listeners can dismiss it.
     */
    private void showOpenShopPrompt() {
        final DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setMessage("您还未开店，是否现在开店？")
                .setCancelText("暂不开店").setConfirmText("立即开店").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                getActivity().startActivity(new Intent(getActivity(), ApplyShopActivity.class));
            }
        });
        dialog.build().show();
    }

    /**
     * Handles every view registered with this fragment in initViews2, switched on view id.
     * Seller-only targets check the stored shop id and show the open-shop prompt when it is 0.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lin_qiandao:  //签到
            case R.id.ly_sign:      //签到
            case R.id.ly_score:     //我的积分
                startActivity(PlayIntegralActivity.createIntent(getContext()));
                break;
            case R.id.ly_widthdraw: //店铺余额
            case R.id.lin_yingyeer:
            case R.id.ly_order_shop_todayamount:
            case R.id.ly_order_shop_yesterdayamount:
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), FinanceActivity.class));
                break;
            case R.id.btn_renew:
                // Only codes 4 and 5 make updateTopTip show the renew bar, so only those two codes
                // are routed here.
                switch (topTipCode) {
                    case 4:
                        startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "服务年费", 1));
                        break;
                    case 5:
                        startActivity(ShopVIPActivity.createIntent(getContext(), "V店续费", shopEndDate, vipLevel));
                        break;
                }
                break;
            //店铺待发货
            case R.id.ly_order_shop_waitsend:
                // The shop order counters open ShopOrderActivity at fixed positions. Wait send is
                // 3, wait pay 1, shipped 4, wait comment 5, finished 6, today and yesterday 0, and
                // group buying 2.
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 3));
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_order_shop_waitpay:
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 1));
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_order_shop_shipped://  已发货
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 4));
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_order_shop_refund://退款
                if (UserPreferences.getShopId() != 0) {
                    getActivity().startActivity(new Intent(getActivity(), SaleActivity.class)); //退款售后
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_order_shop_waitcomment://待评价
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 5)); //待评价
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_order_shop_finish://已完成
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 6)); //已完成
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_order_shop_today://今日订单
            case R.id.ly_order_yesterday:
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 0));
                } else {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_groupbooking:// 组团管理
                if (UserPreferences.getShopId() != 0) {
                    startActivity(new Intent(getActivity(), ShopOrderActivity.class)
                            .putExtra("position", 2));
                } else {
                    showOpenShopPrompt();
                }
                break;

            case R.id.ly_count_shopbaby:          //跳转到商品管理
                if (UserPreferences.getShopId() != 0) {
                    getActivity().startActivity(new Intent(getActivity(), ShopManageActivity.class));
                } else {
                    showOpenShopPrompt();
                }
                break;

            case R.id.tv_shop_manual: //商家手册
            case R.id.tv_notify_title:
                // The manual link and the notice title both open moreUrl from the shop notice
                // data. Nothing happens until that data arrives.
                if (TextUtils.isEmpty(moreUrl)) {
                    return;
                }
                startActivity(new Intent(getActivity(), AboutUsWebViewActivity.class)
                        .putExtra("url", moreUrl));
                break;
            case R.id.ly_activity://活动菜单
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), activityId, 0, ""));
                break;
            case R.id.ly_activity_apply:
            case R.id.btn_apply:
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                    return;
                }
                // Passes the platform id, activity id and discount from the last shop data's
                // activity section. All three are 0 until that section has loaded.
                startActivity(ActivityApplyActivity.newIntent(getContext(), platId, applyActivityId, applyDiscount));
                break;
            case R.id.btn_activity_preview:
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                    return;
                }
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platId, 0, "0"));
                break;
            case R.id.ly_customer:
                startActivity(ChaDianLifeActivity.newIntent(getContext()));
                break;
            case R.id.iv_user_head:
                startActivity(ChaDianLifeActivity.newIntent(getContext()));
                break;
            case R.id.img_setting://个人设置
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                settingIntent.putExtra("headurl", headUrl);
                startActivity(settingIntent);
                break;
            case R.id.shop_setting://设置
                Intent intent4 = new Intent(getActivity(), SettingActivity.class);
                intent4.putExtra("headurl", headUrl);
                startActivity(intent4);
                break;
            case R.id.ly_hongbao:
                showSampleRedPacket();
                break;
            case R.id.tv_vip_level:
                //会员
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                }
                break;
            case R.id.ly_praise:
            case R.id.ly_praise_2:
                //给个好评
                List<MarKetInfoBean> infoBeans = queryMarketApps(getContext());

                if (infoBeans!=null&&infoBeans.size()>0){
                    MarketListDialogFragment.getInstance((ArrayList<MarKetInfoBean>) infoBeans,AppConstants.APPLICATION_ID).show(getChildFragmentManager(),"market_dialog");
                }else{
                    ToastUtils.show("应用市场不存在");
                }

                break;
            //跳转我的收藏
            case R.id.ly_favorite:
                startActivity(MyCollectionActivity.newIntent(getContext()));
                break;
            //跳转我的关注
            case R.id.ly_favorite_shop:
                startActivity(CollectShopActivity.newIntent(getContext()));
                break;
            //跳转我的足迹历史浏览
            case R.id.ly_foot_step:
                startActivity(FootPrintActivity.createIntent(getContext()));
                break;

            //跳转投诉反馈
            case R.id.ly_feedback:
            case R.id.ly_feedback_2:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            //查看所有订单
            case R.id.ly_user_all_order:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.ly_month_card:
                // The month card needs a login; without a user id the login screen opens instead.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(MonthCardActivity.getStartIntent(getContext()));
                break;
            case R.id.tv_user_customer://客服聊天
                // Returns early when the fragment has no host activity. The recipient fields come
                // from onUserDataLoaded. serviceType 1 sets this chat apart from the platform chat
                // below, which uses 2 and the contact from shop data.
                if ((MainActivity) getActivity() == null) {
                    return;
                }
                Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                chatIntent.putExtra("shopid", "0");    //店铺iD
                chatIntent.putExtra("toUserId", userId);   //接收人id
                chatIntent.putExtra("type", "1");  //个人
                chatIntent.putExtra("name", userName); //接收人用户名
                chatIntent.putExtra("head_img", userHeadUrl);  //接收人头像
                chatIntent.putExtra("shopNo", "");
                chatIntent.putExtra("shopName", "");
                chatIntent.putExtra("isService", true);
                chatIntent.putExtra("serviceType", 1);
                startActivity(chatIntent);
                break;
            case R.id.tvPingtaikefu:
                if ((MainActivity) getActivity() == null) {
                    return;
                }
                Intent intent5 = new Intent(getActivity(), ChatActivity.class);
                intent5.putExtra("shopid", "0");    //店铺iD
                intent5.putExtra("toUserId", chatUserId + "");   //接收人id
                intent5.putExtra("type", "1");  //个人
                intent5.putExtra("name", chatName); //接收人用户名
                intent5.putExtra("head_img", chatHeadUrl);  //接收人头像
                intent5.putExtra("shopNo", "");
                intent5.putExtra("shopName", "");
                intent5.putExtra("isService", true);
                intent5.putExtra("serviceType", 2);
                startActivity(intent5);
                break;
            case R.id.iv_coupon:
                // If user data reported the new-user coupon as not taken, the server is asked
                // again, and showMainCoupon chooses between the claim dialog and the coupon list.
                // Otherwise the list opens directly.
                if (!newUserCoupon) {
                    loadingDialog.show();
                    couponPresenter.loadMainCoupon(UserPreferences.getUserId());
                } else {
                    startActivity(AllCouponsListActivity.createIntent(getContext()));
                }
                break;
            case R.id.tvTopSetting:
                // With a shop, buyer status opens personal settings with the head url, and seller
                // status opens shop settings.
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                } else {
                    if (UserPreferences.getUserStatus().equals("1")) {
                        Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                        intent1.putExtra("headurl", headUrl);
                        startActivity(intent1);
                    } else {
                        startActivity(new Intent(getActivity(), ShopSettingActivity.class));
                    }
                }
                break;
            case R.id.view_toshop:
                if (UserPreferences.getShopId() == 0) {
                    showOpenShopPrompt();
                } else {
                    // shopNo arrives with shop data; before that, the shop home tap is ignored.
                    if (TextUtils.isEmpty(shopNo)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.linTopView:
                // Moves the content back by the last recorded offset, first with an instant scroll
                // and then with a smooth scroll.
                if (scrollView != null) {
                    scrollView.scrollBy(0, -scrollY);
                    scrollView.smoothScrollBy(0, -scrollY);
                }
                break;
            case R.id.tv_to_seller:
                // Switches to seller status even without a shop. With a shop, shop info is loaded;
                // otherwise the stored top tip is cleared, so updateTopTip hides the expiry bar.
                UserPreferences.setUserStatus("2");
                applyRoleLayout();
                if (UserPreferences.getShopId() > 0) {
                    refreshShopInfo();
                } else {
                    topTip = null;
                    updateTopTip();
                }
                break;
            case R.id.tv_to_user:
                UserPreferences.setUserStatus("1");
                applyRoleLayout();
                break;
            case R.id.tv_expand:
                // isExpand is read after toggling, so the label shows the action for the new
                // state.
                expandLayout.toggleExpand();
                boolean expand = expandLayout.isExpand();
                expandText.setText(expand ? "收起" : "展开");
                break;
            default:
                break;

        }
    }

    /**
     * Requests shop data only when a user id exists and the stored status is seller. Callers that
     * switch role must store the new status before calling. The result arrives in
     * onShopDataLoaded.
     */
    private void refreshShopInfo() {
        if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            if (UserPreferences.getUserStatus().equals("2")) {
                shopDataPresenter.loadUserShop(UserPreferences.getUserId());
            }
        }
    }

    /**
     * Shows the red packet dialog with the app name and fixed greeting texts; the second argument
     * is left empty.
     */
    public void showSampleRedPacket() {
        showRedPacketDialog(new RedPacketEntity(AppInfoUtils.getAppName(getContext()),
                "", "恭喜发财，大吉大利", "给您送了一个红包"));
    }

    /**
     * The view, holder and dialog are created once on first use, and the dialog cannot be
     * cancelled by the back key. Data and listener are set again on every call.
     */
    public void showRedPacketDialog(RedPacketEntity entity) {
        if (redPacketView == null) {
            redPacketView = View.inflate(getContext(), R.layout.dialog_red_packet, null);
            redPacketHolder = new RedPacketViewHolder(getContext(), redPacketView);
            redPacketDialog = new com.cn.nordenor.view.Redpacketanim.CustomDialog(getContext(), redPacketView, R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }
        redPacketHolder.setData(entity);
        redPacketHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                redPacketDialog.dismiss();
            }


            @Override
            public void onOpenClick() {
                // The open button is debounced and asks the presenter to confirm. The dialog stays
                // up until onObjectResult dismisses it.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                redPacketPresenter.confirmRedPage(UserPreferences.getUserId());
            }
        });
        redPacketDialog.show();
    }


    @Override
    public void onObjectResult(BaseResponse<Object> baseResponse) {
        // Success plays a sound, closes the red packet dialog and opens the details screen with
        // the amount. The data is cast to Double, so a successful response must carry one. A
        // failure shows the server message and also closes the dialog.
        if (baseResponse.getCode() == 0) {
            PushUtils.playNotificationSound(getContext(), "cashrevised");
            redPacketDialog.dismiss();
            startActivity(new Intent(getContext(), HongBaoDetailsActivity.class)
                    .putExtra("price", (Double) baseResponse.getData()));
        } else {
            ToastUtils.show(baseResponse.getMsg());
            redPacketDialog.dismiss();
        }
    }

    @Override
    public void showCouponResult(BaseResponse<BaseBean> baseResponse) {

    }

    /**
     * The coupon dialog is 300 dp wide, is built once and ignores outside touches. The amount text
     * is set again on each show.
     */
    private void showNewUserCoupon(final double amount) {
        if (couponDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.layout_dialog_coupon_view)
                    .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                    .widthdp(300)
                    .cancelTouchout(false);
            couponDialog = new CustomDialog(builder, R.style.Dialog);
        }
        couponDialog.show();
        TextView tvExplain = (TextView) couponDialog.findViewById(R.id.tv_explain);
        tvExplain.setText(AppInfoUtils.getAppName(getContext()) + "APP升级了，更多优惠活动，敬请期待");
        TextView tvAmount = (TextView) couponDialog.findViewById(R.id.tvAmount);
        tvAmount.setText("" + AppUtils.formatPrice(amount));
        couponDialog.findViewById(R.id.rel_pop_coupon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the host activity is alive, since the dialog is attached to
                // it.
                if (UiUtils.isActivityAlive(getActivity())) {
                    couponDialog.dismiss();
                }
            }
        });
        couponDialog.findViewById(R.id.imgLijiLingQu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming needs a login. With a user id, the presenter's deleteUserCoupon is
                // called, and its result arrives in showCouponUse.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                loadingDialog.show();
                couponPresenter.deleteUserCoupon(UserPreferences.getUserId());
            }
        });
    }

    @Override
    public void showCouponUse(BaseResponse<BaseBean> response) {
        // A success response closes the coupon dialog. The server message is shown as a toast in
        // every case.
        if (response.getCode() == 0) {
            if (couponDialog != null) {
                couponDialog.dismiss();
            }

        }
        ToastUtils.show(getContext(), response.getMsg());
    }

    @Override
    public void onLastLogistListLoaded(BaseResponse<List<LastLogistBean>> response) {
        // Failed responses leave the previous list and visibility untouched. An empty or missing
        // list hides the logistics strip.
        if (response.getCode() == 0) {
            logisticsList = response.getData();
            if (logisticsList != null && logisticsList.size() > 0) {
                logisticsLayout.setVisibility(View.VISIBLE);
                // A single entry is appended to itself, so the ticker receives two identical
                // items.
                if (logisticsList.size() == 1) {
                    logisticsList.addAll(logisticsList);
                }
                logisticsAdapter.setData(getContext(), logisticsList);
            } else {
                logisticsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHomeLoaded(HomeModel model) {
        // A null model returns before hasHomeData is set, so a later role switch still requests
        // home data.
        if (model == null) {
            return;
        }

        hasHomeData = true;
        HomeModel.MsBean msBean = model.getMs();

        List<HomeModel.HomeztBean> list = model.getHomezt();
        activityBeans.clear();
        if (list != null && list.size() > 0) {
            activityBeans.addAll(list);
            rv_activity.setVisibility(View.VISIBLE);
            if (msBean != null) {
                // Each activity entry receives the same server time and flash-sale end time, but
                // only when the flash-sale section is present.
                for (int i = 0; i < activityBeans.size(); i++) {
                    HomeModel.HomeztBean zzBean = activityBeans.get(i);
                    zzBean.setDatenow(model.getDatenow());
                    zzBean.setEndTime(msBean.getEndTime());
                }
            }
            activityAdapter.setNewData(activityBeans);
        } else {
            rv_activity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSettingLoaded(SettingModel model) {
        // Copies the six server feature flags into UserPreferences; nothing on this screen is
        // redrawn.
        if (model == null) {
            return;
        }
        boolean buysale = model.isBuysale();
        boolean daohang = model.isDaohang();
        boolean jianding = model.isJianding();
        boolean lahei = model.isLahei();
        boolean qunfa = model.isQunfa();
        boolean showhits = model.isShowhits();
        UserPreferences.setBuySale(buysale);
        UserPreferences.setNavigation(daohang);
        UserPreferences.setAppraisal(jianding);
        UserPreferences.setBlacklist(lahei);
        UserPreferences.setMassSend(qunfa);
        UserPreferences.setShowHits(showhits);
    }

    @Override
    public void onUserDataUpdated(BaseResponse<upDateUserDataModel> response) {
        // getUser_model() is dereferenced without a check, so a successful response must include
        // it. The head url is kept in headUrl for the settings screen and also stored in
        // preferences.
        if (response.getCode() == 0) {
            upDateUserDataModel model = response.getData();
            if (model == null) {
                return;
            }
            int userRank = model.getUser_model().getUser_rank();

            String headImg = model.getUser_model().getHead_Url();
            String nickname = model.getUser_model().getNickname();
            tv_user_name.setText(nickname);
            headUrl = headImg;
            GlideUtils.loadImage(getContext(), ImageUrlUtils.getImageUrl(headImg), iv_user_head, R.drawable.img_head_moren);

            UserPreferences.setUserHeadUrl(headImg);
            UserPreferences.setUserRank(userRank + "");
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onUserDataLoaded(MeUserDataModel model) {
        if (model == null) {
            return;
        }
        String tjurl = model.getAbout_url();
        if (tjurl != null) {
            UserPreferences.setAboutUrl(tjurl);
        }
        tv_user_count_favorite.setText(model.getFav_count() + "");//收藏数
        tv_count_favorite_shop.setText(model.getFav_shop_count() + "");//关注数
        tv_count_footstep.setText(model.getZuji() + ""); //足记
        tv_count_score.setText(model.getRank_points() + "");//积分
        //待支付       待发货
        beans.get(0).setMsgCount(model.getWait_pay());
        beans.get(1).setMsgCount(model.getWait_shipping());
        //待收货       待评价
        beans.get(2).setMsgCount(model.getWait_recive());
        beans.get(3).setMsgCount(model.getWait_comment());
        // 退款售后
        beans.get(4).setMsgCount(model.getAftersale());
        //通知adapter改变数据
        orderAdapter.notifyDataSetChanged();

        userName = model.getUsername();
        userId = model.getUserid();
        userHeadUrl = model.getUserpicurl();
        tv_user_customer.setVisibility(View.VISIBLE);
        // Hides the customer link when no user name came back, and shows the name otherwise.
        tv_user_customer.setVisibility(TextUtils.isEmpty(userName) ? View.GONE : View.VISIBLE);
        tv_user_customer.setText(TextUtils.isEmpty(userName) ? "" : userName);

        UserPreferences.setCustomerUserId(userId);
        UserPreferences.setCustomerName(userName);
        UserPreferences.setCustomerPic(userHeadUrl);

        UserPreferences.setShareUrl(model.getSharereg_url());    //分享链接
        newUserCoupon = model.isIsgetnewusercoupon();
        if (model.isShowlibao()) {
            couponImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(model.getLibaopic()), couponImage);
        } else {
            couponImage.setVisibility(View.GONE);
        }
        double jiesheng = model.getJiesheng();
        tv_jiesheng.setText("帮你省" + AppUtils.formatPrice(jiesheng) + "元");

        MeUserDataModel.ShopBean shop = model.getShop();
        // A nonzero shop id loads shop info; an id of 0 or a missing shop resets the seller
        // counters to zero.
        if (shop != null) {
            int shopId = shop.getShopId();
            if (shopId != 0) {
                tv_vip_level.setText("店铺会员");
                refreshShopInfo();
            } else {
                updateTopTipDefaults();
            }
            // setShopId runs before refreshUserMenu below, which reads the stored id to choose the
            // shop entry's label.
            UserPreferences.setShopId(shopId);
        } else {
            updateTopTipDefaults();
        }

        //刷新用户操作栏
        refreshUserMenu();


        List<MeUserDataModel.MenuBean> menu = model.getMenu();  //活动
        MeUserDataModel.Act act = model.getAct();
        if (menu != null && menu.size() > 0) {
            String activitybgpic = model.getActivitybgpic();
            ly_activity.setVisibility(View.VISIBLE);
            if (act != null) {
                String activityname = act.getActivityname();
                String appAcTitle = act.getAppAcTitle();
                tv_activity_title.setText(TextUtils.isEmpty(activityname) ? "" : activityname);
                tv_activity_subtitle.setText(TextUtils.isEmpty(appAcTitle) ? "" : appAcTitle);
            }
            // The card opens the first menu item's activity until the user taps another menu item.
            activityId = menu.get(0).getActivityId();
            menuAdapter.setNewData(menu);

            // The background is loaded as a drawable into a plain target. On failure it falls back
            // to the app background color.
            com.bumptech.glide.Glide.with(getContext()).asDrawable().load(ImageUrlUtils.getImageUrl(activitybgpic)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    ly_activity.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ly_activity.setBackgroundColor(getContext().getResources().getColor(R.color.AppBg));
                }
            });
        } else {
            ly_activity.setVisibility(View.GONE);

        }
    }

    /**
     * Resets the seller header for an account without a shop. The name becomes the user name, the
     * head image and amounts are reset, all twelve counters are set to "0", and the platform
     * service link is hidden.
     */
    private void updateTopTipDefaults() {
        tv_vip_level.setText("我要开店");
        tvShopTodayOrderamount.setText("0");
        tvShopTotalOrderamount.setText("0");
        platformServiceText.setVisibility(View.GONE);
        tv_shop_name.setText(UserPreferences.getUserName());

        GlideUtils.loadImage(getContext(), "", sellerHeadImage, R.drawable.img_head_moren);
        withdrawText.setText("¥0");  //可提现
        clearedText.setText("¥0");   //已结算

        setStatCount(1, "0");       //待付款
        setStatCount(2, "0");      //待发货
        setStatCount(3, "0");    //已发货
        setStatCount(4, "0");           //退款售后

        setStatCount(5, "0");   //待评价
        setStatCount(6, "0");           //已完成
        setStatCount(7, "0");    //今日销售单量
        setStatCount(8, "0");   //今日销售额
        setStatCount(9, "0"); //昨日销售单量
        setStatCount(10, "0");//昨日销售额
        setStatCount(11, "0");   //在售数量
        setStatCount(12, "0");        //拼团
    }

    @Override
    public void onShopDataLoaded(UserShopDataModel model) {
        if (model == null) {
            return;
        }

        chatName = model.getUsername();
        chatUserId = model.getUserid();
        chatHeadUrl = model.getUserpicurl();
        platformServiceText.setVisibility(View.VISIBLE);

        // getShop() is dereferenced repeatedly without a check, so this callback needs the shop
        // section.
        shopEndDate = model.getShop().getEndDate();
        deposit = model.getShop().getMoney();
        vipLevel = model.getShop().getVIP();
        shopNo = model.getShop().getShopNo();
        isLive = model.isIslive();
        promoteUrl = model.getTj_url();
        discount = model.getZhekou();

        // With streaming enabled, the tool lists are rebuilt and the live entry is added if it is
        // not found. Without streaming, any live entry is removed.
        if (isLive){
            refreshShopMenus();
            //判断有没有手机直播功能
            for(LogoModel model1 : shopToolItems){
                if (model1.getName().equals("手机直播")){
                    //已存在手机直播功能
                    liveAdded = true;
                    break;
                }
            }

            if (!liveAdded){
                // Index 7 places the entry after the freight template item and before the finance
                // group, in the order refreshShopMenus builds.
                shopToolItems.add(7,new LogoModel("手机直播", R.drawable.ic_live));
                shopAdapter.notifyDataSetChanged();
            }

        }else {
            //隐藏 手机直播功能
            for (LogoModel model1 : shopToolItems){
                // The loop breaks right after removing, so the iterator is not advanced over the
                // changed list.
                if (model1.getName().equals("手机直播")){
                    shopToolItems.remove(shopToolItems.indexOf(model1));
                    shopAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }

        // Amounts go through AppUtils.formatPrice. The header today and total amounts duplicate
        // what setStatCount 8 shows for today.
        withdrawText.setText("¥" + AppUtils.formatPrice(model.getTixianmoney()));  //可提现金额
        clearedText.setText("¥" + AppUtils.formatPrice(model.getAllJiesuanOrderAmount()));   //已结算
        tvShopTodayOrderamount.setText("" + AppUtils.formatPrice(model.getToday_orderamount()));
        tvShopTotalOrderamount.setText("" + AppUtils.formatPrice(model.getTotal_orderamount()));

        setStatCount(1, "" + model.getWait_pay());      //待付款
        setStatCount(2, "" + model.getWait_shipping());//待发货
        setStatCount(3, "" + model.getWait_recive());//已发货
        setStatCount(4, "" + model.getAftersale());         //退款售后

        setStatCount(5, "" + model.getWait_comment());  //待评价
        setStatCount(6, "" + model.getDone_order());            //已完成
        setStatCount(7, "" + model.getToday_ordernum()); //今日销售单量
        setStatCount(8, "" + AppUtils.formatPrice(model.getToday_orderamount()));   //今日销售额
        setStatCount(9, "" + model.getYestoday_ordernum());   //昨日销售单量
        setStatCount(10, "" + AppUtils.formatPrice(model.getYestoday_orderamount()));//昨日销售额
        setStatCount(11, "" + model.getSale_count());    //在售数量
        setStatCount(12, "" + model.getPintuan());        //拼团

        shopName = model.getShop().getShopName();
        tv_shop_name.setText(shopName);
        String picurl = model.getShop().getPicurl();

        UserPreferences.setShopName(shopName);      //店铺名称
        UserPreferences.setShopNo(shopNo);
        UserPreferences.setShopImg(picurl);         //店铺头像
        UserPreferences.setLimit(model.getKebaoming());
        UserPreferences.setTips(model.getAcitvitytips());
        UserPreferences.setYanxuanTips(model.getYanxuan());
        UserPreferences.setYanxuanAlert(model.getYanxuan_alert());
        UserPreferences.setBaokuanTips(model.getBaokuan());
        UserPreferences.setBaokuanAlert(model.getBaokuan_alert());
        UserPreferences.setJifenAlert(model.getJifen_alert());
        UserPreferences.setJifen(model.getJifen());
        UserPreferences.setHaocha(model.getHaocha());
        UserPreferences.setPintuanTips(model.getPintuantips());      //拼团报名提示
        //手机号为空时使用电话
        String mobile = model.getShop().getMobile();
        // Falls back to the shop's phone number when the mobile number is empty.
        UserPreferences.setMobilePhone(TextUtils.isEmpty(mobile) ? model.getShop().getTel() : mobile);
        GlideUtils.loadImage(getContext(), ImageUrlUtils.getImageUrl(picurl), sellerHeadImage, R.drawable.img_head_moren);

        UserShopDataModel.NoticelistBean noticeBean = model.getNoticelist();
        // A missing notice section leaves moreUrl and the ticker as they were. An empty list hides
        // the notice strip.
        if (noticeBean != null) {
            moreUrl = noticeBean.getMore_url();
            noticeList = noticeBean.getList();
            if (noticeList != null && noticeList.size() > 0) {
                notifyLayout.setVisibility(View.VISIBLE);
                notifyAdapter.setData(getContext(), noticeList);
            } else {
                notifyLayout.setVisibility(View.GONE);
            }
            UserPreferences.setStoreMoreUrl(moreUrl);
        }

        topTip = model.getToptip();

        // Before the first lazyLoad the tip is only stored; lazyLoad shows it later.
        if (!firstLoad) {
            updateTopTip();
        }

        authenticationType = model.getAuthenticationType();
        authenticationContent = model.getAuthenticationContent();
        UserShopDataModel.ActivityBean activityBean = model.getActivity();
        // A missing activity section hides the apply card. Fields from an earlier load then stay
        // in place for the apply and preview buttons.
        if (activityBean != null) {
            ly_activity_apply.setVisibility(View.VISIBLE);
            applyActivityId = activityBean.getActivityid();
            platId = activityBean.getPlatid();
            applyDiscount = activityBean.getZhekou();
            String logoUrl = activityBean.getPicurl();
            String starttime = activityBean.getStarttime();
            String title = activityBean.getTitle();
            applyTitle.setText(title);
            applySubtitle.setText("活动开放时间：" + starttime);
            GlideUtils.loadRoundImage(getContext(), ImageUrlUtils.getImageUrl(logoUrl), applyLogo, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 70));

        } else {
            ly_activity_apply.setVisibility(View.GONE);
        }

    }

    /**
     * Codes 1, 2, 3, 6, 7, 8, 9, 98 and 99 hide the expiry bar and open the tip dialog, while 4
     * and 5 show the bar with the tip text. Any other code changes nothing, and a null tip hides
     * the bar.
     */
    private void updateTopTip() {
        if (topTip != null) {
            String tips = topTip.getTips();
            topTipCode = topTip.getCode();
            String url = topTip.getUrl();
            switch (topTipCode) {
                case 1:
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                case 98:
                case 99:
                    expireLayout.setVisibility(View.GONE);
                    showTopTipDialog(topTipCode, tips, url);
                    break;
                case 4:
                case 5:
                    expireLayout.setVisibility(View.VISIBLE);
                    expireTimeText.setText(tips);
                    break;
                default:
                    break;
            }

        } else {
            expireLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The dialog is built once and reused. Its buttons, texts and listeners are set again on every
     * call according to the tip type.
     */
    private void showTopTipDialog(final int type, final String tips, final String url) {
        if (textDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_text)
                    .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(false);
            textDialog = new CustomDialog(builder, R.style.Dialog);
        }
        textDialog.show();
        final TextView tvContent = (TextView) textDialog.findViewById(R.id.tv_dialog_content);
        tvContent.setTextSize(14);
        // Turns each literal backslash-n in the tip into a line break. For example, "a\nb" written
        // with a real backslash becomes two lines. tips must not be null.
        tvContent.setText(tips.replace("\\n", "\n"));
        TextView tvTitle = (TextView) textDialog.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        QMUIRoundButton signBtn = (QMUIRoundButton) textDialog.findViewById(R.id.btn_sure);
        QMUIRoundButton postpone = (QMUIRoundButton) textDialog.findViewById(R.id.btn_cancel);
        View line = textDialog.findViewById(R.id.view_line);
        View line_2 = textDialog.findViewById(R.id.view_line_2);
        QMUIRoundButton btnWithdraw = (QMUIRoundButton) textDialog.findViewById(R.id.btn_withdraw);

        // Types 1 and 6 show a single confirm button. 2 and 7 add a later option, and 8 asks for
        // payment. 3, 5 and 9 also show the withdraw button. 99 and 98 have their own confirm
        // labels.
        switch (type) {
            case 1:
            case 6:
                postpone.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                signBtn.setText("确定");
                signBtn.setTextColor(getResources().getColor(R.color.blue));
                line_2.setVisibility(View.GONE);
                btnWithdraw.setVisibility(View.GONE);
                break;
            case 2:
            case 7:
                postpone.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                signBtn.setText("去认证");
                signBtn.setTextColor(getResources().getColor(R.color.blue));
                postpone.setText("稍后认证");
                line_2.setVisibility(View.GONE);
                btnWithdraw.setVisibility(View.GONE);
                break;
            case 8:
                postpone.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                signBtn.setText("去缴纳");
                signBtn.setTextColor(getResources().getColor(R.color.blue));
                postpone.setText("稍后再说");
                line_2.setVisibility(View.GONE);
                btnWithdraw.setVisibility(View.GONE);
                break;
            case 3:
            case 5:
            case 9:
                postpone.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                signBtn.setText("去续费");
                signBtn.setTextColor(getResources().getColor(R.color.blue));
                postpone.setText("稍后再说");
                line_2.setVisibility(View.VISIBLE);
                btnWithdraw.setVisibility(View.VISIBLE);
                break;
            case 99:
                postpone.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                signBtn.setText("去完善");
                signBtn.setTextColor(getResources().getColor(R.color.blue));
                postpone.setText("稍后再说");
                line_2.setVisibility(View.GONE);
                btnWithdraw.setVisibility(View.GONE);
                break;
            case 98:
                postpone.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                signBtn.setText("复制并跳转");
                signBtn.setTextColor(getResources().getColor(R.color.blue));
                postpone.setText("稍后再说");
                line_2.setVisibility(View.GONE);
                btnWithdraw.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        signBtn.setChangeAlphaWhenPress(true);
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 6 drop back to buyer status. 2, 7 and 99 open shop approval, with -1
                // for 2 and 2 for the others. 3 opens the annual fee screen, 5 and 9 VIP renewal,
                // and 8 the deposit screen. The dialog closes afterwards in every case.
                switch (type) {
                    case 1:
                    case 6:
                        if (UserPreferences.getUserStatus().equals("2")) {
                            UserPreferences.setUserStatus("1");
                            applyRoleLayout();
                        }
                        break;
                    case 2:
                        startActivity(StoreApproveActivity.getStartIntent(getContext(), -1));
                        break;
                    case 3:
                        startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "服务年费", 1));
                        break;
                    case 5:
                    case 9:
                        startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "VIP续费", 2));
                        break;
                    case 7:
                    case 99:
                        startActivity(StoreApproveActivity.getStartIntent(getContext(), 2));
                        break;
                    case 8:
                        startActivity(new Intent(getActivity(), ShopUpgradeActivity.class)
                                .putExtra("money", deposit));
                        break;
                    case 98:
                        // Copies the url to the clipboard, then starts a fixed external app's
                        // launcher activity by explicit component in a new task. If that app is
                        // missing, a toast is shown instead.
                        ClipboardUtils.copyTextAndSave(getContext(), url, "复制成功");
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);// 启动微信
                        } catch (ActivityNotFoundException ex) {
                            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
                        }
                        break;
                    default:
                        break;
                }
                textDialog.dismiss();
            }
        });
        postpone.setChangeAlphaWhenPress(true);
        // The later option always drops seller status back to buyer and redraws the header before
        // closing.
        postpone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserStatus().equals("2")) {
                    UserPreferences.setUserStatus("1");
                    applyRoleLayout();
                }
                textDialog.dismiss();
            }
        });
        btnWithdraw.setChangeAlphaWhenPress(true);
        // Opens the withdrawal screen without dismissing the tip dialog.
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MoneyTiXianActivity.class));
            }
        });

        // 屏蔽返回键关闭
        textDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> response) {

    }

    @Override
    public void showMainCoupon(BaseResponse<MainCouponModel> response) {
        // getData() is dereferenced on success without a check. An untaken new-user coupon shows
        // the claim dialog with its amount; otherwise the coupon list opens.
        if (response.getCode() == 0) {
            MainCouponModel data = response.getData();
            boolean getnewCoup = data.isIsgetnewusercoupon();
            double amount = data.getAmount();
            if (getnewCoup) {
                showNewUserCoupon(amount);
            } else {
                startActivity(AllCouponsListActivity.createIntent(getContext()));
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onHongBaoListLoaded(HongBaoListBean bean) {

    }

    @Override
    public void onRedPayLoaded(RedPagePayBean bean) {

    }
}
