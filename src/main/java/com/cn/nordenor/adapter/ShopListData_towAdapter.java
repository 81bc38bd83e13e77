/*
 * Fills a product tile with name, buyer count, a formatted member price and a picture, and exposes
 * R.id.ll as a clickable child. As in the other no-argument adapters, convert takes the Context
 * from the row's view before calling bindItem.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class ShopListData_towAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean , BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataModel.DataBean.ListBean item) {
        context = helper.itemView.getContext();
        bindItem(helper,item);
    }


    protected void bindItem(BaseViewHolder helper,ShopListDataModel.DataBean.ListBean item) {

        helper.setText(R.id.tv_title,item.getProductname());
        // The buy count is joined straight onto the label, e.g. 12 becomes "12 人付款".
        helper.setText(R.id.amount,item.getBuycount() + " 人付款");
        // Unlike ShopOneAdapter, the price goes through AppUtils.formatPrice before "¥ " is added.
        String memberprice1 = AppUtils.formatPrice(item.getMemberprice());
        helper.setText(R.id.price,"¥ "+memberprice1);

        // Taps on R.id.ll are passed to any item-child click listener that the owner set on this
        // adapter.
        helper.addOnClickListener(R.id.ll);

        ImageLoader2.loadImage(context,(NiceImageView) helper.getView(R.id.img), "https://images.example/",item.getPicurl(), ImageLoader2.SIZE_300);
    }

    protected ShopListData_towAdapter() {
        super(0);
    }
}
