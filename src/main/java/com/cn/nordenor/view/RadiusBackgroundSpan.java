/*
 * Draws a run of text as a tag. getSize measures the text at the tag's own text size and reserves
 * horizontal room, and draw paints a rounded rectangle centred on the surrounding line's text,
 * then the text centred inside it. getSize stores the tag width in a field that draw later reads,
 * so the span must be measured before it is drawn. Subclasses change only the corner radius.
 */
package com.cn.nordenor.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角底色标签（如"自营""包邮"）：[start, end) 的文字以 textSize 画在 bgColor 的圆角矩形上。
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    protected final int bgColor;
    protected final int textColor;
    protected final int textSize;
    protected final int start;
    protected final int end;
    private int width;

    public RadiusBackgroundSpan(int bgColor, int textColor, int textSize, int start, int end) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.start = start;
        this.end = end;
    }

    /**
     * Corner radius for a tag of the given height. One sixth gives softly rounded corners, e.g. a
     * 24px tall tag gets 4px corners.
     */
    protected float cornerRadius(float height) {
        return height / 6f;
    }

    /**
     * Copies the host paint so font and style carry over, while the size change stays off the
     * text's own paint.
     */
    private Paint tagPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        p.setAntiAlias(true);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = tagPaint(paint);
        // Horizontal padding is half the text size on each side. E.g. textSize 24 and text 40px
        // wide gives width 40 + 24 = 64, and the span reports 64 + 6 = 70.
        int padding = textSize / 2;
        width = (int) (p.measureText(text, start, end) + padding * 2);
        // 标签后留出与正文的间距
        return width + padding / 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = tagPaint(paint);
        Paint.FontMetrics tagFm = p.getFontMetrics();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Vertical centre of the host line's text, from its baseline y and the host font's ascent
        // (negative) and descent.
        float centerY = y + (fm.ascent + fm.descent) / 2f;
        // Tag height is the tag font's line height plus a quarter of textSize as top and bottom
        // slack.
        float tagHeight = tagFm.descent - tagFm.ascent + textSize / 4f;
        RectF rect = new RectF(x, centerY - tagHeight / 2, x + width, centerY + tagHeight / 2);
        p.setColor(bgColor);
        canvas.drawRoundRect(rect, cornerRadius(tagHeight), cornerRadius(tagHeight), p);
        p.setColor(textColor);
        // Places the tag font's baseline so its glyphs are vertically centred on centerY.
        float baseline = centerY - (tagFm.ascent + tagFm.descent) / 2f;
        // Text starts one padding (textSize / 2) in from the tag's left edge, matching the width
        // getSize stored.
        canvas.drawText(text, start, end, x + textSize / 2f, baseline, p);
    }
}
