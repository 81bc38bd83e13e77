/*
 * Lists the people who helped with a red packet: nickname, short time, current amount with "元",
 * and an avatar loaded through GlideUtils. The tv_good view is shown only on the first data row,
 * found by subtracting the header count from the layout position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class RedPackListAdapter extends BaseQuickAdapter<RedPackZuLiBean.ListBean, BaseViewHolder> {

    private final Context context;

    public RedPackListAdapter(Context context) {
        super(R.layout.item_red_packet_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackZuLiBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, RedPackZuLiBean.ListBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, item.getShorttime())
                .setText(R.id.tv_money, item.getCur_amount() + "元");

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadurl()), (ImageView) helper.getView(R.id.iv_avatar));
        // With one header, layout position 1 is the first data row: 1 - 1 = 0, so only that row
        // shows tv_good.
        helper.setGone(R.id.tv_good, helper.getLayoutPosition() - getHeaderLayoutCount() == 0);
    }
}
