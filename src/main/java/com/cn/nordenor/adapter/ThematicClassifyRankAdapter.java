/*
 * Binds ranked product rows for a thematic category: a rounded card, optional coupon text, an
 * optional label image, a thumbnail, the title, the price and monthly sales. The row's layout
 * position selects its ranking decoration. Row 0 is styled as a recommendation, rows 1 to 3 as
 * top-ranked with their own backgrounds, and all later rows with a plain background. formatRank
 * turns the same position into the two-digit number shown in tv_pos. Because the position is read
 * at bind time, a row that moves keeps its old decoration until it is bound again.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicClassifyRankAdapter extends BaseQuickAdapter<ThematicHomeBean.DataBean, BaseViewHolder> {
    
    private final Context context;
    
    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.DataBean item) {
        bindItem(helper, item);
    }
    
    public ThematicClassifyRankAdapter(Context context) {
        super(R.layout.item_thematic_classify_rank, null);
        this.context = context;
    }
    
    protected void bindItem(BaseViewHolder holder, ThematicHomeBean.DataBean item) {
        QMUILinearLayout ly = holder.getView(R.id.ly_parent);
        ly.setRadius(QMUIDisplayHelper.dp2px(context, 6));
        QMUILinearLayout lyBtn = holder.getView(R.id.ly_btn);
        lyBtn.setRadius(QMUIDisplayHelper.dp2px(context, 3));
        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        if (TextUtils.isEmpty(item.getCoupon())) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(item.getCoupon());
        }
        
        ImageView ivBg = holder.getView(R.id.iv_tag_bg);
        // This value is used as an image path. When it is non-empty it is turned into a URL and
        // loaded into iv_tag_bg, and when it is empty that view is removed from the layout.
        String labelPic = item.getBiaoqian();
        if (TextUtils.isEmpty(labelPic)) {
            ivBg.setVisibility(View.GONE);
        } else {
            ivBg.setVisibility(View.VISIBLE);
            GlideUtils.loadWithErrorImage(context, ImageUrlUtils.getImageUrl(labelPic),
                    ivBg, QMUIDisplayHelper.dp2px(context, 14));
        }
        
        // Uses the thumbnail size constant rather than the medium size used for the other images
        // here.
        String imgUrl = ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.THUMB_SIZE);
        ImageView imgView = holder.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(context, imgUrl, imgView);
        
        // An activity price of exactly 0 counts as none, so the member price is shown instead. For
        // example, an activity price of 0 with a member price of 59.9 uses 59.9, while an activity
        // price of 49.9 uses 49.9. The formatted text then passes through
        // UiUtils.shrinkDecimalPart.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_coupon, TextUtils.isEmpty(item.getCoupon()) ? "" : item.getCoupon())
                .setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(item.getActivityprice() == 0 ? item.getMemberprice() : item.getActivityprice()) + ""))
                .setText(R.id.tv_buy_count, "月销" + item.getBuycount() + "件");
        
        LinearLayout lyTop = holder.getView(R.id.ly_top);
        TextView tvTop = holder.getView(R.id.tv_top);
        View view = holder.getView(R.id.view_line);
        TextView tvPos = holder.getView(R.id.tv_pos);
        
        // Every branch sets the visibility of tvTop, view_line and tv_pos, so a recycled row never
        // keeps another rank's look.
        int position = holder.getLayoutPosition();
        switch (position) {
            case 0:
                lyTop.setBackgroundResource(R.drawable.bg_recommned);
                tvTop.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                tvPos.setVisibility(View.GONE);
                tvTop.setText("为你\n推荐");
                break;
            case 1:
                lyTop.setBackgroundResource(R.drawable.bg_rank_1);
                tvTop.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.VISIBLE);
                tvTop.setText("TOP");
                break;
            case 2:
                lyTop.setBackgroundResource(R.drawable.bg_rank_2);
                tvTop.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.VISIBLE);
                tvTop.setText("TOP");
                break;
            case 3:
                lyTop.setBackgroundResource(R.drawable.bg_rank_3);
                tvTop.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.VISIBLE);
                tvTop.setText("TOP");
                break;
            // Positions 4 and beyond keep tv_pos visible but hide the TOP text and the divider.
            default:
                lyTop.setBackgroundResource(R.drawable.bg_rank_nol);
                tvTop.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvPos.setVisibility(View.VISIBLE);
                break;
        }
        // Position 0 also gets a number, but tv_pos is hidden for it.
        tvPos.setText(formatRank(position));
    }
    
    /**
     * Pads single digits with a leading zero, so 3 becomes "03" and 12 stays "12".
     */
    public String formatRank(int rank) {
        if (rank < 10) {
            return "0" + rank;
        }
        return rank + "";
    }
}
