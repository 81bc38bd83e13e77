/*
 * BaseQuickAdapter over activity sign-up items. Each row, built from item_yg_activity_item, shows
 * the activity's name and its small home picture.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ActivityApplyBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

/**
 * 活动报名：一个时间段里的活动，每格显示活动小图和名称
 */
public class YgActivityItemAdapter extends BaseQuickAdapter<ActivityApplyBean, BaseViewHolder> {

    private final Context context;

    public YgActivityItemAdapter(Context context, List<ActivityApplyBean> data) {
        // The layout id passed to super is used for every row.
        super(R.layout.item_yg_activity_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityApplyBean item) {
        helper.setText(R.id.tv_name, item.getActivityName());
        // The small picture path goes through ImageUrlUtils before loading.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getM_Home_Small_Pic()), (ImageView) helper.getView(R.id.iv_pic));
        // The whole cell reports as a child click; the host opens the activity's screen.
        helper.addOnClickListener(R.id.ly_item);
    }
}
