/*
 * Binds VIP product cells in the same way as the flash-sale adapter, but for Vipproducts beans.
 * Each cell gets a square image of imageSize pixels loaded through ImageLoader2 at SIZE_300, a
 * struck-through market price and the activity price. Taps on lin_view are reported to the owner
 * as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

public class HomeMSZWAdapTer extends BaseQuickAdapter<HomeModel.Vipproducts, BaseViewHolder> {

    protected HomeMSZWAdapTer(int imageSize) {
        super(0);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.Vipproducts item) {
        bindVipProduct(helper, item);
    }


    protected void bindVipProduct(BaseViewHolder holder, HomeModel.Vipproducts vip) {

        ImageView image = (ImageView) holder.getView(R.id.img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // Width and height both come from the constructor's imageSize; the cast requires img to be
        // a direct child of a RelativeLayout.
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        image.setLayoutParams(layoutParams);

        // The context is read from the bound item view, and the image view is looked up again for
        // the loader call.
        context = holder.itemView.getContext();
        ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.img), "https://cdn-bucket.example/", vip.getPicurl(), ImageLoader2.SIZE_300);

        TextView textView = holder.getView(R.id.original_price_1);
        // The paint flags are overwritten on every bind, so the strike-through survives view
        // recycling and no other paint flag is kept.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        textView.setText("¥ " + AppUtils.formatPrice(vip.getMarketprice()));
        holder.setText(R.id.activity_price, "¥ " + AppUtils.formatPrice(vip.getActivityprice()));
        holder.addOnClickListener(R.id.lin_view);
    }

    /**
     * Assigned on each bind from the holder's item view and null until the first bind.
     */
    private Context context;
    private int imageSize;
}
