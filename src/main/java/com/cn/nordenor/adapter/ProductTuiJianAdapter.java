/*
 * Renders recommended products as fixed-width cards. The container width and the side of a square
 * image both come from the itemWidth passed by the caller, then the picture, product name and
 * price are filled. The price is the activity price when the special-offer flag is the string "1"
 * and the member price otherwise, both formatted by AppUtils.formatPrice.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class ProductTuiJianAdapter extends BaseQuickAdapter<ProductDetailBean.ShopRecommendListBean, BaseViewHolder> {
    private Context context;
    private int itemWidth;

    public ProductTuiJianAdapter(int layoutResId, List<ProductDetailBean.ShopRecommendListBean> data, Context context,int itemWidth) {
        super(layoutResId, data);
        this.itemWidth=itemWidth;
        this.context = context;
    }


    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ShopRecommendListBean item) {
        bindRecommend(helper, item);
    }

    @SuppressLint("ResourceType")
    protected void bindRecommend(BaseViewHolder helper, ProductDetailBean.ShopRecommendListBean item) {
        View ly = helper.getView(R.id.lin);
        // Both casts require the card and the image to sit in a LinearLayout; any other parent's
        // params throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ly.getLayoutParams();
        layoutParams.width=itemWidth;
        ly.setLayoutParams(layoutParams);
        View img = helper.getView(R.id.img);
        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams1.width=itemWidth;
        layoutParams1.height=itemWidth;
        img.setLayoutParams(layoutParams1);

        ImageLoader2.loadImage(context,(NiceImageView) helper.getView(R.id.img),"https://media-store.example/",item.getPicurl(),ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle,item.getProductname());
        // Comparing with "1".equals keeps a null flag from throwing and sends it to the member
        // price.
        if ("1".equals(item.getIsspecialoffer())) {
            // Concatenating with "" makes the argument a String whatever type formatPrice returns.
            helper.setText(R.id.tvPrice,""+ AppUtils.formatPrice(item.getActivityprice()));
        } else {
            helper.setText(R.id.tvPrice,""+ AppUtils.formatPrice(item.getMemberprice()));
        }
    }
}
