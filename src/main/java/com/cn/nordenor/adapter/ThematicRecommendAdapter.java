/*
 * Binds recommendation entries into item_thematic_recommend cards: convert hands each row to
 * bindItem, which rounds the card, sizes the goods image and shows either the tag layout (style 0)
 * or the viewer-count layout (any other style). Stale tag backgrounds are kept off reused views by
 * recording the current tag-background URL in lyTag's tag slot and letting each Glide callback
 * apply its result only while that slot still holds the URL it was started for. Earlier requests
 * are not cancelled; their results are ignored instead. When an entry has no product, only the
 * radii and image height are set.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Description: 专题-推荐adapter
 */
public class ThematicRecommendAdapter extends BaseQuickAdapter<ThematicHomeBean.ListBeanXX.ListBeanX, BaseViewHolder> {
    private final Context mContext;
    private final int itemWidth;
    /**
     * 0-标签类1-非标签类推荐
     */
    private final int style;

    public ThematicRecommendAdapter(Context context, int style) {
        super(R.layout.item_thematic_recommend, null);
        this.mContext = context;
        // Image height for every row: (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 44)) / 3. It is computed once
        // here and never recalculated.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 44)) / 3;
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.ListBeanXX.ListBeanX item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ThematicHomeBean.ListBeanXX.ListBeanX item) {
        ThematicHomeBean.ListBeanXX.ListBeanX.ProductBeanXXX product = item.getProduct();
        QMUILinearLayout ly = holder.getView(R.id.ly_parent);
        ly.setRadius(QMUIDisplayHelper.dp2px(mContext, 10));
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // With a 1080 px screen at density 3 this is (1080 - 132) / 3 = 316 px; the params are
        // changed in place with no setLayoutParams call.
        layoutParams.height = itemWidth;
        TextView tvHint = holder.getView(R.id.tv_hints);
        TextView tvName = holder.getView(R.id.tv_good_name);
        TextView tvTag = holder.getView(R.id.tv_tag);
        //标签layout
        QMUIFrameLayout lyTag = holder.getView(R.id.ly_tag);
        // The tag pill uses a 30 dp radius against 10 dp for the card.
        lyTag.setRadius(QMUIDisplayHelper.dp2px(mContext, 30));
        if (product != null) {
            //商品名称
            String productName = product.getProductname();
            //查看人数
            int hits = product.getHits();
            //商品url
            String pictureUrl = product.getPicurl();
            //月销
            int buyCount = product.getBuycount();
            // Both style branches assign count, so it is always set before it is used at the end.
            CharSequence count;
            if (style == 0) {
                //标签类
                lyTag.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                //填入文本
                //买过，填入月销量
                count = SpanTextBuilder.create(mContext,"月销"+buyCount+"件").
                        setForegroundColor(mContext.getResources().getColor(R.color.color_282828)).build();
                // An empty tag falls back to the column title.
                tvTag.setText(TextUtils.isEmpty(item.getTag()) ? item.getColTitle() : item.getTag());
                //标签背景
                String tagBgPic = item.getTagbgpic();
                // With no tag background URL no load starts, and lyTag keeps the default
                // background.
                lyTag.setTag(R.id.ly_tag, tagBgPic);
                // Reset first so the previous item's image is not shown while the new one loads.
                lyTag.setBackgroundColor(mContext.getResources().getColor(R.color.AppBg));
                if (!TextUtils.isEmpty(tagBgPic)) {
                    // The target is neither kept nor cleared; only the tag check in its callbacks
                    // decides whether the result is applied.
                    Glide.with(mContext).asDrawable().load(ImageUrlUtils.getImageUrl(tagBgPic)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // tagBgPic is non-empty inside this branch, so equals is called on a
                            // non-null string; a null or different tag fails the check.
                            if (tagBgPic.equals(lyTag.getTag(R.id.ly_tag))) {
                                lyTag.setBackground(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Failure follows the same rule: the fallback colour is applied only
                            // while the view still belongs to this URL.
                            super.onLoadFailed(errorDrawable);
                            //加载失败，则显示为默认背景
                            if (tagBgPic.equals(lyTag.getTag(R.id.ly_tag))) {
                                lyTag.setBackgroundColor(mContext.getResources().getColor(R.color.AppBg));
                            }
                        }
                    });
                }
            } else {
                // Any style other than 0 takes this branch and hides the tag strip.
                lyTag.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                //非标签类
                tvHint.setText(hits + "人看过");
                // Three pieces, each followed by its own setForegroundColor: label and unit in
                // color_a9a9a9, the number in color_fb2020; buyCount 12 gives 月销12件.
                count = SpanTextBuilder.create(mContext,"月销").
                        setForegroundColor(mContext.getResources().getColor(R.color.color_a9a9a9)).
                        append(""+buyCount).
                        setForegroundColor(mContext.getResources().getColor(R.color.color_fb2020)).
                        append("件").
                        setForegroundColor(mContext.getResources().getColor(R.color.color_a9a9a9)).build();
                tvName.setText(TextUtils.isEmpty(productName) ? "" : productName);
            }
            // The goods image is loaded in both styles at IMAGE_SIZE.
            GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(pictureUrl, AppConstants.IMAGE_SIZE), ivGoods);
            holder.setText(R.id.tv_count,TextUtils.isEmpty(count) ? "" : count);
        }
    }
}
