// Stand-in for youth Banner 1.4 (com.youth.banner): the page animations to pass to setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.ScaleInOutTransformer;

public class Transformer {
    public static Class<? extends PageTransformer> ScaleInOut = ScaleInOutTransformer.class;
}
