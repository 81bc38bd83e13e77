/*
 * Shows a strip of square avatars from image path strings, reusing the item_bargain_list_item
 * layout with a side length chosen by the caller. An empty entry in the first position is drawn as
 * the img_ju_more drawable. Every other entry loads its URL with a white border of width 1.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.shehuan.niv.NiceImageView;

public class BargainPicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;
    /**
     * Written straight into the layout width and height, so it is a pixel value, not dp.
     */
    private final int imageSize;

    public BargainPicListAdapter(Context context, int imageSize) {
        super(R.layout.item_bargain_list_item, null);
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindBargainPicItem(helper, item);
    }

    /***
     * 绑定头像
     * @param holder
     * @param data
     */
    protected void bindBargainPicItem(BaseViewHolder holder, String data) {
        NiceImageView iv_avatar = (NiceImageView) holder.getView(R.id.iv_avatar);
        ViewGroup.LayoutParams layoutParams = iv_avatar.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        // Only an empty entry at position 0 gets the more drawable. An empty entry at any later
        // position takes the else branch and goes through the URL load like the rest.
        if (TextUtils.isEmpty(data) && holder.getLayoutPosition() == 0) {
            GlideUtils.loadResource(context, R.drawable.img_ju_more, iv_avatar);
        } else {
            iv_avatar.setBorderColor(context.getResources().getColor(R.color.white));
            iv_avatar.setBorderWidth(1);
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data), iv_avatar);
        }
    }
}
