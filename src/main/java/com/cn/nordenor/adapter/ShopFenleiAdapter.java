/*
 * Shows product cards for a category with name, formatted member price and buyer count. After
 * layout, it makes the image square and loads the picture. Taps on the card container go to the
 * adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.shehuan.niv.NiceImageView;

public class ShopFenleiAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;


    protected ShopFenleiAdapter() {
        // Layout id 0 is passed to the base class, so the row layout must come from elsewhere
        // before views are created.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataModel.DataBean.ListBean item) {
        // The adapter has no context argument, so the context is taken from the bound row view.
        context = helper.itemView.getContext();


        helper.setText(R.id.tv_title, item.getProductname());
        helper.setText(R.id.price, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        helper.addOnClickListener(R.id.ll);
        // post defers the work until after layout, when getWidth returns the measured width
        // instead of 0. The height is then set equal to the width, making the image square, e.g. a
        // 500px-wide image becomes 500×500. The cast requires the image's parent to be a
        // LinearLayout.
        helper.getView(R.id.img).post(new Runnable() {
            @Override
            public void run() {
                int width = helper.getView(R.id.img).getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
                layoutParams.height = width;
                helper.getView(R.id.img).setLayoutParams(layoutParams);
                ImageLoader2.loadImage(context, (NiceImageView) helper.getView(R.id.img), "https://yuangumall.oss-cn-shanghai.aliyuncs.com/", item.getPicurl(), ImageLoader2.SIZE_300);
            }
        });

    }
}
