/*
 * Shows a bottom popup where a shopper picks product attribute values and a quantity, then reports
 * the choice to the host page through OnActionClickListener. The constructor inflates the layout,
 * wires the buttons to onClick and gives the attribute and stock lists to SkuAttrAdapter. The
 * adapter calls back selectedAttribute or uncheckAttribute as values change. Those callbacks join
 * the chosen value ids into my_specification_id. When every attribute is set, they look that id up
 * in the product's PRODUCT_HASH to show the matching price, stock and picture; otherwise setInfo
 * shows product-level info. show dims the host window and restoreAlphaAndDismiss, also run from
 * onDismiss, undoes the dim, while pop_num and my_specification_id travel with the action
 * callbacks.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.activity.sku.SkuAttributeListener;
import com.cn.nordenor.adapter.SkuAttrAdapter;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * sku选择弹窗
 */
public class SkuPopup2Window implements View.OnClickListener, PopupWindow.OnDismissListener, SkuAttributeListener {
    public static final String TAG = "SkuPopupWindow";
    private final Context context;
    private Window mWindow;
    private LinearLayout lyNum;
    private PopupWindow skuPop;
    /**
     * Purchase quantity sent with every action callback. It starts at 1, the reduce button keeps
     * it from going below 1, and the add button applies no upper limit.
     */
    private int pop_num = 1;
    private TextView tvSure, tvChoose, tvPopPrice, tvPopUsedCouponPrice, tvCount;
    private ImageView ivAdd, ivReduce;
    private ImageView ivGoods;
    private TextView tvAddCar, tvBuyNow;
    private GoodsAttrsBean goodsAttrsBean;

    private View lyCount;
    private boolean isCreat;
    private List<GoodsAttrsBean.AttributesBean> attributes;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    private TextView tvStorage;
    private StraightDownBean.ProductlistBean detailData;
    private String points;
    private boolean isSingleBuy = true;
    private boolean isShowCar, isShowCoupon;
    private TextView tvCoupons;
    /**
     * Value ids of the current attribute choice joined by underscores, e.g. "12_34". It is null
     * until the adapter reports a first change, so a button pressed before that passes null as the
     * properties argument.
     */
    private String my_specification_id;
    /**
     * Reused preview list that is cleared and refilled on each tap of the goods image, then passed
     * as an Intent extra.
     */
    private List<LocalMedia> select = new ArrayList<>();

    public SkuPopup2Window(Context context, GoodsAttrsBean goodsAttrsBean, StraightDownBean.ProductlistBean detailData, String points, double price, boolean isSingleBuy,
                           boolean isShowCar, boolean isShowCoupon) {
        this.context = context;
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = price;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_sku, null);
        initView(view);
        // Full width and content height, so the popup sits as a sheet across the bottom when show
        // places it with Gravity.BOTTOM.
        skuPop = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        skuPop.setContentView(view);
        // A transparent but non-null background, together with focusable and outside-touchable,
        // lets a touch outside the popup or the back key close it, which then runs onDismiss.
        skuPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        skuPop.setTouchable(true);
        skuPop.setFocusable(true);
        skuPop.setOutsideTouchable(true);
        skuPop.setAnimationStyle(R.style.anim_menu_bottombar);

