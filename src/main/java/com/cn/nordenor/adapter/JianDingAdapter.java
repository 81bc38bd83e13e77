/*
 * Binds rows of JianDingModel items, each showing a title with an optional bracketed short title,
 * a price in 元, and an img marker tied to one selected position. convert hands each item to
 * bindItem, which also registers lin as a child click target.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.JianDingModel;
import com.cn.nordenor.utils.AppUtils;

public class JianDingAdapter extends BaseQuickAdapter<JianDingModel.DataBean.DsBean, BaseViewHolder> {

    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, JianDingModel.DataBean.DsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, JianDingModel.DataBean.DsBean p) {
        int position = helper.getAdapterPosition();
        // Compared with the holder's adapter position. selectedPosition starts at 0, so the first
        // row matches until the value changes.
        if (selectedPosition == position) {
            helper.setGone(R.id.img, true);
        } else {
            helper.setGone(R.id.img, false);
        }

        String short_title = p.getShort_title();

        if (short_title == null) {
            short_title = "";
        }

        // The blank check ignores spaces. Title "Tea" with short title "Gold" gives "Tea(Gold)",
        // while a short title of " " is not wrapped and gives "Tea ".
        if (!short_title.replaceAll(" ", "").equals("")) {
            short_title = "(" + short_title + ")";
        }
        helper.setText(R.id.tvName, p.getTitle() + short_title);
        helper.setText(R.id.tvPrice, AppUtils.formatPrice(p.getPrice()) + "元");

        helper.addOnClickListener(R.id.lin);
    }

    protected JianDingAdapter() {
        super(0);
    }

}
