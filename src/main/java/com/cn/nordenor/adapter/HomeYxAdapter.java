/*
 * Shows recommended products as small square images with a member price. The image side is
 * computed once from the screen width and reused for every row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeYxAdapter extends BaseQuickAdapter<HomeModel.YxRecommendBean, BaseViewHolder> {

    private final Context context;
    private final int itemSize;

    public HomeYxAdapter(Context context) {
        super(R.layout.item_home_yx, null);
        this.context = context;
        // Screen width minus 130dp, split four ways. For example, a 1080px screen at 3x density
        // gives (1080 - 390) / 4 = 172px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 130)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.YxRecommendBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HomeModel.YxRecommendBean yxRecommendBean) {
        helper.setText(R.id.tv_price, "¥" + AppUtils.formatPrice(yxRecommendBean.getMemberprice()));
        ImageView imageView = helper.getView(R.id.iv_product);
        ViewGroup.LayoutParams rp = imageView.getLayoutParams();
        // Width and height are set to the same precomputed side in the view's existing params. The
        // view is then looked up again for the image load.
        rp.height = rp.width = itemSize;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(yxRecommendBean.getPicurl()), (ImageView) helper.getView(R.id.iv_product));
    }
}
