/*
 * Shows a fixed-size, centred hint dialog while a voice recording is in progress. The content view
 * is inflated once from one layout in the constructor. Callers switch it between two states: a
 * volume area with a white move-up prompt, or a clean icon with a red release prompt. The time
 * label is made visible by the first setTimeText call while the dialog is showing, and dismiss
 * hides it again.
 */
package com.cn.nordenor.activity.IM;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class RecordHintDialog extends Dialog {

    private ImageView cleanImage;
    private LinearLayout toastLayout;
    private ImageView volumeImage;
    private TextView hintText, timeText;

    public RecordHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Runs once from the constructor and looks up every view field here, so the public methods
     * rely on it having finished. The volume image starts at the first volume drawable.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        WindowManager.LayoutParams lp = null;
        View view = inflater.inflate(R.layout.record_dialog, null, false);

        setContentView(view);
        setCanceledOnTouchOutside(false);
        volumeImage = view.findViewById(R.id.record_dialog_img);
        cleanImage = view.findViewById(R.id.img_clean);
        toastLayout = view.findViewById(R.id.lin_toast);
        hintText = view.findViewById(R.id.record_dialog_txt);
        volumeImage.setImageResource(R.drawable.toast_vol_1);
        timeText = view.findViewById(R.id.record_dialog_time);

        Window window = getWindow();
        if (window != null) lp = window.getAttributes();

        assert lp != null;
        lp.gravity = Gravity.CENTER;
        // Width and height are 160 dp each, converted to pixels for the device density; at density
        // 2 that is 320 px.
        lp.height = QMUIDisplayHelper.dp2px(getContext(), 160);
        lp.width = QMUIDisplayHelper.dp2px(getContext(), 160);
        window.setAttributes(lp);
    }

    /**
     * Hint for normal recording: volume area shown, clean icon hidden, white text.
     * showReleaseToCancel sets each of these three things the other way.
     */
    public void showMoveUpToCancel() {
        toastLayout.setVisibility(View.VISIBLE);
        cleanImage.setVisibility(View.GONE);
        hintText.setText(getContext().getResources().getString(R.string.move_up_to_cancel));
        hintText.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    public void showReleaseToCancel() {
        toastLayout.setVisibility(View.GONE);
        cleanImage.setVisibility(View.VISIBLE);
        hintText.setText(getContext().getResources().getString(R.string.release_to_cancel));
        hintText.setTextColor(getContext().getResources().getColor(R.color.AppRed));
    }

    public void setVolumeDrawable(Drawable drawable) {
        volumeImage.setImageDrawable(drawable);
    }

    /**
     * Does nothing while the dialog is not showing, so a timer update that arrives after dismiss
     * cannot make the label visible again.
     */
    public void setTimeText(String time) {
        if (!isShowing()) return;
        if (timeText.getVisibility() == View.INVISIBLE) timeText.setVisibility(View.VISIBLE);
        timeText.setText(time);
    }

    /**
     * Returns early if the dialog is not showing. Hiding the time label here means the next
     * showing starts without the previous elapsed time until setTimeText runs again.
     */
    @Override
    public void dismiss() {
        if (!isShowing()) return;
        timeText.setVisibility(View.INVISIBLE);
        super.dismiss();
    }
}
