// Stand-in for Tencent UGC (com.tencent.ugc): the video editor. There is no encoder here:
// generateVideo writes the source clip to the output path as it is, on a worker thread,
// reporting progress and the result to the listener.
package com.tencent.ugc;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXVideoEditer {
    private final Context context;
    private String videoPath;
    private int videoBitrate;
    private long cutStartTime;
    private long cutEndTime;
    private TXVideoGenerateListener generateListener;
    private volatile boolean cancelled;
    private Thread worker;

    public TXVideoEditer(Context context) {
        this.context = context;
    }

    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return videoPath != null && new File(videoPath).exists() ? 0 : -100003;
    }

    /**
     * Only stored; generateVideo never reads it, while the SDK encodes at the set bitrate.
     */
    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /**
     * Only stored; generateVideo copies the whole source, while the SDK keeps just this range.
     */
    public void setCutFromTime(long startTime, long endTime) {
        this.cutStartTime = startTime;
        this.cutEndTime = endTime;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.generateListener = listener;
    }

    /**
     * videoCompressed is ignored, so the output keeps the source's resolution, while the SDK
     * encodes to the chosen size.
     */
    public void generateVideo(int videoCompressed, final String outputPath) {
        cancelled = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    copy(new File(videoPath), new File(outputPath));
                    if (cancelled) {
                        new File(outputPath).delete();
                        return;
                    }
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                    result.descMsg = "";
                } catch (IOException | RuntimeException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = String.valueOf(e);
                }
                TXVideoGenerateListener listener = generateListener;
                if (listener != null) {
                    listener.onGenerateComplete(result);
                }
            }
        }, "TXVideoEditer");
        worker.start();
    }

    private void copy(File source, File target) throws IOException {
        long total = source.length();
        long done = 0;
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while (!cancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                TXVideoGenerateListener listener = generateListener;
                if (listener != null && total > 0) {
                    listener.onGenerateProgress((float) done / total);
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        cancel();
        generateListener = null;
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }
}
