/*
 * Shows picked LocalMedia images in a draggable grid, plus one trailing add button while fewer
 * than maxCount images are present. getItemCount adds the extra slot, and getItemViewType marks it
 * as type 1. bindMedia then draws either the add icon or the picture, showing the delete control
 * only for pictures.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

public class AddPhotoAdapter extends BaseItemDraggableAdapter {

    private final int maxCount;
    private final Context context;
    private final int itemSize;

    public AddPhotoAdapter(Context context, int maxCount) {
        super(R.layout.item_add_pic, null);
        this.context = context;
        this.maxCount = maxCount;
        // Cells per row equal half of maxCount. For example, maxCount 8 on a 1080px-wide screen
        // where 44dp is 132px gives (1080 - 132) / 4 = 237px per cell.
        int imageCount = maxCount / 2;
        this.itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 44)) / imageCount;
    }


    @Override
    public int getItemCount() {
        // one extra slot for the add button while below the limit
        return getData().size() < maxCount ? getData().size() + 1 : getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddButton(position) ? 1 : 2;
    }

    /**
     * The add button sits at the index equal to the data size. With maxCount 9 and 3 photos, the
     * count is 4 and position 3 is the button; with 9 photos no position reaches 9, so no button
     * appears.
     */
    private boolean isAddButton(int position) {
        return position == (getData().size() == 0 ? 0 : getData().size());
    }

    protected void bindMedia(BaseViewHolder helper, LocalMedia item) {
        final ImageView iv_img = helper.getView(R.id.iv_img);
        final ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
        // The size is written into the existing params object, making each cell an itemSize
        // square.
        lp.height = lp.width = itemSize;

        switch (helper.getItemViewType()) {
            case 1:
                iv_img.setImageResource(R.drawable.addimg_1x);
                break;
            default:
                GlideUtils.loadImageOrGif(context, item.getPath(), iv_img);
                break;
        }

        helper.setGone(R.id.ly_del, helper.getItemViewType() == 1 ? false : true);
        // Both delete and image taps go to the host, which can tell an add tap apart by its
        // position.
        helper.addOnClickListener(R.id.ly_del, R.id.iv_img);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindMedia(baseViewHolder, (LocalMedia) item);
    }
}
