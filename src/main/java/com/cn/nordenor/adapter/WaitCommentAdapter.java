/*
 * Binds products still waiting for a review. Each row loads the product image through Glide, shows
 * the product name and registers the comment button so its taps reach the host's child-click
 * listener. WaitMoreCommentAdapter uses the same item_waitcommnet layout.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/*
* 待评论列表
* */
public class WaitCommentAdapter extends BaseQuickAdapter<WaitCommnetBean.WaitcommentsBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, WaitCommnetBean.WaitcommentsBean item) {
        bindItem(helper, item);
    }

    public WaitCommentAdapter(Context context) {
        super(R.layout.item_waitcommnet,
                null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, WaitCommnetBean.WaitcommentsBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getProduct_img()), imageView);
        helper.setText(R.id.tv_title, item.getProductname());
        QMUIRoundButton btn_comment = helper.getView(R.id.btn_comment);
        // Makes the rounded button dim while pressed, giving touch feedback without a separate
        // pressed drawable.
        btn_comment.setChangeAlphaWhenPress(true);

        // The host tells which product was tapped from the position passed to its child-click
        // listener.
        helper.addOnClickListener(R.id.btn_comment);
    }
}
