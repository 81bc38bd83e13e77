/*
 * Binds flash-sale category rows: image, title, activity price, struck-through market price, and a
 * buy button and status tag. The button and tag are chosen by comparing the device clock with the
 * item's begin and end times. Those times are parsed from "yyyy-MM-dd HH:mm:ss" strings on every
 * bind, so the state is recomputed whenever a row is rebound. Only the shop-name tap is registered
 * as a child click.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;

public class SeckillClassifyAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {
    private Context context;

    public SeckillClassifyAdapter(Context context) {
        super(R.layout.item_seckill_classify_item,null);
        this.context = context;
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
        helper.setText(R.id.tvPrice,"¥ "+AppUtils.formatPrice(item.getActivityprice()));
        //原价
        helper.setText(R.id.activityPrice,"¥ "+AppUtils.formatPrice(item.getMarketprice()));

        TextView activityPrice = (TextView) helper.getView(R.id.activityPrice);
        activityPrice.getPaint().setAntiAlias(true);
        // setFlags replaces all of the paint's flags, so anti-aliasing is passed in again
        // alongside the strike-through bit.
        activityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        //开始时间
        String beginTime = item.getBeginTime();
        //结束时间
        String endTime = item.getEndTime();
        //当前时间
        long nowDate = System.currentTimeMillis();
        // Both times are parsed with the same pattern and compared as epoch milliseconds against
        // the device clock.
        long begin = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", beginTime);
        long end = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endTime);
        // 判断是否进行中 当前时间大于开始且小于结束
        TextView btn_buy = (TextView) helper.getView(R.id.btn_buy);
        // Strictly between begin and end counts as running. For example, with begin 10:00, end
        // 12:00 and now 11:00, the red button is enabled and the running tag is shown.
        if (nowDate > begin && nowDate < end) {
            btn_buy.setText("马上抢");
            btn_buy.setEnabled(true);
            btn_buy.setBackgroundResource(R.drawable.shape_red_5_bai);
            helper.setTextColor(R.id.btn_buy,Color.parseColor("#f02b2b"));

            helper.getView(R.id.tvItemType).setBackgroundResource(R.drawable.fg);
            helper.setText(R.id.tvItemType,"疯抢进行中");

        } else if (nowDate > end) {
            btn_buy.setText("已结束");
            btn_buy.setEnabled(false);
            btn_buy.setBackgroundResource(R.drawable.shape_hui_5_bt);
            helper.setTextColor(R.id.btn_buy,Color.parseColor("#848484"));

            helper.getView(R.id.tvItemType).setBackgroundResource(R.drawable.bg);
            helper.setText(R.id.tvItemType,"已结束");

        } else if (nowDate < begin) {
            btn_buy.setText("即将开始");
            btn_buy.setEnabled(false);
            btn_buy.setBackgroundResource(R.drawable.shape_hui_5_bt);
            helper.setTextColor(R.id.btn_buy,Color.parseColor("#848484"));

            helper.getView(R.id.tvItemType).setBackgroundResource(R.drawable.bg);
            helper.setText(R.id.tvItemType,"即将开始");
        }

        helper.addOnClickListener(R.id.tvShopName);

    }

}
