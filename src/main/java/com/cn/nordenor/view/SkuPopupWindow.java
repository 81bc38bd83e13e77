/*
 * Shows a bottom popup where the shopper picks product attributes, a quantity and a shop coupon,
 * then reports the choice through OnActionClickListener. The constructor stores its inputs,
 * inflates the layout and runs initView, which fills the product-level price, storage and picture
 * and sets the button labels. The SkuAttrAdapter gets this object as its SkuAttributeListener.
 * selectedAttribute and uncheckAttribute turn the chosen value ids into my_specification_id, match
 * it against PRODUCT_HASH and update price, storage and image. InitCoupons picks a coupon for
 * skuProductPrice times pop_num, and the action buttons send pop_num, my_specification_id and
 * couponId. show dims the host window, and dismissal restores it.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.activity.sku.SkuAttributeListener;
import com.cn.nordenor.adapter.SkuAttrAdapter;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, SkuAttributeListener {

    public static final String TAG = SkuPopupWindow.class.getSimpleName();
    private final Context context;
    private final Window mWindow;
    private PopupWindow skuPop;
    private ImageView ivGoods;
    private TextView tvPopPrice, tvPopUsedCouponPrice, tvStorage, tvChoose, tvCount;
    private GoodsAttrsBean goodsAttrsBean;
    private ProductDetailBean detailData;
    private List<GoodsAttrsBean.AttributesBean> attributes;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    private TextView tvCoupons, tvSure, tvAddCar, tvBuyNow;
    private ImageView ivReduce, ivAdd;
    private String points;
    /**
     * pop_num is the chosen quantity; it starts at 1 and the reduce handler never takes it below
     * 1. activeState is written only by selectedAttribute when a full specification matches, and
     * until then it keeps its default of 0.
     */
    private int pop_num = 1, type, activeState;//1: 普通的领券购买商品，2:秒杀 3:团购
    /**
     * isCreat becomes true in initView, which the constructor always runs. isShowCar chooses
     * between the add-to-cart and buy-now pair and the single confirm button. isShowCoupon gates
     * both coupon display and coupon-based labels.
     */
    private boolean isCreat, isSingleBuy = true, isShowCar, isShowCoupon;
    private LinearLayout lyNum;
    private View lyCount;

    /**
     * Every field is assigned before initView because initView reads them through setInfo and
     * setButtonStatus. That includes productPrice, which is declared further down the class.
     */
    public SkuPopupWindow(Context context, GoodsAttrsBean goodsAttrsBean,
                          ProductDetailBean detailData, String points, double productPrice,
                          int type, boolean isSingleBuy, boolean isShowCar, boolean isShowCoupon) {
        this.context = context;
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = productPrice;
        this.type = type;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_sku, null);
        initView(contentView);
        // The popup spans the full width and sizes its height to the content, and show() anchors
        // it to the bottom of the screen.
        skuPop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skuPop.setContentView(contentView);// 设置View
        skuPop.setBackgroundDrawable(new ColorDrawable(0));// 设置背景
        skuPop.setTouchable(true); // 设置popupwindow可点击
        skuPop.setFocusable(true);
        skuPop.setOutsideTouchable(true); // 设置popupwindow外部可点击
        skuPop.setAnimationStyle(R.style.anim_menu_bottombar);
        // context must be an Activity. Its window is dimmed to 0.8 alpha in show() while the popup is up.
        mWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Opacity starts at 1 here, so the host window stays undimmed until show() is called.
        params.alpha = 1f;
        mWindow.setAttributes(params);
        skuPop.update();// 刷新状态
        // Every way of closing the popup, including an outside touch or back, ends in restoreAlphaAndDismiss(), so
        // the window alpha is restored to 1.
        skuPop.setOnDismissListener(this);
    }

    /**
     * This listener may be null, and every place that calls it checks for null first.
     */
    private OnActionClickListener onActionClickListener;

    public void setOnActionClick(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void onDismiss() {
        restoreAlphaAndDismiss();
    }

    /**
     * Both onDismiss and the public dismiss() go through here, so the window alpha is restored
     * however the popup closes.
     */
    public void restoreAlphaAndDismiss() {
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1f;
            mWindow.setAttributes(params);
        }
        // The isShowing guard keeps restoreAlphaAndDismiss() from dismissing a second time when it is called from
        // onDismiss.
        if (skuPop != null && skuPop.isShowing()) {
            skuPop.dismiss();
        }
    }

    /**
     * isCreat is set first, so it holds even when the early return below fires. The view lookups
     * and click listeners are all done before that return. Only setInfo and setButtonStatus are
     * skipped when there is no product info, which leaves those views at their layout defaults.
     */
    private void initView(View view) {
        isCreat = true;
        ivGoods = view.findViewById(R.id.iv_goods);
        ivGoods.setOnClickListener(this);
        tvPopPrice = view.findViewById(R.id.tv_pop_price);
        tvPopUsedCouponPrice = view.findViewById(R.id.tv_pop_used_couponprice);//使用优惠券后价格
        tvStorage = view.findViewById(R.id.tv_pop_storage);//库存
        tvChoose = view.findViewById(R.id.tv_pop_specification);
        RecyclerView rv_sku = view.findViewById(R.id.rv_sku);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sku.setLayoutManager(llm);
        rv_sku.setFocusable(false);
        // Without goodsAttrsBean, attributes and stockGoods stay null and the adapter receives
        // nulls.
        if (goodsAttrsBean != null) {
            attributes = goodsAttrsBean.getAttributes();
            stockGoods = goodsAttrsBean.getStockGoods();
        }
        SkuAttrAdapter skuAttrAdapter = new SkuAttrAdapter(context, attributes, stockGoods);
        skuAttrAdapter.setListener(this);
        rv_sku.setAdapter(skuAttrAdapter);
        lyCount = view.findViewById(R.id.ly_count);
        lyNum = view.findViewById(R.id.ly_num);
        tvCount = view.findViewById(R.id.tv_pop_count);
        tvCoupons = view.findViewById(R.id.tv_coupons);//优惠券
        tvSure = view.findViewById(R.id.tv_pop_sure);
        tvAddCar = view.findViewById(R.id.tv_pop_addcar);
        tvBuyNow = view.findViewById(R.id.tv_pop_buynow);
        ivReduce = view.findViewById(R.id.iv_pop_reduce);
        ivAdd = view.findViewById(R.id.iv_pop_add);
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        if (detailData != null) {
            ProductDetailBean.InfoBean infoBean = detailData.getInfo();
            if (infoBean == null) {
                return;
            }
            setInfo(infoBean);
            setButtonStatus(infoBean);
        }
    }

    /**
     * Shows product-level values, not SKU values: total storage, a price and the medium-size
     * product picture. With activeState 1 the formatted activity price is shown; otherwise the
     * price string from the data block is shown as it arrives. The quantity row is hidden for a
     * points exchange (non-empty points) and for a group buy (activeState 3 with isSingleBuy
     * false). This method uses its own local activeState, not the field.
     */
    private void setInfo(ProductDetailBean.InfoBean infoBean) {
        int activeState = infoBean.getActiveState();
        int storage = infoBean.getStorage();
        tvStorage.setText("库存:" + storage);
        if (activeState != 1) {
            String price = detailData.getData().getPrice();
            tvPopPrice.setText(price);
        } else {
            tvPopPrice.setText("" + AppUtils.formatPrice(detailData.getInfo().getActivityprice()));
        }
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(infoBean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
        if (TextUtils.isEmpty(points)) {//不是积分兑换
            if (activeState == 3 && !isSingleBuy) {//拼团购买
                lyCount.setVisibility(View.GONE);
            } else {
                lyCount.setVisibility(View.VISIBLE);
            }
        } else {//积分兑换
            lyCount.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces every input but refreshes only the button labels and visibility through
     * setButtonStatus. The adapter's attribute lists, the shown price, the storage and the picture
     * are not rebuilt here.
     */
    public void setData(GoodsAttrsBean goodsAttrsBean, ProductDetailBean detailData,
                        String points, double productPrice, int type, boolean isSingleBuy, boolean isShowCar,
                        boolean isShowCoupon) {
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = productPrice;
        this.type = type;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
        if (isCreat) {//如果已经初始化了
            if (detailData != null) {
                ProductDetailBean.InfoBean infoBean = detailData.getInfo();
                if (infoBean == null) {
                    return;
                }
                setButtonStatus(infoBean);
            }
        }
    }

    /**
     * Scratch list for the picture preview, cleared at the start of each tap on the goods image.
     */
    private List<LocalMedia> select = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismissing here fires onDismiss, which restores the window alpha.
            case R.id.iv_delete:
                if (skuPop != null && skuPop.isShowing()) {
                    skuPop.dismiss();
                }
                break;
            case R.id.iv_goods:
                // Ignores a second quick tap so the preview activity is not started twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                select.clear();
                // The preview list holds the main product picture at index 0, followed by one
                // picture per PRODUCT_HASH entry.
                int position = 0;
                String pic_url = detailData.getInfo().getPicurl();
                LocalMedia media = new LocalMedia();
                media.setPath(ImageUrlUtils.getImageUrl(pic_url));
                media.setMimeType(1);
                select.add(media);
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_hash = detailData.getData().getPRODUCT_HASH();
                if (product_hash != null && product_hash.size() > 0) {
                    for (int i = 0; i < product_hash.size(); i++) {
                        ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfoBean = product_hash.get(i).getGoodsinfo();
                        String spec_private_value_id = goodsinfoBean.getSpec_private_value_id();
                        String url = goodsinfoBean.getPic_url();
                        LocalMedia media1 = new LocalMedia();
                        media1.setPath(ImageUrlUtils.getImageUrl(url));
                        media1.setMimeType(1);
                        select.add(media1);
                        // When the selected specification id equals the entry at i, the preview
                        // opens at i + 1 because the main picture sits at index 0. For example, a
                        // match at i = 2 opens index 3. If nothing matches, position stays 0.
                        if (TextUtils.isEmpty(my_specification_id)) {
                            position = 0;
                        } else {
                            if (my_specification_id.equals(spec_private_value_id)) {
                                position = i + 1;
                            }
                        }
                    }
                }
                //外部预览方法
                Intent mIntent = new Intent(context, PicturePreviewActivity.class);
                // The list is an ArrayList, which is Serializable, so it can be passed as an
                // intent extra.
                mIntent.putExtra("previewSelectList", (Serializable) select);
                mIntent.putExtra("position", position);
                mIntent.putExtra("hasVideo", false);
                context.startActivity(mIntent);
                break;
            // Has no upper limit, not even storage. It switches the minus icon back to its active
            // look and recomputes the coupon for the new total.
            case R.id.iv_pop_add:
                pop_num++;
                ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian));
                tvCount.setText("" + pop_num);
                InitCoupons();
                break;
            case R.id.iv_pop_reduce:
                // The quantity floor is 1: the count row shakes and nothing changes.
                if (pop_num == 1) {
                    AppUtils.shakeView(lyNum);//晃动动画
                    return;
                } else {
                    --pop_num;
                    // img_jian2 marks the state where reducing is not possible, and img_jian marks
                    // the state where it is.
                    if (pop_num == 1) {//不可减位置
                        ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian2));
                    } else {//可减位置
                        ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian));
                    }
                    tvCount.setText("" + pop_num);
                    InitCoupons();
                }
                break;
            // my_specification_id is null until the first attribute callback, and couponId is 0
            // when no coupon applies.
            case R.id.tv_pop_addcar://加入购物车
                if (onActionClickListener != null) {
                    onActionClickListener.addCar(pop_num, my_specification_id, couponId);
                }
                break;
            case R.id.tv_pop_buynow://立即购买
                if (onActionClickListener != null) {
                    onActionClickListener.buyNow(pop_num, my_specification_id, couponId);
                }
                break;
            case R.id.tv_pop_sure:
                if (onActionClickListener != null) {
                    onActionClickListener.onComplete(pop_num, my_specification_id, couponId);
                }
                break;
        }
    }

    /**
     * Joined value-id string built by the attribute callbacks. It is compared with each
     * PRODUCT_HASH spec_private_value_id and passed to the action callbacks.
     */
    private String my_specification_id;
    /**
     * Unit price of the last matched SKU, used by InitCoupons. It is not reset on deselection and
     * stays unchanged when a match yields no parseable price.
     */
    private double skuProductPrice;//sku的产品价格
    /**
     * Price passed in by the caller. Only setButtonStatus uses it, to decide the coupon wording on
     * the buttons.
     */
    private double productPrice;//产品价格
    /**
     * Id of the coupon currently applied; 0 means none.
     */
    private int couponId;//有价格优惠的优惠券id

    @Override
    public void selectedAttribute(String[] valueIds, String[] valueNames) {
        // attr collects the non-empty value names, each followed by "、", and choose drops the
        // final separator. For example, names {"Red","","L"} give "Red、L".
        String attr = "";
        String attrValueid = "";
        String choose = "";
        for (int i = 0; i < valueIds.length; i++) {
            if (!valueNames[i].equals("")) {
                attr += valueNames[i] + "、";
            }
            attrValueid += TextUtils.isEmpty(valueIds[i]) ? "无" : (valueIds[i] + "_");
        }
        // Each non-empty id adds "id_" and each empty one adds "无", and the last character is
        // then dropped. For example, {"12","34"} gives "12_34", {"12",""} gives "12_" and
        // {"","34"} gives "无34". valueIds must hold at least one entry, and valueNames must have at least
        // as many entries as valueIds.
        attrValueid = attrValueid.substring(0, attrValueid.length() - 1);
        if (attr.length() != 0) {
            choose = attr.substring(0, attr.length() - 1);
        }
        my_specification_id = attrValueid;
        // The price is cleared first. If the specification is complete but no PRODUCT_HASH entry
        // matches, or activeState is outside 0 to 3, it stays empty.
        tvPopPrice.setText("");
        tvChoose.setText("已选:" + choose);
        ProductDetailBean.InfoBean infoBean = detailData.getInfo();
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_hash = detailData.getData().getPRODUCT_HASH();
        // A "无" or a trailing "_" means at least one attribute has no value yet, so the
        // product-level info is shown instead of a SKU.
        if (attrValueid.contains("无") || "_".equals(attrValueid.substring(attrValueid.length() - 1, attrValueid.length()))) {//如果attrs;数据不完整
            setInfo(infoBean);
        } else {
            // The first entry whose id equals the joined string wins, because the loop breaks
            // after handling it.
            for (int i = 0; i < product_hash.size(); i++) {
                String specprivatevalueid = product_hash.get(i).getGoodsinfo().getSpec_private_value_id();
                String price = product_hash.get(i).getGoodsinfo().getPrice();
                String activityPrice = product_hash.get(i).getGoodsinfo().getActivityprice();
                if (attrValueid.equals(specprivatevalueid)) {
                    activeState = infoBean.getActiveState();
                    // 0 shows the normal price and 1 shows the activity price. For 2 and 3, a
                    // single purchase uses the normal price and otherwise the activity price
                    // applies.
                    switch (activeState) {
                        case 0://普通销售价格
                            tvPopPrice.setText(AppUtils.isDoubleString(price) ? AppUtils.formatPrice(Double.parseDouble(price)) : price);
                            if (AppUtils.isDoubleString(price)) {
                                skuProductPrice = Double.valueOf(price);
                            } else if (price.contains("-")) {
                                String[] temp = price.split("-");
                                if (temp.length > 0) {
                                    skuProductPrice = AppUtils.isDoubleString(temp[0]) ? Double.valueOf(temp[0]) : 0.0;
                                }
                            }
                            break;
                        case 1://活动销售
                            // parseDouble throws if activityPrice is null or not numeric.
                            tvPopPrice.setText(AppUtils.formatPrice(Double.parseDouble(activityPrice)));
                            skuProductPrice = Double.parseDouble(activityPrice);
                            break;
                        case 2://秒杀
                        case 3://拼团
                            if (isSingleBuy) {
                                tvPopPrice.setText(AppUtils.isDoubleString(price) ? AppUtils.formatPrice(Double.parseDouble(price)) : price);
                                if (AppUtils.isDoubleString(price)) {
                                    skuProductPrice = Double.valueOf(price);
                                } else if (price.contains("-")) {
                                    String[] temp = price.split("-");
                                    if (temp.length > 0) {
                                        skuProductPrice = AppUtils.isDoubleString(temp[0]) ? Double.valueOf(temp[0]) : 0.0;
                                    }
                                }
                            } else {
                                tvPopPrice.setText(AppUtils.formatPrice(Double.parseDouble(activityPrice)));
                                skuProductPrice = Double.parseDouble(activityPrice);
                            }
                            break;
                    }
                    // Runs after skuProductPrice is set, so the coupon is chosen for the new unit
                    // price times the current quantity.
                    InitCoupons();
                    tvStorage.setText("库存:" + product_hash.get(i).getGoodsinfo().getStorage());
                    // Uses the SKU picture when there is one and otherwise the product picture,
                    // both at thumbnail size.
                    String url = product_hash.get(i).getGoodsinfo().getPic_url();
                    if (url != null && !url.equals("")) {
                        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(url, AppConstants.THUMB_SIZE), ivGoods);
                    } else {
                        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(infoBean.getPicurl(), AppConstants.THUMB_SIZE), ivGoods);
                    }
                    // selectedAttr is reported only for a fully matched specification.
                    if (null != onActionClickListener) {
                        onActionClickListener.selectedAttr(choose);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Scratch list that getCoponsRange clears and refills on each call.
     */
    List<ProductCoponModel.DataBean> couponsList = new ArrayList<>();

    /**
     * Nothing happens when the activeState field is 2 or the product has no coupons, so the
     * earlier coupon text and couponId are left as they were. For example, a unit price of 30 with
     * quantity 2 gives 60, and a coupon with minusprice 50 and price 10 shows a post-coupon price
     * of 50. When isShowCoupon is false, a qualifying coupon is still hidden and couponId becomes
     * 0.
     */
    private void InitCoupons() {
        List<ProductCoponModel.DataBean> couponRangeBeans = detailData.getCoupon();
        if (activeState != 2) {
            if (couponRangeBeans != null && couponRangeBeans.size() > 0) {
                ProductCoponModel.DataBean couponRanges = getCoponsRange(couponRangeBeans, skuProductPrice * pop_num);
                if (couponRanges != null && isShowCoupon) {
                    tvCoupons.setVisibility(View.VISIBLE);
                    couponId = couponRanges.getCouponId();
                    // getMinusprice is the spending threshold and getPrice is the amount taken
                    // off.
                    double require_price = couponRanges.getMinusprice();
                    double minus_price = couponRanges.getPrice();
                    double used_price = skuProductPrice * pop_num - minus_price;
                    LogUtils.errorLong("券后价格", "used:" + used_price);
                    tvPopUsedCouponPrice.setVisibility(View.VISIBLE);
                    tvPopUsedCouponPrice.setText(SpanTextBuilder.create(context, "券后")
                            .append("¥" + AppUtils.formatPrice(used_price))
                            .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                            .build());
                    tvCoupons.setText(SpanTextBuilder.create(context, "当前商品可使用 ")
                            .append("满" + AppUtils.formatPrice(require_price) + "减" + AppUtils.formatPrice(minus_price))
                            .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                            .append(" 店铺优惠券").setForegroundColor(context.getResources().getColor(R.color.black_999)).build());
                } else {
                    // INVISIBLE keeps the coupon line's space in the layout, while the post-coupon
                    // price is removed entirely.
                    tvCoupons.setVisibility(View.INVISIBLE);
                    tvPopUsedCouponPrice.setVisibility(View.GONE);
                    couponId = 0;
                }
            }
        }
    }

    @Override
    public void uncheckAttribute(String[] valueIds, String[] valueNames) {
        String attrValueid = "";
        String attr = "";
        String choose = "";
        for (int i = 0; i < valueIds.length; i++) {
            if (!valueNames[i].equals("")) {
                attr += valueNames[i] + "、";
            }
            attrValueid += TextUtils.isEmpty(valueIds[i]) ? "无" : (valueIds[i] + "_");
        }
        attrValueid = attrValueid.substring(0, attrValueid.length() - 1);
        if (attr.length() != 0) {
            choose = attr.substring(0, attr.length() - 1);
        }
        my_specification_id = attrValueid;
        tvChoose.setText("已选:" + choose);
        tvPopPrice.setText("");
        tvCoupons.setVisibility(View.INVISIBLE);
        tvPopUsedCouponPrice.setVisibility(View.GONE);
        couponId = 0;
        setInfo(detailData.getInfo());
        if (null != onActionClickListener) {
            onActionClickListener.uncheckAttr(choose);
        }
    }

    /**
     * With no stored user id, this starts the login screen and leaves the buttons at their layout
     * defaults. Because the constructor calls this, building the popup while logged out opens
     * login. Labels are based on productPrice rather than the SKU price.
     */
    private void setButtonStatus(ProductDetailBean.InfoBean infoBean) {
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            List<ProductCoponModel.DataBean> couponRangeBeans = detailData.getCoupon();
            int activeState = infoBean.getActiveState();
            if (isShowCar) {
                tvAddCar.setVisibility(View.VISIBLE);
                tvBuyNow.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.GONE);
            } else {
                tvSure.setVisibility(View.VISIBLE);
                tvAddCar.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
            }
            // When this info's activeState is 2, only tvSure changes, reading either single
            // purchase or group purchase.
            if (activeState != 2) {
                if (couponRangeBeans != null && couponRangeBeans.size() > 0 && isShowCoupon) {
                    // This sets couponId from productPrice alone. getCoponsRange returns only
                    // coupons whose threshold is at or below productPrice, so a non-null result
                    // makes the threshold test below hold, and only productPrice > 0 decides the
                    // branch. When the result is null, the labels keep their previous text.
                    ProductCoponModel.DataBean couponRanges = getCoponsRange(couponRangeBeans, productPrice);
                    if (couponRanges != null) {
                        couponId = couponRanges.getCouponId();
                        double require_price = couponRanges.getMinusprice();//满多少
                        if (productPrice > 0 && productPrice >= require_price) {
                            // When type is not 1, only tvSure is relabeled and tvBuyNow keeps its
                            // current text.
                            if (type == 1) {
                                tvSure.setText("领券购买");
                                tvBuyNow.setText("领券购买");
                            } else {
                                tvSure.setText("确定");
                            }
                        } else {
                            tvSure.setText("确定");
                            tvBuyNow.setText("立即购买");
                        }
                    }
                } else {
                    tvSure.setText("确定");
                    tvBuyNow.setText("立即购买");
                }
            } else {
                if (isSingleBuy) {
                    tvSure.setText("单独购买");
                } else {
                    tvSure.setText("拼团购买");
                }
            }
        }
    }

    /**
     * 获取下单时最优选中的优惠券
     */
    private ProductCoponModel.DataBean getCoponsRange(List<ProductCoponModel.DataBean> couponRangeBeans, double price) {
        couponsList.clear();
        for (int i = 0; i < couponRangeBeans.size(); i++) {
            ProductCoponModel.DataBean dataBean = couponRangeBeans.get(i);
            double minus_price = dataBean.getMinusprice();//满多少
            if (price >= minus_price) {
                couponsList.add(dataBean);
            }
        }
        if (couponsList != null && couponsList.size() > 0) {

            for (int j = couponsList.size() - 1; j >= 0; j--) {
                ProductCoponModel.DataBean dataBean = couponsList.get(j);
                double minus_price = dataBean.getMinusprice();//满多少
                int limitNum = dataBean.getLimitnum();//限领数量
                int useCount = dataBean.getUse_count();//使用数量
                if (price >= minus_price && useCount < limitNum) {
                    return dataBean;
                }
            }
        }
        return null;
    }

    public void show(View view) {
        // The window is dimmed again here because restoreAlphaAndDismiss() restored full opacity on the last
        // dismissal.
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 0.8f;
            mWindow.setAttributes(params);
        }
        if (skuPop != null) {
            // The anchor view only supplies the window to attach to, and the popup is placed at
            // the bottom with no offset.
            skuPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Public way to close the popup; it takes the same path as an outside touch.
     */
    public void dismiss() {
        restoreAlphaAndDismiss();
    }

    /**
     * selectedAttr receives the chosen-name text after a full match, and uncheckAttr receives it
     * after a deselection. The other three methods receive the quantity, the joined specification
     * id and the coupon id.
     */
    public interface OnActionClickListener {
        void selectedAttr(String attr);

        void uncheckAttr(String attr);

        void addCar(int num, String attributeValueId, int couponId);

        void buyNow(int num, String attributeValueId, int couponId);

        void onComplete(int pop_num, String my_specification_id, int couponId);
    }
}
