/*
 * Binds grid product cards whose look is fixed at construction: a style code picks the price
 * background colour, imageHeight sets the picture height and minLines pads short titles. The
 * adapter starts with no rows, and data is supplied later through the base adapter. onViewRecycled
 * routes to recycleImage, which cancels the Glide request on the picture so a reused card does not
 * show the previous product.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * 在售
 */
public class OnSaleGridAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {
    /**
     * Only the value 3 is tested; every other value gets the default price colour.
     */
    private final int style;
    private Context context;
    /**
     * Height in pixels, written into the picture's layout params on each bind before loading.
     */
    private int imageHeight;
    /**
     * Zero or negative leaves the layout's own minimum line count unchanged.
     */
    private int minLines;

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        recycleImage(holder);
    }

    public OnSaleGridAdapter(Context context, int style, int imageHeight, int minLines) {
        super(R.layout.item_onsale_grid_item, null);
        this.context = context;
        this.style = style;
        this.imageHeight = imageHeight;
        this.minLines = minLines;
    }

    protected void bindItem(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUILinearLayout lylinearLayout = helper.getView(R.id.ly_item_parent);
        lylinearLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10));
        QMUIFrameLayout lyPrice = helper.getView(R.id.ly_price);
        lyPrice.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
        // Style 3 selects one colour resource, any other style the other.
        if (style == 3) {
            lyPrice.setBackgroundColor(context.getResources().getColor(R.color.color_119bfb));
        } else {
            lyPrice.setBackgroundColor(context.getResources().getColor(R.color.black_f02b2b));
        }

        String picurl = item.getPicurl();
        ImageView ivGood = helper.getView(R.id.iv_goodes);
        // Writes into the view's existing layout params, so every card gets the same picture
        // height regardless of the image it shows.
        ivGood.getLayoutParams().height = imageHeight;
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), ivGood);

        TextView tvTitle = helper.getView(R.id.tvTitle);
        // With minLines 2, a one-line title still takes two lines of height, so neighbouring cards
        // line up.
        if (minLines > 0) {
            tvTitle.setMinLines(minLines);
        }
        tvTitle.setText(item.getProductname());
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(item.getMemberprice()) + ""));
        // The count sits between fixed text, e.g. a buycount of 12 gives "已售12件".
        helper.setText(R.id.tv_sale_count, "已售" + item.getBuycount() + "件");
    }

    /**
     * 释放图片
     */
    public void recycleImage(BaseViewHolder helper) {
        // Base recycling runs first, then the picture request is cleared.
        super.onViewRecycled(helper);
        ImageView goodeIv = helper.getView(R.id.iv_goodes);
        if (goodeIv != null) {
            Glide.with(context).clear(goodeIv);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
