/*
 * The caller constructs it with the two texts, sets an OnSureListener and shows it. onCreateDialog
 * builds the sheet once, and initView fills both texts from the arguments.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;

/**
 * Bottom sheet with a title, a confirm button and a cancel button. Confirm notifies the listener,
 * then closes the sheet. The texts are kept in the arguments too, so a sheet the platform makes
 * anew shows the same texts.
 */
@SuppressLint("ValidFragment")
public class DeleteVideoDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private BottomSheetDialog bottomSheetDialog;
    private View contentView;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Not saved in the arguments, so a recreated sheet has no listener until one is set again.
     */
    private OnSureListener confirmListener;
    private String titleText;
    private String sureText;


    public void setConfirmListener(OnSureListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public DeleteVideoDialog(String titleText, String sureText) {
        this.titleText = titleText;
        this.sureText = sureText;
        Bundle args = new Bundle();
        args.putString("titleText", titleText);
        args.putString("sureText", sureText);
        setArguments(args);
    }

    /**
     * Used when the platform recreates the fragment; initView then takes the texts from the saved
     * arguments.
     */
    public DeleteVideoDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet and its views are built only on the first call and returned as they are
        // afterwards.
        if (bottomSheetDialog == null) {
            //style要放在super.onCreateDialog(savedInstanceState)之前
            setStyle(STYLE_NORMAL, R.style.dialog_resize);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

            contentView = View.inflate(getContext(), R.layout.dialog_delete, null);
            initView(contentView);
            bottomSheetDialog.setContentView(contentView);
            setCancelable(true);

            bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        }
        return bottomSheetDialog;
    }

    private void initView(View contentView) {
        // Reads the texts back from the arguments, which the two-argument constructor fills.
        titleText = getArguments().getString("titleText");
        sureText = getArguments().getString("sureText");
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(titleText);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        tvSure.setText(sureText);
        tvSure.setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Without a listener, confirm only closes the sheet.
                if (confirmListener != null) {
                    confirmListener.onSure();
                }
                // The listener runs before dismiss, while the sheet is still showing.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Called once for each tap on the confirm button.
     */
    public interface OnSureListener {
        void onSure();
    }
}
