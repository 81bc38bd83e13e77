/*
 * Shows one product's detail page. initData reads the product id, ad order number, points flag and
 * live flag from the intent, starts the load through ProductDetailPresenter and builds the views.
 * onProductDetailLoaded then fills every section and sets shared fields: productBean,
 * activityPrice, activeState, couponId, soldOut and the SKU model. The purchase buttons read those
 * fields and go through showSkuPopup, confirmSku, receiveCouponThenBuy, buyNow2 or
 * submitIntegralOrder toward the order screens. One scroll listener drives the fading tab bar, the
 * back-to-top button and the shrunk video player, and tab taps scroll back to the matching
 * section.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.GroupScrollAdapter;
import com.cn.nordenor.adapter.LikedAdapter;
import com.cn.nordenor.adapter.ProductGGAdapter;
import com.cn.nordenor.adapter.ProductPingJiaAdapter;
import com.cn.nordenor.adapter.ProductTuiJianAdapter;
import com.cn.nordenor.adapter.SpcAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.ProductGGModel;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.contract.ProductDetailView;
import com.cn.nordenor.fragment.ProductDetailsFragment;
import com.cn.nordenor.fragment.ProductVideoFragment;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.presenter.ProductDetailPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DrawableUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.StatusBarUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AttrPopupWindow;
import com.cn.nordenor.view.CircleImageView;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.GroupRulePopupWindow;
import com.cn.nordenor.view.RadiusCircleBackgroundSpan;
import com.cn.nordenor.view.SkuPopupWindow;
import com.cn.nordenor.view.Star;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.cn.nordenor.view.parallax.ParallaxScrollView;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the click listener for every clickable view, dispatched by id in onClick, and the
 * ProductDetailView that the presenter calls back with the loaded bean. Most handlers dereference
 * productBean without a null check, so they assume onProductDetailLoaded has already run.
 */
public class ProductdetailsActivity extends BaseActivity implements View.OnClickListener, ProductDetailView {

    /**
     * Static, so it is shared by every instance: each initData overwrites it from its own intent.
     * The value is forwarded when this screen opens another product page or the shop home, and it
     * decides whether the float window's ly_float view gets a click listener.
     */
    public static boolean isLiving;
    private LinearLayout shareLayout;
    private RecyclerView specRecycler;
    private FrameLayout mediaContainer;
    private TextView addCartButton;
    private TextView rawPriceText;
    private TextView rawPriceSeckillText;
    /**
     * 1 for buy-now, group and bargain paths and 2 for add-to-cart. buyNow2 sends subtype BUY_NOW
     * only for 1 and an empty subtype otherwise, and SkuPopupWindow receives the current value.
     */
    private int buyType;
    /**
     * 0 means the product is not yet a favorite. It is loaded from bean.getIs_favorite and set to
     * 1 after a successful collectProduct; the favorite click only calls collectProduct while it
     * is 0.
     */
    private int favoriteState;
    private SpcAdapter shopSpecAdapter;
    /**
     * Loaded from bean.isIs_fav_shop and set true when collectShop succeeds; while true, the
     * lin_shop_shouchang click shows a toast instead of calling collectShop.
     */
    private boolean isFavShop;
    private ParallaxScrollView scrollView;
    private LinearLayout reviewLayout;
    private LinearLayout emptyReviewLayout;
    private LinearLayout recommendLayout;
    private LinearLayout emptyRecommendLayout;
    private RecyclerView evaluateRecycler;
    private RecyclerView recommendRecycler;
    private ProductPingJiaAdapter reviewAdapter;
    private ProductTuiJianAdapter recommendAdapter;
    private LikedAdapter likedAdapter;
    private RecyclerView likeRecycler;
    public int screenWidthDp;
    private TextView attrNameText;
    private TextView activityText;
    private LinearLayout activityLayout;
    private TextView soldOutText;
    private FeedbackPopup moreMenu;
    private ProductGGAdapter specSelectAdapter;
    private TextView specCountText;
    private TextView specSelectText;
    private ViewPager mediaPager;
    private CommonTabLayout tabLayout;
    /**
     * Last vertical offset reported by the scroll listener. Tab taps and the back-to-top button
     * scroll by target minus scrollY, so a stale value gives a wrong landing point.
     */
    private int scrollY;
    /**
     * 44 dp bar plus status bar height, in pixels, computed in initData. It becomes the scroll
     * view's top margin and part of scrollThreshold.
     */
    private int topBarHeight;
    /**
     * Review count from the bean. When it is 0 the empty-review layout is the anchor for the
     * review tab, because reviewLayout is GONE and its top is not usable.
     */
    private int reviewTotal;
    private String videoUrl;
    private String videoPic;
    /**
     * Assigned by ProductPagerAdapter.getItem when it builds the video page, and stays null for
     * products without a video. Every video call here checks it first.
     */
    private ProductVideoFragment videoFragment;
    private LinearLayout pageTypeLayout;
    private TextView videoTabText;
    private TextView picTabText;
    private LinearLayout topLayout;
    private LinearLayout couponLayout;
    private ImageView shopImage;
    private ImageView cartImage;
    private ImageView backImage;
    private TextView reviewTotalText;
    private TextView reviewNameText;
    private TextView reviewContentText;
    private TextView coupon1Text;
    private TextView coupon2Text;
    private CircleImageView reviewHeadImage;
    private LinearLayout noSeckillLayout;
    private LinearLayout specLayout;
    private View seckillLayout;
    private CountdownView seckillCountdown;
    private Star ratingStar;
    /**
     * Column width in dp for the three-column shop recommendation grid. It is multiplied by
     * density when it is passed to the adapter as pixels.
     */
    private int itemWidth;
    private float density;
    private ShareHelper shareHelper;
    private int screenWidth;
    private int screenHeight;
    private String shopName;
    /**
     * Rebuilt from the server model by updateCoupons. The coupon popup shows this same list, and
     * its click position indexes into it to pick the coupon id to claim.
     */
    private List<CouponBean> coupons = new ArrayList<>();
    private GoodsAttrsBean goodsAttrs;
    private LinearLayout attrLayout;
    private LinearLayout specialActivityLayout;
    /**
     * Video attached to the first review, parsed from its content_serv JSON. It is placed first in
     * reviewMedia when present.
     */
    private MyAppraiseModel.AllVideoBean reviewVideo;
    private FrameLayout tabContainer;
    private int tabHeight;
    /**
     * tabHeight plus topBarHeight. Below this scroll offset the tab bar fades in, and above it tab
     * selection tracks the sections.
     */
    private int scrollThreshold;
    private LinearLayout detailLayout;
    private CountdownView activityCountdown;
    private LinearLayout noActivityLayout;
    private LinearLayout activityTimeLayout;
    /**
     * Price that coupon matching and SkuPopupWindow use. It takes activityprice in platform and
     * seckill modes, and otherwise the numeric price or the lower bound of a "low-high" price
     * range.
     */
    private double activityPrice;
    /**
     * A value above 0 makes the purchase paths claim that coupon first through
     * receiveCouponThenBuy. onProductDetailLoaded sets it when a usable coupon is found, and every
     * SKU popup callback overwrites it with the popup's choice.
     */
    private int couponId;
    private VerticalScrollLayout groupScroll;
    private LinearLayout groupButtonLayout;
    private TextView singleBuyText;
    private TextView groupBuyText;
    private LinearLayout groupLayout;
    private GroupScrollAdapter groupAdapter;
    private View pintuanLayout;
    private QMUIRoundButton groupShopPriceButton;
    private TextView groupPriceText;
    private CouponPopupWindow couponPopup;
    private LinearLayout livingLayout;
    private TextView monthCardText;
    /**
     * True while the playing video has been shrunk into the small window. It stops the scroll
     * listener from shrinking again on every scroll event and tells the back-to-top and back
     * handlers to hide the small window.
     */
    private boolean isSmallVideo;
    private ImageView smallVideoImage;
    private LinearLayout videoTagLayout;
    private ProductDetailPresenter productPresenter;
    private ProductDetailBean productBean;
    private String adOrderSn = "";
    /**
     * Stores what UiUtils.animateTranslateUp/Down return. Each animation therefore starts only
     * when this flag says the back-to-top button is in the opposite state, not on every scroll
     * tick.
     */
    private boolean bottomBarShown;
    private LinearLayout toTopLayout;
    private LinearLayout likeLayout;
    /**
     * Intent extra. Any non-empty value puts the page in points-exchange mode: the exchange button
     * replaces the buy bar and purchases go to submitIntegralOrder.
     */
    private String points;
    private String shopNameStr;
    /**
     * Points multiplier from the data bean; the cost shown in points is a price times this. For
     * example, a price of 12.5 with integral 100 gives 1250.
     */
    private int integral;
    private String productName;
    private String picUrl;
    private LinearLayout buyLayout;
    private TextView exchangeText;
    private FrameLayout couponFrame;
    private TextView activityCoupon1Text;
    private TextView activityCoupon2Text;
    private TextView activityTitleText;
    private ImageView activityImage;
    private TextView specialPriceText;
    private TextView specialOldPriceText;
    private TextView startTimeText;
    /**
     * Read from the bean only for non-platform products, so it stays 0 for platform activities. It
     * routes the group and buy buttons and the SKU popup's completion.
     */
    private int activeState;
    private TextView groupPriceTagText;
    private RelativeLayout bargainLayout;
    private TextView bargainPriceText;
    private QMUIRoundButton subsidizedButton;
    private QMUIRoundButton usedCouponButton;
    private View seckillQView;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Created on the first showSkuPopup call and rebuilt whenever that call asks for a fresh order
     * popup; buyNow2 and confirmSku dismiss it.
     */
    private SkuPopupWindow skuPopup;
    private int productId;
    private TextView pageIndexText;
    private TextView seckillText;
    private TextView priceText;
    private TextView priceSeckillText;
    private TextView titleText;
    private TextView buyNowText;
    private TextView peopleBuyText;
    private TextView logisticsText;
    private TextView logisticsSText;
    private TextView serviceText;
    private TextView serviceSText;
    private TextView descText;
    private TextView descSText;
    private TextView regionText;
    private TextView expressText;
    private TextView shopNameText;
    private ImageView shopLogo;
    private ImageView favoriteImage;
    private RecyclerView shopRecycler;
    /**
     * Pager pages. When a video exists a video entry is inserted at index 0, so pager positions
     * are one ahead of picMedia indexes. previewImage undoes that shift.
     */
    private List<PiclistBean> pics = new ArrayList<>();
    private List<String> reviewPics = new ArrayList<>();
    private String shopNo = "";
    private List<ProductDetailBean.ShopRecommendListBean> shopRecommends = new ArrayList<>();
    private List<ProductDetailBean.RecommendListBean> recommendList = new ArrayList<>();
    private boolean soldOut = false;   //商品是否已下架
    /**
     * Preview cells for the spec row: up to three spec images, or one text value when no spec
     * group has images.
     */
    private List<ProductGGModel> specModels = new ArrayList<>();
    private List<ProductDetailBean.DataBean.ProductSpecListBean> specList = new ArrayList<>();
    private List<ProductDetailBean.Attr> attrList = new ArrayList<>();
    /**
     * Four tabs mapped in order to the top of the page, the review section, the detail images and
     * the recommendation list.
     */
    private String[] tabTitles = {"宝贝", "评价", "详情", "推荐"};
    private List<LocalMedia> picMedia = new ArrayList<>();
    private List<Object> picUrlList = new ArrayList<>();
    private List<LocalMedia> reviewMedia = new ArrayList<>();
    private String virtualTag = "严选";
    private boolean isBuyNow = true; //是否是立即购买 true：立即购买   false：拼团购买
    private String selectedAttr = "";//已选的商品属性
    /**
     * Holds at most one entry, built from bean.getLive. The live click cases return early while it
     * is empty.
     */
    List<LiveListBean.ListBean> livingList = new ArrayList<>();
    /**
     * Group-buy records split into pairs for the vertical flipping view; see showGroupPrice.
     */
    private List<List<ProductDetailBean.PintuanlistBean>> pintuanGroups = new ArrayList<>();
    /**
     * Scratch list that findUsableCoupon clears and refills on each call.
     */
    List<ProductCoponModel.DataBean> matchedCoupons = new ArrayList<>();
    /**
     * Quantity for purchases that skip the SKU popup; the popup callbacks pass their own count
     * instead.
     */
    private int buyNum = 1;

    /**
     * Builds the launch intent with the "id" extra that initData reads. The other extras initData
     * reads are absent, so adOrderSn and points come back null and isLiving false.
     */
    public static Intent newIntent(Context context, int productId) {
        Intent intent = new Intent(context, ProductdetailsActivity.class);
        intent.putExtra("id", productId);
        return intent;
    }

