/*
 * Binds each product in a list to a card with a looping image carousel at the top, then the price,
 * the struck-out market price and an optional coupon below it. The constructor fixes the carousel
 * height once from the screen width. bindProduct runs for every row through convert: it sizes the
 * carousel, passes it the product's image list and keeps a "current/total" counter matched to the
 * visible page. Tapping a carousel page opens ProductdetailsActivity for that row's product. The
 * buy button and the carousel are also registered as child-click targets for listeners set on the
 * adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.utils.AppUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class StraightDownAdapter extends BaseQuickAdapter<StraightDownBean.ProductlistBean, BaseViewHolder> {

    private final Context context;
    
    /**
     * Carousel height in pixels is the screen width minus 20dp. For example, 1080px at density 3
     * gives 1080 - 60 = 1020. It is final and computed in the constructor, so it does not follow
     * later changes in screen width.
     */
    private final int itemHeight;
    
    @Override
    protected void convert(BaseViewHolder helper, StraightDownBean.ProductlistBean item) {
        bindProduct(helper, item);
    }
    
    public StraightDownAdapter(Context context) {
        // The adapter starts with no data, and rows arrive later through the base adapter's data
        // methods.
        super(R.layout.item_straight_down, null);
        this.context = context;
        this.itemHeight = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 20);
    }
    
    protected void bindProduct(BaseViewHolder holder, StraightDownBean.ProductlistBean item) {
        QMUILinearLayout parent = (QMUILinearLayout) holder.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        List imgList = item.getImglist();
        TextView tvYeshu = holder.getView(R.id.tv_yeshu);
        // The counter is reset to the first page each time a row is bound, and onPageSelected
        // below updates it as the user swipes.
        tvYeshu.setText("1/" + imgList.size());
        String labelString = "好货上新礼 新品直降";
        holder.setText(R.id.tv_title, labelString);
        
        // 轮播图
        FrameLayout lyBanner = (FrameLayout) holder.getView(R.id.ly_banner);
        lyBanner.getLayoutParams().height = itemHeight;
        
        ConvenientBanner convenientBanner = holder.getView(R.id.banner);
        convenientBanner.setCanLoop(true);
        // Each carousel page is a StraightDownBannerHolder built with this adapter's context, and
        // the product's image list is passed as the page data.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createBannerHolder();
            }
            
            public StraightDownBannerHolder createBannerHolder() {
                return new StraightDownBannerHolder(context);
            }
        }, imgList).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageSelected(int position) {
                // The page index is 0-based and shown 1-based, e.g. position = 2 of 5 images gives "3/5".
                String yeshu = (position + 1) + "/" + imgList.size();
                tvYeshu.setText(yeshu);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
        
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is read when the click happens, not at bind time. Every page opens
                // the same product; the page index position is not used.
                int layoutPosition = holder.getLayoutPosition();
                int productId = getData().get(layoutPosition).getId();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                context.startActivity(intent);
            }
        });
        
        String productName = item.getProductname();
        holder.setText(R.id.tv_product_name, productName);
        String memberPrice = AppUtils.formatPrice(item.getMemberprice());
        holder.setText(R.id.tv_price, memberPrice);
        String oldPrice = AppUtils.formatPrice(item.getMarketprice());
        holder.setText(R.id.tv_old_price, "¥" + oldPrice);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        // setFlags replaces the paint's whole flag set, so anti-aliasing has to be passed again
        // alongside the strike-through to stay on.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        
        QMUIRelativeLayout lyCouponParent = holder.getView(R.id.ly_coupon);
        lyCouponParent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        StraightDownBean.ProductlistBean.CouponBean coupon = item.getCoupon();
        QMUIRoundButton btnBuy = holder.getView(R.id.btn_buy);
        btnBuy.setChangeAlphaWhenPress(true);
        // With no coupon, the coupon strip is removed from the layout and the button shows the
        // plain label. Otherwise the coupon price appears both in the strip and appended to the
        // button label, formatted the same way in both places.
        if (coupon == null) {
            lyCouponParent.setVisibility(View.GONE);
            btnBuy.setText("去购买");
        } else {
            lyCouponParent.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_min_price, AppUtils.formatPrice(coupon.getPrice()));
            btnBuy.setText("去购买 立减" + AppUtils.formatPrice(coupon.getPrice()) + "元");
        }
        // Registers both views as child-click targets, so a child-click listener set on the
        // adapter also receives taps on the buy button and the carousel.
        holder.addOnClickListener(R.id.btn_buy, R.id.banner);
    }
}
