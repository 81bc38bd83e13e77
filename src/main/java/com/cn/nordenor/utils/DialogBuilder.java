/*
 * Collects dialog options through chained setters and turns them into a Dialog in build(). build()
 * inflates dialog_diylayout, applies the options and wires both buttons to the listener. Calls
 * must follow that order: until build has run, show and dismiss do nothing, isShowing reports
 * false and getDialog returns null, and setter changes made after build do not reach a dialog
 * already built. The listener is read only at click time, so setListener still takes effect after
 * build. Clicking a button only calls the listener; the dialog stays open unless the listener
 * dismisses it.
 */
package com.cn.nordenor.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class DialogBuilder {
    private Context context;
    private Dialog dialog;
    private boolean confirmVisible, cancelVisible, cancelable;
    private String title, message, cancelText, confirmText;
    public DialogBuilder.DialogClickListener clickListener;

    private TextView messageView, cancelView, confirmView;

    /**
     * Both buttons start visible and the dialog starts cancelable; the text fields stay null,
     * which build treats like empty, leaving the layout's own texts in place.
     */
    public DialogBuilder(Context context) {
        confirmVisible = true;
        cancelVisible = true;
        cancelable = true;
        this.context = context;
    }

    public DialogBuilder setListener(DialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return DialogBuilder.this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return DialogBuilder.this;
    }

    public DialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return DialogBuilder.this;
    }

    public DialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return DialogBuilder.this;
    }

    public DialogBuilder setConfirmVisible(boolean visible) {
        this.confirmVisible = visible;
        return DialogBuilder.this;
    }

    public DialogBuilder setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
        return DialogBuilder.this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return DialogBuilder.this;
    }

    /**
     * Each call inflates a fresh view and creates a new Dialog that replaces the held one, so
     * dismiss and isShowing then act only on the latest dialog.
     */
    public DialogBuilder build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_diylayout, null);// 得到加载view
        QMUILinearLayout layout = (QMUILinearLayout) v.findViewById(R.id.ly_parent);
        layout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10), 2, 0.8f);
        messageView = (TextView) v.findViewById(R.id.tv_dialog_content);
        cancelView = (TextView) v.findViewById(R.id.tv_cancle);
        confirmView = (TextView) v.findViewById(R.id.tv_ok);
        // Hidden buttons use GONE, so they give up their space in the layout.
        cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (clickListener != null) { // 判断是否设置监听
                clickListener.onCancel();
            }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) { // 判断是否设置监听
                    clickListener.onConfirm();
                }
            }
        });
        dialog = new Dialog(context, R.style.DialogStyle);
        // With cancelable false, back presses and outside touches do not close the dialog.
        dialog.setCancelable(cancelable);
        dialog.setContentView(v);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return DialogBuilder.this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        // Returns null before build has run.
        return dialog == null ? null : dialog;
    }

    public interface DialogClickListener {
        public void onCancel();

        public void onConfirm();
    }

}
