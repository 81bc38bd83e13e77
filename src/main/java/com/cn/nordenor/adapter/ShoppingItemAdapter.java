/*
 * Binds each cart product row: image, title, spec, formatted price, quantity and checkbox. It
 * wires the minus, plus, checkbox, image and title views. A quantity change is written into the
 * row's text first and then reported through OnProductChangeListener with the product position;
 * the bean is not updated here. Taps on the image or title open the product detail screen with the
 * product id and adordersn.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingItemAdapter extends BaseQuickAdapter<ShopCarListBean.ShopsBean.ProductListBean, BaseViewHolder> {
    private Context context;
    private List<ShopCarListBean.ShopsBean.Coupons> coupons;
    private List<ShopCarListBean.ShopsBean.Coupons> couponCache = new ArrayList<>();

    public ShoppingItemAdapter(int layoutResId, List<ShopCarListBean.ShopsBean.ProductListBean> data, Context context, List<ShopCarListBean.ShopsBean.Coupons> coupons) {
        super(layoutResId, data);
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCarListBean.ShopsBean.ProductListBean item) {
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getProduct_img(), AppConstants.IMAGE_SIZE_MEDIUM), (ImageView) helper.getView(R.id.imgShopLogo));
        helper.setText(R.id.tvTitle, item.getProduct_name());
        helper.setText(R.id.tvSpec, item.getProduct_attr());
        String shop_price =item.getShop_price();
        // An empty or null price string is treated as "0" before parsing, so the row shows a
        // formatted zero.
        helper.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(Double.valueOf(TextUtils.isEmpty(shop_price)?"0":shop_price)));
        // The minus and plus handlers read the count back from this text view, so between clicks
        // the view holds the current quantity.
        helper.setText(R.id.tvNum, item.getProduct_count());

        helper.setChecked(R.id.itemCheckBox, item.isCheckbox());
        //减号
        helper.getView(R.id.img_jian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is read from the view at click time so it includes any toggles
                // made after binding.
                boolean checked = ((CheckBox) helper.getView(R.id.itemCheckBox)).isChecked();
                String num = ((TextView) helper.getView(R.id.tvNum)).getText().toString();
                int count = Integer.parseInt(num);
                // A count of 1 is the floor: instead of dropping to 0, the count box shakes and no
                // event is sent. For example, "3" becomes "2" and onProductChanged(pos, checked,
                // true, 2) fires.
                if (count != 1) {
                    count = count - 1;
                    helper.setText(R.id.tvNum, count + "");
                    if (listener != null) {
                        // isAdd is true for both minus and plus; it marks a quantity change, not
                        // its direction.
                        listener.onProductChanged(helper.getAdapterPosition(), checked, true, count);
                    }
                } else {
                    AppUtils.shakeView(helper.getView(R.id.ly_count));
                }
            }
        });
        //加号
        helper.getView(R.id.img_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) helper.getView(R.id.itemCheckBox)).isChecked();
                String num = ((TextView) helper.getView(R.id.tvNum)).getText().toString();
                int count = Integer.parseInt(num);
                // There is no upper limit here; "5" becomes "6" and is reported as 6.
                count = count + 1;
                helper.setText(R.id.tvNum, count + "");
                if (listener != null) {
                    listener.onProductChanged(helper.getAdapterPosition(), checked, true, count);
                }
            }
        });
        //点中跳详情
        helper.getView(R.id.imgShopLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProductdetailsActivity.class);
                // The product id string is parsed into an Integer extra under "id", next to the
                // adordersn extra.
                i.putExtra("id", Integer.valueOf(item.getProduct_id()));
                i.putExtra("adordersn",item.getAdordersn());
                context.startActivity(i);
            }
        });
        // Tapping the title opens the same detail screen as tapping the image.
        helper.getView(R.id.tvTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProductdetailsActivity.class);
                i.putExtra("id", Integer.valueOf(item.getProduct_id()));
                i.putExtra("adordersn",item.getAdordersn());
                context.startActivity(i);
            }
        });
        // A click listener is used rather than a change listener, so only user taps report;
        // setChecked during binding sends nothing. isAdd false with num 0 marks a checkbox event,
        // and isChecked already holds the toggled state when onClick runs.
        helper.getView(R.id.itemCheckBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) helper.getView(R.id.itemCheckBox)).isChecked();
                if (listener != null) {
                    listener.onProductChanged(helper.getAdapterPosition(), checked, false, 0);
                }
            }
        });
    }


    /**
     * 店铺商品状态改变监听器
     */
    public interface OnProductChangeListener {
        /**
         * @param pos     商品位置
         * @param checked 是否被选中
         * @param isAdd   该状态是否是由于加减号而改变的
         * @param num     商品数量
         */
        void onProductChanged(int pos, boolean checked, boolean isAdd, int num);
    }

    /**
     * This is a single listener that stays null until it is set; product events are dropped while
     * it is null.
     */
    private OnProductChangeListener listener;

    public void setOnProductChangeListener(OnProductChangeListener listener) {
        this.listener = listener;
    }
}
