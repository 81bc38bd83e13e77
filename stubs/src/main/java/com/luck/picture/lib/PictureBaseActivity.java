// Stand-in for PictureSelector (com.luck.picture.lib): the selector screens' base, with the
// "please wait" dialog.
package com.luck.picture.lib;

import android.support.v4.app.FragmentActivity;

import com.luck.picture.lib.dialog.PictureDialog;

public class PictureBaseActivity extends FragmentActivity {
    private PictureDialog dialog;

    protected void showPleaseDialog() {
        if (!isFinishing()) {
            dismissDialog();
            dialog = new PictureDialog(this);
            dialog.show();
        }
    }

    protected void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
