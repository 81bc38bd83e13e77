/*
 * Shows an invite QR code and offers WeChat sharing. initData builds the share title, site name
 * and description from the app name and the stored nickname. It then encodes the stored share URL
 * as a QR bitmap on a background thread and posts it to the image view on the UI thread. The
 * poster button and a long press on the QR code open a ShareDialog created on first use, and the
 * two WeChat buttons send a web-page message to chat or to the timeline through
 * MyApplication.wxApi.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.ShareDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty so that shareToWeixin and the QR encoder get a string even before initData
     * copies in the stored share URL.
     */
    private String inviteUrl = "";
    //分享标题、简介、站点名称
    private String shareTitle = "", shareDescription = "", shareSiteName = "";
    /**
     * Written by the encoder thread, then read on the UI thread and in onDestroy.
     */
    private Bitmap qrBitmap;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;

    /**
     * Carries no extras; everything the screen shows comes from UserPreferences and the app build.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        return intent;
    }

    @Override
    protected String getTitle2() {
        return "分享有赏";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle bundle) {
        inviteUrl = UserPreferences.getShareUrl();
        shareTitle=AppInfoUtils.getAppName(this) +"送您888元新人大礼包";
        // The site name gets an extra suffix only when the build's application id equals one fixed
        // value; otherwise it is the app name alone.
        shareSiteName= "com.example.teashop".equals(AppConstants.APPLICATION_ID) ? AppInfoUtils.getAppName(this)+"-专业茶商城" : AppInfoUtils.getAppName(this);
        // Built after shareSiteName because the description embeds it.
        shareDescription="好友" + UserPreferences.getNickName() + "给您推荐"+shareSiteName+"并奉上【888元大礼包】,点击领取";

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        QMUILinearLayout layout = findViewById(R.id.ly_bg_qr);
        // Rounds the QR background by 5 dp and gives it a shadow of elevation 6 at alpha 0.6.
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 5), 6, 0.6f);

        final ImageView qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
        // Encoding runs off the main thread, and the bitmap is handed back through runOnUiThread
        // because views may be touched only on the UI thread; both sides are 218 dp converted to
        // pixels.
        new Thread(new Runnable() {
            @Override
            public void run() {
                qrBitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(inviteUrl, QMUIDisplayHelper.dp2px(InviteActivity.this, 218), QMUIDisplayHelper.dp2px(InviteActivity.this, 218), null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        qrCodeImage.setImageBitmap(qrBitmap);
                    }
                });
            }
        }).start();

        qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                initTopBar();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Share outcomes are only reported as toasts; the two login callbacks are left empty.
        shareHelper=new ShareHelper(InviteActivity.this);
        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {
                ToastUtils.show(getApplicationContext(),"分享成功");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getApplicationContext(),"分享取消");

            }

            @Override
            public void onShareFailed(String msg) {
                ToastUtils.show(getApplicationContext(),"分享失败");

            }

            @Override
            public void onLoginSuccess(String msg) {

            }

            @Override
            public void onLoginCancel(String msg) {

            }
        });

        findViewById(R.id.tv_poster).setOnClickListener(this);
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_wx_circle).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_poster:
                initTopBar();
                break;
            case R.id.tv_share_wx:
                // Scene 0 goes to a chat session and 1 to the timeline, matching the branch in
                // shareToWeixin.
                shareToWeixin(0,this,inviteUrl,shareTitle,shareDescription);
                break;
            case R.id.tv_share_wx_circle:
                shareToWeixin(1,this,inviteUrl,shareTitle,shareDescription);
                break;
        }
    }

    /**
     * Builds a WeChat web-page message with the launcher icon as thumbnail and sends it through
     * MyApplication.wxApi; any scene other than 0 goes to the timeline.
     */
    public void shareToWeixin(int scene,Context context,String url,String title,String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_yuangu));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene==0?SendMessageToWX.Req.WXSceneSession
                :SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * Despite its name, this only shows the share dialog, creating it on first use and reusing it
     * afterwards.
     */
    private void initTopBar() {
        if(shareDialog==null){
            shareDialog=new ShareDialog(InviteActivity.this);
        }
        shareDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // qrBitmap stays null until encoding has finished, hence the check before recycling.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        if(shareHelper!=null){
            shareHelper.release();
        }
    }
}
