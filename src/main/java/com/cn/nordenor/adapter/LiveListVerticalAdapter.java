/*
 * Binds one live-stream card per entry: a status indicator, a square cover, title, shop name,
 * viewer, city and like counts, a shop avatar and a two-column grid of at most two products. Cover
 * and product-grid sizes are computed once in the constructor from the screen width and reused on
 * every bind. Each card's like view is started when the card attaches to the window and stopped
 * when it detaches.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.like.KsgLikeView;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * 直播列表显示
 */
public class LiveListVerticalAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {

    private final Context context;
    private final int thumbSize;
    private final int productSize;

    public LiveListVerticalAdapter(Context context) {
        super(R.layout.item_live_list_vertical, null);
        this.context = context;
        // Both sizes split the screen width minus 16dp, 55% for the cover and 45% for the product
        // grid, truncated to whole pixels; on a 1080px screen at density 3 the base is 1080 − 48 =
        // 1032, giving 567 and 464.
        this.thumbSize = (int) ((com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 16)) * 0.55);
        this.productSize = (int) ((com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 16)) * 0.45);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * Runs on every bind, including recycled holders; info and shop must be non-null since their
     * getters are called directly.
     */
    protected void bindItem(final BaseViewHolder holder, final LiveListBean.ListBean item) {
        LiveListBean.ListBean.InfoBean info = item.getInfo();
        LiveListBean.ListBean.ShopBean shop = item.getShop();

        VoisePlayingIcon voisePlayingIcon = holder.getView(R.id.playing_icon);
        QMUIRoundButton btnReview = holder.getView(R.id.btn_review);

        // Status 0 and 2 both hide the playing icon and show the replay button, but only 0 also
        // stops the icon's animation, while 1 starts it; any other value leaves both views as the
        // recycled holder last had them.
        switch (info.getStatus()){
            case 0:
                voisePlayingIcon.stop();
                voisePlayingIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
            case 1://直播中
                voisePlayingIcon.setVisibility(View.VISIBLE);
                btnReview.setVisibility(View.GONE);
                voisePlayingIcon.start();
                break;
            case 2://回播
                voisePlayingIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
        }

        QMUILinearLayout lyParent = holder.getView(R.id.ly_parent);
        lyParent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10));
        // to thumb imageview
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = ivThumb.getLayoutParams();
        layoutParams.height = layoutParams.width = thumbSize;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(info.getPicurl(), AppConstants.THUMB_SIZE), ivThumb);

        // A missing title or shop name shows as empty text and a missing location as a fixed
        // placeholder.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle())
            .setText(R.id.tv_shopname, TextUtils.isEmpty(shop.getShopName()) ? "" : shop.getShopName())
            .setText(R.id.tv_online, info.getOnlines() + "观看")
            .setText(R.id.tv_city, TextUtils.isEmpty(info.getLocation()) ? "在火星" : info.getLocation())
            .setText(R.id.tv_praise_count, info.getLikes() + "");

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(shop.getPicurl()), (ImageView) holder.getView(R.id.iv_avatar));

        List<LiveListBean.ListBean.ProductsBean> products = item.getProducts();
        if (products != null && products.size() > 0) {
            //to load product
            RecyclerView rvProduct = holder.getView(R.id.rv_product);
            rvProduct.setLayoutManager(new GridLayoutManager(context, 2));
            rvProduct.setHasFixedSize(true);
            LiveListProductAdapter productAdapter = new LiveListProductAdapter(context, this.productSize, products.size());
            // Only the first two products are shown, though the product adapter receives
            // productSize and the full product count.
            productAdapter.setNewData(products.size() > 2 ? products.subList(0, 2) : products);
            // The holder's RecyclerView is reused, so the 4dp spacing decoration is added only
            // once; otherwise every rebind would stack another one and widen the gaps.
            if (rvProduct.getItemDecorationCount() == 0) {
                rvProduct.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 4), productAdapter.getHeaderLayoutCount(), true, 1));
            }
            rvProduct.setAdapter(productAdapter);
            // Touches on the product grid are passed to the card's own view and its result is
            // returned, so a tap there is handled by the card rather than swallowed by the nested
            // list.
            rvProduct.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });
        } else {
            ((RecyclerView) holder.getView(R.id.rv_product)).setAdapter(null);
        }
    }

    /**
     * The fifteen icon drawables handed to each card's KsgLikeView when it attaches.
     */
    public static Integer[] likeIconIds = {
            R.drawable.ic_live_pic_0,
            R.drawable.ic_live_pic_1,
            R.drawable.ic_live_pic_2,
            R.drawable.ic_live_pic_3,
            R.drawable.ic_live_pic_4,
            R.drawable.ic_live_pic_5,
            R.drawable.ic_live_pic_6,
            R.drawable.ic_live_pic_7,
            R.drawable.ic_live_pic_8,
            R.drawable.ic_live_pic_9,
            R.drawable.ic_live_pic_10,
            R.drawable.ic_live_pic_11,
            R.drawable.ic_live_pic_12,
            R.drawable.ic_live_pic_13,
            R.drawable.ic_live_pic_14
    };

    /**
     * The null check lets layouts without a like view skip it; each attach calls start, paired
     * with stop on detach.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        KsgLikeView ksgLikeView = (KsgLikeView) holder.getView(R.id.live_view);
        if (ksgLikeView == null) return;
        ksgLikeView.setIcons(likeIconIds);
        ksgLikeView.start();
    }

    /**
     * Runs the base detach handling before stopping the like view, which is why
     * onViewDetachedFromWindow delegates here instead of calling super itself.
     */
    public void stopLikeView(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        KsgLikeView ksgLikeView = (KsgLikeView) holder.getView(R.id.live_view);
        if (ksgLikeView == null) return;
        ksgLikeView.stop();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        this.stopLikeView(holder);
    }
}
