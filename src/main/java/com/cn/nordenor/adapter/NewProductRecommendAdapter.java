/*
 * Binds ranked product cards: a rounded card with shadow, the current price, the market price
 * struck through, the product image with an optional fixed height, and a rank badge. fillItem
 * reads the context from each row's view and chooses the badge from the row's layout position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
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
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class NewProductRecommendAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {
    private Context context;
    private int imageHeight;

    protected NewProductRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void fillItem(BaseViewHolder helper, SeckillProductListBean item) {

        // An activity price of 0 falls back to the member price; for example, activity 0 with
        // member 39.9 shows 39.9.
        double price = item.getActivityprice() == 0 ? item.getMemberprice() : item.getActivityprice() ;
        String picurl = item.getPicurl();
        context = helper.itemView.getContext();
        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        int radius = QMUIDisplayHelper.dp2px(context, 6);
        // Uses a 6dp corner radius, shadow elevation 2 and shadow alpha 0.8 (4 * 0.2).
        lyParent.setRadiusAndShadow(radius, 2, 4 * 0.2f);
        // The main price has no currency sign and goes through shrinkDecimalPart; the original
        // price gets "¥".
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(price)))
                .setText(R.id.tv_original_price, "¥" + AppUtils.formatPrice(item.getMarketprice()));
        TextView originalPrice = helper.getView(R.id.tv_original_price);
        // The strike-through flag is added to the paint's existing flags.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView imageView = helper.getView(R.id.iv_good);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Every image gets the same height, imageHeight, unless it is unset (0).
        layoutParams.height = imageHeight > 0 ? imageHeight : layoutParams.height;
        // An empty picurl gives the loader an empty string; otherwise the size suffix is appended
        // before the full URL is built.
        GlideUtils.loadImageOrGif(context,TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), imageView);
        // The layout position, not the data index, picks the badge.
        helper.setImageResource(R.id.iv_ran, getRankIcon(helper.getLayoutPosition()));

    }

    /**
     * Positions 0, 1 and 2 map to the top-1, top-2 and top-3 badges; every other position returns
     * 0.
     */
    private int getRankIcon(int position) {
        int id = 0;
        switch (position) {
            case 0:
                id = R.drawable.ic_rank_top_1;
                break;
            case 1:
                id = R.drawable.ic_rank_top_2;
                break;
            case 2:
                id = R.drawable.ic_rank_top_3;
                break;
            default:
                break;
        }
        return id;
    }


    @Override
    protected void convert(BaseViewHolder helper, SeckillProductListBean item) {
        fillItem(helper, item);
    }
}
