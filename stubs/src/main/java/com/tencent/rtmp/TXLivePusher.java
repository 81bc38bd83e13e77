// Stand-in for Tencent LiteAV (com.tencent.rtmp): a live pusher (camera and stream encoder).
// There is no camera or encoder here; it keeps the settings and view. Pushing needs the SDK's
// licence, which is never set here, so startPusher answers -5 as the SDK does without one.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Context context;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String url;
    private int videoQuality;
    private int zoom = 1;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        this.frontCamera = config.frontCamera;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        this.previewView = null;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
    }

    /** -5: the licence check failed (no licence has been set). */
    public int startPusher(String url) {
        this.url = url;
        return -5;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setZoom(int value) {
        if (value < 1 || value > 5) {
            return false;
        }
        zoom = value;
        return true;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        beautyManager.setBeautyLevel(beautyLevel);
        beautyManager.setWhitenessLevel(whiteningLevel);
        beautyManager.setRuddyLevel(ruddyLevel);
        return true;
    }
}
