/*
 * Binds a list of picked media items into rows as wide as the screen, each with a move-up control
 * and a delete control. Clicks on those controls go through the adapter's child-click listener.
 * Each row first shows a placeholder drawable, then loads the item's path through GlideUtils,
 * scaled against the screen width read once in the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ProductDescriptionAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private final int itemSize;
    private Context context;

    public ProductDescriptionAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Screen width in pixels, read once; a later change of screen width does not update this
        // final field.
        itemSize=QMUIDisplayHelper.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindMedia(helper,item);
    }

    protected void bindMedia(BaseViewHolder helper, LocalMedia item) {
        ImageView img=helper.getView(R.id.img);
        img.setImageResource(R.drawable.ic_yuangu_place);
        GlideUtils.loadScaledFixed(context,item.getPath(),img,itemSize);
        // setGone takes a visible flag, so false hides the move-up control on row 0, where nothing
        // sits above it, and true shows it on every other row. Adapter position is read at bind
        // time, so a row keeps its choice until it is rebound.
        if(helper.getAdapterPosition()==0){//第一项不显示上移
            helper.setGone(R.id.tvShangYi,false);
        }else {
            helper.setGone(R.id.tvShangYi,true);
        }
        helper.addOnClickListener(R.id.tvShangYi).addOnClickListener(R.id.tvShanchu);

    }
}
