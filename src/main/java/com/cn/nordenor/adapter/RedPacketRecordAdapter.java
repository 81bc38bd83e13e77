/*
 * Shows red packet claim records with nickname, title, amount and avatar. The amount line starts
 * with "已获得" on the first data row and with "帮你获得" on every other row. The row index is taken as
 * the layout position minus the header count.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * <p>desc 红包领取记录
 */
public class RedPacketRecordAdapter extends BaseQuickAdapter<RedPacketInfoBean.ListBean, BaseViewHolder> {

    private final Context context;

    public RedPacketRecordAdapter(Context context) {
        super(R.layout.item_redpacket_record, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketInfoBean.ListBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, RedPacketInfoBean.ListBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_subtitle, item.getTitle())
                .setText(R.id.tv_get_money, (helper.getLayoutPosition() - getHeaderLayoutCount() == 0 ? "已获得" : "帮你获得") + item.getAmount() + "元");

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadurl()), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
