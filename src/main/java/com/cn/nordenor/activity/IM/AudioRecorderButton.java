/*
 * Implements a press-and-hold voice recording button. Pressing builds a new WAV path and asks the
 * recorder to prepare. The recorder's onRecordPrepared callback, which comes through the
 * AudioSource interface, posts to eventHandler; that handler shows the hint dialog, starts
 * recording and launches a timer thread. The timer adds 100 ms per tick and posts counting and
 * stop messages back through the same handler, so dialog and recorder changes run on the handler's
 * thread. Dragging outside isOutOfRange's bounds switches to a cancel state. Releasing then
 * finishes, cancels or rejects a take shorter than 900 ms, and resetRecording clears isTiming,
 * isRecording and elapsedTime after each release or when the 60 s limit is reached.
 */
package com.cn.nordenor.activity.IM;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

public class AudioRecorderButton extends QMUIRoundButton implements ExtAudioRecorder.AudioSource {
    private String tag = AudioRecorderButton.class.getSimpleName();

    /**
     * changeState compares against these values, and STATE_WANT_TO_CANCEL is entered only while
     * isTiming is set and the finger is out of range.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private int state = STATE_NORMAL;
    /**
     * Set by startRecording only after the SD card check passes and cleared by resetRecording; a
     * release while it is false only resets.
     */
    private boolean isRecording = false;
    /**
     * The timer thread reads this on every tick, hence volatile; clearing it ends that thread's
     * loop within about one 100 ms sleep.
     */
    private volatile boolean isTiming = false;
    /**
     * External storage root with a trailing slash; startRecording appends the generated file name
     * to it.
     */
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    @SuppressLint("HandlerLeak")
    Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int shift = msg.what;
            LogUtils.errorLong("音量分贝", msg.what + " db");
            if (shift <= 0) {
                hintDialog.setVolumeDrawable(volumeDrawables[0]);
            } else if (shift < 5) {
                hintDialog.setVolumeDrawable(volumeDrawables[shift + 1]);
            } else if (shift >= 7){
                hintDialog.setVolumeDrawable(volumeDrawables[6]);
            }
        }
    };

    /**
     * Recorder and timer events are posted here so the dialog, button text and recorder calls
     * happen on the thread that created this view.
     */
    private Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    LogUtils.errorLong(tag, "MSG_AUDIO_PREPARED");
                    hintDialog.show();
                    hintDialog.showMoveUpToCancel();
                    setText("松开 结束");
                    // Recording starts only once the recorder reports it is prepared, and the
                    // timer starts with it, so elapsedTime measures actual recording time.
                    recorder.start();
                    isTiming = true;
                    // Replacing timerThread makes any earlier timer thread fail its identity check
                    // and exit.
                    timerThread = new Thread(timerRunnable);
                    timerThread.start();
                    if (finishListener != null) finishListener.onRecordStart();
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    break;
                case MSG_COUNTING:
                    // With elapsedTime 51000, remaining is 9000 < 10000, giving "剩余 9 秒"; integer
                    // division also turns 9500 into 9.
                    if (maxDuration - elapsedTime < warnThreshold) {
                        hintDialog.setTimeText("剩余 " + (maxDuration - elapsedTime) / 1000 + " 秒");
                    }
                    break;
                // Sent by the timer at maxDuration; resetRecording then clears isRecording, so the
                // later finger release takes the not-recording branch and only resets again.
                case MSG_STOP:
                    setText("按住 说话");
                    hintDialog.dismiss();
                    recorder.stop();
                    if (finishListener != null) finishListener.onRecordFinish(elapsedTime / 1000, recordFilePath);
                    resetRecording();
                    break;
                case MSG_TOO_SHORT:
                    if (hintDialog != null && hintDialog.isShowing()) {
                        hintDialog.dismiss();
                    }
                    ToastUtils.show(getResources().getString(R.string.The_recording_time_is_too_short));
                    break;

            }
        }
    };

    /**
     * Used only as message ids, so they just need to differ from one another.
     */
    private static final int MSG_AUDIO_PREPARED = 272;
    private static final int MSG_COUNTING = 273;
    private static final int MSG_STOP = 275;
    private static final int MSG_TOO_SHORT = 274;

    private int maxDuration = 60000; //最长时间  60s
    /**
     * The remaining-seconds text appears once fewer than this many milliseconds are left.
     */
    private int warnThreshold = 10000; //10s
    /**
     * Holds milliseconds in steps of 100; listeners receive elapsedTime / 1000, so 4700 is
     * reported as 4 seconds.
     */
    private volatile int elapsedTime; //Count in 100 milliseconds since the recording starts
    private String recordFilePath;
    private volatile Thread timerThread;

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The identity check lets only the most recently started timer thread keep counting.
            while (isTiming && Thread.currentThread() == timerThread) {
                try {
                    Thread.sleep(100);
                    // Re-checked after sleeping so that a reset or a replacement made during the
                    // sleep adds no extra tick.
                    if (!isTiming || Thread.currentThread() != timerThread) break;
                    elapsedTime += 100;
                    eventHandler.sendEmptyMessage(MSG_COUNTING);
                    // Equality works because 60000 is a multiple of the 100 ms step, so it is
                    // reached exactly after 600 ticks.
                    if (elapsedTime == maxDuration) {
                        eventHandler.sendEmptyMessage(MSG_STOP);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * These initializers run after the super constructor, so getResources and getContext are
     * usable; their order matters because recorderConfig uses volumeHandler and recorder uses
     * recorderConfig.
     */
    private Drawable[] volumeDrawables = loadVolumeDrawables(getResources());
    private RecordHintDialog hintDialog = new RecordHintDialog(getContext(),R.style.ToastDialogStyle);

    private OnAudioFinishListener finishListener;

    /**
     * Registers this view as the AudioSource, which is how onRecordPrepared gets called, and
     * routes volume levels to volumeHandler.
     */
    private RecorderConfig recorderConfig = new RecorderConfig.Builder()
            .setAudioSource(AudioRecorderButton.this)
            .setHandler(volumeHandler)
            .setEnabled(true)
            .build();

    private ExtAudioRecorder recorder = new ExtAudioRecorder(recorderConfig);


    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRecordPrepared() {
        // Forwarded through eventHandler rather than handled in place, so the dialog and timer
        // setup run on the handler's thread whatever thread the recorder calls from.
        eventHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    @Override
    public void onRecordFailed(FailRecorder failRecorder) {

    }


    public void setAudioFinishRecorderListener(OnAudioFinishListener listener) {
        finishListener = listener;
    }

    RxPermissions rxPermissions ;
    /**
     * 准备开始录音
     */
    private void startRecording() {
        if (!isSdCardMounted()) {
            ToastUtils.show(getResources().getString(R.string.Send_voice_need_sdcard_support));
            return;
        }
        if (recorder == null) return;
        isRecording = true;
        int origin = AppUtils.randomFourDigits();
        long currentTime = new Date().getTime();
        // Name is "a" + current epoch milliseconds + four random digits + ".wav", so quick
        // successive presses get distinct files; actual recording begins only when
        // onRecordPrepared fires.
        recordFilePath = storageDir + "a" + currentTime + origin + ".wav" ;
        recorder.setOutputFile(recordFilePath);
        recorder.prepare();
    }


    /**
     * sdcard是否可用
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Index 0 to 6 of this array are the seven images volumeHandler chooses between.
     */
    public static Drawable[] loadVolumeDrawables(Resources resources) {
        return new Drawable[]{
                resources.getDrawable(R.drawable.toast_vol_1),
                resources.getDrawable(R.drawable.toast_vol_2),
                resources.getDrawable(R.drawable.toast_vol_3),
                resources.getDrawable(R.drawable.toast_vol_4),
                resources.getDrawable(R.drawable.toast_vol_5),
                resources.getDrawable(R.drawable.toast_vol_6),
                resources.getDrawable(R.drawable.toast_vol_7)
        };
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN :
                // On API 23 and up the permissions are requested: a grant while the recorder is in
                // ERROR state recreates it from the same config, and a denial or error shows a
                // toast. startRecording below runs after subscribing, whatever the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (null == rxPermissions)
                        rxPermissions = new RxPermissions((Activity) getContext());
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean){
                                        if (recorder.getState() == ExtAudioRecorder.State.ERROR){
                                            recorder = new ExtAudioRecorder(recorderConfig);
                                        }
                                    }else {
                                        ToastUtils.show(getResources().getString(R.string.luyin));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show(getResources().getString(R.string.luyin));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                startRecording();
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_UP :
                // Reached when startRecording returned early, for example without a mounted SD
                // card, or after MSG_STOP already reset.
                if (!isRecording) {
                    resetRecording();
                    break;
                }
                // 900 ms is nine timer ticks; isTiming is still false if the prepared callback
                // never arrived, which also counts as too short.
                if (isTiming && elapsedTime >= 900) {
                    if (state == STATE_RECORDING) {
                        hintDialog.dismiss();
                        recorder.stop();
                        if (finishListener != null)
                            finishListener.onRecordFinish(elapsedTime / 1000, recordFilePath);
                    } else if (state == STATE_WANT_TO_CANCEL) {
                        hintDialog.dismiss();
                        recorder.cancel();
                        setText("按住 说话");
                        setBackgroundResource(R.drawable.shape_stroke_white_30);
                    }
                } else {
                    eventHandler.sendEmptyMessage(MSG_TOO_SHORT);
                }
                 // Runs after finish, cancel and too-short alike, returning the button to its
                 // normal state.
                 resetRecording();

                break;
            case MotionEvent.ACTION_MOVE :
                // Cancel tracking applies only once recording has actually started.
                if (isTiming) {
                    if (isOutOfRange(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
        }

        // Passing the event on keeps the base button's own touch handling.
        return super.onTouchEvent(event);
    }

    private void resetRecording() {
        // Stop is called even when recording already stopped or never began, since this is the
        // common cleanup path.
        if (null != recorder)
            recorder.stop();
        isTiming = false;
        isRecording = false;
        elapsedTime = 0;
        changeState(STATE_NORMAL);
    }

    /**
     * A 50 px slack applies only vertically: y = -40 still counts as inside, while y = -60 or x =
     * -1 is out of range.
     */
    private boolean isOutOfRange(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -50 || y > getHeight() + 50) {
            return true;
        }
        return false;
    }

    /**
     * Repeated calls with the same state do nothing; the cancel state changes text and dialog hint
     * but keeps the recording background.
     */
    private void changeState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case STATE_NORMAL:
                    hintDialog.showMoveUpToCancel();
                    setText("按住 说话");
                    setBackgroundResource(R.drawable.shape_stroke_white_30);
                    break;
                case STATE_RECORDING:
                    hintDialog.showMoveUpToCancel();
                    setText("松开 结束");
                    setBackgroundResource(R.drawable.shape_stroke_e5_30);
                    break;
                case STATE_WANT_TO_CANCEL:
                    hintDialog.showReleaseToCancel();
                    setText("取消 发送");
                    break;
            }
        }
    }

    public interface OnAudioFinishListener {
        void onRecordStart();
        /**
         * time is whole seconds (elapsedTime / 1000) and filePath is the WAV path built in
         * startRecording.
         */
        void onRecordFinish(int time, String filePath);
    }
}
