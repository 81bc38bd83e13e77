/*
 * Shows one product and lets the user buy, group-buy, bargain or redeem it with points. initViews
 * sends the detail request through ProductPresenter, and onProductDetailLoaded then fills the
 * media pager, prices, coupons, specs, reviews, recommendations and detail images from the
 * returned bean. Taps go through onClick, which checks off-shelf state, login and own-shop status,
 * then either calls addToCart directly or opens SkuPopupWindow, whose callbacks match the chosen
 * SKU against PRODUCT_HASH. Fields such as productDetail, activeState, buyType, isDirectBuy and
 * couponId carry state from the load into these purchase paths. A coupon claim parks the order
 * arguments in requestStock and resumes in showCouponOpResult; the cart reply in
 * onStringListLoaded opens SubmitOrderActivity.
 */
package com.cn.nordenor.video;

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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.BargainShareActivity;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.PJCommodityActivity;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SubmitGroupBookOrderActivity;
import com.cn.nordenor.activity.SubmitOrderActivity;
import com.cn.nordenor.adapter.GroupScrollAdapter;
import com.cn.nordenor.adapter.LikedAdapter2;
import com.cn.nordenor.adapter.ProductGGAdapter;
import com.cn.nordenor.adapter.ProductPingJiaAdapter;
import com.cn.nordenor.adapter.ProductTuiJianAdapter;
import com.cn.nordenor.adapter.SpcAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.ProductGGModel;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.contract.CouponListView;
import com.cn.nordenor.contract.ProductDetailListView;
import com.cn.nordenor.fragment.ProductDetailsFragment;
import com.cn.nordenor.fragment.ProductVideoFragment;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.CouponListPresenter;
import com.cn.nordenor.presenter.ProductPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DrawableUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.ProductDetailsDialog;
import com.cn.nordenor.view.AttrPopupWindow;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.CouponPopupWindow;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class ProductdetailFragment extends BaseFragment implements View.OnClickListener, ProductDetailListView, CouponListView {
    /**
     * Static, so every instance of this fragment shares one value; initViews overwrites it from
     * its own arguments, and the value is forwarded to the shop and recommended-product screens.
     */
    public static boolean isLiving;
    /**
     * Static as well: newInstance replaces it on each call, so closeDetail dismisses whichever
     * dialog was passed most recently, not necessarily the one that hosts this instance.
     */
    private static ProductDetailsDialog dialog;
    private TextView shopNameText;
    private ImageView shopLogoView;
    private ImageView favIconView;
    private RecyclerView skuRecyclerView;
    private LinearLayout shareLayout;
    private RecyclerView ggRecyclerView;
    private FrameLayout headerFrame;
    private TextView addCartButton;
    private TextView rawPriceText;
    private TextView rawPriceMiaoshaText;
    /**
     * Purchase mode read by addToCart and passed to SkuPopupWindow. Value 1 makes addToCart send
     * the "BUY_NOW" marker; value 2 (add to cart) leaves the marker empty. Each purchase path sets
     * it before it calls addToCart or the popup.
     */
    private int buyType;
    /**
     * Copied from the detail's is_favorite. Zero means the product can still be favourited;
     * onOperationResult sets it to 1 after a successful favourite, and rel_shouchang then only
     * shows a toast.
     */
    private int favoriteState;
    private SpcAdapter skuAdapter;
    private boolean isFavShop;
    private ParallaxScrollView scrollView;
    private LinearLayout pingjiaLayout;
    private LinearLayout nullPingjiaLayout;
    private LinearLayout tuijianLayout;
    private LinearLayout nullTuijianLayout;
    private RecyclerView pingjiaRecyclerView;
    private RecyclerView tuijianRecyclerView;
    private ProductPingJiaAdapter pingjiaAdapter;
    private GoodsAttrsBean goodsAttrs;
    private LinearLayout attrLayout;
    private TextView attrNameText;
    private TextView activityText;
    private LinearLayout activityLayout;
    private TextView soldOutText;
    private ProductGGAdapter ggAdapter;
    private TextView ggCountText;
    private TextView ggSelectedText;
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Last vertical offset reported by the scroll listener. Tab taps and the back-to-top button
     * scroll relative to it, so a stale value would send them to the wrong position.
     */
    private int scrollY;
    private int actionBarHeight;
    /**
     * Review count from the detail. When it is zero the empty-review layout is the anchor for the
     * second tab, both in the scroll listener and in the tab-tap handler.
     */
    private int pingjiaTotal;
    private String videoUrl;
    private String videoPicUrl;
    private ProductVideoFragment videoFragment;
    private LinearLayout pageTypeLayout;
    private TextView videoTabText;
    private ProductTuiJianAdapter tuijianAdapter;
    private LikedAdapter2 likedAdapter;
    private RecyclerView likeRecyclerView;
    private LinearLayout topLayout;
    private LinearLayout couponLayout;
    private ImageView dianImageView;
    private ImageView cartImageView;
    private ImageView headerLeftView;
    private TextView pingjiaTotalText;
    private TextView pingjiaNameText;
    private TextView pingjiaContentText;
    private TextView coupon1Text;
    private TextView coupon2Text;
    private ImageView pingjiaHeadView;
    private LinearLayout noMiaoshaLayout;
    private LinearLayout ggLayout;
    private FrameLayout miaoshaFrame;
    private CountdownView countdownView;
    private Star ratingStar;
    /**
     * Width of one shop-recommendation cell in dp, three per row after 20 dp margins on each side;
     * it is turned into pixels before it reaches ProductTuiJianAdapter.
     */
    private int itemWidth;
    private float density;
    private ShareHelper shareHelper;
    private int widthPixels;
    private int heightPixels;
    private String shopNameRaw;
    private TextView startTimeText;
    private LinearLayout specialActivityLayout;
    private MyAppraiseModel.AllVideoBean pingjiaVideo;
    private FrameLayout tabContainer;
    private int tabHeight;
    private int headerHeight;
    private LinearLayout detailLayout;
    private CountdownView activityCountdown;
    private LinearLayout activityNolLayout;
    private LinearLayout activityTimeLayout;
    /**
     * Price the coupon logic and SkuPopupWindow work from. Depending on the branch in
     * onProductDetailLoaded it is the activity price, the plain price, or the lower end of a price
     * range such as "59.00-99.00".
     */
    private double currentPrice;
    /**
     * Coupon to claim before ordering. onProductDetailLoaded may preset it from findBestCoupon,
     * and the SKU popup callbacks overwrite it. Any value above zero makes purchases go through
     * requestStock instead of straight to addToCart.
     */
    private int couponId;
    private VerticalScrollLayout groupScrollLayout;
    private LinearLayout groupBtnLayout;
    private TextView singleBuyText;
    private TextView groupBuyText;
    private LinearLayout groupLayout;
    private GroupScrollAdapter groupAdapter;
    private View pintuanView;
    private QMUIRoundButton ptShopPriceButton;
    private TextView ptPriceText;
    private CouponPopupWindow couponPopup;
    private LinearLayout livingLayout;
    private TextView picTabText;
    /**
     * True while the video plays in the small floating window. The scroll listener shows the
     * window only when this is false and hides it only when this is true, so the window is not
     * opened or closed twice.
     */
    private boolean videoSmallShown;
    private ImageView videoSmallIcon;
    private LinearLayout videoTagLayout;
    private ProductPresenter productPresenter;
    /**
     * Detail returned by the last load. Most purchase and chat handlers dereference it without a
     * null check, so those taps need the load to have finished.
     */
    private ProductDetailBean productDetail;
    /**
     * Holds the result of the last slide call, so the back-to-top button slides up or down once
     * per crossing rather than on every scroll event.
     */
    private boolean backTopVisible;
    private LinearLayout toTopLayout;
    private LinearLayout likeLayout;
    /**
     * The "points" argument. A non-empty value switches the screen to points exchange: the buy bar
     * is hidden, the exchange button is shown, and purchases take the points-order branch.
     */
    private String pointsParam;
    private String shopName;
    private int integral;
    private String productName;
    private String productPicUrl;
    private LinearLayout buyLayout;
    private TextView exchangeText;
    private FrameLayout couponFrame;
    private TextView activityCoupon1;
    private TextView activityCoupon2;
    private TextView activityTitleText;
    private ImageView activityImageView;
    private TextView specialPriceText;
    private TextView specialOldPriceText;
    private TextView monthCardText;
    /**
     * Activity state from the product info, read only in the non-platform branch. The code handles
     * 0 and 1 as normal or timed sale, 2 with group-purchase buttons and 3 with bargain buttons.
     */
    private int activeState;
    private TextView ptjText;
    private TextView ptIfText;
    private RelativeLayout kanjiaLayout;
    private TextView kanjiaPriceText;
    private QMUIRoundButton subsidizedButton;
    private CouponListPresenter couponPresenter;
    private String groupId;
    private int groupArg1;
    private int groupArg2;
    private View contentView;
    private SkuPopupWindow skuPopup;
    // 屏幕宽度(dp)
    public int screenWidthDp;
    private int productId;
    private TextView pageCounter;
    private TextView miaoshaLabel;
    private TextView priceText;
    private TextView priceMiaoshaText;
    private TextView titleText;
    private TextView buyNowButton;
    private TextView peopleBuyText;
    private TextView wuliuTitleText;
    private TextView wuliuSubText;
    private TextView fuwuTitleText;
    private TextView fuwuSubText;
    private TextView descTitleText;
    private TextView descSubText;
    private TextView regionText;
    private TextView expressText;
    /**
     * Pages of the media ViewPager. When a video exists, a synthetic video entry sits at index 0
     * in front of the product pictures.
     */
    private List<PiclistBean> mediaList = new ArrayList<>();
    private List<String> pingjiaPics = new ArrayList<>();
    private String shopNo = "";
    private List<ProductDetailBean.ShopRecommendListBean> shopRecommendList = new ArrayList<>();
    private List<ProductDetailBean.RecommendListBean> recommendList = new ArrayList<>();
    private List<CouponBean> couponList = new ArrayList<>();
    /**
     * Set when the product is deleted or not on sale. Nothing in this class sets it back to false,
     * so once true it stays true for this fragment.
     */
    private boolean isOffShelf = false;
    private List<ProductDetailBean.DataBean.ProductSpecListBean> specList = new ArrayList<>();
    private List<ProductDetailBean.Attr> attrList = new ArrayList<>();
    /**
     * Quantity for the no-SKU paths. No code here assigns it after initialization, so those paths
     * send 1; the SKU callbacks use the quantity the popup reports instead.
     */
    private int quantity = 1;
    private List<ProductGGModel> ggModels = new ArrayList<>();
    private String[] tabTitles = {"宝贝", "评价", "详情", "推荐"};
    /**
     * Preview list of pictures only, without the video entry. This is why previewPicture moves the
     * index back by one when a video exists.
     */
    private List<LocalMedia> previewMedia = new ArrayList<>();
    private List<Object> previewUrls = new ArrayList<>();
    private List<LocalMedia> pingjiaMedia = new ArrayList<>();
    private String virtualLabel = "严选";
    /**
     * Read in the SKU popup's onComplete for activeState 2 and 3. True sends the chosen SKU to the
     * cart request; false starts a group order or a bargain instead.
     */
    private boolean isDirectBuy = true;
    private String selectedAttr = "";
    List<LiveListBean.ListBean> liveList = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Group-purchase entries cut into rows of two for the vertical scroller; see showGroupButtons.
     */
    private List<List<ProductDetailBean.PintuanlistBean>> pintuanRows = new ArrayList<>();
    /**
     * Scratch list reused by findBestCoupon on each call; it holds the coupons whose threshold the
     * price reaches.
     */
    List<ProductCoponModel.DataBean> validCoupons = new ArrayList<>();

    /**
     * Only "id" is put into the arguments, so when built this way initViews reads null for
     * "points" and false for "isLiving". The dialog goes into the shared static field.
     */
    public static ProductdetailFragment newInstance(int id, ProductDetailsDialog productDialog) {
        dialog = productDialog;
        ProductdetailFragment fragment = new ProductdetailFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(final View view) {
        // Matched by the unregister in onDestroy; events arrive in renfreshData.
        EventBus.getDefault().register(this);
        // getInt returns 0 when the key is missing. The share tap checks for this 0 and does
        // nothing.
        productId = getArguments().getInt("id", 0);
        pointsParam = getArguments().getString("points");
        // Reading into the static field here changes the value for every live instance of this
        // fragment, not just this one.
        isLiving = getArguments().getBoolean("isLiving", false);
        couponPresenter = new CouponListPresenter(this);
        productPresenter = new ProductPresenter(this);
        // The request goes out before the views are bound. onProductDetailLoaded writes into views
        // that initTopBar binds further down this same method.
        loadingDialog.show();
        productPresenter.loadProductDetail("" + productId, UserPreferences.getUserId(), UserPreferences.getUserRank(), "");

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels;
        heightPixels = metric.heightPixels;  // 屏幕高度（像素）
        density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        screenWidthDp = (int) (widthPixels / density);  // 屏幕宽度(dp)
        itemWidth = (screenWidthDp - 20 * 2) / 3;
        shareHelper = new ShareHelper(getContext());
        // Height of the 44 dp title bar plus the status bar. At density 3 with a 72 px status bar
        // this is 132 + 72 = 204 px, and it becomes part of headerHeight.
        actionBarHeight = QMUIDisplayHelper.dp2px(getContext(), 44) + QMUIDisplayHelper.getStatusBarHeight(getContext());
        initTopBar(view);
        livingLayout = (LinearLayout) view.findViewById(R.id.ly_living);
        livingLayout.setOnClickListener(this);
        // In live mode the floating window is already showing, so its inner layout is wired to
        // this fragment's click handler as well.
        if (isLiving) {
            IFloatWindow floatWindow = FloatWindow.get();
            if (floatWindow != null) {
                View livingView = floatWindow.getView();
                View floatLayout = livingView.findViewById(R.id.ly_float);
                floatLayout.setOnClickListener(this);
            }
        }
        monthCardText = (TextView) view.findViewById(R.id.tv_month_card_discount);
        View monthCardLayout = view.findViewById(R.id.ly_month_card);
        monthCardLayout.setOnClickListener(this);
    }

    /**
     * Needs productDetail, because the shop id comes from it. The reply arrives in showCouponList.
     */
    private void loadShopCoupons() {
        couponPresenter.loadCoupons(UserPreferences.getUserId(), "" + productDetail.getData().getShopid());
    }

    /**
     * Rebuilds couponList from the given beans and shows up to two of them as
     * "满{minusprice}减{price}" labels, both in the coupon row and in the activity strip. Further
     * coupons appear only in the popup. A null list returns early and leaves the current display
     * as it was; an empty list hides both coupon areas.
     */
    private void showCoupons(List<CouponBean> list) {
        if (list == null)
            return;
        couponList.clear();
        for (int i = 0; i < list.size(); i++) {
            CouponBean couponListBean = list.get(i);
            CouponBean couponBean = new CouponBean(
                    couponListBean.getCouponId(),
                    couponListBean.getName(),
                    couponListBean.getBegintime(),
                    couponListBean.getEndtime(),
                    couponListBean.getNum(),
                    couponListBean.getIsdel(),
                    couponListBean.getMinusprice(),
                    couponListBean.getPicurl(),
                    couponListBean.getPrice(),
                    couponListBean.isIshomeshow(),
                    couponListBean.getLimitnum(),
                    couponListBean.getShopid(),
                    couponListBean.getCount(),
                    couponListBean.getUse_count()
            );
            couponList.add(couponBean);
        }
        // Example: three coupons take the last branch; the first two get labels and the third is
        // shown only when the popup opens.
        int size = couponList.size();
        if (size == 0) {
            couponLayout.setVisibility(View.GONE);
            couponFrame.setVisibility(View.GONE);
        } else if (size == 1) {
            couponLayout.setVisibility(View.VISIBLE);
            couponFrame.setVisibility(View.VISIBLE);
            coupon1Text.setText("满"
                    + CommonUtils.formatPrice(couponList.get(0).getMinusprice())
                    + "减"
                    + CommonUtils.formatPrice(couponList.get(0).getPrice()));
            coupon1Text.setVisibility(View.VISIBLE);
            coupon2Text.setVisibility(View.GONE);
            activityCoupon1.setVisibility(View.VISIBLE);
            activityCoupon2.setVisibility(View.GONE);
            // The activity strip prefixes the first coupon with a colored "购物津贴 |" label. The
            // second coupon is plain text.
            activityCoupon1.setText(SpanTextBuilder.create(getContext(), "购物津贴")
                    .append(" | ").setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                    .append("满" + CommonUtils.formatPrice(couponList.get(0).getMinusprice())
                            + "减" + CommonUtils.formatPrice(couponList.get(0).getPrice()))
                    .setForegroundColor(getResources().getColor(R.color.color_ff1f1f))
                    .build());
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponFrame.setVisibility(View.VISIBLE);
            coupon1Text.setText("满"
                    + CommonUtils.formatPrice(couponList.get(0).getMinusprice())
                    + "减"
                    + CommonUtils.formatPrice(couponList.get(0).getPrice()));
            coupon2Text.setText("满"
                    + CommonUtils.formatPrice(couponList.get(1).getMinusprice())
                    + "减"
                    + CommonUtils.formatPrice(couponList.get(1).getPrice()));
            coupon1Text.setVisibility(View.VISIBLE);
            coupon2Text.setVisibility(View.VISIBLE);
            activityCoupon1.setVisibility(View.VISIBLE);
            activityCoupon2.setVisibility(View.VISIBLE);
            activityCoupon1.setText(SpanTextBuilder.create(getContext(), "购物津贴")
                    .append(" | ").setForegroundColor(getResources().getColor(R.color.color_ffa2a2))
                    .append("满" + CommonUtils.formatPrice(couponList.get(0).getMinusprice())
                            + "减" + CommonUtils.formatPrice(couponList.get(0).getPrice()))
                    .setForegroundColor(getResources().getColor(R.color.color_ff1f1f))
                    .build());
            activityCoupon2.setText("满" + CommonUtils.formatPrice(couponList.get(1).getMinusprice())
                    + "减" + CommonUtils.formatPrice(couponList.get(1).getPrice()));
        }
        // Keeps an open coupon popup in step with the list after a claim triggers a reload.
        if (couponPopup != null) {
            couponPopup.setData(couponList, "立即领取");
        }
    }

    /**
     * Binds every view the fragment uses later and installs the adapters, the scroll listener, the
     * page listener and the group-row click handler, so it has to run before any loaded data is
     * applied. Several adapters wrap shared list fields (ggModels, pingjiaMedia,
     * shopRecommendList); onProductDetailLoaded refills those lists in place and then notifies the
     * adapters.
     */
    @SuppressLint({"WrongViewCast", "WrongConstant"})
    public void initTopBar(View view) {
        couponFrame = (FrameLayout) view.findViewById(R.id.ly_coupon);
        activityCoupon1 = (TextView) view.findViewById(R.id.tv_activity_coupon1);
        activityCoupon2 = (TextView) view.findViewById(R.id.tv_activity_coupon2);
        couponFrame.setOnClickListener(this);
        buyLayout = (LinearLayout) view.findViewById(R.id.ly_buy);
        exchangeText = (TextView) view.findViewById(R.id.tv_integral_exchange);
        exchangeText.setOnClickListener(this);
        addCartButton = (TextView) view.findViewById(R.id.tv_jiarugouwuche);
        addCartButton.setOnClickListener(this);
        buyNowButton = (TextView) view.findViewById(R.id.tv_lijigoumai);
        buyNowButton.setOnClickListener(this);
        toTopLayout = (LinearLayout) view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(this);
        shareLayout = (LinearLayout) view.findViewById(R.id.ll);
        soldOutText = (TextView) view.findViewById(R.id.tvYixiajia);
        activityLayout = (LinearLayout) view.findViewById(R.id.rel_huodong);
        attrNameText = (TextView) view.findViewById(R.id.tv_attrName);
        activityText = (TextView) view.findViewById(R.id.tv_huodong);
        attrLayout = (LinearLayout) view.findViewById(R.id.lin_canshu);
        attrLayout.setOnClickListener(this);
        ggLayout = (LinearLayout) view.findViewById(R.id.lin_xuanze);
        ggLayout.setOnClickListener(this);
        ggSelectedText = (TextView) view.findViewById(R.id.tvquanze);
        // This default text comes back when the SKU popup reports an unchecked attribute.
        ggSelectedText.setText("请选择");
        ggCountText = (TextView) view.findViewById(R.id.tvggnum);
        ggRecyclerView = (RecyclerView) view.findViewById(R.id.ggRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The spec preview strip scrolls sideways and holds at most three thumbnails or one text
        // chip, as filled in onProductDetailLoaded.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ggRecyclerView.setLayoutManager(manager);
        ggAdapter = new ProductGGAdapter(R.layout.layout_product_gg_recy_item, ggModels, getContext());
        ggRecyclerView.setAdapter(ggAdapter);
        couponLayout = (LinearLayout) view.findViewById(R.id.lin_youhuiquan);
        couponLayout.setOnClickListener(this);
        coupon1Text = (TextView) view.findViewById(R.id.tvCoupon_1);
        coupon2Text = (TextView) view.findViewById(R.id.tvCoupon_2);
        noMiaoshaLayout = (LinearLayout) view.findViewById(R.id.lin_no_miaosha);
        noMiaoshaLayout = (LinearLayout) view.findViewById(R.id.lin_no_miaosha);
        miaoshaFrame = (FrameLayout) view.findViewById(R.id.rel_miaosha);
        // 营销活动
        specialActivityLayout = (LinearLayout) view.findViewById(R.id.ly_special_activity);
        activityTitleText = (TextView) view.findViewById(R.id.tv_activity_title);
        activityImageView = (ImageView) view.findViewById(R.id.iv_activity_img);
        specialPriceText = (TextView) view.findViewById(R.id.tv_special_price);
        specialOldPriceText = (TextView) view.findViewById(R.id.tv_special_old_price);
        startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
        activityNolLayout = (LinearLayout) view.findViewById(R.id.ly_activity_nol);
        activityTimeLayout = (LinearLayout) view.findViewById(R.id.ly_activity_time);
        activityCountdown = (CountdownView) view.findViewById(R.id.cv_time);
        ratingStar = (Star) view.findViewById(R.id.mRatingBar);
        // Display-only rating; clicks and enabled state are both turned off, so the shop score
        // from the detail cannot be changed by touch.
        ratingStar.setClick(false);
        ratingStar.setEnabled(false);
        view.findViewById(R.id.lin_fenxian).setOnClickListener(this);
        countdownView = (CountdownView) view.findViewById(R.id.cv_countdownViewTest1);
        view.findViewById(R.id.tvChaKanQuanBu).setOnClickListener(this);
        // 店铺
        view.findViewById(R.id.rel_dianpu).setOnClickListener(this);
        view.findViewById(R.id.lin_jindian).setOnClickListener(this);
        view.findViewById(R.id.ly_shop).setOnClickListener(this);
        view.findViewById(R.id.tvDianpuChaKanQuanBu).setOnClickListener(this);
        // 详情
        detailLayout = (LinearLayout) view.findViewById(R.id.ly_detail);
        pingjiaRecyclerView = (RecyclerView) view.findViewById(R.id.evRecyclerView);
        tuijianRecyclerView = (RecyclerView) view.findViewById(R.id.tjRecyclerView);
        likeLayout = (LinearLayout) view.findViewById(R.id.ly_like);
        tuijianLayout = (LinearLayout) view.findViewById(R.id.lin_tuijian);
        nullTuijianLayout = (LinearLayout) view.findViewById(R.id.lin_null_tuijian);
        // 店铺推荐 3个一排
        tuijianRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tuijianRecyclerView.setNestedScrollingEnabled(false);
        tuijianRecyclerView.setFocusableInTouchMode(false);
        // 评论
        nullPingjiaLayout = (LinearLayout) view.findViewById(R.id.lin_null_pingjia);
        // Review media show four per row; the decoration added after the adapter is created spaces
        // them 6 dp apart.
        pingjiaRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // 猜你喜欢
        likeRecyclerView = (RecyclerView) view.findViewById(R.id.likeRecyclerView);
        ((SimpleItemAnimator) likeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        likeRecyclerView.setNestedScrollingEnabled(false);
        likeRecyclerView.setFocusableInTouchMode(false);
        likeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Up to 200 item views are kept off-screen, so scrolled-away cards come back without
        // rebinding. Nested scrolling is off, so the outer ParallaxScrollView does all the
        // scrolling.
        likeRecyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        likeRecyclerView.setRecycledViewPool(pool);
        pingjiaTotalText = (TextView) view.findViewById(R.id.tvPingJia_total);
        pingjiaLayout = (LinearLayout) view.findViewById(R.id.lin_pingjia);
        pingjiaLayout.setOnClickListener(this);
        pingjiaContentText = (TextView) view.findViewById(R.id.tvPingJiaContext);
        pingjiaNameText = (TextView) view.findViewById(R.id.tvPingJiaName);
        pingjiaHeadView = (ImageView) view.findViewById(R.id.img_pingjia_head);
        topLayout = (LinearLayout) view.findViewById(R.id.ly_top);
        dianImageView = (ImageView) view.findViewById(R.id.img_dian);
        dianImageView.setOnClickListener(this);
        cartImageView = (ImageView) view.findViewById(R.id.img_gouwuche);
        cartImageView.setOnClickListener(this);
        headerLeftView = (ImageView) view.findViewById(R.id.iv_header_left);
        view.findViewById(R.id.iv_small_close).setOnClickListener(this);
        headerLeftView.setOnClickListener(this);
        contentView = view.findViewById(R.id.ly_parent);
        // The content and the scroll view start hidden. onProductDetailLoaded makes them visible
        // once data is in place, so empty widgets are not seen before the load.
        contentView.setVisibility(View.GONE);
        scrollView = (ParallaxScrollView) view.findViewById(R.id.mScrollView);
        scrollView.setVisibility(View.GONE);
        view.findViewById(R.id.rel_kefu).setOnClickListener(this);
        headerFrame = (FrameLayout) view.findViewById(R.id.rel);
        shopNameText = (TextView) view.findViewById(R.id.shop_name);
        rawPriceText = (TextView) view.findViewById(R.id.raw_price);
        rawPriceMiaoshaText = (TextView) view.findViewById(R.id.raw_price_miaosha);
        // 设置中划线并加清晰
        rawPriceText.getPaint().setAntiAlias(true);
        rawPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rawPriceMiaoshaText.getPaint().setAntiAlias(true);
        rawPriceMiaoshaText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        view.findViewById(R.id.rel_shouchang).setOnClickListener(this);

        viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        pageTypeLayout = (LinearLayout) view.findViewById(R.id.ly_page_type);
        videoSmallIcon = (ImageView) view.findViewById(R.id.iv_video_small);
        videoTagLayout = (LinearLayout) view.findViewById(R.id.ly_tag_video);
        videoTabText = (TextView) view.findViewById(R.id.tv_video);
        picTabText = (TextView) view.findViewById(R.id.tv_pic);
        videoTabText.setOnClickListener(this);
        picTabText.setOnClickListener(this);
        pageCounter = (TextView) view.findViewById(R.id.tv_yeshu);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        miaoshaLabel = (TextView) view.findViewById(R.id.tv_miaosha);
        priceText = (TextView) view.findViewById(R.id.price);
        priceMiaoshaText = (TextView) view.findViewById(R.id.price_miaosha);
        peopleBuyText = (TextView) view.findViewById(R.id.tv_Peoplebuy);
        wuliuTitleText = (TextView) view.findViewById(R.id.tv_wuliuwufu);
        wuliuSubText = (TextView) view.findViewById(R.id.tv_wuliuwufu_s);
        fuwuTitleText = (TextView) view.findViewById(R.id.tv_fuwu);
        fuwuSubText = (TextView) view.findViewById(R.id.tv_fuwu_s);
        descTitleText = (TextView) view.findViewById(R.id.tvBaobeiMiaoShu);
        descSubText = (TextView) view.findViewById(R.id.tvBaobeiMiaoShu_s);
        regionText = (TextView) view.findViewById(R.id.tvDiQu);
        expressText = (TextView) view.findViewById(R.id.tv_kuaidi);
        shopLogoView = (ImageView) view.findViewById(R.id.shop_logo);
        favIconView = (ImageView) view.findViewById(R.id.img_shang_shouchang);
        skuRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) skuRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        skuRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        skuRecyclerView.setLayoutManager(layoutManager);
        skuRecyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool sPool = new RecyclerView.RecycledViewPool();
        skuRecyclerView.setRecycledViewPool(sPool);
        skuAdapter = new SpcAdapter(R.layout.sp_recy_shop_xq_item, getContext());
        skuAdapter.setHasStableIds(true);
        skuRecyclerView.setAdapter(skuAdapter);
        tabContainer = (FrameLayout) view.findViewById(R.id.ly_tab);
        initTabLayout(view);
        tabHeight = QMUIDisplayHelper.dp2px(getContext(), 42);
        headerHeight = tabHeight + actionBarHeight;
        // The scroll listener is attached only after the first layout pass of topLayout, so the
        // section tops it compares against have been measured. The layout listener removes itself,
        // so this happens once.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.setScrollViewListener(new ParallaxScrollView.ScrollViewListener() {

                    @Override
                    public void onScrollChanged(ParallaxScrollView view, int x, int y, int oldx, int oldy) {
                        // Stored for the tab taps and the back-to-top button, which scroll
                        // relative to it.
                        scrollY = y;
                        if (y <= 0) {
                            // 最顶部，隐藏TabLayout
                            tabContainer.setVisibility(View.GONE);
                        } else if (y > 0 && y < headerHeight) {
                            // The tab bar fades in across the header range. Example: headerHeight
                            // 330 px and y = 165 give alpha 0.5.
                            float f = (float) y / headerHeight;
                            tabContainer.setVisibility(View.VISIBLE);
                            tabContainer.setAlpha(f);
                            // Moving back up into the header range while the video plays clears
                            // the flag, so the small window may be opened again later; the window
                            // itself is not hidden here.
                            if (videoFragment != null && !TextUtils.isEmpty(videoUrl)) {
                                if (videoFragment.getVideoPlayer().isInPlayingState()) {
                                    videoSmallShown = false;
                                }
                            }
                        } else if (y > headerHeight) {
                            tabContainer.setVisibility(View.VISIBLE);
                            tabContainer.setAlpha(1);
                            // 滚动超过一屏时视频转为小窗播放
                            if (y >= QMUIDisplayHelper.getScreenWidth(getContext())) {
                                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)) {
                                    if (videoFragment.getVideoPlayer().isInPlayingState() && !videoSmallShown) {
                                        videoSmallShown = true;
                                        int currentVideoWidth = videoFragment.getVideoPlayer().getCurrentVideoWidth();
                                        int currentVideoHeight = videoFragment.getVideoPlayer().getCurrentVideoHeight();
                                        int targetSize = CommonUtil.dip2px(getContext(), 140);
                                        // The small window is 140 dp wide and keeps the video's
                                        // aspect ratio. Example: a 1280x720 video at density 3
                                        // gives 420 px width and 720 * 420 / 1280 = 236 px height.
                                        // A width of 0 is replaced by 1 to avoid dividing by zero.
                                        int smallHeight = (currentVideoHeight * targetSize) / (currentVideoWidth == 0 ? 1 : currentVideoWidth);
                                        videoFragment.getVideoPlayer().showSmallVideo(new Point(targetSize, smallHeight), true, true);
                                    }
                                }
                            } else {
                                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)) {
                                    if (videoFragment.getVideoPlayer().isInPlayingState() && videoSmallShown) {
                                        videoSmallShown = false;
                                        // The hide is posted 50 ms later on the player view; the
                                        // back-to-top tap and closeDetail use the same delayed
                                        // hide.
                                        videoFragment.getVideoPlayer().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoFragment.getVideoPlayer().hideSmallVideo();
                                            }
                                        }, 50);
                                    }
                                }
                            }
                            // Picks the tab whose section top, minus the pinned tab bar height,
                            // the offset has passed. Example: reviews at 1500, details at 3000,
                            // tabHeight 126; y = 2000 lies between 1374 and 2874 and selects tab
                            // 1.
                            if (y > headerHeight && y < (pingjiaTotal == 0 ? nullPingjiaLayout : pingjiaLayout).getTop() - tabHeight) {
                                tabLayout.setCurrentTab(0);
                            } else if (y > ((pingjiaTotal == 0 ? nullPingjiaLayout : pingjiaLayout).getTop() - tabHeight) && y < detailLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(1);
                            } else if (y > detailLayout.getTop() - tabHeight && y < likeLayout.getTop() - tabHeight) {
                                tabLayout.setCurrentTab(2);
                            } else if (y > (likeLayout.getTop() - tabHeight)) {
                                tabLayout.setCurrentTab(3);
                            }
                        }
                        // The back-to-top button slides in while the details section is on screen
                        // and slides out above it. Past the start of the "liked" section neither
                        // branch runs, so the button keeps its state.
                        if (y < (detailLayout.getTop() - tabHeight)) {
                            if (backTopVisible) {
                                backTopVisible = CommonUtils.slideViewDown(getContext(), -50, 0, toTopLayout);
                            }
                        } else if (y > detailLayout.getTop() - tabHeight && y < (likeLayout.getTop() - tabHeight)) {
                            if (!backTopVisible) {
                                backTopVisible = CommonUtils.slideViewUp(getContext(), 0, 50, toTopLayout);
                            }
                        }
                    }
                });
            }
        });
        pingjiaAdapter = new ProductPingJiaAdapter(R.layout.layout_product_pingjia_img_recy_item, pingjiaMedia, getContext());
        // 设置间距
        pingjiaRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), pingjiaAdapter.getHeaderLayoutCount(), true, 1));
        pingjiaRecyclerView.setAdapter(pingjiaAdapter);
        pingjiaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any review picture opens the full review list rather than a preview, and
                // only for a logged-in user.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), PJCommodityActivity.class);
                    intent.putExtra("id", productId);
                    startActivity(intent);
                }
            }
        });
        // itemWidth is in dp, so it is multiplied by density to pass a pixel size to the adapter.
        tuijianAdapter = new ProductTuiJianAdapter(R.layout.layout_product_tuijian_img_recy_item, shopRecommendList, getContext(), (int) (itemWidth * density));
        tuijianRecyclerView.setAdapter(tuijianAdapter);
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailBean.ShopRecommendListBean shopRecommendListBean = tuijianAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", shopRecommendListBean.getId());
                intent.putExtra("adordersn", shopRecommendListBean.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        likedAdapter = new LikedAdapter2(getContext());
        // Passing the parent with attachToRoot false gives the footer layout params from that
        // parent without adding it to the hierarchy; the adapter adds it as a footer.
        View footView = getLayoutInflater().inflate(R.layout.layout_dixian_view, (ViewGroup) likeRecyclerView.getParent(), false);
        likedAdapter.addFooterView(footView);
        likedAdapter.setHasStableIds(true);
        likeRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), likedAdapter.getHeaderLayoutCount(), true, 1));
        likeRecyclerView.setAdapter(likedAdapter);
        likedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailBean.RecommendListBean recommendListBean = likedAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", recommendListBean.getId());
                intent.putExtra("adordersn", recommendListBean.getAdordersn());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerFrame.getLayoutParams();
        // The media header is made square, as tall as the screen is wide; the small-video
        // threshold in the scroll listener relies on this height.
        layoutParams.height = screenWidth;
        headerFrame.setLayoutParams(layoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recolors the video/picture switch only while it is visible and a video exists.
                // Page 0 is the video page and highlights the video tag; any other page highlights
                // the picture tag and tints the icon.
                if (pageTypeLayout.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        if (position == 0) {
                            videoSmallIcon.setImageResource(R.drawable.ic_s);
                            videoTagLayout.setBackgroundResource(R.drawable.shape_theme_red);
                            videoTabText.setTextColor(getResources().getColor(R.color.white));
                            picTabText.setBackgroundResource(R.drawable.shape_theme_white);
                            picTabText.setTextColor(getResources().getColor(R.color.black_3));
                        } else {
                            // 切换图标为黑色
                            Drawable iconDrawable = videoSmallIcon.getDrawable();
                            Drawable tintedIconDrawable = DrawableUtils.tint(iconDrawable, R.color.black_666666);
                            videoSmallIcon.setImageDrawable(tintedIconDrawable);
                            videoTagLayout.setBackgroundResource(R.drawable.shape_theme_white);
                            videoTabText.setTextColor(getResources().getColor(R.color.black_3));
                            picTabText.setBackgroundResource(R.drawable.shape_theme_red);
                            picTabText.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                }
                // 更新分页数
                pageCounter.setVisibility(View.VISIBLE);
                // Example: a video plus four pictures gives five pages; selecting position 2 shows
                // "3/5".
                pageCounter.setText((position + 1) + "/" + mediaList.size());
                // Leaving the video page pauses playback, so the sound does not carry on behind a
                // picture.
                if (position > 0) {
                    if (videoFragment != null && videoFragment.getVideoPlayer() != null) {
                        if (videoFragment.getVideoPlayer().isInPlayingState()) {
                            videoFragment.getVideoPlayer().onVideoPause();
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.ly_search).setOnClickListener(this);
        groupLayout = (LinearLayout) view.findViewById(R.id.ly_group_scroll);
        groupScrollLayout = (VerticalScrollLayout) view.findViewById(R.id.scroll_layout);
        groupAdapter = new GroupScrollAdapter();
        groupScrollLayout.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new GroupScrollAdapter.OnGroupItemClickListener() {
            @Override
            public void onItemClick(View view, ProductDetailBean.PintuanlistBean group, int position) {
                int id = group.getId();
                // The user ids are compared as strings. If the tapped group was started by the
                // current user it is shared with type "7"; otherwise the user joins it through the
                // purchase flow below.
                if (("" + group.getUserid()).equals(UserPreferences.getUserId())) {
                    // 自己发起的团，直接分享
                    shareHelper.showShare(scrollView, "7", "" + id);
                } else {
                    if (isOffShelf) {
                        ToastUtils.show("该商品已下架");
                        return;
                    }
                    buyType = 1;
                    if (UserPreferences.getUserId().equals("")) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    if (productDetail.getData().getShopid() == UserPreferences.getShopId()) {
                        ToastUtils.show("不能购买自己的商品");
                        return;
                    }
                    // isDirectBuy false makes the popup's onComplete start a group order with this
                    // group's id instead of adding to the cart.
                    isDirectBuy = false;
                    // A product with no PRODUCT_HASH entries has no SKUs, so the group order opens
                    // at once. Otherwise the popup is opened with isShareGroupBook true, which
                    // builds a fresh window whose callbacks carry this group's id.
                    if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                        startActivity(SubmitGroupBookOrderActivity.newIntent(getContext(), 0, id, productDetail.getData().getGoods_id(), quantity));
                    } else {
                        showSkuPopup(view, id, true, false, false);
                    }
                }
            }
        });
        groupBtnLayout = (LinearLayout) view.findViewById(R.id.ly_group_btn);
        singleBuyText = (TextView) view.findViewById(R.id.tv_pt_buy_single);
        groupBuyText = (TextView) view.findViewById(R.id.tv_buy_pintuan);
        singleBuyText.setOnClickListener(this);
        groupBuyText.setOnClickListener(this);
        pintuanView = view.findViewById(R.id.ly_pintuan);
        ptjText = (TextView) view.findViewById(R.id.tv_ptj);
        ptIfText = (TextView) view.findViewById(R.id.tv_pt_if);
        ptPriceText = (TextView) view.findViewById(R.id.tv_pt_price);
        ptShopPriceButton = (QMUIRoundButton) view.findViewById(R.id.tv_pt_shop_price);
        kanjiaLayout = (RelativeLayout) view.findViewById(R.id.ly_kanjia);
        kanjiaPriceText = (TextView) view.findViewById(R.id.tv_kj_price);
        subsidizedButton = (QMUIRoundButton) view.findViewById(R.id.tv_subsidized_price);
        view.findViewById(R.id.ly_group_rule).setOnClickListener(this);
    }

    /**
     * Builds one tab per title in tabTitles. A tap scrolls by the difference between the target
     * section's top and the current offset, so the section lands just below the pinned tab bar.
     */
    private void initTabLayout(View view) {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout = (CommonTabLayout) view.findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // Scrolling by minus the current offset brings the view back to the top.
                        scrollView.scrollBy(0, -scrollY);
                        break;
                    case 1:
                        // Example: scrollY 500, review section top 2000, tabHeight 126 give
                        // scrollBy 1374, ending at y = 1874 = 2000 - 126.
                        scrollView.scrollBy(0, (pingjiaTotal == 0 ? nullPingjiaLayout : pingjiaLayout).getTop() - scrollY - tabHeight);
                        break;
                    case 2:
                        scrollView.scrollBy(0, detailLayout.getTop() - scrollY - tabHeight);
                        break;
                    case 3:
                        scrollView.scrollBy(0, likeLayout.getTop() - scrollY - tabHeight);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabDouble(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
    }

    @SuppressLint("RestrictedApi")
    public void previewPicture(View v, int index) {
        // 有视频时第一页是视频，图片下标后移一位
        if (!TextUtils.isEmpty(videoUrl)) {
            index--;
        }
        // The fast-double-click guard stops a second tap from opening the preview screen twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(getContext(), PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) previewMedia);
            intent.putExtra("position", index);
            intent.putExtra("hasVideo", !TextUtils.isEmpty(videoUrl));
            CommonUtils.startActivityWithSharedElements(getActivity(), intent, new Pair<View, String>(v, "share_img"));
        }
    }

    @Override
    public void showCouponOpResult(BaseResponse<BaseBean> response) {
        if (response.getCode() != 0) {
            ToastUtils.show(response.getMsg());
        }
        addToCart(groupId, groupArg1, groupArg2);
        // 需要重新拉取优惠券列表
        loadShopCoupons();
    }

    @Override
    public void showCouponList(BaseResponse<List<CouponBean>> response) {
        if (response.getCode() == 0) {
            List<CouponBean> data = response.getData();
            // The same reversal is applied to the coupons embedded in the detail in
            // onProductDetailLoaded, so coupons from both sources go through the same reordering
            // before they are shown.
            Collections.reverse(data);
            showCoupons(data);
        }
    }

    @Override
    public void showCouponDelete(BaseResponse<BaseBean> response) {
        // The message is shown whatever the result, and the list is reloaded so a removed coupon
        // disappears.
        ToastUtils.show(response.getMsg());
        loadShopCoupons();
    }

    private void showAttrPopup() {
        // A new window is built on each tap from attrList, which holds the server attributes
        // followed by the entries parsed from pdt_desc.
        AttrPopupWindow pw = new AttrPopupWindow(getContext(), attrList);
        pw.show(scrollView);
    }

    private void collectCoupon(String couponId) {
        // A user who is not logged in is sent to login and no request is made.
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        couponPresenter.shareCoupon(couponId, "");
    }

    /**
     * Sends the "BUY_NOW" marker only when buyType is 1, so callers set buyType first; the reply
     * arrives in onStringListLoaded. The productId parameter shadows the field of the same name.
     */
    private void addToCart(String goodsId, int productId, int number) {
        String buyAgainType = "";
        if (buyType == 1) {
            buyAgainType = "BUY_NOW";
        }
        loadingDialog.show();
        productPresenter.loadStringList("" + productId, goodsId, "" + number, buyAgainType, UserPreferences.getUserId(), "1");
    }

    private void collectProduct() {
        // Favouriting uses the info id rather than the argument productId. A missing info block
        // ends in a failure toast without any request; the result arrives in onOperationResult.
        ProductDetailBean.InfoBean info = productDetail.getInfo();
        if (info == null) {
            ToastUtils.show("收藏失败");
            return;
        }
        loadingDialog.show();
        productPresenter.loadBaseBean(UserPreferences.getUserId(), "" + info.getId());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Purchase cases run their checks in the same order: off-shelf,
        // then login, then own shop. They set buyType and isDirectBuy before calling addToCart or
        // showSkuPopup, which both read those fields.
        switch (v.getId()) {
            case R.id.img_gouwuche:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), DetailShoppingCartActivity.class));
                break;
            case R.id.iv_header_left:
            case R.id.iv_small_close:
                closeDetail();
                break;
            case R.id.iv_share:
            case R.id.lin_fenxian:
                // A missing "id" argument leaves productId at 0, and then nothing is shared.
                if (productId == 0) return;
                shareHelper.showShare(shareLayout, "1", "" + productId);
                break;
            case R.id.lin_canshu:
                showAttrPopup();
                break;
            case R.id.lin_jindian:
            case R.id.ly_shop:
            case R.id.rel_dianpu:
            case R.id.tvDianpuChaKanQuanBu: {
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isliving", isLiving);
                startActivity(intent);
                break;
            }
            case R.id.lin_pingjia:
            case R.id.tvChaKanQuanBu: {
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), PJCommodityActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
                break;
            }
            case R.id.lin_xuanze:
                if (isOffShelf) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                buyType = 1;
                // With a points parameter the popup is opened with isShareGroupBook true, which
                // makes showSkuPopup build a fresh window instead of reusing the cached one.
                if (TextUtils.isEmpty(pointsParam)) {
                    showSkuPopup(v, 0, false, true, true);
                } else {
                    showSkuPopup(v, 0, true, true, true);
                }
                break;
            case R.id.lin_youhuiquan:
            case R.id.ly_coupon:
                // 券
                showCouponPopup(v);
                break;
            case R.id.ly_group_rule:
                // 拼团规则
                onGroupRule();
                break;
            case R.id.ly_search:
                CommonUtils.startActivityWithSharedElements(getActivity(), new Intent(getContext(), SearchActivity.class), new Pair<View, String>(v, "share_search"));
                break;
            case R.id.ly_to_top:
                scrollView.scrollBy(0, -scrollY);
                scrollView.smoothScrollBy(0, -scrollY);
                if (videoFragment != null && !TextUtils.isEmpty(videoUrl)) {
                    if (videoFragment.getVideoPlayer().isInPlayingState() && videoSmallShown) {
                        videoSmallShown = false;
                        videoFragment.getVideoPlayer().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoFragment.getVideoPlayer().hideSmallVideo();
                            }
                        }, 50);
                    }
                }
                break;
            case R.id.rel_kefu:
                openChat();
                break;
            case R.id.rel_shouchang:
                if (isOffShelf) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Favouriting happens once: after success or a loaded non-zero is_favorite, a tap
                // only shows a toast.
                if (favoriteState == 0) {
                    collectProduct();
                } else {
                    ToastUtils.show("已收藏过此产品");
                }
                break;
            case R.id.tv_buy_pintuan:
                // 发起拼团 / 发起砍价
                if (isOffShelf) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                buyType = 1;
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (productDetail.getData().getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show("不能购买自己的商品");
                    return;
                }
                isDirectBuy = false;
                // Without SKUs the order screen opens right away. For activeState 2 the group id
                // is 0, whereas joining from the scrolling group list passes that group's id;
                // activeState 3 opens the bargain share screen instead.
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    if (activeState == 2) {
                        startActivity(SubmitGroupBookOrderActivity.newIntent(getContext(), 0, 0, productDetail.getData().getGoods_id(), quantity));
                    } else if (activeState == 3) {
                        startActivity(BargainShareActivity.createIntent(getContext(), productDetail.getInfo().getId(), productDetail.getData().getGoods_id(), quantity, ""));
                    }
                    break;
                }
                showSkuPopup(v, 0, true, false, false);
                break;
            case R.id.tv_integral_exchange:
            case R.id.tv_lijigoumai:
            case R.id.tv_pt_buy_single:
                // 立即购买
                if (isOffShelf) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                buyType = 1;
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // This case returns quietly if the detail has not arrived yet.
                if (productDetail == null) {
                    return;
                }
                if (productDetail.getData().getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show("不能购买自己的商品");
                    return;
                }
                isDirectBuy = true;
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    // Outside points mode, a couponId above zero, possibly preset from
                    // findBestCoupon when the detail loaded, sends the order through requestStock
                    // so the coupon is claimed first.
                    if (TextUtils.isEmpty(pointsParam)) { // 非积分订单
                        if (couponId > 0) {
                            requestStock(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
                        } else {
                            addToCart(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
                        }
                    } else {
                        // The points order uses the product-level prices and the last selected
                        // attribute text, because there is no SKU to read from.
                        String goodsOldPrice = productDetail.getData().getPrice();
                        double activityprice = productDetail.getInfo().getActivityprice();
                        String pic_url = productDetail.getInfo().getPicurl();
                        submitIntegralOrder(productDetail.getData().getGoods_id(),
                                "" + productDetail.getInfo().getId(),
                                productDetail.getInfo().getShopId(),
                                goodsOldPrice,
                                "" + activityprice, pic_url,
                                selectedAttr, productName, shopName);
                    }
                    break;
                }
                // With SKUs the popup decides the rest. activeState 2 and 3, and points mode, open
                // it with isShareGroupBook true; a plain sale opens it with isJustAddCart true.
                // Each branch returns instead of breaking.
                switch (activeState) {
                    case 2:
                    case 3:
                        showSkuPopup(v, 0, true, false, false);
                        return;
                    default:
                        if (TextUtils.isEmpty(pointsParam)) { // 非积分订单
                            showSkuPopup(v, 0, false, false, true);
                            return;
                        }
                        showSkuPopup(v, 0, true, false, false);
                        return;
                }
            case R.id.tv_jiarugouwuche:
                // 加入购物车
                if (isOffShelf) {
                    ToastUtils.show("该商品已下架");
                    return;
                }
                // buyType 2 keeps the "BUY_NOW" marker out of the cart request.
                buyType = 2;
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (productDetail.getData().getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show("不能购买自己的商品");
                    return;
                }
                if (productDetail.getData().getPRODUCT_HASH().size() == 0) {
                    addToCart(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
                    break;
                }
                showSkuPopup(v, 0, false, false, true);
                break;
            case R.id.tv_pic:
                // Page 1 is the first picture when a video exists. The switch pauses the player,
                // and tv_video returns to page 0 and resumes it only if the player is still in a
                // playing state.
                viewPager.setCurrentItem(1);
                if (videoFragment != null && videoFragment.getVideoPlayer() != null && videoFragment.getVideoPlayer().isInPlayingState()) {
                    videoFragment.getVideoPlayer().onVideoPause();
                }
                break;
            case R.id.tv_video:
                viewPager.setCurrentItem(0);
                if (videoFragment != null && videoFragment.getVideoPlayer() != null && videoFragment.getVideoPlayer().isInPlayingState()) {
                    videoFragment.getVideoPlayer().onVideoResume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The window is built once and cached, but isShareGroupBook true replaces it with a new one,
     * so a null cache plus that flag builds it twice in a row. The listener and setData are
     * applied on every call, so the window always uses the latest flags, price and callbacks,
     * including the pintuanId of this call.
     */
    private void showSkuPopup(
            final View v,
            final int pintuanId,
            final boolean isShareGroupBook,
            final boolean isAddCart,
            final boolean isJustAddCart) {
        // 规格
        if (skuPopup == null) {
            skuPopup = new SkuPopupWindow(
                    getContext(),
                    goodsAttrs,
                    productDetail,
                    pointsParam,
                    currentPrice,
                    buyType,
                    isDirectBuy,
                    isAddCart,
                    isJustAddCart);
        }
        if (skuPopup != null && isShareGroupBook) {
            skuPopup = new SkuPopupWindow(
                    getContext(),
                    goodsAttrs,
                    productDetail,
                    pointsParam,
                    currentPrice,
                    buyType,
                    isDirectBuy,
                    isAddCart,
                    isJustAddCart);
        }
        skuPopup.setOnActionClick(new SkuPopupWindow.OnActionClickListener() {
            @Override
            public void onComplete(int quantity, String realValueId, int coupon) {
                // 确定
                couponId = coupon;
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHash = productDetail.getData().getPRODUCT_HASH();
                if (productHash != null && productHash.size() > 0) {
                    for (int i = 0; i < productHash.size(); i++) {
                        ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsInfo = productHash.get(i).getGoodsinfo();
                        // The popup reports the joined spec value ids. Example: choosing values 12
                        // and 34 yields "12_34", which must equal a goodsinfo
                        // spec_private_value_id exactly.
                        if (goodsInfo.getSpec_private_value_id().equals(realValueId)) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean product = productHash.get(i);
                            String good_id = product.getGood_id();
                            String storage = product.getGoodsinfo().getStorage();
                            // Storage that is not an integer counts as 0, so a malformed value
                            // blocks the purchase with the out-of-stock toast.
                            int stock = CommonUtils.isInteger(storage) ? Integer.valueOf(storage) : 0;
                            if (stock == 0) {
                                ToastUtils.show("库存不足，请联系商家");
                                return;
                            }
                            // The quantity here is the popup's parameter, not the field. For
                            // activeState 2 and 3 the isDirectBuy flag set by the tapped button
                            // chooses between the cart request and the group or bargain screens.
                            switch (activeState) {
                                case 2:
                                    if (isDirectBuy) {
                                        addToCart(good_id, productDetail.getInfo().getId(), quantity);
                                    } else {
                                        // 开团
                                        startActivity(SubmitGroupBookOrderActivity.newIntent(getContext(), 0, pintuanId, good_id, quantity));
                                        if (skuPopup != null) {
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                                case 3:
                                    if (isDirectBuy) {
                                        addToCart(good_id, productDetail.getInfo().getId(), quantity);
                                    } else {
                                        // 砍价
                                        startActivity(BargainShareActivity.createIntent(getContext(), productDetail.getInfo().getId(), good_id, quantity, ""));
                                        if (skuPopup != null) {
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                                default:
                                    if (TextUtils.isEmpty(pointsParam)) { // 非积分订单
                                        if (couponId > 0) {
                                            requestStock(good_id, productDetail.getInfo().getId(), quantity);
                                        } else {
                                            addToCart(good_id, productDetail.getInfo().getId(), quantity);
                                        }
                                    } else {
                                        String goodsOldPrice = goodsInfo.getPrice();
                                        String activityprice = goodsInfo.getActivityprice();
                                        // A SKU without its own picture falls back to the
                                        // product's main picture.
                                        String pic_url = TextUtils.isEmpty(goodsInfo.getPic_url()) ? productPicUrl : goodsInfo.getPic_url();
                                        submitIntegralOrder(good_id,
                                                "" + productDetail.getInfo().getId(),
                                                productDetail.getInfo().getShopId(),
                                                goodsOldPrice,
                                                activityprice,
                                                pic_url,
                                                selectedAttr, productName, shopName);
                                        if (skuPopup != null) {
                                            skuPopup.dismiss();
                                        }
                                    }
                                    break;
                            }
                            return;
                        }
                    }
                    // Reached when no SKU matched the selection, for example when not every spec
                    // has a value chosen.
                    ToastUtils.show("请选择规格");
                } else {
                    // A product with no SKUs is added with its main goods id.
                    addToCart(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
                }
            }

            @Override
            public void addCar(int quantity, String realValueId, int coupon) {
                // 加入购物车
                buyType = 2;
                couponId = coupon;
                addOrBuyBySku(quantity, realValueId);
            }

            @Override
            public void buyNow(int quantity, String realValueId, int coupon) {
                // 立即购买
                buyType = 1;
                couponId = coupon;
                addOrBuyBySku(quantity, realValueId);
            }

            @Override
            public void selectedAttr(String selectedAttr) {
                // The selected text is kept for the points order and shown on the spec row.
                ProductdetailFragment.this.selectedAttr = selectedAttr;
                ggSelectedText.setText("已选:" + ProductdetailFragment.this.selectedAttr);
            }

            @Override
            public void uncheckAttr(String firstCheckAttr) {
                ProductdetailFragment.this.selectedAttr = "";
                ggSelectedText.setText("请选择");
            }
        });
        skuPopup.setData(goodsAttrs, productDetail, pointsParam, currentPrice, buyType, isDirectBuy, isAddCart, isJustAddCart);
        skuPopup.show(v);
    }

    /**
     * Same SKU lookup and stock check as onComplete but without the activeState branching; a
     * coupon above zero goes through requestStock. The window is dismissed here only on the no-SKU
     * path, and onStringListLoaded dismisses it after a successful cart reply.
     */
    private void addOrBuyBySku(int quantity, String realValueId) {
        if (productDetail.getData().getShopid() == UserPreferences.getShopId()) {
            ToastUtils.show("不能购买自己的商品");
            return;
        }
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHash = productDetail.getData().getPRODUCT_HASH();
        if (productHash != null && productHash.size() > 0) {
            for (int i = 0; i < productHash.size(); i++) {
                ProductDetailBean.DataBean.PRODUCTHASHBean productHashBean = productHash.get(i);
                ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfoBean = productHashBean.getGoodsinfo();
                if (goodsinfoBean.getSpec_private_value_id().equals(realValueId)) {
                    String good_id = productHashBean.getGood_id();
                    String storage = productHashBean.getGoodsinfo().getStorage();
                    int stock = CommonUtils.isInteger(storage) ? Integer.valueOf(storage) : 0;
                    if (stock == 0) {
                        ToastUtils.show("库存不足，请联系商家");
                        return;
                    }
                    if (couponId > 0) {
                        requestStock(good_id, productDetail.getInfo().getId(), quantity);
                    } else {
                        addToCart(good_id, productDetail.getInfo().getId(), quantity);
                    }
                    return;
                }
            }
            ToastUtils.show("请选择规格");
        } else {
            addToCart(productDetail.getData().getGoods_id(), productDetail.getInfo().getId(), quantity);
            skuPopup.dismiss();
        }
    }

    private void showCouponPopup(View v) {
        // A new popup on each tap, kept in couponPopup so showCoupons can refresh it after a
        // claim; tapping an entry claims that coupon by its id.
        couponPopup = new CouponPopupWindow(getContext());
        couponPopup.setData(couponList, "立即领取");
        couponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                collectCoupon("" + couponList.get(position).getCouponId());
            }
        });
        couponPopup.show(v);
    }

    /**
     * The coupon is claimed before the order is placed. The goods id, product id and quantity are
     * held in these three fields until showCouponOpResult reads them back and calls addToCart.
     */
    private void requestStock(String goodsId, int productId, int stockNumber) {
        groupId = goodsId;
        groupArg1 = productId;
        groupArg2 = stockNumber;
        // 先领取优惠券，领取结果回调后再下单
        loadingDialog.show();
        // The claim result arrives in showCouponOpResult, which reads back the three stored
        // fields.
        couponPresenter.claimCoupon("" + couponId, "1");
    }

    private void openChat() {
        // Chat needs a logged-in user and a loaded detail, and it refuses when the current user
        // owns the shop.
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        int toUserId = productDetail.getData().getShop_userid();
        if (UserPreferences.getUserId().equals("" + toUserId)) {
            ToastUtils.show("不能和自己聊天");
            return;
        }
        ProductDetailBean.InfoBean info = productDetail.getInfo();
        String price;
        // A special offer sends its activity price; otherwise a price range keeps its lower end.
        // Example: "59.00-99.00" becomes "59.00", and a single price passes through unchanged.
        if ("1".equals(info.getIsspecialoffer())) {
            price = "" + info.getActivityprice();
        } else {
            price = productDetail.getData().getPrice();
            try {
                int index = price.indexOf("-");
                if (index != -1) {
                    price = price.substring(0, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startChat(productDetail, price);
    }

    private void startChat(ProductDetailBean bean, String price) {
        ProductDetailBean.InfoBean info = bean.getInfo();
        Intent intent = new Intent(getContext(),
                ChatActivity.class);
        intent.putExtra("shopid", "" + bean.getData().getShopid());
        intent.putExtra("shopNo", shopNo);
        intent.putExtra("shopName", shopNameRaw);
        // The chat screen has to read this price under the key "prcie" exactly as written here.
        intent.putExtra("prcie", price);
        intent.putExtra("toUserId", "" + bean.getData().getShop_userid());
        intent.putExtra("type", "2"); // 商品
        intent.putExtra("name", bean.getData().getShopnickname());
        intent.putExtra("head_img", bean.getData().getShopheadurl());
        intent.putExtra("title", info.getProductname());
        intent.putExtra("picurl", info.getPicurl());
        intent.putExtra("productid", "" + productId);
        startActivity(intent);
    }

    /**
     * If the video manager reports it has just left full screen, the call stops there, so the
     * first close leaves full screen and a later one closes the dialog. An open small video window
     * is hidden 50 ms later before the dialog goes away.
     */
    public void closeDetail() {
        if (videoFragment != null) {
            if (GSYVideoManager.backFromWindowFull(getContext())) {
                return;
            }
            if (videoSmallShown) {
                videoFragment.getVideoPlayer().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoFragment.getVideoPlayer().hideSmallVideo();
                    }
                }, 50);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        shareHelper.onShareDone();
    }

    @Override
    public void onProductDetailLoaded(ProductDetailBean bean) {
        if (bean == null) {
            return;
        }
        String hongbao = bean.getHongbao();
        if (!TextUtils.isEmpty(hongbao)) {
            monthCardText.setText(SpanTextBuilder.create(getContext(), "使用月卡会员购买此单可返")
                    .append(hongbao).setForegroundColor(getResources().getColor(R.color.AppRed))
                    .append("红包")
                    .setForegroundColor(getResources().getColor(R.color.black_3))
                    .build());
        }
        scrollView.setVisibility(View.VISIBLE);
        productDetail = bean;
        integral = productDetail.getData().getIntegral();
        ProductDetailBean.InfoBean info = bean.getInfo();
        String isonsale = info.getIsonsale();
        // A deleted product, or one whose isonsale is anything other than "1" (null included),
        // counts as off shelf.
        if ("1".equals(bean.getInfo().getIsdel())) {
            isOffShelf = true;
        } else if (!"1".equals(isonsale)) {
            isOffShelf = true;
        }
        // The buttons are only dimmed; their handlers still check isOffShelf and show a toast.
        if (isOffShelf) {
            soldOutText.setVisibility(View.VISIBLE);
            addCartButton.setTextColor(Color.parseColor("#60ffffff"));
            buyNowButton.setTextColor(Color.parseColor("#60ffffff"));
            groupBuyText.setTextColor(Color.parseColor("#60ffffff"));
            singleBuyText.setTextColor(Color.parseColor("#60ffffff"));
            exchangeText.setTextColor(Color.parseColor("#60ffffff"));
        } else {
            soldOutText.setVisibility(View.GONE);
        }
        // 活动
        String activitydesc = bean.getActivitydesc();
        if (activitydesc != null && !"".equals(activitydesc)) {
            activityText.setText(Html.fromHtml(activitydesc));
            activityLayout.setVisibility(View.VISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
        }
        // 参数
        double shippingfee = bean.getShippingfee();
        String pdt_desc = info.getPdt_desc();
        List<ProductDetailBean.Attr> attr = bean.getAttr();
        if (attr == null) {
            attr = new ArrayList<>();
        }
        attrList.clear();
        attrList.addAll(attr);
        // pdt_desc is a JSON array of attr_name/attr_value objects, appended after the server
        // attributes. Example: [{"attr_name":"Material","attr_value":"Cotton"}] adds one entry. On
        // a parse error the entries added before the failure stay.
        if (!TextUtils.isEmpty(pdt_desc)) {
            try {
                JSONArray jsonArray = new JSONArray(pdt_desc);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.getJSONObject(i).getString("attr_name");
                    String value = jsonArray.getJSONObject(i).getString("attr_value");
                    ProductDetailBean.Attr descAttr = new ProductDetailBean.Attr();
                    descAttr.setAttr_name(name);
                    descAttr.setAttr_value(value);
                    attrList.add(descAttr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (attrList.size() == 0) {
            attrLayout.setVisibility(View.GONE);
        } else {
            attrLayout.setVisibility(View.VISIBLE);
            // Example: attributes Material and Size show as "Material、Size..."; a single one shows
            // as "Material...".
            if (attrList.size() == 1) {
                attrNameText.setText(attrList.get(0).getAttr_name() + "...");
            } else if (attrList.size() >= 2) {
                attrNameText.setText(attrList.get(0).getAttr_name() + "、" + attrList.get(1).getAttr_name() + "...");
            }
        }

        String isspecialoffer = info.getIsspecialoffer();
        // 规格
        specList = bean.getData().getProduct_spec_list();
        if (specList == null) {
            specList = new ArrayList<>();
        }
        ggModels.clear();
        List<GoodsAttrsBean.AttributesBean> attributes = new ArrayList<>();
        goodsAttrs = new GoodsAttrsBean();
        if (specList.size() == 0) {
            ggLayout.setVisibility(View.GONE);
        } else {
            ggLayout.setVisibility(View.VISIBLE);
        }
        // 第一个带图片的规格的下标
        int imageSpecIndex = -1;
        for (int i = 0; i < specList.size(); i++) {
            ProductDetailBean.DataBean.ProductSpecListBean productSpecListBean = specList.get(i);
            String spec_id = productSpecListBean.getSpec_id();
            String spec_name = productSpecListBean.getSpec_name();
            String spec_show_type = productSpecListBean.getSpec_show_type();
            String spec_type = productSpecListBean.getSpec_type();
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list = productSpecListBean.getSpec_value_list();
            List<GoodsAttrsBean.AttributesBean.AttributesItem> attributesItemList = new ArrayList<>();
            for (int i1 = 0; i1 < spec_value_list.size(); i1++) {
                ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean specValueListBean = spec_value_list.get(i1);
                String value_spec_id = specValueListBean.getSpec_id();
                String spec_image = specValueListBean.getSpec_image();
                String spec_private_value_id = specValueListBean.getSpec_private_value_id();
                String value_spec_type = specValueListBean.getSpec_type();
                String spec_value = specValueListBean.getSpec_value();
                boolean is_checked = specValueListBean.isIs_checked();
                // The first spec that has any value with an image becomes the preview spec; later
                // image values do not change the choice.
                if (spec_image != null && !"".equals(spec_image)) {
                    if (imageSpecIndex == -1) {
                        imageSpecIndex = i;
                    }
                }
                GoodsAttrsBean.AttributesBean.AttributesItem attributesItem = new GoodsAttrsBean.AttributesBean.AttributesItem(value_spec_type, spec_private_value_id, value_spec_id, spec_value, spec_image, is_checked);
                attributesItemList.add(attributesItem);
            }
            GoodsAttrsBean.AttributesBean attributesBean = new GoodsAttrsBean.AttributesBean(spec_show_type, spec_type, spec_name, spec_id, attributesItemList);
            attributes.add(attributesBean);
        }
        // Example: a preview spec with five colour images shows three thumbnails and "共5种颜色可选".
        if (imageSpecIndex != -1) {
            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> specValueListBeans = specList.get(imageSpecIndex).getSpec_value_list();
            for (int i = 0; i < specValueListBeans.size(); i++) {
                if (i < 3) {
                    ggModels.add(new ProductGGModel(specValueListBeans.get(i).getSpec_image(), "", 0));
                }
            }
            ggCountText.setText("共" + specValueListBeans.size() + "种" + specList.get(imageSpecIndex).getSpec_name() + "可选");
        } else {
            // 没有带图片的规格时用第一个规格
            if (specList.size() != 0) {
                List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> specValueListBeans = specList.get(0).getSpec_value_list();
                for (int i = 0; i < specValueListBeans.size(); i++) {
                    // Without images, a single text chip shows the first value of the first spec.
                    if (i < 1) {
                        ggModels.add(new ProductGGModel("", specValueListBeans.get(i).getSpec_value(), 1));
                    }
                }
                ggCountText.setText("共" + specValueListBeans.size() + "种" + specList.get(0).getSpec_name() + "可选");
            }

        }
        ggAdapter.notifyDataSetChanged();
        goodsAttrs.setAttributes(attributes);
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> productHash = bean.getData().getPRODUCT_HASH();
        List<GoodsAttrsBean.StockGoodsBean> stocks = new ArrayList<>();
        for (int i = 0; i < productHash.size(); i++) {
            List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> infos = new ArrayList<>();
            GoodsAttrsBean.StockGoodsBean stockGoodsBean = new GoodsAttrsBean.StockGoodsBean();
            ProductDetailBean.DataBean.PRODUCTHASHBean product = productHash.get(i);
            String good_id = product.getGood_id();
            String spec_private_value_id = product.getGoodsinfo().getSpec_private_value_id();
            // Each SKU's joined id is split into one entry per spec. Example: "12_34" becomes two
            // GoodsInfoBeans, 12 and 34, under that SKU's goods id.
            String[] specIds = spec_private_value_id.split("_");
            for (int i1 = 0; i1 < specIds.length; i1++) {
                GoodsAttrsBean.StockGoodsBean.GoodsInfoBean infoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean();
                infoBean.setSpec_private_value_id(specIds[i1]);
                infos.add(infoBean);
            }
            stockGoodsBean.setGoodsID(good_id);
            stockGoodsBean.setGoodsInfo(infos);
            stocks.add(stockGoodsBean);
        }
        goodsAttrs.setStockGoods(stocks);
        List<ProductCoponModel.DataBean> coupon = bean.getCoupon();
        if (coupon == null) {
            coupon = new ArrayList<>();
        }
        // The reversal happens in place, and this same reversed list is scanned by findBestCoupon
        // further down.
        Collections.reverse(coupon);
        List<CouponBean> list = new ArrayList<>();
        for (int i = 0; i < coupon.size(); i++) {
            ProductCoponModel.DataBean dataBean = coupon.get(i);
            CouponBean couponListBean = new CouponBean(
                    dataBean.getCouponId(),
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
                    dataBean.getShopid(),
                    dataBean.getCount(),
                    dataBean.getUse_count()
            );
            list.add(couponListBean);
        }
        showCoupons(list);
        ratingStar.setMark(bean.getData().getScore());
        shopNo = bean.getData().getShopno();
        shopNameRaw = bean.getData().getShopname();
        videoPicUrl = info.getVideo_pic();
        videoUrl = info.getVideo_url();
        recommendList.clear();
        List<ProductDetailBean.RecommendListBean> fetchedRecommendList = bean.getRecommendlist();
        if (fetchedRecommendList != null && fetchedRecommendList.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            recommendList.addAll(fetchedRecommendList);
        } else {
            likeLayout.setVisibility(View.GONE);
        }
        likedAdapter.setNewData(recommendList);
        previewMedia.clear();
        previewUrls.clear();
        List<PiclistBean> piclist = bean.getData().getPiclist();
        // previewMedia gets pictures only, while mediaList below may also get the video page;
        // previewPicture makes up for the difference.
        for (int i = 0; i < piclist.size(); i++) {
            String url = piclist.get(i).getImg_url();
            LocalMedia media = new LocalMedia();
            media.setPath(ImageUrlUtils.getImageUrl(url));
            media.setMimeType(1);
            previewMedia.add(media);
            previewUrls.add(url);
        }
        mediaList.clear();
        mediaList.addAll(bean.getData().getPiclist());

        // 有视频时把视频放在第一页
        if (!TextUtils.isEmpty(videoUrl)) {
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setMediaType(1);
            piclistBean.setVideoUrl(videoUrl);
            // The video page uses the first picture as its cover, or the video's own cover when
            // there are no pictures.
            if (mediaList.size() > 0) {
                piclistBean.setImg_url(mediaList.get(0).getImg_url());
            } else {
                piclistBean.setImg_url(videoPicUrl);
            }
            mediaList.add(0, piclistBean);
            pageTypeLayout.setVisibility(View.GONE);
        } else {
            pageTypeLayout.setVisibility(View.GONE);
        }
        // 设置分页默认数量
        pageCounter.setText("1" + "/" + mediaList.size());
        if (TextUtils.isEmpty(info.getProductname())) {
            productName = "";
        } else {
            productName = info.getProductname();
        }
        productPicUrl = info.getPicurl();
        String productTag = bean.getData().getBiaoqian();
        String isvirtual = bean.getInfo().getIsvirtual();
        // Badges are drawn as rounded spans in front of the product name; the virtual label comes
        // first when isvirtual is "1".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(isvirtual)) {
            if (isvirtual.equals("1")) {
                builder.append(virtualLabel + " ");
                int virtualStartIndex = builder.toString().indexOf(virtualLabel);
                int virtualEndIndex = virtualStartIndex + virtualLabel.length();
                RadiusCircleBackgroundSpan virtualSpan = new RadiusCircleBackgroundSpan(
                        getResources().getColor(R.color.AppRed),
                        getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(getContext(), 11),
                        virtualStartIndex, virtualEndIndex);
                builder.setSpan(virtualSpan, virtualStartIndex, virtualEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(productTag)) {
            builder.append(productTag + " ");
            // The tag start is computed back from the end. Example: after "严选 " (length 3) the tag
            // "新品 " gives length 6, so the span covers 3 to 5.
            int tagStartIndex = builder.length() - productTag.length() - 1;
            int tagEndIndex = tagStartIndex + productTag.length();
            RadiusCircleBackgroundSpan tagSpan = new RadiusCircleBackgroundSpan(
                    getResources().getColor(R.color.AppRed),
                    getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(getContext(), 11),
                    tagStartIndex, tagEndIndex);
            builder.setSpan(tagSpan, tagStartIndex, tagEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(productName);
        titleText.setText(builder);
        shopName = bean.getData().getShopname();
        shopNameText.setText(shopName);
        String shopLogo = bean.getData().getShop_logo();
        if (shopLogo == null) {
            shopLogo = "";
        }
        GlideUtils.loadCircleImage(getContext(), ImageUrlUtils.getImageUrl(shopLogo) + AppConstants.IMAGE_SIZE, shopLogoView);
        // 评价
        pingjiaTotal = bean.getData().getPingjia_total();
        if (pingjiaTotal == 0) {
            pingjiaLayout.setVisibility(View.GONE);
            nullPingjiaLayout.setVisibility(View.VISIBLE);
        } else {
            pingjiaLayout.setVisibility(View.VISIBLE);
            nullPingjiaLayout.setVisibility(View.GONE);
            // Only the first review is shown, and its entry is cast to PingjiaListBean.
            ProductDetailBean.DataBean.PingjiaListBean pingjiaListBean = (ProductDetailBean.DataBean.PingjiaListBean) bean.getData().getPingjia_list().get(0);
            String headUrl = pingjiaListBean.getHead_url();
            if (headUrl == null) {
                headUrl = "";
            }
            String userName = pingjiaListBean.getNickname();
            String content = pingjiaListBean.getContent_goods();
            GlideUtils.loadCircleImage(getContext(), ImageUrlUtils.getImageUrl(headUrl), pingjiaHeadView);
            if (userName == null) {
                userName = "";
            }
            // 昵称只显示首尾字符
            if (userName != null && userName.length() != 0) {
                // The nickname keeps only its first and last characters. Example: "Alice" becomes
                // "A****e", and a one-character name "A" becomes "A****A".
                userName = userName.substring(0, 1) + "****" + userName.substring(userName.length() - 1, userName.length());
                pingjiaNameText.setText("" + userName);
            } else {
                pingjiaNameText.setText("****");
            }
            pingjiaTotalText.setText("宝贝评价(" + pingjiaTotal + ")");
            pingjiaContentText.setText("" + content);
            // 获取图片组
            String pingjiaPicUrl = pingjiaListBean.getPic();
            pingjiaPics.clear();
            pingjiaMedia.clear();
            String content_serv = pingjiaListBean.getContent_serv();
            if (content_serv != null) {
                pingjiaVideo = GsonUtils.fromJson2(content_serv, MyAppraiseModel.AllVideoBean.class);
            }
            // Pictures are split on commas. A review video, parsed from content_serv, is placed
            // first, but only when the review also has pictures.
            if (pingjiaPicUrl != null && pingjiaPicUrl.length() != 0) {
                String[] split = pingjiaPicUrl.split(",");
                pingjiaPics.addAll(Arrays.asList(split));
                for (int i = 0; i < pingjiaPics.size(); i++) {
                    String url = pingjiaPics.get(i);
                    LocalMedia media = new LocalMedia();
                    media.setPath(ImageUrlUtils.getImageUrl(url));
                    pingjiaMedia.add(media);
                }
                if (pingjiaVideo != null && pingjiaVideo.getVideourl() != null) {
                    LocalMedia media = new LocalMedia();
                    media.setMimeType(2);
                    media.setCutPath(pingjiaVideo.getPicurl());
                    media.setPath(ImageUrlUtils.getImageUrl(pingjiaVideo.getVideourl()));
                    pingjiaMedia.add(0, media);
                }
                pingjiaAdapter.notifyDataSetChanged();
            }
        }
        // 店铺推荐，最多3个
        shopRecommendList.clear();
        List<ProductDetailBean.ShopRecommendListBean> shop_recommend_list = bean.getShop_recommend_list();
        if (shop_recommend_list == null || shop_recommend_list.size() == 0) {
            nullTuijianLayout.setVisibility(View.VISIBLE);
            tuijianLayout.setVisibility(View.GONE);
        } else {
            // At most the first three shop recommendations are shown, matching the three-column
            // grid.
            if (shop_recommend_list.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    shopRecommendList.add(shop_recommend_list.get(i));
                }
            } else {
                shopRecommendList.addAll(shop_recommend_list);
            }
            tuijianLayout.setVisibility(View.VISIBLE);
            nullTuijianLayout.setVisibility(View.GONE);
        }
        tuijianAdapter.notifyDataSetChanged();
        rawPriceText.setText("¥ " + CommonUtils.formatPrice(bean.getInfo().getMarketprice()));
        // The platform branch shows the marketing strip and ignores activeState; the background
        // image falls back to a solid red if loading fails.
        if (bean.isIsplat()) {
            // 营销活动
            miaoshaFrame.setVisibility(View.GONE);
            specialActivityLayout.setVisibility(View.VISIBLE);
            noMiaoshaLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            addCartButton.setText("加入购物车");
            buyNowButton.setText("立即购买");
            String title = bean.getDetail_title();
            String imgUrl = bean.getDetail_pic();
            String bgUrl = bean.getDetail_bg();
            // 标题
            if (TextUtils.isEmpty(title)) {
                activityTitleText.setVisibility(View.GONE);
            } else {
                activityTitleText.setVisibility(View.VISIBLE);
                activityTitleText.setText(title);
            }
            // 图标
            if (TextUtils.isEmpty(imgUrl)) {
                activityImageView.setVisibility(View.GONE);
            } else {
                activityImageView.setVisibility(View.VISIBLE);
                GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(imgUrl), activityImageView);
            }
            com.bumptech.glide.Glide.with(getContext()).asDrawable().load(ImageUrlUtils.getImageUrl(bgUrl)).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                    applyBackground((Drawable) resource, transition);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    specialActivityLayout.setBackgroundColor(getResources().getColor(R.color.color_ff1f1f));
                }

                public void applyBackground(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    specialActivityLayout.setBackground(drawable);
                }
            });
            currentPrice = bean.getInfo().getActivityprice();
            specialPriceText.setText(CommonUtils.formatPrice(currentPrice));
            specialOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            specialOldPriceText.setText("¥ " + CommonUtils.formatPrice(bean.getInfo().getMarketprice()));
            // Missing start, now or end strings count as 0. A showtime of 0 hides the countdown.
            int showTime = bean.getShowtime();
            try {
                String stime = bean.getStarttime();
                String dateNow = bean.getDatenow();
                long startTime = Long.parseLong(TextUtils.isEmpty(stime) ? "0" : stime);
                long dateTime = Long.parseLong(TextUtils.isEmpty(dateNow) ? "0" : dateNow);
                if (showTime == 0) {
                    // 不显示活动倒计时
                    activityTimeLayout.setVisibility(View.GONE);
                    activityNolLayout.setVisibility(View.VISIBLE);
                } else {
                    String endTime = bean.getEndtime();
                    if (TextUtils.isEmpty(endTime)) {
                        endTime = "0";
                    }
                    activityTimeLayout.setVisibility(View.VISIBLE);
                    activityNolLayout.setVisibility(View.GONE);
                    // The countdown runs for end minus the server's "now", in whatever units the
                    // server sends. Example: end 5000 and now 2000 start it at 3000.
                    long timeRemaining = Long.parseLong(endTime) - dateTime;
                    activityCountdown.start(timeRemaining);
                }
                // A start time later than the server's "now" means the sale has not begun, so the
                // start date and time are shown.
                if (startTime > dateTime) {
                    // 活动未开始，显示开卖时间
                    noMiaoshaLayout.setVisibility(View.VISIBLE);
                    startTimeText.setVisibility(View.VISIBLE);
                    String date = DateUtils.formatDate("MM月dd日", startTime);
                    String time = DateUtils.formatDate("HH:mm", startTime);
                    startTimeText.setText(date + "\n" + time + "开卖");
                } else {
                    noMiaoshaLayout.setVisibility(View.GONE);
                }
                priceText.setText(CommonUtils.formatPrice(bean.getInfo().getMemberprice()));
            } catch (Exception e) {
                e.printStackTrace();
                startTimeText.setVisibility(View.INVISIBLE);
                activityTimeLayout.setVisibility(View.GONE);
                activityNolLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // activeState is read only for non-platform products, which is why the platform branch
            // ignores it.
            activeState = info.getActiveState();
            specialActivityLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(pointsParam)) {
                exchangeText.setVisibility(View.GONE);
                switch (activeState) {
                    case 0:
                    case 1:
                        showBargainPrice(bean, "" + activeState);
                        buyLayout.setVisibility(View.VISIBLE);
                        addCartButton.setText("加入购物车");
                        buyNowButton.setText("立即购买");
                        // In a plain or timed sale the buy button advertises the best coupon and
                        // presets couponId, so a tap on it claims that coupon first through
                        // requestStock.
                        if (coupon == null || coupon.size() <= 0) {
                            buyNowButton.setText("立即购买");
                        } else {
                            ProductCoponModel.DataBean couponBestData = findBestCoupon(coupon, currentPrice);
                            if (couponBestData != null) {
                                double minusprice = couponBestData.getMinusprice();
                                // Example: currentPrice 100 and a coupon "满80减10" show "券后¥90" on
                                // the button, formatted by formatPrice.
                                if (currentPrice > 0 && currentPrice >= minusprice) {
                                    couponId = couponBestData.getCouponId();
                                    double cprice = couponBestData.getPrice();
                                    double finalPrice = currentPrice - cprice;
                                    buyNowButton.setText(SpanTextBuilder.create(getContext(), "领券购买" + "\n").setBold().append("券后¥" + CommonUtils.formatPrice(finalPrice)).setTextSize(11).build());
                                } else {
                                    buyNowButton.setText("立即购买");
                                }
                            }
                        }
                        break;
                    case 2:
                        // 拼团
                        String price1 = bean.getData().getPrice();
                        double oriPrice = 0;
                        // A range price uses its lower end, for example "59.00-99.00" gives 59.0;
                        // anything unparsable gives 0. This value is shown as the single-purchase
                        // price.
                        if (CommonUtils.isDouble(price1)) {
                            oriPrice = Double.valueOf(bean.getData().getPrice());
                        } else if (price1.contains("-")) {
                            String[] split = price1.split("-");
                            if (split.length > 0) {
                                if (CommonUtils.isDouble(split[0])) {
                                    oriPrice = Double.valueOf(split[0]);
                                }
                            }
                        }
                        showGroupButtons(bean, oriPrice);
                        break;
                    case 3:
                        // 砍价
                        String price2 = bean.getData().getPrice();
                        double oriPrice2 = 0;
                        if (CommonUtils.isDouble(price2)) {
                            oriPrice2 = Double.valueOf(bean.getData().getPrice());
                        } else if (price2.contains("-")) {
                            String[] split = price2.split("-");
                            if (split.length > 0) {
                                if (CommonUtils.isDouble(split[0])) {
                                    oriPrice2 = Double.valueOf(split[0]);
                                }
                            }
                        }
                        showKanjiaButtons(bean, oriPrice2);
                        break;
                    default:
                        break;
                }
            } else {
                // 积分兑换，隐藏购买按钮
                exchangeText.setVisibility(View.VISIBLE);
                buyLayout.setVisibility(View.GONE);
                // 计算积分兑换的价格
                int infoActivityId = productDetail.getInfo().getActivityId();
                double infoActivityPrice = productDetail.getInfo().getActivityprice();
                double infoMemberPrice = productDetail.getInfo().getMemberprice();
                if ("1".equals(isspecialoffer) && infoActivityId > 0) {
                    // Example: activity price 9.9 and integral 100 give 990 points. The activity
                    // price applies only when the product is a special offer with an activity id
                    // above 0; otherwise the member price is used.
                    exchangeText.setText("立即兑换（" + CommonUtils.formatPrice(infoActivityPrice * integral) + "积分)");
                } else {
                    exchangeText.setText("立即兑换（" + CommonUtils.formatPrice(infoMemberPrice * integral) + "积分)");
                }
                noMiaoshaLayout.setVisibility(View.VISIBLE);
                miaoshaFrame.setVisibility(View.GONE);
                miaoshaLabel.setVisibility(View.GONE);
                priceText.setText(bean.getData().getPrice());
                String price = bean.getData().getPrice();
                if (CommonUtils.isDouble(price)) {
                    currentPrice = Double.valueOf(bean.getData().getPrice());
                } else if (price.contains("-")) {
                    String[] split = price.split("-");
                    if (split.length > 0) {
                        currentPrice = CommonUtils.isDouble(split[0]) ? Double.valueOf(split[0]) : 0.0;
                    }
                }
            }
        }
        peopleBuyText.setText("" + (bean.getData().getMonth_buycount()));
        regionText.setText("" + (bean.getData().getRegion()));
        // Shipping fee 0 prints a fixed "0.00", while other values print the raw double.
        if (shippingfee == 0) {
            expressText.setText("快递:0.00");
        } else {
            expressText.setText("快递:" + shippingfee);
        }
        // 店铺评分
        descTitleText.setText("宝贝描述: " + CommonUtils.formatPrice(bean.getData().getStar_intro()));
        descSubText.setText(priceLevel(bean.getData().getStar_intro()));
        fuwuTitleText.setText("卖家服务: " + CommonUtils.formatPrice(bean.getData().getStar_logic()));
        fuwuSubText.setText(priceLevel(bean.getData().getStar_logic()));
        wuliuSubText.setText(priceLevel(bean.getData().getStar_buyer()));
        wuliuTitleText.setText("物流服务: " + CommonUtils.formatPrice(bean.getData().getStar_buyer()));
        favoriteState = bean.getIs_favorite();
        if (favoriteState != 0) {
            favIconView.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
        } else {
            favIconView.setImageDrawable(getResources().getDrawable(R.drawable.img_shouchang));
        }
        isFavShop = bean.isIs_fav_shop();
        MediaPagerAdapter adapter = new MediaPagerAdapter(getChildFragmentManager());
        // The offscreen limit covers every page, so the video page's fragment and player stay
        // alive while the user swipes through pictures.
        viewPager.setOffscreenPageLimit(mediaList.size());
        viewPager.setAdapter(adapter);
        List<String> mDetailList = new ArrayList<>();
        List<ProductDetailBean.DataBean.DetailpiclistBean> detailpiclist = bean.getData().getDetailpiclist();
        // Detail images use the large pictures when present; otherwise they fall back to
        // infopiclist.
        if (detailpiclist != null && detailpiclist.size() > 0) {
            for (int i = 0; i < detailpiclist.size(); i++) {
                mDetailList.add(detailpiclist.get(i).getPicBig());
            }
        } else {
            mDetailList.addAll(bean.getData().getInfopiclist());
        }
        skuAdapter.setNewData(mDetailList);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> listBaseResponse) {
        if (listBaseResponse.getCode() == 0) {
            List<String> data = listBaseResponse.getData();
            if (data != null && data.size() > 0) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getContext(), SubmitOrderActivity.class)
                            .putExtra("data", new Gson().toJson(data))
                            .putExtra("type", 1));
                }
            }
            if (skuPopup != null) {
                skuPopup.dismiss();
            }
        }
        ToastUtils.show(listBaseResponse.getMsg());
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        if (baseBeanBaseResponse.getCode() == 0) {
            favIconView.setImageDrawable(getResources().getDrawable(R.drawable.img_shang_shouchang));
            favoriteState = 1;
            ToastUtils.show("收藏成功");
        } else {
            ToastUtils.show(baseBeanBaseResponse.getMsg());
        }
    }

    /**
     * activeState arrives as a string. "1" on a product still on sale starts the timed-sale
     * countdown and uses the activity price; an unparsable time starts the countdown at 0. Any
     * other state shows the plain price, using the lower end of a range.
     */
    private void showBargainPrice(ProductDetailBean bean, String activeState) {
        if ("1".equals(activeState) && !isOffShelf) {
            // 活动进行中，显示倒计时
            try {
                String end_time = bean.getEndtime();
                String dateStr = bean.getDatenow();
                long endTime = Long.parseLong(end_time);
                long dateTime = Long.parseLong(dateStr);
                countdownView.start(endTime - dateTime);
            } catch (Exception e) {
                countdownView.start(0);
            }

            noMiaoshaLayout.setVisibility(View.GONE);
            miaoshaFrame.setVisibility(View.VISIBLE);
            miaoshaLabel.setVisibility(View.VISIBLE);
            currentPrice = bean.getInfo().getActivityprice();
            priceText.setText(CommonUtils.formatPrice(currentPrice));
            priceMiaoshaText.setText(CommonUtils.formatPrice(currentPrice));
            rawPriceMiaoshaText.setText("¥ " + CommonUtils.formatPrice(bean.getInfo().getMarketprice()));
        } else {
            // 普通购买
            noMiaoshaLayout.setVisibility(View.VISIBLE);
            miaoshaFrame.setVisibility(View.GONE);
            miaoshaLabel.setVisibility(View.GONE);
            priceText.setText(bean.getData().getPrice());
            // 价格区间取最低价，用于判断购物券使用
            String price1 = bean.getData().getPrice();
            if (CommonUtils.isDouble(price1)) {
                currentPrice = Double.valueOf(bean.getData().getPrice());
            } else if (price1.contains("-")) {
                String[] split = price1.split("-");
                if (split.length > 0) {
                    currentPrice = CommonUtils.isDouble(split[0]) ? Double.valueOf(split[0]) : 0.0;
                }
            }
        }
    }

    /**
     * Replaces the buy bar with the group-purchase buttons and hides the spec row. The
     * single-purchase button shows singlePrice, the range's lower end computed by the caller; the
     * group button shows the activity price.
     */
    private void showGroupButtons(ProductDetailBean bean, double singlePrice) {
        if (bean == null) return;
        noMiaoshaLayout.setVisibility(View.GONE);
        pintuanView.setVisibility(View.VISIBLE);
        ggLayout.setVisibility(View.GONE);
        miaoshaFrame.setVisibility(View.GONE);
        miaoshaLabel.setVisibility(View.GONE);
        priceText.setText(bean.getData().getPrice());
        // 拼团
        ptjText.setText("拼团优惠价");
        ptIfText.setVisibility(activeState == 2 ? View.VISIBLE : View.GONE);
        groupBtnLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        ptPriceText.setText(CommonUtils.decimalPartSpan(CommonUtils.formatPrice(bean.getInfo().getActivityprice())));
        ptShopPriceButton.setText("¥ " + CommonUtils.formatPrice(bean.getInfo().getMemberprice()));
        singleBuyText.setText(SpanTextBuilder.create(getContext(), "单独购买" + "\n").setTextSize(13).setBold().append("¥ " + singlePrice).setTextSize(11).build());
        groupBuyText.setText(SpanTextBuilder.create(getContext(), "发起拼团" + "\n").setTextSize(13).setBold().append("¥ " + bean.getInfo().getActivityprice()).setTextSize(11).build());
        List<ProductDetailBean.PintuanlistBean> pintuanlist = bean.getPintuanlist();
        if (pintuanlist != null && pintuanlist.size() > 0) {
            groupLayout.setVisibility(View.VISIBLE);
            int length = pintuanlist.size();
            // 每两条团购信息一行滚动显示
            int pageCount = length / 2;
            pintuanRows.clear();
            for (int i = 0; i < pageCount; i++) {
                List<ProductDetailBean.PintuanlistBean> row = pintuanlist.subList(i * 2, (i + 1) * 2);
                pintuanRows.add(row);
            }
            if (length % 2 != 0) {
                List<ProductDetailBean.PintuanlistBean> row = pintuanlist.subList(length - 1, length);
                pintuanRows.add(row);
            }
            groupAdapter.setData(getContext(), pintuanRows);
            // Flipping starts only with more than two entries, that is, more than one row.
            if (length > 2) {
                groupScrollLayout.startFlipping();
            } else {
                groupScrollLayout.stopFlipping();
            }
        } else {
            groupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Like the group layout but with bargain wording. Example: member price 99 and activity price
     * 59 give a subsidy label of 40.
     */
    private void showKanjiaButtons(ProductDetailBean bean, double singlePrice) {
        if (bean == null) return;
        noMiaoshaLayout.setVisibility(View.GONE);
        ggLayout.setVisibility(View.GONE);
        miaoshaFrame.setVisibility(View.GONE);
        miaoshaLabel.setVisibility(View.GONE);
        kanjiaLayout.setVisibility(View.VISIBLE);
        priceText.setText(bean.getData().getPrice());
        groupBtnLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
        kanjiaPriceText.setText(CommonUtils.decimalPartSpan(CommonUtils.formatPrice(bean.getInfo().getActivityprice())));
        subsidizedButton.setText("官方补贴" + CommonUtils.formatPrice(bean.getInfo().getMemberprice() - bean.getInfo().getActivityprice()) + "元");
        singleBuyText.setText(SpanTextBuilder.create(getContext(), "立即购买" + "\n").setTextSize(13).setBold().append("¥ " + singlePrice).setTextSize(11).build());
        groupBuyText.setText(SpanTextBuilder.create(getContext(), "发起砍价" + "\n").setTextSize(13).setBold().append("¥ " + bean.getInfo().getActivityprice()).setTextSize(11).build());
    }

    // 从后往前找第一张满足使用门槛且未超出限领次数的优惠券
    private ProductCoponModel.DataBean findBestCoupon(List<ProductCoponModel.DataBean> list, double price) {
        // First pass keeps coupons whose threshold the price reaches; the second pass walks them
        // from the end and skips any whose use_count has reached limitnum.
        this.validCoupons.clear();
        for (int i = 0; i < list.size(); i++) {
            ProductCoponModel.DataBean dataBean = list.get(i);
            if (price >= dataBean.getMinusprice()) {
                this.validCoupons.add(dataBean);
            }
        }
        List<ProductCoponModel.DataBean> validCoupons = this.validCoupons;
        if (validCoupons != null && validCoupons.size() > 0) {
            for (int i = this.validCoupons.size() - 1; i >= 0; i--) {
                ProductCoponModel.DataBean dataBean = this.validCoupons.get(i);
                double minusprice = dataBean.getMinusprice();
                int limitnum = dataBean.getLimitnum();
                int use_count = dataBean.getUse_count();
                // Example: a coupon with limitnum 1 and use_count 1 is skipped even when the price
                // qualifies. If none remains, null is returned and the caller keeps the plain buy
                // label.
                if (price >= minusprice && use_count < limitnum) {
                    return dataBean;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {
            case "refresh_position":
                int position = event.getPosition();
                viewPager.setCurrentItem(position, false);
                break;
            case "even_video_playing":
                hideFloatWindow();
                break;
            case "even_preview_picture":
                previewPicture(event.getV(), event.getPosition());
                break;
            default:
                break;
        }
    }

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

    private void hideFloatWindow() {
        // Hides the shared floating window only if one exists and is currently showing.
        IFloatWindow floatWindow = FloatWindow.get();
        if (floatWindow != null) {
            if (floatWindow.isShowing()) {
                floatWindow.hide();
            }
        }
    }

    private void submitIntegralOrder(String goodsId, String productId, int shopId, String goodsOldPrice, String goodsActualPrice, String picUrl, String buySpec, String productName, String shopName) {
    }

    private void onGroupRule() {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Maps a shop score to a label: up to 2 is "低", up to 4 is "中", above that "高". Example: 4.8
     * gives "高".
     */
    public String priceLevel(double score) {
        if (score <= 2) {
            return "低";
        } else if (score <= 4) {
            return "中";
        } else {
            return "高";
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_productdetail;
    }

    /**
     * Builds one page per mediaList entry, reading the outer field at call time. It is created
     * after mediaList is final, so later changes need a new adapter or notifyDataSetChanged.
     */
    private class MediaPagerAdapter extends FragmentStatePagerAdapter {

        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Media type 0 is a picture page; any other type is the video page built from the
            // synthetic entry at index 0.
            if (mediaList.get(position).getMediaType() == 0) {
                return ProductDetailsFragment.newInstance(mediaList.get(position).getImg_url(), position, 0);
            }
            PiclistBean piclistBean = mediaList.get(position);
            // The video fragment is stored in the field that the scroll listener, page taps,
            // closeDetail and onDestroy use to control the player.
            videoFragment = ProductVideoFragment.newInstance(piclistBean.getImg_url(), piclistBean.getVideoUrl(), position, 0);
            return videoFragment;
        }
    }
}
