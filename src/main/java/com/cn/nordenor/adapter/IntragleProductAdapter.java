/*
 * Lists products bought with points in a two-column grid. Each row shows a square image sized from
 * the screen width, the product title and a points label. The image is requested in its medium
 * size variant.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.IntegralProductBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class IntragleProductAdapter extends BaseQuickAdapter<IntegralProductBean.ListBean, BaseViewHolder> {

    private final Context context;
    private final int itemSize;

    public IntragleProductAdapter(Context context) {
        super(R.layout.item_integral_product, null);
        this.context = context;
        // Screen width minus 30dp, halved. For example, a 1080px screen at 3x density gives (1080
        // - 90) / 2 = 495px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralProductBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralProductBean.ListBean bean) {
        ImageView imageView = helper.getView(R.id.iv_goods);
        // Both sides are set to the same value in the existing params, so every product image is
        // square.
        ViewGroup.LayoutParams rrp = imageView.getLayoutParams();
        rrp.width = itemSize;
        rrp.height = itemSize;
        // An empty points value shows as "0 积分"; any other value is shown as given, followed by "
        // 积分".
        helper.setText(R.id.tv_title,bean.getProductname()).setText(R.id.tv_integral, TextUtils.isEmpty(bean.getPoints()) ? "0 积分" : bean.getPoints() + " 积分");
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),imageView);
    }

}
