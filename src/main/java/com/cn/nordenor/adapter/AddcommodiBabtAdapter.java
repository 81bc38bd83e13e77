/*
 * Binds square image cells from Base64strModel strings. Each string is the "addimg_null" add-slot
 * sentinel, a local "/storage" path, or a remote path. convert casts the item and passes it to
 * bindImageItem, which sizes the cell from the constructor values, loads the image, and shows the
 * delete icon for every cell except the add slot. Unlike AddCommodityAdapter, remote images are
 * requested at SIZE_200.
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

public class AddcommodiBabtAdapter extends BaseItemDraggableAdapter {
    private int itemSize;
    private Context context;
    private int itemPadding;

    /**
     * itemSize is the square cell's side, and the inner image is itemSize minus itemPadding; for
     * example, 240 and 16 give 224.
     */
    protected AddcommodiBabtAdapter(int itemSize, int itemPadding) {
        super(null);
        this.itemSize = itemSize;
        this.itemPadding = itemPadding;
    }

    protected void bindImageItem(BaseViewHolder holder, Base64strModel item) {
        String url = item.getBase64str();
        // The context is taken from the bound view because the constructor receives none.
        context = holder.itemView.getContext();

        View rel = holder.getView(R.id.rel);
        View img = holder.getView(R.id.img);


        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();

        relParams.height = relParams.width = itemSize;
        rel.setLayoutParams(relParams);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
        params.width = params.height = itemSize - itemPadding;
        img.setLayoutParams(params);

        // The sentinel is checked first, so the add slot is never treated as a path.
        if (url.equals("addimg_null")) {//默认
            ImageView view = holder.getView(R.id.img);
            view.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            holder.setGone(R.id.img_shanchu, false);
        } else if (url.contains("/storage")) {//本地图片
            ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "", url, ImageLoader2.SIZE_NONE);
            holder.setGone(R.id.img_shanchu, true);
        } else {//网络图片
            ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "https://img.store.example/", url, ImageLoader2.SIZE_200);
            holder.setGone(R.id.img_shanchu, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindImageItem(baseViewHolder, (Base64strModel) item);
    }
}
