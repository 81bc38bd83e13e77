/*
 * Binds product coupon rows. Each row shows the discount as a whole number, a spend-threshold
 * label, a validity range, an expiring badge and a caller-supplied action label. The label set by
 * the constructor or setUseText is read on each bind.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.utils.AppUtils;

import java.util.List;

public class ProductCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private Context context;
    private String useText;

    public ProductCouponAdapter(int layoutResId, List<CouponBean> data, Context context, String useText) {
        super(layoutResId, data);
        this.context = context;
        this.useText = useText;
    }

    /**
     * Rows already shown keep their old label until they are bound again, for example after the
     * host notifies the adapter.
     */
    public void setUseText(String useText) {
        this.useText = useText;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        bindCoupon(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindCoupon(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tvPrice, "" + (int) item.getPrice());
        // The amount after 满 comes from getMinusprice and the amount after 减 from getPrice, both
        // passed through AppUtils.formatPrice. The tvPrice line above instead truncates the price
        // with an int cast.
        helper.setText(R.id.tvName, "满" + AppUtils.formatPrice(item.getMinusprice()) + "减" + AppUtils.formatPrice(item.getPrice()));
        final String begintime = item.getBegintime();
        final String endtime = item.getEndtime();
        // Keeps the first ten characters of each time. Both time strings must be non-null and at
        // least ten characters long, or substring throws.
        helper.setText(R.id.tvTime, begintime.substring(0, 10) + " 至 " + endtime.substring(0, 10));
        // A count above 0 shows the img_kuaiguoqi badge; zero or a negative count hides it.
        if (item.getCount() > 0) {
            helper.setGone(R.id.img_kuaiguoqi, true);
        } else {
            helper.setGone(R.id.img_kuaiguoqi, false);
        }
        TextView tvQushiyong = helper.getView(R.id.tvQushiyong);
        // A null or empty useText leaves the label blank.
        tvQushiyong.setText(TextUtils.isEmpty(useText) ? "" : useText);
        helper.addOnClickListener(R.id.lin_linqu);
    }
}
