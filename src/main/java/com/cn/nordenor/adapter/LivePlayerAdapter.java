/*
 * Binds a play-page row by showing its cover with rounded corners of radius 25.0 and registering
 * the close button for the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * 直播播放页显示
 */
public class LivePlayerAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {

    private final Context context;

    public LivePlayerAdapter(Context context) {
        super(R.layout.item_live_play, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        bindPlayer(helper, item);
    }

    protected void bindPlayer(final BaseViewHolder holder, final LiveListBean.ListBean item) {
        LiveListBean.ListBean.InfoBean info = item.getInfo();

        // to thumb imageview
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        // Visibility is reset on each bind so a recycled holder always shows the cover.
        ivThumb.setVisibility(View.VISIBLE);
        GlideUtils.loadRounded(context, ImageUrlUtils.getImageUrl(info.getPicurl()), ivThumb, 25.0F);

        // Taps on iv_close are delivered to the adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.iv_close);
    }
}
