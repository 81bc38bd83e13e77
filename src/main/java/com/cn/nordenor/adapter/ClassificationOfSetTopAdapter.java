/*
 * Lists placed ad orders. Each row shows title, category and position, the chosen product, payment
 * state, view count and validity range. Taps on the row body and the delete button go to the
 * adapter's child-click listener. The constructor's context is used for image loading and status
 * colors.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class ClassificationOfSetTopAdapter extends BaseQuickAdapter<AdOrderListBean.ListBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, AdOrderListBean.ListBean item) {
        // The title reads title:categoryname-weizhi, so "A", "B" and "3" give "A:B-3".
        helper.setText(R.id.tvTitle, item.getTitle() + ":" + item.getCategoryname() + "-" + item.getWeizhi());
        helper.setGone(R.id.img, false);
        helper.setGone(R.id.tvUnpaid, false);
        if (TextUtils.isEmpty(item.getHits())) {
            helper.setGone(R.id.tv_look, false);
        } else {
            helper.setGone(R.id.tv_look, true);
            helper.setText(R.id.tv_look, "广告浏览量：" + item.getHits());
        }
        NiceImageView ivLog = helper.getView(R.id.img);
        ImageLoader2.loadImage(context, ivLog, "https://media.example/", item.getPicurl(), ImageLoader2.SIZE_300);
        helper.setGone(R.id.img, true);
        // A productId of 0 marks an order with no product set, which gets a fixed placeholder
        // label instead of a product name.
        if (item.getProductId() == 0) {
            helper.setText(R.id.tvName, "未设置宝贝");
        } else {
            helper.setText(R.id.tvName, item.getProductname());
        }
        // A pay_status of 0 is unpaid and drawn in AppRed; any other value counts as paid and uses
        // color_4375f1.
        helper.setText(R.id.tvStatus, item.getPay_status() == 0 ? "未支付" : "已支付");
        helper.setTextColor(R.id.tvStatus, context.getResources().getColor(item.getPay_status() == 0 ? R.color.AppRed : R.color.color_4375f1));
        helper.setText(R.id.tvTime,"有效期 "+ item.getStartdate().substring(0, 10) + " 至 " + item.getEnddate().substring(0, 10));
        helper.addOnClickListener(R.id.lin_view, R.id.tv_delete);
    }

    public ClassificationOfSetTopAdapter(Context context) {
        super(R.layout.layout_class_fication_of_set_top_recy_item_view, null);
        this.context = context;
    }

}
