/*
 * Binds user rows, each with a nickname, an avatar and a follow-status button whose label and
 * colors are chosen from the item's numeric status. convert hands each item to bindUser. Taps on
 * the status button and the more icon go to the adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class VideoBrowseAdapter extends BaseQuickAdapter<VideoBrowseBean, BaseViewHolder> {
    private final Context context;

    public VideoBrowseAdapter(Context context) {
        super(R.layout.item_video_browse);
        this.context = context;
    }

    protected void bindUser(BaseViewHolder holder, final VideoBrowseBean bean) {
        holder.setText(R.id.tv_title, bean.getNickName());

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getHeadPicur()), (ImageView) holder.getView(R.id.iv_avatar));

        int status = bean.getStatus();
        QMUIRoundButton btn_status = (QMUIRoundButton) holder.getView(R.id.btn_status);
        // Status 0, 1, 2 and 3 map to followed, follow back, mutual and follow. Statuses 1 and 3
        // get white text on the red shape, while 0 and 2 get dark text on the white shape. Any
        // other value changes nothing, so the button keeps whatever its view last showed.
        switch (status) {
            case 0:
                //已关注
                btn_status.setText("已关注");
                btn_status.setTextColor(context.getResources().getColor(R.color.black_3));
                btn_status.setBackgroundResource(R.drawable.shape_white_3);
                break;
            case 1:
                //回关
                btn_status.setText("回关");
                btn_status.setTextColor(context.getResources().getColor(R.color.white));
                btn_status.setBackgroundResource(R.drawable.shape_red_3);
                break;
            case 2:
                //互相关注
                btn_status.setText("互相关注");
                btn_status.setTextColor(context.getResources().getColor(R.color.black_3));
                btn_status.setBackgroundResource(R.drawable.shape_white_3);
                break;
            case 3:
                //关注
                btn_status.setText("关注");
                btn_status.setTextColor(context.getResources().getColor(R.color.white));
                btn_status.setBackgroundResource(R.drawable.shape_red_3);
                break;
        }

        // Both views are registered here, so the hosting screen decides what a status-button or
        // more-icon tap does.
        holder.addOnClickListener(R.id.btn_status,R.id.iv_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBrowseBean item) {
        bindUser(helper, item);
    }
}
