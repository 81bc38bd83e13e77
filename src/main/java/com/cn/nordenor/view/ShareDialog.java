/*
 * Full-screen poster dialog that shows a QR code for the stored share URL over a scaled background
 * and slides a share panel up from the bottom. show widens the window and, after the first layout,
 * animates lyShare from its own height down to zero. Cancel and the QR area run the reverse
 * animation and dismiss at its end. The two share buttons snapshot lyDrawBg into bitmap and send
 * it to WeChat as an image from a background thread, with scene 0 for lin_wx and 1 for lin_pyq.
 */
package com.cn.nordenor.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private View lyShare;
    private FrameLayout lyQrCode;
    private FrameLayout lyDrawBg;
    private ImageView ivBg;
    /**
     * Snapshot of the poster taken by shareWx; it is recycled by the wrapper that
     * setOnDismissListener installs.
     */
    private Bitmap bitmap;
    private ImageView ivPoster;

    public ShareDialog(Activity activity) {
        super(activity, R.style.Dialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poster);
        initView();
    }

    private void initView() {
        // The QR code is 110dp square and encodes the URL taken from UserPreferences.
        Bitmap qrCode = CodeCreator.createQRCode(UserPreferences.getShareUrl(), QMUIDisplayHelper.dp2px(getContext(), 110), QMUIDisplayHelper.dp2px(getContext(), 110),
                null);
        ivPoster = findViewById(R.id.iv_poster);
        ivPoster.setImageBitmap(qrCode);
        ivPoster.setOnClickListener(this);

        lyShare = findViewById(R.id.ly_share);
        lyQrCode = findViewById(R.id.ly_qr_code);
        lyDrawBg = findViewById(R.id.ly_draw_bg);
        ivBg = findViewById(R.id.iv_bg);
        // Target width of the background is the screen width less 60dp; for example, 1080 px less
        // 180 px at density 3 gives 900.
        int bgWidth = QMUIDisplayHelper.getScreenWidth(mActivity) - QMUIDisplayHelper.dp2px(mActivity, 60);
        Glide.with(mActivity).asBitmap().load(R.drawable.ic_share_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int imageHeight = resource.getHeight();
                int imageWidth = resource.getWidth();
                // Keeps the image's aspect ratio at that width: a 750 by 1334 image gives 900 *
                // 1334 / 750 = 1600 px, with integer division dropping the fraction. The QR image
                // is then lifted by a sixth of that height, 266 px here.
                int bgHeightNew = bgWidth * imageHeight / imageWidth;
                ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                layoutParams.height = bgHeightNew;
                layoutParams.width = bgWidth;
                ivBg.setImageBitmap(resource);
                FrameLayout.LayoutParams posterParams = (FrameLayout.LayoutParams) ivPoster.getLayoutParams();
                posterParams.bottomMargin = bgHeightNew * 1 / 6;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure the error drawable is shown, and the layout size stays as set in XML.
                ivBg.setImageDrawable(errorDrawable);
            }
        });


        lyQrCode.setOnClickListener(this);
        findViewById(R.id.lin_pyq).setOnClickListener(this);
        findViewById(R.id.lin_wx).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void show() {
        // Window attributes are set after super.show so the window exists; the sheet fills the
        // screen and its decor padding is removed.
        super.show();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        ViewTreeObserver vto = lyShare.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the slide-in starts only once, after lyShare has a
                // measured height.
                lyShare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = lyShare.getHeight();
                // Stored for the slide-out. Until this runs it is 0, so closing earlier animates
                // from 0 to 0 and dismisses at once.
                ShareDialog.this.height = height;
                startAnim(height, 0, 500, false);

            }
        });
    }

    private int height;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_qr_code:
                startAnim(0, height, 500, true);
                break;
            case R.id.tv_cancle:
                startAnim(0, height, 500, true);
                break;
            case R.id.lin_wx:
                shareWx(0);
                break;
            case R.id.lin_pyq:
                shareWx(1);
                break;
        }
    }

    private void shareWx(int mTargetScene) {
        // The view snapshot is taken on the calling UI thread; only saving the file and sending
        // the request move to the new thread.
        bitmap = QMUIDrawableHelper.createBitmapFromView(lyDrawBg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = FileUtils.saveBitmap(bitmap);
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.imagePath = file.getPath();
                    final WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = mTargetScene;
                    // Any failure, such as one from saving the file, is only printed, and the
                    // dialog stays open.
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private String buildTransaction(final String type) {
        // Returns type followed by the current time in milliseconds, or just the time when type is
        // null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void setOnDismissListener(@Nullable final OnDismissListener listener) {
        // Wraps the given listener so that bitmap is recycled after it runs. The recycle only
        // happens once this method has been called, even if the listener passed in is null.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * Animates lyShare's vertical offset from start to end on a decelerating curve. When
     * isNeedDismiss is set, the frame whose value equals end dismisses the dialog.
     */
    private void startAnim(final int start, final int end, int duration, final boolean isNeedDismiss) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                lyShare.setTranslationY(value);
                if (end == value && isNeedDismiss) {
                    dismiss();
                }

            }
        });
        valueAnimator.start();
    }


}
