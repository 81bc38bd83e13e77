/*
 * Lets the user pick a product's spec attributes, quantity and coupon in a bottom sheet, then
 * reports the choice through OnActionClickListener as a count, a spec id string and a coupon id.
 * setData must run before the dialog is created, because initView reads the stored beans and
 * points only once, when onCreateDialog first builds the content; later setData calls only refresh
 * the buttons. The attribute adapter calls back into selectedAttribute and uncheckAttribute, which
 * rebuild the spec id, look up the matching SKU price and pass it on to InitCoupons. InitCoupons
 * and setButtonStatus both pick a coupon through getCoponsRange and write the shared couponId that
 * the action buttons send.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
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

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SkuBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener, SkuAttributeListener {

    /**
     * Taken from the parent of the inflated content in onCreateDialog; onStart and doclick use it
     * without a null check, so they rely on onCreateDialog having run first.
     */
    private BottomSheetBehavior mBehavior;

    /**
     * Cached so that repeat calls to onCreateDialog return the same dialog instead of inflating
     * and binding the views again.
     */
    private BottomSheetDialog dialog;

    private OnActionClickListener onActionClickListener;
    private ImageView ivGoods, ivReduce, ivAdd;
    private TextView tvPopPrice, tvStorage, tvChoose, tvCount, tvSure, tvAddCar, tvBuyNow;
    private TextView tvCoupons, tvPopUsedCouponPrice;//优惠券----使用指定优惠券就可以享受降低价格至
    private GoodsAttrsBean goodsAttrsBean;
    private ProductDetailBean detailData;
    private String points;
    private List<GoodsAttrsBean.AttributesBean> attributes;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    /**
     * Never goes below 1, because the reduce button returns at 1; the add button has no upper
     * bound.
     */
    private int pop_num = 1;//商品数量
    /**
     * Stays null until the adapter reports a selection; an incomplete choice, which contains "无"
     * or ends in "_", is still sent as is by the action buttons.
     */
    private String my_specification_id;//当前选中的规格id
    //用于判断单独购买还是拼团
    private boolean ispintuan;//活动类型---拼团
    /**
     * Stays 0 until a full spec matches; if the matched price is neither a number nor a range, the
     * previous value is kept.
     */
    private double skuProductPrice;//当前sku商品价格
    /**
     * The price handed to setData; setButtonStatus checks coupon thresholds against it, not
     * against the SKU price.
     */
    private double productPrice;
    private boolean isSingleBuy = true;
    private int type;
    private boolean isShowCar;
    private boolean isShowCoupon;
    /**
     * Set by initView, so that setData knows whether the buttons already exist and can be
     * refreshed.
     */
    private boolean isCreat;
    public static final String TAG = "SkuBottomSheetDialog";
    //当前选中的优惠券id
    private int couponId;
    /**
     * Scratch list reused by getCoponsRange; each call clears it first, so it only holds the
     * matches of the last call.
     */
    List<ProductCoponModel.DataBean> couponsList = new ArrayList<>();

    public void setOnActionClick(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
            View v = View.inflate(getContext(), R.layout.layout_pop_sku, null);
            initView(v);
            dialog.setContentView(v);
            // The design library's sheet container gets a transparent background, so only the
            // inflated layout's own background shows.
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

            setCancelable(true);
            mBehavior = BottomSheetBehavior.from((View) v.getParent());
        }

        return dialog;
    }

    private void initView(View v) {
        LogUtils.errorLong(TAG, "initView");
        isCreat = true;
        ivGoods = (ImageView) v.findViewById(R.id.iv_goods);
        tvPopPrice = (TextView) v.findViewById(R.id.tv_pop_price);
        tvPopUsedCouponPrice = (TextView) v.findViewById(R.id.tv_pop_used_couponprice);
        tvStorage = (TextView) v.findViewById(R.id.tv_pop_storage);
        tvChoose = (TextView) v.findViewById(R.id.tv_pop_specification);
        RecyclerView rvSku = (RecyclerView) v.findViewById(R.id.rv_sku);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSku.setLayoutManager(manager);
        rvSku.setFocusable(false);


        // Without goodsAttrsBean from setData both lists stay null, and the adapter is built with
        // nulls.
        if (null != goodsAttrsBean) {
            attributes = goodsAttrsBean.getAttributes();
            stockGoods = goodsAttrsBean.getStockGoods();
        }

        SkuAttrAdapter skuAttrAdapter = new SkuAttrAdapter(getContext(), attributes, stockGoods);
        skuAttrAdapter.setListener(this);
        rvSku.setAdapter(skuAttrAdapter);
        View ly_count = v.findViewById(R.id.ly_count);
        //积分商城不显示数量选择
        if (TextUtils.isEmpty(points)) {
            ly_count.setVisibility(View.VISIBLE);
        } else {
            ly_count.setVisibility(View.GONE);
        }
        tvCount = (TextView) v.findViewById(R.id.tv_pop_count);
        tvCoupons = (TextView) v.findViewById(R.id.tv_coupons);
        tvSure = (TextView) v.findViewById(R.id.tv_pop_sure);
        tvAddCar = (TextView) v.findViewById(R.id.tv_pop_addcar);
        tvBuyNow = (TextView) v.findViewById(R.id.tv_pop_buynow);
        ivReduce = (ImageView) v.findViewById(R.id.iv_pop_reduce);
        ivAdd = (ImageView) v.findViewById(R.id.iv_pop_add);
        View iv_delete = v.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // If the info bean is missing, the price, storage, image and button labels are left as the
        // layout defines them.
        if (detailData != null) {
            ProductDetailBean.InfoBean data = detailData.getInfo();
            if (data == null)
                return;
            setInfo(data);
            setButtonStatus(data);
        }
    }

    //设置商品价格
    private void setInfo(ProductDetailBean.InfoBean data) {

        // This local shadows the field of the same name, so showing the base price does not change
        // how InitCoupons treats group-buy.
        boolean ispintuan = data.isIspintuan();
        String isspecialoffer = data.getIsspecialoffer();

        int storage = data.getStorage();
        tvStorage.setText("库存:" + storage);
        // Group-buy and normal items show the raw price string from data, which may be a range;
        // only the special offer "1" case formats a number from the activity price.
        if (ispintuan) {
            String price = detailData.getData().getPrice();
            tvPopPrice.setText(price);
        } else {
            if ("1".equals(isspecialoffer)) {
                double priceStr = detailData.getInfo().getActivityprice();

                tvPopPrice.setText("" + AppUtils.formatPrice((priceStr)));

            } else {
                String price = detailData.getData().getPrice();
                tvPopPrice.setText(price);
            }
        }

        // The base view uses the product's main picture at large size; a matched SKU later
        // switches to a thumbnail.
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(data.getPicurl(), AppConstants.IMAGE_SIZE_LARGE), ivGoods);

    }

    public void setData(GoodsAttrsBean goodsAttrsBean, ProductDetailBean detailData, String points, double productPrice, int type, boolean isSingleBuy, boolean isShowCar, boolean isShowCoupon) {
        this.goodsAttrsBean = goodsAttrsBean;
        this.detailData = detailData;
        this.points = points;
        this.productPrice = productPrice;
        this.type = type;
        this.isSingleBuy = isSingleBuy;
        this.isShowCar = isShowCar;
        this.isShowCoupon = isShowCoupon;

        // Before the view exists the values are only stored and initView applies them; afterwards
        // only the buttons are refreshed, while price, attributes and the count row keep what
        // initView showed.
        if (isCreat && detailData != null) {
            ProductDetailBean.InfoBean data = detailData.getInfo();
            if (data == null)
                return;
            setButtonStatus(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            case R.id.iv_pop_reduce:
                if (pop_num == 1) {
                    return;
                }
                pop_num--;
                // The reduce icon switches to img_jian2 at the floor of 1 and back to img_jian
                // above it.
                if (pop_num == 1) {
                    ivReduce.setImageDrawable(getResources().getDrawable(R.drawable.img_jian2));
                } else {
                    ivReduce.setImageDrawable(getResources().getDrawable(R.drawable.img_jian));
                }
                tvCount.setText(pop_num + "");
                //用于显示使用指定优惠券可以降到多少钱
                InitCoupons();
                break;
            case R.id.iv_pop_add:
                // Adding always re-enables the reduce icon, since the count is now at least 2.
                pop_num++;
                ivReduce.setImageDrawable(getResources().getDrawable(R.drawable.img_jian));
                tvCount.setText(pop_num + "");
                // Recomputed because the coupon threshold is checked against the SKU price times
                // the count.
                InitCoupons();
                break;
            case R.id.tv_pop_addcar:
                // Each action sends the current count, the spec id (null if nothing was selected
                // yet) and the coupon id last chosen by InitCoupons or setButtonStatus.
                if (onActionClickListener != null) {
                    onActionClickListener.addCar(pop_num, my_specification_id, couponId);
                }
                break;
            case R.id.tv_pop_buynow:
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

    @Override
    public void onStart() {
        super.onStart();
        // Opened fully expanded; skipping the collapsed state makes a downward drag hide the sheet
        // instead of stopping half way.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setSkipCollapsed(true);

    }

    public void doclick(View view) {
        // Hides the sheet through the behavior rather than calling dismiss.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void selectedAttribute(String[] valueIds, String[] valueNames) {
        String idValue = "";
        String typeStr = "";
        String str = "";
        // Names are joined with "、" and blank names are skipped, so names ["Red","","L"] give
        // "Red、L" once the last separator is trimmed. valueNames must be at least as long as
        // valueIds, and no entry may be null.
        for (int i = 0; i < valueIds.length; i++) {
            if (!valueNames[i].equals("")) {
                str += valueNames[i] + "、";
            }
            // An empty id adds "无" with no "_", so a blank picks up the next id. For example,
            // ["12","34"] gives "12_34_", which trims to "12_34", while ["12",""] gives "12_无",
            // which trims to "12_". This method expects at least one id, because an empty array
            // makes substring(0, -1) throw.
            idValue += TextUtils.isEmpty(valueIds[i]) ? "无" : valueIds[i] + "_";
        }
        idValue = idValue.substring(0, idValue.length() - 1);
        if (str.length() != 0) {
            typeStr = str.substring(0, str.length() - 1);
        }
        my_specification_id = idValue;

        // Cleared first, so if no PRODUCT_HASH entry matches the complete id, the price stays
        // blank.
        tvPopPrice.setText("");
        tvChoose.setText("已选:" + typeStr);

        ProductDetailBean.InfoBean data = detailData.getInfo();

        List<ProductDetailBean.DataBean.PRODUCTHASHBean> product_hash = detailData.getData().getPRODUCT_HASH();
        // An id holding "无" or ending in "_" means some attribute is still blank, so the base
        // product info is shown instead of a SKU lookup.
        if (idValue.contains("无") || "_".equals(idValue.substring(idValue.length() - 1, idValue.length()))) {
            setInfo(data);
            return;
        }
        // Only the first entry whose spec id equals idValue is used; the loop breaks after it.
        for (int i = 0; i < product_hash.size(); i++) {
            String spec_private_value_id = product_hash.get(i).getGoodsinfo().getSpec_private_value_id();
            String price = product_hash.get(i).getGoodsinfo().getPrice();
            String activityprice = product_hash.get(i).getGoodsinfo().getActivityprice();
            if (idValue.equals(spec_private_value_id)) {
                String isspecialoffer = data.getIsspecialoffer();
                ispintuan = data.isIspintuan();
                // Group-buy single purchase and normal items that are not on offer use price;
                // group-buy joint purchase and special offers use activityprice.
                if (ispintuan) {
                    if (isSingleBuy) {
                        tvPopPrice.setText(AppUtils.isDoubleString(price) ? AppUtils.formatPrice(Double.parseDouble(price)) : price);
                        if (AppUtils.isDoubleString(price)) {
                            skuProductPrice = Double.valueOf(price);
                        } else if (price.contains("-")) {//范围的停取第一个
                            // For a range such as "59-99" the split gives "59", which becomes the
                            // SKU price; a first part that is not a number gives 0.
                            String[] priceSplit = price.split("-");
                            if (priceSplit.length > 0) {
                                skuProductPrice = AppUtils.isDoubleString(priceSplit[0]) ? Double.valueOf(priceSplit[0]) : 0;
                            }
                        }

                    } else {
                        tvPopPrice.setText(AppUtils.formatPrice(Double.parseDouble(activityprice)));
                        skuProductPrice = Double.parseDouble(activityprice);

                    }
                } else {
                    //0-普通展示   1- 活动
                    if ("1".equals(isspecialoffer)) {
                        tvPopPrice.setText(AppUtils.formatPrice(Double.parseDouble(activityprice)));
                        skuProductPrice = Double.parseDouble(activityprice);
                    } else {
                        tvPopPrice.setText(AppUtils.isDoubleString(price) ? AppUtils.formatPrice(Double.parseDouble(price)) : price);

                        if (AppUtils.isDoubleString(price)) {
                            skuProductPrice = Double.valueOf(price);
                        } else if (price.contains("-")) {//范围的停取第一个
                            String[] priceSplit = price.split("-");
                            if (priceSplit.length > 0) {
                                skuProductPrice = AppUtils.isDoubleString(priceSplit[0]) ? Double.valueOf(priceSplit[0]) : 0;
                            }
                        }
                    }
                }

                // Runs after skuProductPrice is set, so the coupon threshold uses the new SKU
                // price.
                InitCoupons();

                tvStorage.setText("库存:" + product_hash.get(i).getGoodsinfo().getStorage());
                String pic_url = product_hash.get(i).getGoodsinfo().getPic_url();

                // An empty SKU picture falls back to the product's main picture, both loaded at
                // thumbnail size.
                if (null == pic_url || pic_url.equals("")) {

                    GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(data.getPicurl(), AppConstants.THUMB_SIZE), ivGoods);

                } else {
                    GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(pic_url, AppConstants.THUMB_SIZE), ivGoods);
                }
                // The listener only hears about selections that matched an entry; blank or
                // unmatched choices never call selectedAttr.
                if (onActionClickListener != null) {
                    onActionClickListener.selectedAttr(typeStr);
                }
                break;
            }
        }
    }

    private void InitCoupons() {

        List<ProductCoponModel.DataBean> couponBeans = detailData.getCoupon();
        // Returning here leaves the coupon row and couponId as they were, for example the value
        // that setButtonStatus set.
        if (ispintuan || couponBeans == null || couponBeans.size() <= 0)
            return;
        // The threshold is the line total, so a SKU price of 30.0 and a count of 2 check coupons
        // against 60.0.
        ProductCoponModel.DataBean couponBean = getCoponsRange(couponBeans, skuProductPrice * pop_num);
        // Hiding because coupons are switched off also clears couponId, so the action buttons then
        // send 0.
        if (couponBean == null || !isShowCoupon) {
            tvCoupons.setVisibility(View.INVISIBLE);
            tvPopUsedCouponPrice.setVisibility(View.GONE);
            couponId = 0;
            return;
        }
        tvCoupons.setVisibility(View.VISIBLE);
        couponId = couponBean.getCouponId();
        double minusprice = couponBean.getMinusprice();
        double price = couponBean.getPrice();
        // The shown after-coupon price subtracts the discount from the total, the same one the
        // threshold was checked against. For example, 30.0 * 2 - 10.0 shows 50.0.
        double used_coupon_price = skuProductPrice * pop_num - price;
        LogUtils.errorLong("券后价格", "used:" + used_coupon_price);
        tvPopUsedCouponPrice.setVisibility(View.VISIBLE);
        tvPopUsedCouponPrice.setText(SpanTextBuilder.create(getContext(), "券后")
                .append("\u00A5" + AppUtils.formatPrice(used_coupon_price)).setForegroundColor(getResources().getColor(R.color.AppRed))
                .build());
        // The coupon line shows threshold and discount in red; for example minusprice 50 and price
        // 10 read as 满50减10.
        tvCoupons.setText(SpanTextBuilder.create(getContext(), "当前商品可使用 ").append("满" + AppUtils.formatPrice(minusprice) + "减" + AppUtils.formatPrice(price)).setForegroundColor(getResources().getColor(R.color.AppRed))
                .append(" 店铺优惠券").setForegroundColor(getResources().getColor(R.color.black_999)).build());

    }


    @Override
    public void uncheckAttribute(String[] valueIds, String[] valueNames) {
        String idValue = "";
        String str = "";
        String typeStr = "";
        for (int i = 0; i < valueIds.length; i++) {
            if (!valueNames[i].equals("")) {
                str += valueNames[i] + "、";
            }
            // Builds the id and the names exactly as selectedAttribute does, so the same trimming
            // rules and the same need for at least one id apply.
            idValue += TextUtils.isEmpty(valueIds[i]) ? "无" : valueIds[i] + "_";
        }
        idValue = idValue.substring(0, idValue.length() - 1);
        if (str.length() != 0) {
            typeStr = str.substring(0, str.length() - 1);
        }
        my_specification_id = idValue;
        tvChoose.setText("已选:" + typeStr);
        tvPopPrice.setText("");

        // Unchecking clears the coupon row and couponId, but skuProductPrice and the ispintuan
        // field keep their last values for later quantity clicks.
        tvCoupons.setVisibility(View.INVISIBLE);
        tvPopUsedCouponPrice.setVisibility(View.GONE);
        couponId = 0;

        ProductDetailBean.InfoBean data = detailData.getInfo();
        // Restores the base price, storage and large picture, since no SKU is fully chosen any
        // more.
        setInfo(data);

        if (onActionClickListener != null) {
            onActionClickListener.uncheckAttr(typeStr);
        }
    }

    /**
     * 设置按钮状态：
     * 1、不是拼团 && 没有可用优惠券 ── 按钮显示：【确定】/【立即购买】
     * 2、是拼团 && 单独购买 ──按钮显示：【单独购买】
     * 3、是拼团 && 参与拼团 ──按钮显示：【拼团购买】
     * 4、不是拼团 && 有优惠券 && 商品价格达到满减金额 && type为1 ── 按钮显示：【领券购买】
     */
    private void setButtonStatus(ProductDetailBean.InfoBean data) {
        //跳转到登录界面
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            // A missing user id opens the login screen and returns before any button visibility or
            // label is set.
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        List<ProductCoponModel.DataBean> couponBeans = detailData.getCoupon();

        boolean isIntuan = data.isIspintuan();
        // isShowCar picks between the add-to-cart and buy-now pair and the single confirm button.
        if (isShowCar) {
            tvAddCar.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
        }
        if (!isIntuan) {
            if (couponBeans == null || couponBeans.size() <= 0 || !isShowCoupon) {
                tvSure.setText("确定");
                tvBuyNow.setText("立即购买");
                return;
            }

            // Uses productPrice from setData, so the label reflects the list price rather than the
            // selected SKU or count.
            ProductCoponModel.DataBean couponBean = getCoponsRange(couponBeans, productPrice);
            // With no qualifying coupon the labels keep their current text and couponId is left
            // unchanged.
            if (couponBean == null) {
                return;
            }
            // couponId is set here even when the labels end up at their defaults, so the buttons
            // may send it before InitCoupons runs.
            couponId = couponBean.getCouponId();
            double minusprice = couponBean.getMinusprice();
            // getCoponsRange already ensured productPrice reaches minusprice, so in effect the
            // productPrice > 0 test decides; a zero price with a zero-threshold coupon keeps the
            // default labels.
            if (productPrice > 0 && productPrice >= minusprice) {
                if (type == 1) {
                    tvSure.setText("领券购买");
                    tvBuyNow.setText("领券购买");
                } else {
                    tvSure.setText("确定");
                    tvBuyNow.setText("立即购买");
                }
            } else {
                tvSure.setText("确定");
                tvBuyNow.setText("立即购买");
            }


        } else {
            // Group-buy only relabels tvSure; tvBuyNow keeps whatever text it had.
            if (isSingleBuy) {
                tvSure.setText("单独购买");
            } else {
                tvSure.setText("拼团购买");
            }
        }
    }

    /**
     * Implemented by the host; the three purchase callbacks receive count, spec id and coupon id,
     * and the two attribute callbacks receive the joined attribute names.
     */
    public interface OnActionClickListener {
        void addCar(int num, String specId, int couponId);

        void onComplete(int num, String specId, int couponId);

        void buyNow(int num, String specId, int couponId);

        void selectedAttr(String str);

        void uncheckAttr(String typeStr);
    }

    /**
     * Returns the coupon nearest the end of the list whose threshold the price reaches and that
     * still has uses left, that is limitnum greater than use_count, or null. For example,
     * thresholds 50, 100 and 200 at price 120 keep the first two; the 100 one is returned if it
     * has uses left, otherwise the 50 one.
     */
    private ProductCoponModel.DataBean getCoponsRange(List<ProductCoponModel.DataBean> clist, double price) {
        double limitPrice; // 大于多少金额满足条件
        int limitnum;      // 优惠的最多使用的张数
        int use_count;     //已经使用的数

        couponsList.clear();
        for (int j = 0; j < clist.size(); j++) {
            ProductCoponModel.DataBean bean = clist.get(j);
            limitPrice = bean.getMinusprice();
            // A coupon qualifies when the price is at least its minusprice, so a price equal to
            // the threshold counts.
            if (price >= limitPrice) {
                couponsList.add(bean);
            }
        }
        List<ProductCoponModel.DataBean> mlist = couponsList;
        if (mlist == null || mlist.size() <= 0)
            return null;

        // Scanning from the end makes later entries in the server's order win over earlier ones.
        for (int i = mlist.size() - 1; i >= 0; i--) {
            ProductCoponModel.DataBean bean = mlist.get(i);
            limitPrice = bean.getMinusprice();
            limitnum = bean.getLimitnum();
            use_count = bean.getUse_count();
            //大于满减的金额，且已使用数量小于限量
            if (price >= limitPrice && limitnum > use_count)
                return bean;
        }
        return null;
    }
}
