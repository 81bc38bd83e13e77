/*
 * Binds the products linked to a video into square tiles of equal width. The width is computed
 * once from the screen width, and each row sets the product name, sizes its container and image to
 * that width, and loads the picture through Glide.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/*
* 视频商品
* */
public class VideoProductAdapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {
    private final int itemWidth;
    private Context context;

    public VideoProductAdapter(Context context
    ) {
        super(R.layout.item_video_product,
                null);
        this.context = context;
        // Screen width minus 146dp of margins, shared by three tiles; e.g. 1080px at density 3
        // gives (1080 - 438) / 3 = 214px, with integer division dropping any remainder.
        itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 146)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VideoListBean.ListBean item) {
        helper.setText(R.id.tv_product_name, item.getProductname())
        ;

        helper.getView(R.id.ly_parent).getLayoutParams().width = itemWidth;
        ImageView imageView = helper.getView(R.id.iv_product);
        // Height equals the tile width, which keeps the product image square.
        imageView.getLayoutParams().height = itemWidth;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), imageView);
    }
}
