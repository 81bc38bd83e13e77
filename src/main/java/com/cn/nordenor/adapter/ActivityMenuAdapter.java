/*
 * Binds menu entries as a title plus an icon, loaded through GlideUtils from the URL that
 * ImageUrlUtils builds out of the item's picture path. The base adapter starts with null data, so
 * the caller supplies the list later. convert simply delegates to bindMenu.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class ActivityMenuAdapter extends BaseQuickAdapter<MeUserDataModel.MenuBean, BaseViewHolder> {
    private final Context context;

    public ActivityMenuAdapter(Context context) {
        super(R.layout.item_me_activity_menu, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MeUserDataModel.MenuBean item) {
        bindMenu(holder, item);
    }

    protected void bindMenu(BaseViewHolder holder, MeUserDataModel.MenuBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), holder.getView(R.id.iv_top));
    }
}
