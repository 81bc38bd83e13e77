/*
 * Supplies the status view for each state change: it reuses a passed-in GlobalLoadingStatusView or
 * builds one, applies the status, and hides the message text when the holder's data equals the
 * hide marker.
 */
package com.cn.nordenor.view.loadding;

import android.view.View;

import com.cn.nordenor.image.AppConstants;

public class GlobalAdapter implements Gloading.Adapter {
    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView v = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            v = (GlobalLoadingStatusView) convertView;
        }

        // A reused view keeps the retry task it was first built with.
        if (v == null) {
            v = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        v.setStatus(status);
        Object data = holder.getData();
        // 数据为该标记时隐藏提示文字
        v.setMsgViewVisibility(!AppConstants.HIDE_MSG_DATA.equals(data));
        return v;
    }
}
