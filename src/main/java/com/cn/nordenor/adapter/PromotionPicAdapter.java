/*
 * Renders the small pictures in a promotion card's four-column grid as square tiles. The tile side
 * is computed once from the parent width that PromotionAdapter passes in. Each bind resizes the
 * image view and loads the picture URL through GlideUtils.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PromotionPicAdapter extends BaseQuickAdapter<PromotionBean.ProductlistBean.ImglistBean, BaseViewHolder> {

    private final Context context;
    private final int itemSize;

    public PromotionPicAdapter(Context context, int parentWidth) {
        super(R.layout.img, null);
        this.context = context;
        // A quarter of parentWidth after subtracting dp2px(35): a parentWidth of 498 and 105 give
        // (498 - 105) / 4 = 98, with the remainder dropped.
        this.itemSize = (parentWidth - QMUIDisplayHelper.dp2px(context, 35)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean.ProductlistBean.ImglistBean item) {
        bindPic(helper, item);
    }

    protected void bindPic(BaseViewHolder helper, PromotionBean.ProductlistBean.ImglistBean item) {
        ImageView ly_pic = helper.getView(R.id.img);

        ViewGroup.LayoutParams layoutParams = ly_pic.getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), ly_pic);
    }
}
