package com.cn.nordenor.activity.IM;

import android.os.Handler;

/**
 * Settings for ExtAudioRecorder, built only through Builder because the constructor is private.
 * There are no setters, so the values are fixed once build() returns.
 */
public class RecorderConfig {

    /** Supported sample rates. */
    public static final int[] SAMPLE_RATES = new int[] {44100, 22050, 11025, 8000};

    /** Audio channel. */
    private int channels;

    /** Recording duration. */
    private int duration;

    /** Audio sample rate. */
    private int sampleRate;

    /** Audio source. */
    private ExtAudioRecorder.AudioSource audioSource;

    /**
     * False unless Builder.setEnabled(true) was called.
     */
    private boolean enabled;

    /** Bytes per sample. */
    private int bytesPerSample;

    /** Audio format. */
    private int audioFormat;

    /**
     * Null unless Builder.setHandler was called.
     */
    private Handler handler;

    /**
     * Gets the audio source.
     *
     * @return the audio source.
     */
    public ExtAudioRecorder.AudioSource getAudioSource() {
        return audioSource;
    }

    /**
     * Gets the enabled flag.
     *
     * @return the enabled flag.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the record duration.
     *
     * @return the record duration.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Gets the sample rate.
     *
     * @return the sample rate.
     */
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Gets the audio channels.
     *
     * @return the audio channels.
     */
    public int getChannels() {
        return channels;
    }

    /**
     * Gets the audio format.
     *
     * @return the audio format.
     */
    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * Gets the handler.
     *
     * @return the handler.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Gets the bytes per sample.
     *
     * @return the bytes per sample.
     */
    public int getBytesPerSample() {
        return bytesPerSample;
    }

    /**
     * Constructor.
     *
     * @param builder a
     *         {@link com.cn.nordenor.activity.IM.RecorderConfig.Builder} object.
     */
    private RecorderConfig(Builder builder) {
        // Copies the builder's current values. The primitive fields are copied, while audioSource
        // and handler share the builder's references.
        audioSource = builder.audioSource;
        enabled = builder.enabled;
        duration = builder.duration;
        sampleRate = builder.sampleRate;
        channels = builder.channels;
        audioFormat = builder.audioFormat;
        handler = builder.handler;
        bytesPerSample = builder.bytesPerSample;
    }

    /**
     * Builder class for {@link com.cn.nordenor.activity.IM.RecorderConfig}.
     */
    public static class Builder {

        /** Recording time. */
        private int duration = 120;

        /** Audio sample rate */
        private int sampleRate = SAMPLE_RATES[3];

        /** Audio source. */
        private ExtAudioRecorder.AudioSource audioSource;

        /** Audio channels. */
        private int channels = 1;

        /**
         * Defaults to false.
         */
        private boolean enabled;

        /** Bytes per sample. */
        private int bytesPerSample = 2;

        /**
         * Defaults to null.
         */
        private Handler handler;

        /** Audio format. */
        private int audioFormat = 2;

        /**
         * Sets the audio source.
         *
         * @param audioSource
         *         the audio source.
         * @return the builder.
         */
        public Builder setAudioSource(ExtAudioRecorder.AudioSource audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        /**
         * Sets the enabled flag.
         *
         * @param enabled
         *         the enabled flag.
         * @return the builder.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Sets the handler.
         *
         * @param handler
         *         the handler.
         * @return the builder.
         */
        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Creates and returns the {@link com.cn.nordenor.activity.IM.RecorderConfig}
         * object.
         *
         * @return {@link com.cn.nordenor.activity.IM.RecorderConfig}
         */
        public RecorderConfig build() {
            // Can be called repeatedly. Each call returns a new config holding the builder's
            // values at that moment.
            return new RecorderConfig(this);
        }

    }

}
