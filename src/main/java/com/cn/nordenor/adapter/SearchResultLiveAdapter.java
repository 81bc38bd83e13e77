/*
 * Binds live-stream search results. Each row shows the stream title, the shop image, and the first
 * product's name, price and picture, and that picture also serves as the preview thumbnail. Each
 * null or empty part clears its views. The thumbnail height follows a width computed once from the
 * screen in the constructor. Every bind restarts the sound animation and registers the user and
 * product areas as child click targets.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class SearchResultLiveAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * The screen width less 24dp. For a 1080px screen at density 3 that is 1080 - 72 = 1008, which
     * later gives a thumbnail height of 1008 * 4 / 3 = 1344.
     */
    private final int imageWidth;

    public SearchResultLiveAdapter(Context context) {
        super(R.layout.item_search_result_live);
        this.context = context;
        imageWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LiveListBean.ListBean item) {
        QMUILinearLayout mLayout = helper.getView(R.id.ly_parent);
        mLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        // When these parts are null or empty, the else branches clear the recycled row's title,
        // shop image and product views.
        LiveListBean.ListBean.InfoBean infoBean = item.getInfo();
        if (infoBean != null) {
            helper.setText(R.id.tv_user_name, infoBean.getTitle());
        } else {
            helper.setText(R.id.tv_user_name, "");
        }
        LiveListBean.ListBean.ShopBean shopBean = item.getShop();
        if (shopBean != null) {
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(shopBean.getPicurl()), (ImageView) helper.getView(R.id.iv_img));
        } else {
            helper.setImageDrawable(R.id.iv_img, null);
        }
        List<LiveListBean.ListBean.ProductsBean> productsBeans = item.getProducts();
        if (productsBeans != null && productsBeans.size() > 0) {
            // Only the first product is shown; any later ones are ignored.
            LiveListBean.ListBean.ProductsBean productBean = productsBeans.get(0);
            helper.setText(R.id.tv_product_name, productBean.getProductname())
                    .setText(R.id.tv_price, "¥" + CommonUtils.formatPrice(productBean.getPrice()));
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(productBean.getPicurl()), (ImageView) helper.getView(R.id.iv_product));
            // 设置商品预览图
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(productBean.getPicurl()), (ImageView) helper.getView(R.id.iv_thumb));
        } else {
            helper.setText(R.id.tv_product_name, "")
                    .setText(R.id.tv_price, "")
                    .setImageDrawable(R.id.iv_product, null)
                    .setImageDrawable(R.id.iv_thumb, null);
        }

        // 调整预览图宽高
        helper.getView(R.id.iv_thumb).getLayoutParams().height = imageWidth * 4 / 3;

        // 对声音 view 设置动画
        ((VoisePlayingIcon) helper.getView(R.id.playing_icon)).start();

        helper.addOnClickListener(R.id.ly_user, R.id.rl_product);
    }
}
