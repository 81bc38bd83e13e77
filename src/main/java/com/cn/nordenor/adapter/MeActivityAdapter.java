/*
 * Binds a profile-page activity card: title, subtitle, a logo with a local fallback, an optional
 * tag and up to three image slots filled from the card's sub-list. The slots are reset to a
 * placeholder, then shown left to right as the sub-list grows, each with its own subtitle and
 * optional text color. Taps on the three images and the top area are registered for the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

/**
 * 个人中心活动
 */
public class MeActivityAdapter extends BaseQuickAdapter<HomeModel.HomeztBean, BaseViewHolder> {

    private final Context context;

    public MeActivityAdapter(Context context) {
        super(R.layout.item_me_activity, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeztBean item) {
        bindActivity(helper, item);
    }


    protected void bindActivity(final BaseViewHolder holder, final HomeModel.HomeztBean item) {
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        holder.setText(R.id.tv_subtitle, TextUtils.isEmpty(item.getTitle1()) ? "" : item.getTitle1());

        ImageView ivActivityLogo = holder.getView(R.id.iv_activity_logo);
        String picurl = item.getPicurl();

        // An empty picture path shows the bundled shop drawable instead of starting a load.
        if (!TextUtils.isEmpty(picurl)) {
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl), ivActivityLogo);
        } else {
            ivActivityLogo.setImageResource(R.drawable.dianpu);
        }

        String biaoqian = item.getBiaoqian();
        // setGone(id, false) removes the tag from layout when there is no text; otherwise it is
        // shown with the tag text.
        if(TextUtils.isEmpty(biaoqian)){
            holder.setGone(R.id.tv_tag,false);
        }else{
            holder.setGone(R.id.tv_tag,true);
            holder.setText(R.id.tv_tag, biaoqian);
        }


        //region 处理三个模块排版显示
        List<HomeModel.HomeztBean.ListBeanX> listBeanXList = item.getList();
        ImageView ivLeft = holder.getView(R.id.iv_left_img);
        ImageView ivCenter = holder.getView(R.id.iv_center_img);
        ImageView ivRight = holder.getView(R.id.iv_right_img);

        //先默认置为默认图
        ivLeft.setImageResource(R.drawable.ic_yuangu_place);
        ivCenter.setImageResource(R.drawable.ic_yuangu_place);
        ivRight.setImageResource(R.drawable.ic_yuangu_place);

        // With a null or empty sub-list the slots keep the visibility and titles of the holder's
        // last binding. Otherwise the left slot shows and the others start INVISIBLE, keeping
        // their space; for example two entries show left and center while right stays INVISIBLE
        // with an empty title.
        if (listBeanXList != null && listBeanXList.size() > 0) {
            ivLeft.setVisibility(View.VISIBLE);
            ivCenter.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);

            HomeModel.HomeztBean.ListBeanX listX = listBeanXList.get(0);
            String color = listX.getColor();
            String subtitle = listX.getSubtitle();
            holder.setText(R.id.tv_left_title, TextUtils.isEmpty(subtitle) ? "" : subtitle);

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // non-empty color must be a valid form such as #RRGGBB; an empty one keeps the text's
            // previous color.
            if (!TextUtils.isEmpty(color)) {
                holder.setTextColor(R.id.tv_left_title, Color.parseColor(color));
            }

            String mpicurl = listX.getPicurl();
            String url = ImageUrlUtils.getImageUrl(mpicurl, AppConstants.IMAGE_STYLE_BANNER);
            GlideUtils.loadImageOrGif(context, url, ivLeft);

            // Center and right titles are cleared here so that slots skipped by the later size
            // checks do not show text from an earlier card.
            holder.setText(R.id.tv_center_title, "");
            holder.setText(R.id.tv_right_title, "");

            if (listBeanXList.size()>1) {
                ivCenter.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.INVISIBLE);

                HomeModel.HomeztBean.ListBeanX listXCenter = listBeanXList.get(1);
                String colorC = listXCenter.getColor();
                String subtitleC = listXCenter.getSubtitle();
                holder.setText(R.id.tv_center_title, TextUtils.isEmpty(subtitleC) ? "" : subtitleC);

                if (!TextUtils.isEmpty(colorC)) {
                    holder.setTextColor(R.id.tv_center_title, Color.parseColor(colorC));
                }

                String  mpicurlC= listXCenter.getPicurl();
                String urlC = ImageUrlUtils.getImageUrl(mpicurlC, AppConstants.IMAGE_STYLE_BANNER);
                GlideUtils.loadImageOrGif(context, urlC, ivCenter);
            }

            // This check is separate from the previous one but passes only when there are at least
            // three entries, so the right slot is never filled without the center.
            if (listBeanXList.size()>2) {
                ivRight.setVisibility(View.VISIBLE);
                HomeModel.HomeztBean.ListBeanX listXRight = listBeanXList.get(2);
                String colorR = listXRight.getColor();
                String subtitleR = listXRight.getSubtitle();
                holder.setText(R.id.tv_right_title, TextUtils.isEmpty(subtitleR) ? "" : subtitleR);

                if (!TextUtils.isEmpty(colorR)) {
                    holder.setTextColor(R.id.tv_right_title, Color.parseColor(colorR));
                }

                String  mpicurlR= listXRight.getPicurl();
                String urlR = ImageUrlUtils.getImageUrl(mpicurlR, AppConstants.IMAGE_STYLE_BANNER);
                GlideUtils.loadImageOrGif(context, urlR, ivRight);
            }
        }
        //endregion

        holder.addOnClickListener(R.id.iv_left_img, R.id.iv_center_img, R.id.iv_right_img, R.id.ly_top);
    }
}
