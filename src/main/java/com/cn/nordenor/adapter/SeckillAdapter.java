/*
 * Binds flash-sale product rows: image, title, activity price, a savings badge, and a buy button
 * styled by the adapter's mode. The showCountdown flag is fixed per instance. A list therefore has
 * either all live rows with sale progress and a restore-price note, or all upcoming rows with a
 * gray button. Taps on the shop name and buy button reach the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.SaleProgressView;

/**
 * 秒杀页的商品列表
 */
public class SeckillAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {
    private Context context;
    /**
     * The initializer is always overwritten by the constructor argument.
     */
    private boolean showCountdown=true;

    public SeckillAdapter(Context context,boolean showCountdown) {
        super(R.layout.layout_recy_data_list_item,null);
        this.context = context;
        this.showCountdown = showCountdown;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillProductListBean item) {

        //商品图片
        String picurl = item.getPicurl();
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? ""
                : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), (ImageView) helper.getView(R.id.img));

        //商品标题
        helper.setText(R.id.tvTitle,item.getProductname());

        //活动价
        helper.setText(R.id.tvPrice,AppUtils.formatPrice(item.getActivityprice()));

        TextView tvOrangePrice = (TextView) helper.getView(R.id.tv_orange_price);
        TextView btn_buy = (TextView) helper.getView(R.id.btn_buy);

        TextView tvDiscount = (TextView) helper.getView(R.id.tv_discount);

        // Savings are member price minus activity price. For example, 99 - 79 = 20 shows the
        // badge; a zero or negative result hides it, though its text is still set.
        double preferentialMoney = item.getMemberprice() - item.getActivityprice();
        tvDiscount.setVisibility(preferentialMoney > 0 ? View.VISIBLE : View.GONE);
        tvDiscount.setText("省" + AppUtils.formatPrice(preferentialMoney) + "元");


        if (showCountdown){
            //购买按钮
            btn_buy.setBackgroundResource(R.drawable.shape_red_5);
            btn_buy.setTextColor(context.getResources().getColor(R.color.white));

            //销售进度
            SaleProgressView spv = (SaleProgressView) helper.getView(R.id.spv);
            int percentage = item.getPercentage();
            // The percentage is drawn against a fixed total of 100, and a zero percentage hides
            // the bar.
            spv.setTotalAndCurrentCount(100, percentage);
            spv.setVisibility(percentage == 0 ? View.GONE : View.VISIBLE);

            tvOrangePrice.setVisibility(View.VISIBLE);
            // The note quotes the member price as the price that returns after the sale.
            tvOrangePrice.setText("限时价，即将恢复" + AppUtils.formatPrice(item.getMemberprice()) + "元 ");


        }else {
            btn_buy.setBackgroundResource(R.drawable.shape_gray_5);
            btn_buy.setTextColor(Color.parseColor("#848484"));
            tvOrangePrice.setText("即将开始 ");

        }

        // Registering these ids routes their taps to the item child click listener instead of the
        // row click.
        helper.addOnClickListener(R.id.tvShopName,R.id.btn_buy);

    }
}
