/*
 * Binds product rows. The name line carries rounded labels for virtual products and tags, and a
 * shop line adds a tappable "进店 >" link. Cart icon visibility follows the constructor's mode.
 * Coupon and ad badges, buyer count, price, region and shipping text are filled from the model.
 * The product image loads straight away at the size the layout gives it.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.InShopSpan;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class FenLeiAdapter_tow extends BaseQuickAdapter {

    private Context context;
    /**
     * Only the value 1 lets the cart icon appear, and then only for single-SKU products.
     */
    private int mode = 0;
    private String yanxuanLabel = "严选";

    public FenLeiAdapter_tow(int layoutResId, List<GetProductsModel.DataBean.ListBean> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        mode = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (GetProductsModel.DataBean.ListBean) item);
    }

    protected void bindItem(final BaseViewHolder holder, GetProductsModel.DataBean.ListBean model) {
        // In mode 1 the icon shows when skucount is 0 or 1 and hides for more SKUs. Every other
        // mode hides it.
        if (mode == 1) {

            if (model.getSkucount() > 1) {
                holder.setGone(R.id.img_gouwuche, false);
            } else {
                holder.setGone(R.id.img_gouwuche, true);
            }
        } else {
            holder.setGone(R.id.img_gouwuche, false);
        }
        holder.addOnClickListener(R.id.img_gouwuche);

        String biaoqian = model.getBiaoqian();
        int isvirtual = model.getIsvirtual();

        /*严选处理*/
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Here the builder is empty, so the label starts at 0 and ends at 2. The trailing space
        // keeps the next text out of the red background.
        if (isvirtual == 1) {
            spannableStringBuilder.append(yanxuanLabel + " ");
            int start = spannableStringBuilder.toString().indexOf(yanxuanLabel);
            int end = start + yanxuanLabel.length();
            spannableStringBuilder.setSpan(new
                            RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(context, 11), start, end),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // A null or empty tag adds nothing, and the name then follows the first label or stands
        // alone.
        if (!TextUtils.isEmpty(biaoqian)) {

            spannableStringBuilder.append(biaoqian + " ");

            // start is where the tag was just appended. "严选 " followed by "新品" gives start 3, end
            // 5.
            int start = spannableStringBuilder.length() - biaoqian.length() - 1;
            int end = start + biaoqian.length();
            spannableStringBuilder.setSpan(new
                            RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(context, 11), start, end),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The name goes last so the label spans, which end exclusively, never cover it.
        spannableStringBuilder.append(model.getProductname());

        holder.setText(R.id.tv_goodsname, spannableStringBuilder);


        // Any non-zero coupons value shows the coupon badge; 0 hides it.
        if (model.getCoupons() != 0) {
            holder.setGone(R.id.tvYouhuiquan, true);
        } else {
            holder.setGone(R.id.tvYouhuiquan, false);
        }

        if (model.isIsad()) {
            holder.setGone(R.id.tvGuanGao, true);
        } else {
            holder.setGone(R.id.tvGuanGao, false);
        }



        holder.setText(R.id.amount, model.getBuycount() + " 人付款");
        // The price is formatted by AppUtils.formatPrice and shown after "¥ ".
        String price = AppUtils.formatPrice(model.getMemberprice());
        holder.setText(R.id.price, "¥ " + price);

        // The shop line is the shop name followed by "  进店 >". The builder sets a grey foreground
        // and attaches an InShopSpan that receives the shop number.
        SpannableStringBuilder builder = SpanTextBuilder.create(context, model.getShopName())
                .append("  进店 >")
                .setForegroundColor(context.getResources().getColor(R.color.black_666666))
                .setSpan(new InShopSpan(context,model.getShopno()))
                .build();
        TextView tv_jindian = holder.getView(R.id.tv_jindian);
        // LinkMovementMethod lets the TextView pass taps to click spans inside its text. Without
        // it, taps on the span would do nothing.
        tv_jindian.setMovementMethod(new LinkMovementMethod());
        tv_jindian.setText(builder);

        holder.addOnClickListener(R.id.ll);
        // tv_jindian is also registered for child clicks, so the adapter's child-click listener
        // hears taps on the shop line as well.
        holder.addOnClickListener(R.id.tv_jindian);

        String region = model.getRegion();

        // null becomes "" so a recycled row does not show an old region.
        if (region == null) {
            holder.setText(R.id.tv_diqu, "");
        } else {
            holder.setText(R.id.tv_diqu, region);
        }


        TextView tv_yunfei = (TextView) holder.getView(R.id.tv_yunfei);
        int shippingfee = model.getShippingfee();
        // 0 shows free shipping; otherwise the fee is printed whole, e.g. 12 gives "快递:12元".
        if (shippingfee == 0) {
            tv_yunfei.setText("包邮");
        } else {
            tv_yunfei.setText("快递:" + shippingfee + "元");
        }

        // Unlike a posted resize, this loads the image at once into the view's current size, from
        // the CDN base plus picurl at SIZE_300.
        ImageLoader2.loadImage(context,(NiceImageView)holder.getView(R.id.img),"https://cdn.store.example/",model.getPicurl(),ImageLoader2.SIZE_300);
    }

}
