/*
 * Binds one shop card per list entry: the first shop-info record supplies the avatar, name,
 * description and four badge flags, and up to three products fill a fixed mosaic of one large
 * image and two small ones. The constructor computes a square unit size from the screen width
 * once, and every bind sizes the three image views from that unit before loading into them. The
 * image views and the shop area are registered as child-click targets so the host handles taps on
 * them.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DailyGoodShopListModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class DailyGoodshopListAdapter extends BaseQuickAdapter<DailyGoodShopListModel.DataBeanX.ListBean, BaseViewHolder> {

    private Context context;
    private int columnCount;
    /**
     * Side of one mosaic cell in pixels, fixed at construction; the large image spans two cells
     * and each small one spans one.
     */
    private final int itemSize;
    private final int cornerRadius;

    public DailyGoodshopListAdapter(int layoutResId, Context context, int columnCount) {
        super(layoutResId, null);
        this.context = context;
        this.columnCount = columnCount;
        // The screen width minus 44dp of horizontal spacing is split into three cells; e.g. a
        // 1080px screen at density 3 gives (1080 - 132) / 3 = 316px.
        this.itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, (14 + 15 + 15))) / 3;
        this.cornerRadius = QMUIDisplayHelper.dp2px(context, 10);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyGoodShopListModel.DataBeanX.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, DailyGoodShopListModel.DataBeanX.ListBean item) {
        QMUILinearLayout lyParent = holder.getView(R.id.ly_parent);
        lyParent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 2, 0.8f);

        QMUILinearLayout lyGoods = holder.getView(R.id.ly_goods);
        lyGoods.setRadius(cornerRadius);

        // Only the first shop-info entry is read, so each item needs at least one entry or get(0)
        // throws.
        DailyGoodShopListModel.DataBeanX.ListBean.ShopinfoBean shopinfoBean = item.getShopinfo().get(0);
        List<DailyGoodShopListModel.DataBeanX.ListBean.ProlistBean> prolist = item.getProlist();

        ImageView img_head = holder.getView(R.id.img_head);

        ImageView img_left = holder.getView(R.id.img_left);
        ViewGroup.LayoutParams lp_img_left = img_left.getLayoutParams();
        // The large image is two cells square; with the 316px example it is 632 x 632.
        lp_img_left.width = itemSize * 2;
        lp_img_left.height = itemSize * 2;

        ImageView img_top = holder.getView(R.id.img_top);
        ViewGroup.LayoutParams lp_img_top = img_top.getLayoutParams();
        lp_img_top.width = itemSize;
        // Each small image is one dp shorter than a cell, e.g. 316 x 313 at density 3, so the two
        // stacked images come to 2dp less than the large one.
        lp_img_top.height = itemSize - QMUIDisplayHelper.dp2px(context, 1);

        ImageView img_bt = holder.getView(R.id.img_bt);
        ViewGroup.LayoutParams lp_img_bt = img_bt.getLayoutParams();
        lp_img_bt.width = itemSize;
        lp_img_bt.height = itemSize - QMUIDisplayHelper.dp2px(context, 1);

        String headUrl = shopinfoBean.getPicurl();
        // An empty or null avatar path shows the default drawable directly instead of requesting
        // an image.
        if (!TextUtils.isEmpty(headUrl)) {
            GlideUtils.loadImage(context, ImageUrlUtils.getImageUrl(headUrl + AppConstants.IMAGE_SIZE_MEDIUM), img_head, R.drawable.img_head_moren);
        } else {
            img_head.setImageResource(R.drawable.img_head_moren);
        }

        // When a shop has fewer products, the empty string is passed for the missing slots. The
        // large slot asks for the IMAGE_SUFFIX_S variant and the small slots ask for THUMB_SIZE.
        GlideUtils.loadImageOrGif(context, (prolist.size()) >= 1 ? ImageUrlUtils.getImageUrl(prolist.get(0).getPicurl() + AppConstants.IMAGE_SUFFIX_S) : "", img_left);
        GlideUtils.loadImageOrGif(context, (prolist.size()) >= 2 ? ImageUrlUtils.getImageUrl(prolist.get(1).getPicurl() + AppConstants.THUMB_SIZE) : "", img_top);
        GlideUtils.loadImageOrGif(context, (prolist.size()) >= 3 ? ImageUrlUtils.getImageUrl(prolist.get(2).getPicurl() + AppConstants.THUMB_SIZE) : "", img_bt);

        holder.setText(R.id.shopName, shopinfoBean.getShopName()).setText(R.id.shopCtx, shopinfoBean.getShopDescript());
        holder.addOnClickListener(R.id.lin_shop);
        holder.addOnClickListener(R.id.img_left);
        holder.addOnClickListener(R.id.img_top);
        holder.addOnClickListener(R.id.img_bt);

        // setGone's boolean is the visibility flag: true shows the view and false removes it, so
        // each badge below is shown only when its condition holds.
        if (shopinfoBean.getShopType() == 3) {
            holder.setGone(R.id.tvPingPai, true);
        } else {
            holder.setGone(R.id.tvPingPai, false);
        }

        if ("2".equals(shopinfoBean.getState())) {
            holder.setGone(R.id.img_renzheng, true);
        } else {
            holder.setGone(R.id.img_renzheng, false);
        }

        if (shopinfoBean.getVIP() > 0) {
            holder.setGone(R.id.img_vip, true);
        } else {
            holder.setGone(R.id.img_vip, false);
        }

        if (shopinfoBean.getMoney() > 0) {
            holder.setGone(R.id.img_baozhengjin, true);
        } else {
            holder.setGone(R.id.img_baozhengjin, false);
        }

    }
}
