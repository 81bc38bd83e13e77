/*
 * Fills product rows for a shop-management list: image, name, member and activity prices, sales
 * and review counts, and two action buttons whose labels depend on the list type set at
 * construction. convert delegates to bindItem. The five child views registered at the end send
 * their taps to the owner's item-child click listener, which tells the actions apart by view id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopManageDataBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

public class ShopManageAdapter extends BaseQuickAdapter<ShopManageDataBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime, so every row in one list gets the same button labels. 1
     * and 2 choose labels; any other value hides both buttons.
     */
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, ShopManageDataBean.ListBean item) {
        bindItem(helper, item);
    }

    public ShopManageAdapter(int layoutResId, Context context, int type) {
        // No initial list is passed; rows come from the base adapter's data.
        super(layoutResId, null);
        this.context = context;
        this.type = type;

    }

    protected void bindItem(BaseViewHolder helper, ShopManageDataBean.ListBean item) {

        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img), "https://images.example/", item.getPicurl(), ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProductname());

        // Both prices are formatted the same way and prefixed with "¥ ".
        String memberprice = AppUtils.formatPrice(item.getMemberprice());
        helper.setText(R.id.tvPirce, "¥ " + memberprice);

        String activityprice = AppUtils.formatPrice(item.getActivityprice());
        helper.setText(R.id.tvactivityPirce, "¥ " + activityprice);


        item.getIsonsale();
        //获取商品分区类型
        if (type == 1) {
            helper.setText(R.id.tv_4, "下架商品");
            helper.setText(R.id.share, "分享商品");
        } else if (type == 2) {
            helper.setText(R.id.tv_4, "上架商品");
            helper.setText(R.id.share, "删除商品");
        } else {
            helper.setGone(R.id.tv_4, false);
            helper.setGone(R.id.share, false);
        }

        // E.g. 5 buyers and 2 comments give "5人付款  2评价   ".
        helper.setText(R.id.tvNum, item.getBuycount() + "人付款  " + item.getCommentscount() + "评价   ");

        // tv_4 and share are registered even when hidden for other types; a hidden view cannot be
        // tapped.
        helper.addOnClickListener(R.id.tvcompile);
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.tv_4);
        helper.addOnClickListener(R.id.tv_2);
        helper.addOnClickListener(R.id.lin_view);

    }
}
