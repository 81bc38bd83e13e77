/*
 * Binds order notification rows: an unread dot, a relative time, the title, product name, order
 * number and product picture. Clicks on the lin view are registered for the adapter's item-child
 * listener. The adapter starts with no data.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderMsgModel;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class OrderMsgAdapter extends BaseQuickAdapter<OrderMsgModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public OrderMsgAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMsgModel.DataBean.ListBean item) {
        bindMessage(helper, item);

    }

    protected void bindMessage(BaseViewHolder helper, OrderMsgModel.DataBean.ListBean model){
        // Timestamps below 10^12 are treated as seconds and scaled to milliseconds. For example,
        // 1,700,000,000 becomes 1,700,000,000,000. Values already in milliseconds are at or above
        // that bound and pass through unchanged.
        long time = model.getTimestamp();
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }
        // Only a read status of exactly 1 hides the red dot; any other value shows it.
        if(model.getReadstatus()==1){
            helper.setGone(R.id.tvHongdian,false);
        }else{
            helper.setGone(R.id.tvHongdian,true);
        }
        helper.setText(R.id.tvTime,DateUtils2.formatRelativeTime(time));
        helper.setText(R.id.tvTitle,model.getTitle());
        helper.setText(R.id.tvProductname,model.getProductname());
        helper.setText(R.id.tvOrdersn,"订单号: "+model.getOrdersn());

        // The picture path is appended to a fixed base URL and loaded at SIZE_300.
        String url = "https://oss.shop.example/";
        ImageLoader2.loadImage(context, (NiceImageView) helper.getView(R.id.img), url, model.getPicurl(),ImageLoader2.SIZE_300);
        helper.addOnClickListener(R.id.lin);
    }
}
