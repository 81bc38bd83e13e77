/*
 * Shows topic tags as floating cards. bindItem styles each card by its layout position: the
 * position modulo 4 picks one of four backgrounds, even positions get a full-size image and a 13
 * sp title, odd ones an image scaled to 4/5 and a 10 sp title. Attaching a row starts an endless
 * up-and-down translationY animation after a random delay, and detaching cancels it.
 * runningAnimators holds one animator per item view and animatedPositions records per position
 * whether the float has started, so the attach and detach callbacks together keep at most one
 * animation running on each view.
 */
package com.cn.nordenor.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.Random;

/**
 * Description: 专题主题-标签Adapter
 */
public class ThematicTagAdapter extends BaseQuickAdapter<ThematicTopBean.YanXuanListBean, BaseViewHolder> {
    private final Context mContext;
    private Random random = new Random();
    private int randomMax = 1000;
    private int randomMin = 500;
    /**
     * Positions whose float animation has started. Entries are put as true when the animation
     * starts and as false when the row detaches, so a reattached row starts it again.
     */
    private HashMap<Integer, Boolean> animatedPositions = new HashMap<>();
    /**
     * One animator per item view; each start cancels and replaces the old one, and each detach
     * removes and cancels it.
     */
    private HashMap<View, ObjectAnimator> runningAnimators = new HashMap<>();

    public ThematicTagAdapter(Context context) {
        super(R.layout.item_thematic_tag, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicTopBean.YanXuanListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ThematicTopBean.YanXuanListBean bean) {
        String title = bean.getColtitle();
        String picture = bean.getPicurl();
        int startDelay = random.nextInt(randomMax) % (randomMax - randomMin + 1);
        // Layout position, not the item's data, decides the background and size, so a card's look
        // follows its place in the list.
        int position = holder.getLayoutPosition();
        QMUILinearLayout ly = holder.getView(R.id.ly_parent);
        //添加背景
        switch (holder.getLayoutPosition() % 4) {
            case 0:
                ly.setBackgroundResource(R.drawable.item_bg_1);
                break;
            case 1:
                ly.setBackgroundResource(R.drawable.item_bg_2);
                break;
            case 2:
                ly.setBackgroundResource(R.drawable.item_bg_3);
                break;
            case 3:
                ly.setBackgroundResource(R.drawable.item_bg_4);
                break;
        }
        // Radius 20 dp; 14 and 0.8f are passed as the shadow arguments.
        ly.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 20), 14, 0.8f);
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        TextView tvTitle = holder.getView(R.id.tv_title);
        //修改商品图片大小
        if (position % 2 == 0) {
            layoutParams.width = QMUIDisplayHelper.dp2px(mContext, 95);
            layoutParams.height = QMUIDisplayHelper.dp2px(mContext, 75);
            tvTitle.setTextSize(13);
        } else {
            // Odd positions shrink both sides to 4/5; at density 3, 285 x 225 px becomes 228 x 180
            // px.
            layoutParams.width = QMUIDisplayHelper.dp2px(mContext, 95) * 4 / 5;
            layoutParams.height = QMUIDisplayHelper.dp2px(mContext, 75) * 4 / 5;
            tvTitle.setTextSize(10);
        }
        //加载图片
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(picture, AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
        //设置文字
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        Boolean animated = animatedPositions.get(position);
        // nextInt(1000) gives 0..999, % 501 maps that to 0..500, and adding 500 gives a delay of
        // 500..1000 ms; for example 700 % 501 = 199, so the delay is 699 ms.
        int startDelay = random.nextInt(randomMax) % (randomMax - randomMin + 1) + randomMin;
        // A missing entry and false both start the animation. True skips it, so a running
        // animation is not started twice.
        if (animated == null) {
            startFloatAnimation(position, holder.itemView, startDelay, 4, -4, 4);
        } else {
            if (!animated) {
                startFloatAnimation(position, holder.itemView, startDelay, 4, -4, 4);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Detach does all its work, including the base call, through clearItemAnimation.
        clearItemAnimation(holder);
    }

    public void clearItemAnimation(BaseViewHolder holder) {
        // The base detach handling runs here, so calling this method directly also performs it.
        super.onViewDetachedFromWindow(holder);
        // clearAnimation stops view-level Animation objects only; the property animator is
        // cancelled separately below.
        holder.itemView.clearAnimation();
        ObjectAnimator animator = runningAnimators.remove(holder.itemView);
        if (animator != null) {
            animator.cancel();
        }
        // Marked false rather than removed, so the next attach at this position restarts the
        // float.
        animatedPositions.put(holder.getLayoutPosition(), false);
    }

    /**
     * 浮动动画开启
     *
     * @param position 条目位置
     * @param view     执行动画的view
     * @param delay    动画延迟
     * @param dis      translationY取值
     */
    private void startFloatAnimation(int position, View view, int delay, float... dis) {
        // Cancelling an animator already on this view keeps two from driving translationY at once.
        ObjectAnimator previous = runningAnimators.remove(view);
        if (previous != null) {
            previous.cancel();
        }
        // translationY goes 4 to -4 to 4 px, so each 2000 ms cycle ends where it began and the
        // restart shows no jump.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", dis);
        runningAnimators.put(view, objectAnimator);
        objectAnimator.setDuration(2000);
        objectAnimator.setStartDelay(delay);
        // An INFINITE repeat never ends on its own; only a cancel stops it.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
        // Recorded after start, so later attaches at this position skip starting until a detach
        // sets it to false.
        animatedPositions.put(position, true);
    }
}
