/*
 * Shows a draggable grid of chosen pictures and videos in square cells. Each cell measures one
 * sixth of the screen width after 36dp is taken off, computed once at construction. Each bind
 * sizes both the image and the video-marker frame to that square, and draws a blue border on
 * selected items. It then loads either the image URL or, for videos, the thumbnail URL. Paths
 * containing "/storage/" go to GlideUtils unchanged; all others pass through
 * ImageUrlUtils.getImageUrl first.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class PhotoAdapter extends BaseItemDraggableAdapter<PiclistBean, BaseViewHolder> {
    private final Context context;
    private final int itemSize;

    @Override
    protected void convert(BaseViewHolder helper, PiclistBean item) {
        bindPhoto(helper, item);
    }

    public PhotoAdapter(Context context, List<PiclistBean> data) {
        super(R.layout.item_pic, data);
        this.context = context;
        // Computed once from the context. For example, if QMUIDisplayHelper.getScreenWidth returns 1080 and QMUIDisplayHelper.dp2px returns 108,
        // the size is (1080 - 108) / 6 = 162.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 36)) / 6;
    }


    protected void bindPhoto(BaseViewHolder helper, PiclistBean item) {

        QMUIRadiusImageView imageView = helper.getView(R.id.iv_img);
        FrameLayout ly_place_video = helper.getView(R.id.ly_place_video);
        FrameLayout.LayoutParams mParams1 = (FrameLayout.LayoutParams) ly_place_video.getLayoutParams();
        // Both views are resized on every bind because holders are recycled across items. The
        // layout params are changed in place rather than replaced.
        mParams1.height = mParams1.width = itemSize;
        // The border colour is set in both branches, so a recycled view never keeps the previous
        // item's highlight.
        if (item.isSelect()) {
            imageView.setBorderColor(context.getResources().getColor(R.color.blue));
        } else {
            imageView.setBorderColor(context.getResources().getColor(R.color.transparent));
        }
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        mParams.height = mParams.width = itemSize;
        // Media type 0 counts as an image and hides the video frame. Any other value shows the
        // frame and loads the thumbnail instead of the media URL.
        if (item.getMediaType() == 0) { //图片
            ly_place_video.setVisibility(View.GONE);
            // The "/storage/" test decides whether the string is used as is or built into a full
            // URL by ImageUrlUtils. getImg_url must not return null, or contains throws.
            if (item.getImg_url().contains("/storage/")) {
                GlideUtils.loadImageOrGif(context, item.getImg_url(), imageView);
            } else {
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getImg_url()), imageView);
            }
        } else {
            ly_place_video.setVisibility(View.VISIBLE);
            // Same rule for the thumbnail. getThumb_url must not return null on video items.
            if (item.getThumb_url().contains("/storage/")) {
                GlideUtils.loadImageOrGif(context, item.getThumb_url(), imageView);
            } else {
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getThumb_url()), imageView);
            }
        }


    }
}
