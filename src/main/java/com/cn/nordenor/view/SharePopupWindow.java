/*
 * Shows a bottom popup with two share rows and sends either a local bitmap or share content from
 * the server to WXShare. Callers either call setData, which resets state and posts type and id so
 * the response fills shareData and sharetype, or call setBitmap, which switches to image sharing;
 * show then opens the popup. onClick picks one of three paths: the bitmap, type "5" with share
 * fields parsed from the id string, or the fetched shareData. Each path loads an image with Glide
 * and shrinks it through bitmap2Bytes before handing the bytes to WXShare, and the optional
 * onShareClick listener hears about shares that were started.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.bean.ShareInfoBean;
import com.cn.nordenor.bean.ShareModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.WXShare;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

/**
 * 分享弹出工具类
 */
public class SharePopupWindow implements View.OnClickListener {

    private final Context context;
    private CommonPopWindow sharePop;

    private WXShare wxShare;//微信分享

    /**
     * Image shared while isShareBitMap is true; on each click Glide resizes it to 200x200 before
     * compression.
     */
    private Bitmap shareBitmap;
    /**
     * Filled asynchronously by getShareInfo's response and null until then, so a click that comes
     * earlier shows the failure toast.
     */
    private ShareModel.DataBean shareData;
    /**
     * Copied from shareData; the value 2 routes the friend row to a mini-program share and hides
     * the moments row.
     */
    private int sharetype;
    /**
     * Kept from setData so onClick can test type and, for type "5", parse id as JSON.
     */
    private String id, type;
    /**
     * Chooses the bitmap path in onClick; setBitmap sets it and setData clears it, so whichever of
     * the two was called last decides.
     */
    private boolean isShareBitMap = false;


