/*
 * Binds followed users into the share dialog's cell layout, showing each user's nickname, avatar
 * and a selection marker.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class ShareFriendAdapter extends BaseQuickAdapter<AttentionListBean, BaseViewHolder> {
    private final Context context;

    public ShareFriendAdapter(Context context) {
        super(R.layout.item_dialog_share);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean item) {

        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        // The shared layout's title is shrunk to 11 here; setTextSize(float) takes scaled pixels.
        tv_title.setTextSize(11.0F);

        tv_title.setText(item.getNickName());


        // The avatar path is turned into a full URL by ImageUrlUtils before loading.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_img));

        // The marker is visible when the user is selected and gone otherwise.
        helper.setGone(R.id.ly_sel, item.isSel());
    }
}
