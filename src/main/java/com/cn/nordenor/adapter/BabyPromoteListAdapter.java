/*
 * Binds paid promotion records for a list that starts empty, one row per record. convert passes
 * each row to bindBabyPromoteItem, which fills in the view count, payment state, product name,
 * title, image and validity range. The title format and image loading depend on the type fixed in
 * the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class BabyPromoteListAdapter extends BaseQuickAdapter<BabyPromoteListBean.ListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Set once in the constructor. 1 selects the keyword title, the IMAGE_SIZE-suffixed URL and 70
     * dp; any other value selects the position title, the bare URL and 100 dp.
     */
    private final int type;

    public BabyPromoteListAdapter(Context context, int type) {
        super(R.layout.item_babypromote_list_item, null);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyPromoteListBean.ListBean item) {
        bindBabyPromoteItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBabyPromoteItem(BaseViewHolder holder, BabyPromoteListBean.ListBean data) {
        // A null or empty hit count removes tv_look from the layout, because setGone with false
        // means GONE. The label therefore never shows with nothing after it.
        if (TextUtils.isEmpty(data.getHits())) {
            holder.setGone(R.id.tv_look, false);
        } else {
            holder.setGone(R.id.tv_look, true);
            holder.setText(R.id.tv_look, "广告浏览量：" + data.getHits());
        }
        // Only status 0 counts as unpaid and is shown in AppRed. Every other code reads as paid
        // and uses color_4375f1.
        holder.setText(R.id.tvStatus, data.getPay_status() == 0 ? "未支付" : "已支付");
        holder.setTextColor(R.id.tvStatus, context.getResources().getColor(data.getPay_status() == 0 ? R.color.AppRed : R.color.color_4375f1));
        holder.setText(R.id.tvName, data.getProductname());
        if (type == 1) {
            holder.setText(R.id.tvTitle, "关键词：" + data.getKeyword() + "-" + data.getTitle());
            GlideUtils.loadRoundImage(context, ImageUrlUtils.getImageUrl(data.getPicurl()) + AppConstants.IMAGE_SIZE, (ImageView) holder.getView(R.id.img), QMUIDisplayHelper.dp2px(context, 70));
        } else {
            holder.setText(R.id.tvTitle, "推广位置：" + data.getTitle());
            GlideUtils.loadRoundImage(context, ImageUrlUtils.getImageUrl(data.getPicurl()), (ImageView) holder.getView(R.id.img), QMUIDisplayHelper.dp2px(context, 100));
        }
        // Both dates must hold at least 10 characters or substring throws. A 19-character value
        // keeps only its first 10.
        holder.setText(R.id.tvTime, "有效期 " + data.getStartdate().substring(0, 10) + " 至 " + data.getEnddate().substring(0, 10));
        //点击事件
        holder.addOnClickListener(R.id.lin_view, R.id.tv_delete);
    }
}
