/*
 * Binds video feed rows with a product card, shop name and avatar, and like, comment, favorite and
 * share counters. convert passes each item to bindVideo, which sets texts and icons from the
 * item's numeric flags. It builds the product title with an optional V店 badge and shows a coupon
 * line only when there is a coupon. Every interactive view in the row is registered for the
 * adapter's item-child click listener, leaving all actions to the hosting screen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.RadiusCircleBackgroundSpan;
import com.cn.nordenor.view.like.ShineButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {
    private Context context;

    public VideoListAdapter(Context ctx) {
        super(R.layout.item_video_list, null);
        context = ctx;
    }

    protected void bindVideo(BaseViewHolder holder, final VideoListBean.ListBean bean) {
        holder
                .setText(R.id.tv_show_good_name, bean.getProductname())
                .setText(R.id.tv_show_good_price, "¥" + AppUtils.formatPrice(bean.getMemberprice()))
                .setText(R.id.tv_like_count, bean.getLikes() == 0 ? "赞" : bean.getLikes() + "")
                .setText(R.id.tv_recomment_count, bean.getComments() == 0 ? "写评论" : bean.getComments() + "")
                .setText(R.id.tv_collection_count, bean.getCollectcount() == 0 ? "收藏" : bean.getCollectcount() + "")
                .setText(R.id.tv_share_count, bean.getShare() == 0 ? "分享" : bean.getShare() + "")
                .setText(R.id.tv_user_name, "@" + bean.getShopName())
                .setText(R.id.tv_product_name, bean.getProductname() + "")
                .setImageResource(R.id.iv_collection, bean.getIsFavorite() == 0 ? R.drawable.img_video_collection_nol : R.drawable.img_video_collection_sel)
                .setImageResource(R.id.iv_like, bean.getIslikes() == 0 ? R.drawable.img_video_like : R.drawable.img_video_like_sel);

        ShineButton btn_like = (ShineButton) holder.getView(R.id.btn_like);
        // The ShineButton's checked state follows the same like flag as iv_like.
        btn_like.setChecked(bean.getIslikes() == 0 ? false : true);

        TextView tv_title = (TextView) holder.getView(R.id.tv_show_good_name);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // When vip is above 0 the builder is still empty, so "V店" starts at index 0 and the badge
        // span covers 0 to 2; the trailing space separates it from the product name appended next.
        if (bean.getVip() > 0) {  //V店标签
            builder.append("V店" + " ");
            int from = builder.toString().indexOf("V店");
            int to = from + 2;
            builder.setSpan(new RadiusCircleBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 10), from, to), from, to, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(bean.getProductname());
        tv_title.setText(builder);

        TextView tv_coupon = (TextView) holder.getView(R.id.tv_coupon);
        // The coupon line is hidden when the coupon is null or empty and shown otherwise, so a
        // recycled row does not keep a coupon from its previous item.
        if (TextUtils.isEmpty(bean.getCoupon())) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(bean.getCoupon());
        }

        QMUIRelativeLayout ly_product = (QMUIRelativeLayout) holder.getView(R.id.ly_product);
        ly_product.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl()), (ImageView) holder.getView(R.id.iv_show_goods));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getShopPic()), (ImageView) holder.getView(R.id.iv_shop_avatar));
        // The attention icon's visibility is decided by whether fav is 0.
        holder.setGone(R.id.iv_attention, bean.getFav() == 0 ? true : false);
        TextView tv_like = (TextView) holder.getView(R.id.tv_like_count);
        tv_like.setText(bean.getLikes() + "");

        holder.addOnClickListener(R.id.ly_product, R.id.btn_like, R.id.ly_comment, R.id.ly_share, R.id.tv_input, R.id.ly_shop_car, R.id.iv_shop_avatar, R.id.iv_attention, R.id.ly_collection);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        bindVideo(helper, item);
    }


}
