/*
 * Builds a confirm dialog in builder style. Setters record texts, and build() inflates the layout,
 * copies each non-empty text into its view, wires the two buttons to the listener and creates the
 * Dialog. show and dismiss act only once build has run. Texts set after build do not reach the
 * views already built.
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

public class ConfirmDialog {

    private Context context;

    private Dialog dialog;
    private String content;
    private String price;
    private String title;
    private String cancel;
    private String ok;

    private TextView contentText, priceText, titleText;
    private TextView cancelText;
    private TextView okText;

    /**
     * The listener is read at click time, not at build time, so one set after build still receives
     * clicks.
     */
    public OnDialogClickListener listener;

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public ConfirmDialog setOk(String ok) {
        this.ok = ok;
        return this;
    }

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before show. Each call inflates a fresh view and replaces the previous dialog.
     */
    public ConfirmDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sale_dialog_my, null);
        QMUILinearLayout llParent = view.findViewById(R.id.ly_parent);
        // Corner radius of 5 dp, converted to pixels for the device density.
        llParent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
        contentText = view.findViewById(R.id.tv_dialog_content);
        priceText = view.findViewById(R.id.tvPrice);
        titleText = view.findViewById(R.id.tvTitle);
        cancelText = view.findViewById(R.id.tv_cancle);
        okText = view.findViewById(R.id.tv_ok);

        // A null or empty text leaves the layout's own default text in that view.
        if (!TextUtils.isEmpty(content)) {

            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(price)) {

            priceText.setText(price);
        }
        if (!TextUtils.isEmpty(title)) {

            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(cancel)) {

            cancelText.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {

            okText.setText(ok);
        }

        // Clicks do not close the dialog themselves; the listener has to call dismiss.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Dialog.cancel also fires any cancel listener on the dialog before dismissing it.
            dialog.cancel();
        }
    }

    /**
     * Callbacks for the two buttons, invoked from the views' click handlers on the UI thread.
     */
    public interface OnDialogClickListener {
        void onCancel();

        void onOk();
    }
}
