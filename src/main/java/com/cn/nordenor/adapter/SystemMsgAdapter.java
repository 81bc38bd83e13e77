/*
 * Binds system message rows: an image, title, content, a date and an unread dot. The whole row
 * area is registered as a child-click target. convert forwards to bindItem, which turns a null
 * image path into an empty string before passing it to ImageLoader2 with a fixed base address and
 * size. The dot shows for any read status other than 1, including 0.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ImageLoader2;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.ListBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.ListBean item) {
        bindItem(helper, item);
    }
    public SystemMsgAdapter(Context context) {
        super(R.layout.layout_system_msg_recy_item, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder holder, SystemMsgBean.ListBean item) {
        String url = item.getUrl();
        // Only the null case is handled, and a non-null path is used unchanged.
        if (url != null) {

        } else {
            url = "";
        }
        ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "https://mall-cdn.example/", url, ImageLoader2.SIZE_300);
        holder.setText(R.id.shipno, item.getContent());
        holder.setText(R.id.tvName, item.getTitle());
        long timestamp = item.getTimestamp();
        // The timestamp is in seconds, so it is multiplied by 1000 for milliseconds. Zero counts
        // as no time, and the text is cleared then.
        if (timestamp != 0) {
            holder.setText(R.id.tvTime, DateUtils.formatDate("yyyy-MM-dd", timestamp * 1000));
        } else {
            holder.setText(R.id.tvTime, "");
        }
        //1已读
        holder.setVisible(R.id.iv_dot, item.getReadstatus() != 1);
        holder.addOnClickListener(R.id.lin_view);
    }
}
