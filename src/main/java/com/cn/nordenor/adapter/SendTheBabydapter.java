/*
 * Binds product rows with an image, prices, a sales count, and a checked or unchecked mark taken
 * from each item's type flag. Taps on the row container arrive as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.ImageLoader2;

public class SendTheBabydapter extends BaseQuickAdapter<ShopManageDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    protected SendTheBabydapter() {
        super(0) ;
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopManageDataModel.DataBean.ListBean item) {
        // The context is taken from the bound row view on each bind, since the constructor
        // receives none.
        context = helper.itemView.getContext();
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img),"https://mall-assets.example/", item.getPicurl(),ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle,item.getProductname());
        helper.setText(R.id.tvPirce,"¥ "+item.getMemberprice()+"");
        helper.setText(R.id.tvactivityPirce,"¥ "+item.getActivityprice()+"");
        // Hiding both marks before showing one keeps recycled rows consistent: isType true shows
        // the checked mark, and false shows the unchecked one.
        helper.setGone(R.id.img_sel_nor,false);
        helper.setGone(R.id.img_sel_check,false);
        // 上下架状态
        item.getIsonsale();
        //设置选中状态
        if (item.isType()){
            helper.setGone(R.id.img_sel_check,true);
        }else {
            helper.setGone(R.id.img_sel_nor,true);
        }
        helper.setText(R.id.tvNum,item.getBuycount()+"人付款  0评价   ");
        helper.addOnClickListener(R.id.lin_view);
    }
}
