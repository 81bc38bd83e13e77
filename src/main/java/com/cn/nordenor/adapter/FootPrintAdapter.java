/*
 * Shows viewed products as square grid cells. The cell width is computed once in the constructor
 * as a third of the screen width minus a margin. Each bind sizes the image to that width, sets the
 * price and loads the picture. Taps on the more icon go to the base adapter's child-click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class FootPrintAdapter extends BaseQuickAdapter<FootPrintBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * Shared by every cell and computed once, so it does not follow a later change in screen
     * width.
     */
    private final int itemWidth;

    @Override
    protected void convert(BaseViewHolder helper, FootPrintBean.ListBean item) {
        bindItem(helper, item);
    }

    public FootPrintAdapter(Context context) {
        super(R.layout.item_foot_grid, null);
        this.context = context;
        int width = QMUIDisplayHelper.getScreenWidth(context);
        // Three equal columns from the width minus a margin. If QMUIDisplayHelper.getScreenWidth returns 1080 and QMUIDisplayHelper.dp2px returns
        // 24, each cell is (1080 - 24) / 3 = 352. Integer division drops any remainder.
        itemWidth = (width - QMUIDisplayHelper.dp2px(context, 8)) / 3;
    }

    protected void bindItem(final BaseViewHolder holder, FootPrintBean.ListBean model) {
        QMUILinearLayout linearLayout = holder.getView(R.id.linView);
        // A radius of 0 keeps square corners, with shadow elevation 1 and alpha 0.8.
        linearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 0),1, 0.8f);
        // memberprice is appended as returned, after the string resource m.
        holder.setText(R.id.tv_price, context.getResources().getString(R.string.m) + model.getMemberprice());

        String picurl =  model.getPicurl();
        ImageView imageView = holder.getView(R.id.img);
        // The layout params are changed in place rather than passed back through setLayoutParams.
        // The new square size is read on the view's next layout pass.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;

        // The URL is the resolved picurl followed by the AppConstants.IMAGE_SIZE suffix.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl) + AppConstants.IMAGE_SIZE, imageView);

        holder.addOnClickListener(R.id.iv_more);
    }

}
