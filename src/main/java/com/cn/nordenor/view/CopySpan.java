/*
 * A clickable text span drawn in the color_586B95 resource without underline; tapping it passes
 * the stored message and the text 复制成功 (copy succeeded) to ClipboardUtils.copyTextAndSave.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.ClipboardUtils;

public class CopySpan extends ClickableSpan {
    private Context context;
    private String msg;

    public CopySpan(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Default link styling is applied first, so the color and underline set next override it.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color_586B95));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        ClipboardUtils.copyTextAndSave(context, msg, "复制成功");
    }
}
