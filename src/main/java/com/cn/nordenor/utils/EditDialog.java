/*
 * Wraps an Android Dialog holding a single text field. Chained setters collect the title, button
 * texts, hint, input type and filters. build() then inflates the layout and applies only the
 * values that are non-empty. It also wires both buttons to the listener and creates the Dialog
 * with focus already requested. Setters called after build() have no effect on the views, except
 * setListener, and show() or dismiss() do nothing until build() has run.
 */
package com.cn.nordenor.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class EditDialog {
    private Context context;
    private TextView titleView,okView,cancelView;
    /**
     * hint starts as "" while title, okText and cancelText start as null; build() skips empty
     * values either way, so the layout's own texts and hint stay in place.
     */
    private String title,okText,cancelText,hint = "";
    private String content;
    private TextView contentText;
    private EditText editText;
    /**
     * Used only when filters is non-null, so setInputTypeAndFilters(type, null) leaves the
     * layout's input type unchanged.
     */
    private int inputType = 0;
    private InputFilter[] filters;

    private Dialog dialog;

    public OnDialogClickListener listener;

    public EditDialog(Context context) {
        this.context = context;
    }
    /**
     * Returns this for chaining. It may be called before or after build() because the click
     * handlers read the field at click time.
     */
    public EditDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
    public EditDialog setTitle(String title){
        this.title = title;
        return this;
    }
    public EditDialog setInputTypeAndFilters(int inputType ,InputFilter[] filters){
        this.inputType = inputType;
        this.filters = filters;
        return this;
    }
    public EditDialog setHint(String hint){
        this.hint = hint;
        return this;
    }
    public EditDialog setCancelText(String cancelText){
        this.cancelText = cancelText;
        return this;
    }
    public EditDialog setOkText(String okText){
        this.okText = okText;
        return this;
    }


    /**
     * Each call inflates new views and replaces the dialog field, so a second call leaves any
     * earlier dialog unreachable through this object.
     */
    public EditDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_dialog_my, null);
        QMUILinearLayout qmuiLinearLayout = (QMUILinearLayout) view.findViewById(R.id.ly_parent);
        // The radius is given as 5 dp and converted to pixels; on a screen of density 2.0 that is
        // 10 px.
        qmuiLinearLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));//圆角
        contentText = (TextView) view.findViewById(R.id.tv_dialog_content);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        editText =(EditText)view.findViewById(R.id.ed);
        cancelView =(TextView)view.findViewById(R.id.tv_cancle);
        okView =(TextView)view.findViewById(R.id.tv_ok);
        if (!TextUtils.isEmpty(content)){
            contentText.setText(content);
        }
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)){
            okView.setText(okText);
        }
        if (!TextUtils.isEmpty(hint)){
            editText.setHint(hint);
        }
        // inputType and filters are applied together because the only setter stores both at once.
        if (filters != null){
            editText.setInputType(inputType);
            editText.setFilters(filters);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button closes the dialog itself; the listener has to call dismiss().
                if (listener != null)listener.onCancel();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The EditText is passed rather than its text, so the listener reads the current
                // value with getText() at click time.
                if (listener != null)listener.onConfirm(editText);
            }
        });
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        // Focus is requested here, before show(), while the view is not yet attached to a window.
        showKeyboard(editText);

        return this;
    }

    //EditText获取焦点并显示软键盘
    public  void showKeyboard(final EditText editText){
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 200 ms later on the main thread, counted from when the dialog is
                // shown, as a post to a view not yet attached waits for it.
                InputMethodManager inputManager = (InputMethodManager)MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The input method service comes from the application instance, not from the
                // dialog's context.
                inputManager.showSoftInput(editText, 0);
                // Puts the cursor after any existing text; for an empty field that is position 0.
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }
    public interface OnDialogClickListener{
        void onCancel();
        void onConfirm(EditText dialog);
    }


    public void show() {
        // Before build() the dialog field is null, so this call is silently ignored.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // cancel() also triggers any OnCancelListener set on the Dialog before dismissing it;
            // nothing here sets one.
            dialog.cancel();
        }
    }
}
