/*
 * Draws five stars in a row, each a grey star with a gold copy clipped to the part of the score it
 * covers, so a mark of 3.5 fills three stars and half of the fourth. size() picks the star edge
 * from the current view bounds. Drawing and touch handling share size(), so a touch lands on the
 * star drawn there. When clickable, down and move events turn the touch x into a whole-star score,
 * store it through setMark and notify the listener only when the score changes.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：按分值（0-5，可为半星等小数）填色；setClick(true) 后可点击/拖动打分（整星），回调 onStarChange。
 */
public class Star extends View {
    private static final int COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Score in 0..COUNT, clamped by setMark.
     */
    private float mark;
    private boolean clickable = false;
    private OnStarChangeListener listener;
    /**
     * Default star edge (16dp) and gap (4dp), in pixels.
     */
    private final float starSize;
    private final float spacing;

    public interface OnStarChangeListener {
        void onStarChange(Float mark);
    }

    public Star(Context context) {
        this(context, null);
    }

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        spacing = 4 * density;
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setMark(float mark) {
        this.mark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getMark() {
        return mark;
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    public void setStarChangeLister(OnStarChangeListener listener) {
        this.listener = listener;
    }

    private float size() {
        // Uses the height minus vertical padding once the view is laid out, else the default size,
        // then shrinks the edge so five stars and four gaps fit across the width.
        float fitted = getHeight() > 0 ? getHeight() - getPaddingTop() - getPaddingBottom() : starSize;
        if (getWidth() > 0) {
            fitted = Math.min(fitted, (getWidth() - getPaddingLeft() - getPaddingRight() - (COUNT - 1) * spacing) / COUNT);
        }
        // The result is kept between 1px and twice the default. E.g. density 2 gives a default of
        // 32, so a 100px tall view with enough width draws 64px stars.
        return Math.min(starSize * 2, Math.max(1, fitted));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five default stars with four gaps, e.g. density 2 gives 5*32 + 4*8 = 192px,
        // plus padding.
        int w = (int) (COUNT * starSize + (COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            // When not clickable, touches go to the normal View handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float s = size();
            float x = event.getX() - getPaddingLeft();
            // Each star plus its trailing gap is one slot, and ceil maps x in (0, slot] to 1. E.g.
            // slot 40 and x 85 gives 3.
            int newMark = (int) Math.ceil(x / (s + spacing));
            // Clamped to 1..5, so a touch left of the stars still gives one star and one past the
            // end gives five.
            newMark = Math.max(1, Math.min(COUNT, newMark));
            // Because the comparison is against the float mark, a half-star value always counts as
            // changed.
            if (newMark != mark) {
                setMark(newMark);
                if (listener != null) {
                    listener.onStarChange((float) newMark);
                }
            }
            return true;
        }
        // Other actions are consumed too, so the gesture stays with this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = size();
        float top = getPaddingTop();
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (s + spacing);
            buildStar(left, top, s);
            canvas.drawPath(starPath, emptyPaint);
            // Fraction of star i to fill, e.g. mark 3.5 gives 1 for stars 0-2, 0.5 for star 3 and
            // 0 for star 4.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left fill fraction of the star's box so only that part of the gold
                // star shows; save and restore drop the clip before the next star.
                canvas.clipRect(left, top, left + s * fill, top + s);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // An inner radius of 0.4 times the outer radius sets how slim the points are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart alternate between outer and inner radius, starting at -90° so
            // the first point is straight up.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
