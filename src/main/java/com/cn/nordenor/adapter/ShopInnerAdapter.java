/*
 * Fills one product row of a shop within a submitted order: name, attribute text, formatted price,
 * a quantity such as "x3" and a thumbnail. For each row the base adapter calls convert, which
 * hands off to bindProduct. The Context given to the constructor is kept only for loading images.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class ShopInnerAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean.ProductListBean, BaseViewHolder> {

    private Context context;

    public ShopInnerAdapter(int layoutResId, List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean.ProductListBean item) {
        bindProduct(helper, item);
    }


    protected void bindProduct(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean.ProductListBean item) {

        helper.setText(R.id.tv_title, item.getProduct_name());
        String product_attr = item.getProduct_attr();
        // When the attribute is empty, tv_guigr is not set, so a reused row keeps whatever text
        // the view already had.
        if (!TextUtils.isEmpty(product_attr)) {
            // Separators are swapped before display, e.g. "红、L" becomes "红_L".
            product_attr = product_attr.replace("、", "_");
            helper.setText(R.id.tv_guigr, product_attr);
        }
        // shop_price arrives as a String; a null or non-numeric value makes Double.parseDouble
        // throw, which aborts the bind.
        String price = AppUtils.formatPrice(Double.parseDouble(item.getShop_price()));
        helper.setText(R.id.tvShopPricr, price);
        //数量
        String product_count = item.getProduct_count();
        // Starting from "" clears the quantity field when there is no count; a count of "3"
        // becomes "x3".
        String num = "";
        if (!TextUtils.isEmpty(product_count)) {
            num = "x" + product_count;
        }
        helper.setText(R.id.shop_num, num);

        String imgPath = item.getProduct_img();
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img), "https://images.example/", imgPath, ImageLoader2.SIZE_300);
    }
}
