/*
 * Fills a product tile with a raw member price, a name, a buyer count and a square picture. The
 * image height is set to the view's width only after layout, in a posted Runnable, and the image
 * is loaded from inside that Runnable. Before that the tile shows the image view at its layout
 * size.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class ShopOneAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataModel.DataBean.ListBean item) {
        // Taken from the view on each bind because the no-argument constructor supplies none.
        context = helper.itemView.getContext();
        bindItem(helper,item);
    }


    protected void bindItem(BaseViewHolder helper,ShopListDataModel.DataBean.ListBean item) {

        // The price is shown unformatted, e.g. "¥ " plus whatever string or number the bean
        // returns.
        helper.setText(R.id.price,"¥ "+item.getMemberprice());
        helper.setText(R.id.tv_title,item.getProductname());
        helper.setText(R.id.amount,item.getBuycount()+ " 人付款");

        // make the image square once its width is known
        helper.getView(R.id.img).post(new Runnable() {
            @Override
            public void run() {

                // The Runnable runs after layout, so getWidth() gives the measured width; a
                // 300px-wide image gets height 300.
                int width = helper.getView(R.id.img).getWidth();
                // This cast works only while the image's parent is a LinearLayout; any other
                // parent throws ClassCastException.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
                linearParams.height = width;
                helper.getView(R.id.img).setLayoutParams(linearParams);
                // Loading happens after the resize, so the picture is fetched into the final
                // square bounds.
                ImageLoader2.loadImage(context,(NiceImageView) helper.getView(R.id.img), "https://images.example/",item.getPicurl(), ImageLoader2.SIZE_300);
            }
        });
    }

    protected ShopOneAdapter() {
        super(0);
    }
}
