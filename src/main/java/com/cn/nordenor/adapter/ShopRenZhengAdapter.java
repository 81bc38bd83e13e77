/*
 * Lays out square image cells for a list of image path strings. A marker string shows an add-image
 * placeholder, local paths load without a base path, and other strings load with a remote base
 * path. Every cell is sized from the imageSize and imagePadding given to the constructor, and taps
 * on the image go to the child click listener.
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

import java.util.List;

public class ShopRenZhengAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private int imageSize;
    private int imagePadding;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View rel = helper.getView(R.id.rel);
        View img = helper.getView(R.id.img);
        // 照片的尺寸
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        // The outer cell is imageSize square and the image is imagePadding smaller in each
        // direction. For example, 300 and 20 give a 300px cell holding a 280px image.
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        rel.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = imageSize - imagePadding;
        layoutParams.height = imageSize - imagePadding;
        img.setLayoutParams(layoutParams);

        // The "addimg_null" entry is the add slot: it shows the placeholder drawable and hides the
        // delete icon. Real images show the delete icon.
        if (item.equals("addimg_null")) {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu, false);
        } else if (item.contains("/Luban/image/") || item.contains("/storage")) {
            // 本地图片
            ImageLoader2.loadImage(context, helper.getView(R.id.img), "", item, ImageLoader2.SIZE_NONE);
            helper.setGone(R.id.img_shanchu, true);
        } else {
            // Any string that matches neither local path pattern is passed with the remote base
            // path at SIZE_200.
            ImageLoader2.loadImage(context, helper.getView(R.id.img), "https://mall-files.example/", item, ImageLoader2.SIZE_200);
            helper.setGone(R.id.img_shanchu, true);
        }
        helper.addOnClickListener(R.id.img);
    }

    public ShopRenZhengAdapter(int layoutResId, List<String> data, Context context, int imageSize, int imagePadding) {
        super(layoutResId, data);
        this.context = context;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
    }
}
