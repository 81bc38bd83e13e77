// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): a popup that shows a content view beside an anchor.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;

public class QMUIPopup extends QMUIBasePopup {
    public static final int DIRECTION_NONE = 2;

    public QMUIPopup(Context context, int direction) {
        super(context);
    }
}
