/*
 * Binds activity campaign rows: a banner, the name, a countdown to the start, the opening date,
 * the number of products already registered, and an action button. bindProjectList parses
 * beginTime with DateUtils2 for the countdown. It parses beginTime again with DateUtils and a
 * fixed pattern, together with endTime, to get the opening date and the running check. Rows whose
 * activityId is above 1 get a dark red background and title and show the preview button. Row,
 * apply and preview taps go through the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ActivityProjectListModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.text.ParseException;
import java.util.Date;

public class ActivityProjectListAdapter extends BaseQuickAdapter<ActivityProjectListModel.DataBean.DsBean, BaseViewHolder> {
    private Context context;

    public ActivityProjectListAdapter(int layoutId, Context context) {
        super(layoutId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityProjectListModel.DataBean.DsBean item) {
        bindProjectList(holder, item);
    }

    protected void bindProjectList(BaseViewHolder holder, ActivityProjectListModel.DataBean.DsBean item) {
        int activityId = item.getActivityId();
        TextView btnPreview = holder.getView(R.id.btn_preview);
        LinearLayout ly_parent = holder.getView(R.id.ly_parent);
        // Only activityId values above 1 get the highlighted style; 0 and 1 fall through to a
        // transparent background.
        if (activityId > 1) {
            ly_parent.setBackgroundColor(context.getResources().getColor(R.color.color_af0d00));
        } else {
            ly_parent.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // 活动名字
        holder.setText(R.id.tvTitle, item.getActivityName());
        // 距离开始
        holder.setGone(R.id.rel_time, false);
        // Every countdown view is hidden first, so a recycled row keeps nothing from its previous
        // item; the branches below show only what applies.
        holder.setGone(R.id.img_time_red, false);
        holder.setGone(R.id.img_time_hei, false);
        // Subtracting the header count turns the layout position into a data index, so view_top is
        // shown only on the first data row.
        holder.setGone(R.id.view_top, holder.getLayoutPosition() - getHeaderLayoutCount() == 0);
        try {
            Long beginMillis = DateUtils2.parseToMillis(item.getBeginTime());
            long now = new Date().getTime();
            // Milliseconds until the start; a positive value means the activity has not begun.
            long diff = beginMillis - now;
            // 未开始
            if (diff > 0) {
                holder.setGone(R.id.rel_time, true);
                // Whole days come from integer division; e.g. a diff of 90,000,000 ms (25 h) gives
                // d = 1, shown in black with the black clock icon.
                long d = diff / (1000 * 60 * 60 * 24);// 天
                if (d > 0) {
                    holder.setText(R.id.tvTime, d + "天");
                    holder.setGone(R.id.img_time_hei, true);
                    holder.setTextColor(R.id.tvTime, context.getResources().getColor(R.color.black));
                } else {
                    holder.setTextColor(R.id.tvTime, context.getResources().getColor(R.color.AppRed));
                    holder.setGone(R.id.img_time_red, true);
                    // Under a day the text turns red and uses the red icon; e.g. 5,400,000 ms
                    // gives h = 1 and shows hours, while 1,800,000 ms gives h = 0 and falls to
                    // minutes, showing 30.
                    long h = diff / (1000 * 60 * 60);// 小时
                    if (h == 0) {
                        holder.setText(R.id.tvTime, diff / (1000 * 60) + "分钟");
                    } else {
                        holder.setText(R.id.tvTime, h + "小时");
                    }
                }
            } else {
                holder.setGone(R.id.rel_time, false);
                holder.setText(R.id.tvTime, "进行中");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //开场时间
        holder.setText(R.id.tvActivityTime, DateUtils.formatDate("MM-dd", DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getBeginTime())) + "开场");
        //商品已报名
        int procount = item.getProcount();
        TextView btnApply = holder.getView(R.id.btn_apply);
        // Each color applies to the segment appended just before it, so the count shows in red and
        // the unit in gray after the plain prefix.
        holder.setText(R.id.tv_product, SpanTextBuilder.create(context, "已报名:")
                .append(procount + "").setForegroundColor(context.getResources().getColor(R.color.color_ec1908))
                .append("个").setForegroundColor(context.getResources().getColor(R.color.black_666666)).build());
        ImageView img = holder.getView(R.id.img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getM_Home_BG_Pic()), img);
        holder.addOnClickListener(R.id.linView, R.id.btn_apply, R.id.btn_preview);
        LinearLayout ly_time = holder.getView(R.id.ly_time);
        String beginTime = item.getBeginTime();
        String endTime = item.getEndTime();
        /**开始到结束*/
        long now = System.currentTimeMillis();
        long endMillis = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endTime);
        long beginMillis = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", beginTime);
        // The title uses the same activityId threshold as the background, so highlighted rows stay
        // consistent.
        if (activityId > 1) {
            holder.setTextColor(R.id.tvTitle, context.getResources().getColor(R.color.color_af0d00));
        } else {
            holder.setTextColor(R.id.tvTitle, context.getResources().getColor(R.color.black));
        }
        // An activity counts as running only when now lies strictly between begin and end, which
        // gives the red time strip; any other time, including exactly at a boundary, gives the
        // blue strip. Rows above the activityId threshold get the same button and preview in both
        // branches; only the other rows change the label and color.
        if (now > beginMillis && now < endMillis) {
            ly_time.setBackgroundResource(R.drawable.activity_apply_bg_red);
            if (activityId > 1) {
                btnApply.setText("报名");
                btnApply.setBackgroundResource(R.drawable.shape_blue119d_5);
                btnPreview.setVisibility(View.VISIBLE);
            } else {
                btnApply.setText("查看活动");
                btnApply.setBackgroundResource(R.drawable.shape_red_5);
                btnPreview.setVisibility(View.GONE);
            }
        } else {
            ly_time.setBackgroundResource(R.drawable.activity_apply_bg_blue);
            if (activityId > 1) {
                btnApply.setText("报名");
                btnApply.setBackgroundResource(R.drawable.shape_blue119d_5);
                btnPreview.setVisibility(View.VISIBLE);
            } else {
                btnApply.setText("立即报名");
                btnApply.setBackgroundResource(R.drawable.shape_blue119d_5);
                btnPreview.setVisibility(View.GONE);
            }
        }
    }
}
