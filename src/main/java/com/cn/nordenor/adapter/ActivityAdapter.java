/*
 * Lays out product pictures as square tiles sized so four fit across the screen. The constructor
 * computes one side length from the screen width. Each bind, through convert and bindProduct,
 * applies that size to the image view before GlideUtils loads the picture.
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
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ActivityAdapter extends BaseQuickAdapter<HomeModel.PlatproductsBean, BaseViewHolder> {
    private final Context context;

    public ActivityAdapter(Context context) {
        super(R.layout.item_activity, null);
        this.context = context;
        // Side length of each square is the screen width minus 22 dp on each side, split into four
        // columns; e.g. a 1080 px screen at 3x density gives (1080 - 132) / 4 = 237 px.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 22 * 2)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModel.PlatproductsBean item) {
        bindProduct(holder, item);
    }

    private final int itemWidth;

    protected void bindProduct(BaseViewHolder holder, HomeModel.PlatproductsBean item) {
        ImageView product = holder.getView(R.id.iv_product);
        ViewGroup.LayoutParams params = product.getLayoutParams();
        // Width and height are set together, so the image view stays square whatever the layout
        // file declares.
        params.width = params.height = itemWidth;
        product.setLayoutParams(params);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), product);
    }
}