        // The context must be an Activity or this cast throws. The host window is dimmed to 0.8
        // alpha only when show is called.
        mWindow = ((Activity) context).getWindow();
        skuPop.update();
        skuPop.setOnDismissListener(this);
    }


    /**
     * Callbacks to the host page. When this class sends them, id is always 0 and properties is
     * my_specification_id.
     */
    public interface OnActionClickListener {

        void buyNow(int number, String properties, int id);

        void addCar(int number, String properties, int id);

        void onComplete(int number, String properties, int id);

        void selectedAttr(String str);

        void uncheckAttr(String str);
    }

    private OnActionClickListener onActionClickListener;

    public void setOnActionClick(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Runs however the popup closes: close icon, outside touch, back key or dismiss(). This way
     * the host window's dim is undone each time.
     */
    @Override
    public void onDismiss() {
        restoreAlphaAndDismiss();
    }

    /**
     * Resets the host window alpha to 1 and closes the popup if it is still open. When called from
     * dismiss(), skuPop.dismiss() fires onDismiss, which re-enters here; the isShowing check then
     * finds the popup closed, so the second pass only resets alpha.
     */
    public void restoreAlphaAndDismiss() {
        if (mWindow != null) {
            final WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1f;
            mWindow.setAttributes(params);
        }

        if (skuPop != null && skuPop.isShowing())
            skuPop.dismiss();
    }

    /**
     * Binds views and wires click handlers. When goodsAttrsBean is null, attributes and stockGoods
     * stay null and are passed to SkuAttrAdapter as they are. Only the confirm button is left
     * visible, so onComplete is the action callback reachable from the popup's own buttons.
     */
    private void initView(View view) {
        isCreat = true;
        ivGoods = view.findViewById(R.id.iv_goods);
        ivGoods.setOnClickListener(this);
        tvPopPrice = view.findViewById(R.id.tv_pop_price);
        tvPopUsedCouponPrice = view.findViewById(R.id.tv_pop_used_couponprice);
        tvStorage = view.findViewById(R.id.tv_pop_storage);
        tvChoose = view.findViewById(R.id.tv_pop_specification);
        RecyclerView rvSku = view.findViewById(R.id.rv_sku);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvSku.setLayoutManager(llm);
        rvSku.setFocusable(false);//让recycleView失去焦点，将焦点转移给父布局
        if (goodsAttrsBean != null) {
            attributes = goodsAttrsBean.getAttributes();
            stockGoods = goodsAttrsBean.getStockGoods();
        }
        // Registering this class as the adapter's listener routes value changes to
        // selectedAttribute and uncheckAttribute.
        SkuAttrAdapter adapter = new SkuAttrAdapter(context, attributes, stockGoods);
        adapter.setListener(this);
        rvSku.setAdapter(adapter);
        lyCount = view.findViewById(R.id.ly_count);
        lyNum = view.findViewById(R.id.ly_num);
        tvCount = view.findViewById(R.id.tv_pop_count);
        tvCoupons = view.findViewById(R.id.tv_coupons);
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
            setInfo();
        }
        tvSure.setVisibility(View.VISIBLE);
        tvAddCar.setVisibility(View.GONE);
        tvBuyNow.setVisibility(View.GONE);
    }


    /**
     * Shows product-level stock, member price and the first gallery image. It is used at start,
     * for an incomplete choice and after a value is cleared. detailData must be non-null with at
     * least one image, since get(0) throws on an empty list.
     */
    private void setInfo() {
        tvStorage.setText("库存:" + detailData.getStorage());
        tvPopPrice.setText("" + AppUtils.formatPrice(detailData.getMemberprice()));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(detailData.getImglist().get(0).getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
    }

    /**
     * Only replaces the stored fields. The views and the adapter built in initView keep their old
     * content, and the new detailData appears only when a later attribute callback or image tap
     * reads it.
     */
    public void setData(GoodsAttrsBean goodsAttrsBean, StraightDownBean.ProductlistBean detailData, String points, double price, boolean isSingleBuy, boolean isShowCar, boolean isShowCoupon) {
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = price;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods:
                // The double-click guard stops a quick double tap from opening two preview
                // activities.
                if (!DoubleUtils.isFastDoubleClick()) {
                    select.clear();
                    // The main image goes at index 0 and each PRODUCT_HASH picture follows it, so
                    // a SKU at list index i sits at preview index i + 1. For example, a match at i
                    // = 2 opens the preview at 3. With no match or no choice yet, it opens at 0 on
                    // the main image, and if several entries match, the last one wins.
                    int position = 0;
                    String picurl = detailData.getImglist().get(0).getPicurl();
                    LocalMedia media = new LocalMedia();
                    media.setPath(ImageUrlUtils.getImageUrl(picurl));
                    media.setMimeType(PictureConfig.TYPE_IMAGE);
                    select.add(media);

                    List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_HASH = detailData.getPRODUCT_HASH();
                    if (product_HASH != null && product_HASH.size() > 0) {
                        for (int i = 0; i < product_HASH.size(); i++) {
                            ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfo = product_HASH.get(i).getGoodsinfo();
                            String spec_private_value_id = goodsinfo.getSpec_private_value_id();
                            String pic_url = goodsinfo.getPic_url();
                            LocalMedia media1 = new LocalMedia();
                            media1.setPath(ImageUrlUtils.getImageUrl(pic_url));
                            media1.setMimeType(PictureConfig.TYPE_IMAGE);
                            select.add(media1);
                            if (!TextUtils.isEmpty(my_specification_id)) {
                                if (my_specification_id.equals(spec_private_value_id)) {
                                    position = i + 1;
                                }
                            }

                        }
                    }
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    // The cast works because select is an ArrayList, which implements
                    // Serializable.
                    intent.putExtra("previewSelectList", (Serializable) select);
                    intent.putExtra("position", position);
                    intent.putExtra("hasVideo", false);
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_delete:
                // Dismissing here triggers onDismiss, which restores the host window alpha.
                if (skuPop != null && skuPop.isShowing())
                    skuPop.dismiss();
                break;
            case R.id.tv_pop_buynow:
                if (onActionClickListener != null) {

                    onActionClickListener.buyNow(pop_num, my_specification_id,0);
                }
                break;
            case R.id.tv_pop_addcar:
                if (onActionClickListener != null) {
                    onActionClickListener.addCar(pop_num, my_specification_id,0);
                }
                break;
            case R.id.tv_pop_sure:
                if (onActionClickListener != null) {
                    onActionClickListener.onComplete(pop_num, my_specification_id,0);
                }
                break;
            case R.id.iv_pop_reduce:
                // At the minimum quantity the number row shakes instead of going to 0. Otherwise
                // the count drops and the reduce icon becomes img_jian2 at 1 and img_jian above
                // that.
                if (pop_num == 1) {
                    AppUtils.shakeView(lyNum);
                    return;
                }
                pop_num -= 1;
                if (pop_num == 1) {
                    ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian2));
                } else
                    ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian));
                tvCount.setText("" + pop_num);

                break;
            case R.id.iv_pop_add:
                // No upper bound is applied here. The reduce icon is set to img_jian because the
                // count is now at least 2.
                pop_num += 1;
                ivReduce.setImageDrawable(context.getResources().getDrawable(R.drawable.img_jian));
                tvCount.setText("" + pop_num);

                break;

        }
    }

    private double skuProductPrice;
    private double productPrice;

    /**
     * Called by the adapter when a value is chosen. attrNames is read at the same indexes as
     * attrValues, so it must be at least as long and hold no nulls. The price label is cleared
     * first and refilled either by setInfo or by a PRODUCT_HASH match, and selectedAttr fires only
     * on such a match.
     */
    @Override
    public void selectedAttribute(String[] attrValues, String[] attrNames) {
        String propertiesAttr = "";
        String str = "";
        for (int i = 0; i < attrValues.length; i++) {
            if (!attrNames[i].equals("")) {
                str = str + attrNames[i] + "、";
            }
            // A set value is appended with a trailing underscore and an unset one becomes "无" with
            // none. Values ["12", "34"] build "12_34_", and ["12", ""] build "12_无".
            propertiesAttr = propertiesAttr + (TextUtils.isEmpty(attrValues[i]) ? "无" : attrValues[i] + "_");
        }
        // Drops the last character, so "12_34_" becomes "12_34" and "12_无" becomes "12_". An empty
        // attrValues array leaves an empty string here, and substring(0, -1) throws.
        propertiesAttr = propertiesAttr.substring(0, propertiesAttr.length() - 1);

        if (str.length() != 0) {
            str = str.substring(0, str.length() - 1);
        }
        my_specification_id = propertiesAttr;
        tvPopPrice.setText("");

        tvChoose.setText("已选:" + str);
        List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_HASH = detailData.getPRODUCT_HASH();

        // Detects an incomplete choice. An unset value before the last leaves "无" in the string,
        // and an unset last value leaves a trailing underscore after the trim, as in "12_".
        if (propertiesAttr.contains("无") || "_".equals(propertiesAttr.substring(propertiesAttr.length() - 1, propertiesAttr.length()))) {
            //是否包括无参数
            setInfo();
        } else {
            // PRODUCT_HASH must be non-null once every attribute is set, since size() is called on
            // it. The first entry whose spec_private_value_id equals the joined ids wins. With no
            // match, the price label stays empty, stock and image keep their last values, and no
            // callback fires.
            for (int i = 0; i < product_HASH.size(); i++) {
                String spec_private_value_id = product_HASH.get(i).getGoodsinfo().getSpec_private_value_id();
                String price = product_HASH.get(i).getGoodsinfo().getPrice();

                if (propertiesAttr.equals(spec_private_value_id)) {

                    tvPopPrice.setText(AppUtils.isDoubleString(price) ? AppUtils.formatPrice(Double.parseDouble(price)) : price);
                    // A plain number is stored directly. For a range such as "99.00-129.00", the
                    // lower bound 99.0 is stored, or 0 when that part is not numeric; a price that
                    // is neither keeps the previous value.
                    if (AppUtils.isDoubleString(price)) {
                        skuProductPrice = Double.valueOf(price);
                    } else {
                        if (price.contains("-")) {
                            String[] split = price.split("-");
                            if (split.length > 0) {
                                if (AppUtils.isDoubleString(split[0])) {
                                    skuProductPrice = Double.valueOf(split[0]);
                                } else {
                                    skuProductPrice = 0;
                                }
                            }
                        }
                    }

                    tvStorage.setText("库存:" + product_HASH.get(i).getGoodsinfo().getStorage());
                    String pic_url = product_HASH.get(i).getGoodsinfo().getPic_url();
                    // The SKU picture is used when present; otherwise the first gallery image is
                    // used, both at thumbnail size.
                    if (pic_url != null && !pic_url.equals("")) {

                        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(pic_url, AppConstants.THUMB_SIZE), ivGoods);
                    } else {
                        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(detailData.getImglist().get(0).getPicurl(), AppConstants.THUMB_SIZE), ivGoods);

                    }
                    if (onActionClickListener != null) {
                        onActionClickListener.selectedAttr(str);
                    }

                    return;
                }


            }
        }

    }


    /**
     * Called by the adapter when a value is cleared. It builds my_specification_id and the
     * chosen-name label as selectedAttribute does, with the same need for a non-empty attrValues.
     * It then resets to product-level info and passes the label to uncheckAttr.
     */
    @Override
    public void uncheckAttribute(String[] attrValues, String[] attrNames) {
        String propertiesAttr = "";
        String str = "";
        String joinedNames = "";
        for (int i = 0; i < attrValues.length; i++) {
            if (!attrNames[i].equals("")) {
                joinedNames = joinedNames + attrNames[i] + "、";
            }
            propertiesAttr = propertiesAttr + (TextUtils.isEmpty(attrValues[i]) ? "无" : attrValues[i] + "_");


        }
        propertiesAttr = propertiesAttr.substring(0, propertiesAttr.length() - 1);
        if (joinedNames.length() != 0) {
            str = joinedNames.substring(0, joinedNames.length() - 1);
        }
        my_specification_id = propertiesAttr;

        tvChoose.setText("已选:" + str);
        tvPopPrice.setText("");

        // INVISIBLE keeps the coupon label's space in the layout, while GONE removes the
        // used-coupon price entirely.
        tvCoupons.setVisibility(View.INVISIBLE);
        tvPopUsedCouponPrice.setVisibility(View.GONE);
        setInfo();
        if (onActionClickListener != null) {
            onActionClickListener.uncheckAttr(str);
        }

    }


    /**
     * Dims the host window to 0.8 alpha and shows the popup at the bottom of the anchor's window
     * with zero offsets. The anchor serves only to find that window.
     */
    public void show(View anchor) {
        if (mWindow != null) {
            final WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 0.8f;
            mWindow.setAttributes(params);
        }
        if (skuPop != null)
            skuPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Closes the popup from outside code. Alpha is reset here and then again by the dismiss
     * listener.
     */
    public void dismiss() {
        restoreAlphaAndDismiss();
    }
}
