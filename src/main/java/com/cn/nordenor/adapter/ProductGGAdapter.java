/*
 * Renders specification entries that are either an image or a text label, chosen by the item's
 * type field. Both views are hidden first, then only the matching one is filled and shown, so a
 * recycled row never keeps the other kind's view visible.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductGGModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class ProductGGAdapter extends BaseQuickAdapter<ProductGGModel, BaseViewHolder> {
    private Context context;
    public ProductGGAdapter(int layoutResId, List<ProductGGModel> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductGGModel item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, ProductGGModel item) {

        // Any type other than 0 falls into the text branch.
        int type = item.getType();//0 是图片  1 是文字
        helper.setGone(R.id.img,false);
        helper.setGone(R.id.tvName,false);
        if (type==0){
            // ImageLoader2 gets a fixed base address and the item's image path, loaded at the
            // SIZE_100 size constant.
            ImageLoader2.loadImage(context,(NiceImageView) helper.getView(R.id.img),"https://media-store.example/",item.getImg(),ImageLoader2.SIZE_100);
            helper.setGone(R.id.img,true);
        }else {
            helper.setText(R.id.tvName,item.getName());
            helper.setGone(R.id.tvName,true);
        }
    }
}
