/*
 * Shows a ranked list of popular products. The rank badge is styled by row position, so the top
 * three get their own colours and medal drawables above the number. Each row also shows the
 * product name, its hit count and a picture fetched at AppConstants.IMAGE_SIZE.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class SearchHotAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {
    private final Context context;

    public SearchHotAdapter(Context context) {
        super(R.layout.item_search_hot, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeProductsModel.ListBean item) {
        bindRank(baseViewHolder, item);
    }


    /**
     * The rank comes from the layout position, not from the bean, so the list order decides the
     * displayed rank.
     */
    protected void bindRank(BaseViewHolder holder, HomeProductsModel.ListBean item) {
        TextView tvRank = holder.getView(R.id.tv_rank);
        int position = holder.getLayoutPosition();

        // The default case clears the top drawable and sets its own colour. A recycled view that
        // once held a top-three row then loses the medal.
        switch (position) {
            case 0:
                tvRank.setTextColor(Color.parseColor("#f9a922"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable.ic_rank_1), null, null);

                break;
            case 1:
                tvRank.setTextColor(Color.parseColor("#a9a7a7"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable.ic_rank_2), null, null);

                break;
            case 2:
                tvRank.setTextColor(Color.parseColor("#b98047"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable.ic_rank_3), null, null);

                break;
            default:
                tvRank.setTextColor(Color.parseColor("#ff8d40"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }


        // The integer addition happens before the string join, so position 0 shows "1 ", not "01
        // ".
        tvRank.setText(position + 1 + " ");


        // Hits is turned into text by concatenation, which avoids setText treating an int as a
        // string resource id.
        holder.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_count, item.getHits() + "");


        ImageView image = holder.getView(R.id.iv_img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE), image);


    }
}
