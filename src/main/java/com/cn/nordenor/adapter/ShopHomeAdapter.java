/*
 * Shows shop home product cards with name, formatted member price and buyer count, and hides the
 * separator on the last two rows. Once the image is laid out it is squared and loaded. Tapping the
 * card opens the product detail screen with the product id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

public class ShopHomeAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;


    protected ShopHomeAdapter() {
        // Layout id 0 is passed to the base class, so the row layout must be provided elsewhere
        // before rows are inflated.
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataModel.DataBean.ListBean item) {
        // There is no constructor context, so the row view's context is used for image loading and
        // starting the detail screen.
        context = helper.itemView.getContext();
        int positon = helper.getAdapterPosition();

        // The separator is hidden on the last two positions and shown elsewhere. With 6 items,
        // positions 4 and 5 hide it. The flag of setGone means "visible".
        if (positon == getData().size() - 1 || positon == getData().size() - 2) {
            helper.setGone(R.id.lin_view, false);
        } else {
            helper.setGone(R.id.lin_view, true);
        }
        helper.setText(R.id.tv_title, item.getProductname());
        helper.setText(R.id.price, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        // The in-store tag is always hidden in this list.
        helper.setGone(R.id.tv_jindian, false);
        // Runs after layout so getWidth is the real width; the height is set to match, making the
        // image square before loading it. The cast assumes a LinearLayout parent.
        helper.getView(R.id.img).post(new Runnable() {
            @Override
            public void run() {
                ImageView img_book_cover = helper.getView(R.id.img);
                int width = img_book_cover.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_book_cover.getLayoutParams();
                layoutParams.height = width;
                img_book_cover.setLayoutParams(layoutParams);
                ImageLoader2.loadImage(context, img_book_cover, "https://yuangumall.oss-cn-shanghai.aliyuncs.com/", item.getPicurl(), ImageLoader2.SIZE_300);
            }
        });

        // The click is handled here instead of through the child-click listener, so the screen
        // using this adapter never receives it.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });

    }
}
