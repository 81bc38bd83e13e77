// Stand-in for PictureSelector (com.luck.picture.lib): the selector's "please wait" dialog.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class PictureDialog extends Dialog {
    public PictureDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The real dialog inflates its own layout and style, while this stub shows only a bare
        // ProgressBar.
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
