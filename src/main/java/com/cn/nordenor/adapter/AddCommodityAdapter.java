/*
 * Binds a grid of square image cells from Base64strModel strings. Each string is either the
 * "addimg_null" sentinel for the add slot, a local path containing "/storage", or a remote image
 * path. convert casts each raw item and passes it to bindCommodityImage. That method sizes the
 * cell from the constructor values, picks the image source, and shows the delete icon only for
 * real images.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.utils.ImageLoader2;

public class AddCommodityAdapter extends BaseItemDraggableAdapter {
    private int itemSize;
    private Context context;
    private int itemPadding;

    /**
     * itemSize is the side of the square cell in pixels, and itemPadding is subtracted from it to
     * size the inner image.
     */
    protected AddCommodityAdapter(int itemSize, int itemPadding) {
        super(null);
        this.itemSize = itemSize;
        this.itemPadding = itemPadding;
    }

    protected void bindCommodityImage(BaseViewHolder holder, Base64strModel item) {
        // The context is read from the bound view on every bind because the constructor receives
        // none.
        context = holder.itemView.getContext();
        String url = item.getBase64str();

        View rel = holder.getView(R.id.rel);
        View img = holder.getView(R.id.img);


        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();

        relParams.height = relParams.width = itemSize;
        rel.setLayoutParams(relParams);


        // The image is inset inside the cell; for example, itemSize 300 and itemPadding 20 give a
        // 280 by 280 image.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        params.width = params.height = itemSize - itemPadding;
        img.setLayoutParams(params);

        // The sentinel marks the add slot, so it shows the add-image placeholder and hides the
        // delete icon.
        if (url.equals("addimg_null")) {//默认
            ImageView view = holder.getView(R.id.img);
            view.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            holder.setGone(R.id.img_shanchu, false);
        } else {
            // Paths containing "/storage" are treated as local files and loaded with an empty
            // base. Anything else is prefixed with the remote image base.
            if (url.contains("/storage")) {
                ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "", url, ImageLoader2.SIZE_NONE);
            } else {
                ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "https://img.store.example/", url, ImageLoader2.SIZE_NONE);
            }
            holder.setGone(R.id.img_shanchu, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindCommodityImage(baseViewHolder, (Base64strModel) item);
    }
}
