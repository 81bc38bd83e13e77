/*
 * Full-screen dialog that shows three values from its arguments (time, heartCount,
 * totalMemberCount). Its cancel button is the way out, and pressing it also finishes the hosting
 * activity.
 */
package com.cn.nordenor.live.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;

public class FinishDetailDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity(), R.style.full_dialog);
        dialog.setContentView(R.layout.dialog_publish_detail);
        // Back and outside touches don't close it, so the cancel button is the only way out.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.anchor_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        TextView tvTime = (TextView) dialog.findViewById(R.id.tv_time);
        TextView tvAdmires = (TextView) dialog.findViewById(R.id.tv_admires);
        TextView tvMembers = (TextView) dialog.findViewById(R.id.tv_members);
        // Arguments must hold these string keys; a missing key leaves the text empty.
        tvTime.setText(getArguments().getString("time"));
        tvAdmires.setText(getArguments().getString("heartCount"));//点赞人数
        tvMembers.setText(getArguments().getString("totalMemberCount"));//观看总人数
        return dialog;
    }
}
