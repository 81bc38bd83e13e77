/*
 * Holds one WXShare for a context and opens a SharePopupWindow anchored at a view, either for a
 * title and URL or for a bitmap. The same WXShare is handed to each popup. A ShareCallback set
 * through setListener is told when the link popup reports a share click. release forwards to
 * wxShare.release and belongs at the end of the owner's use.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.view.SharePopupWindow;

public class ShareHelper {
    
    private Context context;
    private WXShare wxShare;
    private ShareCallback listener;
    public interface ShareCallback {
        void onShare();
    }
    
    /**
     * This listener goes to the WXShare, separately from the ShareCallback stored by setListener.
     */
    public void setShareListener(ShareListener listener) {
        wxShare.setListener(listener);
    }
    
    public ShareHelper(Context context) {
        this.context = context;
        wxShare = new WXShare(context);
    }
    
    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    public void showShare(View view, String title, String url) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(context);
        sharePopupWindow.setData(wxShare, title, url);
        sharePopupWindow.show(view);
        // The callback is read at click time, so setListener can be called after the popup opens.
        // The bitmap popup gets no such callback.
        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.onShareClick() {
            @Override
            public void shareClick() {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
    }
    
    public void showBitmapShare(View view, Bitmap bitmap) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(context);
        sharePopupWindow.setBitmap(wxShare, bitmap);
        sharePopupWindow.show(view);
    }
    
    public void onShareDone() {
    
    }
    
    public void release() {
        wxShare.release();
    }
}
