/*
 * Lists saved products with name, member price and thumbnail. In edit mode each row shows a check
 * mark reflecting the item's sel flag, and taps on it go to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class CollectGoodsAdapter extends BaseQuickAdapter<CollectionModel.ListBean, BaseViewHolder> {

    private final Context context;
    private boolean editMode;

    public CollectGoodsAdapter(Context context) {
        super(R.layout.collect_goods_item, null);
        this.context = context;
    }

    /**
     * Stores the mode and redraws every row, since each bind reads editMode to show or hide the
     * check mark.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionModel.ListBean item) {
        helper.setGone(R.id.iv_check, editMode);
        helper.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.sel_check : R.drawable.sel_nor);
        helper.setText(R.id.tv_title, item.getProductname());
        // The member price is shown as returned, after a currency sign, with no formatting.
        helper.setText(R.id.tv_price,"￥" +  item.getMemberprice());
        GlideUtils.loadImageOrGif(this.context, ImageUrlUtils.getImageUrl(item.getPicurl(),AppConstants.THUMB_SIZE), (ImageView) helper.getView(R.id.img));
        helper.addOnClickListener(R.id.iv_check);
    }




}
