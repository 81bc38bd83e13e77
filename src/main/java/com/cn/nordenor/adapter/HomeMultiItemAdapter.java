/*
 * Binds home-page product rows of five view types. The constructor registers one layout for each
 * type code from 0 to 4 and computes a half-screen column width. `convert` sends every row to
 * `bindItem`, which switches on the holder's view type to fill badges, prices, sized images or,
 * for type 4, a nested two-column grid. Every branch sizes its images from the shared column
 * width, and the width is also handed to the nested adapter. `setMaskHelper` stores a long-press
 * mask helper and the position it covers. `onItemDetached` reads both whenever a holder leaves the
 * window.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/*
 * 主页分类产品adapter
 * */
public class HomeMultiItemAdapter extends BaseMultiItemQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {

    /**
     * Width of one column: screen width minus 28dp, halved. For example, a 1080px screen at 3x
     * density gives (1080 - 84) / 2 = 498px. It is fixed at construction.
     */
    private final int itemWidth;
    /**
     * Read only in view type 0: 0 labels the buyer count as payers, and any other value labels it
     * as units sold.
     */
    private final int mode;
    private Context context;
    /**
     * Badge text put in front of the title when an item's isvirtual is 1.
     */
    private String strictTag = "严选";//标签
    /**
     * Scratch value that each type-0 bind recomputes before use, so no value carries over between
     * rows.
     */
    private int imageHeight;

    /**
     * Stays null until `setMaskHelper` is called, and `onItemDetached` checks for null before
     * using it.
     */
    private ItemLongClickMaskHelper longClickMaskHelper;
    private int maskPosition;


    public HomeMultiItemAdapter(Context context, int mode) {
        // Starts with no data, so rows are supplied later through the base adapter. Each row's
        // item type selects one of the layouts registered below.
        super(null);
        this.context = context;
        this.mode = mode;
        int width = QMUIDisplayHelper.getScreenWidth(context);
        int selfPadding = QMUIDisplayHelper.dp2px(context, 28);
        itemWidth = (width - selfPadding) / 2;
        // These type codes are the same values `bindItem` switches on, so a new type needs both a
        // layout here and a case there.
        addItemType(0, R.layout.layout_recy_item);
        addItemType(1, R.layout.item_home_seckill);
        addItemType(2, R.layout.item_home_bargain);
        addItemType(3, R.layout.item_home_newtype);
        addItemType(4, R.layout.item_home_guesslike);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id shifts when rows are inserted or removed above it.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // The base class's detach handling runs inside `onItemDetached`, not here, so it is
        // invoked exactly once per detach.
        onItemDetached(holder);
    }