    public SharePopupWindow(Context context) {
        this.context = context;
        // initView wires the two share rows once the builder reports the view for this layout.
        sharePop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pay_popu_view)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                //设置PopupWindow的View点击事件
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_pay_popu_view) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private onShareClick osc;
    public void setOnShareClickListener(onShareClick osc){
        this.osc = osc;
    }

    /**
     * Does nothing if the popup was never built; otherwise anchors it at the bottom relative to v.
     */
    public void show(View v) {
        if (sharePop != null) {
            sharePop.showAsBottom(v);
        }
    }

    public void dismiss() {
        if (sharePop != null) {
            if (sharePop.getPopupWindow().isShowing()) {
                sharePop.dismiss();
            }
        }
    }


    /**
     * Clearing the bitmap flag, shareData and sharetype before the request means a click during
     * the fetch fails with a toast instead of sharing the previous content.
     */
    public void setData(WXShare wxShare, String type, String id) {
        this.wxShare = wxShare;
        this.type = type;
        this.id = id;
        isShareBitMap = false;
        shareData = null;
        sharetype = 0;
        getShareInfo(type, id);
    }

    /**
     * Leaves type, id and shareData untouched; only the flag decides the path.
     */
    public void setBitmap(WXShare wxShare, Bitmap bitmap) {
        this.wxShare = wxShare;
        this.shareBitmap = bitmap;
        isShareBitMap = true;
    }

    /**
     * Saved so the async response can hide the moments row; it stays null until initView runs, and
     * in that case the response leaves its visibility alone.
     */
    private View ly_circle;

    private void initView(View view) {
        view.findViewById(R.id.lin_wx).setOnClickListener(this);
        ly_circle = view.findViewById(R.id.lin_pyq);
        ly_circle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases return early on failure before reaching osc, so the listener hears only about
        // shares that were started; on the bitmap path it fires before the Glide load finishes.
        switch (v.getId()) {
            case R.id.lin_wx:         //分享给朋友
                // Here the popup closes inside the load callback, whereas ShareToWx closes it
                // right away.
                if (isShareBitMap) {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.error(R.drawable.img_cuowu);
                    options.override(200, 200);
                    Glide.with(context).asBitmap().load(shareBitmap).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            byte[] bytes = bitmap2Bytes(resource, 32);
                            wxShare.shareImage(0, context, bytes);
                            sharePop.getPopupWindow().dismiss();
                        }
                    });
                } else if (type.equals("5")) {
                    // Only this friend branch wraps the parsing in try/catch, showing the failure
                    // toast on any exception.
                    try {
                        ShareInfoBean shareInfo = GsonUtils.fromJson2(id, ShareInfoBean.class);
                        // A null parse result returns quietly, with no toast and no listener call.
                        if (shareInfo == null) return;
                        ShareToWx(shareInfo.getWx_title(), shareInfo.getWx_pic(), shareInfo.getWx_url(), shareInfo.getWx_desc(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("分享失败");
                        return;
                    }
                } else {
                    //微信分享数据为空
                    if (shareData == null) {
                        ToastUtils.show("分享失败");
                        return;
                    }
                    // With sharetype 2 the share goes out as a mini program through ShareToWxMini,
                    // which allows a larger icon; any other value shares a web page.
                    if (sharetype != 2) {
                        ShareToWx(shareData.getShareTitle(), shareData.getShareIconUrl(), shareData.getShareLinkUrl(), shareData.getShareText(), 0);
                    } else {
                        ShareToWxMini(0, shareData.getMiniprogramType(), shareData.getWebpageUrl(), shareData.getUserName(), shareData.getPath(), shareData.isWithShareTicket(), shareData.getShareIconUrl(), shareData.getShareTitle(), shareData.getShareText());
                    }
                }
                if (osc != null)
                    osc.shareClick();
                break;
            case R.id.lin_pyq:         //分享到朋友圈
                if (isShareBitMap) {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.error(R.drawable.img_cuowu);
                    options.override(200, 200);
                    Glide.with(context).asBitmap().load(shareBitmap).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            byte[] bytes = bitmap2Bytes(resource, 32);
                            wxShare.shareImage(1, context, bytes);
                            sharePop.getPopupWindow().dismiss();
                        }
                    });
                } else if (type.equals("5")) {
                    ShareInfoBean shareInfo = GsonUtils.fromJson2(id, ShareInfoBean.class);
                    if (shareInfo == null) return;
                    ShareToWx(shareInfo.getWx_title(), shareInfo.getWx_pic(), shareInfo.getWx_url(), shareInfo.getWx_desc(), 1);
                } else {
                    //微信分享数据为空
                    if (shareData == null) {
                        ToastUtils.show("分享失败");
                        return;
                    }
                    // Moments always uses the web-page share; when sharetype is 2, getShareInfo
                    // hides this row instead.
                    ShareToWx(shareData.getShareTitle(), shareData.getShareIconUrl(), shareData.getShareLinkUrl(), shareData.getShareText(), 1);
                }
                if (osc != null)
                    osc.shareClick();
                break;
        }
    }

    /**
     * Posts type and id to ApiUrls.getShareUrl; the results land in fields through the callback
     * rather than being returned.
     */
    private void getShareInfo(String type, String id) {
        LogUtils.errorLong("分享参数", "type：" + type + "--id:" + id);
        OkHttpUtils.post()
                .url(ApiUrls.getShareUrl)
                .addParams("type", type)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("分享失败");
                        sharePop.getPopupWindow().dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("分享", "分享:" + response);
                        // A response code of 0 is the only success case; any other code, a null
                        // data field or a network error shows the toast and closes the popup.
                        ShareModel shareModel = JSON.parseObject(response, ShareModel.class);
                        if (shareModel.getCode() == 0) {
                            shareData = shareModel.getData();
                            if (shareData == null) {
                                ToastUtils.show("分享失败");
                                sharePop.getPopupWindow().dismiss();
                                return;
                            } else {

                                // Hiding the moments row for sharetype 2 leaves only the friend
                                // row, the one row with a mini-program path in onClick.
                                sharetype = shareData.getSharetype();
                                if (ly_circle != null)
                                    ly_circle.setVisibility(sharetype == 2 ? View.GONE : View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show("分享失败");
                            sharePop.getPopupWindow().dismiss();
                            return;
                        }
                    }
                });
    }

    /**
     * type is the WXShare target, 0 from the friend row and 1 from moments; the icon is capped at
     * 200x200 and about 32 KB, and an empty shareText is sent as "".
     */
    private void ShareToWx(String shareTitle, String shareIconUrl, final String shareLinkUrl, final String shareText, int type) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);
        options.override(200, 200);
        Glide.with(context).asBitmap().load(ImageUrlUtils.getImageUrl(shareIconUrl)).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                byte[] bytes = bitmap2Bytes(resource, 32);
                wxShare.shareWebPage(type, shareLinkUrl, bytes, shareTitle, TextUtils.isEmpty(shareText) ? "" : shareText);
            }
        });
        // Closes the popup at once, before the asynchronous icon load; the share itself is sent
        // only from onResourceReady.
        sharePop.getPopupWindow().dismiss();
    }

    /**
     * Starts with a lossless PNG, then, while the size in whole kilobytes exceeds kb, rewrites the
     * stream as JPEG at quality 100, 90 and on down to 20. It stops once the image fits or options
     * reaches 10, so the result can still be larger than kb.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Integer division rounds down: with kb 32, 33,791 bytes gives 32 and passes, while 33,792
        // bytes gives 33 and triggers another pass.
        while (baos.toByteArray().length / 1024 > kb) {  //循环判断压缩后图片是否大于kb,大于继续压缩
            // After the JPEG at quality 20, options becomes 10, so this ends the loop and returns
            // that last attempt.
            if (options == 10) break;
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        return baos.toByteArray();
    }
    /**
     * Unlike ShareToWx, no size override is set and the icon may reach about 128 KB; an empty
     * title or desc is sent as "". onClick always passes 0 for type.
     */
    private void ShareToWxMini(int type, final int miniprogramType, final String webUrl, final String userName, final String path, final boolean isHide, String shareIconUrl, final String title, final String desc) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);
        Glide.with(context).asBitmap().load(ImageUrlUtils.getImageUrl(shareIconUrl)).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                byte[] bytes = bitmap2Bytes(resource, 128);
                wxShare.shareMiniProgram(type, miniprogramType, webUrl, userName, path, isHide, bytes, TextUtils.isEmpty(title) ? "" : title, TextUtils.isEmpty(desc) ? "" : desc);
            }
        });
        sharePop.getPopupWindow().dismiss();
    }

    /**
     * Notified from onClick once a share has been started from either row.
     */
    public interface  onShareClick{
        public void shareClick();
    }
}
