/*
 * Binds the products of one shop inside GroupShopAdapter's nested list: name, spec, price,
 * quantity and image. It takes the shop's product list and the row layout from the caller.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class GroupShopInnerAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.ShopsBean.ProductListBean, BaseViewHolder> {

    private Context context;

    public GroupShopInnerAdapter(int layoutResId, List<OrderSubmitPreviewBean.ShopsBean.ProductListBean> data, Context context) {
        super(layoutResId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitPreviewBean.ShopsBean.ProductListBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(final BaseViewHolder helper, final OrderSubmitPreviewBean.ShopsBean.ProductListBean item) {

        helper.setText(R.id.tv_title, item.getProduct_name());

        String spec = item.getProduct_attr();
        // Spec parts separated by 、 are rejoined with underscores. A null or empty spec leaves the
        // spec view untouched.
        if (!TextUtils.isEmpty(spec)) {
            spec = spec.replace("、", "_");
            helper.setText(R.id.tv_guigr, spec);//规格

        }
        // The shop price arrives as a string and must be numeric. Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null.
        helper.setText(R.id.tvShopPricr, AppUtils.formatPrice(Double.parseDouble(item.getShop_price())));//商品价格
        // An empty count shows blank text; otherwise it gets an x prefix, so "3" shows as "x3".
        helper.setText(R.id.shop_num,TextUtils.isEmpty(item.getProduct_count())?"":"x"+item.getProduct_count());


        ImageView imgView = (ImageView) helper.getView(R.id.img);
        // Passes a fixed base address and the product's image path to ImageLoader2 at its 300
        // size.
        ImageLoader2.loadImage(context, imgView,"https://yuangumall.oss-cn-shanghai.aliyuncs.com/",item.getProduct_img(), ImageLoader2.SIZE_300);

    }

}
