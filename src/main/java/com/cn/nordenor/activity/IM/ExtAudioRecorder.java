/*
 * Threading: prepare, start and stop are called on the caller's thread, while start launches one
 * worker thread that copies microphone reads into the file. The volatile state field is the only
 * handoff between the two threads, and the worker loops only while it reads RECORDING. The WAV
 * header is written at prepare with a zero data size and rewritten with the real size at stop,
 * which either thread may call. Failures never throw; they go through fail to the config's
 * AudioSource, and ERROR is terminal because no method moves out of it.
 */
package com.cn.nordenor.activity.IM;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 用 AudioRecord 录 PCM 并写成 WAV。prepare 后回调 AudioSource.onRecordPrepared，start 开始录，
 * stop 写好文件头结束（之后可再 setOutputFile/prepare 录下一段），cancel 结束并删除文件。录音时把音量等级（0-7）作为 msg.what 发给配置里的 Handler，
 * 到配置的最长时长（秒）自动停止。
 */
public class ExtAudioRecorder {

    public enum State {INITIALIZING, READY, RECORDING, ERROR, STOPPED}

    public interface AudioSource {
        void onRecordPrepared();

        void onRecordFailed(FailRecorder failRecorder);
    }

    /**
     * Supplies the format (rate, channels, bytes per sample), the maximum duration, the volume
     * Handler and the callback listener.
     */
    private final RecorderConfig config;
    private AudioRecord audioRecord;
    private String filePath;
    private RandomAccessFile randomAccessWriter;
    /**
     * Used both as the AudioRecord buffer size and as the size of each read.
     */
    private int bufferSize;
    /**
     * PCM bytes written after the 44-byte header; reset to zero in prepare and used for the final
     * header and the returned seconds.
     */
    private int payloadSize;
    /**
     * Volatile because stop may set it on one thread while the worker loop polls it on another.
     */
    private volatile State state;
    private Thread recordThread;

