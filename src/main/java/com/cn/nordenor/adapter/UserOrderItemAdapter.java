/*
 * Binds each product line of one order inside the nested list created by UserOrderAdapter. Each
 * row shows title, formatted price, quantity, attributes, product image and a tv_detail label. The
 * label is fixed per adapter, and only the text 详情 gets a right arrow drawable. tv_detail is
 * registered as a child click, so the parent adapter's OnItemChildClickListener receives the tap.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

/**
 * 说明：订单--- 适配器
 */
public class UserOrderItemAdapter extends BaseQuickAdapter {
    private final Context context;
    /**
     * Same text on every row. It must be non-null, since convertOrderItem calls equals on it.
     */
    private final String detailLabel;

    public UserOrderItemAdapter(Context context, List<UserOrderBean.ListBean.OrderItemsBean> data, String detailLabel) {
        super(R.layout.item_user_order_item, data);
        this.context = context;
        this.detailLabel = detailLabel;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertOrderItem(helper, (UserOrderBean.ListBean.OrderItemsBean) item);
    }

    protected void convertOrderItem(BaseViewHolder holder, UserOrderBean.ListBean.OrderItemsBean item) {
        UserOrderBean.ListBean.OrderItemsBean.ItemBean goodsItem = item.getItem();
        holder.setText(R.id.tv_title, goodsItem.getProductname())
                .setText(R.id.tv_price, "¥ " + AppUtils.formatPrice(goodsItem.getShop_price()))
                .setText(R.id.tv_count, "x" + goodsItem.getOrdernum())
                .setText(R.id.tv_attr, item.getItem().getProduct_attr())
                .setText(R.id.tv_detail, detailLabel);

        TextView textView = (TextView) holder.getView(R.id.tv_detail);
        // Any other label, including an empty one, is left with no compound drawable at all.
        if (detailLabel.equals("详情")) {
            setRightDrawable(context, textView, R.drawable.img_arrow_right);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        // Registers the tap with BaseQuickAdapter so it reaches this adapter's
        // OnItemChildClickListener along with the row's position.
        holder.addOnClickListener(R.id.tv_detail);

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(goodsItem.getProduct_img(), AppConstants.IMAGE_SIZE), (ImageView) holder.getView(R.id.iv_goods));
    }

    private void setRightDrawable(Context context, TextView v, int img) {
        Drawable drawable = context.getResources().getDrawable(img);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic size
        // is set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        v.setCompoundDrawables(null, null, drawable, null);
    }


}
