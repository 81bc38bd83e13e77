/*
 * Binds shop search results. Each row shows the shop's avatar and name, four yes/no badges, and up
 * to three product pictures in left, top and bottom slots sized from the screen width. Only the
 * first shopinfo entry is read. Product lists shorter than three leave the missing slots with
 * empty URLs. The row at adapter position 0 also shows lin_bg. The three pictures are registered
 * as child click targets.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class SearchResultShopAdapter extends BaseQuickAdapter<DailyGoodShopListBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * One third of the screen width after 24dp is removed. For a 1080px screen at density 3 that
     * is (1080 - 72) / 3 = 336, used as the height of all three product images.
     */
    private final int imageSize;


    public SearchResultShopAdapter(Context context) {
        // A null list makes the base adapter start with an empty one.
        super(R.layout.layout_searsh_result_shop_recy_item, null);
        this.context = context;
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18 + 6)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyGoodShopListBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DailyGoodShopListBean.ListBean item) {
        QMUILinearLayout mLayout = helper.getView(R.id.ly_parent);
        mLayout.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // getShopinfo must be non-null and non-empty, or get(0) throws. getProlist must be
        // non-null, because its size is read below.
        DailyGoodShopListBean.ListBean.ShopinfoBean shopinfo = item.getShopinfo().get(0);
        List<DailyGoodShopListBean.ListBean.ProlistBean> list = item.getProlist();
        // lin_bg shows only at position 0. A recycled row bound at any other position has it
        // removed again.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.lin_bg, true);
        } else {
            helper.setGone(R.id.lin_bg, false);
        }
        ImageView imgHead = helper.getView(R.id.img_head);//头像

        ImageView imgLeft = helper.getView(R.id.img_left);
        imgLeft.getLayoutParams().height = imageSize;
        ImageView imgTop = helper.getView(R.id.img_top);
        imgTop.getLayoutParams().height = imageSize;
        ImageView imgBt = helper.getView(R.id.img_bt);
        imgBt.getLayoutParams().height = imageSize;

        String headpicurl = shopinfo.getPicurl();
        if (!TextUtils.isEmpty(headpicurl)) {
            // The avatar URL gets the head-image suffix. The default head drawable is used on a
            // load error and when the URL is empty.
            GlideUtils.loadWithError(context, ImageUrlUtils.getImageUrl(headpicurl + AppConstants.HEAD_IMAGE_SUFFIX), imgHead, R.drawable.img_head_moren);
        } else {
            imgHead.setImageResource(R.drawable.img_head_moren);
        }
        // Each slot starts empty and is filled only when the list has enough entries, and every
        // slot is still passed to the loader. The left slot uses the large-size suffix; the top
        // and bottom slots use the normal one.
        String picurlLeft = "";
        if (list.size() >= 1) {
            picurlLeft = ImageUrlUtils.getImageUrl(list.get(0).getPicurl() + AppConstants.IMAGE_SIZE_LARGE);
        }
        GlideUtils.loadImageOrGif(context, picurlLeft, imgLeft);
        String picurlTop = "";
        if (list.size() >= 2) {
            picurlTop = ImageUrlUtils.getImageUrl(list.get(1).getPicurl() + AppConstants.IMAGE_SIZE);
        }
        GlideUtils.loadImageOrGif(context, picurlTop, imgTop);
        String picurlBt = "";
        if (list.size() >= 3) {
            picurlBt = ImageUrlUtils.getImageUrl(list.get(2).getPicurl() + AppConstants.IMAGE_SIZE);
        }
        GlideUtils.loadImageOrGif(context, picurlBt, imgBt);
        helper.setText(R.id.shopName, shopinfo.getShopName());
        helper.addOnClickListener(R.id.img_left);
        helper.addOnClickListener(R.id.img_top);
        helper.addOnClickListener(R.id.img_bt);
        //是否品牌
        if (shopinfo.getShopType() == 3) {
            helper.setGone(R.id.tvPingPai, true);
        } else {
            helper.setGone(R.id.tvPingPai, false);
        }
        //是否认证
        if ("2".equals(shopinfo.getState().trim())) {
            helper.setGone(R.id.img_renzheng, true);
        } else {
            helper.setGone(R.id.img_renzheng, false);
        }
        //是否是vip
        if (shopinfo.getVIP() > 0) {
            helper.setGone(R.id.img_vip, true);
        } else {
            helper.setGone(R.id.img_vip, false);
        }
        //是否缴纳保证金
        if (shopinfo.getMoney() > 0) {
            helper.setGone(R.id.img_baozhengjin, true);
        } else {
            helper.setGone(R.id.img_baozhengjin, false);
        }

    }
}
