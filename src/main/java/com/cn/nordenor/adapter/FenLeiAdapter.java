/*
 * Binds product cards in a grid. Each card has a name line that starts with rounded red labels,
 * badges for cart, coupon and ad, a buyer count, region, shipping text, price, and a square
 * product image. The labels and the product name go into one SpannableStringBuilder so a single
 * TextView shows them all. mode is fixed at construction and decides whether the cart icon can
 * appear. The image is sized and loaded in a posted Runnable, once its view has a measured width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class FenLeiAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Set from the constructor's type. Only 1 allows the cart icon; every other value keeps it
     * hidden.
     */
    private int mode = 0;
    /**
     * Label placed in front of the name when the product's isvirtual is 1.
     */
    private String yanxuanLabel = "严选";

    public FenLeiAdapter(int layoutResId, List<GetProductsModel.DataBean.ListBean> data,Context context,int type) {
        super(layoutResId, data);
        this.context = context;
        mode = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(GetProductsModel.DataBean.ListBean)item);
    }

    protected void bindItem(final BaseViewHolder holder, final GetProductsModel.DataBean.ListBean model){

        QMUILinearLayout adapterLl = holder.getView(R.id.ll);
        // Applies a 5dp corner radius, shadow elevation 2 and shadow alpha 0.8 to the card
        // container on every bind.
        adapterLl.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5),2,0.8f);
        String biaoqian = model.getBiaoqian();
        int isvirtual = model.getIsvirtual();

        /*严选处理*/
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The builder is still empty here, so indexOf returns 0 and end is 2 for this
        // two-character label. The space after the label separates it from the next text.
        if(isvirtual == 1){
            spannableStringBuilder.append(yanxuanLabel + " ");
            int start = spannableStringBuilder.toString().indexOf(yanxuanLabel);
            int end = start + yanxuanLabel.length();
            // The span gets the red background, white text, an 11sp size in pixels and the same
            // start/end range. With SPAN_INCLUSIVE_EXCLUSIVE, text later appended at the end is
            // not covered.
            spannableStringBuilder.setSpan(new
                            RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context,11),start,end),
                    start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The tag label comes after the optional first label. It is skipped entirely when the tag
        // is null or empty.
        if(!TextUtils.isEmpty(biaoqian)){

            spannableStringBuilder.append(biaoqian + " ");

            // Takes the tag's position from the end of the text built so far. With isvirtual 1 and biaoqian "新品", the text
            // "严选 新品 " gives start 3, end 5.
            int start = spannableStringBuilder.length() - biaoqian.length() - 1;
            int end = start + biaoqian.length();
            spannableStringBuilder.setSpan(new
                            RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context,11),start,end),
                    start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The product name is appended last. The exclusive span ends and the trailing spaces keep
        // it outside both label backgrounds.
        spannableStringBuilder.append(model.getProductname());

        holder.setText(R.id.tv_goodsname,spannableStringBuilder);

        // In mode 1 the cart icon shows only when skucount is 0 or 1; products with more SKUs hide
        // it. In any other mode it is always hidden.
        if (mode == 1){

            if (model.getSkucount() > 1){
                holder.setGone(R.id.img_gouwuche,false);
            }else {
                holder.setGone(R.id.img_gouwuche,true);
            }
        }else {
            holder.setGone(R.id.img_gouwuche,false);
        }
        // The listener is registered even when the icon is gone, so the icon responds to taps as
        // soon as a later bind shows it.
        holder.addOnClickListener(R.id.img_gouwuche);

        // Any non-zero coupons value, negative ones included, shows the coupon badge.
        if (model.getCoupons() != 0 ){
            holder.setGone(R.id.tvYouhuiquan,true);
        }else {
            holder.setGone(R.id.tvYouhuiquan,false);
        }

        if (model.isIsad()){
            holder.setGone(R.id.tvGuanGao,true);
        }else {
            holder.setGone(R.id.tvGuanGao,false);
        }

        holder.setText(R.id.amount,model.getBuycount() + " 人付款");

        String price = AppUtils.formatPrice(model.getMemberprice());

        String region = model.getRegion();

        // A null region is written as "" so a recycled view does not keep the previous product's
        // region.
        if (region == null){
            holder.setText(R.id.tv_diqu,"");
        }else {
            holder.setText(R.id.tv_diqu,region);
        }


        TextView tv_yunfei = (TextView) holder.getView(R.id.tv_yunfei);
        int shippingfee = model.getShippingfee();
        // A fee of 0 shows free shipping. Any other value is printed whole, so 8 gives "快递:8元".
        if (shippingfee == 0){
            tv_yunfei.setText("包邮");
        }else {
            tv_yunfei.setText("快递:" + shippingfee + "元");
        }


        holder.setText(R.id.price, "¥ " + price);

        holder.addOnClickListener(R.id.ll);

        // Posting delays the work until after layout, when getWidth returns the measured width
        // rather than 0. The Runnable reads the image view from the holder at the time it runs.
        holder.getView(R.id.img).post(new Runnable() {

            @Override
            public void run() {

                int width = holder.getView(R.id.img).getWidth();
                //修改控件的高
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.img).getLayoutParams();
                // Height copies width, so the image is square: a measured width of 340 px gives
                // 340x340.
                layoutParams.height = width;
                holder.getView(R.id.img).setLayoutParams(layoutParams);

                // The image is loaded only after the resize, from the CDN base plus picurl at
                // SIZE_300.
                ImageLoader2.loadImage(context,(NiceImageView)holder.getView(R.id.img),"https://cdn.store.example/",model.getPicurl(), ImageLoader2.SIZE_300);

            }
        });

    }


}
