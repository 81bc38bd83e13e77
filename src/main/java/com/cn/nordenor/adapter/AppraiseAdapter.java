/*
 * Renders the cells of one evaluation's photo grid as squares. Two marker strings in the photo
 * list stand for "add image" and "add video" tiles instead of real pictures. Real entries load
 * through GlideUtils at the large size and show their delete icon. Taps on the image reach the
 * base adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

public class AppraiseAdapter extends BaseQuickAdapter<MyAppraiseModel.Base64strModel, BaseViewHolder> {
    private Context context;
    private int imageSize;
    private int imagePadding;

    public AppraiseAdapter(int layoutResId, @Nullable List<MyAppraiseModel.Base64strModel> data, Context context, int imageSize, int imagePadding) {
        super(layoutResId, data);
        this.context = context;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppraiseModel.Base64strModel item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, MyAppraiseModel.Base64strModel item) {
        View rel = helper.getView(R.id.img);
        ViewGroup.LayoutParams layoutParams = rel.getLayoutParams();
        // Both sides are set to imageSize minus imagePadding, so 200 and 20 give a 180 by 180
        // cell.
        layoutParams.height = layoutParams.width = imageSize - imagePadding;
        rel.setLayoutParams(layoutParams);
        ImageView iv_play = helper.getView(R.id.iv_play);
        ImageView imageView = helper.getView(R.id.img);
        // Both marker tiles show a fixed drawable and hide the delete icon and the play overlay.
        if (item.getBase64str().equals("addimg_null")) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_add_img));
            helper.setGone(R.id.img_shanchu, false);
            iv_play.setVisibility(View.GONE);
        } else if (item.getBase64str().equals("addvideo")) {
            imageView.setImageResource(R.drawable.img_add_video);
            helper.setGone(R.id.img_shanchu, false);
            iv_play.setVisibility(View.GONE);
        } else {
            //视频加播放按钮
            if (helper.getLayoutPosition() == (getData().size() - 1)) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getBase64str(), AppConstants.IMAGE_SIZE_LARGE), imageView);
            helper.setGone(R.id.img_shanchu, true);
        }
        // Registered for every cell, including the marker tiles.
        helper.addOnClickListener(R.id.img);
    }
}
