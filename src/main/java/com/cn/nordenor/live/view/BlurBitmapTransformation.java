/*
 * Glide transformation that blurs an image by passing it to BlurUtils.blurBitmap with the given
 * radius and 40% of the target size, and returns the blurred bitmap in place of the input.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cn.nordenor.utils.BlurUtils;

import java.security.MessageDigest;

public class BlurBitmapTransformation extends BitmapTransformation {

    private Context context;
    private final float radius;

    public BlurBitmapTransformation(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // A 500x300 target gives a 200x120 blur size, since the 0.4 factor is truncated to int.
        int width = (int) (outWidth * 0.4f);
        int height = (int) (outHeight * 0.4f);

        toTransform= BlurUtils.blurBitmap(context,toTransform,radius,width,height);
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
