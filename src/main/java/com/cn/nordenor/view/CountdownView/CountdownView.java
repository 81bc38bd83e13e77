/*
 * Text view that counts down from a given number of milliseconds, redrawing once a second through
 * a CountDownTimer and tracking the time left. Starting again cancels the running timer first.
 * When the timer finishes, the text resets to zeros and the end listener runs; detaching from the
 * window cancels the timer so it stops updating.
 */
package com.cn.nordenor.view.CountdownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时文字：start(毫秒) 后每秒刷新，显示 "HH:mm:ss"，超过一天时前加 "x天 "；到 0 停在 00:00:00 并回调结束监听。
 */
public class CountdownView extends AppCompatTextView {
    private CountDownTimer timer;
    /**
     * Last value from start or a tick; 0 after allShowZero or a finish, but stop leaves it
     * unchanged.
     */
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context) {
        super(context);
        allShowZero();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allShowZero();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        allShowZero();
    }

    public void start(long millisecond) {
        // Cancels any earlier countdown so that two timers never update the text at once.
        stop();
        // A zero or negative duration shows zeros without calling the end listener.
        if (millisecond <= 0) {
            allShowZero();
            return;
        }
        remainTime = millisecond;
        // Shows the full time at once instead of waiting for the first tick.
        updateShow(millisecond);
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                allShowZero();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void allShowZero() {
        remainTime = 0;
        setText("00:00:00");
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    public void updateShow(long ms) {
        // Rounds up to whole seconds so that a partial second still counts, e.g. 59001ms shows
        // 00:01:00. With days: 90061000ms is 90061s, which is 1 day plus 3661s, shown as "1天
        // 01:01:01".
        long totalSeconds = (ms + 999) / 1000;
        long day = totalSeconds / 86400;
        long hour = totalSeconds % 86400 / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        String hms = String.format("%02d:%02d:%02d", hour, minute, second);
        setText(day > 0 ? day + "天 " + hms : hms);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
