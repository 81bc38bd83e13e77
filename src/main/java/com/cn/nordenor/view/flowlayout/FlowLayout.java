/*
 * Lays out children left to right and wraps to a new line when the next child's width, including
 * its margins, would pass the inner width. onMeasure counts lines only up to maxLines and sets
 * overFlow. onLayout then rebuilds the lines from the measured sizes and gives zero bounds to
 * children on lines past the limit. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.cn.nordenor.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行布局：子视图从左到右排，放不下就换到下一行（支持 margin）。
 * 限制行数时（setMaxLines），超出的子视图不显示，isOverFlow 为 true。
 */
public class FlowLayout extends ViewGroup {
    /**
     * Line limit. Integer.MAX_VALUE means unlimited.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Set by each onMeasure. It is true only when a line past maxLines was needed.
     */
    private boolean overFlow;
    /**
     * Children grouped per line, with the matching line heights in lineHeights. Both are rebuilt
     * on every onLayout.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void setMaxLines(int maxLines) {
        // A zero or negative value removes the limit. requestLayout makes the new limit take
        // effect in the next measure and layout.
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width the line is effectively endless, so every child stays on one
        // line.
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int lineCount = 0;
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec with its margins taken into
            // account. Its outer size is then the measured size plus the margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child always goes on an empty line, even if it is wider than the space available.
            // It only wraps when the line already holds something.
            if (lineWidth > 0 && lineWidth + cw > available) {
                maxWidth = Math.max(maxWidth, lineWidth);
                lineCount++;
                height += lineHeight;
                if (lineCount >= maxLines) {
                    overflow = true;
                    break;
                }
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last line is only counted when the loop did not stop at the limit. In the example
        // above, the height stays at two lines.
        if (lineCount < maxLines) {
            height += lineHeight;
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        overFlow = overflow;
        // With an EXACTLY spec the width is taken as given. Otherwise it is the widest line plus
        // padding, capped by the spec size under AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(w, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Line breaks are worked out again here from the real width instead of reusing measure
        // state, so they match the final size.
        lines.clear();
        lineHeights.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This uses the same wrapping rule as onMeasure, so lines break at the same children
            // as long as the width is unchanged.
            if (lineWidth > 0 && lineWidth + cw > width) {
                lines.add(line);
                lineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        lines.add(line);
        lineHeights.add(lineHeight);
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            // Lines at or after maxLines are still walked, but their children get empty bounds so
            // they take no space and are not drawn.
            boolean visible = i < maxLines;
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (!visible) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(i);
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so that the margin casts in measure and
     * layout hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Params of any other type are converted through generateLayoutParams(LayoutParams) before the
     * child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
