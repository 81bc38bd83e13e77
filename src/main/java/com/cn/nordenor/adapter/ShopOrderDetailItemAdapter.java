/*
 * Binds each order item in an order detail list to a row showing the product image, a title that
 * may carry a rounded badge, the spec, a formatted price and the quantity. It also sets an action
 * button whose visibility and label come from the item's after-sale data and the adapter's
 * after-sale fields. BaseQuickAdapter calls convert for each bound row. Clicks on the button and
 * on the row container are registered here and reported through the base adapter's child click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ShopOrderDetailItemAdapter extends BaseQuickAdapter<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean, BaseViewHolder> {

    private Context context;
    private String remark;
    private String afterSaleType;
    private String afterSaleStatus;
    private int isReturnable;
    private String yanxuanTag = "严选";

    public ShopOrderDetailItemAdapter(int layoutResId, List<OrderShopListDataModel.DataBean.ListBean.OrderItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.afterSaleType = afterSaleType;
        this.afterSaleStatus = afterSaleStatus;
        this.isReturnable = isReturnable;
        this.remark = remark;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderShopListDataModel.DataBean.ListBean.OrderItemsBean item) {
        //商品信息
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.imgShopLogo), "https://mall-files.example/", item.getItem().getProduct_img(), ImageLoader2.SIZE_300);
        // When the item is flagged, the tag text and a space go in front of the product name. i
        // and e are the tag's start and end offsets, 0 and 2 for the two-character tag, so the
        // span covers the tag only and not the space or the name.
        boolean is_yanxuan = item.getItem().isIs_yanxuan();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (is_yanxuan) {
            builder.append(yanxuanTag + " ");
            int i = builder.toString().indexOf(yanxuanTag);
            int e = i + yanxuanTag.length();
            //背景
            RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),context.getResources().getColor(R.color.white),QMUIDisplayHelper.dp2px(context, 10), i, e);
            // The span gets the AppRed background, white text, a 10dp corner radius converted to
            // pixels, and the same offsets it is set on.
            builder.setSpan(backgroundSpan, i, e, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(item.getItem().getProductname());
        helper.setText(R.id.tvTitle, builder);
        helper.setText(R.id.tvSpec, item.getItem().getProduct_attr());
        helper.setText(R.id.tvPrice, "¥" + AppUtils.formatPrice(item.getItem().getShop_price()));
        helper.setText(R.id.tvNum, "x" + item.getItem().getOrdernum());
        helper.addOnClickListener(R.id.tvItemButtom);
        helper.addOnClickListener(R.id.linearLayout);

        // The button is hidden before the checks because the holder may be recycled from a row
        // that showed it; the branches below can only turn it back on.
        helper.setGone(R.id.tvItemButtom, false);
        // Both branches need order status 2, afterSaleType "2" and isReturnable 1. afterSaleStatus
        // "1" gives the "退换货" label and "0" gives the "申请退款" label.
        if (item.getAf().getOrder_Status() == 2 && "2".equals(afterSaleType) && "1".equals(afterSaleStatus) && isReturnable == 1) {
            helper.setGone(R.id.tvItemButtom, true);
            helper.setText(R.id.tvItemButtom, "退换货");
        } else if (item.getAf().getOrder_Status() == 2 && "2".equals(afterSaleType) && "0".equals(afterSaleStatus) && isReturnable == 1) {
            helper.setGone(R.id.tvItemButtom, true);
            helper.setText(R.id.tvItemButtom, "申请退款");
        }
        // This check runs independently of the branches above. Any after-sale ID other than 0 or 2
        // shows the button with the "申请退款" label, replacing whatever label was set before.
        if (item.getAf().getID() != 0 && item.getAf().getID() != 2) {
            helper.setGone(R.id.tvItemButtom, true);
            helper.setText(R.id.tvItemButtom, "申请退款");
        }
    }
}
