/*
 * Binds each shop of an order-submission preview: the shop name, selected coupon, shop total,
 * shipping fee, a nested list of its products, and an editable note whose text is written back
 * into the shop bean. In mode 1 the quantity and coupon views are shown, the exchange count is
 * hidden and the selected coupon is subtracted from the total. In other modes the quantity block
 * is hidden and the plain total is shown. Plus, minus, quantity and coupon views report child
 * clicks to the adapter's listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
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
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

public class GroupShopAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.ShopsBean, BaseViewHolder> {

    private Context context;
    private int mode;

    /**
     * Maps a data index (layout position minus header count) to the last EditText bound for it.
     * bindItem reads the entry back right after storing it.
     */
    private HashMap<Integer, EditText> map = new HashMap<>();

    public GroupShopAdapter(Context mContext, int shopadapterMode) {
        super(R.layout.order_recy_item_outer, null);
        this.context = mContext;
        this.mode = shopadapterMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitPreviewBean.ShopsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, OrderSubmitPreviewBean.ShopsBean item) {
        if (mode == 1) {
            helper.setGone(R.id.rel_shulian, true);
            helper.setGone(R.id.lin_youhuiquan, true);
            helper.setGone(R.id.ly_exchange_count, false);
            helper.setGone(R.id.tv_m, true);
        } else {
            helper.setGone(R.id.rel_shulian, false);
        }
        helper.addOnClickListener(R.id.img_jia, R.id.img_jian, R.id.tvNum, R.id.lin_youhuiquan);
        List<OrderSubmitPreviewBean.ShopsBean.Coupons> coupons = item.getCoupons();
        double canUsePrice = 0.0d;
        if (coupons != null && coupons.size() != 0) {

            // item.getPosition() picks which coupon in the shop's list is shown, so it must be a
            // valid index into coupons. For example, minusprice 100 and price 10 gives the
            // threshold label for 100 with a 10 discount.
            helper.setText(R.id.tvCoupon, "满" + AppUtils.formatPrice(coupons.get(item.getPosition()).getMinusprice()) + "减" + AppUtils.formatPrice(coupons.get(item.getPosition()).getPrice()));

            canUsePrice = coupons.get(item.getPosition()).getPrice();
        } else {
            helper.setText(R.id.tvCoupon, "无可用优惠券");
        }
        helper.setText(R.id.tvShopName, item.getShopname());

        // In mode 1 the coupon is subtracted: a total of 120 with a 10 coupon shows 110. With no
        // coupons canUsePrice stays 0.
        String sTotalminusAmount = mode == 1 ? "" + AppUtils.formatPrice(item.getTotal_amount() - canUsePrice) : "" + AppUtils.formatPrice(item.getTotal_amount());
        helper.setText(R.id.tvShopPricr, sTotalminusAmount);

        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (item.getProductList() != null && item.getProductList().size() != 0) {
            // Shows only the first product's count, and only when the product list is non-empty.
            helper.setText(R.id.tvNum, item.getProductList().get(0).getProduct_count());
        }
        List<OrderSubmitPreviewBean.ShopsBean.ProductListBean> productList = item.getProductList();
        // A new inner adapter and layout manager are created on every bind of this row.
        GroupShopInnerAdapter adapter = new GroupShopInnerAdapter(R.layout.order_recy_item_inner, productList, context);

        recyclerView.setAdapter(adapter);

        double shippingfee = item.getShippingfee();

        // Only an exact zero shows the free-shipping text. Any other fee is appended as a raw
        // double, so 8 shows as "¥8.0".
        if (shippingfee == 0.0) {
            helper.setText(R.id.tvYunfei, "快递 包邮");
        } else {
            helper.setText(R.id.tvYunfei, "快递 ¥" + shippingfee);
        }
        EditText edit = helper.getView(R.id.edit);
        map.put(helper.getLayoutPosition() - getHeaderLayoutCount(), edit);
        // The watcher stored on the view's tag is removed before setText. Otherwise filling a
        // recycled view with this item's note would fire the previous item's watcher.
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
        edit.setText(item.getCtx());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String text = s.toString().trim();

                // Posts the write-back to the looper of the creating thread, so it runs after the
                // current text change returns. The data index is recomputed from the holder's
                // layout position when the runnable runs.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<OrderSubmitPreviewBean.ShopsBean> data = getData();
                        data.get(helper.getLayoutPosition() - getHeaderLayoutCount()).setCtx(text);
                    }
                });

            }
        };
        // The tag keeps this watcher so the next bind of this view can remove it.
        edit.setTag(watcher);
        map.get(helper.getLayoutPosition() - getHeaderLayoutCount()).addTextChangedListener(watcher);
    }
}
