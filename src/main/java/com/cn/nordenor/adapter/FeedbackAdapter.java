/*
 * Lays out a grid of square image cells for a feedback form. Each bind first sizes the outer
 * layout to itemSize and the image to itemSize minus imageInset. It then shows either an add
 * placeholder or a remote image. An item whose string is the "add_img" marker gets the local add
 * drawable with the delete icon hidden. Any other value is treated as an image path, loaded from
 * the CDN, and shown with the delete icon. Taps on the image and on the delete icon reach the base
 * adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Both values are in pixels. With itemSize 200 and imageInset 20, the cell is 200x200 and the
     * image inside it is 180x180.
     */
    private int itemSize, imageInset;

    public FeedbackAdapter(int layoutResId, List<Base64strModel> data,Context context,int itemSize,int imageInset) {
        super(layoutResId, data);
        this.context = context;
        this.itemSize = itemSize;
        this.imageInset = imageInset;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Base64strModel) item);
    }

    protected void bindItem(final BaseViewHolder holder, Base64strModel model){
        View rel = holder.getView(R.id.rel);
        View img = holder.getView(R.id.img);
        // The cast requires both views to sit in a RelativeLayout. The sizes are written on every
        // bind because recycled holders keep whatever params they had before.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        relParams.width = itemSize;
        relParams.height = itemSize;
        rel.setLayoutParams(relParams);

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        imgParams.width = itemSize - imageInset;
        imgParams.height = itemSize - imageInset;
        img.setLayoutParams(imgParams);

        // The marker check is an exact, case-sensitive match against "add_img". Only that value
        // turns a cell into the add button.
        if (model.getBase64str().equals("add_img")){

            ((ImageView) holder.getView(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            holder.setGone(R.id.img_shanchu,false);
        }else {

            ImageLoader2.loadImage(context, ((ImageView) holder.getView(R.id.img)), "https://cdn.store.example/", model.getBase64str(), ImageLoader2.SIZE_200);
            holder.setGone(R.id.img_shanchu,true);
        }

        // Both views are registered on every bind, so the child-click listener can tell a tap on
        // the image from a tap on the delete icon by the view's id.
        holder.addOnClickListener(R.id.img);
        holder.addOnClickListener(R.id.img_shanchu);

    }
}
