/*
 * Drives the article editor as one multi-type list with text, picture, product, video and divider
 * rows, mapped to view types 1 to 5. Each bind first sets the row's move-up controls by position,
 * then fills the type-specific views, then registers delete, move-up and insert as child clicks
 * for every row. Text rows report each edit through TextChangeListener with the row position
 * captured at bind time. Video rows configure an inline player that plays muted and unmutes only
 * while in fullscreen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ArticleBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 编辑文章列表adapter：文字、图片、商品、视频、分割线
 */

public class EditArticleAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {

    private final Context context;
    /**
     * Display width for picture rows: the screen width minus 24dp, passed to the loader so the
     * height follows the image's proportions.
     */
    private final int imageWidth;

    private TextChangeListener listener;
    /**
     * While true, every text row bound requests focus; rows bound while it is false only lose
     * focus.
     */
    private boolean focusOnBind;

    public EditArticleAdapter(Context context) {
        super(null);
        this.context = context;
        // The numbers here must match what each ArticleBean returns as its item type, or the row
        // inflates the wrong layout.
        addItemType(1, R.layout.item_article_text);
        addItemType(2, R.layout.item_article_pic);
        addItemType(3, R.layout.item_article_product);
        addItemType(4, R.layout.item_article_video);
        addItemType(5, R.layout.item_article_line);

        // 图片宽度
        imageWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24);
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setFocusOnBind(boolean focusOnBind) {
        this.focusOnBind = focusOnBind;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, ArticleBean item) {
        int type = holder.getItemViewType();
        int pos = holder.getLayoutPosition();
        // The first row hides tv_up and line1; every other row shows them.
        if (pos == 0) {
            holder.setGone(R.id.tv_up, false);
            holder.setGone(R.id.line1, false);
        } else {
            holder.setGone(R.id.tv_up, true);
            holder.setGone(R.id.line1, true);
        }
        switch (type) {
            case 1:
                EditText editText = holder.getView(R.id.edit_content);
                // Focus is cleared first so that a recycled EditText does not keep focus from its
                // previous row.
                editText.clearFocus();
                if (focusOnBind) {
                    editText.requestFocus();
                }

                String content = item.getContent();
                // The watcher from the previous bind is kept in the view tag and removed before
                // setText. Otherwise setText would report this row's content under the old
                // position, and reused views would pile up watchers.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                if (TextUtils.isEmpty(content)) {
                    editText.setText("");
                } else {
                    editText.setText(content);
                    // The cursor is put at the end of the restored text.
                    editText.setSelection(content.length());
                }

                // The watcher captures pos as a value, so it keeps reporting this index until the
                // row is bound again.
                TextWatcher watcher = createTextWatcher(pos);
                editText.addTextChangedListener(watcher);
                editText.setTag(watcher);


                break;
            case 2:
                ImageView ivImg = holder.getView(R.id.iv_img);
                // The previous image is blanked before the new load so that a recycled row does
                // not briefly show the old picture.
                ivImg.setImageResource(R.color.transparent);
                String picUrl = item.getContent();
                String finalPicUrl = ImageUrlUtils.getImageUrl(picUrl);
                GlideUtils.loadScaledWidth(context, finalPicUrl, ivImg, imageWidth);
                break;
            case 3:

                ArticleBean.ProductBean product = item.getProduct();
                if (product == null) {
                    // A missing product skips the product fields; the click registrations below
                    // still apply to this row.
                    break;
                }

                // The price is prefixed with the string resource m and formatted by AppUtils.
                holder.setText(R.id.tv_title, product.getName()).setText(R.id.tv_price, context.getString(R.string.m)
                        + AppUtils.formatPrice(product.getPrice()));
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(product.getPicurl(), AppConstants.THUMB_SIZE),
                        holder.getView(R.id.iv_good));
                break;
            case 4:
                GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), holder.getView(R.id.iv_thumb));
                QMUIFrameLayout lyPlayer = holder.getView(R.id.ly_player);
                lyPlayer.setRadius(QMUIDisplayHelper.dp2px(context, 5));
                // The thumbnail goes to iv_thumb, and setupVideo also builds a separate cover view
                // for the player.
                setupVideo((StandardGSYVideoPlayer) holder.getView(R.id.video_player), item);
                break;

            default:
                break;
        }
        // These run after the switch, so they apply to every row type, including dividers and
        // product rows with no product.
        holder.addOnClickListener(R.id.tv_delete);
        holder.addOnClickListener(R.id.tv_up);
        holder.addOnClickListener(R.id.tv_insert);

    }

    private void setupVideo(final StandardGSYVideoPlayer gsyVideoPlayer, ArticleBean item) {

        // A new cover ImageView is created on each bind and handed to the player as its thumbnail.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 封面图片
        String thumb = item.getPicurl();
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(thumb), imageView);

        // Touch gestures, rotation and full-screen locking are off, playback is not cached, and
        // the player is tagged with the adapter's TAG.
        GSYVideoOptionBuilder optionBuilder = new GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setThumbImageView(imageView)
            .setUrl(ImageUrlUtils.getImageUrl(item.getContent()))
            .setVideoTitle("")
            .setCacheWithPlay(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setPlayTag(TAG)
            .setShowFullAnimation(true)
            .setNeedLockFull(false)
            .setAutoFullWithSize(false)
            .setVideoAllCallBack(new GSYSampleCallBack() {

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // 静音控制
                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                        // GSYVideoManager is a shared singleton, so muting here affects whichever
                        // video is currently playing; inline playback starts muted.
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    // Leaving fullscreen mutes again, so sound only plays while the player is
                    // fullscreen.
                    GSYVideoManager.instance().setNeedMute(true);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    GSYVideoManager.instance().setNeedMute(false);
                    // objects[0] is cast to String and used as the fullscreen title; this depends
                    // on the player passing the title first.
                    gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }
            });

        optionBuilder.build(gsyVideoPlayer);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE); //不显示标题
        // The inline player hides its title and back button; the fullscreen copy sets its own
        // title in onEnterFullscreen.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);    //不显示返回键

        //全屏播放
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player in a fullscreen window, with both bar-hiding flags set.
                gsyVideoPlayer.startWindowFullscreen(context, true, true);
            }
        });
    }


    /**
     * Receives each finished edit of a text row with the row position from its last bind.
     */
    public interface TextChangeListener {
        void onTextEdited(Editable editable, int pos);
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    private TextWatcher createTextWatcher(int pos) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    // With no listener set, edits are kept in the EditText but not reported.
                    listener.onTextEdited(editable, pos);
                }
            }
        };
    }
}
