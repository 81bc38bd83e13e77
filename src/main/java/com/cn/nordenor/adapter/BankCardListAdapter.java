/*
 * Lists saved bank cards, one CardListBean per row. bindBankCardItem shows a check mark on the
 * selected card, the bank name followed by the last four account characters, and the card icon
 * loaded by URL, with img_bank_nol also handed to GlideUtils.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class BankCardListAdapter extends BaseQuickAdapter<CardListBean, BaseViewHolder> {
    private Context context;

    public BankCardListAdapter(Context context) {
        super(R.layout.item_bank_card_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean item) {
        bindBankCardItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBankCardItem(BaseViewHolder holder, CardListBean data) {
        // setVisible makes an unchecked mark INVISIBLE rather than GONE, so its space is kept and
        // rows don't shift when the selection moves.
        holder.setVisible(R.id.iv_check, data.isCheck());
        // Spaces are stripped first so the tail counts digits only; for example, "12 3456 7890"
        // becomes "1234567890" and shows as "(7890)". At least four characters must remain, or
        // substring throws.
        String accountNumber = data.getAccountNumber().replace(" ", "");
        holder.setText(R.id.tv_name, data.getBankName() + "(" + accountNumber.substring(accountNumber.length() - 4, accountNumber.length()) + ")");
        GlideUtils.loadImage(context, ImageUrlUtils.getImageUrl(data.getPicSmall()), (ImageView) holder.getView(R.id.iv_card), R.drawable.img_bank_nol);
    }
}
