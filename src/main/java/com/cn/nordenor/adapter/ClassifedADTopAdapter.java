/*
 * Lists ad slots for one category. Each row shows the category title joined to the slot title, the
 * slot position, a formatted price and the validity range. Taps on the pay button go to the
 * adapter's child-click listener. The picture is the same imagePath for every row, fixed at
 * construction together with the category title and context.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AdproductsModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class ClassifedADTopAdapter extends BaseQuickAdapter<AdproductsModel.DataBean, BaseViewHolder> {
    private String categoryTitle;
    private String imagePath;
    private Context context;

    public ClassifedADTopAdapter(int layoutResId, Context context, String imagePath, String categoryTitle) {
        super(layoutResId, null);
        this.context = context;
        this.imagePath = imagePath;
        this.categoryTitle = categoryTitle;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdproductsModel.DataBean item) {
        helper.setText(R.id.tvTitle, categoryTitle + "-" + item.getTitle());
        helper.setText(R.id.tvname, "位置" + item.getWeizhi());
        helper.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(item.getPrice()));
        // Only the first ten characters of each date are shown, so both dates must be at least ten
        // characters long or substring throws.
        helper.setText(R.id.tvTime, "有效期" + item.getStartdate().substring(0, 10) + " 至 " + item.getEnddate().substring(0, 10));
        NiceImageView ivLogo = helper.getView(R.id.img);
        ImageLoader2.loadImage(context, ivLogo, "https://media.example/", imagePath, ImageLoader2.SIZE_300);
        helper.addOnClickListener(R.id.tvPay);
    }
}
