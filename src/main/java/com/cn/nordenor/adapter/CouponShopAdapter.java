/*
 * Lists shop coupons. bindShop fills the discount, threshold and reduction texts, styles the
 * action button by whether the coupon was already received, and builds a nested horizontal list of
 * the shop's products. Tapping a nested product opens ProductdetailsActivity with that product's
 * id. Taps on the shop name and the button go to the outer adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.utils.AppUtils;

import java.util.List;

public class CouponShopAdapter extends BaseQuickAdapter<CouponShopBean, BaseViewHolder> {

    private final Context context;

    public CouponShopAdapter(Context context) {
        super(R.layout.item_coupon_shop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponShopBean item) {
        bindShop(helper, item);
    }

    protected void bindShop(BaseViewHolder helper, CouponShopBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopname())
                .setText(R.id.tv_discount, AppUtils.formatPrice(item.getDiscount()) + "折")
                .setText(R.id.tv_full, "满" + AppUtils.formatPrice(item.getOrderamount()))
                .setText(R.id.tv_reduct, "减" + AppUtils.formatPrice(item.getAmount()))
                .setText(R.id.btn_btn, item.getIsreceive() == 0 ? "免费领券" : "去使用");
        helper.setBackgroundRes(R.id.btn_btn, item.getIsreceive() == 0 ? R.drawable.shape_btn_get_1 : R.drawable.shape_btn_get_2);

        List<CouponShopBean.ProductlistBean> products = item.getProductlist();
        RecyclerView recProduct = (RecyclerView) helper.getView(R.id.rv_product);
        recProduct.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // always shows the current item's products.
        final CouponShopProductAdapter productAdapter = new CouponShopProductAdapter(context, products);
        recProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the inner adapter's own data, so position indexes this shop's product
                // list.
                CouponShopBean.ProductlistBean product = (CouponShopBean.ProductlistBean) productAdapter.getData().get(position);
                int id = product.getProductid();
                Intent intent=new Intent(context, ProductdetailsActivity.class);
                // The product id travels under the key "id", which is the same key
                // CouponStrictAdapter uses when it opens ProductdetailsActivity.
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
        helper.addOnClickListener(R.id.tv_shop_name, R.id.btn_btn);
    }
}
