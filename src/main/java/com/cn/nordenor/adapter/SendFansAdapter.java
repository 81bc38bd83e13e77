/*
 * Binds product rows with an image, member and activity prices, a sales count, and a check mark
 * that reflects each item's selected flag. Taps on the row container are delivered as child
 * clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.ImageLoader2;

public class SendFansAdapter extends BaseQuickAdapter<ShopManageDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    private int selectMode;

    public SendFansAdapter(int layoutResId, Context context,int selectMode) {
        super(layoutResId, null);
       this.context=context;
       this.selectMode= selectMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopManageDataModel.DataBean.ListBean item) {
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img),"https://mall-assets.example/", item.getPicurl(),ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle,item.getProductname());
        // Prices are concatenated as raw doubles, so 12.5 shows as "¥ 12.5" with no formatting.
        helper.setText(R.id.tvPirce,"¥ "+item.getMemberprice()+"");
        helper.setText(R.id.tvactivityPirce,"¥ "+item.getActivityprice()+"");
        // Both marks are hidden first so a recycled row never shows both; exactly one is then
        // shown from isType.
        helper.setGone(R.id.img_sel_nor,false);
        helper.setGone(R.id.img_sel_check,false);

        //设置选中状态
        if (item.isType()){
            helper.setGone(R.id.img_sel_check,true);
        }else {
            helper.setGone(R.id.img_sel_nor,true);
        }

        // Only the buyer count varies; the review count text is fixed at zero.
        helper.setText(R.id.tvNum,item.getBuycount()+"人付款  0评价   ");

        helper.addOnClickListener(R.id.lin_view);
    }
}
