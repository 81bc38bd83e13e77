/*
 * Binds one shop order into a row: the first item's image and name, the order number, the time,
 * the item count with the total amount, and a status label. Tapping the row opens
 * GetShopOrderDetailActivity with the order id. Order fields come from element 0 of the info list
 * and product fields from element 0 of the order items, so both lists must be non-empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class MyShopOrderAdapter extends BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    /**
     * Used for image loading and for starting the detail screen.
     */
    private Context context;

    public MyShopOrderAdapter(int layoutResId, List<OrderShopListDataModel.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void fillItem(BaseViewHolder helper, final OrderShopListDataModel.DataBean.ListBean item) {
        //设置图片
        ImageLoader2.loadImage(context,(ImageView) helper.getView(R.id.imgShopLogo), "https://img.store.example/", item.getOrder_items().get(0).getItem().getProduct_img(), ImageLoader2.SIZE_300);
        //名称
        helper.setText(R.id.tvTitle, item.getOrder_items().get(0).getItem().getProductname());
        //订单编号
        helper.setText(R.id.tvOrserno, "订单编号: " + item.getInfo().get(0).getOrdersn());
        //下单时间
        helper.setText(R.id.tvTime, "下单时间: " + item.getInfo().get(0).getAddtime());
        //多件商品
        helper.setText(R.id.tvCtx, "共" + item.getOrder_items().size() + "件商品,金额：¥  " + AppUtils.formatPrice(item.getInfo().get(0).getOrder_amount()));
        //订单状态
        String pay_status = item.getInfo().get(0).getPay_status();//付款
        String shipping_status = item.getInfo().get(0).getShipping_status();//发货
        int trade_status = item.getInfo().get(0).getTrade_status();//交易
        // Trade status 1 shows "in progress", refined as follows: shipping "0" with pay "2" gives
        // awaiting shipment, shipping "1" with pay "2" gives shipped, and shipping "0" with pay
        // "0" gives awaiting payment. Other combinations keep "进行中".
        if (trade_status == 1) {
            helper.setText(R.id.tvzhuangtai, "进行中");
            if (shipping_status.equals("0") && pay_status.equals("2")) {
                helper.setText(R.id.tvzhuangtai, "待发货");
            } else if (shipping_status.equals("1") && pay_status.equals("2")) {
                helper.setText(R.id.tvzhuangtai, "已发货");
            } else if (shipping_status.equals("0") && pay_status.equals("0")) {
                helper.setText(R.id.tvzhuangtai, "待付款");
            }
        } else if (trade_status == 2) {
            helper.setText(R.id.tvzhuangtai, "交易成功");
        } else if (trade_status == 3) {
            helper.setText(R.id.tvzhuangtai, "交易关闭");
        } else {
            // Any status other than 1, 2 or 3 clears the label, so a recycled row does not keep an
            // earlier order's status.
            helper.setText(R.id.tvzhuangtai, "");
        }
        //控件点击事件
        helper.getView(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the row is tapped, from the item captured at bind time.
                int orderid = item.getInfo().get(0).getOrderid();
                Intent intent = new Intent(context, GetShopOrderDetailActivity.class);
                intent.putExtra("orderid", orderid);
                context.startActivity(intent);
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderShopListDataModel.DataBean.ListBean item) {
        fillItem(helper, item);
    }
}
