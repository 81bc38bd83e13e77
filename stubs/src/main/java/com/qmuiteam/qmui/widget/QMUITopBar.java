// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui): a top bar with a centred title, image buttons on
// the left and right, text buttons on the right and an optional bottom divider.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBar extends RelativeLayout {
    private static final int BUTTON_WIDTH_DP = 48;
    private static final int TOPBAR_HEIGHT_DP = 56;
    private static final int TEXT_BUTTON_PADDING_DP = 12;
    private TextView titleView;
    private View lastLeftView;
    private View lastRightView;
    private boolean dividerEnabled = true;
    private final Paint dividerPaint = new Paint();

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores attrs and fixes the height, divider and title style in code, while the
     * QMUI top bar reads them from its XML and theme attributes.
     */
    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dividerPaint.setColor(Color.parseColor("#DEE0E2"));
        setWillNotDraw(false);
    }

    /** A bar of the QMUI top bar's height (56dp) unless the layout gives it an exact one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(QMUIDisplayHelper.dp2px(getContext(), TOPBAR_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Sets the centred title, creating its view on first use. */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.parseColor("#333333"));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The title keeps 96dp (2 × 48dp) of margin on each side however many buttons are
            // added; the QMUI top bar instead sizes its title from the buttons actually present.
            int margin = QMUIDisplayHelper.dp2px(getContext(), BUTTON_WIDTH_DP * 2);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = createImageButton(drawableResId, viewId);
        LayoutParams lp = imageButtonParams();
        if (lastLeftView == null) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(RelativeLayout.RIGHT_OF, lastLeftView.getId());
        }
        addView(button, lp);
        lastLeftView = button;
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = createImageButton(drawableResId, viewId);
        addRightView(button, imageButtonParams());
        return button;
    }

    public Button addRightTextButton(String buttonText, int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        button.setText(buttonText);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setGravity(Gravity.CENTER);
        int padding = QMUIDisplayHelper.dp2px(getContext(), TEXT_BUTTON_PADDING_DP);
        button.setPadding(padding, 0, padding, 0);
        addRightView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        dividerEnabled = enabled;
        invalidate();
    }

    private QMUIAlphaImageButton createImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableResId);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return button;
    }

    private LayoutParams imageButtonParams() {
        return new LayoutParams(QMUIDisplayHelper.dp2px(getContext(), BUTTON_WIDTH_DP), LayoutParams.MATCH_PARENT);
    }

    private void addRightView(View view, LayoutParams lp) {
        if (lastRightView == null) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.LEFT_OF, lastRightView.getId());
        }
        addView(view, lp);
        lastRightView = view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerEnabled) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
