/*
 * Lays out a comment's media as rounded square tiles, one LocalMedia each. Video items get a muted
 * inline GSY player; other items get an image. Tile size comes from itemSize, which only
 * updateItemSize sets from the current item count. updateItemSize must run after the data is set
 * and before binding; until then itemSize is 0 and tiles get zero width and height. Videos play
 * sound only in fullscreen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 图片item  -- 评论
 */
public class CommentImgItemAdapter extends BaseQuickAdapter {

    /**
     * Passed to each player as its play tag, so all players from this adapter share one tag.
     */
    public static final String TAG = "CommentImgItemAdapter";
    /**
     * Screen width minus 78dp, fixed at construction. On a 1080px screen at density 3 it is 1080 -
     * 234 = 846px.
     */
    private final int mAvailableWidth;
    /**
     * Side length of every tile in px. It is read on each bind, so calling notifyDataSetChanged
     * after updateItemSize resizes the existing tiles.
     */
    private int itemSize;
    private Context mContext;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMedia(helper, (LocalMedia) item);
    }

    /**
     * The layout must contain ly_parent, img and video_player, because convertMedia looks all
     * three up.
     */
    public CommentImgItemAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        int totalWidth = QMUIDisplayHelper.getScreenWidth(context); //获取屏幕宽度
        int itemPadding = QMUIDisplayHelper.dp2px(context, 78);
        mAvailableWidth = (totalWidth - itemPadding);
    }

    protected void convertMedia(BaseViewHolder helper, LocalMedia item) {
        // 设置单项的高度
        QMUIFrameLayout fl_image = helper.getView(R.id.ly_parent);
        // The 5dp corner radius is applied to the parent frame on every bind.
        fl_image.setRadius(QMUIDisplayHelper.dp2px(mContext, 5));
        ImageView img = helper.getView(R.id.img);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // The image and the player get the same square size, so a tile keeps its footprint
        // whichever view is shown.
        layoutParams.width = layoutParams.height = itemSize;
        StandardGSYVideoPlayer detailPlayer = helper.getView(R.id.video_player);
        ViewGroup.LayoutParams videoLayoutParams = detailPlayer.getLayoutParams();
        videoLayoutParams.width = videoLayoutParams.height = itemSize;
        //加载网络图片
        // mime type 2 is video
        if (item.getMimeType() == 2) {
            detailPlayer.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            // A new thumbnail ImageView is made on every bind and filled from cutPath.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getCutPath()), imageView);
            new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setIsTouchWiget(false).setThumbImageView(imageView).setUrl(ImageUrlUtils.getImageUrl(item.getPath())).
                    setVideoTitle("").setCacheWithPlay(false).setRotateViewAuto(false).setLockLand(false).setPlayTag(TAG).
                    setShowFullAnimation(true).setNeedLockFull(false).setAutoFullWithSize(false).setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Sound comes on only in onEnterFullscreen. onPrepared mutes unless fullscreen, and onQuitFullscreen always mutes.
                    if (!detailPlayer.isIfCurrentIsFullscreen()) {
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    GSYVideoManager.instance().setNeedMute(true);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    GSYVideoManager.instance().setNeedMute(false);
                    // The first callback argument is cast to String for the fullscreen title; a
                    // non-String value would throw.
                    detailPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

            }).build(detailPlayer);
            // Inline tiles show no title or back button.
            detailPlayer.getTitleTextView().setVisibility(View.GONE);
            detailPlayer.getBackButton().setVisibility(View.GONE);

            detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailPlayer.startWindowFullscreen(mContext, true, true);
                }
            });
        } else {
            detailPlayer.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            // Images load from path with no size suffix and no width scaling, unlike the detail
            // adapter.
            GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getPath()), img);
        }
    }

    /**
     * Tile size depends on the item count. With mAvailableWidth 846: one item gives 846*2/3 = 564,
     * two give 423, three or more give 282. The multiply comes before the divide to keep
     * precision. A null or empty list leaves itemSize unchanged.
     */
    public void updateItemSize() {
        List<LocalMedia> data = getData();
        if (data != null && data.size() > 0) {
            //含有图片
            if (data.size() == 1) {
                //图片只有一张
                itemSize = mAvailableWidth * 2 / 3;
            } else if (data.size() == 2) {
                //图片有两张
                itemSize = mAvailableWidth / 2;
            } else {
                //图片超过两张
                itemSize = mAvailableWidth / 3;
            }
        }
    }


}
