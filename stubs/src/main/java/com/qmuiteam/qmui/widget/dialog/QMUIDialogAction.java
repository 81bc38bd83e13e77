// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): one button of a dialog and its listener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    private final CharSequence text;
    private final ActionListener listener;

    public QMUIDialogAction(CharSequence text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }

    CharSequence getText() {
        return text;
    }

    void onPress(QMUIDialog dialog, int index) {
        if (listener != null) {
            listener.onClick(dialog, index);
        }
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
