/*
 * Lists the products of a group-buying activity in two row layouts chosen by each item's view
 * type. Type 1 shows member and market price with a sign-up button. Type 2 shows market, member
 * and activity prices, activity stock and the activity name, with edit and quit buttons. Title and
 * image are bound for both types, and data is supplied after construction.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

public class GroupBookIngAdapter extends BaseMultiItemQuickAdapter<GroupBookingBean.ListBean, BaseViewHolder> {

    private final String activityName;
    private final Context context;
    public GroupBookIngAdapter(Context mContext,String activityName) {
        super(null);
       this.context=mContext;
       this.activityName=activityName;
        // Each item's reported item type, 1 or 2, selects one of these two layouts.
        addItemType(1, R.layout.layout_activity_project_allow_rect_item);
        addItemType(2, R.layout.layout_activity_project_not_allow_rect_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookingBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final GroupBookingBean.ListBean item) {

        // The two cases write to different view IDs. An item of any other type skips both cases
        // and gets only its title and image.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
                helper.setText(R.id.tvshichangPrice, "¥ " + AppUtils.formatPrice(item.getMarketprice()));
                helper.addOnClickListener(R.id.ly_baoming);
                break;
            case 2:
                helper.setText(R.id.tv_1, "¥ " + AppUtils.formatPrice(item.getMarketprice()));
                helper.setText(R.id.tv_2, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
                helper.setText(R.id.tv_3, "¥ " + AppUtils.formatPrice(item.getActivityprice()));
                // The stock number is turned into text before setText; an int passed alone would
                // be taken as a string resource ID.
                helper.setText(R.id.tv_4, item.getActivityStorage() + "");
                helper.addOnClickListener(R.id.tvBianji);
                helper.addOnClickListener(R.id.tvTuichuhuodong);
                helper.setText(R.id.tv_activity_name,activityName);
                break;
        }
        helper.setText(R.id.tvTitle, item.getProductname());

        ImageView imageView = (ImageView) helper.getView(R.id.img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), imageView);

    }
}
