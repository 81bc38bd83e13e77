/*
 * Binds the product tiles inside a live card: rounded corners, a height taken from the container
 * width given at construction, a thumbnail and a price. When the product count passed in exceeds
 * maskThreshold, the tile at layout position maskThreshold - 1 shows a mask with that count in
 * place of its price.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class LiveListProductAdapter extends BaseQuickAdapter<LiveListBean.ListBean.ProductsBean, BaseViewHolder> {

    private final Context context;
    private int maskThreshold = 2; // 宝贝总数超过该值时，在第 maskThreshold 项上显示总数
    /**
     * Fixed at construction, and independent of how many items the adapter holds.
     */
    private final int babyCount;
    private final int imageSize;
    private final int containerWidth;

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean.ProductsBean item) {
        bindItem(helper, item);
    }

    public LiveListProductAdapter(Context context, int width, int babyCount) {
        super(R.layout.item_live_list_product, null);
        this.context = context;
        this.containerWidth = width;
        this.babyCount = babyCount;
        // A 600px container at density 3 loses 90px for 30dp, so each tile is (600 - 90) / 2 = 255
        // tall.
        imageSize = (width - QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }

    protected void bindItem(BaseViewHolder helper, LiveListBean.ListBean.ProductsBean p) {

        int position = helper.getLayoutPosition();
        QMUIFrameLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        ViewGroup.LayoutParams lp = lyParent.getLayoutParams();
        // Only the height is changed, so the width stays as the layout defines it.
        lp.height = imageSize;



        ImageView iv = helper.getView(R.id.iv_product);
        GlideUtils.loadImageOrGif(context,
                ImageUrlUtils.getImageUrl(p.getPicurl(), AppConstants.THUMB_SIZE),
                iv);


        TextView tvPrice = helper.getView(R.id.tv_price);
        FrameLayout lyMask = helper.getView(R.id.ly_mask);
        TextView babyTextView = helper.getView(R.id.tv_baby_count);

        // With babyCount 5 and threshold 2, the second tile shows "5\n宝贝" and hides its price. In
        // this branch every other tile shows its price.
        if (babyCount > maskThreshold) {// 显示宝贝个数

            // The match uses layout position, so with the default threshold only the tile at
            // position 1 can carry the mask.
            if (position == maskThreshold - 1) {
                lyMask.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);
                babyTextView.setText(babyCount + "\n宝贝");
            } else {
                // Every branch sets both mask and price visibility, because a recycled tile may
                // have held the mask before.
                lyMask.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("¥" + AppUtils.formatPrice(p.getPrice()));
            }

        } else {
            // With babyCount 2 or less, no tile is masked.
            lyMask.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + AppUtils.formatPrice(p.getPrice()));
        }
    }
}
