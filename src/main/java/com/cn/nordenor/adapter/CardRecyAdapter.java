/*
 * Fills bank-card rows in the card wallet with the holder name, bank name, a masked account
 * number, a small logo and a large background image. Each image is loaded with Glide through
 * GlideUtils, with a bundled drawable as the fallback. The list starts empty because null is
 * passed to the base, so data is supplied later, and taps on the background image reach the caller
 * as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 *    添加银行卡卡包列表
 */
public class CardRecyAdapter  extends BaseQuickAdapter<CardListBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, CardListBean item) {
        bindItem(helper, item);
    }

    public CardRecyAdapter(Context context) {
        super(R.layout.layout_card_recy_tem, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, CardListBean item) {

        helper.addOnClickListener(R.id.img_bg);

        helper.setText(R.id.name,item.getAccountName());
        helper.setText(R.id.tvBankName,item.getBankName());
        // Spaces are removed first, so AppUtils.maskNumber receives one continuous number rather
        // than space-separated groups.
        helper.setText(R.id.tvNumber, AppUtils.maskNumber(item.getAccountNumber().replace(" ","")));

        ImageView imgLogo = helper.getView(R.id.img_logo);
        String smallPicUrl = item.getPicSmall();
        GlideUtils.loadImage(context, ImageUrlUtils.getImageUrl(smallPicUrl), imgLogo, R.drawable.img_yhk_logo);

        ImageView img_bg = helper.getView(R.id.img_bg);
        String bigPicUrl = item.getPicBig();
        GlideUtils.loadImage(context, ImageUrlUtils.getImageUrl(bigPicUrl), img_bg, R.drawable.img_yhk_bg);
    }
}
