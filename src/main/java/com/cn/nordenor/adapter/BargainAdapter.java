/*
 * Displays bargain product cards from GroupBookListBean. Each card shows the title, bargain price,
 * discount price, struck-through member price, product image, sales count and a VIP badge. The
 * card's outer margins come from four dp values given to the constructor, so the same class can
 * serve lists with different spacing. convert passes each row to bindBargainItem.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * Bargain product cards. The four margins given to the constructor are passed through QMUIDisplayHelper.dp2px on every
 * bind.
 */
public class BargainAdapter extends BaseQuickAdapter<GroupBookListBean, BaseViewHolder> {
    private final Context context;
    private int marginBottom;
    private int marginRight;
    private int marginTop;
    private int marginLeft;

    public BargainAdapter(Context context, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(R.layout.item_bargain_list, null);
        this.context = context;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookListBean item) {
        bindBargainItem(helper, item);
    }

    /***
     * 绑定item
     * @param helper
     * @param item
     */
    protected void bindBargainItem(BaseViewHolder helper, GroupBookListBean item) {
        // This cast holds only if ly_parent is the row's root view, because only that view carries
        // RecyclerView.LayoutParams. Setting margins there spaces the card within the list.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((QMUIRelativeLayout) helper.getView(R.id.ly_parent)).getLayoutParams();
        layoutParams.setMargins(QMUIDisplayHelper.dp2px(context, marginLeft), QMUIDisplayHelper.dp2px(context, marginTop), QMUIDisplayHelper.dp2px(context, marginRight), QMUIDisplayHelper.dp2px(context, marginBottom));
        // A null or empty product name becomes "" so the title never shows the text "null".
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_price, AppUtils.formatPrice(item.getBargainingPrice()));
        ((TextView) helper.getView(R.id.tv_old_price)).setText("¥" + AppUtils.formatPrice(item.getDiscountPrice()));
        ImageView imageView = (ImageView) helper.getView(R.id.iv_goods);
        // IMAGE_SIZE goes to getImageUrl as a second argument here, instead of being appended to
        // the URL as BabyPromoteListAdapter does.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE), imageView);
        helper.setText(R.id.tv_buy_count, "爆卖" + item.getBuycount() + "件");
        // tv_vip is visible only when getVIP() is exactly 1; any other value removes it from the
        // layout.
        helper.setGone(R.id.tv_vip, item.getVIP() == 1);
        // Re-binding a recycled row ORs the same flag in again, which leaves the paint flags
        // unchanged.
        TextView tv_member_price = (TextView) helper.getView(R.id.tv_member_price);
        // The strike-through flag is added to the paint's existing flags, so the member price is
        // drawn struck out.
        tv_member_price.getPaint().setFlags(tv_member_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The member price is not passed through AppUtils.formatPrice, unlike the two prices
        // above.
        tv_member_price.setText("¥" + item.getMemberprice());
    }
}
