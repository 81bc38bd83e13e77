/*
 * Lists the values of one spec, each with a checkbox, a name and an optional image. The checked
 * state comes from isType: a checked value gets a red name, an unchecked one a grey name. Taps on
 * the image and on the row go to this adapter's child-click listener, which AddSpecTopAdapter
 * turns into its OnSpecClickListener callbacks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class AddSpecItemAdapter extends BaseQuickAdapter {
    private Context context;

    public AddSpecItemAdapter(int layoutResId, List<SpceModel.DataBean.SpecValuesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindSpecValue(BaseViewHolder holder, SpceModel.DataBean.SpecValuesBean item) {
        holder.setText(R.id.tvName, item.getSpec_value());//名称
        holder.getAdapterPosition();
        // Both checkbox and color are set in each branch because recycled views keep their
        // previous state.
        if (item.isType()) {
            holder.setChecked(R.id.mCheckBox, true);
            holder.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));//红色
        } else {
            holder.setChecked(R.id.mCheckBox, false);
            holder.setTextColor(R.id.tvName, Color.parseColor("#848484"));//灰色
        }
        String picUrl = item.getSpec_image();//图片
        // A null or empty spec_image shows the add-image placeholder. Otherwise the path is loaded
        // from the remote image base at SIZE_300.
        if (picUrl != null && !picUrl.equals("")) {
            Log.e("spec_image", "spec_image:" + picUrl);
            ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "https://img.store.example/", picUrl, ImageLoader2.SIZE_300);

        } else {
            ImageView view = holder.getView(R.id.img);
            view.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
        }
        holder.addOnClickListener(R.id.img);
        holder.addOnClickListener(R.id.rel);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindSpecValue(baseViewHolder, (SpceModel.DataBean.SpecValuesBean) item);
    }
}
