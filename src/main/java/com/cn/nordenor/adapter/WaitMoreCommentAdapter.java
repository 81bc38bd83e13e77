/*
 * Binds products waiting for a follow-up review. It uses the same item_waitcommnet layout as
 * WaitCommentAdapter, loads the image through Glide and shows the product name. It relabels the
 * button "追评" and registers its taps for the host's child-click listener.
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
* 追加评论
* */
public class WaitMoreCommentAdapter extends BaseQuickAdapter<WaitCommnetBean.WaitmorecommentsBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, WaitCommnetBean.WaitmorecommentsBean item) {
        bindItem(helper, item);
    }

    public WaitMoreCommentAdapter(Context context) {
        super(R.layout.item_waitcommnet,
                null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, WaitCommnetBean.WaitmorecommentsBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getProduct_img()), imageView);
        helper.setText(R.id.tv_title, item.getProductname());
        QMUIRoundButton btn_comment = helper.getView(R.id.btn_comment);
        btn_comment.setChangeAlphaWhenPress(true);
        // The label is set on every bind because the shared layout carries the first-review
        // wording; leaving this out would show the wrong action text.
        btn_comment.setText("追评");
        helper.addOnClickListener(R.id.btn_comment);
    }
}
