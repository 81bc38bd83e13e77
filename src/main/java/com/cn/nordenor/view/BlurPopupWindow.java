/*
 * Wraps a PopupWindow whose root FrameLayout is shown offsetY pixels from the top and sized to the
 * rest of the screen. Each show rebuilds the background from a downscaled, blurred snapshot of the
 * activity's decor view, with the tint layered on top. The content is built once, on the first
 * show, through the onCreatView hook. Subclasses override onCreatView and onClick, and views
 * passed to setClickableItems send their clicks to onClick.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cn.nordenor.utils.BlurUtils;

/**
 * 毛玻璃弹窗：从 offsetY 起盖住屏幕下方，背景是当前界面截图模糊后再叠一层 tintColor。
 * 内容在第一次 show 时由子类的 onCreatView 加到根布局里；setClickableItems 的视图点击交给 onClick。
 */
public class BlurPopupWindow implements View.OnClickListener {
    private static final float BLUR_RADIUS = 8f;
    /**
     * The snapshot is drawn at 1/8 size to make blurring cheaper; the blur radius is scaled to
     * match.
     */
    private static final int BLUR_SCALE = 8;
    private final Context context;
    private final View anchor;
    private final int tintColor;
    private final int offsetY;
    private final FrameLayout rootView;
    private final PopupWindow popupWindow;
    /**
     * Guards onCreatView so the content is added only once across repeated shows.
     */
    private boolean created;

    public BlurPopupWindow(Context context, View anchor, int tintColor, int offsetY) {
        this.context = context;
        this.anchor = anchor;
        this.tintColor = tintColor;
        this.offsetY = offsetY;
        rootView = new FrameLayout(context);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Height is clamped to at least 1 pixel when offsetY reaches the screen height.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, screenHeight - offsetY));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /** 子类在此把内容加入 parent。 */
    public void onCreatView(FrameLayout parent) {
    }

    public void setClickableItems(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public PopupWindow getPopWindow() {
        return popupWindow;
    }

    public void show() {
        if (!created) {
            created = true;
            onCreatView(rootView);
        }
        // Rebuilt on every show, so the blur matches whatever is on screen at that moment.
        rootView.setBackground(createBackground());
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, offsetY);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** 显示中按返回键时关闭弹窗并返回 true。 */
    public boolean onBackpressed() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    private Drawable createBackground() {
        Drawable tint = new ColorDrawable(tintColor);
        // Without an Activity context, or before the decor view has a size, only the plain tint is
        // used.
        if (!(context instanceof Activity)) {
            return tint;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight() - offsetY;
        if (w <= 0 || h <= 0) {
            return tint;
        }
        try {
            // The +1 keeps each dimension at least 1 pixel even when it is below BLUR_SCALE. For
            // example, a width of 1080 gives 136 pixels.
            Bitmap shot = Bitmap.createBitmap(w / BLUR_SCALE + 1, h / BLUR_SCALE + 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            // Scale first, then translate by -offsetY in unscaled units, so only the screen area
            // below offsetY lands in the bitmap.
            canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
            canvas.translate(0, -offsetY);
            decor.draw(canvas);
            // The radius works out to 8 / 8 * 2 = 2 pixels in the downscaled bitmap.
            Bitmap blurred = BlurUtils.blurBitmap(context, shot, BLUR_RADIUS / BLUR_SCALE * 2, shot.getWidth(), shot.getHeight());
            return new LayerDrawable(new Drawable[]{new BitmapDrawable(context.getResources(), blurred), tint});
        } catch (Throwable e) {
            return tint;
        }
    }
}
