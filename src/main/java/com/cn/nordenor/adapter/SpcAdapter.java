/*
 * Shows a list of images at full screen width, choosing one of two views per row. Each bind first
 * fetches the image as a bitmap only to learn its size. Tall images, 4096 px or more high or more
 * than eight times as high as wide, are downloaded to a file and shown in the tiling
 * SubsamplingScaleImageView. All others go into the plain ImageView, resized to the screen width
 * with the aspect ratio kept. A fresh token stored as the tile view's tag ties each asynchronous
 * callback to the bind that started it, and recycling clears the plain view's Glide load.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class SpcAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;
    private final int screenWidth;
    private final RequestManager glide;

    public SpcAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
        // Read once in the constructor; every row is sized to this width.
        screenWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context);
        glide = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        loadImage(helper, item);
    }

    protected void loadImage(BaseViewHolder helper, String item) {
        final ImageView imageView = helper.getView(R.id.img);
        final SubsamplingScaleImageView organizationSubsamplingScaleImageView = helper.getView(R.id.sub_imageview);
        final String url = item;
        // Marks the row's current bind so that callbacks of an earlier bind leave the views alone.
        final Object bindToken = new Object();
        organizationSubsamplingScaleImageView.setTag(bindToken);
        // Zoom and quick scale are off, so the tiled view only shows the image at the scale set
        // when the file arrives.
        organizationSubsamplingScaleImageView.setQuickScaleEnabled(false);
        organizationSubsamplingScaleImageView.setZoomEnabled(false);
        // This bitmap is used only for its dimensions and is never displayed; the image is loaded
        // again for whichever view is chosen.
        glide.asBitmap().load(ImageUrlUtils.getImageUrl(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                if (organizationSubsamplingScaleImageView.getTag() != bindToken) {
                    return;
                }
                final int height = resource.getHeight();
                int width = resource.getWidth();
                // height / width is integer division: 500x3900 gives 7 and uses the plain view,
                // while 400x3600 gives 9 and is tiled.
                if (height >= 4096 || height / width > 8) {//图片过高或过长时，采用分块加载的方式显示
                    //以查看大图的形式显示图像
                    organizationSubsamplingScaleImageView.setVisibility(View.VISIBLE);
                    // The tiled view reads from a local file path, so the image is fetched as a
                    // downloaded file instead of a decoded bitmap.
                    glide.downloadOnly().load(ImageUrlUtils.getImageUrl(url)).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                            // Checked again because the download finishes later, and the row may
                            // have been rebound in the meantime.
                            if (organizationSubsamplingScaleImageView.getTag() != bindToken) {
                                return;
                            }
                            // FileUtils.getImageScale gives the starting scale; the view state
                            // puts the center point at (0,0) with no rotation, so the image opens
                            // at its top edge.
                            float scale = FileUtils.getImageScale(context, resource.getAbsolutePath());
                            //设置显示图片
                            organizationSubsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale, new PointF(0, 0), 0));
                        }
                    });

                } else {//小图片采用普通的方式显示
                    // Keeps the aspect ratio at screen width: a 500x1000 bitmap on a 1080-px
                    // screen gets 1080*1000/500 = 2160; multiplying first stops integer division
                    // from truncating the ratio.
                    int dstHeight = screenWidth * height / width;
                    // Hiding the tile view here stops a row reused from a tall image from still
                    // showing it.
                    organizationSubsamplingScaleImageView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = dstHeight;
                    layoutParams.width = screenWidth;
                    imageView.setLayoutParams(layoutParams);

                    String imageUrl = ImageUrlUtils.getImageUrl(url);
                    // The image is requested at exactly screenWidth x dstHeight, the size just
                    // given to the view.
                    GlideUtils.loadWithSize(mContext,imageUrl,imageView,screenWidth,dstHeight);
                }
            }
        });
    }
    /**
     * Passes the holder to the base class's recycle handling, then clears any pending Glide load
     * on the plain ImageView; the tile view is not reset here.
     */
    public void releaseImage(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.img);
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        releaseImage(holder);
    }
}
