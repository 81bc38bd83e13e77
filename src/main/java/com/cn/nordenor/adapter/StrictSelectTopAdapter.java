/*
 * Binds small goods tiles sized so that three fit across the screen. Each tile gets a rounded
 * frame, a price prefixed by a string resource, a "爆卖N件" sales count and a square image. The tile
 * size is computed once in the constructor and applied to the image on every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class StrictSelectTopAdapter extends BaseQuickAdapter<StrictRecommendBean, BaseViewHolder> {

    private final Context context;
    
    private final int imageSize;
    
    public StrictSelectTopAdapter(Context context) {
        super(R.layout.item_strict_select_head_goods, null);
        this.context = context;
        // The screen width minus 70dp of spacing, divided by three. For example, 1080px at density
        // 3 gives (1080 - 210) / 3 = 290.
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 70)) / 3;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, StrictRecommendBean item) {
        bindItem(helper, item);
    }
    
    protected void bindItem(BaseViewHolder holder, StrictRecommendBean item) {
        QMUILinearLayout ly = holder.getView(R.id.ly_parent);
        ly.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        String price = context.getResources().getString(R.string.m) + AppUtils.formatPrice(item.getMemberprice());
        holder.setText(R.id.tv_price, price).setText(R.id.tv_sale_count, "爆卖" + item.getBuycount() + "件");
        ImageView ivGoods = (ImageView) holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // Width and height both take imageSize, so the image is square.
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        String imgUrl = ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM);
        GlideUtils.loadImageOrGif(context, imgUrl, ivGoods);
    }
}
