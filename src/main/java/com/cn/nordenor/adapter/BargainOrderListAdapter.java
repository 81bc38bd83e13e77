/*
 * Lists bargain orders. Each BarginOrderListBean row fills the shop name, product title, three
 * prices, a status label and the product image, and makes the shop header clickable. convert
 * passes rows to bindBargainOrderItem.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

public class BargainOrderListAdapter extends BaseQuickAdapter<BarginOrderListBean, BaseViewHolder> {
    private final Context context;

    public BargainOrderListAdapter(Context context) {
        super(R.layout.item_bargain_order_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BarginOrderListBean item) {
        bindBargainOrderItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBargainOrderItem(BaseViewHolder holder, BarginOrderListBean data) {
        // The total shows the member price. Both the pay price and tv_price show the bargaining
        // price, and all three go through AppUtils.formatPrice.
        holder.setText(R.id.tv_shop_name, data.getShopname())
                .setText(R.id.tv_title, data.getProductname())
                .setText(R.id.tv_order_total_price, AppUtils.formatPrice(data.getMemberprice()))
                .setText(R.id.tv_order_pay_price, AppUtils.formatPrice(data.getBargainingpprice()))
                .setText(R.id.tv_price, AppUtils.formatPrice(data.getBargainingpprice()));
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        // Status 0 shows 进行中, 1 shows 待支付 and 2 shows 已完成. Any other code sets no text on
        // tv_status here.
        switch (data.getStatus()) {
            case 0:
                tv_status.setText("进行中");
                break;
            case 1:
                tv_status.setText("待支付");
                break;
            case 2:
                tv_status.setText("已完成");
                break;
        }
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getPicurl()), (ImageView) holder.getView(R.id.iv_product));
        // Taps on ly_shop go to the owner's item-child click listener together with the row
        // position.
        holder.addOnClickListener(R.id.ly_shop);
    }
}
