/*
 * Lists points tasks. Each row shows a title, a description, a fixed "做任务" button and an icon
 * loaded with the task-icon size suffix. Taps on the button reach the base adapter's child-click
 * listener rather than the row click.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralInfoBean.RenwuBean, BaseViewHolder> {

    private final Context context;

    public IntegralTaskAdapter(Context context) {
        super(R.layout.item_integral_task, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralInfoBean.RenwuBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralInfoBean.RenwuBean renwuBean) {
        helper.setText(R.id.tv_title,renwuBean.getTitle());
        helper.setText(R.id.tv_subtitle,renwuBean.getDesc());
        // The button text is the same for every task regardless of the bean's data.
        helper.setText(R.id.tv_todo,"做任务");

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(renwuBean.getPicurl(), AppConstants.IMAGE_SUFFIX_TASK_ICON), (ImageView) helper.getView(R.id.iv_img));
        // The click is registered on every bind, so a recycled holder reports taps for whichever
        // task it currently shows.
        helper.addOnClickListener(R.id.tv_todo);
    }
}
