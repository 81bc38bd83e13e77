// Stand-in for Tencent LiteAV (com.tencent.rtmp): the camera and audio settings of a live pusher.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera = true;
    boolean touchFocus = true;
    boolean enableANS;
    boolean screenCaptureAutoRotate;
    int pauseFlag = TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO;

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void enableANS(boolean enable) {
        this.enableANS = enable;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        this.screenCaptureAutoRotate = enable;
    }

    public void setPauseFlag(int pauseFlag) {
        this.pauseFlag = pauseFlag;
    }
}
