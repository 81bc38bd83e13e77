/*
 * Blurs a bitmap on the CPU: it scales the source, reads the pixels into an int array, runs paired
 * horizontal and vertical box-blur passes between two buffers, and writes the result into a new
 * ARGB_8888 bitmap.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 高斯近似模糊：先缩到 width x height，再做三遍横竖盒式模糊（半径 radius 像素）。
 */
public class BlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap source, float radius, int width, int height) {
        if (source == null) {
            return null;
        }
        // Target sizes below 1 are raised to 1, so createScaledBitmap and the arrays never get a
        // zero dimension.
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        // The radius is rounded and kept at least 1. For example, 0.4 becomes 1 and 2.6 becomes 3.
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs pixels into tmp horizontally and then tmp back into pixels vertically,
        // so after the loop the final data is in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only in-range pixels, so edges
                // average fewer samples. For example, with i = 0 and r = 2, positions 0 to 2 give
                // n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha non-negative when the top bit of the pixel is
                    // set.
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Each channel average uses integer division and truncates toward zero, and the
                // channels are repacked as ARGB.
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
