/*
 * Shows group-buy or hot-sale products in two layouts picked by item type. activityType 1 means
 * group buy and any other value means hot sale; it only switches the label texts. Type 1 is a
 * horizontal row with a buy button, a price-drop amount and an optional coupon. Type 2 is a grid
 * cell with a square image and a struck-through market price. Both types share title, activity
 * price and image binding, and both round the parent layout with a shadow. The grid cell width is
 * computed once in the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * 拼团/爆款
 */
public class GroupBookListAdapter extends BaseMultiItemQuickAdapter<GroupBookListBean, BaseViewHolder> {

    private final Context context;
    private int itemWidth;
    private final int activityType;

    public GroupBookListAdapter(Context mContext,int activityType){
        super(null);
        this.context=mContext;
        this.activityType=activityType;
        addItemType(1, R.layout.item_group_list_h);
        addItemType(2, R.layout.item_group_list);
        int screenWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(mContext);
        // Two columns share the screen after 26dp of spacing is removed. For example, a 1080px
        // screen at density 3 loses 78px, so each cell is (1080-78)/2 = 501px.
        itemWidth = (screenWidth - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final GroupBookListBean item) {
        // A null or empty product name is shown as an empty string rather than passed through.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname()).
                setText(R.id.tv_price, AppUtils.formatPrice(item.getActivityprice()));
        ImageView imgView = (ImageView) helper.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), imgView);
        switch (helper.getItemViewType()) {
            case 1:
                QMUIRelativeLayout rlLayout = (QMUIRelativeLayout) helper.getView(R.id.ly_parent);
                rlLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,8),2,0.4f);
                helper.addOnClickListener(R.id.ly_buy);
                // The drop is member price minus activity price. For example, 99.0 - 79.0 gives 20
                // formatted by formatPrice, wrapped in the drop and yuan labels.
                helper.setText(R.id.tv_coupon,"直降" + AppUtils.formatPrice(item.getMemberprice() - item.getActivityprice()) + "元");
                String bindText = activityType == 1 ? "拼团底价" : "爆款底价";
                helper.setText(R.id.tv_tips,bindText);
                TextView btnCoupon = (TextView) helper.getView(R.id.btn_coupon);
                if (TextUtils.isEmpty(item.getCoupon())){
                    btnCoupon.setVisibility(View.GONE);
                }else {
                    btnCoupon.setVisibility(View.VISIBLE);
                    btnCoupon.setText(item.getCoupon());
                }

                break;
            case 2:
                QMUILinearLayout llLayout = (QMUILinearLayout) helper.getView(R.id.ly_parent);
                llLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,8),2,0.4f);
                ViewGroup.LayoutParams params = imgView.getLayoutParams();
                // Setting height and width to the same itemWidth makes the image square. The
                // values are written into the image's existing layout params object.
                params.height = params.width = itemWidth;
                TextView oldPriceView = (TextView) helper.getView(R.id.tv_old_price);
                oldPriceView.setText(context.getResources().getString(R.string.m) + AppUtils.formatPrice(item.getMarketprice()));
                oldPriceView.getPaint().setAntiAlias(true);
                // setFlags replaces all paint flags, so anti-aliasing is set again together with
                // strike-through.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                String couponText2 = activityType == 1 ? "拼团价" : "爆款价";
                helper.setText(R.id.tv_coupon,couponText2);


                break;
        }
    }
}
