/*
 * Shows the bargaining record of a deal: each BargainingrecordBean row gets an avatar, the user
 * name and the amount cut. convert passes rows to bindBarGainRecordItem, and the list starts empty
 * until data is set.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;

public class BarGainRecordAdapter extends BaseQuickAdapter<BafgainBean.BargainingrecordBean, BaseViewHolder> {
    private final Context context;

    public BarGainRecordAdapter(Context context) {
        super(R.layout.item_bargain_record, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BafgainBean.BargainingrecordBean item) {
        bindBarGainRecordItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBarGainRecordItem(BaseViewHolder holder, BafgainBean.BargainingrecordBean data) {
        NiceImageView iv_avatar = (NiceImageView) holder.getView(R.id.iv_avatar);
        // The avatar's parent must be a LinearLayout or this cast fails. The 4 dp left and right
        // margins are written into the existing params on every bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_avatar.getLayoutParams();
        int margin = QMUIDisplayHelper.dp2px(context, 4);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        // The amount is concatenated without price formatting, so a value of 5.5 shows as
        // "砍掉5.5元".
        holder.setText(R.id.tv_nickname, data.getUsername())
                .setText(R.id.tv_bargain, "砍掉" + data.getAmount() + "元");
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getPicurl()), iv_avatar);
    }
}
