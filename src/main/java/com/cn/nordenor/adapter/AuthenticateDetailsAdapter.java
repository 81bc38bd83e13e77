/*
 * Shows a grid of image paths. Each cell is an outer rel view sized as an imageSize square,
 * holding an img view shrunk by imagePadding. Images load from a fixed base address at
 * ImageLoader2.SIZE_200, and taps on img go to the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.utils.ImageLoader2;

public class AuthenticateDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private int imageSize;
    private int imagePadding;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        View rel_view = helper.getView(R.id.rel);
        View img_view = helper.getView(R.id.img);
        // The casts require both views to sit inside RelativeLayouts. With imageSize 200 and
        // imagePadding 20, the outer box is 200 and the image 180 on each side.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rel_view.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        rel_view.setLayoutParams(params);

        RelativeLayout.LayoutParams myparams = (RelativeLayout.LayoutParams)
                img_view.getLayoutParams();
        myparams.width = imageSize - imagePadding;
        myparams.height = imageSize - imagePadding;
        img_view.setLayoutParams(myparams);
        ImageView img = helper.getView(R.id.img);
        ImageLoader2.loadImage(img.getContext(), img, "https://mall-images.example/", item, ImageLoader2.SIZE_200);
        helper.addOnClickListener(R.id.img);
    }

    protected AuthenticateDetailsAdapter(int imageSize, int imagePadding) {
        super(0);
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
    }
}