    protected void bindItem(BaseViewHolder helper, HomeProductsModel.ListBean listBean) {

        // Every registered layout needs a QMUIFrameLayout with id `ll`, because this cast and the
        // 8dp radius apply before the type switch.
        QMUIFrameLayout frameLayout = (QMUIFrameLayout) helper.getView(R.id.ll);
        frameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 8));
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0://综合的主题内容
                String biaoqian = listBean.getBiaoqian();//标签
                int isvirtual = listBean.getIsvirtual();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                //严选标签
                if (isvirtual == 1) {
                    // The builder is still empty here, so indexOf returns 0 and the red badge span
                    // covers characters 0 to 2, the tag without its trailing space.
                    spannableStringBuilder.append(strictTag).append(" ");
                    int start = spannableStringBuilder.toString().indexOf(strictTag);
                    int end = start + strictTag.length();
                    spannableStringBuilder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(context, 11), start, end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(biaoqian)) {
                    // The label badge starts wherever the builder currently ends, so it follows
                    // the strict tag when both are present. With the tag it starts at 3 (two
                    // characters plus a space); without it, at 0.
                    int start = spannableStringBuilder.length();
                    spannableStringBuilder.append(biaoqian).append(" ");
                    int end = start + biaoqian.length();
                    spannableStringBuilder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(context, 11), start, end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // An empty product name leaves only the badges in the title.
                spannableStringBuilder.append(TextUtils.isEmpty(listBean.getProductname()) ? "" : listBean.getProductname());
                helper.setText(R.id.tv_title, spannableStringBuilder);

                double memberprice = listBean.getMemberprice();
                // Builds a 12sp currency sign followed by the formatted member price at 18sp, with
                // a 0.6 RelativeSizeSpan added through the builder.
                CharSequence price = SpanTextBuilder.create(context, "¥").
                        setTextSize(12).//¥符号的大小
                        append(AppUtils.formatPrice(memberprice))
                        .setTextSize(18).//价格的大小
                        setSpan(new RelativeSizeSpan(0.6f))//最后面小数点大小
                        .build();
                helper.setText(R.id.price, price);

                TextView saleCount = helper.getView(R.id.amount);
                // The same buyer count is shown with one of two wordings depending on `mode`.
                if (mode == 0) {
                    saleCount.setText(listBean.getBuycount() + " 人付款");
                } else {
                    saleCount.setText("已售" + listBean.getBuycount() + "+件");
                }

                ImageView imageGood = helper.getView(R.id.img);
                String picurl = listBean.getPicurl();
                picurl = ImageUrlUtils.getImageUrl(picurl);
                // Only GIFs keep their aspect ratio: height = gifheight * itemWidth / gifwidth,
                // clamped between itemWidth and 4/3 of it. For example, with itemWidth 498, a
                // 300x500 GIF gives 830, which is capped at 664, and a 500x300 GIF gives 298,
                // which is raised to 498. Other images are square.
                if (picurl.endsWith(".gif") || picurl.endsWith(".GIF")) {
                    imageHeight = (int) (listBean.getGifheight() * itemWidth * 1f / listBean.getGifwidth());
                    if (imageHeight <= itemWidth) {
                        imageHeight = itemWidth;
                    } else if (imageHeight > itemWidth * 4 / 3) {
                        imageHeight = itemWidth * 4 / 3;
                    }
                } else {
                    imageHeight = itemWidth;
                }
                // The cast requires the image's parent to be a LinearLayout. The height is reset
                // on every bind because recycled holders keep the previous row's height.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageGood.getLayoutParams();
                layoutParams.height = imageHeight;
                imageGood.setLayoutParams(layoutParams);
                GlideUtils.loadImageOrGif(context, picurl, imageGood);

                helper.setGone(R.id.iv_more, true);
                // Taps on the more icon are reported through the base adapter's child-click
                // listener, not the row click.
                helper.addOnClickListener(R.id.iv_more);
                //优惠券项
                TextView tv_coupon = helper.getView(R.id.tv_coupon);
                String coupon = listBean.getCoupon();//优惠券
                // Both branches set visibility so that a recycled holder never keeps the previous
                // row's coupon state.
                if (TextUtils.isEmpty(coupon)) {
                    tv_coupon.setVisibility(View.GONE);
                } else {
                    tv_coupon.setVisibility(View.VISIBLE);
                    tv_coupon.setText(coupon);
                }
                break;
            case 1://限时秒杀
                ImageView ivPd = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivPd.getLayoutParams();
                // Flash-sale images are 20dp shorter than the column width.
                layoutParams1.height = itemWidth - QMUIDisplayHelper.dp2px(context, 20);
                ivPd.setLayoutParams(layoutParams1);
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(listBean.getPicurl()), ivPd);
                break;
            case 2://限时砍价
                QMUILinearLayout layout_baragin = (QMUILinearLayout) helper.getView(R.id.ly_baragin);
                layout_baragin.setRadius(QMUIDisplayHelper.dp2px(context, 5),2);
                ImageView ivProdcut = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivProdcut.getLayoutParams();
                layoutParams2.height = itemWidth;
                ivProdcut.setLayoutParams(layoutParams2);
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(listBean.getPicurl()), ivProdcut);
                helper.setText(R.id.tv_title, listBean.getProductname());
                //数据
                CharSequence priceVal = SpanTextBuilder.create(context, "¥").
                        setTextSize(12).//¥符号的大小
                        append(AppUtils.formatPrice(listBean.getMemberprice()))
                        .setTextSize(18).//价格的大小
                        setSpan(new RelativeSizeSpan(0.6f))//最后面小数点大小
                        .build();
                helper.setText(R.id.tv_price, priceVal);
                TextView tvMarket = helper.getView(R.id.tv_old);
                // The strike-through flag is OR-ed into the existing paint flags so that other
                // flags on the market-price text are kept.
                tvMarket.getPaint().setFlags(tvMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tvMarket.setText("¥" + AppUtils.formatPrice(listBean.getMarketprice()));
                // Builds a two-line badge: the 9sp label, then an 8sp currency sign and the
                // discount amount at 12sp.
                CharSequence discountText = SpanTextBuilder.create(context, "直降\n").setTextSize(9).
                        append("¥").
                        setTextSize(8).
                        append(AppUtils.formatPrice(listBean.getDiscountPrice()))
                        .setTextSize(12).//价格的大小
                        build();
                helper.setText(R.id.tv_baragin_price, discountText);
                break;
            case 3://新品折扣
                helper.setText(R.id.tv_discount, AppUtils.formatPrice(listBean.getMemberprice()))
                        .setText(R.id.tv_discount_name, TextUtils.isEmpty(listBean.getProductname()) ?
                                "" : listBean.getProductname());
                break;
            case 4://猜你喜欢
                // `productList` is captured here and read later by the click listener, so taps
                // index the list given in this bind.
                List<HomeProductsModel.ListBean.ProductlistBean> productList = listBean.getProductlist();
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_list);
                // A new layout manager and a new nested adapter replace the previous ones on every
                // bind.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                recyclerView.setHasFixedSize(true);
                HomeItemProductAdapter homeItemProductAdapter = new HomeItemProductAdapter(context, itemWidth);
                // The decoration is added only when none exists, so re-binding a recycled holder
                // does not stack more 5dp gaps.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 5), homeItemProductAdapter.getHeaderLayoutCount(), true, 1));
                }
                recyclerView.setAdapter(homeItemProductAdapter);
                homeItemProductAdapter.setNewData(productList);
                homeItemProductAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //跳转到商品详情
                        HomeProductsModel.ListBean.ProductlistBean productlistBean = productList.get(position);
                        Intent intentGood = new Intent(context, ProductdetailsActivity.class);
                        intentGood.putExtra("id", productlistBean.getId());
                        context.startActivity(intentGood);
                    }
                });
                break;
        }
    }


    /**
     * Runs the base detach handling first. It then dismisses the mask only when the leaving
     * holder's layout position equals the stored mask position, so other rows scrolling away leave
     * the mask in place.
     */
    public void onItemDetached(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (null != longClickMaskHelper
                && holder.getLayoutPosition() == this.maskPosition) {
            longClickMaskHelper.dismissMaskLayout();
        }
    }

    /**
     * Stores the helper and the masked position together, and `onItemDetached` compares that
     * position against each detaching holder.
     */
    public void setMaskHelper(ItemLongClickMaskHelper helper, int maskPosition) {
        this.longClickMaskHelper = helper;
        this.maskPosition = maskPosition;
    }

}
