/*
 * Shows red packet withdrawal records: nickname, withdrawal time, amount with a leading plus sign
 * and "元", a tips line and an avatar. The time string is parsed by DateUtils with the pattern
 * "yyyy-MM-dd HH:mm:ss" into milliseconds and reformatted by DateUtils.formatDate. An empty or
 * null time shows an empty string instead.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * <p>desc 红包提现记录
 */
public class RedPacketWidthdrawRecordAdapter extends BaseQuickAdapter<RedPacketInfoBean.HbBean, BaseViewHolder> {

    private final Context context;

    public RedPacketWidthdrawRecordAdapter(Context context) {
        super(R.layout.item_redpacket_record_widthdraw, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketInfoBean.HbBean item) {
        bindWithdrawRecord(helper, item);
    }

    protected void bindWithdrawRecord(BaseViewHolder helper, RedPacketInfoBean.HbBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, TextUtils.isEmpty(item.getTixian_time()) ? ""
                        : DateUtils.formatDate(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getTixian_time())))
                .setText(R.id.tv_amount, "+" + AppUtils.formatPrice(item.getAmount()) + "元")
                .setText(R.id.tv_tips, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadurl()), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
