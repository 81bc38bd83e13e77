/*
 * Six-digit PIN field built on an EditText: input is a numeric password capped at six characters,
 * with no cursor and no default background. onDraw replaces the normal text drawing with a
 * bordered row of six cells and a filled dot in each cell that holds a character. Every text
 * change redraws, and a change that leaves six characters is reported to the listener.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6 位支付密码框：画 6 个格子，已输入的格子画圆点；输满 6 位回调 onInputCompleted。
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private InputListener inputListener;

    public interface InputListener {
        void onInputCompleted(String password);
    }

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.parseColor("#333333"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter rejects input beyond six characters, so the text length stays between 0 and
        // 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // Removing the background drops the default underline so only the drawn cells frame the
        // input.
        setBackground(null);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // This fires on every change that leaves exactly six characters, so replacing a character
        // in a full entry reports it again.
        if (text != null && text.length() == LENGTH && inputListener != null) {
            inputListener.onInputCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed characters are never drawn, only the cells and
        // dots.
        float w = getWidth();
        float h = getHeight();
        float cell = w / LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the outer border fully inside the view.
        rect.set(half, half, w - half, h - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        int len = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of cell width and height; e.g. width 600 and
        // height 100 give cell 100 and radius 12.5.
        float r = Math.min(cell, h) / 8;
        for (int i = 0; i < len; i++) {
            canvas.drawCircle(cell * i + cell / 2, h / 2, r, dotPaint);
        }
    }
}
