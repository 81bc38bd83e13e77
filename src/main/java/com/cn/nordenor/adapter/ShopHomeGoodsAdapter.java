/*
 * Shows shop home products in two columns. Each card has a rounded container, title, formatted
 * price, buyer count and a square image sized from the screen width. A cart shortcut appears only
 * for products with at most one SKU, and a video tag appears when a video URL exists. Cart taps go
 * to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ShopHomeGoodsAdapter extends BaseQuickAdapter<ShopHomeProductBean.ListBean, BaseViewHolder> {
    private final int itemSize;
    private Context context;

    public ShopHomeGoodsAdapter(Context context){
        super(R.layout.item_shophome_goods, null);
        this.context=context;
        // The width of one column is the screen width minus 18dp of spacing, split in two. For a
        // 1080px screen at density 3: (1080-54)/2 = 513px.
        itemSize=(com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)- com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,18))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeProductBean.ListBean item){
        QMUILinearLayout lineLayout=helper.getView(R.id.ly_parent);
        // The 5dp corner radius is reapplied on every bind.
        lineLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,5));
        helper.setText(R.id.tv_title, item.getProductname());
        helper.setText(R.id.price, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        ImageView goodsImage=helper.getView(R.id.iv_goods);
        // Width and height are both set to the column size, so the image is square no matter how
        // large the source is.
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.height=itemSize;
        layoutParams.width=itemSize;
        GlideUtils.loadImageOrGif(context,ImageUrlUtils.getImageUrl(item.getPicurl(),
                AppConstants.IMAGE_SIZE),goodsImage);

        // The cart shortcut shows only when the SKU count is 1 or less. With more SKUs it is
        // hidden, since a single tap could not choose between them.
        if (item.getSkucount()>1){
            helper.setGone(R.id.iv_shopcar,false);
        }else {
            helper.setGone(R.id.iv_shopcar,true);
        }
        helper.addOnClickListener(R.id.iv_shopcar);

        // The video tag shows only when a video URL is present; the false branch is needed because
        // rows are recycled.
        if (TextUtils.isEmpty(item.getVideo_url())){
            helper.setGone(R.id.iv_tag_video,false);
        }else {
            helper.setGone(R.id.iv_tag_video,true);
        }
    }

}
