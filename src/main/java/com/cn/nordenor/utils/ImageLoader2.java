/*
 * Builds image URLs and hands them to Glide. loadImage and loadImageWithPlaceholder normalise a
 * path first: they drop one leading slash, prefix baseUrl when the path has no "http", and append
 * a server-side resize query chosen by a size code. loadUrlInto and loadImageSimple load a URL
 * exactly as given. Both of those use a fixed drawable for the placeholder and error images.
 */
package com.cn.nordenor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cn.nordenor.R;

import java.lang.ref.WeakReference;

public class ImageLoader2 {

    /**
     * Size codes are arbitrary tags compared with ==, not pixel sizes. SIZE_NONE, or any code not
     * matched, appends no query. The fields are not final, so writing to them changes which code
     * selects which size.
     */
    public static int SIZE_300 = 1;
    public static int SIZE_500 = 2;
    public static int SIZE_100 = 3;
    public static int SIZE_200 = 4;
    public static int SIZE_NONE = 0;
    public static int SIZE_50 = 5;

    @SuppressLint("CheckResult")
    public static void loadImage(Context context, ImageView imageView, String baseUrl, String weburl, int size) {
        // A null context ends the call with nothing loaded.
        if (context == null) {//要检查context是否为空，否则会报错
            return;
        }
        if (weburl == null) {
            weburl = "";
        }
        // Only one leading slash is removed, for example "/img/a.png" becomes "img/a.png" and
        // "//x" becomes "/x".
        if (weburl.length() != 0 && weburl.substring(0, 1).equals("/")) {
            weburl = weburl.substring(1, weburl.length());
            Log.e("url", "url:" + weburl);
        }

        // URLs on the fixed asset host get the resize query appended with no base prefix. For
        // example, SIZE_300 adds "?x-oss-process=image/resize,m_fill,h_300,w_300", a 300 by 300
        // fill.
        if (weburl.contains("https://mall-assets.oss.example/")) {
            if (size == SIZE_300) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (size == SIZE_500) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (size == SIZE_100) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (size == SIZE_200) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            } else if (size == SIZE_50) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_50,w_50";
            }
        } else if (!weburl.contains("http")) {
            weburl = baseUrl + weburl;
            if (size == SIZE_300) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (size == SIZE_500) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (size == SIZE_100) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (size == SIZE_200) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            } else if (size == SIZE_50) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_50,w_50";
            }
        }

        loadUrlInto(context, weburl, imageView);
    }

    public static void loadUrlInto(Context context, String weburl, ImageView imageView) {
        if (context == null) {
            return;
        }
        // The reference is read back at once while the caller still holds the view, so views is
        // the argument itself. A null imageView skips the load.
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        ImageView views = imageViewWeakReference.get();
        if (views != null) {
            // asBitmap decodes to a Bitmap. RESOURCE stores only the decoded, transformed result
            // in the disk cache.
            RequestOptions myOptions = new RequestOptions().fitCenter().centerCrop()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .error(R.drawable.ic_yuangu_place)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).asBitmap().load(weburl).apply(myOptions).into(views);
        }


    }

    /**
     * 第3个参数是显示图片服务器的地址，如果传进来的url是完整路径则就不加上
     * 第6个参数是加载中和失败时 要显示的图片
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String baseUrl, String weburl, int size, int placeHoldResId) {
        if (weburl == null) {
            weburl = "";
        }
        if (weburl.length() != 0 && weburl.substring(0, 1).equals("/")) {
            weburl = weburl.substring(1, weburl.length());
            Log.e("url", "url:" + weburl);
        }

        // Same rules as loadImage, except that SIZE_50 is not matched here, so it loads without a
        // resize query.
        if (weburl.contains("https://mall-assets.oss.example/")) {
            if (size == SIZE_300) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (size == SIZE_500) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (size == SIZE_100) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (size == SIZE_200) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            }
        } else if (!weburl.contains("http")) {
            weburl = baseUrl + weburl;
            if (size == SIZE_300) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_300,w_300";
            } else if (size == SIZE_500) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_500,w_500";
            } else if (size == SIZE_100) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_100,w_100";
            } else if (size == SIZE_200) {
                weburl = weburl + "?x-oss-process=image/resize,m_fill,h_200,w_200";
            }
        }
        // Both checks only log and leave the URL untouched. Size 99 matches no code, so no query
        // is appended for it.
        if (weburl.contains("Users")) {
            Log.e("Users", "Users:" + weburl);
        }
        if (size == 99) {
            Log.e("头像", "头像:" + weburl);
        }
        RequestOptions options = new RequestOptions();
        // ALL keeps both the source data and the transformed result in the disk cache.
        // placeHoldResId serves as both the placeholder and the error image.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(placeHoldResId);
        options.placeholder(placeHoldResId);
        options.error(placeHoldResId);
        Glide.with(context).load(weburl).apply(options).into(imageView);
    }

    /**
     * The URL is used exactly as given, with no prefix or resize query.
     */
    public static void loadImageSimple(Context context, ImageView imageView, String weburl) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.ic_yuangu_place);
        options.error(R.drawable.ic_yuangu_place);
        Glide.with(context).load(weburl).apply(options).into(imageView);
    }
}
