// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): an image button that dims while pressed.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class QMUIAlphaImageButton extends ImageButton {
    private static final float PRESSED_ALPHA = 0.5f;
    private boolean changeAlphaWhenPress = true;

    public QMUIAlphaImageButton(Context context) {
        this(context, null);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha changes only for presses while the button is enabled; QMUI also dims a disabled
        // button.
        if (changeAlphaWhenPress && isEnabled()) {
            setAlpha(pressed ? PRESSED_ALPHA : 1f);
        }
    }
}