    public ExtAudioRecorder(RecorderConfig config) {
        this.config = config;
        try {
            // A channel count of 2 means stereo and any other value mono; 1 byte per sample means
            // 8-bit and any other value 16-bit.
            int channelConfig = config.getChannels() == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int encoding = config.getBytesPerSample() == 1 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), channelConfig, encoding);
            // getMinBufferSize returns a non-positive error code for unsupported settings; the
            // fallback is a tenth of a second, for example 16000 Hz × 1 × 2 / 10 = 3200 bytes.
            if (bufferSize <= 0) {
                bufferSize = config.getSampleRate() * config.getChannels() * Math.max(1, config.getBytesPerSample()) / 10;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(), channelConfig, encoding, bufferSize);
            // The AudioRecord can be built but not initialized (for example, the microphone is
            // unavailable); state then becomes ERROR, and prepare will refuse.
            state = audioRecord.getState() == AudioRecord.STATE_INITIALIZED ? State.INITIALIZING : State.ERROR;
        } catch (Exception e) {
            state = State.ERROR;
            // Any exception while building the recorder is reported as NO_PERMISSION.
            fail(FailRecorder.FailType.NO_PERMISSION, e);
        }
    }

    public State getState() {
        return state;
    }

    public void setOutputFile(String path) {
        // Outside INITIALIZING the path is ignored silently and the old one is kept.
        if (state == State.INITIALIZING) {
            filePath = path;
        }
    }

    public void prepare() {
        // Calling prepare out of order or without a path is not just rejected: it moves the
        // recorder to ERROR for good.
        if (state != State.INITIALIZING || filePath == null) {
            state = State.ERROR;
            fail(FailRecorder.FailType.UNKNOWN, new IllegalStateException("prepare in state " + state));
            return;
        }
        try {
            randomAccessWriter = new RandomAccessFile(filePath, "rw");
            // Truncates any older file at the path before the placeholder header is written.
            randomAccessWriter.setLength(0);
            writeHeader(0);
            payloadSize = 0;
            state = State.READY;
            if (config.getAudioSource() != null) {
                config.getAudioSource().onRecordPrepared();
            }
        } catch (IOException e) {
            state = State.ERROR;
            fail(FailRecorder.FailType.UNKNOWN, e);
        }
    }

    public void start() {
        // A start without a successful prepare is ignored.
        if (state != State.READY) {
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            state = State.ERROR;
            fail(FailRecorder.FailType.NO_PERMISSION, e);
            return;
        }
        // Set before the thread starts; otherwise the worker's loop would see READY and exit at
        // once.
        state = State.RECORDING;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "ExtAudioRecorder");
        recordThread.start();
    }

    private void record() {
        byte[] buffer = new byte[bufferSize];
        // Cast to long so the product cannot overflow int. For example, 60 s × 8000 Hz × 1 channel
        // × 2 bytes = 960000 bytes; a duration of 0 or less gives no limit, because of the
        // maxBytes > 0 check below.
        long maxBytes = (long) config.getDuration() * config.getSampleRate() * config.getChannels() * Math.max(1, config.getBytesPerSample());
        while (state == State.RECORDING) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // Zero or negative results (error codes) are skipped, and the loop retries as long as
            // the state is still RECORDING.
            if (read <= 0) {
                continue;
            }
            try {
                randomAccessWriter.write(buffer, 0, read);
                payloadSize += read;
            } catch (IOException e) {
                // After a write failure the hardware is stopped and the file closed, but the
                // header is not rewritten, so it still declares zero data.
                state = State.ERROR;
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                try {
                    randomAccessWriter.close();
                } catch (IOException ignored) {
                }
                fail(FailRecorder.FailType.UNKNOWN, e);
                return;
            }
            // One volume level is posted per chunk written.
            postVolume(buffer, read);
            // Checked after the write, so a recording can overshoot the limit by up to one buffer.
            // stop runs on this worker thread, skips the self-join, and changes state, so the loop
            // ends.
            if (maxBytes > 0 && payloadSize >= maxBytes) {
                stop();
            }
        }
    }

    /** 结束录音并写好 WAV 头，返回录到的秒数。 */
    public synchronized int stop() {
        // From READY (prepared but never started) an empty file is still finalized with its
        // header. From any other state nothing changes, but seconds are still computed from the
        // last payloadSize.
        if (state == State.RECORDING || state == State.READY) {
            boolean wasRecording = state == State.RECORDING;
            // Changing state first makes the worker leave its loop after its current read.
            state = State.STOPPED;
            if (wasRecording) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
            }
            // Waits up to 500 ms so the worker's last write lands before the header is rewritten.
            joinRecordThread();
            try {
                writeHeader(payloadSize);
                randomAccessWriter.close();
                state = State.INITIALIZING;
            } catch (IOException e) {
                state = State.ERROR;
            }
        }
        // For example, 8000 Hz mono 16-bit is 16000 bytes/s, so a 40000-byte payload returns 2;
        // the division truncates.
        int bytesPerSecond = config.getSampleRate() * config.getChannels() * Math.max(1, config.getBytesPerSample());
        return bytesPerSecond == 0 ? 0 : payloadSize / bytesPerSecond;
    }

    public void cancel() {
        // Stops first so the file is closed, then deletes whatever file the path names, even if no
        // recording was in progress.
        stop();
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    private void joinRecordThread() {
        // Skipped when stop runs on the worker itself, because a thread joining itself would only
        // wait out the timeout.
        if (recordThread != null && recordThread != Thread.currentThread()) {
            try {
                recordThread.join(500);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void postVolume(byte[] buffer, int length) {
        Handler handler = config.getHandler();
        // Needs at least one full 2-byte sample to measure.
        if (handler == null || length < 2) {
            return;
        }
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            // Reads each byte pair as a little-endian 16-bit sample: the low byte is masked to
            // 0-255, and the high byte keeps its sign through the shift.
            short s = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) s * s;
        }
        double mean = samples == 0 ? 0 : (double) sum / samples;
        // The mean square becomes decibels. For example, an RMS of 1000 gives a mean of 1e6, which
        // is 60 dB, so (60 − 40) / 6 = 3.33 and the level is 3; an RMS of 100 gives 40 dB and
        // level 0.
        double db = mean > 0 ? 10 * Math.log10(mean) : 0;
        // 约 40dB 以下为 0 级，每 6dB 升一级，最高 7 级
        int level = (int) Math.max(0, Math.min(7, (db - 40) / 6));
        handler.sendEmptyMessage(level);
    }

    /**
     * Without an AudioSource in the config, failures are dropped silently.
     */
    private void fail(FailRecorder.FailType type, Throwable cause) {
        if (config.getAudioSource() != null) {
            config.getAudioSource().onRecordFailed(new FailRecorder(type, cause));
        }
    }

    /**
     * Writes the 44-byte header. RandomAccessFile writes big-endian, so each multi-byte field is
     * byte-reversed to get the little-endian order WAV uses. The RIFF size is 36 + dataSize, for
     * example 16036 for 16000 data bytes.
     */
    private void writeHeader(int dataSize) throws IOException {
        int channels = config.getChannels();
        int sampleRate = config.getSampleRate();
        // A bytesPerSample of zero or less is treated as 1, giving 8 bits, the same rule the
        // duration and byte-rate math use.
        int bitsPerSample = Math.max(1, config.getBytesPerSample()) * 8;
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        randomAccessWriter.seek(0);
        randomAccessWriter.writeBytes("RIFF");
        randomAccessWriter.writeInt(Integer.reverseBytes(36 + dataSize));
        randomAccessWriter.writeBytes("WAVE");
        randomAccessWriter.writeBytes("fmt ");
        randomAccessWriter.writeInt(Integer.reverseBytes(16));
        // Audio format 1 is uncompressed PCM.
        randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
        randomAccessWriter.writeShort(Short.reverseBytes((short) channels));
        randomAccessWriter.writeInt(Integer.reverseBytes(sampleRate));
        randomAccessWriter.writeInt(Integer.reverseBytes(byteRate));
        // Block align is the bytes per frame, for example 2 channels × 16 bits / 8 = 4.
        randomAccessWriter.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
        randomAccessWriter.writeShort(Short.reverseBytes((short) bitsPerSample));
        randomAccessWriter.writeBytes("data");
        randomAccessWriter.writeInt(Integer.reverseBytes(dataSize));
        // Returns to the end so later writes append after the data instead of overwriting the
        // header; after prepare that is offset 44.
        randomAccessWriter.seek(randomAccessWriter.length());
    }
}
