/*
 * Renders promotion product cards at half-screen width, each with a lead picture, a four-column
 * grid of the remaining pictures, a brand logo and name, a discount and two prices. The lead
 * picture's width is fixed at picWidth. Its height comes from the item's stored GIF dimensions
 * when the URL ends in .gif; otherwise the picture is square. Each bind creates a new
 * PromotionPicAdapter sized from picWidth for the nested grid. Touches on that grid are forwarded
 * to the card's itemView so the card still reacts to them.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends BaseQuickAdapter<PromotionBean.ProductlistBean, BaseViewHolder> {

    private final Context context;
    private final int picWidth;
    /**
     * Scratch value overwritten on every bind that has pictures; it carries no meaning between
     * rows.
     */
    private int picHeight;

    public PromotionAdapter(Context context) {
        super(R.layout.item_promotion, null);
        this.context = context;
        // Half of QMUIDisplayHelper.getScreenWidth(context) after QMUIDisplayHelper.dp2px(context, 28) is taken off; 1080 and 84 give (1080 - 84) /
        // 2 = 498.
        this.picWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean.ProductlistBean item) {
        bindPromotion(helper, item);
    }

    protected void bindPromotion(BaseViewHolder helper, PromotionBean.ProductlistBean item) {
        QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.ly_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ImageView imgProduct = helper.getView(R.id.iv_product);
        List<PromotionBean.ProductlistBean.ImglistBean> imglist = item.getImglist();
        if (imglist != null && imglist.size() > 0) {
            String picurl = imglist.get(0).getPicurl();
            // Only all-lower-case or all-upper-case ".gif" endings count; a mixed-case ending such
            // as ".Gif" takes the square branch.
            if (picurl.endsWith(".gif") || picurl.endsWith(".GIF")) {
                // gif 按原图比例，高度限制在宽度的 1 到 4/3 倍之间
                picHeight = (int) (picWidth * 1.0f * item.getGifheight() / item.getGifwidth());
                if (picHeight <= picWidth) {
                    picHeight = picWidth;
                } else if (picHeight > picWidth * 4 / 3) {
                    picHeight = picWidth * 4 / 3;
                }
            } else {
                picHeight = picWidth;
            }
            ViewGroup.LayoutParams layoutParams = imgProduct.getLayoutParams();
            layoutParams.width = picWidth;
            layoutParams.height = picHeight;
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl), imgProduct);
        } else {
            // With no pictures the error drawable is shown and the view's size is left as it was.
            imgProduct.setImageResource(R.drawable.img_cuowu);
        }

        RecyclerView rv_pic = helper.getView(R.id.rv_pic);
        rv_pic.setHasFixedSize(true);
        // A new four-span GridLayoutManager is attached on every bind.
        GridLayoutManager layoutManagerPromoteion = new GridLayoutManager(context, 4);
        rv_pic.setLayoutManager(layoutManagerPromoteion);

        final PromotionPicAdapter promotionPicAdapter = new PromotionPicAdapter(context, picWidth);
        // The decoration is added only when none exists, so rebinding a recycled row does not
        // stack extra spacing.
        if (rv_pic.getItemDecorationCount() == 0) {
            int spacing = QMUIDisplayHelper.dp2px(context, 5);
            rv_pic.addItemDecoration(new SpaceItemDecoration(spacing, promotionPicAdapter.getHeaderLayoutCount(), true, 1));
        }

        rv_pic.setAdapter(promotionPicAdapter);

        // 第一张图已在上方展示，其余的放入小图列表
        List<PromotionBean.ProductlistBean.ImglistBean> imglistBeanList = imglist != null && imglist.size() > 0
                ? imglist.subList(1, imglist.size())
                : new ArrayList<PromotionBean.ProductlistBean.ImglistBean>();
        promotionPicAdapter.setNewData(imglistBeanList);

        // Passing events to itemView.onTouchEvent lets presses inside the grid reach the card; the
        // returned value reports whether the event was consumed.
        rv_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        String brandname = item.getBrandname();
        String brandpicurl = item.getBrandpicurl();

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(brandpicurl), (ImageView) helper.getView(R.id.iv_brand));
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_discount, AppUtils.formatPrice(item.getDiscount()) + "折")
                .setText(R.id.tv_price_old, "¥" + AppUtils.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_brand, brandname)
                .setText(R.id.tv_price, "¥" + AppUtils.formatPrice(item.getMemberprice()));

        // The strike-through flag is added to the paint's existing flags.
        helper.<TextView>getView(R.id.tv_price_old).getPaint().setFlags(helper.<TextView>getView(R.id.tv_price_old).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
