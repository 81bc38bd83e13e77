/*
 * Draws a count badge as a rounded pill over a target view. Each setter stores its value,
 * converting dp or sp to pixels where flagged, and invalidates. onDraw measures the text, sizes
 * the pill, places it within this view's full bounds by gravity and offsets, and paints the fill,
 * the optional stroke and the centred text. bindTarget wraps the target so this view overlays it
 * at the same size.
 */
package com.cn.nordenor.view.BadgeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Badge 的实现：bindTarget 时把目标视图换成一个 FrameLayout（目标 + 本视图叠在上面），
 * 在目标的指定角画圆形/胶囊形数字。
 */
public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int badgeNumber;
    /**
     * The default puts the badge at the top end corner. END is resolved to left or right at draw
     * time.
     */
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    /**
     * Added once to the text height and twice to the text width when sizing the pill.
     */
    private float padding;
    private boolean strokeEnabled;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.sp2px(context, 11));
        strokePaint.setStyle(Paint.Style.STROKE);
        padding = DisplayUtil.dp2px(context, 5);
        offsetX = DisplayUtil.dp2px(context, 1);
        offsetY = DisplayUtil.dp2px(context, 1);
        // Matches its parent so it covers the target inside the wrapping FrameLayout. The badge's
        // position is worked out in onDraw.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        // Zero hides the view completely. Negative numbers stay visible and draw as a small dot.
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    String getBadgeText() {
        // Negative counts give no text, which onDraw renders as a dot. Counts above 99 are capped,
        // so 150 shows "99+".
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? DisplayUtil.dp2px(getContext(), padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? DisplayUtil.sp2px(getContext(), size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        // Once enabled, the stroke stays on; later calls only change its colour and width.
        strokeEnabled = true;
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(isDpValue ? DisplayUtil.dp2px(getContext(), width) : width);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            return this;
        }
        // Detach from any earlier parent first, because a view can have only one parent and
        // addView would otherwise throw.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = targetView.getParent();
        // The wrapper takes the target's slot index and layout params, so the surrounding layout
        // does not change. The target then fills the wrapper, and this view is added last so it
        // draws on top. A target with no ViewGroup parent that is itself a ViewGroup gets the
        // badge added inside it instead.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            group.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, lp);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        } else if (targetView instanceof ViewGroup) {
            ((ViewGroup) targetView).addView(this);
        }
        // Reapply the current number so visibility matches it after attaching.
        setBadgeNumber(badgeNumber);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Setting the count to zero makes the view GONE.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        String text = getBadgeText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Height is the text height plus padding, and width is never less than the height, so one
        // digit gives a circle and longer text a pill. With no text, the dot is padding*2 square.
        // For example, text height 14, padding 5 and "99+" measuring 20 give a pill 19 high and 30
        // wide.
        float height = text.isEmpty() ? padding * 2 : textHeight + padding;
        float width = text.isEmpty() ? height : Math.max(height, textPaint.measureText(text) + padding * 2);
        float left;
        float top;
        // Horizontal gravity is resolved against layout direction, so START and END become LEFT
        // and RIGHT. Anything other than left or centre falls to the right edge, and anything
        // other than bottom or centre falls to the top.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2;
        } else {
            left = getWidth() - width - offsetX;
        }
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2;
        } else {
            top = offsetY;
        }
        rect.set(left, top, left + width, top + height);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        if (strokeEnabled) {
            canvas.drawRoundRect(rect, height / 2, height / 2, strokePaint);
        }
        if (!text.isEmpty()) {
            // Shifting the baseline by -(ascent+descent)/2 puts the middle of the font's
            // ascent-to-descent box at the rect's vertical centre.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
