/*
 * Shows the shop home banner images in a list whose rows can be dragged. Each image has a fixed
 * height derived from the screen width, and static images and GIFs load through the same helper.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class ShopHomeBannerAdapter extends BaseItemDraggableAdapter<ShopBannerListBean, BaseViewHolder> {
    private final Context context;
    private final int itemHeight;

    public ShopHomeBannerAdapter(Context context){
        super(R.layout.item_shophome_banner, null);
        this.context=context;
        // The height is computed once from the screen width minus 20dp, scaled by 330/750.
        // Multiplying before dividing keeps integer precision. For a 1080px screen at density 3:
        // (1080-60)*330/750 = 448px.
        itemHeight=(com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)- com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,20))*330/750;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBannerListBean item){
        ImageView img=helper.getView(R.id.iv_img);
        // The height is set on every bind so recycled rows keep the banner ratio.
        img.getLayoutParams().height=itemHeight;
        String imagePath= ImageUrlUtils.getImageUrl(item.getAPPpicurl());
        GlideUtils.loadImageOrGif(context,imagePath,img);
    }
}
