/*
 * Binds product cards for a two-column grid, with the layout chosen by each bean's item type.
 * Types 0 and 5 are full cards with a title prefixed by rounded labels, a price, a sales count, a
 * coupon and a more button, and type 5 also shows an activity price. Type 1 shows only an image,
 * type 2 an image, title, price, struck-through market price and discount, and type 3 a price and
 * name. Every bind first rounds the ll container and then switches on the view type. Image heights
 * derive from itemWidth, and GIF pictures follow their stored size within a clamp.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class HomeMultiItem2Adapter extends BaseMultiItemQuickAdapter<UchooseProductBean.ListBean, BaseViewHolder> {
    private ItemLongClickMaskHelper maskHelper;
    /**
     * The mask is dismissed on detach only when maskHelper is set and the detached holder's layout
     * position equals this value, which is 0 unless changed.
     */
    private int maskPosition;
    /**
     * Label text prepended, with its own rounded background, to the titles of beans whose
     * isvirtual is 1.
     */
    private String selectedLabel = "严选";
    /**
     * Width of one grid column in pixels; the image height in every bound type derives from it.
     */
    private final int itemWidth;
    /**
     * Scratch value for the image height of the row being bound. It is recomputed before each use,
     * so its value between binds carries nothing.
     */
    private int itemHeight;
    private Context context;
    /**
     * Chooses the sales-count wording: 0 picks the first form and any other value the second, and
     * both include getBuycount().
     */
    private final int mode;

    public HomeMultiItem2Adapter(Context context, int mode) {
        super(null);
        this.context = context;
        this.mode = mode;

        int padding = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 28);
        // With a 1080 px screen at density 3, 28 dp is 84 px and itemWidth is (1080 - 84) / 2 =
        // 498 px.
        itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - padding) / 2;
        // Six layouts are registered, but bindItem has no case for type 4, so those rows only get
        // the rounded ll.
        addItemType(0, R.layout.layout_recy_item);
        addItemType(1, R.layout.item_home_seckill);
        addItemType(2, R.layout.item_home_bargain);
        addItemType(3, R.layout.item_home_newtype);
        addItemType(4, R.layout.item_home_guesslike);
        addItemType(5, R.layout.layout_recy_item_seckill);
    }

    @Override
    protected void convert(BaseViewHolder helper, UchooseProductBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UchooseProductBean.ListBean bean) {
        QMUIFrameLayout ll = helper.getView(R.id.ll);
        // Runs for every view type before the switch, so each registered layout must contain a
        // QMUIFrameLayout with id ll.
        ll.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8));
        switch (helper.getItemViewType()) {
            case 0:
                String biaoqian = bean.getBiaoqian();
                int isvirtual = bean.getIsvirtual();
                SpannableStringBuilder ssTitle = new SpannableStringBuilder();
                // Each label is appended with a trailing space and gets its own span over just its
                // characters. Without the virtual label, biaoqian "AB" spans 0 to 2.
                if (isvirtual == 1) {
                    ssTitle.append(selectedLabel + " ");
                    // The builder is empty at this point, so indexOf finds the label at 0.
                    int start = ssTitle.toString().indexOf(selectedLabel);
                    int end = start + selectedLabel.length();
                    RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), start, end);
                    ssTitle.setSpan(backgroundSpan, start, end, Spanned.SPAN_MARK_MARK);
                }
                if (!TextUtils.isEmpty(biaoqian)) {
                    ssTitle.append(biaoqian + " ");
                    // start is where biaoqian was appended in the builder. After "严选 " that is
                    // normally offset 3.
                    int start = ssTitle.length() - biaoqian.length() - 1;
                    int end = start + biaoqian.length();
                    RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), start, end);
                    ssTitle.setSpan(backgroundSpan, start, end, Spanned.SPAN_MARK_MARK);
                }
                // A null or empty product name adds nothing after the labels.
                ssTitle.append(TextUtils.isEmpty(bean.getProductname()) ? "" : bean.getProductname());
                helper.setText(R.id.tv_title, ssTitle);//商品名称

                double memberprice = bean.getMemberprice();//商品金额
                CharSequence price = SpanTextBuilder.create(context, "¥").setTextSize(12)
                        .append(AppUtils.formatPrice(memberprice)).setTextSize(18)
                        .setSpan(new RelativeSizeSpan(0.6f)).build();
                helper.setText(R.id.price, price);

                TextView amount = helper.getView(R.id.amount);
                // Both wordings are set on every bind, so a recycled amount view never keeps old
                // text.
                if (mode == 0) {
                    amount.setText(bean.getBuycount() + " 人付款");
                } else {
                    amount.setText("已售" + bean.getBuycount() + "+件");//已售多少件
                }
                ImageView img = helper.getView(R.id.img);

                String url = ImageUrlUtils.getImageUrl(bean.getPicurl());
                //gif按原图比例计算高度，限制在宽度的1到4/3倍之间
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    // For example, with itemWidth 498, a GIF 300 wide and 600 tall gives 996, cut
                    // to 664, while a GIF 400 wide and 200 tall gives 249, raised to 498. A
                    // gifWidth of 0 makes the float division infinite or NaN, which the cast and
                    // the clamp turn into 664 or 498.
                    int gifWidth = bean.getGifwidth();
                    int gifheight = bean.getGifheight();
                    itemHeight = (int) (gifheight * itemWidth * 1.0f / gifWidth);
                    if (itemHeight <= itemWidth) {
                        itemHeight = itemWidth;
                    } else {
                        if (itemHeight > 4 * itemWidth / 3) {
                            itemHeight = 4 * itemWidth / 3;
                        }
                    }
                } else {
                    // Non-GIF pictures get a square image.
                    itemHeight = itemWidth;
                }
                // The cast requires the img view's parent to be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                linearParams.height = itemHeight;
                img.setLayoutParams(linearParams);
                GlideUtils.loadImageOrGif(context, url, img);
                // The more button is shown, and its clicks go to the adapter's item-child click
                // listener.
                helper.setGone(R.id.iv_more, true);
                helper.addOnClickListener(R.id.iv_more);

                TextView tv_coupon = helper.getView(R.id.tv_coupon);
                String coupon = bean.getCoupon();
                // The coupon view is hidden or shown on every bind because recycled holders keep
                // the previous item's visibility.
                if (TextUtils.isEmpty(coupon)) {
                    tv_coupon.setVisibility(View.GONE);
                } else {
                    tv_coupon.setVisibility(View.VISIBLE);
                    tv_coupon.setText(coupon);
                }
                break;
            case 1:
                ImageView iv_product = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams linearParams7 = (LinearLayout.LayoutParams) iv_product.getLayoutParams();
                // Type 1 images are itemWidth less 20 dp tall; with itemWidth 498 at density 3
                // that is 498 - 60 = 438 px.
                linearParams7.height = itemWidth - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 20);
                iv_product.setLayoutParams(linearParams7);
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl()), iv_product);
                break;
            case 2:
                QMUILinearLayout ly_baragin = helper.getView(R.id.ly_baragin);
                ly_baragin.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 2);
                ImageView iv_product2 = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) iv_product2.getLayoutParams();
                // Type 2 images are square at the column width.
                linearParams2.height = itemWidth;
                iv_product2.setLayoutParams(linearParams2);
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl()), iv_product2);
                helper.setText(R.id.tv_title, bean.getProductname());//商品名称
                helper.setText(R.id.tv_price, SpanTextBuilder.create(context, "¥").setTextSize(12)
                        .append(AppUtils.formatPrice(bean.getMemberprice())).setTextSize(18)
                        .setSpan(new RelativeSizeSpan(0.6f)).build());//商品金额

                TextView tv_old = helper.getView(R.id.tv_old);
                // OR-ing keeps the paint's other flags, and setting the flag again on a recycled
                // view changes nothing.
                tv_old.getPaint().setFlags(tv_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                tv_old.setText("¥" + AppUtils.formatPrice(bean.getMarketprice()));//商品价格

                // The discount text combines fixed leading text, the currency sign and the
                // formatted getDiscountPrice(), each with its own text size.
                helper.setText(R.id.tv_baragin_price, SpanTextBuilder.create(context, "直降\n").setTextSize(9).append("¥").setTextSize(8)
                        .append(AppUtils.formatPrice(bean.getDiscountPrice())).setTextSize(12).build());//最高优惠多少
                break;
            case 3:
                // Type 3 binds only the formatted memberprice and the product name, with a null
                // name shown as "".
                helper.setText(R.id.tv_discount, AppUtils.formatPrice(bean.getMemberprice()))
                        .setText(R.id.tv_discount_name, TextUtils.isEmpty(bean.getProductname()) ? "" : bean.getProductname());//商品名称
                break;
            case 5:
                // Type 5 repeats the type 0 binding step by step and then fills tv_sec_price from
                // getActivityprice().
                String biaoqian2 = bean.getBiaoqian();
                int isvirtual2 = bean.getIsvirtual();
                SpannableStringBuilder ssTitle2 = new SpannableStringBuilder();
                if (isvirtual2 == 1) {
                    ssTitle2.append(selectedLabel + " ");
                    int start = ssTitle2.toString().indexOf(selectedLabel);
                    int end = start + selectedLabel.length();
                    RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), start, end);
                    ssTitle2.setSpan(backgroundSpan, start, end, Spanned.SPAN_MARK_MARK);
                }
                if (!TextUtils.isEmpty(biaoqian2)) {
                    ssTitle2.append(biaoqian2 + " ");
                    int start = ssTitle2.length() - biaoqian2.length() - 1;
                    int end = start + biaoqian2.length();
                    RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), start, end);
                    ssTitle2.setSpan(backgroundSpan, start, end, Spanned.SPAN_MARK_MARK);
                }
                ssTitle2.append(TextUtils.isEmpty(bean.getProductname()) ? "" : bean.getProductname());
                helper.setText(R.id.tv_title, ssTitle2);//商品名称

                double memberprice2 = bean.getMemberprice();//商品金额
                CharSequence price2 = SpanTextBuilder.create(context, "¥").setTextSize(12)
                        .append(AppUtils.formatPrice(memberprice2)).setTextSize(18)
                        .setSpan(new RelativeSizeSpan(0.6f)).build();
                helper.setText(R.id.price, price2);

                TextView amount2 = helper.getView(R.id.amount);
                if (mode == 0) {
                    amount2.setText(bean.getBuycount() + " 人付款");
                } else {
                    amount2.setText("已售" + bean.getBuycount() + "+件");//已售多少件
                }
                ImageView img2 = helper.getView(R.id.img);
                String url2 = ImageUrlUtils.getImageUrl(bean.getPicurl());
                // Same GIF clamp as type 0, overwriting the shared itemHeight again.
                if (url2.endsWith(".gif") || url2.endsWith(".GIF")) {
                    int gifWidth = bean.getGifwidth();
                    int gifheight = bean.getGifheight();
                    itemHeight = (int) (gifheight * itemWidth * 1.0f / gifWidth);
                    if (itemHeight <= itemWidth) {
                        itemHeight = itemWidth;
                    } else {
                        if (itemHeight > 4 * itemWidth / 3) {
                            itemHeight = 4 * itemWidth / 3;
                        }
                    }
                } else {
                    itemHeight = itemWidth;
                }
                LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) img2.getLayoutParams();
                linearParams3.height = itemHeight;
                img2.setLayoutParams(linearParams3);
                GlideUtils.loadImageOrGif(context, url2, img2);
                helper.setGone(R.id.iv_more, true);
                helper.addOnClickListener(R.id.iv_more);

                TextView tv_coupon2 = helper.getView(R.id.tv_coupon);
                String coupon2 = bean.getCoupon();
                if (TextUtils.isEmpty(coupon2)) {
                    tv_coupon2.setVisibility(View.GONE);
                } else {
                    tv_coupon2.setVisibility(View.VISIBLE);
                    tv_coupon2.setText(coupon2);
                }
                TextView tv_sec_price = helper.getView(R.id.tv_sec_price);
                tv_sec_price.setText(AppUtils.formatPrice(bean.getActivityprice()));
                break;
        }
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Detaching goes through detachMask, which also runs the base detach.
        detachMask(holder);
    }

    public void detachMask(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Compares the layout position at detach time, so the mask goes away only for the row at
        // maskPosition.
        if (maskHelper != null && holder.getLayoutPosition() == maskPosition) {
            maskHelper.dismissMaskLayout();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item moved to a new position gets a new id, and different
        // items at the same position share one.
        return position;
    }
}
