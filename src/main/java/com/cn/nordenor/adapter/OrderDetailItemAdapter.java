/*
 * Renders one product row inside an order card: image, name, spec, after-sale text, unit price and
 * quantity. It also sets up a single action button whose label depends on the order status values
 * passed at construction. Those values are shared by every row of the card. OrderDetailAdapter
 * reads the button's text back on click to decide which screen to open, so the labels written here
 * form the contract between the two adapters. The adapter is raw-typed, and convert casts each
 * item to OrderItemsBean.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class OrderDetailItemAdapter extends BaseQuickAdapter{

    private Context context;
    private String order_status;
    private String shipping_status;
    private int trade_status;
    private String pay_status;

    /**
     * The order-level statuses are fixed for the lifetime of this adapter. OrderDetailAdapter
     * builds a new instance each time it binds a card.
     */
    public OrderDetailItemAdapter(int layoutResId, List<OrderDataModel.DataBean.ListBean.OrderItemsBean> data ,String pay_status,
                                  String shipping_status, int trade_status, String order_status ,Context context) {
        super(layoutResId, data);
        this.context = context;
        this.pay_status = pay_status;
        this.shipping_status = shipping_status;
        this.trade_status = trade_status;
        this.order_status = order_status;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderDataModel.DataBean.ListBean.OrderItemsBean) item);

    }

    protected void bindItem(BaseViewHolder helper,OrderDataModel.DataBean.ListBean.OrderItemsBean model){
        helper.getAdapterPosition();
        // The product image path is appended to a fixed base URL and loaded at SIZE_300.
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.imgShopLogo),
                "https://oss.shop.example/",
                model.getItem().getProduct_img(),ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle, model.getItem().getProductname());
        helper.setText(R.id.tvSpec, model.getItem().getProduct_attr());
        helper.setText(R.id.tvState, model.getAf_status());
        helper.setText(R.id.tvPrice,"¥ "+ AppUtils.formatPrice(model.getItem().getShop_price()));
        helper.setText(R.id.tvNum,"x" + model.getItem().getOrdernum());
        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);
        // A non-zero after-sale ID means the product already has an after-sale record. In that
        // case, every branch below leaves the button visible.
        if (model.getAf().getID() != 0){
            // After-sale status 2 or 3 on a paid, in-progress order re-offers an action. If the
            // order has shipped, the button offers a return or exchange; if it has not shipped, it
            // offers a refund.
            if((model.getAf().getOrder_Status()==2 || model.getAf().getOrder_Status()==3) && pay_status.equals("2") && shipping_status.equals("1") && trade_status == 1){
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom,"退换货");
            }else if((model.getAf().getOrder_Status()==2 || model.getAf().getOrder_Status()==3) && pay_status.equals("2") && shipping_status.equals("0") && trade_status == 1){
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom,"申请退款");
            }else if("5".equals(order_status)){
                if(model.getComment().getId() == 0){
                    helper.setGone(R.id.tvItemButtom,true);
                    helper.setText(R.id.tvItemButtom,"评价");
                }else {
                    if(model.getComment().getId() > 0 && model.getComment().getContent_sec().length() == 0) {
                        helper.setGone(R.id.tvItemButtom,true);
                        helper.setText(R.id.tvItemButtom,"追加评价");
                    }else {
                        helper.setGone(R.id.tvItemButtom,true);
                        helper.setText(R.id.tvItemButtom,"查看售后");
                    }
                }
            }else {
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom,"查看售后");
            }
        }else {
            // Without an after-sale record, a paid and shipped product offers return or exchange
            // regardless of trade status. A paid, unshipped product offers a refund only while
            // trade status is 1.
            if (pay_status.equals("2") && shipping_status.equals("1")) {
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom,"退换货");
            } else if (pay_status.equals("2") && shipping_status.equals("0") && trade_status == 1) {
                helper.setGone(R.id.tvItemButtom,true);
                helper.setText(R.id.tvItemButtom,"申请退款");
            } else {
                // The review rules match the after-sale branch, except that an already completed
                // review hides the button instead of offering after-sale details.
                if ("5".equals(order_status)) {
                    if (model.getComment().getId() == 0) {
                        helper.setGone(R.id.tvItemButtom,true);
                        helper.setText(R.id.tvItemButtom,"评价");
                    } else {
                        if (model.getComment().getId() > 0 && model.getComment().getContent_sec().length() == 0) {
                            helper.setGone(R.id.tvItemButtom,true);
                            helper.setText(R.id.tvItemButtom,"追加评价");
                        } else {
                            helper.setGone(R.id.tvItemButtom, false);
                        }
                    }
                } else {
                    helper.setGone(R.id.tvItemButtom, false);
                }
            }
        }
    }
}
