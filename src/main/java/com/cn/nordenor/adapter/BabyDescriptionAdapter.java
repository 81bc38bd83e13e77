/*
 * Lists description images at full width, each row with tvShangYi and tvShanchu buttons whose taps
 * go to the child-click listener. Loading goes through GlideUtils.loadScaledFixed against the
 * screen width, which is read once at construction. Recycled rows have their Glide request
 * cleared.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

/**
 * 宝贝描述
 */
public class BabyDescriptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final int screenWidth;
    private Context context;

    public BabyDescriptionAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        screenWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        clearImage(holder);
    }

    //绑定照片
    protected void bindPhoto(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img);
        // The placeholder is set before loading, so a reused row does not show its previous image
        // while the new one arrives.
        imageView.setImageResource(R.drawable.ic_yuangu_place);

        GlideUtils.loadScaledFixed(context, item, imageView, screenWidth);

        // The first row hides tvShangYi; every other row shows it.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.tvShangYi, false);
        } else {
            helper.setGone(R.id.tvShangYi, true);
        }
        helper.addOnClickListener(R.id.tvShangYi);
        helper.addOnClickListener(R.id.tvShanchu);
    }

    /**
     * Runs the base recycle hook, then clears any Glide load on the row's image view when that
     * view exists.
     */
    public void clearImage(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView recyclerImageView = holder.getView(R.id.img);
        if (recyclerImageView != null) {
            Glide.with(context).clear(recyclerImageView);
        }
    }
}
