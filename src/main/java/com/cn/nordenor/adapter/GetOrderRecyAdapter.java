/*
 * Binds each item of an order to a list row: the product image, a title that may begin with a tag
 * drawn on a rounded background, the after-sale status, spec, price and quantity. The row's action
 * button is shown, hidden and labelled from the item's after-sale ID and order status, combined
 * with the values stored by setFilters. Those values are read only while a row binds, so
 * setFilters must run before binding, or the list must be refreshed afterwards. Clicks on the
 * button and on the row container are reported through the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import java.util.List;

public class GetOrderRecyAdapter extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.OrderItemsBean, BaseViewHolder> {

    private Context context;
    /**
     * The filters default to empty strings so the equals calls in bindItem have a non-null
     * receiver even if setFilters is never called.
     */
    private String orderFilter="";
    private String refundFilter="";
    private int displayMode;
    private String tag="";
    /**
     * Text placed at the start of the title when the item's is_yanxuan flag is set.
     */
    private String yanxuanTag = "严选";

    public GetOrderRecyAdapter(int layoutResId, List<OrderDarelisDataModel.DataBean.OrderItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setFilters(String orderFilter, String refundFilter, int displayMode,String tag) {
        this.orderFilter = orderFilter;
        this.refundFilter = refundFilter;
        this.displayMode = displayMode;
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final OrderDarelisDataModel.DataBean.OrderItemsBean item) {
        // Passes a fixed base address and the item's image path to ImageLoader2 at its 300 size.
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.imgShopLogo), "https://yuangumall.oss-cn-shanghai.aliyuncs.com/", item.getItem().getProduct_img(), ImageLoader2.SIZE_300);

        boolean is_yanxuan = item.getItem().isIs_yanxuan();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (is_yanxuan) {
            builder.append(yanxuanTag+" ");
            // The builder is empty before this append, so startPosition is always 0 and
            // endPosition is the tag length. For a two-character tag the span covers [0,2) and
            // leaves the trailing space outside the background.
            int startPosition = builder.toString().indexOf(yanxuanTag);
            int endPosition = startPosition + yanxuanTag.length();
            builder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white),
                            com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10),
                            startPosition, endPosition
                    ),
                    startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        builder.append(item.getItem().getProductname());
        helper.setText(R.id.tvTitle, builder);
        helper.setText(R.id.tvState, item.getAf_status());
        helper.setText(R.id.tvSpec, item.getItem().getProduct_attr());
        helper.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(item.getItem().getShop_price()));
        helper.setText(R.id.tvNum, "x" + item.getItem().getOrdernum());

        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);

        // Any after-sale ID other than 0 or 2 shows the button with the refund label. IDs 0 and 2
        // hide it. Both branches set visibility, because recycled rows keep the previous state.
        if (item.getAf().getID() != 0 && item.getAf().getID() != 2) {
            helper.setGone(R.id.tvItemButtom, true);
            helper.setText(R.id.tvItemButtom, "申请退款");

        } else {
            helper.setGone(R.id.tvItemButtom, false);
        }
        // When order status is 2, orderFilter is "2" and displayMode is 1, this block overrides
        // the decision above. The button is hidden and its label is picked by refundFilter: "1"
        // gives the return/exchange label and "0" the refund label. Any other refundFilter leaves
        // the earlier result unchanged.
        if (item.getAf().getOrder_Status() == 2 && orderFilter.equals("2") && refundFilter.equals("1") && displayMode == 1) {
            helper.setGone(R.id.tvItemButtom, false);
            helper.setText(R.id.tvItemButtom, "退换货");
        } else if (item.getAf().getOrder_Status() == 2 && orderFilter.equals("2") && refundFilter.equals("0") && displayMode == 1) {
            helper.setGone(R.id.tvItemButtom, false);
            helper.setText(R.id.tvItemButtom, "申请退款");
        }
    }

}
