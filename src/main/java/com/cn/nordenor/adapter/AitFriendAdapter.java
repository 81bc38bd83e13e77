/*
 * Shows AitFriendBean entries in item_ait rows, with the nickname as the title and the head
 * picture turned into a full address by ImageUrlUtils, then loaded through GlideUtils.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class AitFriendAdapter extends BaseQuickAdapter<AitFriendBean, BaseViewHolder> {
    /**
     * Set once in the constructor and passed to GlideUtils on every image load.
     */
    private final Context context;

    public AitFriendAdapter(Context context) {
        super(R.layout.item_ait);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AitFriendBean item) {
        helper.setText(R.id.tv_title, item.getNickName());
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()),
                (ImageView) helper.getView(R.id.iv_img));
    }
}
