/*
 * Renders one seller-side order per row: a pack icon, a remark, the consignee line, the buyer's
 * name and avatar, the paid and total amounts, a status label with pay time, and the action
 * buttons that apply. bindOrder reads nearly everything from the first info entry. It derives an
 * after-sale flag from the order items and hands the status values to updateOrderButtons, which
 * first hides every action and then re-shows those the status allows. Each row also holds a nested
 * vertical list driven by ShopOrderDetailItemAdapter. Its child taps open the order-detail or
 * after-sale screen, while taps on the row's own buttons go to the outer adapter's listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.SaleDetailsActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;

import java.util.List;

public class ShopOrderDetailAdapter extends BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, OrderShopListDataModel.DataBean.ListBean item) {
        bindOrder(helper, item);

    }

    public ShopOrderDetailAdapter(int layoutResId, List<OrderShopListDataModel.DataBean.ListBean> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    /**
     * Requires a non-empty info list, a non-null plat_discount and a non-null af on every order
     * item; otherwise an exception is thrown during the bind.
     */
    protected void bindOrder(BaseViewHolder helper, OrderShopListDataModel.DataBean.ListBean item) {


        // Only the first info entry is used for the whole order row.
        OrderShopListDataModel.DataBean.ListBean.InfoBean infoBean = item.getInfo().get(0);
        int pack_id = infoBean.getPack_id();
        // Pack ids 0 and 1 share img_qi_1, and 2 through 5 each have their own drawable. Any other
        // id leaves the ImageView showing whatever it held before, which in a reused row may
        // belong to another order.
        if (pack_id == 0 || pack_id == 1) {
            ((ImageView) helper.getView(R.id.img_qi)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_1));
        } else {
            if (pack_id == 2) {
                ((ImageView) helper.getView(R.id.img_qi)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_2));
            } else if (pack_id == 3) {
                ((ImageView) helper.getView(R.id.img_qi)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_3));
            } else if (pack_id == 4) {
                ((ImageView) helper.getView(R.id.img_qi)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_4));
            } else if (pack_id == 5) {
                ((ImageView) helper.getView(R.id.img_qi)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_qi_5));
            }
        }

        // Only pack_id 0 shows the add-remark prompt; any other id shows the stored remark, even
        // if it is empty.
        if (pack_id == 0) {
            helper.setText(R.id.tvBeizhu, "点击添加备注");
        } else {
            helper.setText(R.id.tvBeizhu, item.getInfo().get(0).getRemark());
        }
        String consignee = item.getInfo().get(0).getConsignee();
        String mobile = item.getInfo().get(0).getMobile();
        String address1 = item.getInfo().get(0).getAddress1();
        String address2 = item.getInfo().get(0).getAddress2();
        // Fields are joined with two spaces, e.g. "Li  138...  Road 1  Room 2"; a null field
        // appears as "null".
        helper.setText(R.id.tvAddres, consignee + "  " + mobile + "  "
                + address1 + "  " + address2);

        helper.setText(R.id.tvShopName, item.getBuyer_nickname());
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getBuyer_headurl()), (ImageView) helper.getView(R.id.iv_user_logo));

        // The count of order items, turned into text, because setText with an int would be treated
        // as a resource id.
        helper.setText(R.id.tvShopNum, item.getOrder_items().size() + "");

        //实付款
        int changeamount = item.getChangeamount();

        // changeamount is an int and goes to formatPrice unchanged; both branches pass 0.8f to
        // UiUtils.setDecimalPartScale.
        if (changeamount == 0) {//商家改价 就用改后的 否则就用实付的
            helper.setText(R.id.tvShopPrice, UiUtils.setDecimalPartScale(AppUtils.formatPrice(item.getInfo().get(0).getOrder_amount()), 0.8f));
        } else {
            helper.setText(R.id.tvShopPrice, UiUtils.setDecimalPartScale(AppUtils.formatPrice(changeamount), 0.8f));
        }

        //判断平台优惠券是否显示
        double discountAmount = item.getPlat_discount().getDiscountAmount();
        // Exact comparison: only a discount of exactly 0.0 hides ly_discount; any other amount
        // shows it with its value.
        if(discountAmount==0){
            helper.setGone(R.id.ly_discount, false);
        }else {
            helper.setGone(R.id.ly_discount, true);
            helper.setText(R.id.tv_order_discount_price,UiUtils.setDecimalPartScale(AppUtils.formatPrice(discountAmount), 0.8f));
        }

        // The total adds the discount back onto order_amount, e.g. 90 paid plus 10 discount shows
        // 100. It uses order_amount even when the price was changed.
        helper.setText(R.id.tv_order_total_price,UiUtils.setDecimalPartScale(AppUtils.formatPrice(infoBean.getOrder_amount()+discountAmount), 0.8f));

        String pay_status = item.getInfo().get(0).getPay_status();
        String shipping_status = item.getInfo().get(0).getShipping_status();
        int trade_status = item.getInfo().get(0).getTrade_status();
        String order_status = item.getInfo().get(0).getOrder_status();

        //售后的状态
        List<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean> order_items = item.getOrder_items();
        // Starts at 1 and falls to 0 if any item's after-sale order_Status is 0, e.g. statuses [2,
        // 0, 3] give 0. An empty item list keeps 1. A value of 0 suppresses the change-price and
        // shipping buttons.
        int isShow2 = 1;
        for (int m = 0; m < order_items.size(); m++) {
            OrderShopListDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean = order_items.get(m);
            int order_Status = orderItemsBean.getAf().getOrder_Status();
            if (order_Status == 0) {
                isShow2 = 0;
            }
        }

        updateOrderButtons(item, pay_status, shipping_status, trade_status, order_status, helper, isShow2);


        // Each bind installs a new layout manager and a new adapter, replacing whatever a reused
        // row's nested list held.
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        //线性显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        //订单详情adapter
        ShopOrderDetailItemAdapter itemAdapter = new ShopOrderDetailItemAdapter(R.layout.layout_shop_order_gunali_recy_item_item, order_items, context);

        // The listener captures this row's item, so taps in the nested list always refer to the
        // order being bound here.
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.linearLayout:// 订单

                        // The order id comes from the first info entry and is sent as an int extra
                        // named "orderid".
                        int orderid = item.getInfo().get(0).getOrderid();
                        Intent intentOrder = new Intent(context, GetShopOrderDetailActivity.class);
                        intentOrder.putExtra("orderid", orderid);
                        context.startActivity(intentOrder);


                        break;
                    case R.id.tvItemButtom: //售后按钮
                        String tvItemButtom = ((TextView) view).getText().toString();

                        //售后详情
                        Intent intentFuwu = new Intent();

                        List<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean> order_items = item.getOrder_items();

                        // position is the tapped row inside the nested list, so it indexes the
                        // same order_items list the nested adapter displays. The after-sale id is
                        // sent as a String extra "afid".
                        int iD = order_items.get(position).getAf().getID();
                        intentFuwu.setClass(context, SaleDetailsActivity.class);
                        intentFuwu.putExtra("afid", "" + iD);
                        context.startActivity(intentFuwu);

                        break;
                }
            }
        });
        recyclerView.setAdapter(itemAdapter);


        /**
         * 点击操作
         */
        helper.addOnClickListener(R.id.lin);
        // Each id is reported to the owner's item-child click listener. The visibility set in
        // updateOrderButtons decides which of them can actually be tapped.
        helper.addOnClickListener(R.id.tvWuLiu);//查看物流
        helper.addOnClickListener(R.id.tvLiJiFaHuo);//立即发货
        helper.addOnClickListener(R.id.tvSaomafahuo);//扫码发货
        helper.addOnClickListener(R.id.tvXiuGaiWuLiu);//修改物流
        helper.addOnClickListener(R.id.tvGaiJia);//改价
        helper.addOnClickListener(R.id.tvChuiFu);
        helper.addOnClickListener(R.id.lin_beizhu);//备注信息
        helper.addOnClickListener(R.id.tvFuzhi);//订单复制
        helper.addOnClickListener(R.id.ly_top);
        helper.addOnClickListener(R.id.ly_bottom);
    }

    /**
     * Every call first hides all order actions, so a reused row never keeps buttons from an
     * earlier order. The blocks below then only turn views on, except where the pay or after-sale
     * checks hide them. Example: trade 1, pay "2", shipping "1" hides change-price and rel_isshow,
     * then shows logistics, re-shows rel_isshow and shows modify-logistics. A null pay_status or
     * shipping_status throws when equals is called.
     */
    private void updateOrderButtons(OrderShopListDataModel.DataBean.ListBean item, String pay_status, String shipping_status, int trade_status, String order_status, BaseViewHolder helper, int isShow2) {
        helper.setGone(R.id.rel_isshow, false);
        helper.setGone(R.id.tvQuFuKuang, false);
        helper.setGone(R.id.tvWuLiu, false);
        helper.setGone(R.id.tvQuXiao, false);
        helper.setGone(R.id.tvQueRenShouHuo, false);
        helper.setGone(R.id.tvShanchu, false);
        helper.setGone(R.id.tvLiJiFaHuo, false);
        helper.setGone(R.id.tvSaomafahuo, false);
        helper.setGone(R.id.tvXiuGaiWuLiu, false);
        //是否是拼团
        boolean ispintuan = item.getInfo().get(0).isIspintuan();
        int pintuan_status = item.getInfo().get(0).getPintuan_status();

        //订单底部按钮
        if (pay_status.equals("0") && isShow2 == 1) {
            helper.setGone(R.id.tvGaiJia, true);
            helper.setGone(R.id.tvChuiFu, true);
            helper.setGone(R.id.rel_isshow, true);
        } else {
            helper.setGone(R.id.tvGaiJia, false);
            helper.setGone(R.id.tvChuiFu, false);
            helper.setGone(R.id.rel_isshow, false);
        }
        // Shipping status "1" or "2" shows the logistics button whatever the pay and trade states
        // are.
        if (shipping_status.equals("1") || shipping_status.equals("2")) {
            helper.setGone(R.id.tvWuLiu, true);
            helper.setGone(R.id.rel_isshow, true);
        }

        // Applies to an in-progress, paid ("2") and unshipped ("0") order; for these, isShow2
        // alone decides whether shipping can start.
        if (trade_status == 1 && pay_status.equals("2") && shipping_status.equals("0")) {
            //查询拼团
            if (ispintuan) {
                if (pintuan_status == 1) {  //拼团成功  商家发货
                    if (isShow2 != 0) {
                        helper.setGone(R.id.tvLiJiFaHuo, true);
                        helper.setGone(R.id.tvSaomafahuo, true);
                        helper.setGone(R.id.rel_isshow, true);
                    } else {
                        helper.setGone(R.id.tvLiJiFaHuo, false);
                        helper.setGone(R.id.tvSaomafahuo, false);
                        helper.setGone(R.id.rel_isshow, false);
                    }
                }
            } else {
                if (isShow2 != 0) {
                    helper.setGone(R.id.tvLiJiFaHuo, true);
                    helper.setGone(R.id.tvSaomafahuo, true);
                    helper.setGone(R.id.rel_isshow, true);
                } else {
                    helper.setGone(R.id.tvLiJiFaHuo, false);
                    helper.setGone(R.id.tvSaomafahuo, false);
                    helper.setGone(R.id.rel_isshow, false);
                }
            }

        }

        // A paid order that has shipped while the trade is still in progress can have its
        // logistics changed.
        if (trade_status == 1 && pay_status.equals("2") && shipping_status.equals("1")) {//修改物流
            helper.setGone(R.id.tvXiuGaiWuLiu, true);
            helper.setGone(R.id.rel_isshow, true);
        }

        // The pay time goes through two passes: first into "yyyy-MM-dd HH:mm:ss", then that result
        // into "MM-dd HH:mm", which is what precedes "付款".
        String pay_time = item.getInfo().get(0).getPaytime();

        //时间格式化
        String reformat_y_M_ddHms = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", pay_time);
        String reformat = DateUtils.formatDate("MM-dd HH:mm", reformat_y_M_ddHms);

        // Trade 1 starts as in-progress and is narrowed by pay and shipping state; e.g. paid,
        // unshipped, group-buy with pintuan_status 0 gives "拼团中". tv_time is set only in the paid
        // branches and on success, so other states keep the row's earlier time text.
        if (trade_status == 1) {
            helper.setText(R.id.tvDingdanType, "进行中");
            if (shipping_status.equals("0") && pay_status.equals("2")) {
                if (ispintuan) {
                    if (pintuan_status == 0) {
                        helper.setText(R.id.tvDingdanType, "拼团中");
                    } else {

                        helper.setText(R.id.tvDingdanType, "待发货");

                    }
                } else {

                    helper.setText(R.id.tvDingdanType, "待发货");

                }
                helper.setText(R.id.tv_time, reformat + "付款");
            } else if (shipping_status.equals("1") && pay_status.equals("2")) {
                helper.setText(R.id.tvDingdanType, "已发货");
                helper.setText(R.id.tv_time, reformat + "付款");
            } else if (shipping_status.equals("0") && pay_status.equals("0")) {
                helper.setText(R.id.tvDingdanType, "待付款");
            }

        } else if (trade_status == 2) {//交易成功
            helper.setText(R.id.tvDingdanType, "交易成功");
            helper.setText(R.id.tv_time, reformat + "付款");

        } else if (trade_status == 3) {//交易关闭
            helper.setText(R.id.tvDingdanType, "交易关闭");

        } else {
            // Any trade status other than 1, 2 or 3 clears the label.
            helper.setText(R.id.tvDingdanType, "");

        }


    }
}
