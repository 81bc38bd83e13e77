/*
 * Renders each order in a list as a card with its shop name, a price block, a status label,
 * order-level action buttons and a nested list of its products. bindOrder fills the card from the
 * first info entry. It picks either the points layout or the cash breakdown, then hands the status
 * fields to bindOrderStatus, which decides which buttons appear. Each card builds its own
 * OrderDetailItemAdapter from the same status values. Product-row button clicks are resolved here
 * from the label text that OrderDetailItemAdapter set. Card-level buttons are only registered as
 * child-click views of this adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.AppraiseActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.RefundActivity;
import com.cn.nordenor.activity.ReturnsMyActivity;
import com.cn.nordenor.activity.USerSaleDetailsActivity;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDataModel.DataBean.ListBean, BaseViewHolder>{

    private Context context;
    /**
     * Two hours in milliseconds (2*60*60*1000 = 7,200,000). bindOrderStatus compares the time
     * elapsed since payment against it to choose between the reminder button and the
     * change-address button.
     */
    private int timeoutMillisShort=2*60*60*1000;
    private int timeoutMillisLong=5*60*60*1000;

    /**
     * The context is kept for dp conversion, for the nested layout managers and for starting
     * activities from row clicks.
     */
    public OrderDetailAdapter(int layoutResId, List<OrderDataModel.DataBean.ListBean> data , Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataModel.DataBean.ListBean item) {
        bindOrder(helper, item);
    }

    /**
     * Called once per bind. Recycled holders keep whatever the previous order set, so every
     * optional view below is explicitly shown or hidden on each pass.
     */
    protected void bindOrder(BaseViewHolder helper, OrderDataModel.DataBean.ListBean info){
        QMUILinearLayout lin = helper.getView(R.id.lin);
        OrderDataModel.DataBean.ListBean.InfoBean infoBean = info.getInfo().get(0);
        double plat_discount = info.getPlat_discount().getDiscountAmount();
        if(infoBean==null){
            return;
        }
        double coupon_price = infoBean.getCoupon_price();
        //圆角10dp，带阴影
        lin.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 1, 0.40f);
        // The shop name always comes from the first info entry, the same entry that supplies the
        // prices and statuses.
        helper.setText(R.id.tvShopName,info.getInfo().get(0).getShopName());
        int changescore = infoBean.getChangescore();
        double order_amount = infoBean.getOrder_amount();

        // A positive changescore marks a points order. It swaps the cash breakdown (ly_order_pay)
        // for the compact row (ly_order_pay_2), which shows the item count and a single price
        // string. For example, 200 points with an amount of 15.5 gives 200积分+ followed by the
        // formatted 15.5 and 元. With an amount of 0 it gives just 200积分.
        if (changescore > 0) {
            helper.setGone(R.id.ly_order_pay_2,true);
            helper.setGone(R.id.ly_order_pay,false);
            helper.setText(R.id.tvShopNum,info.getOrder_items().size()+"");
            CharSequence goodsPriceStr;
            if (changescore > 0) {
                if (order_amount>0) {
                    goodsPriceStr = changescore+"积分"+"+"+AppUtils.formatPrice(order_amount)+"元";
                }else {
                    goodsPriceStr = changescore+"积分";
                }
            }else {
                goodsPriceStr = UiUtils.setDecimalPartScale(AppUtils.formatPrice(infoBean.getOrder_amount()), 0.8f);
            }
            helper.setText(R.id.tvShopPrice,goodsPriceStr);
        }else {

            // Cash orders show the full breakdown: total, discount and amount paid.
            helper.setGone(R.id.ly_order_pay_2,false);
            helper.setGone(R.id.ly_order_pay,true);

            // The pre-discount total is rebuilt by adding both discounts back onto the amount
            // paid. For example, coupon 5 plus platform 3 gives a discount of 8, and with
            // order_amount 92 the total is 100 and the amount paid shows 92.
            double discount = coupon_price + plat_discount;
            double topay = discount + order_amount;
            helper.setText(R.id.tv_order_total_price,UiUtils.setDecimalPartScale(AppUtils.formatPrice(topay), 0.8f));

            // The discount row is hidden only when the combined discount is exactly zero.
            if (discount == 0) {
                helper.setGone(R.id.ly_discount,false);
            }else {
                helper.setGone(R.id.ly_discount,true);
                helper.setText(R.id.tv_order_discount_price,UiUtils.setDecimalPartScale(AppUtils.formatPrice(discount), 0.8f));
            }
            helper.setText(R.id.tv_order_pay_price,UiUtils.setDecimalPartScale(AppUtils.formatPrice(order_amount), 0.8f));
        }

        String pay_status = infoBean.getPay_status();
        String shipping_status = infoBean.getShipping_status();
        int trade_status = infoBean.getTrade_status();
        String order_status = infoBean.getOrder_status();
        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items = info.getOrder_items();

        // isShowPingJia starts true and becomes false as soon as any product's after-sale status
        // equals 0. bindOrderStatus uses it to gate the confirm-receipt button. commentid is read
        // from the first product only.
        boolean isShowPingJia = true;
        int commentid = 0;
        if (order_items != null && order_items.size() > 0) {
            commentid = order_items.get(0).getItem().getCommentid();
            for (int i = 0; i < order_items.size(); i++) {
                if (order_items.get(i).getAf().getOrder_Status() == 0) {
                    isShowPingJia = false;
                }
            }
        }

        boolean ispintuanCustom = infoBean.isIspintuan();
        int pintuanStatus = infoBean.getPintuan_status();
        //设置订单状态
        bindOrderStatus(ispintuanCustom, pintuanStatus, pay_status, shipping_status, trade_status, order_status, helper, commentid,isShowPingJia,changescore,info);


        // Both review buttons are reset first. isshowzhuijia is checked last, so when both flags
        // are set the follow-up review button wins and the plain review button stays hidden.
        helper.setGone(R.id.tvZhuiJiaPingJia,false);
        helper.setGone(R.id.tvPingJia,false);
        if(info.isIsshowcomment()){
            helper.setGone(R.id.tvZhuiJiaPingJia,false);
            helper.setGone(R.id.tvPingJia,true);
        }
        if(info.isIsshowzhuijia()){
            helper.setGone(R.id.tvZhuiJiaPingJia,true);
            helper.setGone(R.id.tvPingJia,false);
        }

        //订单项
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A fresh layout manager and item adapter are created on every bind. The item adapter
        // captures this order's status strings, which decide each row's button.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrderDetailItemAdapter adapter = new OrderDetailItemAdapter(R.layout.layout_order_recy_item_item, order_items, pay_status,
                shipping_status, trade_status, order_status,context);
        // Handles clicks inside the nested product rows, with this order's info and infoBean
        // captured from the enclosing bind.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvItemButtom:
                        // The action is chosen by matching the button's current text, so these
                        // labels must stay identical to the ones OrderDetailItemAdapter writes.
                        String buttonName = ((TextView)view).getText().toString();
                        Intent intent = new Intent();
                        // Refund and return requests use the clicked row's item, order id and
                        // subtotal. The two review actions below always use the first product of
                        // the order, whatever row was clicked.
                        if(buttonName.equals("申请退款")){
                            intent.setClass(context, RefundActivity.class);
                            intent.putExtra("phone", infoBean.getMobile()+"");
                            intent.putExtra("itemid", info.getOrder_items().get(position).getItem().getItem_id()+"");
                            intent.putExtra("orderid", info.getOrder_items().get(position).getItem().getOrderid()+"");
                            intent.putExtra("price", info.getOrder_items().get(position).getItem().getSubtotal()+"");
                        }else if(buttonName.equals("评价")){
                            int commentidItem = info.getOrder_items().get(0).getItem().getCommentid();
                            int itemidItem = info.getOrder_items().get(0).getItem().getItem_id();
                            intent.setClass(context, AppraiseActivity.class);
                            intent.putExtra("commentid",commentidItem+"");
                            intent.putExtra("imgurl",info.getOrder_items().get(0).getItem().getProduct_img()+"");
                            intent.putExtra("itemid",itemidItem+"");
                            intent.putExtra("shopname",infoBean.getShopName()+"");
                        }else if(buttonName.equals("追加评价")){
                            int commentidItem = info.getOrder_items().get(0).getItem().getCommentid();
                            int itemidItem = info.getOrder_items().get(0).getItem().getItem_id();
                            intent.setClass(context, AppraiseActivity.class);
                            intent.putExtra("commentid",commentidItem+"");
                            intent.putExtra("imgurl",info.getOrder_items().get(0).getItem().getProduct_img()+"");
                            intent.putExtra("itemid",itemidItem+"");
                            intent.putExtra("shopname",infoBean.getShopName()+"");
                        }else if(buttonName.equals("退换货")){
                            intent.setClass(context, ReturnsMyActivity.class);
                            intent.putExtra("phone", infoBean.getMobile()+"");
                            intent.putExtra("itemid", info.getOrder_items().get(position).getItem().getItem_id()+"");
                            intent.putExtra("orderid", info.getOrder_items().get(position).getItem().getOrderid()+"");
                            intent.putExtra("price", info.getOrder_items().get(position).getItem().getSubtotal()+"");
                            intent.putExtra("title","申请退换货");
                        }else if(buttonName.equals("查看售后")){
                            intent.setClass(context, USerSaleDetailsActivity.class);
                            intent.putExtra("afid", info.getOrder_items().get(position).getAf().getID()+"");
                        }
                        context.startActivity(intent);
                        break;
                    // Tapping a row body opens the order details screen. The order id is passed as
                    // an int extra, unlike the string extras above.
                    case R.id.linearLayout:
                        int orderId = infoBean.getOrderid();
                        Intent intentT = new Intent(context, OrderDetailsActivity.class);
                        intentT.putExtra("orderid",orderId);
                        context.startActivity(intentT);
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        // These card-level views are only registered as child-click targets. Their actions run in
        // whatever item-child listener is set on this adapter.
        helper.addOnClickListener(R.id.rel_type);
        helper.addOnClickListener(R.id.lin);
        helper.addOnClickListener(R.id.tvWuLiu);
        helper.addOnClickListener(R.id.rel_type);
        helper.addOnClickListener(R.id.tvQuXiao);
        helper.addOnClickListener(R.id.tvQuFuKuang);
        helper.addOnClickListener(R.id.tvPingJia);
        helper.addOnClickListener(R.id.tvZhuiJiaPingJia);
        helper.addOnClickListener(R.id.tvShanchu);
        helper.addOnClickListener(R.id.tvQueRenShouHuo);
        helper.addOnClickListener(R.id.tv_add_car);
        helper.addOnClickListener(R.id.tv_remind);
        helper.addOnClickListener(R.id.tv_change_address);
    }

    /**
     * 设置订单状态
     */
    private void bindOrderStatus(boolean ispintuanCustom, int pintuanStatus, String pay_status, String shipping_status, int trade_status, String order_status, BaseViewHolder helper, int commentid,boolean isShowPingJia,int changescore,OrderDataModel.DataBean.ListBean info) {
        // All status buttons are hidden first because holders are recycled. Each rule below
        // re-enables only its own buttons and sets isShow.
        helper.setGone(R.id.tvQuFuKuang,false);
        helper.setGone(R.id.tvWuLiu,false);
        helper.setGone(R.id.tvQuXiao,false);
        helper.setGone(R.id.tvQueRenShouHuo,false);
        helper.setGone(R.id.tvShanchu,false);
        helper.setGone(R.id.tv_btn_group_detail,false);
        helper.setGone(R.id.tv_add_car,false);
        helper.setGone(R.id.tv_remind,false);
        helper.setGone(R.id.tv_change_address,false);

        boolean isShow = false;

        // The group-detail button is the only one whose click registration happens here rather
        // than in bindOrder.
        if (ispintuanCustom && pay_status.equals("2")) {
            helper.setGone(R.id.tv_btn_group_detail,true);
            helper.addOnClickListener(R.id.tv_btn_group_detail);
            isShow = true;
        }

        // The pay button needs both an unpaid status ("0") and a trade still in progress (1).
        if (pay_status.equals("0") && trade_status == 1) {
            helper.setGone(R.id.tvQuFuKuang,true);
            isShow = true;
        }

        //查看物流
        if (shipping_status.equals("1") || shipping_status.equals("2")) {
            helper.setGone(R.id.tvWuLiu,true);
            isShow = true;
        }

        // For order_status "0", the cancel button is offered only on cash orders. Points orders
        // keep it hidden and do not count toward isShow.
        if (order_status.equals("0")) {
            if(changescore > 0){
                helper.setGone(R.id.tvQuXiao,false);
            }else {
                helper.setGone(R.id.tvQuXiao,true);
                isShow = true;
            }
        }else if (order_status.equals("1") && shipping_status.equals("1")) {
            //确认收货,删除是点击确认收货
            if(isShowPingJia){
                // Confirm receipt additionally requires that no product has an after-sale status
                // of 0 (see isShowPingJia).
                helper.setGone(R.id.tvQueRenShouHuo,true);
                isShow = true;
            }
        }

        // Finished (2) and closed (3) trades get the delete button.
        if (trade_status == 2 || trade_status == 3) {
            helper.setGone(R.id.tvShanchu,true);
            isShow = true;
        }

        // Trade status 1 starts as 进行中. The inner checks overwrite that label only for the listed
        // pay and shipping pairs; any other pair keeps it.
        if (trade_status == 1) {
            helper.setText(R.id.tvDingdanType,"进行中");
            if (shipping_status.equals("0") && pay_status.equals("2")) {
                // A paid, unshipped group-buy order whose pintuanStatus is 0 only changes the
                // label and skips the reminder logic.
                if (ispintuanCustom && pintuanStatus == 0) {
                    helper.setText(R.id.tvDingdanType,"待分享");
                }else {
                    helper.setText(R.id.tvDingdanType,"买家已付款");
                    //增加提醒发货按钮。如果超过2小时
                    String paytime = info.getInfo().get(0).getPaytime();
                    // With no pay time, neither the reminder nor the change-address button
                    // appears, but isShow is still set below.
                    if(!TextUtils.isEmpty(paytime)){
                        long nowTime = System.currentTimeMillis();
                        // Elapsed time since payment, parsed with the pattern yyyy-MM-dd HH:mm:ss.
                        // For example, a payment three hours ago gives 10,800,000 ms, which
                        // exceeds 7,200,000, so the reminder shows. One hour ago gives 3,600,000,
                        // so change-address shows instead.
                        long diff = nowTime-DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss",paytime);
                        if(shipping_status.equals("0")) {
                            if(diff>timeoutMillisShort){
                                helper.setGone(R.id.tv_remind,true);
                                helper.setGone(R.id.tv_change_address,false);
                            }else{
                                helper.setGone(R.id.tv_change_address,true);
                                helper.setGone(R.id.tv_remind,false);
                            }
                        }
                    }
                    isShow = true;
                }
            }else if (shipping_status.equals("1") && pay_status.equals("2")) {
                helper.setText(R.id.tvDingdanType,"卖家已发货");
            }else if (shipping_status.equals("0") && pay_status.equals("0")) {
                helper.setText(R.id.tvDingdanType,"等待买家付款");
            }
        }else if (trade_status == 2) {
            helper.setText(R.id.tvDingdanType,"交易成功");
        }else if(trade_status == 3){
            helper.setText(R.id.tvDingdanType,"交易关闭");
        }else {
            helper.setText(R.id.tvDingdanType,"");
        }
        // Add-to-cart is shown for every non-group-buy order. It does not set isShow, so it does
        // not affect whether rel_isshow is visible.
        if(!ispintuanCustom){
            helper.setGone(R.id.tv_add_car,true);
        }
        // The button container is visible only if at least one rule above set isShow.
        helper.setGone(R.id.rel_isshow,isShow);
    }
}
