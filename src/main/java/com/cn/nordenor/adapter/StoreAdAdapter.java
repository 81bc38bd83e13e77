/*
 * Binds recommended-shop cards, each card half the screen width after margins. A card shows the
 * first shop's name, avatar and badge icons, plus a two-column grid of its products served by
 * StoreAdProductAdapter. Tapping a product opens ProductdetailsActivity with the product id, and
 * rapid repeat taps are ignored. The card width is computed once in the constructor and applied to
 * every row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

public class StoreAdAdapter extends BaseQuickAdapter<StoreAdBean.RecommendBean, BaseViewHolder> {
    private final Context context;
    private final int itemWidth;

    @Override
    protected void convert(BaseViewHolder helper, StoreAdBean.RecommendBean item) {
        bindStoreAd(helper, item);
    }

    public StoreAdAdapter(Context context) {
        super(R.layout.item_store_ad, null);
        this.context = context;
        // Two cards share the screen after 30 dp of margin: on a 1080-px screen at density 3 this
        // gives (1080 - 90) / 2 = 495 px.
        itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }

    protected void bindStoreAd(BaseViewHolder helper, StoreAdBean.RecommendBean item) {
        //设置控件的宽度
        View view = helper.getView(R.id.ly_parent);
        // Every card gets the same precomputed width, written into its existing layout params.
        view.getLayoutParams().width = itemWidth;

        //店铺数据
        List<StoreAdBean.RecommendBean.ShopinfoBean> shopinfo = item.getShopinfo();
        // Only the first shop in the list is used; with a null or empty list, the shop views keep
        // whatever an earlier bind set on a recycled row.
        if (shopinfo != null && shopinfo.size() > 0) {
            // Each badge below is shown only when its condition holds: shop type 3, state "2", a
            // positive VIP value, a positive money value, or the important flag.
            StoreAdBean.RecommendBean.ShopinfoBean shopinfoBean = shopinfo.get(0);
            helper.setText(R.id.tv_shop_name, shopinfoBean.getShopName());
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            // Here the size suffix is appended after ImageUrlUtils builds the URL.
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(shopinfoBean.getPicurl()) + AppConstants.IMAGE_SIZE, ivAvatar);
            //是否品牌馆
            helper.setGone(R.id.iv_pinpai, shopinfoBean.getShopType() == 3);
            //是否实名认证
            helper.setGone(R.id.iv_renzheng, "2".equals(shopinfoBean.getState()));
            //是否有会员
            helper.setGone(R.id.iv_vip, shopinfoBean.getVIP() > 0);
            //是否有保障金
            helper.setGone(R.id.iv_baozheng, shopinfoBean.getMoney() > 0);
            //是否有尤品
            helper.setGone(R.id.iv_you, shopinfoBean.isIsImportant());
        }

        //商品数据
        List<StoreAdBean.RecommendBean.ProlistBean> prolist = item.getProlist();
        RecyclerView rvProduct = helper.getView(R.id.rv_recommend);
        rvProduct.setLayoutManager(new GridLayoutManager(context,2));
        // Marks the grid's size as independent of adapter content changes, so those changes do not
        // force a relayout of the card.
        rvProduct.setHasFixedSize(true);
        // A new product adapter is created on every bind and receives the product list directly.
        final StoreAdProductAdapter productAdapter = new StoreAdProductAdapter(context,prolist);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap within DoubleUtils' short window is dropped, so one product is not
                // opened twice.
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // The product is looked up in the adapter's own data by the tapped position.
                StoreAdBean.RecommendBean.ProlistBean prolistBean = productAdapter.getData().get(position);
                int productId = prolistBean.getId();
                //商品详情
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                context.startActivity(intent);
            }
        });
    }
}
