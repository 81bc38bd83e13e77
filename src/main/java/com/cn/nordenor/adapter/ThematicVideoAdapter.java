/*
 * Binds video-zone goods cards: convert passes each row to bindItem, which rounds and shadows the
 * card, makes the goods image square, shows or hides the label image and fills the title, view
 * count and price. The label field biaoqian is used as an image URL; when it is empty the label
 * view is hidden, otherwise it is loaded and then requested again with 16 dp rounded corners.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Description: 专题 - 视频专区 视频商品adapter
 */
public class ThematicVideoAdapter extends BaseQuickAdapter<ThematicVideoGoodsBean.ListBean, BaseViewHolder> {
    private final int itemSize;
    private final Context mContext;

    public ThematicVideoAdapter(Context context) {
        super(R.layout.item_thematic_video_goods, null);
        this.mContext = context;
        // Side of the square goods image: (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2. It is fixed at
        // construction.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicVideoGoodsBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ThematicVideoGoodsBean.ListBean bean) {
        QMUILinearLayout ly = holder.getView(R.id.ly_parent);
        ly.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 8), 14, 0.6f);
        ImageView tagBg = holder.getView(R.id.iv_tag_bg);
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams lp = ivGoods.getLayoutParams();
        // Width and height both take itemSize; on a 1080 px screen at density 3 this is (1080 -
        // 54) / 2 = 513 px.
        lp.height = lp.width = itemSize;
        String label = bean.getBiaoqian();
        //处理标签显示逻辑
        if (TextUtils.isEmpty(label)) {
            // Hidden, so a recycled view that showed a label shows none for a row whose label is
            // empty.
            tagBg.setVisibility(View.GONE);
        } else {
            tagBg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(label), tagBg);
        }

        holder.setText(R.id.tv_title, TextUtils.isEmpty(bean.getProductname()) ? "" : bean.getProductname())
                .setText(R.id.tv_hints, bean.getHits() + "观看");
        // The formatted price is turned into a String by the empty-string concatenation before
        // shrinkDecimalPart is applied.
        holder.setText(R.id.tv_price, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(bean.getMemberprice())));
        //加载商品图片
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
        //加载标签图片
        if (!TextUtils.isEmpty(bean.getBiaoqian())) {
            // Runs only with a non-empty label, after the plain load above, requesting the same
            // URL with a 16 dp corner radius.
            GlideUtils.loadRoundImage(mContext, ImageUrlUtils.getImageUrl(bean.getBiaoqian()), tagBg, QMUIDisplayHelper.dp2px(mContext, 16));
        }
    }
}
