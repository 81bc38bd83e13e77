/*
 * Static helpers that load images into an ImageView through Glide, from URLs, local paths or
 * drawable resource ids, each with its own request options. Every loader first checks that the
 * context is a live Activity, wraps the view in a WeakReference and reads it straight back, then
 * builds RequestOptions and starts one Glide request. Loaders that use a SimpleTarget get the
 * decoded Bitmap and size the ImageView from it before showing it. loadCompressed runs Luban
 * compression before its Glide request. The last methods clear Glide's disk or memory cache, and
 * pause or resume an Activity's requests.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.BlurBitmapTransformation;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GlideUtils {


    //加载图片
    public static void loadImage(Context mContext, String imgUrl, ImageView view, final int errorImgId) {

        // The context must be an Activity, because the cast fails for any other Context. A
        // destroyed Activity ends the call before any load, since Glide.with refuses to start a
        // load for a destroyed Activity.
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        // The reference is read back while the parameter still holds the view, so get() returns
        // null only when view itself was null, and in that case nothing is loaded.
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
        ImageView imageView = imageViewWeakReference.get();
        if (imageView != null) {
            // centerCrop comes after fitCenter, and the later transformation replaces the earlier
            // one, so the image is cropped to fill the view. errorImgId serves both while loading
            // and on failure. PREFER_RGB_565 decodes at 2 bytes per pixel instead of 4 and drops
            // alpha. RESOURCE caches the decoded, transformed result on disk rather than the
            // source data.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(errorImgId)
                    .error(errorImgId)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .centerCrop()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            // Glide.with(Activity) ties the request to that Activity's lifecycle, so it is
            // cancelled when the Activity is destroyed.
            com.bumptech.glide.Glide.with(mContext).asDrawable().load(imgUrl).apply(options).into(imageView);
        }
    }

    //加载图片，占位图和错误图为默认图
    public static void loadImage(Context mContext, String imgUrl, ImageView view) {
        // ic_yuangu_place is used as both the placeholder and the error image.
        loadImage(mContext, imgUrl, view, R.drawable.ic_yuangu_place);
    }

    //加载圆形图片
    public static void loadCircleImage(Context mContext, String imgUrl, ImageView view) {
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
        ImageView imageView = imageViewWeakReference.get();
        if (imageView != null) {
            // circleCropTransform crops the image into a circle. The default head image shows
            // while loading and on failure.
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions
                    .circleCropTransform()
                    .placeholder(R.drawable.img_head_moren)
                    .error(R.drawable.img_head_moren)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            com.bumptech.glide.Glide.with(mContext).asDrawable().load(imgUrl).apply(options).into(imageView);
        }
    }

    //加载圆角图片，radius为圆角半径(px)
    public static void loadRoundImage(Context mContext, String imgUrl, ImageView view, int radius) {
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
        ImageView imageView = imageViewWeakReference.get();
        if (imageView != null) {
            // transforms applies its transformations in order: CenterCrop first, then
            // RoundedCorners. This puts the corners on the cropped bitmap that fills the view.
            // With radius 20, each corner is rounded with a 20 px radius.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
                    .placeholder(R.drawable.ic_yuangu_place)
                    .error(R.drawable.ic_yuangu_place)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            com.bumptech.glide.Glide.with(mContext).asDrawable().load(imgUrl).apply(options).into(imageView);
        }
    }

    /**
     * Decodes the image at width x height and first shows a smaller thumbnail request scaled by
     * the factor v.
     */
    public static void loadThumbnail(Context mContext, String imgUrl, ImageView view, int width, int height, float v) {
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        com.bumptech.glide.request.RequestOptions options;
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            // override fixes the decode size at width x height regardless of the view's measured
            // size.
            options = new com.bumptech.glide.request.RequestOptions().fitCenter().placeholder(R.drawable.ic_yuangu_place).error(R.drawable.ic_yuangu_place).dontAnimate().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(false).override(width, height).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            // thumbnail(v) runs a second request at v times the target size. For example, v = 0.1f
            // with override 400x300 gives a thumbnail of about 40x30 that shows until the full
            // image arrives.
            com.bumptech.glide.Glide.with(mContext).asDrawable().load(imgUrl).apply(options).thumbnail(v).into(imageView);

        }
    }

    /**
     * Shows a URL image at its original pixel size by copying the bitmap's width and height into
     * the ImageView's LayoutParams. A 640x480 image makes the view 640x480 px. The view must
     * already have LayoutParams, for example by being attached to a parent, since they are read
     * and changed in place.
     */
    public static void loadAutoSize(Context mContext, String url, ImageView imageview) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .format(DecodeFormat.PREFER_RGB_565)  //节省内存
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            // The default SimpleTarget asks for the original size, so the bitmap is not
            // downsampled to the view. No placeholder or error image is set, and a failed load
            // leaves the view unchanged.
            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        // Runs on the main thread once decoding finishes, so touching the view
                        // here is allowed.
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            //得到ImageView控件的layoutParams
                            ViewGroup.LayoutParams viewGroup = imageView.getLayoutParams();
                            //获得Bitmap资源的高度
                            int height = resource.getHeight();
                            //将Bitmap资源的高度赋值给Imageview控件
                            viewGroup.height = height;
                            //获得Bitmap资源的宽度
                            int width = resource.getWidth();
                            //将Bitmap资源的宽度赋值给Imageview控件
                            viewGroup.width = width;
                            //重新设置imageView控件的layoutparams
                            imageView.setLayoutParams(viewGroup);
                            //为imageview控件赋值
                            imageView.setImageBitmap(resource);

                        }
                    });


        }

    }


    /**
     * Same as loadAutoSize, but the image comes from a drawable resource id instead of a URL.
     */
    public static void loadResAutoSize(Context mContext, int url, ImageView imageview) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .format(DecodeFormat.PREFER_RGB_565)  //节省内存
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            // Passing an Integer selects Glide's resource-id overload of load.
            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .load(Integer.valueOf(url))
                    .apply(requestOptions)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            //得到ImageView控件的layoutParams
                            ViewGroup.LayoutParams viewGroup = imageView.getLayoutParams();
                            //获得Bitmap资源的高度
                            int height = resource.getHeight();
                            //将Bitmap资源的高度赋值给Imageview控件
                            viewGroup.height = height;
                            //获得Bitmap资源的宽度
                            int width = resource.getWidth();
                            //将Bitmap资源的宽度赋值给Imageview控件
                            viewGroup.width = width;
                            //重新设置imageView控件的layoutparams
                            imageView.setLayoutParams(viewGroup);
                            //为imageview控件赋值
                            imageView.setImageBitmap(resource);

                        }
                    });


        }

    }


    /**
     * Sizes the ImageView to screenWidth wide and to the height that keeps the bitmap's aspect
     * ratio.
     */
    public static void loadScaledWidth(Context mContext, String url, ImageView imageview, int screenWidth) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .error(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                // Integer math gives the height. With screenWidth 1080 and an 800x600 bitmap, the
                // result is 1080 * 600 / 800 = 810.
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    //得到图片的宽度
                    int intrinsicWidth = resource.getWidth();
                    //得到图片的高度
                    int intrinsicHeight = resource.getHeight();

                    //按照图片的原始宽高比例和自定义图片最终要显示的宽度，得到可以完美显示图片的高度值
                    int fixedScreenHeight = (screenWidth * intrinsicHeight / intrinsicWidth);

                    //得到ImageView控件的layoutParams
                    ViewGroup.LayoutParams viewGroup = imageView.getLayoutParams();
                    //将Bitmap资源的高度赋值给Imageview控件
                    viewGroup.height = fixedScreenHeight;
                    //将Bitmap资源的宽度赋值给Imageview控件
                    viewGroup.width = screenWidth;


                    // The bitmap is written out through FileUtils.saveBitmap, and the view shows a
                    // copy decoded back from that file's path rather than the Glide bitmap itself.
                    File files = FileUtils.saveBitmap(resource);
                    Bitmap mbitmap = BitmapFactory.decodeFile(files.getPath());
                    //为imageview控件赋值
                    imageView.setImageBitmap(mbitmap);

                }

                // errorDrawable is the ic_yuangu_place image set as the error in the options.
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageView.setImageDrawable(errorDrawable);
                }

            });


        }

    }


    /**
     * Works like loadScaledWidth with imageFixedWidth as the target width, but it shows the Glide
     * bitmap directly instead of going through a saved file.
     */
    public static void loadScaledFixed(Context mContext, String url, ImageView imageview, int imageFixedWidth) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .error(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(url).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                // The height is truncated by integer division. With imageFixedWidth 300 and a
                // 700x500 bitmap, 150000 / 700 gives 214, not 214.29.
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    //得到图片的宽度
                    int intrinsicWidth = resource.getWidth();
                    //得到图片的高度
                    int intrinsicHeight = resource.getHeight();

                    //按照图片的原始宽高比例和自定义图片最终要显示的宽度，得到可以完美显示图片的高度值
                    int fixedScreenHeight = (imageFixedWidth * intrinsicHeight / intrinsicWidth);

                    //得到ImageView控件的layoutParams
                    ViewGroup.LayoutParams viewGroup = imageView.getLayoutParams();
                    //将Bitmap资源的高度赋值给Imageview控件
                    viewGroup.height = fixedScreenHeight;
                    //将Bitmap资源的宽度赋值给Imageview控件
                    viewGroup.width = imageFixedWidth;
                    //为imageview控件赋值
                    imageView.setImageBitmap(resource);

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageView.setImageDrawable(errorDrawable);
                }

            });


        }

    }


    /**
     * Resource-id version of the width-scaled load. The width is screenWidth and the height
     * follows the drawable's aspect ratio.
     */
    public static void loadResScaled(Context mContext, int res, ImageView imageview, int screenWidth) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()

                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .error(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(Integer.valueOf(res)).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                // With screenWidth 720 and a 360x180 drawable bitmap, the view becomes 720 x 360.
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    //得到图片的宽度
                    int intrinsicWidth = resource.getWidth();
                    //得到图片的高度
                    int intrinsicHeight = resource.getHeight();

                    //按照图片的原始宽高比例和自定义图片最终要显示的宽度，得到可以完美显示图片的高度值
                    int fixedScreenHeight = (screenWidth * intrinsicHeight / intrinsicWidth);

                    //得到ImageView控件的layoutParams
                    ViewGroup.LayoutParams viewGroup = imageView.getLayoutParams();
                    //将Bitmap资源的高度赋值给Imageview控件
                    viewGroup.height = fixedScreenHeight;
                    //将Bitmap资源的宽度赋值给Imageview控件
                    viewGroup.width = screenWidth;
                    //为imageview控件赋值
                    imageView.setImageBitmap(resource);

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageView.setImageDrawable(errorDrawable);
                }

            });


        }

    }


    /**
     * 按指定尺寸加载网络图片
     *
     * @param width
     * @param height
     */
    public static void loadWithSize(Context mContext, String url, ImageView imageview, int width, int height) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView mImageview = imageViewWeakReference.get();
        if (mImageview != null) {

            // override decodes at exactly width x height, and fitCenter scales the image to fit
            // inside that box.
            com.bumptech.glide.request.RequestOptions mreRequestOptions = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .error(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .override(width, height)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            com.bumptech.glide.Glide.with(mContext)
                    .asDrawable()
                    .apply(mreRequestOptions)
                    .load(url)
                    .into(mImageview);
        }
    }

    /**
     * 使用Luban压缩后加载图片，压缩失败时加载原图
     */
    public static void loadCompressed(Context mContext, String path, ImageView imageview, int width, int height) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageview);
        ImageView mImageview = imageViewWeakReference.get();
        if (mImageview != null) {

            // These options are shared by both callbacks below, so the compressed file and the
            // fallback original load with the same size and images.
            com.bumptech.glide.request.RequestOptions mRequestOptions = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .error(R.drawable.ic_yuangu_place)
                    .placeholder(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(width, height)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            // Luban takes a list of LocalMedia, so the single path is wrapped in one entry marked
            // as not yet compressed.
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia medias = new LocalMedia();
            medias.setCompressed(false);
            medias.setPath(path);
            list.add(medias);


            // ignoreBy(100) leaves files under 100 KB uncompressed. Output goes to the
            // StoragePaths download directory. The callbacks run after this method returns, and
            // each repeats the destroyed-Activity check before loading.
            Luban.with(mContext)
                    .loadLocalMedia(list)
                    .ignoreBy(100)
                    .setTargetDir(StoragePaths.getDownloadDirectory(mContext))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<LocalMedia> list) {
                            if (((Activity) mContext).isDestroyed()) return;

                            // An empty or null result list loads nothing, and the view keeps its
                            // placeholder or previous image. Only the first entry's path is used.
                            if (list != null && list.size() > 0) {
                                String paths = list.get(0).getPath();
                                com.bumptech.glide.Glide.with(mContext)
                                        .asDrawable()
                                        .load(paths)
                                        .apply(mRequestOptions)
                                        .into(mImageview);

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // If compression fails, the original path is loaded instead, as a
                            // Bitmap with the same options.
                            if (((Activity) mContext).isDestroyed()) return;
                            com.bumptech.glide.Glide.with(mContext)
                                    .asBitmap()
                                    .load(path)
                                    .apply(mRequestOptions)
                                    .into(mImageview);

                        }
                    }).launch();


        }


    }


    /**
     * 加载网络图片：失败显示 错误图片 按固定高度改变ImageView的宽度
     *
     * @param iv_user
     * @param imageURL
     */
    public static void loadWithErrorImage(Context mContext, String imageURL, ImageView iv_user, int ScreenWidth) {

        // Despite its name, ScreenWidth is used as the fixed height. The width follows the
        // bitmap's aspect ratio.
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(iv_user);
        final ImageView ImageView_User_header = imageViewWeakReference.get();

        if (ImageView_User_header != null) {
            com.bumptech.glide.request.RequestOptions mRequestOptions = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .skipMemoryCache(false)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(R.drawable.img_cuowu)
                    .error(R.drawable.img_cuowu)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .apply(mRequestOptions)
                    .load(imageURL)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                        // With ScreenWidth 300 and a 600x400 bitmap, the width is 300 * 600 / 400
                        // = 450 and the height is 300. The callback works on the iv_user parameter
                        // directly.
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                            // 获取Bitmap宽和高
                            int bitmapWidth = resource.getWidth();
                            int bitmapheight = resource.getHeight();

                            // 适配之后的宽和高：高度固定，宽度按比例计算
                            int newWidth = (ScreenWidth * bitmapWidth / bitmapheight);
                            int newHeight = ScreenWidth;


                            //得到ImageView控件的layoutParams
                            android.view.ViewGroup.LayoutParams viewParams = iv_user.getLayoutParams();
                            //将imageview的高度设为固定高度
                            viewParams.height = newHeight;
                            //将imageview的宽度，改为所计算后得到的新的宽度
                            viewParams.width = newWidth;

                            //将资源图片设到imageview里边
                            iv_user.setImageBitmap(resource);

                        }
                    });

        }


    }


    //加载Gif || 普通图片
    public static void loadImageOrGif(final Context mContext, String url, ImageView imageView) {

        // url must not be null, because its suffix is read before any request is made.
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        ImageView mImageview = imageViewWeakReference.get();

        if (mImageview != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .error(R.drawable.ic_yuangu_place)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop();


            //1判断是否是gif 如果是的话用GIF显示
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                // Only an exact .gif or .GIF suffix takes this branch; ".Gif" or a query string
                // after ".gif" goes to the else branch. The GIF request applies none of the
                // options, so it has no placeholder, error image or crop.
                com.bumptech.glide.Glide.with(mContext).asGif().load(url).into(mImageview);
            } else {
                com.bumptech.glide.Glide.with(mContext)
                        .asDrawable()
                        .load(url)
                        .apply(options)
                        .into(mImageview);
            }
        }

    }


    /**
     * Loads a drawable resource id with the same centre-cropped options as loadImage.
     */
    public static void loadResource(Context mContext, int resource, ImageView mImageview) {

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(mImageview);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .error(R.drawable.ic_yuangu_place)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop();

            com.bumptech.glide.Glide.with(mContext)
                    .asDrawable()
                    .load(Integer.valueOf(resource))
                    .apply(options)
                    .into(imageView);
        }
    }


    public static void loadBitmapIntoView(Context mContext, String imaUrl, ImageView imageView) {
        WeakReference<ImageView> imageViewWeakReference = null;
        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        imageViewWeakReference = new WeakReference<>(imageView);
        ImageView mImageview = imageViewWeakReference.get();

        if (mImageview != null) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_yuangu_place)
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(false)
                    .error(R.drawable.ic_yuangu_place)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            // The URL is first passed through ImageUrlUtils.getImageUrl, and that result is what
            // Glide loads and caches under.
            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .load(ImageUrlUtils.getImageUrl(imaUrl))
                    .apply(options)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        // Only a successful bitmap reaches the view. The placeholder and error
                        // images in the options are never displayed by this target.
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            mImageview.setImageBitmap(resource);
                        }

                        // Calls only the super method, so a failed load leaves the view's current
                        // image unchanged.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                        }


                    });

        }

    }

    /**
     * 使用模糊变换加载网络图片
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadRounded(Context context, String url, ImageView view, float radius) {
        // Loads url through BlurBitmapTransformation, with radius passed to the blur.
        if (((Activity) context) == null || ((Activity) context).isDestroyed()) {
            return;
        }

        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
        ImageView imageView = imageViewWeakReference.get();

        if (imageView != null) {

            new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565);

            // The blur built from context and radius is the only transformation in the options
            // that are applied.
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions
                    .bitmapTransform(new BlurBitmapTransformation(context, radius))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }


    /**
     * Loads url with Glide's default transformations and no placeholder or error image. Only the
     * disk cache strategy is set.
     */
    public static void loadPlain(Context mContext, String url, ImageView mImageview) {
        WeakReference<ImageView> imageViewWeakReference = null;

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        imageViewWeakReference = new WeakReference<>(mImageview);
        ImageView iv = imageViewWeakReference.get();

        if (iv != null) {


            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);


            // Without an as... call, Glide loads as a Drawable by default.
            com.bumptech.glide.Glide.with(mContext).load(url).apply(options).into(iv);
        }

    }


    /**
     * No placeholder is set, so the view keeps its previous content until the load finishes.
     * reSourceId is shown only on failure.
     */
    public static void loadWithError(Context mContext, String url, ImageView mImageview, int reSourceId) {
        WeakReference<ImageView> imageViewWeakReference = null;

        if (mContext == null || ((Activity) mContext).isDestroyed()) {
            return;
        }

        imageViewWeakReference = new WeakReference<>(mImageview);
        final ImageView mIv_item = imageViewWeakReference.get();

        if (mIv_item != null) {

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(reSourceId)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

            com.bumptech.glide.Glide.with(mContext)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(mIv_item);

        }

    }


    /**
     * 在子线程中清除Glide的磁盘缓存
     *
     * @param appContext
     */
    public static void clearDiskCacheAsync(final Context appContext) {
        // Glide's clearDiskCache must run off the main thread, so it is started on a new
        // background thread. The method returns before the cache is cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.bumptech.glide.Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }


    public static void clearMemory(final Context context) {
        if (context == null) return;

        // Glide's clearMemory must be called on the main thread.
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    /**
     * Glide 停止加载（仅在主线程执行）
     *
     * @param context
     */
    public static void pauseLoading(final Context context) {
        // Pauses the requests that belong to this Activity's Glide RequestManager. Pair it with
        // resumeLoading so that paused loads restart.
        if (((Activity) context) == null || ((Activity) context).isDestroyed()) {
            return;
        }

        // When called off the main thread, the method does nothing instead of pausing.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            com.bumptech.glide.Glide.with(context).pauseRequests();
        }

    }


    /**
     * Glide 重新开启加载（仅在主线程执行）
     *
     * @param context
     */
    public static void resumeLoading(final Context context) {
        // Restarts requests paused by pauseLoading for the same Activity. Off the main thread it
        // does nothing.
        if (((Activity) context) == null || ((Activity) context).isDestroyed()) {
            return;
        }

        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            com.bumptech.glide.Glide.with(context).resumeRequests();
        }
    }


}
