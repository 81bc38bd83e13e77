/*
 * Binds shop and product rows. Each row has a shop logo, a product image, text fields and an
 * inline video player whose height comes from the screen width. convert passes each item to
 * bindShop, which fills the images and texts and then calls setupVideo to configure that row's
 * player. Sound is switched through the shared GSYVideoManager instance: inline playback is muted,
 * and sound is on only in fullscreen. Taps on the plant button go to the adapter's item-child
 * click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VShopAdapter extends BaseQuickAdapter<VShowBean.ShoplistBean, BaseViewHolder> {
    private final Context context;
    /**
     * Pixel height used by every row's video container, computed once in the constructor.
     */
    private final int videoHeight;

    public VShopAdapter(Context context) {
        super(R.layout.item_vshop,null);
        this.context=context;
        // Screen width minus 130dp converted to pixels; for example, a 1080px-wide screen at
        // density 3 gives 1080 - 390 = 690px.
        videoHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 130);
    }
    protected void bindShop(BaseViewHolder holder, final VShowBean.ShoplistBean bean){
        // The shop logo is requested at the thumbnail size and the product picture at the medium
        // size, both resolved through ImageUrlUtils before Glide loads them.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getShoppic(), AppConstants.THUMB_SIZE),(ImageView) holder.getView(R.id.iv_shop));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),(ImageView) holder.getView(R.id.iv_product));
        holder
                .setText(R.id.tv_shop_name, bean.getShopname())
                .setText(R.id.tv_product_name, bean.getProductname())
                .setText(R.id.tv_price, "¥"+AppUtils.formatPrice(bean.getMemberprice()))
                .setText(R.id.tv_tag, bean.getLabel())
                .setText(R.id.tv_count, bean.getMemo());
        //种草
        ((ImageView)holder.getView(R.id.btn_plant)).setImageResource(R.drawable.img_btn_plant_yg);

        setupVideo(holder,bean);

        // Registering btn_plant sends its taps to the adapter's OnItemChildClickListener rather
        // than handling them here.
        holder.addOnClickListener(R.id.btn_plant);

    }

    private void setupVideo(BaseViewHolder holder, VShowBean.ShoplistBean bean) {
        QMUILinearLayout ly_video=(QMUILinearLayout)holder.getView(R.id.ly_parent_video);
        ((LinearLayout.LayoutParams) ly_video.getLayoutParams()).height = videoHeight;
        ly_video.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));

        final StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) holder.getView(R.id.video_player);
        // A new thumbnail view is created on each bind and handed to the builder, so the cover
        // image comes from the currently bound item.
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getVideo_pic()), thumb);
        // Touch gestures, auto-rotation and landscape lock are off, so fullscreen is reached
        // through the fullscreen button set up below.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(thumb)
                .setUrl(ImageUrlUtils.getImageUrl(bean.getVideo_url()))
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String s, Object... objects) {
                        super.onPrepared(s, objects);
                        // Mute is set on the global GSYVideoManager, so it applies to whichever
                        // video plays; playback prepared inline starts silent.
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returning to the inline player silences the video again.
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String s, Object... objects) {
                        super.onEnterFullscreen(s, objects);
                        // Sound is enabled only while in fullscreen; the fullscreen title is taken
                        // from the callback's first extra argument, cast to String.
                        GSYVideoManager.instance().setNeedMute(false);
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(videoPlayer);
        // Title and back button are hidden on the inline player only; onEnterFullscreen sets the
        // title on the player returned by getCurrentPlayer.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This replaces the default fullscreen button handling; the two true flags are
                // GSY's options to hide the action bar and status bar.
                videoPlayer.startWindowFullscreen(context, true, true);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, VShowBean.ShoplistBean item) {
        // All binding goes through bindShop, which BaseQuickAdapter reaches through convert for
        // each row it binds.
        bindShop(helper, item);
    }
}
