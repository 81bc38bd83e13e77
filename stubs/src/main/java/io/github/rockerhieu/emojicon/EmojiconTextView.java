// Stand-in for emojicon (io.github.rockerhieu.emojicon): a text view for emoji text that also
// turns phone numbers, URLs and e-mail addresses (the modes added) into tappable, coloured links.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import io.github.rockerhieu.emojicon.autolink.AutoLinkMode;
import io.github.rockerhieu.emojicon.autolink.AutoLinkOnClickListener;

import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji stay in the system font here, unlike the library's view, which draws them as images.
 */
public class EmojiconTextView extends AppCompatTextView {
    private static final int DEFAULT_COLOR = Color.parseColor("#02B7FF");

    private final EnumSet<AutoLinkMode> autoLinkModes = EnumSet.noneOf(AutoLinkMode.class);
    private AutoLinkOnClickListener autoLinkOnClickListener;
    private int phoneModeColor = DEFAULT_COLOR;
    private int urlModeColor = DEFAULT_COLOR;
    private int emailModeColor = DEFAULT_COLOR;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        for (AutoLinkMode mode : modes) {
            autoLinkModes.add(mode);
        }
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.autoLinkOnClickListener = listener;
    }

    public void setPhoneModeColor(int color) {
        this.phoneModeColor = color;
    }

    public void setUrlModeColor(int color) {
        this.urlModeColor = color;
    }

    public void setEmailModeColor(int color) {
        this.emailModeColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || autoLinkModes == null || autoLinkModes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (autoLinkModes.contains(AutoLinkMode.MODE_EMAIL)) {
            addLinks(spannable, Patterns.EMAIL_ADDRESS, AutoLinkMode.MODE_EMAIL, emailModeColor);
        }
        if (autoLinkModes.contains(AutoLinkMode.MODE_URL)) {
            addLinks(spannable, Patterns.WEB_URL, AutoLinkMode.MODE_URL, urlModeColor);
        }
        if (autoLinkModes.contains(AutoLinkMode.MODE_PHONE)) {
            addLinks(spannable, Patterns.PHONE, AutoLinkMode.MODE_PHONE, phoneModeColor);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void addLinks(SpannableString spannable, Pattern pattern, final AutoLinkMode mode, final int color) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (spannable.getSpans(start, end, ClickableSpan.class).length > 0) {
                continue;
            }
            // A phone match needs at least six digits.
            final String matched = matcher.group();
            if (mode == AutoLinkMode.MODE_PHONE && matched.replaceAll("\\D", "").length() < 6) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (autoLinkOnClickListener != null) {
                        autoLinkOnClickListener.onAutoLinkTextClick(mode, matched.trim());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
