package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.callback.ShareListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享（好友 scene=0、朋友圈 scene=1）：图片、网页、小程序。结果由微信回调页交给 onResp，再转给当前监听。
 */
public class WXShare {
    private static ShareListener currentListener;
    private final Context context;
    private ShareListener listener;

    public WXShare(Context context) {
        this.context = context;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
        currentListener = listener;
    }

    public void release() {
        if (currentListener == listener) {
            currentListener = null;
        }
        listener = null;
    }

    public boolean shareImage(int scene, Context context, byte[] imageBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = thumbOf(bitmap);
        return send(msg, "img", scene);
    }

    private static byte[] thumbOf(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return out.toByteArray();
    }

    public boolean shareWebPage(int scene, String url, byte[] thumb, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb;
        return send(msg, "webpage", scene);
    }

    public boolean shareMiniProgram(int scene, int miniProgramType, String webUrl, String userName, String path,
                                    boolean withShareTicket, byte[] thumb, String title, String description) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = webUrl;
        mini.miniprogramType = miniProgramType;
        mini.userName = userName;
        mini.path = path;
        mini.withShareTicket = withShareTicket;
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb;
        // 小程序只能分享给好友
        return send(msg, "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    private boolean send(WXMediaMessage msg, String type, int scene) {
        if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端");
            if (listener != null) {
                listener.onShareFailed("wechat not installed");
            }
            return false;
        }
        currentListener = listener;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return MyApplication.wxApi.sendReq(req);
    }

    /** 微信回调页收到的结果：分享回报成功/取消/失败，登录回报 code。 */
    public static void onResp(BaseResp resp) {
        ShareListener listener = currentListener;
        if (listener == null || resp == null) {
            return;
        }
        boolean login = resp instanceof SendAuth.Resp;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (login) {
                    listener.onLoginSuccess(((SendAuth.Resp) resp).code);
                } else {
                    listener.onShareSuccess();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (login) {
                    listener.onLoginCancel(resp.errStr);
                } else {
                    listener.onShareCancel();
                }
                break;
            default:
                listener.onShareFailed(resp.errStr);
                break;
        }
    }
}
