/*
 * Binds a list of sections in two layouts, chosen by each bean's item type: type 0 is a titled
 * section with a text tag or live badge, up to two image cells and an optional countdown, and type
 * 1 is a rounded product banner that pages by itself. setNewData records when the data arrived,
 * and the countdown uses that moment to subtract the time already spent on screen. convert passes
 * each holder to bindItem, which resets recycled views before filling them and uses private
 * helpers for text with visibility, color strings and the left or right cell. The attach and
 * detach callbacks start and stop banner paging.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.List;

public class HomeModelAdapter extends BaseMultiItemQuickAdapter<HomeModel.HomeztBean, BaseViewHolder> {


    private final Context context;
    /**
     * Side of one image cell in pixels: the screen width less 52 dp, split four ways. Both cell
     * heights and the banner height derive from it.
     */
    private final int cellWidth;
    /**
     * Text colors of the first tag view bound, captured once. A recycled tag that got a custom
     * color can then be put back to the layout's own colors.
     */
    private ColorStateList tagTextColors;
    /**
     * Only setNewData updates it, so other ways of changing the data keep the older arrival time.
     */
    private long dataTime;//数据到达时刻

    public HomeModelAdapter(Context context) {
        super(null);
        this.context = context;
        // With a 1080 px screen at density 3, 52 dp is 156 px and each cell is (1080 - 156) / 4 =
        // 231 px.
        int padding = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 52);
        //四列平分屏幕宽度
        cellWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - padding) / 4;
        // bindItem switches on the same two values; a holder of any other view type binds nothing.
        addItemType(0, R.layout.item_home_model);
        addItemType(1, R.layout.item_home_model_banner);
    }


    @Override
    public void setNewData(List<HomeModel.HomeztBean> data) {
        // Stamped before the data is handed on, so every countdown bound from this data measures
        // elapsed time from the same moment.
        dataTime = SystemClock.elapsedRealtime();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeztBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HomeModel.HomeztBean homeztBean) {
        switch (helper.getItemViewType()) {
            case 0:
                String title = homeztBean.getTitle();
                String biaoqian = homeztBean.getBiaoqian();
                boolean isxianshi = homeztBean.isIsxianshi();
                boolean isshortvideo = homeztBean.isIsshortvideo();
                String biaoqian_color = homeztBean.getBiaoqian_color();
                boolean islive_open = homeztBean.isIslive_open();
                List<HomeModel.HomeztBean.ListBeanX> list = homeztBean.getList();

                TextView tvTag = helper.getView(R.id.tv_tag);
                if (tagTextColors == null) {
                    tagTextColors = tvTag.getTextColors();
                }
                LinearLayout ly_live = helper.getView(R.id.ly_live);
                // setGone uses GONE when the title is empty, so the empty title takes no space.
                helper.setGone(R.id.tv_title, !TextUtils.isEmpty(title));
                helper.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title)//专区名称
                        .setText(R.id.tv_tag, TextUtils.isEmpty(biaoqian) ? "" : biaoqian);

                // With the live flag set, the badge replaces the text tag, backed by
                // biaoqian_color or a default color with 2 dp corners. A color string that
                // Color.parseColor rejects throws, and the catch lets the bind go on without the
                // new background.
                if (islive_open) {//直播标签
                    tvTag.setVisibility(View.GONE);
                    ly_live.setVisibility(View.VISIBLE);
                    try {
                        if (TextUtils.isEmpty(biaoqian_color)) {
                            ly_live.setBackground(AppUtils.createRoundedDrawable(Color.parseColor("#f5437c"), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        } else {
                            ly_live.setBackground(AppUtils.createRoundedDrawable(Color.parseColor(biaoqian_color), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        }
                        helper.<VoisePlayingIcon>getView(R.id.playing_icon).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without live, the tag shows only when biaoqian has text, and its background
                    // falls back to a default color when biaoqian_color is empty.
                    helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(biaoqian));
                    ly_live.setVisibility(View.GONE);
                    try {
                        if (TextUtils.isEmpty(biaoqian_color)) {
                            tvTag.setBackground(AppUtils.createRoundedDrawable(Color.parseColor("#008ad1"), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        } else {
                            tvTag.setBackground(AppUtils.createRoundedDrawable(Color.parseColor(biaoqian_color), 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2)));
                        }
                        String labelcolor = homeztBean.getColor();
                        // With no color on the bean, the saved tagTextColors are restored, because
                        // a recycled view may still carry the previous item's color.
                        if (!TextUtils.isEmpty(labelcolor)) {
                            tvTag.setTextColor(Color.parseColor(labelcolor));
                        } else {
                            tvTag.setTextColor(tagTextColors);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FrameLayout ly_left = helper.getView(R.id.ly_left);
                FrameLayout ly_right = helper.getView(R.id.ly_right);
                View iv_play_left = helper.getView(R.id.iv_play_left);
                View iv_play_right = helper.getView(R.id.iv_play_right);
                ImageView iv_left_img = helper.getView(R.id.iv_left_img);
                ImageView iv_right_img = helper.getView(R.id.iv_right_img);
                // Both cells and their texts are cleared first because the holder is recycled. A
                // null list, or one with zero or three or more entries, matches neither branch
                // below and leaves both cells invisible with empty texts.
                ly_left.setVisibility(View.INVISIBLE);
                ly_right.setVisibility(View.INVISIBLE);
                setTextOrGone(helper, R.id.tv_right_title, "");
                setTextOrGone(helper, R.id.tv_left_title, "");
                setTextOrInvisible(helper, R.id.tv_left_subtitle, "");
                setTextOrInvisible(helper, R.id.tv_right_subtitle, "");
                // Each cell is made one cell width tall.
                ly_left.getLayoutParams().height = cellWidth;
                ly_right.getLayoutParams().height = cellWidth;
                // One entry fills only the left cell. The right title block is hidden with
                // INVISIBLE, so the left keeps its place, and only the left play icon follows
                // isshortvideo.
                if (list != null && list.size() == 1) {
                    ly_left.setVisibility(View.VISIBLE);
                    bindLeftItem(helper, list, iv_left_img);
                    ly_right.setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.ly_title_right, false);
                    if (isshortvideo) {
                        iv_play_left.setVisibility(View.VISIBLE);
                    } else {
                        iv_play_left.setVisibility(View.GONE);
                    }
                    iv_play_right.setVisibility(View.GONE);
                } else if (list != null && list.size() == 2) {
                    ly_left.setVisibility(View.VISIBLE);
                    ly_right.setVisibility(View.VISIBLE);
                    bindLeftItem(helper, list, iv_left_img);
                    bindRightItem(helper, list, iv_right_img);
                    helper.setVisible(R.id.ly_title_right, true);
                    //是否展示视频logo
                    if (isshortvideo) {
                        iv_play_left.setVisibility(View.VISIBLE);
                        iv_play_right.setVisibility(View.VISIBLE);
                    } else {
                        iv_play_left.setVisibility(View.GONE);
                        iv_play_right.setVisibility(View.GONE);
                    }
                }
                //倒计时
                CountdownView countdownView = (CountdownView) helper.getView(R.id.ct_time);
                // The countdown is hidden unless isxianshi is set and endTime is not empty.
                countdownView.setVisibility(isxianshi && !TextUtils.isEmpty(homeztBean.getEndTime()) ? View.VISIBLE : View.GONE);
                // When isxianshi is false or endTime is empty, the countdown is only hidden and
                // start is not called.
                if (isxianshi) {
                    String endTime = homeztBean.getEndTime();
                    if (!TextUtils.isEmpty(endTime)) {
                        // datenow must be in milliseconds on the same clock as dateToMillis, and the
                        // time since the data arrived is taken off. For example, an end of 10:00:00
                        // and a datenow of 09:59:00 on the same day, bound at once, give 60000 ms.
                        // A past endTime gives a negative duration.
                        long datenow = homeztBean.getDatenow();
                        countdownView.start(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endTime) - datenow - (SystemClock.elapsedRealtime() - dataTime));
                    }
                }

                // These child views report clicks through the adapter's item-child click listener
                // rather than handling them here.
                helper.addOnClickListener(R.id.ly_title, R.id.iv_left_img, R.id.iv_right_img, R.id.ly_title_left, R.id.ly_title_right);
                break;
            case 1:
                QMUIFrameLayout ly_top_banner = helper.getView(R.id.ly_top_banner);
                ly_top_banner.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
                List<HomeModel.ProductlistBean> productlist = homeztBean.getProductlist();
                // Banner setup runs only for a non-null, non-empty productlist; otherwise the
                // banner stays as the layout or an earlier bind left it.
                if (productlist != null && productlist.size() > 0) {
                    ConvenientBanner top_banner = helper.getView(R.id.top_banner);
                    // The height is two cell widths plus 8 dp and two 46 dp bands. With cellWidth
                    // 231 at density 3 that is 462 + 24 + 276 = 762 px.
                    top_banner.getLayoutParams().height = cellWidth * 2 + com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8) + com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 46) * 2;
                    top_banner.setPageIndicator(new int[]{R.drawable.indication_unselect, R.drawable.indication_select});
                    top_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    top_banner.setCanLoop(true);
                    top_banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes productlist, the same list given to setPages, and
                            // the product id goes to ProductdetailsActivity as the "id" extra.
                            HomeModel.ProductlistBean productlistBean = productlist.get(position);
                            Intent intent = new Intent(context, ProductdetailsActivity.class);
                            intent.putExtra("id", productlistBean.getId());
                            context.startActivity(intent);
                        }
                    });
                    // Pages are set again on every bind, and each page is built by a new
                    // BannerProductHolder.
                    top_banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return createViewHolder();
                        }

                        public BannerProductHolder createViewHolder() {
                            return new BannerProductHolder(context);
                        }
                    }, productlist);
                }
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Detaching goes through stopBanner, which also runs the base detach, so paging stops
        // whenever a row leaves the window.
        stopBanner(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The null check lets rows without a top_banner view skip this. Banner rows turn pages
        // every 5000 ms while attached.
        ConvenientBanner top_banner = holder.getView(R.id.top_banner);
        if (top_banner != null) {
            top_banner.startTurning(5000L);
        }
    }

    /**
     * Public so callers can stop a row's banner themselves. Because it calls the base
     * onViewDetachedFromWindow, it also serves as the whole detach callback.
     */
    public void stopBanner(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ConvenientBanner top_banner = holder.getView(R.id.top_banner);
        if (top_banner != null) {
            top_banner.stopTurning();
        }
    }

    private void bindRightItem(BaseViewHolder helper, List<HomeModel.HomeztBean.ListBeanX> list, ImageView iv_right_img) {
        // Reads the second entry, so it must only be called with at least two entries, as the
        // two-entry branch does.
        HomeModel.HomeztBean.ListBeanX listBeanX = list.get(1);
        String title = listBeanX.getTitle();
        String subtitle = listBeanX.getSubtitle();
        String color = listBeanX.getColor();
        color = ensureHashPrefix(color);
        setTextOrGone(helper, R.id.tv_right_title, title);
        setTextOrInvisible(helper, R.id.tv_right_subtitle, subtitle);
        try {
            // An empty color skips the call and keeps the subtitle's current color. A string that
            // Color.parseColor rejects is caught and likewise changes nothing.
            if (!TextUtils.isEmpty(color))
                helper.setTextColor(R.id.tv_right_subtitle, Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String picurl = listBeanX.getPicurl();
        // The placeholder is set first so a recycled image view does not show the previous item's
        // picture while the new one loads.
        iv_right_img.setImageResource(R.drawable.ic_yuangu_place);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl, AppConstants.IMAGE_SIZE), iv_right_img);
    }

    private void bindLeftItem(BaseViewHolder helper, List<HomeModel.HomeztBean.ListBeanX> list, ImageView iv_left_img) {
        // Mirrors bindRightItem for the first entry, so one entry is enough here.
        HomeModel.HomeztBean.ListBeanX listBeanX = list.get(0);
        String color = listBeanX.getColor();
        color = ensureHashPrefix(color);
        String title = listBeanX.getTitle();
        String subtitle = listBeanX.getSubtitle();
        setTextOrGone(helper, R.id.tv_left_title, title);
        setTextOrInvisible(helper, R.id.tv_left_subtitle, subtitle);
        try {
            if (!TextUtils.isEmpty(color))
                helper.setTextColor(R.id.tv_left_subtitle, Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String picurl = listBeanX.getPicurl();
        iv_left_img.setImageResource(R.drawable.ic_yuangu_place);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl, AppConstants.IMAGE_SIZE), iv_left_img);
    }

    /**
     * Empty or null text hides the view with GONE and frees its space. setTextOrInvisible below
     * uses INVISIBLE, which keeps the layout's spacing.
     */
    private void setTextOrGone(BaseViewHolder helper, int id, String title) {//true显示
        helper.setGone(id, !TextUtils.isEmpty(title));
        helper.setText(id, TextUtils.isEmpty(title) ? "" : title);
    }
    private void setTextOrInvisible(BaseViewHolder helper, int id, String title) {//true显示
        helper.setVisible(id, !TextUtils.isEmpty(title));
        helper.setText(id, TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Adds a leading # unless one appears anywhere in the string, so "a1b2c3" becomes "#a1b2c3".
     * Null or empty gives "", which callers treat as no color.
     */
    private String ensureHashPrefix(String color) {
        if (TextUtils.isEmpty(color)) {
            return "";
        }
        if (!color.contains("#")) {
            color = "#" + color;
        }
        return color;
    }
}
