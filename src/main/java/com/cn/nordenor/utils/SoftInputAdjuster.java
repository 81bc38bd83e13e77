/*
 * Resizes an activity's content view when the soft keyboard opens. It listens for global layouts,
 * measures the window's visible frame and sets the content child's height to fit the visible area.
 * When the keyboard closes it restores the height measured on the first layout. attach creates an
 * instance whose only reference is held by the listener it registers, so it lives as long as that
 * view tree observer keeps the listener.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {  
    private View contentView;  
    private FrameLayout.LayoutParams contentParams;  
    private int lastVisibleHeight;  
    private int originalHeight;
    private int statusHeight;  
    private boolean isFirstLayout = true;  
  
    public static void attach(Activity activity) {


        new SoftInputAdjuster(activity);
    }  
  
    private SoftInputAdjuster(Activity activity) {  
        statusHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.getStatusBarHeight(activity);
        // Requires the content FrameLayout to already have a child, so attach belongs after
        // setContentView; otherwise getChildAt(0) is null and the next line throws.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            @Override
            public void onGlobalLayout() {  
                if (isFirstLayout) {
                    // 获取Activity页面全屏情况下的高度
                    originalHeight = contentView.getHeight();
                    isFirstLayout = false;
                }  
                adjustLayout();  
            }  
        });  
        // Assigned after registration but before any layout callback can run on this thread. The
        // cast relies on the child of a FrameLayout carrying FrameLayout.LayoutParams.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }  

    // 重新调整跟布局的高度
    private void adjustLayout() {
        // 当前页面可见高度
        int visibleHeight = getVisibleHeight();  
        // lastVisibleHeight starts at 0, so the first layout always adjusts. An unchanged frame is
        // skipped, which also stops the requestLayout below from causing endless passes.
        if (visibleHeight != lastVisibleHeight) {
            // 根布局的实际高度
            int rootViewHeight = contentView.getRootView().getHeight();
            // 布局的实际高度-当前高度
            int heightDiff = rootViewHeight - visibleHeight;
            // 如果差距大于全屏高度的1/4说明键盘弹起
            if (heightDiff > rootViewHeight / 4) {  
                // 如果是Android 4.4以上的版本，增加状态栏高度
                if (Build.VERSION.SDK_INT >= 19) {  
                    contentParams.height = rootViewHeight - heightDiff + statusHeight;
                } else {  
                    contentParams.height = rootViewHeight - heightDiff;
                }  
              
            } else {
                // 键盘收缩后恢复原始高度
                contentParams.height = originalHeight;  
            }  
            contentView.requestLayout();  
            lastVisibleHeight = visibleHeight;  
        }  
    }  
  
    private int getVisibleHeight() {
        Rect r = new Rect();  
        contentView.getWindowVisibleDisplayFrame(r);  
        // Height of the window's visible frame, which shrinks by the part the keyboard covers.
        return r.bottom - r.top;  
    }  
}
