/*
 * Shows collected-shop pictures as rounded images at a width and height chosen by the caller. Each
 * image is requested with the URL suffix the caller supplies, so one adapter serves different
 * image sizes.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<CollectShopModel.ListBean, BaseViewHolder> {

    /**
     * Both sizes are written directly into layout params, so the caller passes them in pixels.
     */
    private final int imageWidth;
    private final int imageHeight;
    /**
     * Passed to ImageUrlUtils together with each item's picture path to choose the image variant.
     */
    private final String imageSuffix;
    private final Context context;

    public ImageAdapter(Context context, List<CollectShopModel.ListBean> data, String imageSuffix, int imageWidth, int imageHeight) {
        super(R.layout.img, data);
        this.context = context;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageSuffix = imageSuffix;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectShopModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CollectShopModel.ListBean model) {
        NiceImageView img = helper.getView(R.id.img);
        img.setCornerRadius(5);

        // The params object is changed in place on every bind, giving every row the same fixed
        // size.
        ViewGroup.LayoutParams rp = img.getLayoutParams();
        rp.height = imageHeight;
        rp.width = imageWidth;


        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(model.getPicurl(),imageSuffix), img);

    }

}
