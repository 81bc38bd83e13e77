/*
 * Lists shops with a logo, name, description, an optional distance label and a brand tag. One flag
 * passed at construction shows or hides the navigation block on every row. Taps on the navigation
 * block and on the row container go to the child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopStreetModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.UserPreferences;
import com.shehuan.niv.NiceImageView;

import java.text.DecimalFormat;

public class ShopStreeAdapter extends BaseQuickAdapter<ShopStreetModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    private boolean showNavigation;

    protected ShopStreeAdapter(boolean showNavigation) {
        super(0);
        this.showNavigation = showNavigation;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopStreetModel.DataBean.ListBean item) {
        // The context is taken from the row view on each bind because the constructor receives
        // none.
        context = helper.itemView.getContext();
        ImageLoader2.loadImageWithPlaceholder(context, (NiceImageView) helper.getView(R.id.img), "https://mall-files.example/", item.getPicurl(), ImageLoader2.SIZE_300, R.drawable.img_head_moren);
        helper.setGone(R.id.lin_daohang, showNavigation);
        helper.setText(R.id.tv_name, item.getShopName());
        helper.setText(R.id.tv_des, item.getShopDescript());
        double distance = item.getDistance();
        // Distance is shown only when the shop has a nonzero lat and lng and the stored latitude
        // is not empty.
        if (item.getLat() != 0 && item.getLng() != 0 && !UserPreferences.getLatitude().equals("")) {
            helper.setGone(R.id.juli, true);
            // Values below 1 are shown as whole metres, truncated, so 0.3456 gives 345. Other
            // values are shown as kilometres with two decimals, so 2.5 gives 2.50.
            if (distance < 1) {
                helper.setText(R.id.juli, "距离 " + ((int) (distance * 1000)) + " 米");
            } else {
                helper.setText(R.id.juli, "距离 " + new DecimalFormat("#0.00").format(distance) + " 公里");
            }
        } else {
            helper.setGone(R.id.juli, false);
        }
        // The brand tag is visible only for shop type 3.
        if (item.getShopType() == 3) {
            helper.setGone(R.id.tv_pinpai, true);
        } else {
            helper.setGone(R.id.tv_pinpai, false);
        }

        helper.addOnClickListener(R.id.lin_daohang);
        helper.addOnClickListener(R.id.lin);
    }
}
