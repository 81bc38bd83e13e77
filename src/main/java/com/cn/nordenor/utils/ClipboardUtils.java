/*
 * Wraps the system input-method and clipboard services in static helpers. They show or hide the
 * soft keyboard for a view, put plain text on the primary clip, and read the clip back either as
 * raw text or as a Base64 payload framed by "*#" and "#*". Each call fetches the system service
 * again, so no state is kept between calls.
 */
package com.cn.nordenor.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @Desc 剪切板工具， 复制，粘贴
 */
public class ClipboardUtils {

    public static void showKeyboard(Context context, View input) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra show mode; the view normally needs focus for
        // the request to take effect.
        imm.showSoftInput(input, 0); // 显示软键盘
    }

    public static void hideKeyboard(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the given view, so any attached view
        // of the same window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
    }

    /**
     * 复制到剪切板
     */
    public static void copyText(Context ctx, String text) {
        ClipboardManager clipboard =
                (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's descriptive label; a paste returns the text argument.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 复制到剪切板，并提示
     */
    public static void copyTextAndSave(Context ctx, String text, String content) {
        ClipboardManager clipboard =
                (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        // The toast shows the content argument, not the copied text, and only after the clip has
        // been set.
        ToastUtils.show(content);
    }

    /**
     * 取出剪切板中 "*#" 与 "#*" 之间的Base64内容并解码
     */
    public static String getClipboardPayload(Context ctx) {
        String result = "";
        ClipboardManager clipboard =
                (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every failure path returns the empty string rather than null, so callers can test the
        // result with isEmpty.
        if (!clipboard.hasPrimaryClip()) {
            return result;
        }
        // Only the first item of a plain-text clip is read; getText can be null for items that
        // hold an intent or URI.
        if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
            String clipText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            String startFlag = "*#";
            int start = clipText.indexOf(startFlag);
            if (start >= 0) {
                // The two flag characters are skipped, and the end flag is searched only after
                // them. Example: "x*#aGk=#*y" gives "aGk=", which decodes to "hi".
                clipText = clipText.substring(start + 2);
                String endFlag = "#*";
                int end = clipText.indexOf(endFlag);
                if (end >= 0) {
                    String hex = clipText.substring(0, end);
                    String payload;
                    try {
                        // Base64.decode throws IllegalArgumentException on bad input, and that is
                        // mapped to "". The bytes are turned into a String with the platform
                        // default charset.
                        payload = new String(Base64.decode(hex.getBytes(), Base64.DEFAULT));
                    } catch (IllegalArgumentException e) {
                        return result;
                    }
                    // An empty frame such as "*##*" decodes to an empty payload and also yields
                    // "".
                    if (TextUtils.isEmpty(payload)) {
                        return result;
                    }
                    return payload;
                }
            }
        }
        return result;
    }

    /**
     * 获取剪贴板的内容
     */
    public static String getClipboardText(Context context) {
        // Unlike getClipboardPayload, this returns null when nothing can be read. coerceToText
        // also turns URI or intent items into text.
        String text = null;
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence str = item.coerceToText(context);
                    if (str != null) {
                        text = str.toString();
                    }
                }
            }
        }
        return text;
    }
}
