/*
 * Binds each shopping cart shop to a card with the shop name, a shop checkbox, a coupon button,
 * and a nested list of its products driven by a new ShoppingItemAdapter. Product events from the
 * nested adapter are forwarded through OnShopChildChangeListener with the shop's adapter position
 * added, so one listener on this adapter sees changes from every shop. Checkbox and coupon clicks
 * go through the base adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopCarListBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<ShopCarListBean.ShopsBean, BaseViewHolder> {
    private Context context;

    public ShoppingAdapter(int layoutResId, List<ShopCarListBean.ShopsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopCarListBean.ShopsBean item) {

        QMUILinearLayout ly_parent = helper.getView(R.id.ly_parent);
        // Gives the card 10dp rounded corners and a light shadow.
        ly_parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 1, 0.4f);

        final List<ShopCarListBean.ShopsBean.Coupons> coupons = item.getCoupons();
        helper.setText(R.id.tvShopName, item.getShopname());
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new layout manager and item adapter are created on every bind. This way a recycled
        // row's nested list always shows the current shop's products and coupons.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        final List<ShopCarListBean.ShopsBean.ProductListBean> productList = item.getProductList();
        ShoppingItemAdapter adapter = new ShoppingItemAdapter(R.layout.layout_shopping_recy_item_item, productList, context, coupons);
        adapter.setOnProductChangeListener(new ShoppingItemAdapter.OnProductChangeListener() {
            @Override
            public void onProductChanged(int productPosition, boolean checked, boolean isAdd, int num) {
                if (listener != null) {
                    // Both getAdapterPosition and the listener field are read at click time, not
                    // at bind time. The shop position therefore reflects any moves since binding,
                    // and a listener set after binding still receives events.
                    listener.onShopChildChanged(helper.getAdapterPosition(), productPosition, checked, isAdd, num);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        helper.setChecked(R.id.mCheckBox, item.isCheckbox());

        // A null coupon list and an empty one both hide the coupon button.
        if (item.getCoupons() != null && item.getCoupons().size() != 0) {
            helper.setGone(R.id.tvLingQuan, true);
        } else {
            helper.setGone(R.id.tvLingQuan, false);
        }

        helper.addOnClickListener(R.id.mCheckBox,R.id.tvLingQuan);
    }

    //刷新某一个具体的条目
    public void refreshItem(int pos, boolean chechone) {
        // Rebinds only the row at pos, which also rebuilds that shop's nested product list.
        notifyItemChanged(pos);
    }


    /**
     * 店铺子条目状态改变监听器
     */
    public interface OnShopChildChangeListener {
        /**
         * @param shopPosition    店铺位置
         * @param productPosition 商品位置
         * @param checked         是否被选中
         * @param isAdd           该状态是否是由于加减号而改变的
         * @param num             商品数量
         */
        void onShopChildChanged(int shopPosition, int productPosition, boolean checked, boolean isAdd, int num);
    }

    /**
     * This is a single listener that stays null until it is set; shop child events are dropped
     * while it is null.
     */
    private OnShopChildChangeListener listener;

    public void setOnShopChildChangeListener(OnShopChildChangeListener listener) {
        this.listener = listener;
    }
}
