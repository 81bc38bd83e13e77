/*
 * Binds home-page module cards. Each card gets a title, a top tag or a live badge, up to two
 * picture slots (left and right) with titles, subtitles and play icons, and an optional countdown.
 * setNewData stamps the arrival of each data set with the monotonic clock, and bindData subtracts
 * the time elapsed since then from the server-relative remaining time, so a countdown rebound
 * while scrolling keeps pace. The tag and subtitle default colours are captured from the first
 * bound views and kept in fields, so recycled views can be reset before per-item colours apply.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;

import java.util.List;

public class UchooseHomeModelAdapter extends BaseQuickAdapter<UchooseHomeBean.HomeztBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * One quarter of the screen width less 52 dp, used as the fixed height of both picture slots;
     * a 1080 px screen at 3x density gives (1080 - 156) / 4 = 231 px.
     */
    private final int itemWidth;//item宽
    /**
     * Default tag text colours, captured on the first bind and restored whenever an item has no
     * colour of its own; the two subtitle fields do the same for the left and right subtitles.
     */
    private ColorStateList tagTextColors;
    private ColorStateList rightSubtitleColors;
    private ColorStateList leftSubtitleColors;
    /**
     * elapsedRealtime is monotonic, so changing the device's wall clock between arrival and bind
     * does not shift the countdowns.
     */
    private long dataTime;//数据到达时刻

    public UchooseHomeModelAdapter(Context context) {
        super(R.layout.item_home_model, null);
        this.mContext = context;
        this.itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(mContext) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 52)) / 4;//平分item:（屏宽-边距-间距）/一行item个数
    }

    @Override
    public void setNewData(List<UchooseHomeBean.HomeztBean> data) {
        // Stamped before the list is replaced, so every countdown bound from this list counts from
        // the moment it arrived.
        dataTime = SystemClock.elapsedRealtime();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UchooseHomeBean.HomeztBean item) {
        bindData(baseViewHolder, item);
    }

    /*渲染数据*/
    protected void bindData(BaseViewHolder baseViewHolder, UchooseHomeBean.HomeztBean homeztBean) {
        /*外层布局*/
        View ly_parent = baseViewHolder.getView(R.id.ly_parent);
        // Both branches set a background, so a view recycled from position 0 never keeps the
        // gradient.
        if (baseViewHolder.getLayoutPosition() == 0) {//第一卡片背景图
            ly_parent.setBackgroundResource(R.drawable.shape_gradient_ffdcd4_radius_5);
        } else {//其他背景色
            ly_parent.setBackgroundResource(R.drawable.shape_bai_5);
        }
        String title = homeztBean.getTitle();//标题
        String biaoqian = homeztBean.getBiaoqian();//标签
        boolean isxianshi = homeztBean.isIsxianshi();//限时?
        boolean isshortvideo = homeztBean.isIsshortvideo();//视频?
        String color = homeztBean.getBiaoqian_color();
        boolean islive_open = homeztBean.isIslive_open();//直播?
        List<UchooseHomeBean.HomeztBean.ListBean> listBeans = homeztBean.getList();

        /*顶标签*/
        TextView tv_tag = ((TextView) baseViewHolder.getView(R.id.tv_tag));
        // Captured only once, because later binds overwrite the view's colour and reading it again
        // would pick up another item's colour.
        if (tagTextColors == null) {
            tagTextColors = tv_tag.getTextColors();
        }
        LinearLayout ly_live = ((LinearLayout) baseViewHolder.getView(R.id.ly_live));

        // 标题为空则隐藏
        baseViewHolder.setGone(R.id.tv_title, !TextUtils.isEmpty(title));
        // 标题
        baseViewHolder.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title);
        // 标签
        baseViewHolder.setText(R.id.tv_tag, TextUtils.isEmpty(biaoqian) ? "" : biaoqian);
        // A live card hides the text tag and shows the live badge, coloured from biaoqian_color or
        // a fixed default, and restarts the badge animation on each bind.
        if (islive_open) {//开播中
            tv_tag.setVisibility(View.GONE);
            ly_live.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException on a malformed string; the catch
            // lets the rest of the bind continue with the previous background.
            try {//背景：开播
                if (TextUtils.isEmpty(color)) {
                    ly_live.setBackground(AppUtils.createRoundedDrawable(Color.parseColor("#f5437c")
                            , 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 2)));
                } else {
                    ly_live.setBackground(AppUtils.createRoundedDrawable(Color.parseColor(color)
                            , 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 2)));
                }
                VoisePlayingIcon playing_icon = (VoisePlayingIcon) baseViewHolder.getView(R.id.playing_icon);
                playing_icon.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 标签
            baseViewHolder.setGone(R.id.tv_tag, !TextUtils.isEmpty(biaoqian));
            ly_live.setVisibility(View.GONE);
            try {//背景：非直播
                if (TextUtils.isEmpty(color)) {
                    tv_tag.setBackground(AppUtils.createRoundedDrawable(Color.parseColor("#008ad1")
                            , 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 2)));
                } else {
                    tv_tag.setBackground(AppUtils.createRoundedDrawable(Color.parseColor(color)
                            , 0, 0, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 2)));
                }

                // The tag's text colour comes from the card's color field, while biaoqian_color
                // sets its background; with no color the captured default is restored, so a
                // recycled view does not keep a previous item's colour.
                String title_color = homeztBean.getColor();
                if (!TextUtils.isEmpty(title_color)) {
                    tv_tag.setTextColor(Color.parseColor(title_color));
                } else {
                    tv_tag.setTextColor(tagTextColors);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*内容-布局元素定义*/
        FrameLayout ly_left = (FrameLayout) baseViewHolder.getView(R.id.ly_left);//左
        FrameLayout ly_right = (FrameLayout) baseViewHolder.getView(R.id.ly_right);//右
        View ivPlayLeft = baseViewHolder.getView(R.id.iv_play_left);
        View ivPlayRight = baseViewHolder.getView(R.id.iv_play_right);
        ImageView iv_left_img = (ImageView) baseViewHolder.getView(R.id.iv_left_img);
        ImageView iv_right_img = (ImageView) baseViewHolder.getView(R.id.iv_right_img);
        //插画 先隐藏
        ly_left.setVisibility(View.INVISIBLE);
        ly_right.setVisibility(View.INVISIBLE);
        // 左右标题 先隐藏
        setTitleOrGone(baseViewHolder, R.id.tv_right_title, "");//右
        setTitleOrGone(baseViewHolder, R.id.tv_left_title, "");//左
        // 左右副标题 先隐藏
        setTextOrVisible(baseViewHolder, R.id.tv_left_subtitle, "");//左
        setTextOrVisible(baseViewHolder, R.id.tv_right_subtitle, "");//右
        // 设置一行item高
        ly_left.getLayoutParams().height = itemWidth;//左-定高
        ly_right.getLayoutParams().height = itemWidth;//右-定高

        // With one item, only the left slot is filled; the right slot stays INVISIBLE, keeping its
        // space, and its title row is hidden. The left play icon follows isshortvideo.
        if (null != listBeans && listBeans.size() == 1) {
            ly_left.setVisibility(View.VISIBLE);
            bindLeftItem(baseViewHolder, listBeans, iv_left_img);
            ly_right.setVisibility(View.INVISIBLE);
            baseViewHolder.setVisible(R.id.ly_title_right, false);
            if (isshortvideo) {
                ivPlayLeft.setVisibility(View.VISIBLE);
            } else {
                ivPlayLeft.setVisibility(View.GONE);
            }
            ivPlayRight.setVisibility(View.GONE);
        } else if (null != listBeans && listBeans.size() == 2) {
            // With two items, list index 0 fills the left slot and index 1 the right slot, and
            // both play icons follow isshortvideo.
            ly_left.setVisibility(View.VISIBLE);
            ly_right.setVisibility(View.VISIBLE);

            bindLeftItem(baseViewHolder, listBeans, iv_left_img);
            bindRightItem(baseViewHolder, listBeans, iv_right_img);
            baseViewHolder.setVisible(R.id.ly_title_right, true);
            if (isshortvideo) {
                ivPlayLeft.setVisibility(View.VISIBLE);
                ivPlayRight.setVisibility(View.VISIBLE);
            } else {
                ivPlayLeft.setVisibility(View.GONE);
                ivPlayRight.setVisibility(View.GONE);
            }
        }

        /*内容-时间 控制显示*/
        CountdownView ct_time = (CountdownView) baseViewHolder.getView(R.id.ct_time);
        // Visibility is set on every bind. The countdown shows and starts only when an end time is
        // present.
        ct_time.setVisibility(isxianshi && !TextUtils.isEmpty(homeztBean.getEndTime()) ? View.VISIBLE : View.GONE);
        // The countdown starts only for a time-limited card with an end time, the same condition
        // that made it visible above.
        if (isxianshi) {
            String etime = homeztBean.getEndTime();
            if (!TextUtils.isEmpty(etime)) {
                long serverTime = homeztBean.getDatenow();
                // Remaining time is measured against the server's datenow, not the device clock,
                // less the time since the data arrived. An end time one hour past datenow, bound
                // ten minutes after the data arrived, gives 3,000,000 ms.
                ct_time.start(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", etime) - serverTime - (SystemClock.elapsedRealtime() - dataTime));
            }
        }
    }

    /*右*/
    private void bindRightItem(BaseViewHolder baseViewHolder
            , List<UchooseHomeBean.HomeztBean.ListBean> listBeans, ImageView iv_right_img) {
        // right
        UchooseHomeBean.HomeztBean.ListBean listBean = listBeans.get(1);
        // Reads list index 1, so it is called only when the list has two items.
        String r_title = listBean.getTitle();//右标题
        String r_subtitle = listBean.getSubtitle();//右副标题
        String rs_color = listBean.getColor();
        // A colour without a # gets one, so "ff0000" becomes "#ff0000"; a null or empty colour
        // becomes "" and is skipped below.
        rs_color = withHashPrefix(rs_color);

        setTitleOrGone(baseViewHolder, R.id.tv_right_title, r_title);
        setTextOrVisible(baseViewHolder, R.id.tv_right_subtitle, r_subtitle);
        // The default colour is restored before this item's colour applies, so an item without a
        // color does not inherit the previous item's colour.
        rightSubtitleColors = ownColors((TextView) baseViewHolder.getView(R.id.tv_right_subtitle), rightSubtitleColors);
        try {
            // An invalid colour makes parseColor throw; after the catch the subtitle keeps the
            // default just restored.
            if (!TextUtils.isEmpty(rs_color)) {//右副标题字颜色
                baseViewHolder.setTextColor(R.id.tv_right_subtitle, Color.parseColor(rs_color));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String picurl_r = listBean.getPicurl();
        // The placeholder is set first, so a recycled view does not show the previous item's
        // picture while the new one loads.
        iv_right_img.setImageResource(R.drawable.ic_yuangu_place);
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(picurl_r, AppConstants.IMAGE_BASE_URL), iv_right_img);
    }

    /** Gives the subtitle back its own colours, kept from its first bind, before an item's colour applies. */
    private static ColorStateList ownColors(TextView subtitle, ColorStateList kept) {
        // On the first call kept is null, so the view's current colours become the stored default;
        // the caller must save the returned value back into its field.
        ColorStateList colors = kept == null ? subtitle.getTextColors() : kept;
        subtitle.setTextColor(colors);
        return colors;
    }

    /*左*/
    private void bindLeftItem(BaseViewHolder baseViewHolder
            , List<UchooseHomeBean.HomeztBean.ListBean> listBeans, ImageView iv_left_img) {
        // left
        UchooseHomeBean.HomeztBean.ListBean listBean = listBeans.get(0);
        // Mirrors bindRightItem for list index 0, keeping its own default colour in
        // leftSubtitleColors.
        String ls_color = listBean.getColor();
        ls_color = withHashPrefix(ls_color);
        String l_title = listBean.getTitle();//左标题
        String l_subtitle = listBean.getSubtitle();//左副标题

        setTitleOrGone(baseViewHolder, R.id.tv_left_title, l_title);
        setTextOrVisible(baseViewHolder, R.id.tv_left_subtitle, l_subtitle);
        leftSubtitleColors = ownColors((TextView) baseViewHolder.getView(R.id.tv_left_subtitle), leftSubtitleColors);
        try {
            if (!TextUtils.isEmpty(ls_color)) {//左副标题字颜色
                baseViewHolder.setTextColor(R.id.tv_left_subtitle, Color.parseColor(ls_color));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        String picurl_l = listBean.getPicurl();
        iv_left_img.setImageResource(R.drawable.ic_yuangu_place);
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(picurl_l, AppConstants.IMAGE_BASE_URL), iv_left_img);
    }


    private void setTitleOrGone(BaseViewHolder baseViewHolder, int id, String text) {
        // A null or empty title collapses the view (GONE), so the row closes up.
        baseViewHolder.setGone(id, !TextUtils.isEmpty(text));
        baseViewHolder.setText(id, TextUtils.isEmpty(text) ? "" : text);
    }

    private void setTextOrVisible(BaseViewHolder baseViewHolder, int id, String text) {
        // A null or empty subtitle is only made INVISIBLE and keeps its space in the layout.
        baseViewHolder.setVisible(id, !TextUtils.isEmpty(text));
        baseViewHolder.setText(id, TextUtils.isEmpty(text) ? "" : text);
    }

    private String withHashPrefix(String rs_color) {
        if (TextUtils.isEmpty(rs_color)) {
            return "";
        } else {
            // Any string that already contains a # anywhere is returned unchanged.
            if (!rs_color.contains("#")) {
                return "#" + rs_color;
            } else {
                return rs_color;
            }
        }
    }

}
