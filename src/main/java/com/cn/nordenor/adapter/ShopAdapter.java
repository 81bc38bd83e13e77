/*
 * Binds one shop group on an order-submit screen and keeps what the user types in that group's
 * note field. The adapter's type picks which views show and how the total is written: type 1
 * subtracts the selected coupon's price from total_amount, and any other type shows the raw total
 * followed by 积分. Each bind builds a fresh ShopInnerAdapter for the shop's products and fills in
 * the shipping text. Each row's EditText writes its trimmed text back into the item's ctx through
 * a watcher that is swapped on every bind. Data indexes everywhere are the layout position minus
 * the header count, so they line up with getData().
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.HashMap;
import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean, BaseViewHolder> {

    private Context context;
    /**
     * 1 shows rel_shulian, lin_youhuiquan and tv_m and hides ly_exchange_count; every other value
     * does the reverse.
     */
    private int type;
    /**
     * EditTexts of bound rows, keyed by the data index that convert computes; a recycled holder is
     * simply put again under its new index.
     */
    private HashMap<Integer, EditText> editTexts = new HashMap<>();

    public ShopAdapter(Context context, int type) {
        super(R.layout.order_recy_item_outer, null);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean item) {

        // In BaseViewHolder.setGone the boolean means visible, so true shows the view and false
        // sets it GONE.
        if (type == 1) {
            helper.setGone(R.id.rel_shulian, true);
            helper.setGone(R.id.lin_youhuiquan, true);
            helper.setGone(R.id.ly_exchange_count, false);
            helper.setGone(R.id.tv_m, true);
        } else {
            helper.setGone(R.id.rel_shulian, false);
            helper.setGone(R.id.lin_youhuiquan, false);
            helper.setGone(R.id.ly_exchange_count, true);
            helper.setGone(R.id.tv_m, false);

        }
        // Only the child click ids are registered here; the click handler itself is attached by
        // the owner through the adapter's child-click listener.
        helper.addOnClickListener(R.id.img_jia);
        helper.addOnClickListener(R.id.img_jian);
        helper.addOnClickListener(R.id.lin_youhuiquan);

        // Stays 0 when the shop has no coupons, so a type-1 total is then just total_amount.
        double coupons_price = 0;
        if (item.getCoupons() != null && item.getCoupons().size() != 0) {
            // item.getPosition() is the index of the chosen coupon and must be valid for
            // getCoupons(). For example, minusprice 100 and price 10 give 满100减10, and a type-1
            // total of 120 becomes 110.
            helper.setText(R.id.tvCoupon, "满" + AppUtils.formatPrice(item.getCoupons().get(item.getPosition()).getMinusprice()) + "减" + AppUtils.formatPrice(item.getCoupons().get(item.getPosition()).getPrice()));
            coupons_price = item.getCoupons().get(item.getPosition()).getPrice();
        } else {
            helper.setText(R.id.tvCoupon, "无可用优惠券");
        }

        helper.setText(R.id.tvShopName, item.getShopname());
        if (type == 1) {
            helper.setText(R.id.tvShopPricr, "" + AppUtils.formatPrice(item.getTotal_amount() - coupons_price));
        } else {
            helper.setText(R.id.tvShopPricr, "" + AppUtils.formatPrice(item.getTotal_amount()) + "积分");

        }

        final RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        if (item.getProductList() != null && item.getProductList().size() != 0) {
            // Only the first product's count is shown; tvNum is left untouched when the list is
            // null or empty.
            helper.setText(R.id.tvNum, item.getProductList().get(0).getProduct_count());
        }

        List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productList = item.getProductList();
        // A new inner adapter is created on every bind, wrapping the item's own productList.
        final ShopInnerAdapter innerAdapter = new ShopInnerAdapter(R.layout.order_recy_item_inner, productList, context);
        recyclerView.setAdapter(innerAdapter);

        final double shipping = item.getShippingfee();
        // An exact 0 fee is shown as free shipping; any other fee is written in AppRed in both
        // tvYunfei and the tv_fee label.
        if (shipping == 0) {
            helper.setText(R.id.tvYunfei, "快递 包邮");
            helper.setText(R.id.tv_fee, "店铺合计(含运费)：");

        } else {
            helper.setText(R.id.tvYunfei, SpanTextBuilder.create(context, "快递  ")
                    .append("¥" + AppUtils.formatPrice(shipping) + "元")
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .build());
            helper.setText(R.id.tv_fee, SpanTextBuilder.create(context, "店铺合计(含运费")
                    .append(AppUtils.formatPrice(shipping) + "元")
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .append(")：")
                    .setForegroundColor(Color.parseColor("#363636"))
                    .build());
        }

        EditText editText = helper.getView(R.id.edit);
        // Same index formula the watcher uses later against getData().
        editTexts.put(helper.getLayoutPosition() - getHeaderLayoutCount(), editText);
        // The previous watcher is kept in the tag under R.id.edit and removed first. Without that,
        // setText below would write this item's ctx into the item the recycled view showed before,
        // and watchers would pile up.
        if (editText.getTag(R.id.edit) instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.edit));
        }
        // Text is restored before the new watcher is attached, so filling the field does not
        // trigger a write-back.
        editText.setText(item.getCtx());
        TextWatcher watcher = new TextWatcher() {

                                                                                                      @Override
                                                                                                      public void beforeTextChanged(CharSequence
                                                                                                                                            s, int start, int count, int after) {

                                                                                                      }

                                                                                                      @Override
                                                                                                      public void onTextChanged(CharSequence s, int
                                                                                                              start, int before, int count) {

                                                                                                      }

                                                                                                      @Override
                                                                                                      public void afterTextChanged(Editable s) {
                                                                                                          final String str = s.toString().trim();
                                                                                                          // The write-back is posted to the current thread's
                                                                                                          // looper, and the index is computed when the
                                                                                                          // Runnable runs, from the holder's layout position
                                                                                                          // at that moment.
                                                                                                          new Handler().post(new Runnable() {
                                                                                                              @Override
                                                                                                              public void run() {
                                                                                                                  // Stores the trimmed text, so "  note " is saved as
                                                                                                                  // "note".
                                                                                                                  getData().get(helper.getLayoutPosition() - getHeaderLayoutCount()).setCtx(str);
                                                                                                              }
                                                                                                          });
                                                                                                      }
                                                                                                  };
        // Looks up the EditText stored just above, which is the same view as editText.
        editTexts.get(helper.getLayoutPosition() - getHeaderLayoutCount()).addTextChangedListener(watcher);
        // Kept so the next bind of this holder can detach it at step one.
        editText.setTag(R.id.edit, watcher);
    }
}
