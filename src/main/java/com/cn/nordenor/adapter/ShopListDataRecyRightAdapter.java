/*
 * Fills a product tile with a "¥ "-prefixed price, a name and a picture loaded into a
 * NiceImageView. There is no list or layout constructor argument, so the Context is taken from the
 * item view on every convert before bindItem runs.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class ShopListDataRecyRightAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataModel.DataBean.ListBean item) {
        // Refreshed on each bind because no constructor supplies a Context and bindItem needs one
        // for the image load.
        context = helper.itemView.getContext();
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, ShopListDataModel.DataBean.ListBean item) {

        // The member price is shown exactly as the bean returns it, with no formatting through
        // AppUtils.
        helper.setText(R.id.tv_price, "¥ " + item.getMemberprice());
        helper.setText(R.id.tv_title, item.getProductname());

        ImageLoader2.loadImage(context, (NiceImageView) helper.getView(R.id.img), "https://images.example/", item.getPicurl(), ImageLoader2.SIZE_300);
    }

    /**
     * Protected, so only subclasses or same-package code can create it; layout id 0 goes to the
     * base adapter.
     */
    protected ShopListDataRecyRightAdapter() {
        super(0);
    }
}
