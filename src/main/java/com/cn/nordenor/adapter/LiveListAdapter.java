/*
 * Binds live-stream cards. The status in each item's info chooses between an animated playing icon
 * and a review button. The card then gets rounded corners, a square cover, title, shop name,
 * viewer count, shop avatar, and the price and thumbnail of its first product. The cover side is
 * half the screen width minus 30dp, computed once in the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {

    private final Context context;
    private final int imageSize;

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        bindItem(helper, item);
    }

    public LiveListAdapter(Context context) {
        super(R.layout.item_live_list, null);
        this.context = context;
        // At 1080px wide and density 3, 30dp is 90px, so each cover side is (1080 - 90) / 2 = 495.
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }

    protected void bindItem(BaseViewHolder helper, LiveListBean.ListBean p) {

        // info and shop are both read below without null checks, so every item must carry them.
        LiveListBean.ListBean.InfoBean infoBean = p.getInfo();
        LiveListBean.ListBean.ShopBean shopBean = p.getShop();

        VoisePlayingIcon playingIcon = helper.getView(R.id.playing_icon);
        QMUIRoundButton btnReview = helper.getView(R.id.btn_review);

        // A status other than 0, 1 or 2 changes neither view and leaves whatever a recycled holder
        // showed.
        switch (infoBean.getStatus()) {

            // stop() runs first because a recycled holder may have started the animation for a
            // live item.
            case 0:
                //撤销图标动画
                playingIcon.stop();
                playingIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;

            case 1://直播中
                playingIcon.setVisibility(View.VISIBLE);
                btnReview.setVisibility(View.GONE);
                playingIcon.start();
                break;

            case 2:// 回看
                playingIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
        }


        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 10));

        ImageView imageView = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The params are edited in place, giving the cover imageSize on both sides.
        lp.height = lp.width = imageSize;
        GlideUtils.loadImageOrGif(context,
                ImageUrlUtils.getImageUrl(infoBean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),
                imageView);

        helper.setText(R.id.tv_title, infoBean.getTitle())
                .setText(R.id.tv_shopname, shopBean.getShopName())
                .setText(R.id.tv_online, infoBean.getOnlines() + "观看");

        // The avatar url is built without a size argument, unlike the cover and product images.
        GlideUtils.loadImageOrGif(context,
                ImageUrlUtils.getImageUrl(shopBean.getPicurl()),
                (ImageView) helper.getView(R.id.iv_avatar));


        List<LiveListBean.ListBean.ProductsBean> productsBeans = p.getProducts();

        // Only the first product is shown. A null or empty list clears tv_price and iv_product.
        if (productsBeans != null && productsBeans.size() > 0) {

            LiveListBean.ListBean.ProductsBean productsBean = productsBeans.get(0);
            helper.setText(R.id.tv_price, "¥" + AppUtils.formatPrice(productsBean.getPrice()));

            GlideUtils.loadImageOrGif(context,
                    ImageUrlUtils.getImageUrl(productsBean.getPicurl(), AppConstants.THUMB_SIZE),
                    (ImageView) helper.getView(R.id.iv_product));
        } else {
            // Resetting both views keeps a recycled holder from showing the previous item's
            // product price and image.
            helper.setText(R.id.tv_price, "");
            helper.setImageDrawable(R.id.iv_product, null);
        }
    }
}
