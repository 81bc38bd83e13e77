/*
 * Binds one shop's group of user coupons to each list row. The row shows the shop name and avatar,
 * then fills a nested vertical RecyclerView with a new UserCouponItemAdapter built from that
 * group's coupon list and shop number. A shop id of 0 gets the bundled launcher avatar and hides
 * tvJinDian. Any other id loads the picture through ImageLoader2 and shows tvJinDian, which opens
 * ShopHomeActivity with the group's shop number as the "shopNo" extra.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.bean.UserCouponModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * Raw BaseQuickAdapter, so items arrive as Object and convert casts each one. The data list must
 * hold only UserCouponModel.DataBean, or the cast throws ClassCastException.
 */
public class UserCouponAdapter extends BaseQuickAdapter {

    /**
     * Used for dp conversion, drawable lookup, image loading and the nested adapters, and for
     * starting ShopHomeActivity from the tvJinDian click.
     */
    private Context context;

    public UserCouponAdapter(int layoutResId, List<UserCouponModel.DataBean> mData, Context context) {
        super(layoutResId, mData);
        this.context = context;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Object item) {
        convertShop(helper, (UserCouponModel.DataBean) item);
    }
    @SuppressLint("ResourceAsColor")
    protected void convertShop(BaseViewHolder holper, final UserCouponModel.DataBean bean) {

        QMUILinearLayout qmuiLinearLayout = holper.getView(R.id.ly_parent);
        //给LinearLayout外层设置圆角和阴影
        qmuiLinearLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 1, 0.4f);
        holper.setText(R.id.tvShopName, bean.getShopname());
        // Both branches call setGone because row views are recycled. Each bind must reset the
        // tvJinDian visibility left by the group previously shown in this row.
        if (bean.getShopid() == 0) {
            NiceImageView imageView = (NiceImageView) holper.getView(R.id.img_head);
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher_yuangu));
            holper.setGone(R.id.tvJinDian, false);
        } else {
            ImageLoader2.loadImage(context, (NiceImageView) holper.getView(R.id.img_head), "https://shop-images.example/", bean.getPicurl(), ImageLoader2.SIZE_100);
            holper.setGone(R.id.tvJinDian, true);
        }

        RecyclerView mRecyclerView = holper.getView(R.id.mRecyclerView);
        // A new layout manager and a new nested adapter are created on every bind, so the inner
        // list is rebuilt from bean.getList() whenever the row shows another group.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<UserCouponModel.DataBean.ListBean> list = bean.getList();
        UserCouponItemAdapter shopGoodsUserCouponAdapter = new UserCouponItemAdapter(R.layout.layout_user_coupon_recy_item, list, context, bean.getShopno());
        mRecyclerView.setAdapter(shopGoodsUserCouponAdapter);
        shopGoodsUserCouponAdapter.notifyDataSetChanged();
        //前往购物
        holper.getView(R.id.tvJinDian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopHomeActivity.class);
                // Concatenating with "" yields a String. A null shop number would be sent as the
                // text "null".
                intent.putExtra("shopNo", "" + bean.getShopno());
                context.startActivity(intent);
            }
        });
    }
}
