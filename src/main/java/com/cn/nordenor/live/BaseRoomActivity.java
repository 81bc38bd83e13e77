/*
 * Runs a live-stream room screen: when liveRole is 1 it publishes the camera through TXLivePusher,
 * when liveRole is 2 it plays a stream through TXLivePlayer, and in both roles it keeps a
 * WebSocket chat that carries room events as JSON LiveChatBean messages. Incoming socket text is
 * parsed, dropped if its room id differs from roomId, and dispatched by message type to the chat
 * list, entry banners, like and viewer counters, a timed goods card, or a modal dialog that can
 * finish the activity. Subclasses must set roomId, liveRole, the chat URLs and the view fields
 * before messages arrive. initData creates the presenter and share helper, onResume forces a fresh
 * chat connection, and onDestroy stops the timer, animation, presenter work and chat.
 */
package com.cn.nordenor.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.LiveMsgAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.GoodsPanel;
import com.cn.nordenor.live.view.like.TCHeartLayout;
import com.cn.nordenor.live.view.loadview.LoadingView;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.cn.nordenor.websocket.WebSocketClient;
import com.cn.nordenor.websocket.WebSocketConfig;
import com.cn.nordenor.websocket.WebSocketListener;
import com.cn.nordenor.websocket.WebSocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.model.SendDataError;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseRoomActivity extends BaseActivity implements LiveRoomView {
    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The network check only warns and never blocks entry: no network gives one toast, a
        // non-Wi-Fi connection gives the other, and Wi-Fi gives none.
        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.show("当前没有可用网络");
        } else if (!NetworkUtils.isWifiConnected(this)) {
            ToastUtils.show("当前为非Wi-Fi环境，请注意流量消耗");
        }

        // showGoodsPanel, the confirm dialog's close-live action and onDestroy all use this
        // presenter, so it has to exist before any of them run.
        livePresenter = new LivePresenter(this);

        sendDialog = new ShareHelper(this);
    }
    ///////////////////////////////////////////////////////////////////////////
    // 弹框
    ///////////////////////////////////////////////////////////////////////////

    protected void showSendDialog(View rootView, int actualRoomId) {
        // The share callback only sets a flag for viewers. The share notice (type 7) itself goes
        // out from onConnected the next time the socket connects, for example after onResume
        // forces a reconnect.
        sendDialog.showShare(rootView, "8", "" + actualRoomId);
        sendDialog.setListener(new ShareHelper.ShareCallback() {
            @Override
            public void onShare() {
                if (liveRole == 2) {
                    pendingShareSend = true;
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 错误码
    ///////////////////////////////////////////////////////////////////////////

    int errorInvalidState = -1;
    /**
     * These codes go to StreamCallback.onError for failures found here rather than reported by the
     * SDK. startPlay reports a missing URL as -6 directly.
     */
    int errorNetwork = -2;
    int errorPusherNotReady = -3;
    int errorTimeout = -4;
    int errorLicense = -5;
    int errorDisconnect = -7;

    ///////////////////////////////////////////////////////////////////////////
    // 推流相关
    ///////////////////////////////////////////////////////////////////////////

    protected TXLivePusher pusher;
    protected TXCloudVideoView cameraView;
    protected int liveRole = 0;    //1表示主播；2表示观众

    /**
     * configurePusher passes these to setBeautyFilter with style 0. Changing them has no effect
     * until configurePusher runs again.
     */
    protected int beautySmooth = 5;
    protected int beautyWhiteness = 3;
    protected int beautyRuddy = 2;

    protected boolean autoRotate = true;
    /**
     * stopPush reads this to choose between stopping the camera preview and stopping screen
     * capture. startLocalPreview sets it back to camera mode.
     */
    private int captureMode = 0;   //0 为摄像头推流，1 为录屏推流

    /**
     * Turns SDK push events into StreamCallback calls. The callback is installed by startPush.
     * Events not listed below are ignored, and with no callback set the listed ones are only
     * logged.
     */
    private class PushEventListener implements ITXLivePushListener {
        private StreamCallback callback = null;

        public void setCallback(StreamCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPushEvent(int event, Bundle param) {
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                TXCLog.d("直播live", "推流成功");
                if (callback != null)
                    callback.onSuccess();
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                String error = "[LivePusher] 推流失败[打开摄像头失败]";
                TXCLog.e("直播live", error);
                if (callback != null)
                    callback.onError(event, error);
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
                String error = "[LivePusher] 推流失败[打开麦克风失败]";
                TXCLog.e("直播live", error);
                if (callback != null)
                    callback.onError(event, error);
            } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT
                    || event == -1313) {
                // -1313 is handled like a network disconnect. The event code is appended so the
                // two cases can still be told apart in the log and the callback message.
                String error = "[LivePusher] 推流失败[网络断开]" + "+event:" + event;
                TXCLog.e("直播live", error);
                if (callback != null)
                    callback.onError(event, error);
            } else if (event == TXLiveConstants.PUSH_ERR_SCREEN_CAPTURE_START_FAILED) {
                String error = "[LivePusher] 推流失败[录屏启动失败]";
                TXCLog.e("直播live", error);
                if (callback != null)
                    callback.onError(event, error);
            }
        }

        @Override
        public void onNetStatus(Bundle status) {

        }
    }

    /**
     * configurePusher creates or reuses the pusher and attaches a fresh listener, and the preview
     * then renders into videoView. This must run before startPush, which refuses to start while
     * pusher or pushListener is null.
     */
    protected void startLocalPreview(boolean isFront, TXCloudVideoView videoView) {
        TXCLog.i("BaseRoomActivity", "API -> startLocalPreview:" + isFront);
        configurePusher(isFront);

        // 显示本地预览的视频画面
        if (pusher != null) {
            if (videoView != null) {
                videoView.setVisibility(View.VISIBLE);
            }
            pusher.startCameraPreview(videoView);
        }
        captureMode = 0;
    }

    /**
     * Posting to the main looper lets callers use this from any thread; the readiness check
     * happens when the runnable runs, not at call time. A startPusher return of -5 is reported as
     * errorLicense. Success arrives later through PUSH_EVT_PUSH_BEGIN in PushEventListener.
     */
    protected void startPush(final String url, final int videoQuality, StreamCallback cb) {
        final StreamCallback callback = cb;

        Handler playHandler = new Handler(getMainLooper());
        playHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pusher == null || pushListener == null) {
                    TXCLog.e("BaseRoomActivity", "推流失败 TXLivePusher未初始化，请确保已经调用startLocalPreview");
                    if (callback != null)
                        callback.onError(errorPusherNotReady, "推流失败 TXLivePusher未初始化，请确保已经调用startLocalPreview");
                    return;
                }

                // This replaces any callback from an earlier startPush, so only the latest caller
                // hears push events.
                pushListener.setCallback(callback);
                pusher.setVideoQuality(videoQuality, true, false);

                // 开始推流
                int ret = pusher.startPusher(url);
                if (ret == -5) {
                    TXCLog.e("BaseRoomActivity", "推流失败 license 校验失败");
                    if (callback != null)
                        callback.onError(errorLicense, "推流失败 license 校验失败");
                }
            }
        });
    }

    public void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }
    }


    /**
     * Passes through the SDK result; false when no pusher exists yet.
     */
    public boolean setZoomLevel(int i) {
        if (pusher != null) {
            return pusher.setZoom(i);
        }
        return false;
    }

    /**
     * Creates the pusher if needed, so beauty settings can be applied before any preview.
     * configurePusher later reuses this same instance instead of creating another.
     */
    public TXBeautyManager getBeautyManager() {
        if (pusher == null) {
            pusher = new TXLivePusher(getApplicationContext());
        }
        return pusher.getBeautyManager();
    }


    /**
     * A new TXLivePushConfig is built on every call, so settings from an earlier call are not
     * kept. setZoomLevel acts on the pusher directly rather than through the config. Both pause
     * flags are combined so a paused push holds back video and audio together.
     */
    protected void configurePusher(boolean isFront) {

        if (pusher == null) {
            pusher = new TXLivePusher(getApplicationContext());
        }

        TXLivePushConfig config = new TXLivePushConfig();
        config.setFrontCamera(isFront);

        config.setTouchFocus(false);
        config.enableANS(true);
        setZoomLevel(5);
        config.enableScreenCaptureAutoRotate(autoRotate);
        config.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        pusher.setConfig(config);

        pusher.setBeautyFilter(0, beautySmooth, beautyWhiteness, beautyRuddy);

        // Each call installs a new listener with no callback, so startPush has to run after the
        // last configurePusher for push events to reach a caller.
        pushListener = new PushEventListener();
        pusher.setPushListener(pushListener);
    }

    /**
     * The listener is detached first so no events reach callbacks during teardown. Nulling the
     * pusher makes the next startLocalPreview build a fresh one.
     */
    protected void stopPush() {
        if (pusher != null) {
            pushListener = null;
            pusher.setPushListener(null);
            if (captureMode == 0) {
                pusher.stopCameraPreview(true);
            } else {
                pusher.stopScreenCapture();
            }
            pusher.stopPusher();
            pusher = null;
        }
    }

    /**
     * Used when the room is banned (message type 10). Unlike stopPush it keeps the pusher and its
     * listener, and only stops the preview and pauses sending.
     */
    protected void pausePush() {
        if (pusher != null) {
            pusher.stopCameraPreview(true);
            pusher.pausePusher();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 拉流相关
    ///////////////////////////////////////////////////////////////////////////

    protected boolean playEnabled = true;
    /**
     * Built by initPlayer and released by releasePlayer. startPlay does nothing while it is null.
     */
    protected TXLivePlayer player;
    protected LoadingView loadingView;
    /**
     * Also used by the goods panel to keep playing the stream in the floating window through
     * startGlobalPlay.
     */
    protected String playUrl;

    /**
     * Must run before startPlay. Minimum and maximum cache time are both 1, so automatic
     * adjustment keeps the buffer at one second, which favours low latency over smoothness.
     */
    protected void initPlayer() {
        TXLivePlayConfig config = new TXLivePlayConfig();

        player = new TXLivePlayer(getApplicationContext());

        config.setAutoAdjustCacheTime(true); //自动调整缓存时间
        config.setMinAutoAdjustCacheTime(1); //自动调整缓存时间的最小值
        config.setMaxAutoAdjustCacheTime(1); //自动调整缓存时间的最大值

        player.setConfig(config);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        player.setVolume(100);
        player.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_SPEAKER);

        playListener = new PlayEventListener();
        player.setPlayListener(playListener);
    }

    protected void releasePlayer() {
        if (player != null) {
            // The listener is cleared before stopping so that events raised during stopPlay do not
            // reach the callback.
            playListener = null;
            player.setPlayListener(null);
            player.stopPlay(true); // true代表清除最后一帧画面
            player.setPlayerView(null);
            player = null;
        }
    }

    protected void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    protected void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    protected PushEventListener pushListener;
    private PlayEventListener playListener;

    /**
     * Shows the loading view on loading and reconnect events and hides it on begin, end or
     * disconnect. Begin, end and disconnect call the callback directly, so startPlay must have set
     * one before playback starts.
     */
    private class PlayEventListener implements ITXLivePlayListener {
        private StreamCallback callback = null;

        public void setCallback(StreamCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPlayEvent(int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.stopLoading();
                    loadingView.setVisibility(View.GONE);
                }
                callback.onSuccess();
            } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
                    || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.stopLoading();
                    loadingView.setVisibility(View.GONE);
                }
                // The SDK's EVT_MSG text from the event bundle is folded into the message given to
                // onError.
                String error = "errorCode:" + event + "拉流失败[" + param.getString(TXLiveConstants.EVT_MSG) + "]";
                callback.onError(event, error);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                // isDestroyed keeps the loading view from being started after the activity has
                // gone.
                if (!isDestroyed() && loadingView != null) {
                    if (loadingView.getVisibility() == View.GONE) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startLoading();
                    }
                }
            } else if (event == TXLiveConstants.PLAY_WARNING_RECONNECT) {
                if (loadingView != null && loadingView.getVisibility() == View.GONE) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading();
                }
            } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                // The render mode follows the stream's shape. For 720x1280 the ratio is 1280/720 ≈
                // 1.78 > 1.3, so the picture fills the screen. For 1280x720 the ratio is 0.56, and
                // for 960x1200 it is 1.25, so both keep their aspect ratio. A zero width or height
                // skips the change.
                int width = param.getInt(TXLiveConstants.EVT_PARAM1, 0);
                int height = param.getInt(TXLiveConstants.EVT_PARAM2, 0);
                if (width > 0 && height > 0) {
                    // 竖屏画面铺满，其余按比例显示
                    float ratio = (float) height / width;
                    if (ratio > 1.3f) {
                        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

                    } else {
                        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    }
                }
            }
        }

        @Override
        public void onNetStatus(Bundle status) {

        }
    }

    public static int getPlayerType(String url) {
        if (!url.startsWith("rtmp://") && (url.startsWith("http://") || url.startsWith("https://"))) {
            if (url.contains(".flv")) {
                return TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            }
        }
        return TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    }

    /**
     * Work is posted to the main looper. An empty URL reports -6 through the callback. A non-empty
     * URL with no player or listener silently does nothing, so initPlayer must have run first.
     */
    protected void startPlay(final String url, final TXCloudVideoView videoView, StreamCallback cb) {
        final StreamCallback callback = cb;

        Handler playHandler = new Handler(getMainLooper());
        playHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(url)) {
                    if (player != null && playListener != null) {
                        playListener.setCallback(callback);
                        // player类型
                        int playerType = getPlayerType(url);
                        player.setPlayerView(videoView);
                        player.startPlay(url, playerType);
                    }
                } else {
                    callback.onError(-6, "未找到播放地址");
                }
            }
        });
    }

    /**
     * Shared by push and play: onSuccess means the stream began, and onError carries either an SDK
     * event code or one of the local negative codes.
     */
    public interface StreamCallback {
        void onSuccess();

        void onError(int errorCode, String msg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 聊天相关
    ///////////////////////////////////////////////////////////////////////////

    protected WebSocketClient socketClient;
    /**
     * chatServerUrl is the manager key; chatHost is the base URL that buildChatUrl extends.
     * sendChatMessage and sendGoodsMessage use both to connect lazily when no client exists.
     */
    protected String chatServerUrl = "";
    protected String chatHost;
    protected LiveMsgAdapter msgAdapter;
    /**
     * Created on first append. The whole list is handed to the adapter on each new message.
     */
    protected List<LiveChatBean> chatMessages;
    protected RecyclerView chatList;

    /**
     * Incoming chat messages whose room id differs from this are dropped before any handling.
     */
    protected int roomId;

    /**
     * Incremented by one for each like message (type 6) and overwritten by each room-status
     * snapshot (type 9).
     */
    protected int likeCount = 0;
    protected int onlineCount;

    protected TextView likeCountView;
    protected TextView viewerCountView;
    protected TextView viewerLocationView;
    protected TCHeartLayout heartLayout;

    /**
     * One-shot flags consumed in onConnected. pendingEnterSend starts true so a viewer announces
     * entry on the first connection, and leaveChatRoom sets it again for the next room.
     */
    protected boolean pendingShareSend;
    protected boolean pendingEnterSend = true;
    /**
     * While true, new messages are appended without scrolling the list to the bottom.
     */
    protected boolean scrollLocked;

    /**
     * An empty chatHost only shows a toast and creates no client. Otherwise the client connects to
     * buildChatUrl(chatHost), which is an empty string when no user id is stored. The connect
     * timeout is 15 000 ms; the reconnect and ping intervals of 60 are in whatever unit
     * WebSocketConfig uses.
     */
    protected void connectChat(String chatUrl, String chatHost) {
        if (TextUtils.isEmpty(chatHost)) {
            ToastUtils.show("登录聊天服务器失败");
            return;
        } else {
            WebSocketConfig config = new WebSocketConfig();
            config.setUrl(buildChatUrl(chatHost));
            config.setConnectTimeout(15 * 1000);
            config.setReconnectInterval(60);
            config.setPingInterval(60);
            config.setAutoReconnect(true);

            socketClient = WebSocketManager.init(chatUrl, config);
            if (socketClient != null) {
                socketClient.start();
                socketClient.addListener(socketListener);
            }
        }

    }

    /**
     * The parameters are appended with "&", so chatHost must already carry a query string. The
     * nonce is generated once, saved in preferences and reused after that. With user id 42 and
     * stored nonce 7305, the result is chatHost + "&user=42_7305&noncestr=7305".
     */
    protected String buildChatUrl(String chatHost) {
        String user = UserPreferences.getUserId();
        if (!TextUtils.isEmpty(user)) {
            String noncestr = UserPreferences.getRandom();
            if (TextUtils.isEmpty(noncestr)) {
                noncestr = AppUtils.randomFourDigits() + "";
                UserPreferences.setRandom(noncestr + "");
            }
            user += "_" + noncestr;
            return chatHost + "&user=" + user + "&noncestr=" + noncestr;
        } else {
            return "";
        }
    }

    // 断开后重新连接
    private void disconnectChat() {
        // Drops the connection and immediately asks the same client to reconnect. onResume,
        // connect failures and send failures all use this; it does nothing when no client exists.
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient.reconnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        disconnectChat();
    }


    /**
     * Socket events are handled here. Only viewers send the entry (type 2) and share (type 7)
     * notices, and each flag is cleared once its message has been sent.
     */
    private WebSocketListener socketListener = new WebSocketListenerAdapter() {
        @Override
        public void onConnected() {
            LogUtils.errorLong("BaseRoomActivity", "onConnected");
            if (liveRole == 2 && pendingEnterSend) {
                sendChatMessage(2, roomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                pendingEnterSend = false;
            }
            if (liveRole == 2 && pendingShareSend) {
                sendChatMessage(7, roomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                pendingShareSend = false;
            }
        }

        @Override
        public void onConnectFailed(Throwable e) {
            // A failed connect immediately disconnects and reconnects the same client, in addition
            // to the autoReconnect set in connectChat.
            LogUtils.errorLong("BaseRoomActivity", "onConnectFailed");
            disconnectChat();
        }

        @Override
        public void onDisconnect() {
            LogUtils.errorLong("BaseRoomActivity", "onDisconnect");
        }

        @Override
        public <T> void onMessage(String text, T attachedObject) {
            LogUtils.errorLong("BaseRoomActivity", "接收到的消息-chatactivity:" + text);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            try {
                LiveChatBean baseData = GsonUtils.fromJson2(text, LiveChatBean.class);
                LiveChatBean.ChatBean chat = baseData.getChat();
                int msgRoomId = chat.getRoomid();
                if (roomId != msgRoomId) { //房间号不对，则不显示消息
                    return;
                }
                int messageType = chat.getMessagetype();
                LiveChatBean.ChatBean.DataBean dataBean;
                // Types 0, 3, 7 and 8 become chat rows. Types 2 and 4 show the entry banner. Type
                // 1, and type 9 with status 2, show viewers the exit dialog. Type 6 is a like,
                // type 9 a stats snapshot, type 10 a ban and type 11 a goods card. Any other type,
                // such as 5, is ignored.
                switch (messageType) {//根据不同消息类型显示
                    case 0:
                        appendChatMessage(baseData);
                        break;
                    case 1:
                        if (liveRole == 2) {
                            showConfirmDialog(chat, "主播已关闭直播，点击确定退出直播间", "确定", "取消", true, false);
                        }
                        break;
                    case 2:
                        showComeInMessage(chat, "来了");
                        break;
                    case 3:
                        appendChatMessage(baseData);
                        break;
                    case 4:
                        showComeInMessage(chat, "正在去买");
                        break;
                    case 6:
                        // The heart animation plays only for likes from other users, but the
                        // counter counts every like. The host label reads "赞 N" and the viewer
                        // label shows the bare number.
                        String fromuserid = chat.getFromuserid();
                        if (!UserPreferences.getUserId().equals(fromuserid)) {
                            if (heartLayout != null)
                                heartLayout.addHeart();
                        }
                        likeCount += 1;
                        if (liveRole == 1) {
                            likeCountView.setText("赞 " + likeCount);
                        } else {
                            likeCountView.setText(likeCount + "");
                        }
                        break;
                    case 7:
                        appendChatMessage(baseData);
                        break;
                    case 8:
                        appendChatMessage(baseData);
                        break;
                    case 9://更新房间状态
                        // The server snapshot replaces the local counters. An empty location falls
                        // back to the placeholder text in the viewer label.
                        dataBean = chat.getData();
                        onlineCount = dataBean.getOnlines();
                        likeCount = dataBean.getLikes();
                        String location = dataBean.getLocation();
                        if (liveRole == 1) {
                            viewerCountView.setText("观看数 " + onlineCount);
                            likeCountView.setText("赞 " + likeCount);
                        } else {
                            switch (dataBean.getStatus()) {//若status=2，表示主播结束直播了
                                case 2:
                                    showConfirmDialog(chat, "主播已关闭直播，点击确定退出直播间", "确定", "取消", true, false);
                                    break;
                            }
                            likeCountView.setText(likeCount + "");
                            viewerLocationView.setText(onlineCount + " 观看 | " + (TextUtils.isEmpty(location) ? "在火星" : location));
                        }
                        break;
                    case 10://被强制禁播
                        // The dialog shows the server's reason. The stream is paused according to
                        // role, and the socket is disconnected without being removed from the
                        // manager; confirming the dialog finishes the activity.
                        String reason = chat.getMsgcontent();
                        showConfirmDialog(chat, reason, "确定", "取消", true, false);

                        if (liveRole == 1) {
                            pausePush();
                        } else if (liveRole == 2) {
                            pausePlayer();
                        }
                        if (socketClient != null) {
                            socketClient.disconnect();
                        }
                        break;
                    case 11:
                        // Kept in currentGoods so it always holds the product from the most recent
                        // card.
                        currentGoods = chat.getProduct();
                        showGoodsCard(currentGoods);
                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T attachedObject) {

        }

        @Override
        public void onSendDataError(SendDataError error) {
            LogUtils.errorLong("BaseRoomActivity", "onSendDataError");
            // The request data is cast to String, so only text sends are expected. Empty data is
            // ignored; otherwise the client reconnects and the error object is released.
            String errorText = (String) error.getErrorRequest().getRequestData();
            if (TextUtils.isEmpty(errorText)) {
                return;
            }
            disconnectChat();
            error.release();
        }

        @Override
        public void onSendDataSuccess(String message) {
            LogUtils.errorLong("BaseRoomActivity", "onSendDataSuccess:" + message);
        }

    };

    /**
     * The timestamp is epoch milliseconds as a string. Both builders wrap the ChatBean in a
     * LiveChatBean with the same leading value 2; the goods variant also attaches the product.
     */
    protected LiveChatBean buildChatMessage(int messagetype, int roomId, String message, String name, String fromuserid) {
        LiveChatBean.ChatBean chatBean = new LiveChatBean.ChatBean();
        chatBean.setMessagetype(messagetype);
        chatBean.setMsgcontent(message);
        chatBean.setRoomid(roomId);
        chatBean.setName(name);
        chatBean.setFromuserid(fromuserid);
        chatBean.setTimeStamp(new Date().getTime() + "");
        return new LiveChatBean(2, chatBean);
    }

    protected LiveChatBean buildGoodsMessage(int messagetype, int roomId, String message, String name, String fromuserid, LiveGoodsBean product) {
        LiveChatBean.ChatBean chatBean = new LiveChatBean.ChatBean();
        chatBean.setMessagetype(messagetype);
        chatBean.setMsgcontent(message);
        chatBean.setRoomid(roomId);
        chatBean.setName(name);
        chatBean.setFromuserid(fromuserid);
        chatBean.setProduct(product);
        chatBean.setTimeStamp(new Date().getTime() + "");
        return new LiveChatBean(2, chatBean);
    }

    /**
     * The message is serialized with a new Gson. With no client, connectChat runs first and the
     * message is sent only if a client was created; an empty chatHost drops it after the toast.
     */
    protected void sendChatMessage(int messageType, int roomId, String message, String name, String fromuserid) {
        LiveChatBean baseData = buildChatMessage(messageType, roomId, message, name, fromuserid);
        String sendMsg = new Gson().toJson(baseData);
        if (socketClient != null) {
            socketClient.send(sendMsg);
        } else {
            connectChat(chatServerUrl, chatHost);
            if (socketClient != null) {
                socketClient.send(sendMsg);
            }
        }
    }

    protected void sendGoodsMessage(int messageType, int roomId, String message, String name, String fromuserid, LiveGoodsBean product) {
        LiveChatBean baseData = buildGoodsMessage(messageType, roomId, message, name, fromuserid, product);
        String sendMsg = new Gson().toJson(baseData);
        if (socketClient != null) {
            socketClient.send(sendMsg);
        } else {
            connectChat(chatServerUrl, chatHost);
            if (socketClient != null) {
                socketClient.send(sendMsg);
            }
        }
    }

    /**
     * msgAdapter and chatList must be set by the subclass before the first chat row arrives.
     */
    private void appendChatMessage(final LiveChatBean data) {
        if (chatMessages == null) {
            chatMessages = new ArrayList<>();
        }
        chatMessages.add(data);
//        将数据传递给Adapter
        msgAdapter.setNewData(chatMessages);
        if (!scrollLocked) {
            chatList.scrollToPosition(chatMessages.size() - 1);
        }
    }

    private DialogBuilder confirmDialog;

    /**
     * Only the first call builds the dialog. Its text, its buttons and the messageType and
     * dataBean captured by the listener all come from that call; later calls only show it again if
     * it is hidden.
     */
    protected void showConfirmDialog(final LiveChatBean.ChatBean chat, String showText, String confirmText, String cancelText,
                                     boolean isShowConfirm, boolean isShowCancel) {
        final int messageType = chat.getMessagetype();
        final LiveChatBean.ChatBean.DataBean dataBean = chat.getData();
        if (confirmDialog == null) {
            confirmDialog = new DialogBuilder(this);
            confirmDialog.setMessage(showText)
                    .setCancelable(false)
                    .setCancelText(cancelText)
                    .setConfirmText(confirmText)
                    .setConfirmVisible(isShowConfirm)
                    .setCancelVisible(isShowCancel)
                    .build()
                    .setListener(new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // Type 1 dismisses and finishes. Type 9 does so only when status is 2.
                            // Type 10 finishes without dismissing. Type 12 asks the presenter to
                            // close the live for the message sender and this room. Other types do
                            // nothing on confirm.
                            switch (messageType) {
                                case 1:
                                    confirmDialog.dismiss();
                                    finish();
                                    break;
                                case 9:
                                    //若status=2，表示主播结束直播了
                                    if (dataBean.getStatus() == 2) {
                                        confirmDialog.dismiss();
                                        finish();
                                    }
                                    break;
                                case 10:
                                    //禁播强制退出
                                    finish();
                                    break;
                                case 12:
                                    livePresenter.closeLive(UserPreferences.getUserId(), chat.getFromuserid(), roomId + "");
                                    confirmDialog.dismiss();
                                    break;
                            }
                        }
                    });
            Dialog dialog = confirmDialog.getDialog();
            if (dialog != null) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        // The first back press is consumed so the dialog cannot be escaped with
                        // the back key; repeated key events return false.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            //屏蔽返回键
                            return true;
                        }
                        return false;

                    }
                });
            }
        }
        // Showing a dialog on a destroyed activity fails with a window token error, so isDestroyed
        // is checked first.
        if (!confirmDialog.isShowing() && !isDestroyed()) {
            confirmDialog.show();
        }
    }

    protected LinearLayout comeInContainer;

    /**
     * Only one banner is shown at a time. Names over five characters are cut to five plus "...",
     * so "ABCDEFG" becomes "ABCDE... 来了". An empty name leaves the layout's own text.
     * comeInContainer must be set, because addView runs without a null check.
     */
    private void showComeInMessage(LiveChatBean.ChatBean chat, String type) {
        if (comeInContainer != null && comeInContainer.getChildCount() > 0) {
            comeInContainer.removeAllViews();
        }
        String viewerName = chat.getName();
        View view = getLayoutInflater().inflate(R.layout.item_live_comein, null);
        TextView tx = (TextView) view.findViewById(R.id.tx);
        if (!TextUtils.isEmpty(viewerName)) {
            if (viewerName.length() <= 5) {
                tx.setText(viewerName + " " + type);
            } else {
                viewerName = viewerName.substring(0, 5);
                tx.setText(viewerName + "... " + type);
            }
        }
        comeInContainer.addView(view);
        //淡入动画
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeInAnimation.setDuration(500);
        view.startAnimation(fadeInAnimation);

        view.removeCallbacks(createFadeOutTask(view));
        // The banner fades in over 500 ms and is faded out 3000 ms later. A newer banner clears
        // the container sooner.
        view.postDelayed(createFadeOutTask(view), 3000);
    }

    /**
     * Fades the given banner over 500 ms and then clears the whole container. If a newer banner
     * has already emptied the container, the task does nothing.
     */
    protected Runnable createFadeOutTask(final View itemView) {
        return new Runnable() {
            @Override
            public void run() {
                if (comeInContainer != null && comeInContainer.getChildCount() > 0) {
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(BaseRoomActivity.this, R.anim.fade_out);
                    fadeOutAnimation.setDuration(500);
                    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            comeInContainer.removeAllViews();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    itemView.startAnimation(fadeOutAnimation);
                }
            }
        };
    }

    ///////////////////////////////////////////////////////////////////////////
    // 商品相关
    ///////////////////////////////////////////////////////////////////////////

    protected ImageView goodsImage;
    protected TextView goodsNameView;
    protected TextView goodsPriceView;
    protected TextView goodsCountView;
    protected LinearLayout goodsCardLayout;
    protected List<LiveGoodsBean> goodsList;

    protected LiveGoodsBean currentGoods;
    protected GoodsPanel goodsPanel;
    private CountDownTimer goodsHideTimer;

    /**
     * A null product is ignored. The card plays an 800 ms entrance and a ten-second countdown
     * hides it. A new card while the timer exists cancels and restarts it, so the card stays for
     * ten seconds after the latest product. The per-second ticks do nothing.
     */
    protected void showGoodsCard(LiveGoodsBean product) {
        if (product == null) {
            return;
        }
        String productname = product.getProductname();
        double memberprice = product.getMemberprice();
        String picurl = product.getPicurl();
        goodsNameView.setText(productname);
        goodsPriceView.setText("¥" + AppUtils.formatPrice(memberprice));
        GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(picurl, AppConstants.IMAGE_SIZE_MEDIUM), goodsImage);

        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_from_bottom_left);
        showAnimation.setDuration(800);
        goodsCardLayout.setVisibility(View.VISIBLE);
        goodsCardLayout.startAnimation(showAnimation);

        if (goodsHideTimer == null) {
            goodsHideTimer = new CountDownTimer(10 * 1000, 1000) {

                @Override
                public void onFinish() {
                    // Hides the card only if it is still visible; the layout goes to GONE once the
                    // exit animation ends.
                    if (goodsCardLayout != null && goodsCardLayout.getVisibility() == View.VISIBLE) {
                        Animation hideAnimation = AnimationUtils.loadAnimation(BaseRoomActivity.this,
                                R.anim.scale_out_bottom_left);
                        hideAnimation.setDuration(800);
                        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                goodsCardLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        goodsCardLayout.startAnimation(hideAnimation);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            };
            goodsHideTimer.start();
        } else {
            goodsHideTimer.cancel();
            goodsHideTimer.start();
        }


    }

    ///////////////////////////////////////////////////////////////////////////
    // 计时与动画相关
    ///////////////////////////////////////////////////////////////////////////

    private Timer timer;
    private RoomTimerTask timerTask;
    protected long elapsedSeconds = 0;

    /**
     * The counter is incremented on the timer thread. The UI runnable reads the field when it runs
     * on the main thread, so it may see a later value.
     */
    private class RoomTimerTask extends TimerTask {
        @Override
        public void run() {
            elapsedSeconds++;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onTimerTick(elapsedSeconds);
                }
            });

        }
    }

    /**
     * Called on the main thread once per second with the running total; does nothing in this
     * class.
     */
    protected void onTimerTick(long elapsedSeconds) {

    }

    /**
     * The first tick comes after one second and then every second. A call while the timer is
     * running does nothing. elapsedSeconds is never reset here, so restarting continues the count.
     */
    protected void startElapsedTimer() {
        if (timer == null) {
            timer = new Timer(true);
            timerTask = new RoomTimerTask();
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    protected void stopElapsedTimer() {
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so both objects are dropped and
            // startElapsedTimer builds new ones.
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

    private ObjectAnimator fadeAnimator;

    /**
     * Fades alpha 1→0→1 over 1000 ms, repeating without end. Each call replaces the field, so
     * stopBlinkAnimation can only cancel the most recent animator.
     */
    protected void startBlinkAnimation(View view) {
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.f, 1f);
        fadeAnimator.setDuration(1000);

        fadeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        fadeAnimator.start();
    }

    protected void stopBlinkAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    //商品列表 和 商品小橱窗
    protected void showGoodsPanel(View rootView, final int actualRoomId, String shopId) {
        // A new panel is built on every call. The goods load is asynchronous and its result fills
        // whichever panel is current in onLiveGoodsLoaded.
        goodsPanel = new GoodsPanel(BaseRoomActivity.this, liveRole, shopId);
        livePresenter.loadLiveGoods(actualRoomId + "");

        goodsPanel.setListener(new GoodsPanel.GoodsPanelListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A viewer click sends type 4, which other clients show as the "正在去买" banner. If a
                // floating window exists, playUrl keeps playing in its video_view through the
                // shared player.
                if (liveRole == 2) {
                    sendChatMessage(4, actualRoomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                    IFloatWindow iFloatWindow = FloatWindow.get();
                    if (iFloatWindow != null) {
                        View floatView = iFloatWindow.getView();
                        TXCloudVideoView videoView = (TXCloudVideoView) floatView.findViewById(R.id.video_view);
                        startGlobalPlay(playUrl, videoView);
                    }
                }
            }

            @Override
            public void onGoodsClick(LiveGoodsBean product, View view, int position) {
                if (liveRole == 2) {
                    sendChatMessage(4, actualRoomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                    IFloatWindow iFloatWindow = FloatWindow.get();
                    if (iFloatWindow != null) {
                        View floatView = iFloatWindow.getView();
                        TXCloudVideoView videoView = (TXCloudVideoView) floatView.findViewById(R.id.video_view);
                        startGlobalPlay(playUrl, videoView);
                    }
                } else if (liveRole == 1) {
                    //同步在聊天消息里展示
                    sendGoodsMessage(11, actualRoomId, "", UserPreferences.getNickName(), UserPreferences.getUserId(), product);
                    goodsPanel.dismiss();
                }
            }
        });

        goodsPanel.show(rootView);
    }

    /**
     * MyApplication.livePlayer is a static player shared across screens and is created once with
     * the same one-second cache as initPlayer, but without a listener, volume or audio route.
     * Playback is posted to the main looper and skipped for an empty URL.
     */
    protected void startGlobalPlay(final String playUrl, final TXCloudVideoView videoView) {
        if (MyApplication.livePlayer == null) {
            MyApplication.livePlayer = new TXLivePlayer(this);
            TXLivePlayConfig config = new TXLivePlayConfig();
            config.setAutoAdjustCacheTime(true); //自动调整缓存时间
            config.setMinAutoAdjustCacheTime(1); //自动调整缓存时间的最小值
            config.setMaxAutoAdjustCacheTime(1); //自动调整缓存时间的最大值

            MyApplication.livePlayer.setConfig(config);
            MyApplication.livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        }

        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(playUrl) && MyApplication.livePlayer != null) {
                    int playerType = getPlayerType(playUrl);
                    MyApplication.livePlayer.setPlayerView(videoView);
                    MyApplication.livePlayer.startPlay(playUrl, playerType);
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // interface
    ///////////////////////////////////////////////////////////////////////////
    protected void leaveChatRoom(String chat) {
        // The client is removed from the manager under the given key and disconnected; the field
        // itself keeps the old reference. pendingEnterSend is set again so the next connection
        // announces entry.
        if (socketClient != null) {
            WebSocketManager.remove(chat);
            socketClient.disconnect();
        }
        pendingEnterSend = true;
    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> liveGoodsResponse) {
        // Only code 0 is applied. goodsPanel must already exist, which showGoodsPanel guarantees
        // because it creates the panel before requesting the goods.
        if (liveGoodsResponse.getCode() == 0) {
            goodsList = liveGoodsResponse.getData();
            goodsPanel.setGoodsList(goodsList);
            goodsCountView.setText(goodsList.size() + "");
        }
    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> baseResponse) {
        ToastUtils.show(baseResponse.getMsg());
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer ends the main-thread tick posts, and clearing the presenter's
        // disposables keeps late responses from reaching this screen. The chat is left under the
        // chatServerUrl key used when connecting.
        super.onDestroy();
        stopElapsedTimer();
        stopBlinkAnimation();
        if (livePresenter != null) {
            livePresenter.clearDisposables();
        }

        leaveChatRoom(chatServerUrl);
        if (sendDialog != null) {
            sendDialog.release();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    /**
     * Created in initData and used by showSendDialog; released in onDestroy.
     */
    private ShareHelper sendDialog;
    protected LivePresenter livePresenter;

    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> createRoomResponse) {

    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> liveStartResponse) {

    }

    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> response) {

    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> baseResponse) {

    }

    @Override
    public void onSaveResult(BaseResponse<BaseBean> baseResponse) {

    }

}
