/*
 * Binds product cards for the shop price-drop list. Each card has rounded corners, a looping image
 * banner with a page counter, name, price and buyer count, an optional coupon, the first buyer
 * review and a favourite icon. The banner height is computed once from the screen width. A tap on
 * a banner image opens ProductdetailsActivity for that row's product; other listed views report to
 * the host's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.utils.AppUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.List;

/*
* 逛商铺直降
* */
public class WalkAdapter extends BaseQuickAdapter<StraightDownBean.ProductlistBean, BaseViewHolder> {
    private final int bannerHeight;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, StraightDownBean.ProductlistBean item) {
        bindItem(helper, item);
    }

    public WalkAdapter(Context context) {
        super(R.layout.item_walk,
                null);
        this.context = context;
        // Banner height is the screen width less 20dp; e.g. a 1080px screen at density 3 gives
        // 1080 - 60 = 1020px.
        bannerHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 20);
    }

    protected void bindItem(final BaseViewHolder holder, StraightDownBean.ProductlistBean item) {
        QMUILinearLayout ly_parent = holder.getView(R.id.ly_parent);
        ly_parent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10));

        //轮播
        final List<StraightDownBean.ProductlistBean.ImglistBean> imageList = item.getImglist();
        final TextView pageCountView = holder.getView(R.id.tv_yeshu);
        // The counter starts at the first page, so a four-image product shows "1/4" until the page
        // changes.
        pageCountView.setText("1/" + imageList.size());

        holder.
                setText(R.id.tv_title, "好货上新礼 新品直降")
        ;

        ((FrameLayout) holder.getView(R.id.ly_banner)).getLayoutParams().height =
                bannerHeight;
        ConvenientBanner banner = holder.getView(R.id.banner);
        // Looping lets the banner wrap from the last image back to the first.
        banner.setCanLoop(true);
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                // The banner calls this factory to make a StraightDownBannerHolder for each page
                // it shows.
                return new StraightDownBannerHolder(context);
            }
        }, imageList).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second of four images shows "2/4".
                pageCountView.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The product is read from the holder's current position at click time, not
                // captured from item, so a recycled holder opens the product it now shows. Every
                // image in the banner opens the same product.
                int id = getData().get(holder.getLayoutPosition()).getId();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });


        //描述
        holder.setText(R.id.tv_product_name, item.getProductname())
                .setText(R.id.tv_price, AppUtils.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_pay, item.getBuycount() + "人付款")

        ;
        //优惠卷
        QMUIRelativeLayout ly_coupon = holder.getView(R.id.ly_coupon);
        ly_coupon.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
        StraightDownBean.ProductlistBean.CouponBean coupon = item.getCoupon();
        // A null coupon hides the whole coupon block; otherwise its price is formatted into it.
        if (coupon == null) {
            ly_coupon.setVisibility(View.GONE);
        } else {
            ly_coupon.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_min_price, AppUtils.formatPrice(coupon.getPrice()));
        }
        //买家评价
        List<ProductDetailBean.DataBean.PingjiaListBean> pingjia_list = item.getPingjia_list();
        // Only the first review's goods comment is shown; a null or empty list hides the line.
        if (pingjia_list != null && pingjia_list.size() > 0) {
            holder.setGone(R.id.tv_pj, true);
            holder.setText(R.id.tv_pj, pingjia_list.get(0).getContent_goods());
        } else {
            holder.setGone(R.id.tv_pj, false);
        }

        // These ids, including the banner itself, report taps to the host's
        // OnItemChildClickListener.
        holder.addOnClickListener(R.id.banner, R.id.btn_detail, R.id.tv_to_shop,
                R.id.ly_collection, R.id.tv_add_shopcar, R.id.tv_buy);
        //收藏
        holder.setImageResource(R.id.img_shang_shouchang, item.getIs_favorite() == 0 ? R.drawable.img_u_collect_nol :
                R.drawable.img_u_collect_sel);
    }
}
