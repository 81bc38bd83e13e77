/*
 * Binds shop coupon cards. Each card gets rounded corners, the shop logo and name, the coupon
 * value, the amount it needs and a claim button whose clicks reach the adapter's child click
 * listener. The card background cycles through three drawables by row position, so neighbouring
 * cards differ.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ThematicMineCouponAdapter extends BaseQuickAdapter<ThematicHomeBean.CouponsBean, BaseViewHolder> {

    private final Context context;

    public ThematicMineCouponAdapter(Context context) {
        super(R.layout.item_thematic_mine_coupon, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.CouponsBean item) {
        QMUILinearLayout linearLayout = (QMUILinearLayout) helper.getView(R.id.ly_parent);
        linearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        ImageView ivLogo = (ImageView) helper.getView(R.id.iv_logo);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getShoplogo(), AppConstants.THUMB_SIZE), ivLogo);

        // The coupon value goes through formatPrice, but the minusprice threshold is put into the
        // text as it comes.
        helper.setText(R.id.tv_nickname, TextUtils.isEmpty(item.getShopname()) ? "" : item.getShopname())
                .setText(R.id.tv_money, AppUtils.formatPrice(item.getPrice()))
                .setText(R.id.tv_coupon, "满" + item.getMinusprice() + "元可用");
        QMUIRoundButton qmuiRoundButton = (QMUIRoundButton) helper.getView(R.id.btn_get);
        // The button dims through alpha while pressed.
        qmuiRoundButton.setChangeAlphaWhenPress(true);

        helper.addOnClickListener(R.id.btn_get);

        LinearLayout lyCoupon = (LinearLayout) helper.getView(R.id.ly_coupon);
        // The position is shifted by one so the cycle starts at the first drawable: positions 0,
        // 1, 2 and 3 give remainders 1, 2, 0 and 1, and so backgrounds 1, 2, 3 and 1.
        int position = helper.getLayoutPosition() + 1;
        switch (position % 3) {
            case 1:
                lyCoupon.setBackgroundResource(R.drawable.coupon_bg_1);
                break;
            case 2:
                lyCoupon.setBackgroundResource(R.drawable.coupon_bg_2);
                break;
            case 0:
                lyCoupon.setBackgroundResource(R.drawable.coupon_bg_3);
                break;

        }


    }
}