    /**
     * Order matters: EventBus registration, intent reading and the detail load happen before
     * initViews. The load therefore must answer asynchronously, since onProductDetailLoaded writes
     * to views that initViews assigns.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);
        EventBus.getDefault().register(this);
        // 0 when no id was passed. The share actions check for 0 and do nothing.
        productId = getIntent().getIntExtra("id", 0);
        // getStringExtra returns null when the extra is absent, which replaces the "" default;
        // that value then goes to the presenter.
        adOrderSn = getIntent().getStringExtra("adordersn");
        points = getIntent().getStringExtra("points");
        isLiving = getIntent().getBooleanExtra("isLiving", false);
        productPresenter = new ProductDetailPresenter(this);
        loadingDialog.show();
        productPresenter.loadProductDetail(productId + "", UserPreferences.getUserId(), UserPreferences.getUserRank(), adOrderSn);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        // Example: 1080 px at density 3.0 gives 360 dp, so itemWidth is (360 - 40) / 3 = 106 dp
        // and the recommend adapter gets 106 * 3 = 318 px.
        screenWidthDp = (int) (screenWidth / density);
        itemWidth = (screenWidthDp - 40) / 3;
        shareHelper = new ShareHelper(this);
        // Only the share outcomes give feedback, as success, cancel or failure toasts; the login
        // callbacks are left empty.
        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {
                ToastUtils.show(getApplicationContext(), "分享成功");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getApplicationContext(), "分享取消");
            }

            @Override
            public void onShareFailed(String msg) {
                ToastUtils.show(getApplicationContext(), "分享失败");
            }

            @Override
            public void onLoginSuccess(String message) {

            }

            @Override
            public void onLoginCancel(String message) {

            }
        });
        // Example: at density 3 with a 72 px status bar this is 132 + 72 = 204 px.
        topBarHeight = QMUIDisplayHelper.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        initViews();
        // Fire-and-forget hit counter; its result never affects the page.
        recordBrowseCount(productId);
        livingLayout = (LinearLayout) findViewById(R.id.ly_living);
        livingLayout.setOnClickListener(this);
        // When arriving from a live room, the existing global float window's ly_float view is
        // routed to onClick, which opens the live room from livingList.
        if (isLiving) {
            IFloatWindow floatWindow = FloatWindow.get();
            if (floatWindow != null) {
                View floatView = floatWindow.getView();
                floatView.findViewById(R.id.ly_float).setOnClickListener(this);
            }
        }
        monthCardText = (TextView) findViewById(R.id.tv_month_card_discount);
        findViewById(R.id.ly_month_card).setOnClickListener(this);
    }

    /**
     * Sends one JSON string in the "req" parameter, for example {"id":"42","type":"1"} for product
     * 42. Errors are ignored and the response is only logged.
     */
    private void recordBrowseCount(int productId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", productId + "");
        map.put("type", "1");
        String reqJson = new Gson().toJson(map);
        OkHttpUtils.post().url(ApiUrls.updateHitsUrl).addParams("req", reqJson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.errorLong("统计浏览量", "onResponse:" + response);
            }
        });
    }

    /**
     * Refetches the shop's coupons for the current user and redraws the coupon rows. productBean
     * must be loaded because its shop id is part of the request. It runs again after every coupon
     * claim so claimed counts and the list stay current.
     */
    private void initTopBar() {
        OkHttpUtils.post().url(ApiUrls.getCouponsFromShopUrl).addParams("userid", UserPreferences.getUserId()).addParams("shopid", productBean.getData().getShopid() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("Coupon", "Coupon:" + response);
                ProductCoponModel couponModel = JSON.parseObject(response, ProductCoponModel.class);
                if (couponModel.getCode() == 0) {
                    List<ProductCoponModel.DataBean> couponList = couponModel.getData();
                    // Reversed in place, the same way onProductDetailLoaded reverses the bean's
                    // coupons, so both sources reach updateCoupons in the same order.
                    Collections.reverse(couponList);
                    updateCoupons(couponList);
                }
            }
        });
    }

    /**
     * A null list returns at once and keeps the previous coupons and row visibility. Otherwise
     * coupons is rebuilt and the rows show no coupon, one, or the first two. Each label reads "满"
     * threshold "减" discount, taken from getMinusprice and getPrice; for example, minusprice 100
     * and price 10 gives "满100.00减10.00" if formatPrice prints two decimals.
     */
    private void updateCoupons(List<ProductCoponModel.DataBean> dataList) {
        if (dataList == null) {
            return;
        }
        coupons.clear();
        for (int i = 0; i < dataList.size(); i++) {
            ProductCoponModel.DataBean dataBean = dataList.get(i);
            CouponBean couponBean = new CouponBean(dataBean.getCouponId(),
                    dataBean.getName(),
                    dataBean.getBegintime(),
                    dataBean.getEndtime(),
                    dataBean.getNum(),
                    dataBean.getIsdel(),
                    dataBean.getMinusprice(),
                    dataBean.getPicurl(),
                    dataBean.getPrice(),
                    dataBean.isIshomeshow(),
                    dataBean.getLimitnum(),
                    dataBean.getShopid(), dataBean.getCount(), dataBean.getUse_count());
            coupons.add(couponBean);
        }

        int couponSize = coupons.size();
        if (couponSize == 0) { //无优惠券
            couponLayout.setVisibility(View.GONE);
            couponFrame.setVisibility(View.GONE);
        } else if (couponSize == 1) { //一张优惠券
            couponLayout.setVisibility(View.VISIBLE);
            couponFrame.setVisibility(View.VISIBLE);
            coupon1Text.setText("满" + AppUtils.formatPrice(coupons.get(0).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(0).getPrice()));
            coupon1Text.setVisibility(View.VISIBLE);
            coupon2Text.setVisibility(View.GONE);
            activityCoupon1Text.setVisibility(View.VISIBLE);
            activityCoupon2Text.setVisibility(View.GONE);
            activityCoupon1Text.setText(SpanTextBuilder.create(this, "购物津贴").append(" | ").setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                    .append("满" + AppUtils.formatPrice(coupons.get(0).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(0).getPrice()))
                    .setForegroundColor(getResources().getColor(R.color.color_ff1f1f))
                    .build());
        } else { //两张优惠券
            couponLayout.setVisibility(View.VISIBLE);
            couponFrame.setVisibility(View.VISIBLE);
            coupon1Text.setText("满" + AppUtils.formatPrice(coupons.get(0).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(0).getPrice()));
            coupon2Text.setText("满" + AppUtils.formatPrice(coupons.get(1).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(1).getPrice()));
            coupon1Text.setVisibility(View.VISIBLE);
            coupon2Text.setVisibility(View.VISIBLE);
            activityCoupon1Text.setVisibility(View.VISIBLE);
            activityCoupon2Text.setVisibility(View.VISIBLE);
            activityCoupon1Text.setText(SpanTextBuilder.create(this, "购物津贴").append(" | ").setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                    .append("满" + AppUtils.formatPrice(coupons.get(0).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(0).getPrice()))
                    .setForegroundColor(getResources().getColor(R.color.color_ff1f1f))
                    .build());
            activityCoupon2Text.setText("满" + AppUtils.formatPrice(coupons.get(1).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(1).getPrice()));
        }

        // Refreshes an already-created popup so a re-opened list reflects claims just made.
        if (couponPopup != null) {
            couponPopup.setData(coupons, "立即领取");
        }
    }

    /**
     * Looks up and wires every view, creates the list adapters on their backing fields, and adds
     * the scroll listener only after topLayout's first layout. View content stays empty until
     * onProductDetailLoaded fills it.
     */
    @SuppressLint({"WrongViewCast", "WrongConstant"})
    public void initViews() {
        usedCouponButton = (QMUIRoundButton) findViewById(R.id.tv_usedcoupon_price);
        couponFrame = (FrameLayout) findViewById(R.id.ly_coupon);
        activityCoupon1Text = (TextView) findViewById(R.id.tv_activity_coupon1);
        activityCoupon2Text = (TextView) findViewById(R.id.tv_activity_coupon2);
        couponFrame.setOnClickListener(this);
        buyLayout = (LinearLayout) findViewById(R.id.ly_buy);
        exchangeText = (TextView) findViewById(R.id.tv_integral_exchange);
        exchangeText.setOnClickListener(this);
        addCartButton = (TextView) findViewById(R.id.tv_jiarugouwuche);
        addCartButton.setOnClickListener(this);
        buyNowText = (TextView) findViewById(R.id.tv_lijigoumai);
        buyNowText.setOnClickListener(this);
        toTopLayout = (LinearLayout) findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(this);
        shareLayout = (LinearLayout) findViewById(R.id.ll);
        moreMenu = new FeedbackPopup(this, shareLayout, 3);
        //1--在线客服   2--分享
        moreMenu.setListener(new FeedbackPopup.PopupListener() {
            @Override
            public void onOptionOne() {
                contactShop();
            }

            @Override
            public void onOptionTwo() {
                // Same productId 0 guard as the share click in onClick.
                if (productId == 0){
                    return;
                }
                shareHelper.showShare(shareLayout, "1", productId  + "");
            }
        });

        soldOutText = (TextView) findViewById(R.id.tvYixiajia);
        activityLayout = (LinearLayout) findViewById(R.id.rel_huodong);
        attrNameText = (TextView) findViewById(R.id.tv_attrName);
        activityText = (TextView) findViewById(R.id.tv_huodong);
        attrLayout = (LinearLayout) findViewById(R.id.lin_canshu);
        attrLayout.setOnClickListener(this);
        specLayout = (LinearLayout) findViewById(R.id.lin_xuanze);
        specLayout.setOnClickListener(this);
        specSelectText = (TextView) findViewById(R.id.tvquanze);
        specSelectText.setText("请选择");
        specCountText = (TextView) findViewById(R.id.tvggnum);
        // Horizontal strip of spec previews backed by specModels; onProductDetailLoaded refills
        // that list and notifies specSelectAdapter.
        specRecycler = (RecyclerView) findViewById(R.id.ggRecyclerView);
        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        specRecycler.setLayoutManager(linear);
        specSelectAdapter = new ProductGGAdapter(R.layout.layout_product_gg_recy_item, specModels, this);
        specRecycler.setAdapter(specSelectAdapter);
        couponLayout = (LinearLayout) findViewById(R.id.lin_youhuiquan);
        couponLayout.setOnClickListener(this);
        coupon1Text = (TextView) findViewById(R.id.tvCoupon_1);
        coupon2Text = (TextView) findViewById(R.id.tvCoupon_2);
        noSeckillLayout = (LinearLayout) findViewById(R.id.lin_no_miaosha);
        noSeckillLayout = (LinearLayout) findViewById(R.id.lin_no_miaosha);
        seckillLayout = findViewById(R.id.rel_miaosha);
        specialActivityLayout = (LinearLayout) findViewById(R.id.ly_special_activity);
        activityTitleText = (TextView) findViewById(R.id.tv_activity_title);
        activityImage = (ImageView) findViewById(R.id.iv_activity_img);
        specialPriceText = (TextView) findViewById(R.id.tv_special_price);
        specialOldPriceText = (TextView) findViewById(R.id.tv_special_old_price);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        noActivityLayout = (LinearLayout) findViewById(R.id.ly_activity_nol);
        activityTimeLayout = (LinearLayout) findViewById(R.id.ly_activity_time);
        activityCountdown = (CountdownView) findViewById(R.id.cv_time);
        ratingStar = (Star) findViewById(R.id.mRatingBar);
        // Rating star is display only: it is neither clickable nor enabled.
        ratingStar.setClick(false);
        ratingStar.setEnabled(false);
        findViewById(R.id.lin_fenxian).setOnClickListener(this);
        seckillCountdown = (CountdownView) findViewById(R.id.cv_countdownViewTest1);
        findViewById(R.id.tvChaKanQuanBu).setOnClickListener(this);
        findViewById(R.id.rel_dianpu).setOnClickListener(this);
        findViewById(R.id.lin_jindian).setOnClickListener(this);
        findViewById(R.id.ly_shop).setOnClickListener(this);
        findViewById(R.id.tvDianpuChaKanQuanBu).setOnClickListener(this);
        detailLayout = (LinearLayout) findViewById(R.id.ly_detail);
        evaluateRecycler = (RecyclerView) findViewById(R.id.evRecyclerView);
        recommendRecycler = (RecyclerView) findViewById(R.id.tjRecyclerView);
        likeLayout = (LinearLayout) findViewById(R.id.ly_like);
        recommendLayout = (LinearLayout) findViewById(R.id.lin_tuijian);
        emptyRecommendLayout = (LinearLayout) findViewById(R.id.lin_null_tuijian);
        // Three columns, matching the itemWidth computed for three items. Nested scrolling is off
        // so the outer ParallaxScrollView handles all scrolling.
        recommendRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setFocusableInTouchMode(false);
        emptyReviewLayout = (LinearLayout) findViewById(R.id.lin_null_pingjia);
        evaluateRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        likeRecycler = (RecyclerView) findViewById(R.id.likeRecyclerView);
        // Two-column "liked" grid that sits inside the scroll view. Nested scrolling is off,
        // change animations are disabled, and it gets a 200-view cache plus its own view pool.
        likeRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) likeRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        likeRecycler.setNestedScrollingEnabled(false);
        likeRecycler.setFocusableInTouchMode(false);
        likeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        likeRecycler.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        likeRecycler.setRecycledViewPool(pool);
        reviewTotalText = (TextView) findViewById(R.id.tvPingJia_total);
        reviewLayout = (LinearLayout) findViewById(R.id.lin_pingjia);
        reviewLayout.setOnClickListener(this);
        reviewContentText = (TextView) findViewById(R.id.tvPingJiaContext);
        reviewNameText = (TextView) findViewById(R.id.tvPingJiaName);
        reviewHeadImage = (CircleImageView) findViewById(R.id.img_pingjia_head);
        topLayout = (LinearLayout) findViewById(R.id.ly_top);
        shopImage = (ImageView) findViewById(R.id.img_dian);
        shopImage.setOnClickListener(this);

        cartImage = (ImageView) findViewById(R.id.img_gouwuche);
        cartImage.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.iv_header_left);
        backImage.setOnClickListener(this);
        scrollView = (ParallaxScrollView) findViewById(R.id.mScrollView);
        // Hidden until onProductDetailLoaded makes it visible, so no half-filled page shows while
        // loading.
        scrollView.setVisibility(View.GONE);
        findViewById(R.id.rel_kefu).setOnClickListener(this);
        mediaContainer = (FrameLayout) findViewById(R.id.rel);
        shopNameText = (TextView) findViewById(R.id.shop_name);
        rawPriceText = (TextView) findViewById(R.id.raw_price);
        rawPriceSeckillText = (TextView) findViewById(R.id.raw_price_miaosha);
        rawPriceText.getPaint().setAntiAlias(true);
        // Strike-through for the market price, which is shown crossed out next to the selling
        // price.
        rawPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        findViewById(R.id.rel_shouchang).setOnClickListener(this);
        mediaPager = (ViewPager) findViewById(R.id.mViewPager);
        pageTypeLayout = (LinearLayout) findViewById(R.id.ly_page_type);

        smallVideoImage = (ImageView) findViewById(R.id.iv_video_small);
        videoTagLayout = (LinearLayout) findViewById(R.id.ly_tag_video);
        videoTabText = (TextView) findViewById(R.id.tv_video);
        picTabText = (TextView) findViewById(R.id.tv_pic);
        videoTabText.setOnClickListener(this);
        picTabText.setOnClickListener(this);
        pageIndexText = (TextView) findViewById(R.id.tv_yeshu);
        titleText = (TextView) findViewById(R.id.tv_title);
        seckillText = (TextView) findViewById(R.id.tv_miaosha);
        priceText = (TextView) findViewById(R.id.price);
        priceSeckillText = (TextView) findViewById(R.id.price_miaosha);
        seckillQView = findViewById(R.id.tv_seckill_q);
        peopleBuyText = (TextView) findViewById(R.id.tv_Peoplebuy);
        logisticsText = (TextView) findViewById(R.id.tv_wuliuwufu);
        logisticsSText = (TextView) findViewById(R.id.tv_wuliuwufu_s);
        serviceText = (TextView) findViewById(R.id.tv_fuwu);
        serviceSText = (TextView) findViewById(R.id.tv_fuwu_s);
        descText = (TextView) findViewById(R.id.tvBaobeiMiaoShu);
        descSText = (TextView) findViewById(R.id.tvBaobeiMiaoShu_s);
        regionText = (TextView) findViewById(R.id.tvDiQu);
        expressText = (TextView) findViewById(R.id.tv_kuaidi);
        shopLogo = (ImageView) findViewById(R.id.shop_logo);
        favoriteImage = (ImageView) findViewById(R.id.img_shang_shouchang);
        shopRecycler = (RecyclerView) findViewById(R.id.mRecyclerView);
        shopRecycler.setHasFixedSize(true);
        ((SimpleItemAnimator) shopRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        shopRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager shopRecyclerLinear = new LinearLayoutManager(this);
        shopRecycler.setLayoutManager(shopRecyclerLinear);
        shopRecycler.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool pool2 = new RecyclerView.RecycledViewPool();
        shopRecycler.setRecycledViewPool(pool2);
        // Vertical list of the long detail images. The last step of onProductDetailLoaded hands it
        // a URL list through setNewData.
        shopSpecAdapter = new SpcAdapter(R.layout.sp_recy_shop_xq_item, this);
        shopSpecAdapter.setHasStableIds(true);
        shopRecycler.setAdapter(shopSpecAdapter);
        tabContainer = (FrameLayout) findViewById(R.id.ly_tab);
        // Must come before the scroll listener below is attached, because that listener calls
        // tabLayout.setCurrentTab.
        initTabs();
        tabHeight = QMUIDisplayHelper.dp2px(this, 42);
        // Example: with tabHeight 126 px and topBarHeight 204 px the tab bar reaches full opacity
        // after 330 px of scrolling.
        scrollThreshold = tabHeight + topBarHeight;
        ((FrameLayout.LayoutParams) scrollView.getLayoutParams()).topMargin = topBarHeight;
        // Runs once: the listener removes itself on its first call, then installs the scroll
        // listener, so section positions are read from laid-out views.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new ParallaxScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ParallaxScrollView scrollView, int x, int y, int oldx, int oldy) {
                        scrollY = y;
                        // At the very top the tab bar is hidden.
                        if (y <= 0) {
                            tabContainer.setVisibility(View.GONE);
                        } else if (y > 0 && y < scrollThreshold) {
                            float percent = y / (float) scrollThreshold;
                            tabContainer.setVisibility(View.VISIBLE);
                            tabContainer.setAlpha(percent);
                            if (videoFragment != null) {
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    if (videoFragment.getVideoPlayer().isInPlayingState()) {
                                        isSmallVideo = false;
                                    }
                                }
                            }
                        } else if (y > scrollThreshold) {
                            tabContainer.setVisibility(View.VISIBLE);
                            tabContainer.setAlpha(1);
                            // The media area is one screen width tall (see where mediaContainer
                            // height is set). Past it, a playing video moves into a 140 dp small
                            // window that keeps the video's aspect ratio. Example: 1280x720 at
                            // density 3 gives w = 420 and h = 420 * 720 / 1280 = 236; a zero width
                            // is replaced by 1 to avoid dividing by zero.
                            if (y >= QMUIDisplayHelper.getScreenWidth(ProductdetailsActivity.this)) {
                                if (videoFragment != null) {
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        if (videoFragment.getVideoPlayer().isInPlayingState() && !isSmallVideo) {
                                            isSmallVideo = true;
                                            int currentVideoWidth = videoFragment.getVideoPlayer().getCurrentVideoWidth();
                                            int currentVideoHeight = videoFragment.getVideoPlayer().getCurrentVideoHeight();
                                            int w = CommonUtil.dip2px(ProductdetailsActivity.this, 140);
                                            int h = w * currentVideoHeight / (currentVideoWidth == 0 ? 1 : currentVideoWidth);
                                            videoFragment.getVideoPlayer().showSmallVideo(new Point(w, h), true, true);
                                        }
                                    }
                                }
                            } else {
                                if (videoFragment != null) {
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        if (videoFragment.getVideoPlayer().isInPlayingState() && isSmallVideo) {
                                            isSmallVideo = false;
                                            videoFragment.getVideoPlayer().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    videoFragment.getVideoPlayer().hideSmallVideo();
                                                }
                                            }, 50);
                                        }
                                    }
                                }
                            }
                            // Selects the tab whose section top, less the tab bar height, the
                            // offset has passed. The review anchor is the empty-review layout when
                            // there are no reviews, because the other one is GONE.
                            if (y > scrollThreshold && y < (reviewTotal == 0 ? emptyReviewLayout : reviewLayout).getTop() - tabHeight) {
                                tabLayout.setCurrentTab(0);
                            } else if (y > (reviewTotal == 0 ? emptyReviewLayout : reviewLayout).getTop() - tabHeight && y < detailLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(1);
                            } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(2);
                            } else if (y > likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(3);
                            }
                        }
                        // The back-to-top button slides out above the detail section and slides in
                        // between the detail and like sections. Offsets beyond the like section
                        // change nothing, so the button keeps its current state there.
                        if (y < detailLayout.getTop() - tabHeight) {
                            if (bottomBarShown) {
                                bottomBarShown = UiUtils.animateTranslateDown(ProductdetailsActivity.this, -50, 0, toTopLayout);
                            }
                        } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                            if (!bottomBarShown) {
                                bottomBarShown = UiUtils.animateTranslateUp(ProductdetailsActivity.this, 0, 50, toTopLayout);
                            }
                        }
                    }
                });
            }
        });
        evaluateRecycler.setHasFixedSize(true);
        // reviewAdapter is built on reviewMedia itself, so onProductDetailLoaded changes that list
        // in place and then only notifies.
        reviewAdapter = new ProductPingJiaAdapter(R.layout.layout_product_pingjia_img_recy_item, reviewMedia, this);
        evaluateRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), reviewAdapter.getHeaderLayoutCount(), true, 1));
        evaluateRecycler.setAdapter(reviewAdapter);
        // The width is passed in pixels (dp times density) so each recommendation cell fills a
        // third of the usable width.
        recommendAdapter = new ProductTuiJianAdapter(R.layout.layout_product_tuijian_img_recy_item, shopRecommends, this, (int) (itemWidth * density));
        recommendRecycler.setAdapter(recommendAdapter);
        // Opens another instance of this screen for the tapped shop recommendation and carries
        // over its ad order number and the isLiving flag.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailBean.ShopRecommendListBean listBean = recommendAdapter.getData().get(position);
                Intent intent = new Intent(ProductdetailsActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("adordersn", listBean.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        // Footer view is added below the "liked" grid items; the adapter shares recommendList,
        // which onProductDetailLoaded refills.
        likedAdapter = new LikedAdapter(R.layout.layout_recy_item, recommendList, this);
        View footerView = getLayoutInflater().inflate(R.layout.layout_dixian_view, (ViewGroup) likeRecycler.getParent(), false);
        likedAdapter.addFooterView(footerView);
        likedAdapter.setHasStableIds(true);
        // Opens the full-screen preview over all review media at the tapped position. DoubleUtils
        // ignores a second tap that comes too quickly, so the preview is not opened twice.
        reviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(ProductdetailsActivity.this, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList",
                            (Serializable) reviewMedia);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    overridePendingTransition(R.anim.a5, 0);
                }
            }
        });
        likeRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), likedAdapter.getHeaderLayoutCount(), true, 1));
        likeRecycler.setAdapter(likedAdapter);
        likedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailBean.RecommendListBean listBean = likedAdapter.getData().get(position);
                Intent intent = new Intent(ProductdetailsActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("adordersn", listBean.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        // Makes the media pager square, as tall as the screen is wide. The scroll listener's
        // small-video switch relies on that height.
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams pageParams = (LinearLayout.LayoutParams) mediaContainer.getLayoutParams();
        pageParams.height = dm2.widthPixels;
        mediaContainer.setLayoutParams(pageParams);
        // The video/picture toggle styling runs only while pageTypeLayout is visible and a video
        // exists. The page counter always updates, and leaving page 0 pauses a playing video.
        mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageTypeLayout.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        if (position == 0) {
                            smallVideoImage.setImageResource(R.drawable.ic_s);
                            videoTagLayout.setBackgroundResource(R.drawable.shape_theme_red);
                            videoTabText.setTextColor(getResources().getColor(R.color.white));

                            picTabText.setBackgroundResource(R.drawable.shape_theme_white);
                            picTabText.setTextColor(getResources().getColor(R.color.black_333333));
                        } else {
                            Drawable drawable = smallVideoImage.getDrawable();
                            Drawable tintDrawable = DrawableUtils.tint(drawable, R.color.black_666666);
                            smallVideoImage.setImageDrawable(tintDrawable);
                            videoTagLayout.setBackgroundResource(R.drawable.shape_theme_white);
                            videoTabText.setTextColor(getResources().getColor(R.color.black_333333));

                            picTabText.setBackgroundResource(R.drawable.shape_theme_red);
                            picTabText.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }
                pageIndexText.setVisibility(View.VISIBLE);
                // Counts over pics, which includes the video entry; for example, position 2 of
                // five pages shows "3/5".
                pageIndexText.setText((position + 1) + "/" + pics.size());
                if (position > 0) {
                    if (videoFragment != null) {
                        if (videoFragment.getVideoPlayer() != null && videoFragment.getVideoPlayer().isInPlayingState()) {
                            videoFragment.getVideoPlayer().onVideoPause();
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float v, int ii) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.ly_search).setOnClickListener(this);

        groupLayout = (LinearLayout) findViewById(R.id.ly_group_scroll);
        groupScroll = (VerticalScrollLayout) findViewById(R.id.scroll_layout);
        groupAdapter = new GroupScrollAdapter();
        groupScroll.setAdapter(groupAdapter);
        // A tapped group record started by the current user opens share type "7" for that group.
        // Anyone else joins it after the sold-out, login and own-shop checks. Without SKUs this
        // goes straight to the group order screen with the record's id; otherwise the SKU popup
        // opens with that id so onComplete can pass it on.
        groupAdapter.setOnItemClickListener(new GroupScrollAdapter.OnGroupItemClickListener() {
            @Override
            public void onItemClick(View v, ProductDetailBean.PintuanlistBean bean, int position) {
                int id = bean.getId();
                if ((bean.getUserid() + "").equals(UserPreferences.getUserId())) {
                    //去分享
                    shareHelper.showShare(scrollView, "7", id + "");
                } else {
                    if (soldOut) {
                        ToastUtils.show("该商品已下架");
                        return;
                    }
                    buyType = 1;
                    // An empty user id sends the user to LoginActivity instead of continuing.
                    if (UserPreferences.getUserId().equals("")) {
                        startActivity(new Intent(ProductdetailsActivity.this, LoginActivity.class));
                        return;
                    }
                    if (productBean.getData().getShopid() == UserPreferences.getShopId()) {
                        ToastUtils.show(ProductdetailsActivity.this, "不能购买自己的商品");
                        return;
                    }
                    // Marks a group purchase, so SkuPopupWindow and onComplete take the group
                    // branch instead of buyNow2.
                    isBuyNow = false;
                    if (productBean.getData().getPRODUCT_HASH().size() == 0) {
                        startActivity(SubmitGroupBookOrderActivity.newIntent(ProductdetailsActivity.this, 0, id, productBean.getData().getGoods_id(), buyNum));
                    } else {
                        showSkuPopup(v, id, true, false, false);
                    }
                }
            }
        });
        groupButtonLayout = (LinearLayout) findViewById(R.id.ly_group_btn);
        singleBuyText = (TextView) findViewById(R.id.tv_pt_buy_single);
        groupBuyText = (TextView) findViewById(R.id.tv_buy_pintuan);
        singleBuyText.setOnClickListener(this);
        groupBuyText.setOnClickListener(this);
        pintuanLayout = findViewById(R.id.ly_pintuan);
        groupPriceTagText = (TextView) findViewById(R.id.tv_ptj);
        groupPriceText = (TextView) findViewById(R.id.tv_pt_price);
        groupShopPriceButton = (QMUIRoundButton) findViewById(R.id.tv_pt_shop_price);
        bargainLayout = (RelativeLayout) findViewById(R.id.ly_kanjia);
        bargainPriceText = (TextView) findViewById(R.id.tv_kj_price);
        subsidizedButton = (QMUIRoundButton) findViewById(R.id.tv_subsidized_price);

        findViewById(R.id.ly_group_rule).setOnClickListener(this);
    }

    /**
     * Builds the four tabs from tabTitles. A tap scrolls by the target's top minus scrollY minus
     * tabHeight, so the section lands just under the tab bar. Example: detail top 2400, scrollY
     * 500 and tabHeight 126 give scrollBy(0, 1774), ending at 2274.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // Scrolling by minus the current offset returns to the top.
                        scrollView.scrollBy(0, -scrollY);
                        break;
                    case 1:
                        int top = (reviewTotal == 0 ? emptyReviewLayout : reviewLayout).getTop();
                        scrollView.scrollBy(0, top - scrollY - tabHeight);
                        break;
                    case 2:
                        scrollView.scrollBy(0, detailLayout.getTop() - scrollY - tabHeight);
                        break;
                    case 3:
                        scrollView.scrollBy(0, likeLayout.getTop() - scrollY - tabHeight);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        // Starts on the first tab before any scroll event arrives.
        tabLayout.setCurrentTab(0);
    }

    /**
     * Maps a pager position to a picMedia index by subtracting 1 when a video page occupies
     * position 0. For example, pager position 3 becomes index 2. The tapped view is passed as the
     * shared element "share_img" for the transition.
     */
    @SuppressLint("RestrictedApi")
    public void previewImage(View view, int position) {
        if (!TextUtils.isEmpty(videoUrl)) {
            position -= 1;
        }
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList",
                    (Serializable) picMedia);
            intent.putExtra("position", position);
            intent.putExtra("hasVideo", !TextUtils.isEmpty(videoUrl));
            AppUtils.startActivityWithTransition(this, intent, new Pair<View, String>(view, "share_img"));
        }
    }

    /**
     * Lists attrList, the server attributes plus those parsed from pdt_desc in
     * onProductDetailLoaded.
     */
    private void showAttrPopup() {
        AttrPopupWindow attrPopupWindow = new AttrPopupWindow(this, attrList);
        attrPopupWindow.show(scrollView);
    }

    /**
     * Builds a one-shop, one-item order as JSON for SubmitIntegralOrderActivity. Special offers
     * with an activity id use activityPrice, otherwise price, and the total is that price times
     * integral. Example: "9.9" with integral 100 gives shop_price "9.9" and total 990.0. Both
     * price strings must parse, because Double.valueOf throws on text such as a range.
     */
    private void submitIntegralOrder(String goodsId, String productId, int shopId, String price, String activityPrice, String picUrl, String attr, String productName, String shopName) {
        List<OrderSubmitModle.DataBean.ShopsBean> shopsBeans = new ArrayList<>();
        OrderSubmitModle.DataBean.ShopsBean shopsBean = new OrderSubmitModle.DataBean.ShopsBean();
        shopsBean.setShopname(shopName);
        shopsBean.setShopId(shopId);
        shopsBean.setTotal_count(1);
        ProductDetailBean.InfoBean infoBean = productBean.getInfo();
        String isspecialoffer = infoBean.getIsspecialoffer();
        int activityId = infoBean.getActivityId();
        if ("1".equals(isspecialoffer) && activityId > 0) {
            shopsBean.setTotal_amount(Double.valueOf(activityPrice) * integral);
        } else {
            shopsBean.setTotal_amount(Double.valueOf(price) * integral);
        }
        List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productListBeans = new ArrayList<>();
        OrderSubmitModle.DataBean.ShopsBean.ProductListBean productListBean = new OrderSubmitModle.DataBean.ShopsBean.ProductListBean();
        productListBean.setProduct_name(productName);
        productListBean.setGood_id(goodsId);
        productListBean.setProduct_id(productId);
        if ("1".equals(isspecialoffer) && activityId > 0) {//如果是活动商品，显示活动价
            productListBean.setShop_price(Double.valueOf(activityPrice) + "");
        } else {
            productListBean.setShop_price(Double.valueOf(price) + "");
        }
        productListBean.setProduct_count("1");
        productListBean.setProduct_attr(attr);
        productListBean.setProduct_img(picUrl);
        productListBeans.add(productListBean);
        shopsBean.setProductList(productListBeans);
        shopsBeans.add(shopsBean);
        // The order screen receives the whole order as the "shopJson" extra, so field names come
        // from Gson's serialization of the beans.
        String shopJson = new Gson().toJson(shopsBeans);
        LogUtils.errorLong("shopJson", "shopJson:" + shopJson);
        Intent intent = SubmitIntegralOrderActivity.newIntent(this);
        intent.putExtra("shopJson", shopJson);
        startActivity(intent);
    }

    /**
     * Needs a logged-in user. The server's errmsg is shown whatever the result, and initTopBar
     * then reloads the coupon rows even if the response did not parse. Network errors do nothing.
     */
    private void receiveCoupon(String couponId) {
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        OkHttpUtils.post().url(ApiUrls.getShopCouponUrl).addParams("userid", UserPreferences.getUserId()).addParams("CouponId", couponId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtils.show(jsonObject.getString("errmsg"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                initTopBar();
            }
        });
    }

    /**
     * Adds the chosen goods to the cart, and is used for both buy-now and add-to-cart. The shopId
     * parameter is sent as good_id, and user_rank is always "1". A code-0 reply with a non-empty
     * data list opens SubmitOrderActivity with that list as JSON and type 1; a code-0 reply with
     * empty data only shows errmsg.
     */
    private void buyNow2(String shopId, int productId, int count) {
        loadingDialog.show();
        String subType = "";
        if (buyType == 1) {
            subType = "BUY_NOW";
        }
        LogUtils.errorLong("立即购买", "product_id：" + productId + " good_id:" + shopId + " goods_num：" + count + " userid: " + UserPreferences.getUserId() + " subtype" + subType);
        OkHttpUtils.post().url(ApiUrls.addCartUrl).addParams("product_id", productId + "").addParams("good_id", shopId).addParams("goods_num", count + "").addParams("userid", UserPreferences.getUserId()).addParams("user_rank", "1").addParams("subtype", subType).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                LogUtils.errorLong("立即购买", "onError:" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.errorLong("立即购买", "response:" + response);
                loadingDialog.dismiss();
                AddCartModel addCartModel = JSON.parseObject(response, AddCartModel.class);
                // A response that parses to no object ends with a failure toast and leaves any SKU
                // popup open.
                if (addCartModel == null) {
                    ToastUtils.show(ProductdetailsActivity.this, "获取数据失败！");
                    return;
                }
                if (addCartModel.getCode() == 0) {
                    List<String> info = addCartModel.getData();
                    if (info != null && info.size() != 0) {
                        // Guards against opening the submit screen twice from quick repeated
                        // replies or taps.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(ProductdetailsActivity.this, SubmitOrderActivity.class)
                                    .putExtra("data", JSON.toJSONString(info)).putExtra("type", 1);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(addCartModel.getErrmsg());
                    }
                    // The popup is dismissed only on code 0, so a failed request leaves it open
                    // for another try.
                    if (skuPopup != null) {
                        skuPopup.dismiss();
                    }
                } else {
                    ToastUtils.show(ProductdetailsActivity.this, addCartModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Needs the loaded info bean for the product id. Only code 0 changes anything, filling the
     * favorite icon and setting favoriteState to 1; other codes and network errors are silent.
     */
    private void collectProduct() {
        ProductDetailBean.InfoBean infoBean = productBean.getInfo();
        if (infoBean == null) {
            ToastUtils.show("收藏失败");
            return;
        }
        OkHttpUtils.post().url(ApiUrls.addFavoriteUrl).addParams("userid", UserPreferences.getUserId()).addParams("prid", infoBean.getId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.errorLong("添加收藏", "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        favoriteImage.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
                        favoriteState = 1;
                        ToastUtils.show("收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 收藏商家
     */
    private void collectShop() {
        // Success only sets isFavShop and shows a toast; other codes, errors and malformed JSON do
        // nothing visible.
        OkHttpUtils.post().url(ApiUrls.favShopUrl).addParams("userid", UserPreferences.getUserId()).addParams("shopid", productBean.getData().getShopid() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        isFavShop = true;
                        ToastUtils.show(ProductdetailsActivity.this, "收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Purchase cases check in the same order: sold out, then login, then the buyer's own shop.
        // Each failed check returns before buyType's use or any request.
        switch (v.getId()) {
            //在线客服
            case R.id.rel_kefu:
                contactShop();
                break;
            case R.id.img_gouwuche:
                // The cart needs a logged-in user.
                if ("".equals(UserPreferences.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, DetailShoppingCartActivity.class));

                break;
            case R.id.img_dian:
                moreMenu.show();
                break;
            //商品收藏
            case R.id.rel_shouchang:
                if (soldOut) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(ProductdetailsActivity.this,
                            LoginActivity.class));
                } else {
                    // Already-favorited products only get a toast; no request is sent.
                    if (favoriteState == 0) {
                        collectProduct();
                    } else {
                        ToastUtils.show(this, "已收藏过此产品");
                    }
                }
                break;
            //点击规格选择
            case R.id.lin_xuanze:
                if (soldOut) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The spec row opens the popup with attribute and quantity selection enabled. In
                // points mode it asks for a fresh popup so the points settings apply.
                buyType = 1;
                if (TextUtils.isEmpty(points)) {
                    showSkuPopup(v, 0, false, true, true);
                } else {
                    showSkuPopup(v, 0, true, true, true);
                }
                break;
            //点击优惠券
            case R.id.ly_coupon:
            // Both coupon rows open the same claim popup.
            case R.id.lin_youhuiquan:
                showCouponPopup(v);
                break;
            case R.id.lin_fenxian:
            case R.id.iv_share:
                if (productId == 0){
                    return;
                }
                shareHelper.showShare(shareLayout, "1", productId  + "");
                break;
            case R.id.iv_header_left:
                onBackPressed();
                break;
            case R.id.lin_canshu:
                showAttrPopup();
                break;
            case R.id.rel_dianpu:
            case R.id.tvDianpuChaKanQuanBu:
            case R.id.lin_jindian:
            // All shop entry points open the shop home with shopNo from the bean, so they need the
            // detail to have loaded; note the lowercase "isliving" key.
            case R.id.ly_shop:
                // 具体的店铺详情
                Intent intent = new Intent(this, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isliving", isLiving);
                startActivity(intent);
                break;
            //查看评论
            case R.id.lin_pingjia:
            case R.id.tvChaKanQuanBu:
                // The full review list needs login and is keyed by product id.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent i = new Intent(this, PJCommodityActivity.class);
                    i.putExtra("id", productId);
                    startActivity(i);
                }
                break;
            case R.id.lin_shop_shouchang:
                //收藏商家
                if (isFavShop) {
                    // Only a toast is shown here, and no request is sent, while isFavShop is true.
                    ToastUtils.show(this, "不能收藏自己店");
                } else {
                    collectShop();
                }
                break;
            // Shared by buy-now, single purchase and points exchange. Without SKUs: in normal mode
            // a pending couponId claims first, otherwise buyNow2 runs at once; in points mode
            // submitIntegralOrder gets the data price and info activity price. With SKUs, group
            // and bargain states always rebuild the popup.
            case R.id.tv_lijigoumai:
            case R.id.tv_pt_buy_single:
            case R.id.tv_integral_exchange:
                //点击立即购买
                if (soldOut) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                buyType = 1;
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Unlike the other purchase cases, this one returns quietly while the detail is
                // still loading.
                if (productBean == null) {
                    return;
                }
                if (productBean.getData().getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show(this, "不能购买自己的商品");
                    return;
                }
                isBuyNow = true;
                if (productBean.getData().getPRODUCT_HASH().size() == 0) {
                    if (TextUtils.isEmpty(points)) {
                        // couponId was preset by onProductDetailLoaded when findUsableCoupon
                        // returned a coupon the activity price qualifies for.
                        if (couponId > 0){
                            receiveCouponThenBuy(productBean.getData().getGoods_id(), productBean.getInfo().getId(), buyNum);
                        }else {
                            buyNow2(productBean.getData().getGoods_id(), productBean.getInfo().getId(), buyNum);
                        }
                    } else {
                        //积分兑换
                        String price = productBean.getData().getPrice();
                        double activityPrice = productBean.getInfo().getActivityprice();
                        String pic = productBean.getInfo().getPicurl();
                        submitIntegralOrder(productBean.getData().getGoods_id(), productBean.getInfo().getId() + "", productBean.getInfo().getShopId(), price, activityPrice + "", pic, selectedAttr, productName, shopNameStr);
                    }
                } else {
                    switch (activeState) {
                        case 2:
                        case 3:
                            showSkuPopup(v, 0, true, false, false);
                            break;
                        default:
                            if (TextUtils.isEmpty(points)) {
                                showSkuPopup(v, 0, false, false, true);
                            } else {
                                showSkuPopup(v, 0, true, false, false);
                            }
                            break;
                    }
                }
                break;
            // Add to cart sets buyType 2 so buyNow2 sends an empty subtype. A product without SKUs
            // is added directly with buyNum.
            case R.id.tv_jiarugouwuche:
                if (soldOut) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                buyType = 2;
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productBean.getData().getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show("不能购买自己的商品");
                    return;
                }
                if (productBean.getData().getPRODUCT_HASH().size() == 0) {
                    buyNow2(productBean.getData().getGoods_id(), productBean.getInfo().getId(), buyNum);
                } else {
                    showSkuPopup(v, 0, false, false, true);
                }
                break;
            // Switching to the video page resumes a player that is still in a playing state.
            case R.id.tv_video: {
                mediaPager.setCurrentItem(0);
                if (videoFragment != null) {
                    if (videoFragment.getVideoPlayer() != null && videoFragment.getVideoPlayer().isInPlayingState()) {
                        videoFragment.getVideoPlayer().onVideoResume();
                    }
                }
                break;
            }
            // Switching to the pictures pauses a playing video.
            case R.id.tv_pic:
                mediaPager.setCurrentItem(1);
                if (videoFragment != null) {
                    if (videoFragment.getVideoPlayer() != null && videoFragment.getVideoPlayer().isInPlayingState()) {
                        videoFragment.getVideoPlayer().onVideoPause();
                    }
                }
                break;
            // The group/bargain button. Without SKUs, state 2 starts a new group (group id 0) and
            // state 3 opens the bargain share screen; any other state does nothing. With SKUs the
            // popup is rebuilt and onComplete routes by activeState.
            case R.id.tv_buy_pintuan:
                if (soldOut) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                buyType = 1;
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productBean.getData().getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show(this, "不能购买自己的商品");
                    return;
                }
                isBuyNow = false;
                if (productBean.getData().getPRODUCT_HASH().size() == 0) {
                    switch (activeState) {
                        case 2: //拼团购买
                            startActivity(SubmitGroupBookOrderActivity.newIntent(ProductdetailsActivity.this, 0, 0, productBean.getData().getGoods_id(), buyNum));
                            break;
                        case 3: //砍价
                            startActivity(BargainShareActivity.createIntent(ProductdetailsActivity.this, productBean.getInfo().getId(), productBean.getData().getGoods_id(), buyNum, ""));
                            break;
                    }
                } else {
                    showSkuPopup(v, 0, true, false, false);
                }
                break;
            // Opens the live room from the one-entry livingList; does nothing when the product has
            // no live room.
            case R.id.ly_float:
            case R.id.ly_living:
                if (livingList.size() == 0) {
                    return;
                }
                //直播间跳转
                startActivity(LivePlayActivity.createIntent(this, 0, 1, 0,
                        2, livingList));
                break;
            // Returns to the top and, if the video had been shrunk while playing, hides its small
            // window after 50 ms.
            case R.id.ly_to_top:
                scrollView.scrollBy(0, -scrollY);
                scrollView.smoothScrollBy(0, -scrollY);
                if (videoFragment != null) {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        if (videoFragment.getVideoPlayer().isInPlayingState() && isSmallVideo) {
                            isSmallVideo = false;
                            videoFragment.getVideoPlayer().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    videoFragment.getVideoPlayer().hideSmallVideo();
                                }
                            }, 50);
                        }
                    }
                }
                break;
            case R.id.ly_search:
                Intent species = new Intent(this, SearchActivity.class);

                AppUtils.startActivityWithTransition(this, species, new Pair<View, String>(v, "share_search"));
                break;
            case R.id.ly_group_rule:
                showGroupRule();
                break;
            // The month card purchase screen needs login.
            case R.id.ly_month_card:
                //点击跳转购买月卡界面
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(MonthCardActivity.getStartIntent(this));
                break;
        }
    }

    /**
     * Reuses one popup until order is true, which builds a fresh one with the current state. The
     * action listener is replaced on every call, so the callbacks capture this call's pintuanId,
     * and setData pushes the latest goodsAttrs, prices, buyType and flags before showing.
     */
    private void showSkuPopup(View v, final int pintuanId, boolean order,boolean isAttr,boolean isQuantity) {
        if (skuPopup == null) {
            skuPopup = new SkuPopupWindow(ProductdetailsActivity.this, goodsAttrs, productBean, points, activityPrice, buyType, isBuyNow,isAttr,isQuantity);
        }
        if (skuPopup != null && order) {
            skuPopup = new SkuPopupWindow(ProductdetailsActivity.this, goodsAttrs, productBean, points, activityPrice, buyType, isBuyNow,isAttr,isQuantity);
        }
        skuPopup.setOnActionClick(new SkuPopupWindow.OnActionClickListener() {
            //立即购买
            @Override
            public void buyNow(int num, String specValueIds,int couponid) {
                buyType = 1;
                couponId = couponid;
                confirmSku(num, specValueIds);
            }

            @Override
            public void onComplete(int num, String specValueIds,int couponid) {
                couponId = couponid;
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHs = productBean.getData().getPRODUCT_HASH();
                if (productHs != null && productHs.size() > 0) {
                    for (int i = 0; i < productHs.size(); i++) {
                        ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfoBean = productHs.get(i).getGoodsinfo();
                        if (goodsinfoBean.getSpec_private_value_id().equals(specValueIds)) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean hashBean = productHs.get(i);
                            String good_id = hashBean.getGood_id();
                            String storage = hashBean.getGoodsinfo().getStorage();
                            int count = AppUtils.isIntegerString(storage) ? Integer.valueOf(storage) : 0;
                            if (count == 0) {
                                ToastUtils.show("库存不足，请联系商家");
                                return;
                            }
                            // Group and bargain leave the popup open on the buyNow2 path because
                            // buyNow2 dismisses it on success; the screen-opening paths dismiss it
                            // here.
                            switch (activeState) {
                                case 2: //拼团购买
                                    if (isBuyNow) {
                                        buyNow2(good_id, productBean.getInfo().getId(), num);
                                    } else {
                                        startActivity(SubmitGroupBookOrderActivity.newIntent(ProductdetailsActivity.this, 0, pintuanId, good_id, num));
                                        if (skuPopup != null){
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                                case 3: //砍价
                                    if (isBuyNow) {
                                        buyNow2(good_id, productBean.getInfo().getId(), num);
                                    } else {
                                        startActivity(BargainShareActivity.createIntent(ProductdetailsActivity.this, productBean.getInfo().getId(), good_id, num, ""));
                                        if (skuPopup != null){
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                                default:
                                    if (TextUtils.isEmpty(points)) {
                                        if (couponId > 0){
                                            receiveCouponThenBuy(good_id, productBean.getInfo().getId(), num);
                                        }else {
                                            buyNow2(good_id, productBean.getInfo().getId(), num);
                                        }
                                    } else {
                                        String price = goodsinfoBean.getPrice();
                                        String activityPrice = goodsinfoBean.getActivityprice();
                                        // Falls back to the product's main picture when the SKU
                                        // has none.
                                        String pic = TextUtils.isEmpty(goodsinfoBean.getPic_url()) ? picUrl : goodsinfoBean.getPic_url();
                                        submitIntegralOrder(good_id, productBean.getInfo().getId() + "", productBean.getInfo().getShopId(), price, activityPrice, pic, selectedAttr, productName, shopNameStr);
                                        if (skuPopup != null){
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                            }
                            return;
                        }
                    }
                    // Reached only when no SKU matches, meaning the selection is incomplete or
                    // unknown.
                    ToastUtils.show("请选择规格");
                } else {
                    // Products without SKUs buy the base goods id with the popup's quantity.
                    buyNow2(productBean.getData().getGoods_id(), productBean.getInfo().getId(), num);
                }
            }

            @Override
            public void addCar(int num, String specValueIds,int couponid) {
                buyType = 2;
                couponId = couponid;
                confirmSku(num, specValueIds);
            }

            @Override
            public void selectedAttr(String attr) {
                selectedAttr = attr;
                specSelectText.setText("已选:" + attr);
            }

            @Override
            public void uncheckAttr(String attr) {
                selectedAttr = "";
                specSelectText.setText("请选择");
            }
        });
        skuPopup.setData(goodsAttrs, productBean, points, activityPrice, buyType, isBuyNow,isAttr,isQuantity);
        skuPopup.show(v);
    }

    /**
     * Resolves the selected SKU for the buy-now and add-to-cart actions; buyType is already set by
     * the caller. An own-shop product stops here, and a stock of zero stops with a toast. A SKU
     * purchase leaves dismissal to buyNow2's success, while the no-SKU branch dismisses the popup
     * right after starting the request.
     */
    private void confirmSku(int num, String specValueIds) {
        if (productBean.getData().getShopid() == UserPreferences.getShopId()) {
            ToastUtils.show("不能购买自己的商品");
            return;
        }
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHs = productBean.getData().getPRODUCT_HASH();
        if (productHs != null && productHs.size() > 0) {
            for (int i = 0; i < productHs.size(); i++) {
                ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfoBean = productHs.get(i).getGoodsinfo();
                if (goodsinfoBean.getSpec_private_value_id().equals(specValueIds)) {
                    String good_id = productHs.get(i).getGood_id();
                    String storage = productHs.get(i).getGoodsinfo().getStorage();
                    int count = AppUtils.isIntegerString(storage) ? Integer.valueOf(storage) : 0;
                    if (count == 0) {
                        ToastUtils.show("库存不足，请联系商家");
                        return;
                    }
                    if (couponId > 0){
                        receiveCouponThenBuy(good_id, productBean.getInfo().getId(), num);
                    }else {
                        buyNow2(good_id, productBean.getInfo().getId(), num);
                    }
                    return;
                }
            }
            ToastUtils.show("请选择规格");
        } else {
            buyNow2(productBean.getData().getGoods_id(), productBean.getInfo().getId(), num);
            skuPopup.dismiss();
        }
    }

    /**
     * Builds a new popup on each open and keeps it in couponPopup, so updateCoupons can refresh it
     * after a claim. The tapped position indexes coupons to get the id to claim.
     */
    private void showCouponPopup(View v) {
        couponPopup = new CouponPopupWindow(this);
        couponPopup.setData(coupons, "立即领取");
        couponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String couponId = coupons.get(position).getCouponId() + "";
                receiveCoupon(couponId);
            }
        });
        couponPopup.show(v);
    }

    private void showGroupRule() {
        GroupRulePopupWindow groupRulePopupWindow = new GroupRulePopupWindow(ProductdetailsActivity.this);
        groupRulePopupWindow.show(scrollView);
    }

    /**
     * 先领取优惠券，再下单
     */
    private void receiveCouponThenBuy(String goodId, int productId, int count) {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.getShopCouponUrl).addParams("userid", UserPreferences.getUserId()).addParams("CouponId", couponId + "").addParams("lingquan", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 0) {
                        ToastUtils.show(ProductdetailsActivity.this,jsonObject.getString("errmsg"));
                    }
                    buyNow2(goodId,productId,count);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                initTopBar();
            }
        });
    }

    /**
     * 联系商家
     */
    private void contactShop() {
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        int shopUserId = productBean.getData().getShop_userid();
        if (UserPreferences.getUserId().equals(shopUserId + "")) {
            ToastUtils.show("不能和自己聊天");
            return;
        }
        ProductDetailBean.InfoBean infoBean = productBean.getInfo();
        String price;
        if ("1".equals(infoBean.getIsspecialoffer())) {
            price = infoBean.getActivityprice() + "";
        } else {
            price = productBean.getData().getPrice();
            try {
                int dashIndex = price.indexOf("-");
                if (dashIndex != -1) {
                    price = price.substring(0, dashIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startChat(productBean, price);
    }

    private void startChat(ProductDetailBean productBean, String price) {
        openChat(productBean, price);
    }

    /**
     * Passes shop, seller and product details to ChatActivity with type "2"; the extra keys,
     * including "prcie", are read by the chat screen as spelled here.
     */
    private void openChat(ProductDetailBean bean, String price) {
        ProductDetailBean.InfoBean product = bean.getInfo();
        Intent intent1 = new Intent(this, ChatActivity.class);
        intent1.putExtra("shopid", bean.getData().getShopid() + "");
        intent1.putExtra("shopNo", shopNo);
        intent1.putExtra("shopName", shopName);
        intent1.putExtra("prcie", price);
        intent1.putExtra("toUserId", bean.getData().getShop_userid() + "");
        intent1.putExtra("type", 2 + "");
        intent1.putExtra("name", bean.getData().getShopnickname());
        intent1.putExtra("head_img", bean.getData().getShopheadurl());
        intent1.putExtra("title", product.getProductname());
        intent1.putExtra("picurl", product.getPicurl());
        intent1.putExtra("productid", productId + "");
        startActivity(intent1);
    }

    /**
     * If the video is in window-fullscreen, back only leaves fullscreen. Otherwise a shrunk
     * video's small window is hidden after 50 ms and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (videoFragment != null) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            if (isSmallVideo) {
                videoFragment.getVideoPlayer().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoFragment.getVideoPlayer().hideSmallVideo();
                    }
                }, 50);
            }
        }
        super.onBackPressed();
    }

    /**
     * Runs each time the screen becomes visible again, such as after returning from a share
     * target, so ShareHelper can settle a pending share.
     */
    @Override
    public void onStart() {
        super.onStart();
        shareHelper.onShareDone();
    }

    /**
     * Fills every section from the bean in dependency order. productBean, integral and soldOut are
     * set first; attributes, spec models and stock are built before the coupons, media, title,
     * reviews and recommendations. The price branch runs last because it reads couponList and
     * activityPrice, and the pager is created once pics is complete. A null bean leaves the page
     * hidden.
     */
    @Override
    public void onProductDetailLoaded(ProductDetailBean bean) {
        if (bean == null) {
            return;
        }
        // The month card line is filled only when a hongbao amount is present; otherwise it keeps
        // its layout text.
        String hongbao = bean.getHongbao();
        if (!TextUtils.isEmpty(hongbao)) {
            monthCardText.setText(SpanTextBuilder.create(this, "使用月卡会员购买此单最低可返")
                    .append(hongbao)
                    .setForegroundColor(getResources().getColor(R.color.AppRed))
                    .append("红包")
                    .setForegroundColor(getResources().getColor(R.color.black_333333))
                    .build());
        }
        scrollView.setVisibility(View.VISIBLE);
        productBean = bean;
        integral = productBean.getData().getIntegral();

        // Wraps the bean's live info in a one-item LiveListBean list, the form
        // LivePlayActivity.createIntent takes, and starts the playing animation.
        ProductDetailBean.Live live = bean.getLive();
        if (live == null) {
            livingLayout.setVisibility(View.GONE);
        } else {
            livingLayout.setVisibility(View.VISIBLE);
            VoisePlayingIcon icon = (VoisePlayingIcon) findViewById(R.id.playing_icon);
            icon.start();
            livingList.clear();
            LiveListBean.ListBean listBean = new LiveListBean.ListBean();
            LiveListBean.ListBean.InfoBean infoBean = new LiveListBean.ListBean.InfoBean();
            infoBean.setId(live.getId());
            infoBean.setPicurl(live.getPicurl());
            infoBean.setPlayurl(live.getPlayurl());
            infoBean.setPushurl(live.getPushurl());
            infoBean.setSocketUrl(live.getSocketUrl());
            infoBean.setPrid(live.getPrid());
            listBean.setInfo(infoBean);
            livingList.add(listBean);
        }
        moreMenu.setProductInfo(bean.getInfo().getId() + "", bean.getInfo().getPicurl(), bean.getInfo().getProductname());

        String isonsale = bean.getInfo().getIsonsale();

        // Deleted products, or any on-sale value other than "1", count as sold out. The flag is
        // never reset to false in this instance, and every purchase path checks it.
        if ("1".equals(bean.getInfo().getIsdel()) || !"1".equals(isonsale)) {
            soldOut = true;
        }
        if (soldOut) {
            soldOutText.setVisibility(View.VISIBLE);
            // Purchase buttons stay clickable but their text is dimmed; the sold-out checks in
            // onClick refuse the action.
            addCartButton.setTextColor(Color.parseColor("#60ffffff"));
            buyNowText.setTextColor(Color.parseColor("#60ffffff"));
            groupBuyText.setTextColor(Color.parseColor("#60ffffff"));
            singleBuyText.setTextColor(Color.parseColor("#60ffffff"));
            exchangeText.setTextColor(Color.parseColor("#60ffffff"));
        } else {
            soldOutText.setVisibility(View.GONE);
        }
        String activitydesc = bean.getActivitydesc();
        if (activitydesc == null || "".equals(activitydesc)) {
            activityLayout.setVisibility(View.GONE);
        } else {
            activityText.setText(Html.fromHtml(activitydesc));
            activityLayout.setVisibility(View.VISIBLE);
        }
        double shippingFee = bean.getShippingfee();
        String pdtDesc = bean.getInfo().getPdt_desc();
        // attrList starts from the server attributes and then appends each attr_name/attr_value
        // pair from the pdt_desc JSON array. A malformed element stops parsing there and keeps the
        // pairs already added.
        List<ProductDetailBean.Attr> attrs = bean.getAttr();
        if (attrs == null) {
            attrs = new ArrayList<>();
        }
        attrList.clear();
        attrList.addAll(attrs);
        if (!TextUtils.isEmpty(pdtDesc)) {
            try {
                JSONArray array = new JSONArray(pdtDesc);
                for (int i = 0; i < array.length(); i++) {
                    String name = array.getJSONObject(i).getString("attr_name");
                    String value = array.getJSONObject(i).getString("attr_value");
                    ProductDetailBean.Attr attr = new ProductDetailBean.Attr();
                    attr.setAttr_name(name);
                    attr.setAttr_value(value);
                    attrList.add(attr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The attribute row names at most two attributes and then an ellipsis.
        if (attrList.size() == 0) {
            attrLayout.setVisibility(View.GONE);
        } else {
            attrLayout.setVisibility(View.VISIBLE);
            if (attrList.size() == 1) {
                attrNameText.setText(attrList.get(0).getAttr_name() + "...");
            } else if (attrList.size() >= 2) {
                attrNameText.setText(attrList.get(0).getAttr_name() + "、" + attrList.get(1).getAttr_name() + "...");
            }
        }

        String isspecialoffer = bean.getInfo().getIsspecialoffer();
        specList = bean.getData().getProduct_spec_list();
        if (specList == null) {
            specList = new ArrayList<>();
        }
        specModels.clear();
        List<GoodsAttrsBean.AttributesBean> attrsBeans = new ArrayList<>();
        goodsAttrs = new GoodsAttrsBean();
        if (specList.size() == 0) {
            specLayout.setVisibility(View.GONE);
        } else {
            specLayout.setVisibility(View.VISIBLE);
        }
        // Index of the first spec group where any value has an image; -1 means none do. The loop
        // below also copies each group into GoodsAttrsBean for the SKU popup.
        int imageIndex = -1;
        for (int i = 0; i < specList.size(); i++) {
            ProductDetailBean.DataBean.ProductSpecListBean productSpecListBean = specList.get(i);
            String spec_id = productSpecListBean.getSpec_id();
            String spec_name = productSpecListBean.getSpec_name();
            String spec_show_type = productSpecListBean.getSpec_show_type();
            String spec_type = productSpecListBean.getSpec_type();
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> specValueListBeans = productSpecListBean.getSpec_value_list();
            List<GoodsAttrsBean.AttributesBean.AttributesItem> items = new ArrayList<>();

            for (int j = 0; j < specValueListBeans.size(); j++) {
                ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean specValueListBean = specValueListBeans.get(j);
                String spec_id2 = specValueListBean.getSpec_id();
                String spec_image = specValueListBean.getSpec_image();
                String spec_private_value_id = specValueListBean.getSpec_private_value_id();
                String spec_type2 = specValueListBean.getSpec_type();
                String spec_value = specValueListBean.getSpec_value();
                boolean is_checked = specValueListBean.isIs_checked();
                if (spec_image != null && !"".equals(spec_image)) {
                    if (imageIndex == -1) {
                        imageIndex = i;
                    }
                }
                items.add(new GoodsAttrsBean.AttributesBean.AttributesItem(spec_type2, spec_private_value_id, spec_id2, spec_value, spec_image, is_checked));
            }
            attrsBeans.add(new GoodsAttrsBean.AttributesBean(spec_show_type, spec_type, spec_name, spec_id, items));
        }
        // An image group previews its first three images; otherwise the first group's first value
        // is shown as text. Example: an image group with five values gives three thumbnails and
        // "共5种<group name>可选".
        if (imageIndex != -1) {
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> list = specList.get(imageIndex).getSpec_value_list();
            for (int i = 0; i < list.size(); i++) {
                if (i < 3) {
                    specModels.add(new ProductGGModel(list.get(i).getSpec_image(), "", 0));
                }
            }
            specCountText.setText("共" + list.size() + "种" + specList.get(imageIndex).getSpec_name() + "可选");
        } else if (specList.size() != 0) {
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> list = specList.get(0).getSpec_value_list();
            for (int i = 0; i < list.size(); i++) {
                if (i < 1) {
                    specModels.add(new ProductGGModel("", list.get(i).getSpec_value(), 1));
                }
            }
            specCountText.setText("共" + list.size() + "种" + specList.get(0).getSpec_name() + "可选");
        }
        specSelectAdapter.notifyDataSetChanged();
        goodsAttrs.setAttributes(attrsBeans);
        // Each SKU's spec_private_value_id is split on "_" into single value ids, so "12_34"
        // becomes ids 12 and 34 under that goods id. The popup can then match selections to stock
        // entries.
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> hashBeans = bean.getData().getPRODUCT_HASH();
        List<GoodsAttrsBean.StockGoodsBean> stockGoodsBeans = new ArrayList<>();
        for (int i = 0; i < hashBeans.size(); i++) {
            List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfoBeans = new ArrayList<>();
            GoodsAttrsBean.StockGoodsBean stockGoodsBean = new GoodsAttrsBean.StockGoodsBean();
            ProductDetailBean.DataBean.PRODUCTHASHBean productHashBean = hashBeans.get(i);
            String goods_id = productHashBean.getGood_id();
            ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfoBean = productHashBean.getGoodsinfo();
            String spec_private_value_id = goodsinfoBean.getSpec_private_value_id();
            String[] valueIds = spec_private_value_id.split("_");
            for (int j = 0; j < valueIds.length; j++) {
                GoodsAttrsBean.StockGoodsBean.GoodsInfoBean goodsInfoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean();
                goodsInfoBean.setSpec_private_value_id(valueIds[j]);
                goodsInfoBeans.add(goodsInfoBean);
            }
            stockGoodsBean.setGoodsID(goods_id);
            stockGoodsBean.setGoodsInfo(goodsInfoBeans);
            stockGoodsBeans.add(stockGoodsBean);
        }
        LogUtils.errorLong("详情数据", "stockGoodsBeans：" + stockGoodsBeans.size());
        goodsAttrs.setStockGoods(stockGoodsBeans);

        // Reversed in place to match initTopBar's order; the same reversed list is used below for
        // the coupon-price choice.
        List<ProductCoponModel.DataBean> couponList = bean.getCoupon();
        if (couponList != null) {
            Collections.reverse(couponList);
        }
        updateCoupons(couponList);

        ratingStar.setMark(bean.getData().getScore());
        shopNo = bean.getData().getShopno();
        shopName = bean.getData().getShopname();
        ProductDetailBean.InfoBean infoBean = bean.getInfo();
        videoPic = infoBean.getVideo_pic();
        videoUrl = infoBean.getVideo_url();
        recommendList.clear();
        List<ProductDetailBean.RecommendListBean> recommendListBeans = bean.getRecommendlist();
        if (recommendListBeans != null && recommendListBeans.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            recommendList.addAll(recommendListBeans);
        } else {
            likeLayout.setVisibility(View.GONE);
        }
        likedAdapter.notifyDataSetChanged();
        // picMedia holds only pictures, with the image type, for the full-screen preview; pics
        // below may also carry a video entry.
        picMedia.clear();
        picUrlList.clear();
        List<PiclistBean> picBeans = bean.getData().getPiclist();
        for (int i = 0; i < picBeans.size(); i++) {
            String url = picBeans.get(i).getImg_url();
            LocalMedia media = new LocalMedia();
            media.setPath(ImageUrlUtils.getImageUrl(url));
            media.setMimeType(1);
            picMedia.add(media);
            picUrlList.add(url);
        }
        pics.clear();
        pics.addAll(bean.getData().getPiclist());
        // The video becomes page 0, with the first picture (or the video cover when there are no
        // pictures) as its poster.
        if (!TextUtils.isEmpty(videoUrl)) {
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setMediaType(1);
            piclistBean.setVideoUrl(videoUrl);
            if (pics.size() > 0) {
                piclistBean.setImg_url(pics.get(0).getImg_url());
            } else {
                piclistBean.setImg_url(videoPic);
            }
            pics.add(0, piclistBean);
            pageTypeLayout.setVisibility(View.GONE);
        } else {
            pageTypeLayout.setVisibility(View.GONE);
        }
        pageIndexText.setText("1/" + pics.size());
        productName = TextUtils.isEmpty(infoBean.getProductname()) ? "" : infoBean.getProductname();
        picUrl = infoBean.getPicurl();
        String biaoqian = bean.getData().getBiaoqian();
        String isvirtual = bean.getInfo().getIsvirtual();
        // Tags become rounded red chips before the product name: the virtual tag first, then
        // biaoqian. Example: virtual with biaoqian "新品" gives "严选 新品 <name>"; the first chip spans
        // 0 to 2, and the second has start 6 - 2 - 1 = 3 and end 5.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(isvirtual) && isvirtual.equals("1")) {
            builder.append(virtualTag + " ");
            int start = builder.toString().indexOf(virtualTag);
            int end = start + virtualTag.length();
            builder.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.AppRed), getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(this, 11), start, end), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(biaoqian)) {
            builder.append(biaoqian + " ");
            int start = builder.length() - biaoqian.length() - 1;
            int end = start + biaoqian.length();
            builder.setSpan(new RadiusCircleBackgroundSpan(getResources().getColor(R.color.AppRed), getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(this, 11), start, end), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(productName);
        titleText.setText(builder);
        shopNameStr = bean.getData().getShopname();
        shopNameText.setText(shopNameStr);
        GlideUtils.loadImage(this, ImageUrlUtils.getImageUrl(bean.getData().getShop_logo() == null ? "" : bean.getData().getShop_logo()) + AppConstants.IMAGE_SIZE, shopLogo, R.drawable.img_head_moren);
        reviewTotal = bean.getData().getPingjia_total();
        // With reviews, the first entry of pingjia_list fills the preview, so a positive total is
        // expected to come with a non-empty list.
        if (reviewTotal == 0) {
            reviewLayout.setVisibility(View.GONE);
            emptyReviewLayout.setVisibility(View.VISIBLE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
            emptyReviewLayout.setVisibility(View.GONE);
            ProductDetailBean.DataBean.PingjiaListBean pingjiaListBean = (ProductDetailBean.DataBean.PingjiaListBean) bean.getData().getPingjia_list().get(0);

            String head_url = pingjiaListBean.getHead_url();
            if (head_url == null) {
                head_url = "";
            }

            String nickname = pingjiaListBean.getNickname();
            String content_goods = pingjiaListBean.getContent_goods();

            //如果获取不到评论头像则显示默认头像
            ImageLoader2.loadImageWithPlaceholder(this, reviewHeadImage, "https://oss.example/", head_url, ImageLoader2.SIZE_100, R.drawable.img_head_moren);

            if (nickname == null) {
                nickname = "";
            }
            // Masks the nickname to first character, "****", last character: "Alice" shows as
            // "A****e" and a one-letter "A" as "A****A".
            if (nickname == null || nickname.length() == 0) {

                reviewNameText.setText("****");
            } else {
                String firstChar = nickname.substring(0, 1);
                nickname = nickname.substring(nickname.length() - 1, nickname.length());
                String nick = firstChar + "****" + nickname;
                reviewNameText.setText(nick + "");
            }

            reviewTotalText.setText("宝贝评价(" + reviewTotal + ")");
            reviewContentText.setText("" + content_goods);
            String pic = pingjiaListBean.getPic();
            reviewPics.clear();
            reviewMedia.clear();
            String content_serv = pingjiaListBean.getContent_serv();
            // content_serv holds the review video as JSON, parsed into reviewVideo.
            if (content_serv != null) {
                reviewVideo = GsonUtils.fromJson2(content_serv, MyAppraiseModel.AllVideoBean.class);
            }
            // Review media and the adapter refresh happen only when the review has pictures; the
            // video, when present, goes first at index 0.
            if (pic != null && pic.length() != 0) {
                String[] split = pic.split(",");
                reviewPics.addAll(Arrays.asList(split));
                for (int i = 0; i < reviewPics.size(); i++) {
                    String picPath = reviewPics.get(i);
                    LocalMedia media = new LocalMedia();
                    media.setPath(ImageUrlUtils.getImageUrl(picPath));
                    reviewMedia.add(media);
                }
                if (reviewVideo != null) {
                    if (reviewVideo.getVideourl() != null) {
                        LocalMedia media = new LocalMedia();
                        media.setMimeType(2);
                        media.setCutPath(reviewVideo.getPicurl());
                        media.setPath(ImageUrlUtils.getImageUrl(reviewVideo.getVideourl()));
                        reviewMedia.add(0, media);
                    }
                }

                reviewAdapter.notifyDataSetChanged();
            }
        }


        // At most the first three shop recommendations are shown; an absent or empty list shows
        // the empty layout instead.
        shopRecommends.clear();
        List<ProductDetailBean.ShopRecommendListBean> shopRecommendListBeans = bean.getShop_recommend_list();
        if (shopRecommendListBeans == null || shopRecommendListBeans.size() == 0) {
            emptyRecommendLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
        } else {
            if (shopRecommendListBeans.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    shopRecommends.add(shopRecommendListBeans.get(i));
                }
            } else {
                shopRecommends.addAll(shopRecommendListBeans);
            }
            recommendLayout.setVisibility(View.VISIBLE);
            emptyRecommendLayout.setVisibility(View.GONE);
        }
        recommendAdapter.notifyDataSetChanged();
        rawPriceText.setText("¥ " + AppUtils.formatPrice(bean.getInfo().getMarketprice()));
        // Platform activity mode shows the special-activity banner with the activity price.
        // activeState is not read in this branch, so it keeps its previous value, which is 0 on
        // first load.
        if (bean.isIsplat()) {
            //平台活动
            seckillLayout.setVisibility(View.GONE);
            specialActivityLayout.setVisibility(View.VISIBLE);
            noSeckillLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            addCartButton.setText("加入购物车");
            buyNowText.setText("立即购买");
            String detailTitle = bean.getDetail_title();
            String detailPic = bean.getDetail_pic();
            String detailBg = bean.getDetail_bg();
            if (TextUtils.isEmpty(detailTitle)) {
                activityTitleText.setVisibility(View.GONE);
            } else {
                activityTitleText.setVisibility(View.VISIBLE);
                activityTitleText.setText(detailTitle);
            }
            if (TextUtils.isEmpty(detailPic)) {
                activityImage.setVisibility(View.GONE);
            } else {
                activityImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this, ImageUrlUtils.getImageUrl(detailPic), activityImage);
            }
            // The banner background loads from detail_bg; if loading fails the banner turns solid
            // red.
            Glide.with(this).asDrawable().load(ImageUrlUtils.getImageUrl(detailBg)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    specialActivityLayout.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    specialActivityLayout.setBackgroundColor(getResources().getColor(R.color.color_ff1f1f));
                }
            });
            activityPrice = bean.getInfo().getActivityprice();
            specialPriceText.setText(AppUtils.formatPrice(activityPrice));
            specialOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            specialOldPriceText.setText("¥ " + AppUtils.formatPrice(bean.getInfo().getMarketprice()));
            // Timestamps come as numeric strings and an empty one counts as 0. If start is at or
            // before datenow the activity is running: with showtime 0 the end date is shown,
            // otherwise a countdown of endtime minus datenow. Example: start 1000 and now 500
            // means not started, so the start time is shown as the sale time.
            int showTime = bean.getShowtime();
            try {
                String startTime = bean.getStarttime();
                String dateNow = bean.getDatenow();
                long start = Long.parseLong(TextUtils.isEmpty(startTime) ? "0" : startTime);
                long end = Long.parseLong(TextUtils.isEmpty(dateNow) ? "0" : dateNow);
                if (start <= end) { //活动已开始
                    noSeckillLayout.setVisibility(View.GONE);
                    if (showTime == 0) {
                        activityTimeLayout.setVisibility(View.GONE);
                        noActivityLayout.setVisibility(View.VISIBLE);
                        startTimeText.setVisibility(View.VISIBLE);
                        String monthDay = DateUtils.formatDate("yyyy年MM月dd日 ", Long.parseLong(TextUtils.isEmpty(bean.getEndtime()) ? "0" : bean.getEndtime()));
                        startTimeText.setText(monthDay + "结束");
                    } else {
                        String endTime = TextUtils.isEmpty(bean.getEndtime()) ? "0" : bean.getEndtime();
                        activityTimeLayout.setVisibility(View.VISIBLE);
                        noActivityLayout.setVisibility(View.GONE);
                        long endMillis = Long.parseLong(endTime);
                        long now = Long.parseLong(dateNow);
                        activityCountdown.start(endMillis - now);
                        startTimeText.setVisibility(View.GONE);
                    }
                } else { //活动未开始
                    noSeckillLayout.setVisibility(View.VISIBLE);
                    startTimeText.setVisibility(View.VISIBLE);
                    String monthDay = DateUtils.formatDate("MM月dd日", start);
                    String hourMinute = DateUtils.formatDate("HH:mm", start);
                    startTimeText.setText(monthDay + "\n" + hourMinute + "开卖");
                }
                priceText.setText(AppUtils.formatPrice(bean.getInfo().getMemberprice()));
            } catch (Exception e) {
                e.printStackTrace();
                startTimeText.setVisibility(View.INVISIBLE);
                activityTimeLayout.setVisibility(View.GONE);
                noActivityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //非平台活动
            activeState = bean.getInfo().getActiveState();
            specialActivityLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(points)) {
                exchangeText.setVisibility(View.GONE);
                //非积分兑换
                /*0、无活动（移除倒计时）
                 1、秒杀（开始倒计时）
                 2、拼团（不需要倒计时，显示拼团）
                 3、砍价（不需要倒计时）*/
                switch (activeState) {
                    // Normal and seckill products: updateSeckillPrice sets activityPrice first. A
                    // coupon is shown as "领券购买" only when activityPrice is positive and meets its
                    // threshold. Example: price 120 with a "100 minus 15" coupon sets couponId and
                    // shows ¥105.00 after the coupon. If no coupon qualifies, the button keeps the
                    // plain text set above.
                    case 0://0、无活动（移除倒计时）
                    case 1: //秒杀
                        updateSeckillPrice(bean, activeState + "");
                        buyLayout.setVisibility(View.VISIBLE);
                        addCartButton.setText("加入购物车");
                        buyNowText.setText("立即购买");
                        if (couponList != null && couponList.size() > 0) {
                            ProductCoponModel.DataBean dataBean = findUsableCoupon(couponList, activityPrice);
                            if (dataBean != null) {
                                double minusPrice = dataBean.getMinusprice();
                                if (activityPrice > 0 && activityPrice >= minusPrice) {
                                    couponId = dataBean.getCouponId();
                                    double price = dataBean.getPrice();
                                    double couponPrice = activityPrice - price;
                                    buyNowText.setText(SpanTextBuilder.create(this, "领券购买\n").setBold().append("券后¥" + AppUtils.formatPrice(couponPrice)).setTextSize(11).build());
                                    usedCouponButton.setVisibility(View.VISIBLE);
                                    usedCouponButton.setText("券后价 ¥" + AppUtils.formatPrice(couponPrice));
                                } else {
                                    usedCouponButton.setVisibility(View.GONE);
                                    buyNowText.setText("立即购买");
                                }
                            }
                        } else {
                            usedCouponButton.setVisibility(View.GONE);
                            buyNowText.setText("立即购买");
                        }
                        break;
                    case 2: //拼团
                        // Turns the price into a number: plain numbers parse directly, a range
                        // uses its lower bound, so "29.9-59.9" gives 29.9, and anything else gives
                        // 0.
                        String price = bean.getData().getPrice();
                        double priceNumber;
                        if (AppUtils.isDoubleString(price)) {
                            priceNumber = Double.valueOf(bean.getData().getPrice());
                        } else if (price.contains("-")) {
                            String[] split = price.split("-");
                            if (split.length > 0) {
                                priceNumber = AppUtils.isDoubleString(split[0]) ? Double.valueOf(split[0]) : 0;
                            } else {
                                priceNumber = 0;
                            }
                        } else {
                            priceNumber = 0;
                        }
                        showGroupPrice(bean, priceNumber);
                        break;
                    case 3: //砍价
                        price = bean.getData().getPrice();
                        if (AppUtils.isDoubleString(price)) {
                            priceNumber = Double.valueOf(bean.getData().getPrice());
                        } else if (price.contains("-")) {
                            String[] split = price.split("-");
                            if (split.length > 0) {
                                priceNumber = AppUtils.isDoubleString(split[0]) ? Double.valueOf(split[0]) : 0;
                            } else {
                                priceNumber = 0;
                            }
                        } else {
                            priceNumber = 0;
                        }
                        showBargainPrice(bean, priceNumber);
                        break;
                }
            } else {
                exchangeText.setVisibility(View.VISIBLE);
                //积分兑换
                buyLayout.setVisibility(View.GONE);
                int activityId = productBean.getInfo().getActivityId();
                double activityPrice = productBean.getInfo().getActivityprice();
                double memberPrice = productBean.getInfo().getMemberprice();
                if ("1".equals(isspecialoffer) && activityId > 0) {
                    exchangeText.setText("立即兑换（" + AppUtils.formatPrice(activityPrice * integral) + "积分)");
                } else {
                    exchangeText.setText("立即兑换（" + AppUtils.formatPrice(memberPrice * integral) + "积分)");
                }
                noSeckillLayout.setVisibility(View.VISIBLE);
                seckillLayout.setVisibility(View.GONE);
                seckillText.setVisibility(View.GONE);
                priceText.setText(bean.getData().getPrice());
                String price = bean.getData().getPrice();
                if (AppUtils.isDoubleString(price)) {
                    this.activityPrice = Double.valueOf(bean.getData().getPrice());
                } else if (price.contains("-")) {
                    String[] split = price.split("-");
                    if (split.length > 0) {
                        this.activityPrice = AppUtils.isDoubleString(split[0]) ? Double.valueOf(split[0]) : 0;
                    }
                }
            }
        }
        peopleBuyText.setText(bean.getData().getMonth_buycount() + "");
        regionText.setText(bean.getData().getRegion() + "");
        // A zero fee prints "快递:0.00"; other fees print the raw double, so 8 shows as "快递:8.0".
        if (shippingFee == 0) {
            expressText.setText("快递:0.00");
        } else {
            expressText.setText("快递:" + shippingFee);
        }
        // Each store score gets a text level from scoreLevel next to its formatted number.
        descText.setText("宝贝描述: " + AppUtils.formatPrice(bean.getData().getStar_intro()));

        descSText.setText(scoreLevel(bean.getData().getStar_intro()));
        serviceText.setText("卖家服务: " + AppUtils.formatPrice(bean.getData().getStar_logic()));
        serviceSText.setText(scoreLevel(bean.getData().getStar_logic()));
        logisticsSText.setText(scoreLevel(bean.getData().getStar_buyer()));
        logisticsText.setText("物流服务: " + AppUtils.formatPrice(bean.getData().getStar_buyer()));
        favoriteState = bean.getIs_favorite();
        if (favoriteState != 0) {
            favoriteImage.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
        } else {
            favoriteImage.setImageDrawable(getResources().getDrawable(R.drawable.img_shouchang));
        }
        isFavShop = bean.isIs_fav_shop();
        // The pager is built only after pics is complete. The offscreen limit equals the page
        // count, so every page, including the video fragment, stays alive while paging.
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        mediaPager.setOffscreenPageLimit(pics.size());
        mediaPager.setAdapter(adapter);
        // Detail images prefer the big detail pictures and fall back to infopiclist when there are
        // none.
        List<String> list = new ArrayList<>();
        List<ProductDetailBean.DataBean.DetailpiclistBean> detailPicList = bean.getData().getDetailpiclist();
        if (detailPicList != null && detailPicList.size() > 0) {
            for (int i = 0; i < detailPicList.size(); i++) {
                list.add(detailPicList.get(i).getPicBig());
            }
        } else {
            list.addAll(bean.getData().getInfopiclist());
        }
        shopSpecAdapter.setNewData(list);
    }

    /**
     * Seckill mode is used only when the state string is "1" and the product is not sold out. It
     * starts a countdown of endtime minus datenow, or 0 if either fails to parse, and shows the
     * activity price. Otherwise the normal price rules below set activityPrice.
     */
    private void updateSeckillPrice(ProductDetailBean bean, String activeState) {
        if ("1".equals(activeState) && !soldOut) {
            //秒杀活动
            long endTimeMillis, dateNowMillis;
            try {
                String endTime = bean.getEndtime();
                String dateNow = bean.getDatenow();
                endTimeMillis = Long.parseLong(endTime);
                dateNowMillis = Long.parseLong(dateNow);
                seckillCountdown.start(endTimeMillis - dateNowMillis);
            } catch (Exception e) {
                seckillCountdown.start(0);
            }
            noSeckillLayout.setVisibility(View.GONE);
            seckillLayout.setVisibility(View.VISIBLE);
            activityPrice = bean.getInfo().getActivityprice();
            priceText.setText(AppUtils.formatPrice(activityPrice));
            priceSeckillText.setText(AppUtils.formatPrice(activityPrice));
            List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHs = bean.getData().getPRODUCT_HASH();
            // With more than one SKU the member price gets a "起" suffix, marking it as a starting
            // price.
            if (productHs != null && productHs.size() > 1) {
                rawPriceSeckillText.setText(SpanTextBuilder.create(this, AppUtils.formatPrice(bean.getInfo().getMemberprice()))
                        .append("起")
                        .setTextSize(12)
                        .build());
                seckillQView.setVisibility(View.VISIBLE);
            } else {
                seckillQView.setVisibility(View.GONE);
                rawPriceSeckillText.setText(AppUtils.formatPrice(bean.getInfo().getMemberprice()));
            }
        } else {
            //普通商品
            noSeckillLayout.setVisibility(View.VISIBLE);
            seckillLayout.setVisibility(View.GONE);
            // A plain numeric price is shown as-is. A range shows its formatted lower bound
            // together with seckillText. A price that is neither leaves both priceText and
            // activityPrice unchanged.
            String price = bean.getData().getPrice();
            //显示价格
            if (AppUtils.isDoubleString(price)) {
                activityPrice = Double.valueOf(bean.getData().getPrice());
                seckillText.setVisibility(View.GONE);
                priceText.setText(price);
            } else if (price.contains("-")) {
                String[] split = price.split("-");
                if (split.length > 0) {
                    this.activityPrice = AppUtils.isDoubleString(split[0]) ? Double.valueOf(split[0]) : 0;
                }
                seckillText.setVisibility(View.VISIBLE);
                priceText.setText(AppUtils.formatPrice(activityPrice));
            }
        }
    }

    /**
     * Replaces the normal price and buy bar with the group layout and the two group buttons. Group
     * records are split into pairs for the flipping view: five records become groups [0,2), [2,4)
     * and [4,5). Flipping runs only with more than two records, that is, more than one group.
     */
    private void showGroupPrice(ProductDetailBean bean, double price) {
        if (bean == null) {
            return;
        }
        noSeckillLayout.setVisibility(View.GONE);
        pintuanLayout.setVisibility(View.VISIBLE);
        specLayout.setVisibility(View.GONE);
        seckillLayout.setVisibility(View.GONE);
        seckillText.setVisibility(View.GONE);
        priceText.setText(bean.getData().getPrice());
        groupButtonLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        groupPriceText.setText(UiUtils.shrinkDecimalPart(AppUtils.formatPrice(bean.getInfo().getActivityprice())));
        groupShopPriceButton.setText(AppUtils.formatPrice(bean.getInfo().getMemberprice()));
        singleBuyText.setText(SpanTextBuilder.create(this, "单独购买\n").setTextSize(13).setBold().append("¥ " + price).setTextSize(11).build());
        groupBuyText.setText(SpanTextBuilder.create(this, "发起拼团\n").setTextSize(13).setBold().append("¥ " + bean.getInfo().getActivityprice()).setTextSize(11).build());

        List<ProductDetailBean.PintuanlistBean> list = bean.getPintuanlist();
        if (list != null && list.size() > 0) {
            groupLayout.setVisibility(View.VISIBLE);
            //分组
            int listSize = list.size();
            int groupCount;
            groupCount = listSize / 2;
            pintuanGroups.clear();
            for (int i = 0; i < groupCount; i++) {
                // subList returns views backed by the bean's list, so the groups follow that list
                // rather than copies.
                List<ProductDetailBean.PintuanlistBean> subList = list.subList(i * 2, (i + 1) * 2);
                pintuanGroups.add(subList);
            }

            if (listSize % 2 != 0) {
                List<ProductDetailBean.PintuanlistBean> subList = list.subList(listSize - 1, listSize);
                pintuanGroups.add(subList);
            }

            groupAdapter.setData(this, pintuanGroups);
            if (listSize > 2) {
                groupScroll.startFlipping();
            } else {
                groupScroll.stopFlipping();
            }
        } else {
            groupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bargain layout: the subsidy is member price minus activity price, so 99 and 59 show
     * "官方补贴40.00元" if formatPrice prints two decimals. The buttons show the single price and the
     * activity price.
     */
    private void showBargainPrice(ProductDetailBean bean, double price) {
        if (bean == null) {
            return;
        }
        noSeckillLayout.setVisibility(View.GONE);
        specLayout.setVisibility(View.GONE);
        seckillLayout.setVisibility(View.GONE);
        seckillText.setVisibility(View.GONE);
        bargainLayout.setVisibility(View.VISIBLE);
        priceText.setText(bean.getData().getPrice());
        groupButtonLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        bargainPriceText.setText(UiUtils.shrinkDecimalPart(AppUtils.formatPrice(bean.getInfo().getActivityprice())));
        subsidizedButton.setText("官方补贴" + AppUtils.formatPrice(bean.getInfo().getMemberprice() - bean.getInfo().getActivityprice()) + "元");
        singleBuyText.setText(SpanTextBuilder.create(this, "立即购买\n").setTextSize(13).setBold().append("¥ " + price).setTextSize(11).build());
        groupBuyText.setText(SpanTextBuilder.create(this, "发起砍价\n").setTextSize(13).setBold().append("¥ " + bean.getInfo().getActivityprice()).setTextSize(11).build());
    }

    /**
     * Keeps the coupons whose threshold the price reaches, in list order, then scans them from
     * last to first and returns the first whose use_count is below limitnum. Example: price 120
     * with thresholds [200, 100, 50] keeps [100, 50] and checks 50 first. Returns null when
     * nothing qualifies.
     */
    private ProductCoponModel.DataBean findUsableCoupon(List<ProductCoponModel.DataBean> list, double shopPrice) {
        matchedCoupons.clear();
        for (int i = 0; i < list.size(); i++) {
            ProductCoponModel.DataBean dataBean = list.get(i);
            if (shopPrice >= dataBean.getMinusprice()) {
                matchedCoupons.add(dataBean);
            }
        }
        if (matchedCoupons != null && matchedCoupons.size() > 0) {
            for (int i = matchedCoupons.size() - 1; i >= 0; i--) {
                ProductCoponModel.DataBean dataBean = matchedCoupons.get(i);
                double minusprice = dataBean.getMinusprice();
                int limitnum = dataBean.getLimitnum();
                int use_count = dataBean.getUse_count();
                if (shopPrice >= minusprice && use_count < limitnum) {
                    return dataBean;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        if (event.getType().equals("refresh_position")) {
            int position = event.getPosition();
            mediaPager.setCurrentItem(position, false);
        }
        String type = event.getType();
        switch (type) {
            case "refresh_position": {
                int position = event.getPosition();
                mediaPager.setCurrentItem(position, false);
                break;
            }
            case "even_video_playing": {
                hideFloatWindow();
                break;
            }
        }
    }

    /**
     * Releases what this screen owns: the share helper, the video player, the presenter's
     * subscriptions and the EventBus registration that initData made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shareHelper.release();
        if (videoFragment != null) {
            if (videoFragment.getVideoPlayer() != null) {
                videoFragment.getVideoPlayer().release();
            }
        }
        if (productPresenter != null) {
            productPresenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Hides the global float window only if it exists and is showing.
     */
    private void hideFloatWindow() {
        IFloatWindow floatWindow = FloatWindow.get();
        if (floatWindow != null) {
            if (floatWindow.isShowing()) {
                floatWindow.hide();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scrollView.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return false;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Maps a store score to a level: up to 2.0 is 低, up to 4.0 is 中, above that 高. So 4.0 gives 中
     * and 4.1 gives 高.
     */
    public String scoreLevel(double score) {
        String level = null;
        if (score <= 2.0) {
            level = "低";
        } else if (score <= 4.0) {
            level = "中";
        } else {

            level = "高";
        }
        return level;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        // The base activity inflates this layout; every findViewById in initViews resolves against
        // it.
        return R.layout.activity_productdetails;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
    }

    /**
     * Turns each pics entry into a page: media type 0 becomes an image fragment, anything else the
     * video fragment. The video fragment is stored in videoFragment each time getItem creates it,
     * which is how the scroll, click and back handlers reach the player.
     */
    private class ProductPagerAdapter extends FragmentStatePagerAdapter {

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (pics.get(position).getMediaType() == 0) {
                return ProductDetailsFragment.newInstance(pics.get(position).getImg_url(), position, 0);
            } else {
                PiclistBean piclistBean = pics.get(position);
                videoFragment = ProductVideoFragment.newInstance(piclistBean.getImg_url(), piclistBean.getVideoUrl(), position, 0);
                return videoFragment;
            }
        }

    }

}
