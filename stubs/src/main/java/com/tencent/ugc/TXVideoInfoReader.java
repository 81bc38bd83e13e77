// Stand-in for Tencent UGC (com.tencent.ugc): reads a video file's length, size and frames with
// the platform's MediaMetadataRetriever; a take the recorder stand-in wrote (no frames) or a join
// reports the length the kit gave it.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;
    private static final Map<String, Long> durations = new ConcurrentHashMap<>();

    private TXVideoInfoReader(Context context) {
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader(context);
        }
        return instance;
    }

    /** The length in ms of a file the kit wrote, which has no frames to read it from. */
    public static void putDuration(String videoPath, long duration) {
        durations.put(videoPath, duration);
    }

    /** null when the file is missing or cannot be read. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            Long known = durations.get(videoPath);
            info.duration = known != null ? known : parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = (int) (parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000);
            info.fileSize = new File(videoPath).length();
            info.coverImage = retriever.getFrameAtTime(0);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The frame at timeMs, or null. */
    public Bitmap getSampleImage(long timeMs, String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
