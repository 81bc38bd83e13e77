/*
 * Builds the home screen: once lazyLoad runs it binds every header view, then asks HomePresenter
 * for the home payload and GoodsOperatePresenter for a goods count. onHomeLoaded fills banners,
 * menus, notices and the themed modules, and rebuilds the tab strip and pager from the payload's
 * plattype, live flag and lists. It keeps these values in fields that the click handlers later
 * index by position. Pull-to-refresh repeats both loads. Counts, scrolling and scroll-to-top
 * travel as EventBus MessageEvents, and a QR scan from the header icon can start a web login
 * against the server. initViews must run before lazyLoad, since the latter uses rootView and both
 * presenters.
 */
package com.cn.nordenor.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ConfirmLoginActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicCouponListActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicGoodsFragment;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ActivityAdapter;
import com.cn.nordenor.adapter.BannerAdHolder;
import com.cn.nordenor.adapter.ClassifyAdapter;
import com.cn.nordenor.adapter.HomeModelAdapter;
import com.cn.nordenor.adapter.HomeYxAdapter;
import com.cn.nordenor.adapter.MenuHolder;
import com.cn.nordenor.adapter.VideoProductAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.HomeTabBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.contract.ExchangeView;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.VideoListActivity;
import com.cn.nordenor.live.fragment.LiveListFragment;
import com.cn.nordenor.presenter.GoodsOperatePresenter;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.uchose.UchooseActivity;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CartManager;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.ArcView;
import com.cn.nordenor.view.AutoTextView;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.GlideImageLoader;
import com.cn.nordenor.view.IndictorView;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.gridelayout.PagerGridLayoutManager;
import com.cn.nordenor.view.gridelayout.PagerGridSnapHelper;
import com.cn.nordenor.view.transformerslayout.TransformersLayout;
import com.cn.nordenor.view.transformerslayout.TransformersOptions;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.cn.nordenor.view.transformerslayout.holder.TransformersHolderCreator;
import com.cn.nordenor.view.transformerslayout.listener.OnTransformersItemClickListener;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HomeView and ExchangeView so the two presenters created in initViews can call back
 * into it. It is also the click listener for most header views, and onClick dispatches on the view
 * id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView, ExchangeView {
    private QMUILinearLayout adBannerLayout;
    private QMUILinearLayout modelLayout;
    private HomeModelAdapter modelAdapter;
    private TextView adTitleView;
    private AppBarLayout appBarLayout;
    private int msId;
    /**
     * Top banner entries from the latest payload; the banner's click handler and its indicator
     * callback both read this list by position.
     */
    private List<HomeModel.BanListBean> banList;
    private ConvenientBanner topBanner;
    private LinearLayout titleLayout3;
    private LinearLayout topLayout;
    private RecyclerView classifyRecycler;
    private ArcView arcView;
    private QMUIFrameLayout topBannerLayout;
    private TabLayout snapTab;
    private NoScrollViewPager viewPager;
    private HomeTabPagerAdapter pagerAdapter;
    private HomeModel.PlatactivityBean platActivity;
    private FrameLayout activityLayout;
    private ImageView activityImg1;
    private ImageView activityImg2;
    private ImageView activityImg3;
    private ImageView activityImg4;
    /**
     * Id of the current platform activity, passed to every ThematicActivitiesMainActivity and
     * StrictSelectActivity launch. It is assigned only for a nonzero plattype, so a later payload
     * with plattype 0 leaves the previous id in place.
     */
    private int platActivityId;
    private TransformersLayout<HomeModel.HomemenuBean> transformersLayout;
    private TextView titleRecommend;
    private TextView titleTag;
    private LinearLayout contentLayout;
    private View parentLayout;
    private ActivityAdapter activityAdapter;
    private View layout12;
    private View layout11;
    private ImageView product11Img1;
    private ImageView product11Img2;
    private ImageView product11Img3;
    private ImageView product11Img4;
    private ImageView product11Img5;
    private ImageView product11Img6;
    private ImageView img12;
    private FrameLayout center11Layout;
    private ImageView img618Title;
    private TextView subtitle618;
    private QMUIFrameLayout bg12Layout;
    private RecyclerView double12Recycler;
    private OnClassifyClickListener classifyListener;
    /**
     * Set on every load, false for plattype 0 and true otherwise. It decides whether an extra tab
     * is inserted at position 1, how getItem maps positions to fragments, and how tab 1 is drawn.
     */
    private boolean activityShown;
    private TransformersOptions transformersOptions;
    private List<HomeModel.HomemenuBean> homeMenus;
    private ImageView btnActivity;
    private Banner yxBanner;
    private QMUIFrameLayout yxLayout;
    private List<HomeModel.YxRecommendBean> yxRecommend;
    private View rootView;
    private ClassicsHeader refreshHeader;
    private IndictorView indicatorView;
    private ImageView activityTitleImage;
    /**
     * Copied from the payload's live flag on each load; together with activityShown it decides
     * whether a live tab exists and where it sits.
     */
    private boolean liveOpen;
    private QMUILinearLayout bottomBannerLayout;
    private LinearLayout videoLayout;
    private VideoProductAdapter videoAdapter;
    private ArrayList<VideoListBean.ListBean> videoList;
    private HomeYxAdapter yxAdapter;
    private QMUILinearLayout yxLayout2;
    private ImageView goImage;
    /**
     * Platform activity products, read by index from the yx banner, the six slots of the 11 module
     * and the two slots of the 618 module. A plattype 0 payload does not overwrite it.
     */
    private List<HomeModel.PlatproductsBean> platProducts;
    /**
     * Last plattype received; the coupon list entry passes it on.
     */
    private int platType;
    private QMUIFrameLayout layout618;
    private ImageView product618Img1;
    private ImageView product618Img2;
    private LinearLayout ll618;
    private TextView titleUpin;
    Badge badge;
    private Banner bottomBanner;
    private ImageView headerLeftImage;
    private AutoTextView noticeTextView;
    private SmartRefreshLayout refreshLayout;
    private int msActivityId;
    /**
     * Link behind the notice bar's more button. It stays null until a payload carries a
     * noticelist, and taps are ignored while it is empty.
     */
    private String moreUrl;
    private ClassifyAdapter classifyAdapter;
    private HomePresenter homePresenter;
    private GoodsOperatePresenter bannerPresenter;
    private Banner adBanner;
    private List<HomeModel.CategoryBotBean> categoryBotBeanList;
    /**
     * Drives the notice rotation; onDestroy removes its pending callbacks so the runnable does not
     * keep posting after the fragment is gone.
     */
    private Handler handler = new Handler();
    /**
     * Counts shown notices and is never reset, so after a reload the rotation resumes at
     * noticeIndex modulo the new list size.
     */
    private int noticeIndex = 0;
    private List<HomeModel.NoticelistBean.ListBean> noticeList = new ArrayList<>();
    private List<HomeModel.MsProListBean> msProList = new ArrayList<>();
    private List<HomeModel.Vipproducts> vipProducts = new ArrayList<>();
    private List<HomeModel.BotZtListBean> botZtList = new ArrayList<>();
    /**
     * Gates the category ad banner's link. It starts true, is cleared when a payload has no
     * ms_pro_list, and is set again only when ms_pro_list and ms are both present.
     */
    private boolean msEnabled = true;
    private String pageSize = "20";
    /**
     * Tab model shared by the pager adapter (getCount, getItem) and getTabView. Each load clears
     * and refills it before the adapter is notified.
     */
    private ArrayList<HomeTabBean> tabs = new ArrayList<>();
    private String activityUrl = "";
    /**
     * Which sub-item of a model card was last tapped (0 left, 1 right); it is the start index
     * handed to VideoListActivity.
     */
    private int videoPosition = 0;
    private List<HomeModel.HomeztBean> homeZtList = new ArrayList<>();
    /**
     * Kept with the next field so that each reload can remove the previous listener before adding
     * a new one, instead of stacking one more per refresh.
     */
    private TabLayout.TabLayoutOnPageChangeListener tabPageListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    // Shows the next notice headline and reschedules itself every five seconds
    Runnable noticeRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the chain: run returns before rescheduling, so the rotation stops
            // until onHomeLoaded posts the runnable again.
            if (noticeList.isEmpty()) {
                return;
            }
            try {
                // Rescheduling comes first, so an exception while changing the text is caught
                // below without stopping the rotation. With three notices, noticeIndex 0, 1, 2, 3
                // shows titles 0, 1, 2, 0.
                handler.postDelayed(this, 5000L);
                noticeTextView.next();
                noticeTextView.setText(noticeList.get(noticeIndex % noticeList.size()).getTitle());
                noticeIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Ties the CaptureActivity launch in onClick to the result check in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 111;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViews(View view) {
        // Only stores the root view and creates the presenters. View lookup and the first data
        // request wait for lazyLoad, which needs rootView, homePresenter and bannerPresenter from
        // here.
        rootView = view;
        // Paired with the unregister in onDestroy; renfreshData is the subscriber method.
        EventBus.getDefault().register(this);
        homePresenter = new HomePresenter(this);
        bannerPresenter = new GoodsOperatePresenter(this);
    }

    /**
     * Called from lazyLoad. It binds the refresh header and tabs, then starts the count and home
     * requests, whose results arrive through showCount and onHomeLoaded.
     */
    private void initSubViews(View view) {
        titleLayout3 = (LinearLayout) view.findViewById(R.id.ly_titlar);
        topLayout = (LinearLayout) view.findViewById(R.id.ly_home_top);
        arcView = (ArcView) view.findViewById(R.id.arc_top);
        activityLayout = (FrameLayout) view.findViewById(R.id.ly_activity);
        btnActivity = (ImageView) view.findViewById(R.id.iv_btn_activity);
        activityTitleImage = (ImageView) view.findViewById(R.id.iv_activity_title);
        btnActivity.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        activityImg1 = (ImageView) view.findViewById(R.id.iv_activity_1);
        activityImg2 = (ImageView) view.findViewById(R.id.iv_activity_2);
        activityImg3 = (ImageView) view.findViewById(R.id.iv_activity_3);
        activityImg4 = (ImageView) view.findViewById(R.id.iv_activity_4);
        headerLeftImage = (ImageView) view.findViewById(R.id.iv_header_left);
        headerLeftImage.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Hidden until the first onHomeLoaded, which shows it even when the payload is null.
        refreshLayout.setVisibility(View.GONE);
        // The accent colour and background set here are the same ones a plattype 0 payload
        // restores after a themed payload has changed them.
        refreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshLayout.setBackgroundResource(R.color.AppBg);
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        // initView must run before the requests below, so that the views and adapters the
        // callbacks write into already exist when results arrive.
        initView(view);
        bannerPresenter.loadGoodsCount(UserPreferences.getUserId());
        snapTab = (TabLayout) view.findViewById(R.id.snap_tab);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);
        viewPager.setNeedScroll(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // Its result arrives in onHomeLoaded, which creates the pager adapter and tabs; the pager
        // has no adapter before then.
        homePresenter.loadHomeData();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * BaseFragment decides when this runs. All view binding and the first load happen here, and
     * they rely on initViews having set rootView.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initSubViews(rootView);
    }

    /**
     * Shared settings for the bottom banner: style 0, images through GlideImageLoader, autoplay
     * with a 6000 ms delay.
     */
    private void initBanner(Banner banner) {
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(6000);
    }

    /**
     * Binds and wires each header section: the themed modules, yx sections, ad, top and bottom
     * banners, video row, refresh listener, menu grid, category list, app bar and model list. The
     * click handlers read fields that onHomeLoaded fills later, so most of them check for null or
     * size before indexing.
     */
    private void initView(View view) {
        view.findViewById(R.id.ly_search).setOnClickListener(this);
        view.findViewById(R.id.tv_top_sign).setOnClickListener(this);
        view.findViewById(R.id.tv_top_msg).setOnClickListener(this);
        titleUpin = (TextView) view.findViewById(R.id.tv_title_upin);
        // The label depends on whether AppConstants.APPLICATION_ID equals the package string
        // shown; the same comparison picks texts and the selection screen elsewhere in this class.
        titleUpin.setText("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID) ? "U选" : "严选");
        titleUpin.setOnClickListener(this);
        titleTag = (TextView) view.findViewById(R.id.tv_title_tag);
        titleRecommend = (TextView) view.findViewById(R.id.tv_title_recomment);
        parentLayout = view.findViewById(R.id.ly_parent);
        contentLayout = (LinearLayout) view.findViewById(R.id.ly_content);
        img618Title = (ImageView) view.findViewById(R.id.iv_618_title);
        subtitle618 = (TextView) view.findViewById(R.id.tv_618_subtitle);
        layout618 = (QMUIFrameLayout) view.findViewById(R.id.ly_activity_618);
        layout618.setOnClickListener(this);
        ll618 = (LinearLayout) view.findViewById(R.id.ll_618);
        product618Img1 = (ImageView) view.findViewById(R.id.iv_618_product1);
        product618Img2 = (ImageView) view.findViewById(R.id.iv_618_product2);
        view.findViewById(R.id.ly_lqzx).setOnClickListener(this);
        view.findViewById(R.id.ly_mrhb).setOnClickListener(this);
        product618Img1.setOnClickListener(this);
        product618Img2.setOnClickListener(this);
        img12 = (ImageView) view.findViewById(R.id.iv_12);
        layout12 = view.findViewById(R.id.ly_activity_12);
        layout12.setOnClickListener(this);
        bg12Layout = (QMUIFrameLayout) view.findViewById(R.id.ly_12_bg_color);
        double12Recycler = (RecyclerView) view.findViewById(R.id.rv_double12);
        double12Recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        activityAdapter = new ActivityAdapter(getContext());
        double12Recycler.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Opens the platform activity page for the tapped product. platActivityId comes
                // from the latest payload, and the product id is passed as text.
                HomeModel.PlatproductsBean productsBean = activityAdapter.getData().get(position);
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
            }
        });
        layout11 = view.findViewById(R.id.ly_activity_11);
        center11Layout = (FrameLayout) view.findViewById(R.id.ly_activity_11_center);
        layout11.setOnClickListener(this);
        product11Img1 = (ImageView) view.findViewById(R.id.iv_11_product_1);
        product11Img2 = (ImageView) view.findViewById(R.id.iv_11_product_2);
        product11Img3 = (ImageView) view.findViewById(R.id.iv_11_product_3);
        product11Img4 = (ImageView) view.findViewById(R.id.iv_11_product_4);
        product11Img5 = (ImageView) view.findViewById(R.id.iv_11_product_5);
        product11Img6 = (ImageView) view.findViewById(R.id.iv_11_product_6);
        product11Img1.setOnClickListener(this);
        product11Img2.setOnClickListener(this);
        product11Img3.setOnClickListener(this);
        product11Img4.setOnClickListener(this);
        product11Img5.setOnClickListener(this);
        product11Img6.setOnClickListener(this);
        goImage = (ImageView) view.findViewById(R.id.iv_go);
        yxLayout = (QMUIFrameLayout) view.findViewById(R.id.ly_home_yx);
        yxLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));
        yxLayout.setOnClickListener(this);
        yxBanner = (Banner) view.findViewById(R.id.banner_yx);
        yxBanner.setBannerStyle(0);
        yxBanner.setImageLoader(new GlideImageLoader());
        yxBanner.setViewPagerIsScroll(false);
        yxBanner.setBannerAnimation(Transformer.ScaleInOut);
        yxBanner.setDelayTime(3000);
        yxBanner.setIndicatorGravity(QMUIDisplayHelper.dp2px(getContext(), 5));
        yxBanner.setIndicatorRes(1, R.color.AppRed);
        yxBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // platProducts is null or empty until a themed payload arrives, so taps before
                // that are ignored.
                if (platProducts != null && platProducts.size() != 0) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(position);
                    Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                    intent.putExtra("id", productsBean.getProductId());
                    startActivity(intent);
                }
            }
        });
        ((TextView) view.findViewById(R.id.tv_yx_title))
                .setText("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID) ? "优茶严选" : "优品严选");
        ((TextView) view.findViewById(R.id.tv_yx_subtitle))
                .setText("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID) ? "挑选钜惠好茶" : "挑选钜惠好货");
        yxLayout2 = (QMUILinearLayout) view.findViewById(R.id.ly_home_yx2);
        yxLayout2.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));
        yxLayout2.setOnClickListener(this);
        RecyclerView yxRecycler = (RecyclerView) view.findViewById(R.id.rv_yx);
        yxRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        yxRecycler.setHasFixedSize(true);
        yxAdapter = new HomeYxAdapter(getContext());
        yxRecycler.setAdapter(yxAdapter);
        yxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Opens product details with the recommendation's id under the "id" extra, the
                // same key the yx banner uses for its product id.
                HomeModel.YxRecommendBean recommendBean = yxAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", recommendBean.getId());
                startActivity(intent);
            }
        });
        adBannerLayout = (QMUILinearLayout) view.findViewById(R.id.ly_adBanner);
        adBannerLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        adBanner = (Banner) view.findViewById(R.id.ad_banner);
        adBanner.setBannerStyle(0);
        adBanner.setImageLoader(new GlideImageLoader());
        // Autoplay starts off; onHomeLoaded turns it on only when more than one image arrives.
        adBanner.isAutoPlay(false);
        adBanner.setDelayTime(6000);
        adBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tap follows the ad's link only while msEnabled is true; otherwise it shows a
                // toast and opens nothing.
                if (categoryBotBeanList != null && categoryBotBeanList.size() > 0) {
                    String adurl = categoryBotBeanList.get(position).getAdurl();
                    if (msEnabled) {
                        AppUtils.handleJumpUrl(getActivity(), adurl);
                    } else {
                        ToastUtils.show("活动已结束");
                    }
                }
            }
        });
        adTitleView = (TextView) view.findViewById(R.id.tv_ad_title);
        noticeTextView = (AutoTextView) view.findViewById(R.id.autoTextView);
        view.findViewById(R.id.rel_moreurl).setOnClickListener(this);
        topBannerLayout = (QMUIFrameLayout) view.findViewById(R.id.ly_top_banner);
        indicatorView = (IndictorView) view.findViewById(R.id.indicator_view);
        topBanner = (ConvenientBanner) view.findViewById(R.id.top_banner);
        topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        topBanner.setCanLoop(true);
        topBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Follows the banner's link, then reports the tap with the ad id, the user id (or
                // "0" when none is stored) and the ad memo.
                String adurl = banList.get(position).getAdurl();
                int adid = banList.get(position).getAdid();
                String admemo = banList.get(position).getAdmemo();
                AppUtils.handleJumpUrl(getActivity(), adurl);
                bannerPresenter.submitGoodsOperation("" + adid,
                        TextUtils.isEmpty(UserPreferences.getUserId()) ? "0" : UserPreferences.getUserId(), admemo);
            }
        });
        bottomBannerLayout = (QMUILinearLayout) view.findViewById(R.id.ly_buttom_banner);
        bottomBannerLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        bottomBanner = (Banner) view.findViewById(R.id.banner_bottom);
        // Bottom banner spans the screen minus margins with a 713:178 aspect ratio
        int bannerWidth = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
        // With a 1080 px screen and 20 dp = 60 px, the width is 1020 and the height is 1020 * 178
        // / 713 = 254 after integer division. Multiplying before dividing keeps the rounding to a
        // single step.
        int bannerHeight = bannerWidth * 178 / 713;
        ViewGroup.LayoutParams layoutParams = bottomBanner.getLayoutParams();
        layoutParams.height = bannerHeight;
        layoutParams.width = bannerWidth;
        initBanner(bottomBanner);
        videoLayout = (LinearLayout) view.findViewById(R.id.ly_video);
        RecyclerView videoRecycler = (RecyclerView) view.findViewById(R.id.rv_video_product);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        videoRecycler.setHasFixedSize(true);
        videoRecycler.setNestedScrollingEnabled(false);
        videoAdapter = new VideoProductAdapter(getContext());
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // When videoList is null the start position falls back to 0; the list itself is
                // passed as it is.
                startActivity(VideoListActivity.createIntent(getContext(), 0, videoList, videoList == null ? 0 : position));
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull repeats both loads and posts refresh_home_product_list on EventBus;
                // showLoadingComplete later ends the refresh animation.
                bannerPresenter.loadGoodsCount(UserPreferences.getUserId());
                homePresenter.loadHomeData();
                EventBus.getDefault().post(new MessageEvent("refresh_home_product_list"));
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
                // Fades the title bar as the header is pulled: percent 0.4 gives alpha 0.6, and
                // any percent of 1 or more clamps to alpha 0.
                float alpha = 1.0F - Math.min(percent, 1.0F);
                titleLayout3.setAlpha(alpha);
            }
        });
        bottomBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions line up with botZtList because onHomeLoaded builds the banner's image
                // list from it in the same order.
                String adurl = botZtList.get(position).getAdurl();
                AppUtils.handleJumpUrl(getActivity(), adurl);
            }
        });
        ImageView toutiaoImage = (ImageView) view.findViewById(R.id.iv_toutiao);
        classifyRecycler = (RecyclerView) view.findViewById(R.id.rv_classify);
        classifyRecycler.setHasFixedSize(true);
        if ("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID)) {
            toutiaoImage.setImageResource(R.drawable.img_chadian_toutiao);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
            classifyRecycler.setLayoutManager(manager);
        } else if ("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID)) {
            toutiaoImage.setImageResource(R.drawable.ic_yuangu_toutiao);
            PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 5, 1);
            classifyRecycler.setLayoutManager(manager);
            new PagerGridSnapHelper().attachToRecyclerView(classifyRecycler);
        }
        // Menu grid settings for TransformersLayout: two rows of five cells, with a 40 by 3 dp
        // scroll bar whose thumb is the app red on a light track. onHomeLoaded applies them when
        // menus arrive.
        transformersOptions = new TransformersOptions.Builder()
                .lines(2)
                .spanCount(5)
                .scrollBarWidth(QMUIDisplayHelper.dp2px(getContext(), 40))
                .scrollBarHeight(QMUIDisplayHelper.dp2px(getContext(), 3))
                .scrollBarRadius(QMUIDisplayHelper.dp2px(getContext(), 4) / 2)
                .scrollBarTopMargin(QMUIDisplayHelper.dp2px(getContext(), 8))
                .scrollBarTrackColor(getResources().getColor(R.color.color_e5))
                .scrollBarThumbColor(getResources().getColor(R.color.AppRed))
                .build();
        transformersLayout = (TransformersLayout<HomeModel.HomemenuBean>) view.findViewById(R.id.ly_trans);
        transformersLayout.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Menus are null until the first payload, and taps before then do nothing.
                if (homeMenus != null && homeMenus.size() != 0) {
                    String appLinkurl = homeMenus.get(position).getApp_linkurl();
                    AppUtils.handleJumpUrl(getActivity(), appLinkurl);
                }
            }
        });
        classifyAdapter = new ClassifyAdapter();
        classifyRecycler.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Broadcasts the category's colId as classify_set_select, not its list position.
                // The optional listener instead gets the position plus one, so the first item is
                // reported as 1.
                int colId = classifyAdapter.getData().get(position).getColId();
                MessageEvent event = new MessageEvent("classify_set_select");
                event.setPosition(colId);
                EventBus.getDefault().post(event);
                if (classifyListener != null) {
                    classifyListener.onClassifyClick(position + 1);
                }
            }
        });
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // Collapse fraction from 0 (expanded) to 1 (collapsed): an offset of -150 with a
                // total scroll range of 300 posts 0.5.
                float fraction = Math.abs(verticalOffset * 1.0F) / layout.getTotalScrollRange();
                MessageEvent event = new MessageEvent("even_offsetchanged");
                event.setFloat(fraction);
                EventBus.getDefault().post(event);
            }
        });
        modelLayout = (QMUILinearLayout) view.findViewById(R.id.ly_model);
        RecyclerView modelRecycler = (RecyclerView) view.findViewById(R.id.rv_model);
        // Two-column staggered grid. The adapter's data may start with a synthetic item of type 1
        // that onHomeLoaded inserts for the product list.
        modelRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        modelRecycler.setHasFixedSize(true);
        modelAdapter = new HomeModelAdapter(getContext());
        modelRecycler.setAdapter(modelAdapter);
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View childView, int position) {
                // Starts empty, so an unmatched child id still reaches the url check below without
                // a null.
                String url = "";
                HomeModel.HomeztBean ztBean = modelAdapter.getData().get(position);
                List<HomeModel.HomeztBean.ListBeanX> list = ztBean.getList();
                // The left and right images take the first or second sub-item's url and record
                // which one was tapped for the video player. The three title views use the
                // module's own url and leave videoPosition at the value of an earlier image tap.
                switch (childView.getId()) {
                    case R.id.iv_left_img:
                        videoPosition = 0;
                        if (list != null && list.size() > 0) {
                            url = list.get(0).getUrl();
                        }
                        break;
                    case R.id.iv_right_img:
                        videoPosition = 1;
                        if (list != null && list.size() > 1) {
                            url = list.get(1).getUrl();
                        }
                        break;
                    case R.id.ly_title:
                    case R.id.ly_title_left:
                    case R.id.ly_title_right:
                        url = ztBean.getUrl();
                        break;
                    default:
                        break;
                }
                // Video links need a stored user id. Each sub-item is copied field by field into a
                // VideoListBean so VideoListActivity receives its own list type, opened at
                // videoPosition.
                if (url.equalsIgnoreCase(AppConstants.VIDEO_LINK)) {
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        ToastUtils.show("请先登录");
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    if (list != null && list.size() > 0) {
                        ArrayList<VideoListBean.ListBean> videoBeans = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            HomeModel.HomeztBean.ListBeanX item = list.get(i);
                            VideoListBean.ListBean videoBean = new VideoListBean.ListBean();
                            videoBean.setShopId(item.getShopId());
                            videoBean.setLikes(item.getLikes());
                            videoBean.setShare(item.getShare());
                            videoBean.setComments(item.getComments());
                            videoBean.setIslikes(item.getIslikes());
                            videoBean.setIsFavorite(item.getIsFavorite());
                            videoBean.setCollectcount(item.getCollectcount());
                            videoBean.setFav(item.getFav());
                            videoBean.setShopName(item.getShopName());
                            videoBean.setShopPic(item.getShopPic());
                            videoBean.setShopNo(item.getShopNo());
                            videoBean.setVip(item.getVip());
                            videoBean.setProductname(item.getProductname());
                            videoBean.setPicurl(item.getPicurl());
                            videoBean.setVideo_pic(item.getVideo_pic());
                            videoBean.setVideo_url(item.getVideo_url());
                            videoBean.setMemberprice(item.getMemberprice());
                            videoBean.setId(item.getId());
                            videoBeans.add(videoBean);
                        }
                        startActivity(VideoListActivity.createIntent(getContext(), 0, videoBeans, videoPosition));
                    }
                } else {
                    // Every other url, including an empty one from an unmatched child id, goes to
                    // AppUtils.handleJumpUrl.
                    AppUtils.handleJumpUrl(getActivity(), url);
                }
            }
        });
    }

    @Override
    public void onHomeLoaded(HomeModel data) {
        // Shown before the null check, so a null payload still reveals whatever the views held
        // before.
        refreshLayout.setVisibility(View.VISIBLE);

        if (data == null) return;

        yxRecommend = data.getYx_recommend();
        if (yxRecommend != null && yxRecommend.size() > 0) {
            yxLayout2.setVisibility(View.VISIBLE);
            yxAdapter.setNewData(yxRecommend);
        } else {
            yxLayout2.setVisibility(View.GONE);
        }

        platType = data.getPlattype();

        // plattype 0 means no platform activity: the themed modules are hidden and every
        // background returns to AppBg, undoing colours a previous themed payload set.
        if (platType == 0) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            activityShown = false;
            activityLayout.setVisibility(View.GONE);
            yxLayout.setVisibility(View.GONE);
            layout618.setVisibility(View.GONE);
            layout11.setVisibility(View.GONE);
            layout12.setVisibility(View.GONE);
            titleTag.setBackgroundResource(R.drawable.shape_tag_bg);
            titleUpin.setTextColor(getResources().getColor(R.color.color_89));
            titleRecommend.setTextColor(getResources().getColor(R.color.color_fd2a1d));
            contentLayout.setBackgroundResource(R.color.AppBg);
            titleLayout3.setBackgroundResource(R.color.AppBg);
            parentLayout.setBackgroundResource(R.color.AppBg);
            refreshLayout.setBackgroundResource(R.color.AppBg);
            refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
            refreshLayout.setRefreshHeader(refreshHeader);
            topLayout.setBackgroundColor(getResources().getColor(R.color.AppBg));
            transformersLayout.setBackgroundColor(getResources().getColor(R.color.AppBg));
            viewPager.setBackgroundColor(getResources().getColor(R.color.AppBg));
        } else {

            // Any nonzero plattype takes its theming from platactivity. The switch picks which
            // module is shown, and the shared steps after it set colours, images and the entry
            // button.
            platActivity = data.getPlatactivity();
            platActivityId = platActivity.getId();
            platProducts = data.getPlatproducts();
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
            titleTag.setBackgroundResource(R.drawable.shape_bai_10);
            titleUpin.setTextColor(getResources().getColor(R.color.white_80));
            titleRecommend.setTextColor(getResources().getColor(R.color.white));

            // Values 1 and 3 share the six-slot 11 module, 2 and 5 share the horizontal 12 strip,
            // and 4 uses the two-slot 618 module. Any other value gets only the shared theming
            // below.
            switch (platType) {
                case 1:
                case 3:
                    layout11.setVisibility(View.VISIBLE);
                    layout618.setVisibility(View.GONE);
                    layout12.setVisibility(View.GONE);
                    titleLayout3.setBackgroundResource(R.drawable.img_11_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_11_bg);
                    Glide.with(getContext()).asDrawable()
                            .load(ImageUrlUtils.getImageUrl(platActivity.getAppbgpic()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    center11Layout.setBackground(drawable);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                    // Fills the slots in order from the first six products. With four products,
                    // slots 1 to 4 load and slots 5 and 6 keep whatever they showed before.
                    if (platProducts != null && platProducts.size() > 0) {
                        HomeModel.PlatproductsBean productsBean = platProducts.get(0);
                        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product11Img1);
                        if (platProducts.size() > 1) {
                            productsBean = platProducts.get(1);
                            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product11Img2);
                        }
                        if (platProducts.size() > 2) {
                            productsBean = platProducts.get(2);
                            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product11Img3);
                        }
                        if (platProducts.size() > 3) {
                            productsBean = platProducts.get(3);
                            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product11Img4);
                        }
                        if (platProducts.size() > 4) {
                            productsBean = platProducts.get(4);
                            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product11Img5);
                        }
                        if (platProducts.size() > 5) {
                            productsBean = platProducts.get(5);
                            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product11Img6);
                        }
                    }
                    break;
                case 2:
                    layout12.setVisibility(View.VISIBLE);
                    layout618.setVisibility(View.GONE);
                    layout11.setVisibility(View.GONE);
                    titleLayout3.setBackgroundResource(R.drawable.img_1212_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_1212_bg);
                    activityAdapter.setNewData(platProducts);
                    Glide.with(getContext()).asDrawable()
                            .load(ImageUrlUtils.getImageUrl(platActivity.getAppbgpic()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    int w = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
                                    img12.setImageDrawable(drawable);
                                    int scaleWid = drawable.getIntrinsicWidth();
                                    int scaleHeight = drawable.getIntrinsicHeight();
                                    // Scales the image to the content width while keeping its
                                    // aspect: a 750 by 300 drawable on a 1020 px width gets height
                                    // 300 * 1020 / 750 = 408.
                                    int h = (scaleHeight * w / scaleWid);
                                    ViewGroup.LayoutParams layoutParams = img12.getLayoutParams();
                                    layoutParams.height = h;
                                    layoutParams.width = w;
                                    img12.setImageDrawable(drawable);
                                }
                            });
                    double12Recycler.setBackgroundColor(Color.parseColor(AppUtils.toColorString(platActivity.getBgcolor())));
                    bg12Layout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 13), 1);
                    break;
                case 4:
                    layout618.setVisibility(View.VISIBLE);
                    layout11.setVisibility(View.GONE);
                    layout12.setVisibility(View.GONE);
                    titleLayout3.setBackgroundResource(R.drawable.img_618_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_618_bg);
                    if (platProducts != null && platProducts.size() > 0) {
                        HomeModel.PlatproductsBean productsBean = platProducts.get(0);
                        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product618Img1);
                        if (platProducts.size() > 1) {
                            productsBean = platProducts.get(1);
                            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE), product618Img2);
                        }
                    }
                    Glide.with(getContext()).asDrawable()
                            .load(ImageUrlUtils.getImageUrl(platActivity.getUsercenter_bg()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    img618Title.setBackground(drawable);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                    Glide.with(getContext()).asDrawable()
                            .load(ImageUrlUtils.getImageUrl(platActivity.getAppbgpic()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    ll618.setBackground(drawable);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                    // A null or empty value from the payload becomes an empty string.
                    subtitle618.setText(TextUtils.isEmpty(platActivity.getJingxuanUrl()) ? "" : platActivity.getJingxuanUrl());
                    break;
                case 5:
                    layout12.setVisibility(View.VISIBLE);
                    layout618.setVisibility(View.GONE);
                    layout11.setVisibility(View.GONE);
                    titleLayout3.setBackgroundResource(R.drawable.img_1212_top_bg);
                    contentLayout.setBackgroundResource(R.drawable.img_1212_bg);
                    activityAdapter.setNewData(platProducts);
                    Glide.with(getContext()).asDrawable()
                            .load(ImageUrlUtils.getImageUrl(platActivity.getAppbgpic()))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    int w = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 20);
                                    img12.setImageDrawable(drawable);
                                    int scaleWid = drawable.getIntrinsicWidth();
                                    int scaleHeight = drawable.getIntrinsicHeight();
                                    // Same width-fitting scale as the plattype 2 branch, for
                                    // example 300 * 1020 / 750 = 408 px for a 750 by 300 image.
                                    int h = (scaleHeight * w / scaleWid);
                                    ViewGroup.LayoutParams layoutParams = img12.getLayoutParams();
                                    layoutParams.height = h;
                                    layoutParams.width = w;
                                    img12.setImageDrawable(drawable);
                                }
                            });
                    String bgColor = AppUtils.toColorString(platActivity.getBgcolor());
                    double12Recycler.setBackgroundColor(Color.parseColor(bgColor));
                    bg12Layout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 13), 1);
                    break;
                default:
            }

            // Reached for every nonzero plattype, including values the switch does not handle.
            activityShown = true;

            activityLayout.setVisibility(View.GONE);
            yxLayout.setVisibility(View.GONE);
            AppUtils.startPulseAnimation(btnActivity, 1000);
            String homeTitle_pic = platActivity.getHomeTitle_pic();
            String homeadmission_pic = platActivity.getHomeadmission_pic();
            GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(homeTitle_pic), activityTitleImage, QMUIDisplayHelper.dp2px(getContext(), 20));
            // Once loaded, the admission image becomes the background of both the entry button and
            // goImage, and goImage then starts its own pulse.
            Glide.with(getContext()).asDrawable()
                    .load(ImageUrlUtils.getImageUrl(homeadmission_pic))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            btnActivity.setBackground(drawable);
                            goImage.setBackground(drawable);
                            AppUtils.startPulseAnimation(goImage, 800);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
            String bgColor = AppUtils.toColorString(platActivity.getAppbgcolor());
            // Color.parseColor throws IllegalArgumentException on a string it cannot read. The
            // first call would fail, so none of these backgrounds change, and the catch lets the
            // rest of the load continue.
            try {
                parentLayout.setBackgroundColor(Color.parseColor(bgColor));
                refreshLayout.setBackgroundColor(Color.parseColor(bgColor));
                refreshHeader.setAccentColor(getResources().getColor(R.color.white));
                refreshLayout.setRefreshHeader(refreshHeader);
                topLayout.setBackgroundColor(Color.parseColor(bgColor));
                viewPager.setBackgroundColor(Color.parseColor(bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Glide.with(getContext()).asDrawable()
                    .load(ImageUrlUtils.getImageUrl(platActivity.getAppbgpic()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            activityLayout.setBackground(drawable);
                            yxLayout.setBackground(drawable);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });

            transformersLayout.setBackgroundResource(R.drawable.shape_bai_10);

            platProducts = data.getPlatproducts();
            if (platProducts != null && platProducts.size() > 0) {
                ArrayList<String> imageUrls = new ArrayList<>();
                yxBanner.setImages(imageUrls);
                yxBanner.start();
            }

        }
        liveOpen = data.isLive_isopen();
        // The third HomeTabBean argument picks the HomeProductsFragment feed (1, 3, 4, 5). Entries
        // with 0 are the live and platform activity tabs, which getItem maps to other fragments.
        // Without an activity and with live on, the indexes are [1, 0, 3, 4, 5]; with both, they
        // are [1, 0, 0, 3, 4, 5].
        tabs.clear();
        if (!activityShown) {
            tabs.add(new HomeTabBean("全部", "猜你喜欢", 1));
            if (liveOpen) {
                tabs.add(new HomeTabBean("直播", "新品搭配购", 0));
            }
            tabs.add(new HomeTabBean("便宜好货", "低价抢购", 3));
            tabs.add(new HomeTabBean("V店新品", "品质好茶", 4));
            tabs.add(new HomeTabBean("百万补贴", "爆款低价", 5));
        } else {
            tabs.add(new HomeTabBean("全部", "猜你喜欢", 1));
            // Title and subtitle of the activity tab come from appAclogo and appAcTitle, with
            // empty strings for missing values. getTabView shows the logo image instead of a title
            // at this position.
            tabs.add(new HomeTabBean(TextUtils.isEmpty(platActivity.getAppAclogo()) ? "" : platActivity.getAppAclogo(), TextUtils.isEmpty(platActivity.getAppAcTitle()) ? "" : platActivity.getAppAcTitle(), 0));
            if (liveOpen) {
                tabs.add(new HomeTabBean("直播", "新品搭配购", 0));
            }
            tabs.add(new HomeTabBean("便宜好货", "低价抢购", 3));
            tabs.add(new HomeTabBean("V店新品", "品质好茶", 4));
            tabs.add(new HomeTabBean("百万补贴", "爆款低价", 5));
        }
        // The adapter is created once and reused; later loads only notify it, because tabs is the
        // list that getCount and getItem read.
        if (pagerAdapter == null) {
            pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Keeps every page alive, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(tabs.size());
        if (tabPageListener != null) {
            viewPager.removeOnPageChangeListener(tabPageListener);
        }
        tabPageListener = new TabLayout.TabLayoutOnPageChangeListener(snapTab);
        viewPager.addOnPageChangeListener(tabPageListener);
        // setupWithViewPager recreates the tabs from the adapter, which is why custom views are
        // attached only afterwards in the loop below.
        snapTab.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Exactly four tabs occur only with no platform activity and live off, and they fit as
        // fixed-width tabs. Five or six tabs scroll.
        if (tabs.size() == 4) {
            snapTab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            snapTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        if (tabSelectedListener != null) {
            snapTab.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Switches a tab between selected and unselected styles. The activity tab at position 1
        // keeps its logo in both states, while the other tabs change title colour. The subtitle
        // turns white on a red pill when selected and grey on transparent otherwise.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                View tabView = tab.getCustomView();
                if (tabView == null) return;
                ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab);
                TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
                TextView tvSubtitle = (TextView) tabView.findViewById(R.id.tv_subtitle);
                if (pos == 1 && activityShown) {
                    imageView.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(platActivity.getAppAclogo()), imageView, QMUIDisplayHelper.dp2px(getContext(), 24));
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_fc4245));
                }
                tvSubtitle.setTextColor(getResources().getColor(R.color.white));
                tvSubtitle.setBackgroundResource(R.drawable.shape_btn_bg_red);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                View tabView = tab.getCustomView();
                if (tabView == null) return;
                ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab);
                TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
                TextView tvSubtitle = (TextView) tabView.findViewById(R.id.tv_subtitle);
                if (pos == 1 && activityShown) {
                    imageView.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(platActivity.getAppAclogo()), imageView, QMUIDisplayHelper.dp2px(getContext(), 24));
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.black_333333));
                }
                tvSubtitle.setTextColor(getResources().getColor(R.color.color_7a7a7a));
                tvSubtitle.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        snapTab.addOnTabSelectedListener(tabSelectedListener);
        // Attaches a custom view to each tab. getTabView(i) reads tabs.get(i), which lines up
        // because the tab count comes from an adapter over the same list.
        for (int i = 0; i < snapTab.getTabCount(); i++) {
            TabLayout.Tab tab = snapTab.getTabAt(i);
            if (tab != null) {
                View tabView = getTabView(i);
                tab.setCustomView(tabView);
            }
        }
        // The TabLayout's first child is its internal tab strip, a LinearLayout, so the dividers
        // drawn between its children separate the tabs.
        LinearLayout tabStrip = (LinearLayout) snapTab.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_line));
        tabStrip.setDividerPadding(QMUIDisplayHelper.dp2px(getContext(), 10));

        UserPreferences.setWapUrl(data.getWapurl());
        banList = data.getBan_list();
        if (banList != null && banList.size() > 0) {
            topBannerLayout.setVisibility(View.GONE);
            indicatorView.setIndicatorsSize(banList.size());
            topBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerAdHolder(getContext());
                }
            }, banList).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reduces the looping page index to a banner index: with 3 banners, position 4
                    // selects indicator 1.
                    indicatorView.setSelectIndex(position % banList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            topBannerLayout.setVisibility(View.GONE);
        }

        // The fields are cleared and refilled rather than replaced. The locals declared below
        // shadow them, so this.msProList and this.botZtList name the fields.
        msProList.clear();
        vipProducts.clear();
        List<HomeModel.MsProListBean> msProList = data.getMs_pro_list();
        if (msProList != null) {
            this.msProList.addAll(msProList);
            // A present ms_pro_list without ms leaves msEnabled and msActivityId as they were.
            if (data.getMs() != null) {
                msEnabled = true;
                msActivityId = data.getMs().getActivityId();
            }
        } else {
            msEnabled = false;
        }

        botZtList.clear();
        List<HomeModel.BotZtListBean> botZtList = data.getBot_zt_list();
        List<String> urlList = new ArrayList<>();
        if (botZtList != null && botZtList.size() > 0) {
            this.botZtList.addAll(botZtList);
            bottomBannerLayout.setVisibility(View.VISIBLE);
            // Image urls are collected in botZtList order, so a bottom banner position maps back
            // to the same entry on click.
            for (int i = 0; i < this.botZtList.size(); i++) {
                urlList.add(this.botZtList.get(i).getAdimg());
            }
            bottomBanner.setImages(urlList);
            bottomBanner.start();
        } else {
            bottomBannerLayout.setVisibility(View.GONE);
        }

        videoList = (ArrayList<VideoListBean.ListBean>) data.getVideolist();
        if (videoList != null && videoList.size() > 0) {
            videoLayout.setVisibility(View.GONE);
            videoAdapter.setNewData(videoList);
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        homeMenus = data.getHomemenu();
        if (homeMenus != null && homeMenus.size() > 0) {
            transformersLayout.setVisibility(View.VISIBLE);
            // Menus are drawn by TransformersLayout with the options built in initView; each cell
            // is a MenuHolder over the item_classify layout.
            transformersLayout.apply(transformersOptions)
                    .load(homeMenus, new TransformersHolderCreator<HomeModel.HomemenuBean>() {
                        @Override
                        public Holder<HomeModel.HomemenuBean> createHolder(View itemView) {
                            return new MenuHolder(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_classify;
                        }
                    });
        } else {
            transformersLayout.setVisibility(View.GONE);
        }

        List<HomeModel.CategoryBean> categoryBeanList = data.getCategory();
        if (!"com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID)) {
            if ("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID)) {
                if (categoryBeanList != null && categoryBeanList.size() > 0) {
                    classifyAdapter.setNewData(categoryBeanList);
                }
            }
        }
        categoryBotBeanList = data.getCategory_bot();
        List<String> urls = new ArrayList<>();
        if (categoryBotBeanList != null && categoryBotBeanList.size() > 0) {
            adBannerLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryBotBeanList.size(); i++) {
                urls.add(categoryBotBeanList.get(i).getAdimg());
            }
            // A single ad image does not autoplay. Two or more do, with the 6000 ms delay set in
            // initView.
            if (urls.size() > 1) {
                adBanner.isAutoPlay(true);
            } else {
                adBanner.isAutoPlay(false);
            }
            adBanner.setImages(urls);
            adBanner.start();
        } else {
            adBannerLayout.setVisibility(View.GONE);
        }

        HomeModel.MsBean msBean = data.getMs();
        List<HomeModel.HomeztBean> homeztBeanList = data.getHomezt();
        homeZtList.clear();
        if (homeztBeanList != null && homeztBeanList.size() > 0) {
            modelLayout.setVisibility(View.VISIBLE);
            homeZtList.addAll(homeztBeanList);
            // When ms exists, each module is stamped with the payload's datenow and the ms end
            // time, and msId is kept.
            if (msBean != null) {
                for (int i = 0; i < homeZtList.size(); i++) {
                    HomeModel.HomeztBean itemBean = homeZtList.get(i);
                    itemBean.setDatenow(data.getDatenow());
                    itemBean.setEndTime(msBean.getEndTime());
                }
                msId = msBean.getID();
            }

            List<HomeModel.ProductlistBean> productlist = data.getProductlist();
            // A non-empty product list becomes a synthetic module of item type 1 at index 0, which
            // shifts every real module down one adapter position. It is only added when homezt
            // itself is non-empty.
            if (productlist != null && productlist.size() > 0) {
                HomeModel.HomeztBean itemBean = new HomeModel.HomeztBean();
                itemBean.setItemType(1);
                itemBean.setProductlist(productlist);
                homeZtList.add(0, itemBean);
            }
            modelAdapter.setNewData(homeZtList);
        } else {
            modelLayout.setVisibility(View.GONE);
        }
        String noticetitle = data.getNoticetitle();
        adTitleView.setText(noticetitle);
        noticeList.clear();
        HomeModel.NoticelistBean noticelistBean = data.getNoticelist();
        if (noticelistBean != null) {
            List<HomeModel.NoticelistBean.ListBean> list = noticelistBean.getList();
            // A missing list is treated as empty, so the runnable posted below returns at once.
            if (list == null) {
                list = new ArrayList<HomeModel.NoticelistBean.ListBean>();
            }
            noticeList.addAll(list);
            // Removing first keeps one rotation chain however many loads arrive; a delay of 0
            // shows the first title right away.
            handler.removeCallbacks(noticeRunnable);
            handler.postDelayed(noticeRunnable, 0L);
            moreUrl = noticelistBean.getMore_url();
        }
    }

    @Override
    public void onHomeProductsLoaded(HomeProductsModel data) {
    }

    @Override
    public void onClassifyLoaded(HomeClassifyBean bean) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showExchangeAction(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showExchangeResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showLoadingComplete() {
        // Ends the pull-to-refresh animation. refreshLayout is null until lazyLoad binds it, hence
        // the check.
        super.showLoadingComplete();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showCompletion() {

    }

    @Override
    public void showCount(Integer count) {
        // Relays the count to other screens as update_main_msg_count and stores it in CartManager.
        MessageEvent event = new MessageEvent("update_main_msg_count");
        event.setCount(count);
        EventBus.getDefault().post(event);
        CartManager.getInstance().setCount(count);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the count each time the fragment becomes visible. The presenter is null if this
        // fires before initViews.
        if (isVisibleToUser) {
            if (bannerPresenter != null) {
                bannerPresenter.loadGoodsCount(UserPreferences.getUserId());
            }
        }
    }

    @Override
    public void onResume() {
        // Ties banner turning to the visible lifecycle: the top banner flips every 5000 ms and the
        // yx banner resumes autoplay, and onPause stops both. The bottom and ad banners are not
        // touched here.
        super.onResume();
        if (topBanner != null) {
            topBanner.startTurning(5000L);
        }
        if (yxBanner != null) {
            yxBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topBanner != null) {
            topBanner.stopTurning();
        }
        if (yxBanner != null) {
            yxBanner.stopAutoPlay();
        }
    }

    /**
     * Stores the badge and asks for a fresh count when the presenter already exists.
     */
    public void setBadge(Badge badge) {
        this.badge = badge;
        if (bannerPresenter != null) {
            bannerPresenter.loadGoodsCount(UserPreferences.getUserId());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Many entries check UserPreferences.getUserId() first and send
        // users without an id to LoginActivity instead of the target.
        switch (v.getId()) {
            case R.id.ly_search:
                AppUtils.startActivityWithTransition(getActivity(), new Intent(getActivity(), SearchActivity.class), new Pair<View, String>(v, "share_search"));
                break;
            case R.id.iv_header_left:
                ((MainActivity) getActivity()).requestPermission(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }, R.string.saomiao, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

                break;
            case R.id.tv_title_upin:
                // The same package check as in initView chooses between the two selection screens.
                if ("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID)) {
                    startActivity(UchooseActivity.newIntent(getContext()));

                } else {
                    startActivity(StrictSelectActivity.createIntent(getContext(), "", platActivityId));

                }
                break;
            case R.id.iv_11_product_1:
                // Each of the six slots needs a stored user id. It then opens the platform
                // activity for the product at its index (slot 1 is index 0), if the list is long
                // enough.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 0) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(0);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_11_product_2:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 1) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(1);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_11_product_3:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 2) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(2);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_11_product_4:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 3) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(3);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_11_product_5:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 4) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(4);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_11_product_6:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (platProducts != null && platProducts.size() > 5) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(5);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_618_product1:
                // The two 618 slots open the platform activity without a login check.
                if (platProducts != null && platProducts.size() > 0) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(0);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.iv_618_product2:
                if (platProducts != null && platProducts.size() > 1) {
                    HomeModel.PlatproductsBean productsBean = platProducts.get(1);
                    startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, "" + productsBean.getProductId()));
                }
                break;
            case R.id.ly_home_yx:
            case R.id.ly_activity_618:
            case R.id.ly_activity_11:
            case R.id.ly_activity_12:
                // All four themed cards need a stored user id, then open the platform activity
                // with activityUrl as the last argument.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, activityUrl));
                break;
            case R.id.ly_home_yx2:
                startActivity(StrictSelectActivity.createIntent(getContext(), "", platActivityId));
                break;
            case R.id.ly_mrhb:
                AppUtils.handleJumpUrl(getActivity(), "YG://HongBao");

                break;
            case R.id.ly_lqzx:
                // Passes the current platType, which is 0 when the latest payload had no platform
                // activity.
                startActivity(ThematicCouponListActivity.createIntent(getContext(), platType));

                break;
            case R.id.iv_btn_activity:
            // The entry button and the activity layout open the same page, without a login check.
            case R.id.ly_activity: {
                startActivity(ThematicActivitiesMainActivity.newIntent(getContext(), platActivityId, 0, activityUrl));
            }
            break;
            case R.id.rel_moreurl: {
                // Taps are ignored until a payload has supplied a non-empty more_url.
                if (TextUtils.isEmpty(moreUrl)) {
                    return;
                }
                startActivity(new Intent(getActivity(), AboutUsWebViewActivity.class).putExtra("url", moreUrl));
            }
            break;
            case R.id.tv_top_sign:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ToastUtils.show("请先登录");
                    return;
                }

                startActivity(PlayIntegralActivity.createIntent(getContext()));
                break;
            case R.id.tv_top_msg:
                // Without a user id this opens LoginActivity with no toast; with one it posts
                // even_main_msg on EventBus.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventBus.getDefault().post(new MessageEvent("even_main_msg"));
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled, and the decoded text is read from the
        // codedContent extra.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    String result = data.getStringExtra("codedContent");
                    handleScanResult(result);
                    Log.e("扫码结果", "扫码结果:" + result);
                }
            }
        }
    }

    private void handleScanResult(String result) {
        // Login codes contain scan?guid=. For "x/scan?guid=ab12", the last '=' precedes "ab12",
        // which becomes the guid. Any other text opens in the web view only when
        // ImageUrlUtils.isNetworkUrl accepts it, and anything else is dropped.
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("scan?guid=")) {
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    // Without a stored user id the scanned code is not kept: the user lands on
                    // LoginActivity and has to scan again.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    int equalsIndex = result.lastIndexOf("=");
                    // Only continue when a guid follows the last '='
                    if (result.length() - 1 > equalsIndex) {
                        String guid = result.substring(equalsIndex + 1, result.length());
                        // The login is asked and confirmed at the app's own server, whatever host the code names
                        String url = "https://api.mall.example/";
                        scanLogin(url, guid);
                    }
                }
            } else {
                if (ImageUrlUtils.isNetworkUrl(result)) {
                    startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url", result));
                    return;
                }
            }
        }
    }

    /**
     * Posts the guid to url + ApiUrls.appLoginScanUrl while a loading dialog is up. The server's
     * errmsg is shown as a toast whatever the code, and only code 0 opens ConfirmLoginActivity
     * with a confirm url. That url is built from url, ApiUrls.appLoginScanByIdUrl, the guid and
     * the user id.
     */
    public void scanLogin(final String url, final String guid) {
        LoadingDialogUtils.show(getActivity(), "加载中");
        Log.e("url", "url:" + url + ApiUrls.appLoginScanUrl);
        String scanUrl = url + ApiUrls.appLoginScanUrl;
        OkHttpUtils.post().url(scanUrl).addParams("guid", guid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure closes the dialog and shows a retry toast; no screen opens.
                LoadingDialogUtils.dismiss();
                Log.e("response", "response:" + e);
                ToastUtils.show("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("登陆web", "response:" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException when a key is missing, and the
                    // catch then only closes the dialog, with no toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("errmsg");
                    ToastUtils.show(getActivity(), message);
                    LoadingDialogUtils.dismiss();
                    if (code == 0) {
                        // The guid and uid are appended with '&' directly after
                        // ApiUrls.appLoginScanByIdUrl; no '?' is added here.
                        String confirmUrl = url + ApiUrls.appLoginScanByIdUrl + "&guid=" + guid + "&uid=" + UserPreferences.getUserId();
                        startActivity(new Intent(getActivity(), ConfirmLoginActivity.class).putExtra("url", confirmUrl));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingDialogUtils.dismiss();
                }
            }
        });
    }

    /**
     * Main-thread EventBus subscriber: only even_scroll_to_top is acted on, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {
            case "even_scroll_to_top":
                scrollToTop();
                break;
        }
    }

    /**
     * Posts scroll_home_to_top for other subscribers, then sets the AppBarLayout behavior offset
     * to 0, which fully expands the header. It does nothing before the views are bound.
     */
    public void scrollToTop() {
        if (appBarLayout != null) {
            EventBus.getDefault().post(new MessageEvent("scroll_home_to_top"));
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the notice rotation, clears both presenters' disposables and unregisters from
        // EventBus, pairing with the registration in initViews.
        super.onDestroy();
        handler.removeCallbacks(noticeRunnable);
        homePresenter.clearDisposables();
        bannerPresenter.clearDisposables();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the custom view for one tab. Position 0 starts in the selected style, the activity
     * tab at 1 shows the logo, and the rest use the plain unselected style. position must lie
     * within tabs, since the title and subtitle are read from it.
     */
    public View getTabView(int position) {
        View tabView = getLayoutInflater().inflate(R.layout.item_tab, null);
        TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_tab);
        TextView tvSubtitle = (TextView) tabView.findViewById(R.id.tv_subtitle);
        if (position == 0) {
            imageView.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(getResources().getColor(R.color.color_fc4245));
            tvSubtitle.setTextColor(getResources().getColor(R.color.white));
            tvSubtitle.setBackgroundResource(R.drawable.shape_btn_bg_red);
        } else if (activityShown && position == 1) {
            imageView.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(platActivity.getAppAclogo()), imageView, QMUIDisplayHelper.dp2px(getContext(), 24));
            tvSubtitle.setTextColor(getResources().getColor(R.color.color_7a7a7a));
            tvSubtitle.setBackgroundResource(R.color.transparent);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(getResources().getColor(R.color.black_333333));
            tvSubtitle.setTextColor(getResources().getColor(R.color.color_7a7a7a));
            tvSubtitle.setBackgroundResource(R.color.transparent);
        }
        HomeTabBean tab = tabs.get(position);
        tvTitle.setText(tab.getTitle());
        tvSubtitle.setText(tab.getSubTitle());
        return tabView;
    }

    /**
     * Pager over tabs: the page count is tabs.size(), and positions map to fragments by the same
     * activityShown and liveOpen rules that built tabs.
     */
    public class HomeTabPagerAdapter extends FragmentStatePagerAdapter {
        public HomeTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // With an activity and live on, position 1 is the activity goods page, 2 is the live
            // list, and the rest are HomeProductsFragment by tab index. Without an activity and
            // with live on, position 1 is the live list.
            if (activityShown && position == 1) {
                fragment = ThematicGoodsFragment.newInstance(0, platActivityId, 2, false);
            } else if ((liveOpen && activityShown && position == 2)) {
                fragment = LiveListFragment.newInstance(0, 1);
            } else if ((liveOpen && !activityShown && position == 1)) {
                fragment = LiveListFragment.newInstance(0, 1);
            } else {
                fragment = HomeProductsFragment.newInstance(tabs.get(position).getIndex());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Receives a one-based position from category clicks, so the first category arrives as 1.
     */
    public interface OnClassifyClickListener {
        void onClassifyClick(int position);
    }

}
