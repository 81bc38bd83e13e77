/*
 * Binds one store card per list item. The first shopinfo entry supplies the avatar, name,
 * description and badges, and up to three products fill a large left image plus two smaller ones.
 * All image sizes derive from itemSize, a third of the width left after margins, which the
 * constructor computes once. Taps on the three product images go to the adapter's child click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class DailyGoodStoreAdapter extends BaseQuickAdapter<DailyGoodShopListBean.ListBean, BaseViewHolder> {

    private Context context;
    private final int itemSize;
    private int cornerRadius;

    @Override
    protected void convert(BaseViewHolder helper, DailyGoodShopListBean.ListBean item) {
        bindStore(helper, item);
    }

    public DailyGoodStoreAdapter(Context context) {
        super(R.layout.item_daily_store, null);
        this.context = context;
        // A third of the screen width left after 44dp of margins; for example, 1080px at density 3
        // gives (1080 - 132) / 3 = 316px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 44)) / 3;
        cornerRadius = QMUIDisplayHelper.dp2px(context, 10);
    }

    protected void bindStore(BaseViewHolder helper, DailyGoodShopListBean.ListBean item) {

        ((QMUILinearLayout) helper.getView(R.id.ly_parent)).setRadiusAndShadow(QMUIDisplayHelper.dp2px(context,10),
                1 , 0.4f);

        // Only the first shopinfo entry is read, and an empty list makes get(0) throw.
        DailyGoodShopListBean.ListBean.ShopinfoBean shopinfoBean = item.getShopinfo().get(0);
        List<DailyGoodShopListBean.ListBean.ProlistBean> prolist = item.getProlist();

        QMUILinearLayout lyGoods = (QMUILinearLayout) helper.getView(R.id.ly_goods);
        lyGoods.setRadius(cornerRadius);
        ImageView imgHead = (ImageView) helper.getView(R.id.img_head);
        ImageView imgLeft = (ImageView) helper.getView(R.id.img_left);
        ViewGroup.LayoutParams lp = imgLeft.getLayoutParams();
        // The left image is a square two cells wide, which is 632px in the example above.
        lp.width = lp.height = itemSize * 2;
        ImageView imgTop = (ImageView) helper.getView(R.id.img_top);
        lp = imgTop.getLayoutParams();
        // The inner assignment sets the width to itemSize first, and the height is then 1dp less;
        // in the example that is 316 - 3 = 313px.
        lp.height = (lp.width = itemSize) - QMUIDisplayHelper.dp2px(context, 1);

        ImageView imgBt = (ImageView) helper.getView(R.id.img_bt);
        lp = imgBt.getLayoutParams();
        lp.height = (lp.width = itemSize) - QMUIDisplayHelper.dp2px(context, 1);

        String headUrl = shopinfoBean.getPicurl();
        if (!TextUtils.isEmpty(headUrl)) {
            // The head suffix is appended to the raw path before getImageUrl is called;
            // img_head_moren is shown both on a load error and when the url is empty.
            GlideUtils.loadWithError(context, ImageUrlUtils.getImageUrl(headUrl + AppConstants.HEAD_IMAGE_SUFFIX), imgHead, R.drawable.img_head_moren);
        } else {
            imgHead.setImageResource(R.drawable.img_head_moren);
        }

        // The slots take products 0, 1 and 2 in order. When fewer products exist, a slot gets an
        // empty url instead of an index that would throw.
        GlideUtils.loadImageOrGif(context, prolist.size() >= 1 ?
                ImageUrlUtils.getImageUrl(prolist.get(0).getPicurl() + AppConstants.IMAGE_SIZE_LARGE) : "", imgLeft);
        GlideUtils.loadImageOrGif(context, prolist.size() >= 2 ?
                ImageUrlUtils.getImageUrl(prolist.get(1).getPicurl() + AppConstants.THUMB_SIZE) : "", imgTop);
        GlideUtils.loadImageOrGif(context, prolist.size() >= 3 ?
                ImageUrlUtils.getImageUrl(prolist.get(2).getPicurl() + AppConstants.THUMB_SIZE) : "", imgBt);

        helper.setText(R.id.shopName, shopinfoBean.getShopName());
        String shopDescript = shopinfoBean.getShopDescript();
        if (TextUtils.isEmpty(shopDescript)) {
            // setGone false hides the main business row when there is no description, and true
            // shows it with the text.
            helper.setGone(R.id.ly_main_business, false);
        } else {
            helper.setGone(R.id.ly_main_business, true);
            helper.setText(R.id.shopCtx, shopDescript);
        }

        // Each badge is set on every bind so none is carried over from a recycled card: tvPingPai
        // for shopType 3, img_renzheng for the state string "2", img_vip for a positive VIP and
        // img_baozhengjin for money above zero.
        if (shopinfoBean.getShopType() == 3) {
            helper.setGone(R.id.tvPingPai, true);
        } else {
            helper.setGone(R.id.tvPingPai, false);
        }

        if ("2".equals(shopinfoBean.getState())) {
            helper.setGone(R.id.img_renzheng, true);
        } else {
            helper.setGone(R.id.img_renzheng, false);
        }
        if (shopinfoBean.getVIP() > 0) {
            helper.setGone(R.id.img_vip, true);
        } else {
            helper.setGone(R.id.img_vip, false);
        }
        if (shopinfoBean.getMoney() > 0.0) {
            helper.setGone(R.id.img_baozhengjin, true);
        } else {
            helper.setGone(R.id.img_baozhengjin, false);
        }
        helper.addOnClickListener(R.id.img_left, R.id.img_top, R.id.img_bt);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions, not values taken from the items.
        return position;
    }

}
