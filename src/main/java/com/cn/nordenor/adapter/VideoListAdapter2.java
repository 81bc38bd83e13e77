/*
 * Binds each VideoListBean2 into a full-screen short-video row: counters with text labels in place
 * of zero, a title whose @-mentions can be tapped, either a product line or a location, like and
 * collect states, the author avatar and a spinning avatar disc. The manageMode flag, fixed at
 * construction, decides which controls appear. In manage mode the viewer's own posts show a delete
 * button and view count instead of share and input. BaseQuickAdapter calls convert for each row,
 * which hands off to bindItem. Listed child views report taps to the adapter's item-child-click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.cn.nordenor.view.MultiSampleVideo;
import com.cn.nordenor.view.like.ShineButton;

public class VideoListAdapter2 extends BaseQuickAdapter<VideoListBean2, BaseViewHolder> {
    private Context context;
    private final boolean manageMode;

    public VideoListAdapter2(Context context, boolean manageMode) {
        super(R.layout.item_video_list2);
        this.context = context;
        this.manageMode = manageMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean2 item) {
        bindItem(helper, item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(BaseViewHolder helper, VideoListBean2 item) {
        // A zero count shows a word label instead of a number, so 0 likes shows "赞" and 12 likes
        // shows "12"; comments, shares and collections follow the same rule.
        helper.setText(R.id.tv_like_count, item.getLikes() == 0 ? "赞" : "" + item.getLikes())
                .setText(R.id.tv_recomment_count, item.getComments() == 0 ? "写评论" : "" + item.getComments())
                .setText(R.id.tv_share_count, item.getSharesCount() == 0 ? "分享" : "" + item.getSharesCount())
                .setText(R.id.tv_user_name, "@" + item.getNickname())
                .setText(R.id.tv_collection_count, item.getCollectcount() == 0 ? "收藏" : "" + item.getCollectcount())
                .setImageResource(R.id.iv_collection, item.isCollection() ? R.drawable.img_video_collection_sel : R.drawable.img_video_collection_nol)
        ;
        //名称
        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        // LinkMovementMethod is needed for clickable spans produced by AitTextFormatter to react
        // to taps; without it the mentions render but do nothing.
        tv_product_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_product_name.setText(TextUtils.isEmpty(item.getTitle()) ? "" : AitTextFormatter.format(item.getTitle(), context));
        //商品
        TextView tv_product = helper.getView(R.id.tv_product);
        // A productId of 0 means no linked product, so the shopping line is hidden; its text is
        // still set so the view never shows a previous row's title.
        tv_product.setVisibility(item.getProductId() == 0 ? View.GONE : View.VISIBLE);
        tv_product.setText("购物    " + item.getColtitle());
        //地点
        if (item.getProductId() == 0) {
            TextView tv_loc = helper.getView(R.id.tv_loc);
            tv_loc.setVisibility(TextUtils.isEmpty(item.getAddress()) ? View.GONE : View.VISIBLE);
            tv_loc.setText(item.getAddress());
        } else {
            helper.setGone(R.id.tv_loc, false);
        }
        ShineButton btn_like = helper.getView(R.id.btn_like);
        btn_like.setChecked(item.isIslike());
        helper.setGone(R.id.ly_input, !manageMode)
        ;
        // The time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown as relative text,
        // but only outside manage mode; an empty addtime hides it in either mode.
        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setGone(R.id.tv_time, manageMode);
            helper.setText(R.id.tv_time, DateUtils.getTimeAgo(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getAddtime())));
        } else {
            helper.setGone(R.id.tv_time, false);
        }
        if (manageMode) {
            // Ownership is tested by comparing the stored user id with the item's numeric userId
            // turned into a string, e.g. "42" equals "" + 42.
            if (UserPreferences.getUserId().equals("" + item.getUserId())) {
                helper.setGone(R.id.iv_img_delete, true);
                helper.setGone(R.id.ly_share, false);
                helper.setGone(R.id.ly_input, false);
                helper.setGone(R.id.ly_look, true);
                helper.setText(R.id.tv_look, item.getViewsCount() + " 浏览");
            } else {
                helper.setGone(R.id.iv_img_delete, false);
                helper.setGone(R.id.ly_share, true);
                helper.setGone(R.id.ly_input, true);
                helper.setGone(R.id.ly_look, false);
            }
        } else {
            helper.setGone(R.id.iv_img_delete, false);
            helper.setGone(R.id.ly_input, false);
            helper.setGone(R.id.ly_look, false);
        }


        // The same avatar URL is loaded into two image views, the top avatar and the second avatar
        // view.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_shop_avatar));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_shop_avatar_2));
        // setGone shows the view when its flag is true, so the follow icon appears only while the
        // viewer does not yet follow the author.
        helper.setGone(R.id.iv_attention, !item.isIsCare());

        final View ly_bottom_avatar = helper.getView(R.id.ly_bottom_avatar);

        // Called on every bind; startRotation resumes an existing animator kept on the view rather
        // than starting a second one.
        startRotation(ly_bottom_avatar);
        MultiSampleVideo videoView = helper.getView(R.id.video_view);

        // These ids are only registered here; taps on them reach whatever OnItemChildClickListener
        // the host set on this adapter.
        helper.addOnClickListener(R.id.tv_product, R.id.btn_like, R.id.ly_comment, R.id.ly_share, R.id.iv_shop_avatar,
                R.id.iv_attention, R.id.ly_input, R.id.ly_look, R.id.btn_permission, R.id.iv_img_delete, R.id.iv_at,
                R.id.emoji_keyboard_toggle, R.id.ly_collection
        )
        ;
    }

    /**
     * Makes the disc turn one full circle every 7000 ms (7 * 1000) with a linear interpolator,
     * repeating without end (repeat count -1). The animator is kept in the view's tag. A recycled
     * view that already holds one is resumed instead of getting a new animator that would fight
     * the old one.
     */
    private void startRotation(View ly_bottom_avatar) {
        //图片旋转
        ObjectAnimator mAnimator, animator = null;

        if (ly_bottom_avatar.getTag() instanceof ObjectAnimator) {
            mAnimator = (ObjectAnimator) ly_bottom_avatar.getTag();
            if (null != mAnimator) {
                mAnimator.resume();
            } else {
                animator = ObjectAnimator.ofFloat(ly_bottom_avatar, "rotation", 0F, 360.0F);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(7 * 1000);
                animator.setRepeatCount(-1);
                animator.start();
                // Storing the animator in the tag is what lets the next bind of this recycled view
                // find it at the instanceof check above.
                ly_bottom_avatar.setTag(animator);
            }

        } else {
            animator = ObjectAnimator.ofFloat(ly_bottom_avatar, "rotation", 0F, 360.0F);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(7 * 1000);
            animator.setRepeatCount(-1);
            animator.start();
            ly_bottom_avatar.setTag(animator);
        }

    }
}
