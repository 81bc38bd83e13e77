/*
 * Binds each parcel tracking step as a date, a time and a station description, drawing the topmost
 * data row with a highlight icon and color and every later row in grey. The caller supplies the
 * layout and the initial list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LogisticsModel;
import com.cn.nordenor.utils.DateUtils2;

import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsModel.DataBean.ExpressBean.TracesBean, BaseViewHolder> {
    private Context context;

    public LogisticsAdapter(int layoutResId, List<LogisticsModel.DataBean.ExpressBean.TracesBean> list, Context context) {
        super(layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsModel.DataBean.ExpressBean.TracesBean item) {
        bindTrace(helper, item);
    }

    protected void bindTrace(final BaseViewHolder holder, final LogisticsModel.DataBean.ExpressBean.TracesBean item) {
        String acceptTime = item.getAcceptTime();
        // One parsed Date feeds both labels: month-day for tvTimed and hour-minute for tvTimeh.
        Date date = DateUtils2.parseDateTimeSafe(acceptTime);
        String dateTime = DateUtils2.formatDate(date, "MM-dd");
        String time = DateUtils2.formatDate(date, "HH:mm");
        holder.setText(R.id.tvTimed, dateTime);
        holder.setText(R.id.tvTimeh, time);
        holder.setText(R.id.text, item.getAcceptStation());

        // Subtracting the header count makes this true only for the first data row; with one
        // header the first trace sits at position 1 and 1 − 1 = 0, whereas without the subtraction
        // no data row would match zero.
        if (holder.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            //如果是第一个item,修改颜色为橘黄色
            ImageView imageView = holder.getView(R.id.img_wuliu);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_wuliu_3));
            holder.setTextColor(R.id.tvTimed, Color.parseColor("#e6841b"));
            holder.setTextColor(R.id.tvTimeh, Color.parseColor("#e6841b"));
            holder.setTextColor(R.id.text, Color.parseColor("#e6841b"));
        } else {
            // Both branches set the icon and all three colors, so a recycled holder that was once
            // the top row loses its highlight.
            ImageView imageView = holder.getView(R.id.img_wuliu);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_wuliu_1));
            holder.setTextColor(R.id.tvTimed, Color.parseColor("#a0a0a0"));
            holder.setTextColor(R.id.tvTimeh, Color.parseColor("#a0a0a0"));
            holder.setTextColor(R.id.text, Color.parseColor("#a0a0a0"));
        }

    }
}
