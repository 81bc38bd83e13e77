// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with a title bar
// (cancel, title, confirm) above the picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Unlike the library, which by default adds its picker view to the activity's decor view and uses
 * a Dialog only in dialog mode, this stub always shows the title bar and wheels in a Dialog pinned
 * to the bottom of the window. As a result, getDialog is non-null from the first show onward.
 */
public abstract class BasePickerView implements View.OnClickListener {
    protected static final String TAG_SUBMIT = "submit";
    protected static final String TAG_CANCEL = "cancel";

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected LinearLayout contentContainer;
    protected Button btnSubmit;
    protected Button btnCancel;
    protected TextView tvTitle;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        this.mPickerOptions = pickerOptions;
        this.context = pickerOptions.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        btnCancel = new Button(context);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setText(pickerOptions.textContentCancel);
        btnCancel.setOnClickListener(this);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(pickerOptions.textContentTitle);
        btnSubmit = new Button(context);
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setText(pickerOptions.textContentConfirm);
        btnSubmit.setOnClickListener(this);
        titleBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The wheels go under the title bar. */
    protected void addWheels(View wheels) {
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(contentContainer);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    /** Reports the current choice to the listener. */
    public abstract void returnData();
}
