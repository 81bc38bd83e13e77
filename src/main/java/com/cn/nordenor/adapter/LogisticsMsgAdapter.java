/*
 * Binds each logistics reminder with a relative time, title, product name, shipment number,
 * thumbnail and an unread dot, and registers lin_view so its taps reach the adapter's child-click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.ImageLoader2;

/**
 * 物流提醒
 */
public class LogisticsMsgAdapter extends BaseQuickAdapter<LogisticsMsgBean.ListBean, BaseViewHolder> {

    private final Context context;

    public LogisticsMsgAdapter(Context context) {
        super(R.layout.layout_logisticas_msg_recy_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsMsgBean.ListBean item) {
        bindLogisticsMsg(helper, item);
    }

    protected void bindLogisticsMsg(final BaseViewHolder holder, final LogisticsMsgBean.ListBean item) {
        long timestamp = item.getTimestamp();
        // 秒级时间戳转为毫秒
        if (timestamp < 1000000000000L) {
            timestamp = timestamp * 1000;
        }
        holder.setText(R.id.tvTime, DateUtils2.formatRelativeTime(timestamp))
                .addOnClickListener(R.id.lin_view)
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.productname, item.getProductname());
        ImageView img = holder.getView(R.id.img);
        // ImageLoader2 receives a fixed base address, the item's picture path and its 300 size
        // constant.
        ImageLoader2.loadImage(context, img, "https://media.example/", item.getPicurl(), ImageLoader2.SIZE_300);
        item.getProductname();
        // setGone(id, true) shows the view, so the red dot is visible only for unread items and
        // removed from layout otherwise.
        if (item.getReadstatus() == 0) {
            //0=未读,1=已读
            holder.setGone(R.id.tvHongdian, true);
        } else {
            holder.setGone(R.id.tvHongdian, false);
        }
        holder.setText(R.id.shipno, item.getShipno());
    }
}
