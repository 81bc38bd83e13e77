/*
 * Binds share dialog options; each cell shows a title and a local image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.utils.GlideUtils;

public class ShareAdapter extends BaseQuickAdapter<DialogShareBean, BaseViewHolder> {
    private final Context context;

    public ShareAdapter(Context context) {
        super(R.layout.item_dialog_share);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogShareBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Images are drawable resource ids loaded through GlideUtils rather than URLs.
        GlideUtils.loadResource(context,item.getImgRes(),(ImageView) helper.getView(R.id.iv_img));
    }
}
