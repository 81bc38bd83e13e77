/*
 * Builds message rows for TuikuangModel list entries: relative time, title, product name, order
 * number, product image and the tvHongdian marker. The adapter starts without data, so rows appear
 * only after the host supplies a list. Taps on the lin container are forwarded to the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TuikuangModel;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class TuiKuangMsgAdapter extends BaseQuickAdapter<TuikuangModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, TuikuangModel.DataBean.ListBean item) {
        convertItem(helper, item);
    }
    public TuiKuangMsgAdapter(int listItemRes, Context context) {
        super(listItemRes, null);
        this.context = context;
    }
    protected void convertItem(BaseViewHolder helper, TuikuangModel.DataBean.ListBean bean) {
        long timestamp;
        // Timestamps below 10^12 are treated as seconds and scaled to milliseconds. For example,
        // 1700000000 becomes 1700000000000, while a value of 1700000000000 passes through
        // unchanged.
        if (bean.getTimestamp() < 1000000000000L) {
            timestamp = bean.getTimestamp() * 1000L;
        }else {
            timestamp = bean.getTimestamp();
        }
        // tvHongdian is hidden only when readstatus is 1; any other value shows it.
        if(bean.getReadstatus()==1){
            helper.setGone(R.id.tvHongdian,false);
        }else {
            helper.setGone(R.id.tvHongdian,true);
        }

        helper.setText(R.id.tvTime, DateUtils2.formatRelativeTime(timestamp));
        helper.setText(R.id.tvTitle, bean.getTitle());
        helper.setText(R.id.tvProductname, bean.getProductname());
        helper.setText(R.id.tvOrdersn, "订单号: " + bean.getOrdersn());
        // picurl is passed to ImageLoader2 with a base URL and SIZE_300. The img view must be a
        // NiceImageView, or the cast throws ClassCastException.
        ImageLoader2.loadImage(context,(NiceImageView) helper.getView(R.id.img),"https://cdn.shop.example/",bean.getPicurl(),ImageLoader2.SIZE_300);
        helper.addOnClickListener(R.id.lin);
    }
}
