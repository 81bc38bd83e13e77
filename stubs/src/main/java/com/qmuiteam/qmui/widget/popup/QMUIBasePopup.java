// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): the base of QMUI's popups, a PopupWindow holder.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public abstract class QMUIBasePopup {
    protected final Context mContext;
    protected final PopupWindow mWindow;

    public QMUIBasePopup(Context context) {
        mContext = context;
        mWindow = new PopupWindow(context);
    }

    public void setContentView(View view) {
        mWindow.setContentView(view);
    }

    public void show(View anchor) {
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
