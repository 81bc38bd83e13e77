/*
 * Binds one order line item per row in an order-detail list: product image, title, spec,
 * after-sale status text, unit price and quantity. It also decides whether the row's action button
 * is shown and which label it carries. The host passes order-level values through setFilterParams.
 * bindOrderItem reads them on every bind, so they must be set before the list binds; otherwise
 * rows use the defaults of empty strings and zero. Clicks on the button and on the row layout are
 * registered with the base adapter, so the host receives them through its item-child click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class OrderRecyAdapter extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.OrderItemsBean, BaseViewHolder> {
    /**
     * The empty-string defaults make every string check in bindOrderItem fail until
     * setFilterParams runs. A null orderType throws as soon as a row whose after-sale ID is 0 is
     * bound, because orderType.equals is evaluated first in that branch.
     */
    private String orderType = "";
    private String afterSaleType = "";
    private int refundType;
    private String orderStatus = "";
    private int afterSaleCount;
    private Context context;

    public OrderRecyAdapter(int layoutResId, List<OrderDarelisDataModel.DataBean.OrderItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    /**
     * Stores all five values as given, with no checks. Rows already on screen keep their old
     * button state until they are bound again, for example after notifyDataSetChanged.
     */
    public void setFilterParams(String orderType, String afterSaleType, int refundType, String orderStatus, int afterSaleCount) {
        this.orderType = orderType;
        this.afterSaleType = afterSaleType;
        this.refundType = refundType;
        this.orderStatus = orderStatus;
        this.afterSaleCount = afterSaleCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        bindOrderItem(helper, item);
    }

    protected void bindOrderItem(BaseViewHolder holder, OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        // Hides the button first, so a recycled holder starts from the hidden state before the
        // branches below decide.
        holder.setGone(R.id.tvItemButtom,false);
        ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.imgShopLogo), "https://mall-assets.example/", item.getItem().getProduct_img(), ImageLoader2.SIZE_300);
        holder.setText(R.id.tvTitle, item.getItem().getProductname());
        holder.setText(R.id.tvSpec, item.getItem().getProduct_attr());
        holder.setText(R.id.tvState, item.getAf_status());
        holder.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(item.getItem().getShop_price()));
        holder.setText(R.id.tvNum, "x" + item.getItem().getOrdernum());
        holder.addOnClickListener(R.id.tvItemButtom);
        holder.addOnClickListener(R.id.linearLayout);
        // An after-sale ID of 0 selects an action from the filters and comment state. For example,
        // orderType "2", afterSaleType "1" and afterSaleCount 0 show the " 退换 " label, while the
        // same values with afterSaleCount 3 hide the button.
        if (item.getAf().getID() == 0) {
            if (orderType.equals("2") && afterSaleType.equals("1")) {
                // In both filter-driven cases, a positive afterSaleCount hides the button and its
                // container whatever the item holds.
                if (afterSaleCount > 0) {
                    holder.setGone(R.id.tvItemButtom,false);
                    holder.setGone(R.id.relItemButtom, false);
                } else {
                    holder.setGone(R.id.tvItemButtom,true);
                    holder.setGone(R.id.relItemButtom, true);
                    holder.setText(R.id.tvItemButtom, " 退换 ");
                }

            } else if (orderType.equals("2") && afterSaleType.equals("0") && refundType == 1) {
                if (afterSaleCount > 0) {
                    holder.setGone(R.id.tvItemButtom,false);
                    holder.setGone(R.id.relItemButtom, false);
                } else {
                    holder.setGone(R.id.tvItemButtom,true);
                    holder.setGone(R.id.relItemButtom, true);
                    holder.setText(R.id.tvItemButtom, " 退款 ");
                }
            } else if ("5".equals(orderStatus) && item.getComment().getId() == 0) {//待评价
                holder.setGone(R.id.tvItemButtom,true);
                holder.setGone(R.id.relItemButtom, true);
                holder.setText(R.id.tvItemButtom, " 评价 ");
            } else if ("5".equals(orderStatus) && item.getComment().getId() > 0 && item.getComment().getContent_sec().length() == 0) {
                holder.setGone(R.id.tvItemButtom,true);
                holder.setGone(R.id.relItemButtom, true);
                holder.setText(R.id.tvItemButtom, "追加评价");
            } else {
                holder.setGone(R.id.tvItemButtom,false);
                holder.setGone(R.id.relItemButtom, false);
            }

        } else {
            // With a nonzero after-sale ID, only after-sale order status 2 together with orderType
            // "2" and refundType 1 can offer a new request. afterSaleType "1" selects the return
            // label and "0" selects the refund label.
            if (item.getAf().getOrder_Status() == 2 && orderType.equals("2") && afterSaleType.equals("1") && refundType == 1) {
                if (afterSaleCount > 0) {
                    holder.setGone(R.id.tvItemButtom,false);
                    holder.setGone(R.id.relItemButtom, false);
                } else {
                    holder.setGone(R.id.tvItemButtom,true);
                    holder.setGone(R.id.relItemButtom, true);
                    holder.setText(R.id.tvItemButtom, "退换货");
                }
            } else if (item.getAf().getOrder_Status() == 2 && orderType.equals("2") && afterSaleType.equals("0") && refundType == 1) {
                if (afterSaleCount > 0) {
                    holder.setGone(R.id.tvItemButtom,false);
                    holder.setGone(R.id.relItemButtom, false);
                } else {
                    holder.setGone(R.id.tvItemButtom,true);
                    holder.setGone(R.id.relItemButtom, true);
                    holder.setText(R.id.tvItemButtom, "申请退款");
                }
            } else {
                holder.setGone(R.id.tvItemButtom,true);
                holder.setGone(R.id.relItemButtom, true);
                holder.setText(R.id.tvItemButtom, "查看售后");
            }
        }


    }

}
